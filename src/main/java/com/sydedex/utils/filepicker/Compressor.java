/*
 * Configured through chained setters, with defaults of 612 x 816, quality 80 and JPEG. compress
 * decodes in two passes: a bounds-only pass picks a power-of-two inSampleSize to cut memory, then
 * an exact scale keeps the aspect ratio within the limits. Output goes to imageFile.getFullPath()
 * or, when that is null, to a file of the same name in the cache folder. The listener is called on
 * the calling thread.
 */
package com.sydedex.utils.filepicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydedex.utils.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Scales an image down to fit the maximum width and height and writes it, in the compress format
 * and quality set, to the image's full path; the listener gets the written file, its path, the
 * image and the written width and height.
 */
public class Compressor {
    private float maxWidth = 612f;
    private float maxHeight = 816f;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private CompressListener listener;

    public Compressor setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Compressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Compressor setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void compress(Activity activity, File source, ImageFile imageFile) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        // Doubles the sample while half the sampled size still reaches a limit. Example: a
        // 4000x3000 image with 612x816 limits goes through sample 2 (2000 ≥ 612) and 4 (1000 ≥
        // 612), then stops because 500 and 375 are both below their limits, so a 1000x750 bitmap
        // is decoded.
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        // decodeFile returns null for an unreadable or non-image file. The bounds are then 0x0 and
        // the sample stays 1.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        // Capped at 1, so small images are never enlarged. Continuing the example: min(1,
        // 612/1000, 816/750) = 0.612, giving 612x459.
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        // When getFullPath() is set, the compressed image replaces whatever is at that path.
        String path = imageFile.getFullPath() != null ? imageFile.getFullPath()
                : new File(activity.getCacheDir(), source.getName()).getAbsolutePath();
        File target = new File(path);
        try (OutputStream out = new FileOutputStream(target)) {
            // Android ignores quality for lossless formats such as PNG.
            bitmap.compress(compressFormat, quality, out);
        }
        // The width and height of the written bitmap, in that order.
        ArrayList<Integer> dimensions = new ArrayList<>();
        dimensions.add(bitmap.getWidth());
        dimensions.add(bitmap.getHeight());
        if (listener != null) {
            listener.onCompressed(target, path, imageFile, dimensions);
        }
    }

    public interface CompressListener {
        void onCompressed(File file, String filePath, ImageFile imageFile, ArrayList<Integer> integers);
    }
}
