/*
 * startCamera names the picture from a random UUID plus the current epoch milliseconds. It stores
 * the file's absolute path with CommonData.setTime and the muid with CommonData.setImageMuid, then
 * hands a FileProvider URI to the camera app. The activity's handler for request 257 depends on
 * those CommonData values, since they are the only link from the result back to the file.
 */
package com.sydedex.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.sydedex.database.CommonData;
import com.sydedex.utils.filepicker.Util;

import java.io.File;
import java.util.Date;
import java.util.UUID;

/**
 * Takes a picture with the camera app for a chat or ticket: the picture's path and muid are kept
 * in CommonData, and the result comes back to the activity with request code 257.
 */
public class FuguImageUtils {
    private final Activity activity;

    public FuguImageUtils(Activity activity) {
        this.activity = activity;
    }

    public void startCamera() {
        String muid = UUID.randomUUID().toString() + "." + new Date().getTime();
        File file = new File(Util.getOrCreateDirectoryPath(activity, "image"), muid + ".jpg");
        CommonData.setTime(file.getAbsolutePath());
        CommonData.setImageMuid(muid);
        // The authority must match a FileProvider declared with this package suffix, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".hippo.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the picture into the app's own folder through
        // the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 257);
    }
}
