/*
 * Fills the base picker's hooks for images: the external image collection, empty ImageFile objects
 * to fill, and the key under which the picked image returns as a one-item parcelable list.
 */
package com.sydedex.utils.filepicker.activity;

import android.net.Uri;
import android.provider.MediaStore;

import com.sydedex.utils.filepicker.filter.entity.ImageFile;

/**
 * Picks an image of the device; the result is "ResultPickImage".
 */
public class ImagePickActivity extends BasePickActivity<ImageFile> {

    @Override
    Uri collection() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    ImageFile newFile() {
        return new ImageFile();
    }

    @Override
    String resultKey() {
        return "ResultPickImage";
    }
}
