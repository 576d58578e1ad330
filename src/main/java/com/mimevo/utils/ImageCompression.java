/*
 * Runs off the main thread to turn picked images into smaller JPEG files. doInBackground
 * compresses the entries in order into an array of the same length. compress reads each image
 * twice, first only its size and then as a bitmap downsampled by a power of two. onPostExecute
 * then hands either the array or the error to the AsyncResponse. The failed flag is the only state
 * shared between the background step and the result step.
 */
package com.mimevo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.picker.image.model.ImageEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Shrinks picked pictures before upload: each is decoded at most 1024 px on its longer side and
 * written as a JPEG in the cache folder. A picture that cannot be read gives a null entry; any
 * failure of the whole run reports onError.
 */
public class ImageCompression extends AsyncTask<ImageEntry, Void, ImageCompression.CompressedImageModel[]> {

    public interface AsyncResponse {
        void processFinish(CompressedImageModel[] files);

        void onError();
    }

    /** One compressed picture on disk. */
    public static class CompressedImageModel {
        private final File file;

        public CompressedImageModel(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }
    }

    private static final int MAX_SIDE = 1024;
    private static final int JPEG_QUALITY = 70;

    private final AsyncResponse response;
    private final Context context;
    private boolean failed = false;

    public ImageCompression(AsyncResponse response, Context context) {
        this.response = response;
        // Keeps the application context, so the running task never holds on to the calling
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected CompressedImageModel[] doInBackground(ImageEntry... entries) {
        CompressedImageModel[] out = new CompressedImageModel[entries.length];
        try {
            for (int i = 0; i < entries.length; i++) {
                out[i] = compress(entries[i], i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
        return out;
    }

    private CompressedImageModel compress(ImageEntry entry, int index) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reading only the bounds consumes the stream, so the image is opened again below for the
        // real decode.
        try (InputStream in = context.getContentResolver().openInputStream(entry.uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // A source whose size cannot be read gives a null slot rather than an error.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample until the longer side divided by it is at most 1024. For a 4000 by
        // 3000 picture the quotient goes 4000, 2000, then 1000, so the sample is 4 and the bitmap
        // about 1000 by 750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(entry.uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        // The time and the index in the name keep the files of one run apart.
        File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
        }
        // Frees the decoded pixels once the JPEG is written.
        bitmap.recycle();
        return new CompressedImageModel(file);
    }

    @Override
    protected void onPostExecute(CompressedImageModel[] files) {
        if (failed) {
            response.onError();
        } else {
            response.processFinish(files);
        }
    }
}
