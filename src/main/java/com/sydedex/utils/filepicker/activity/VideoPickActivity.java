/*
 * Fills the base picker's hooks for videos: the external video collection, empty VideoFile objects
 * to fill, and the key under which the picked video returns as a one-item parcelable list.
 */
package com.sydedex.utils.filepicker.activity;

import android.net.Uri;
import android.provider.MediaStore;

import com.sydedex.utils.filepicker.filter.entity.VideoFile;

/**
 * Picks a video of the device; the result is "ResultPickVideo".
 */
public class VideoPickActivity extends BasePickActivity<VideoFile> {

    @Override
    Uri collection() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    VideoFile newFile() {
        return new VideoFile();
    }

    @Override
    String resultKey() {
        return "ResultPickVideo";
    }
}
