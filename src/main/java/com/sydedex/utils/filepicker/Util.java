/*
 * String helpers split a path at its last '/' and a name at its last '.', and getFileName builds
 * on them to tag a name with a muid. The folder helpers pick the app's external files folder, fall
 * back to internal storage, and create the type folder on demand before returning its absolute
 * path.
 */
package com.sydedex.utils.filepicker;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * File name, size and folder helpers of the pickers and uploads.
 */
public class Util {

    /**
     * Size in readable units: SI units (kB, MB, powers of 1000) when si, else KiB, MiB (powers of
     * 1024).
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp is the largest power of unit that fits. Example: 1536 bytes non-SI gives
        // log(1536)/log(1024) ≈ 1.06, so exp 1, prefix "Ki", and the result "1.5 KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * The text after the last dot of the file name, or "" when there is none.
     */
    public static String getExtension(String path) {
        if (path == null) return "";
        String name = extractFileNameWithSuffix(path);
        // Searching only the bare name keeps a dot in a folder from being read as the extension:
        // "a.b/c" gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String extractFileNameWithSuffix(String path) {
        if (path == null) return "";
        int slash = path.lastIndexOf('/');
        // No slash means the whole string is already the name.
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public static String extractFileNameWithoutSuffix(String name) {
        if (name == null) return "";
        String fileName = extractFileNameWithSuffix(name);
        int dot = fileName.lastIndexOf('.');
        // Only the last dot is cut: "archive.tar.gz" gives "archive.tar".
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * Local name of an attachment: its file name when that already holds the muid, otherwise the
     * name with the muid added before the extension.
     */
    public static String getFileName(String fileName, String muid) {
        if (TextUtils.isEmpty(fileName)) return muid;
        if (TextUtils.isEmpty(muid) || fileName.contains(muid)) return fileName;
        String ext = getExtension(fileName);
        // Folders are dropped along the way. Examples: ("dir/photo.jpg", "m1") gives
        // "photo_m1.jpg"; ("notes", "m1") gives "notes_m1".
        return extractFileNameWithoutSuffix(fileName) + "_" + muid + (ext.isEmpty() ? "" : "." + ext);
    }

    /**
     * The app's folder for one file type, created when missing.
     */
    public static String getOrCreateDirectoryPath(Context context, String folder) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        if (root == null) root = context.getFilesDir();
        // A null folder name maps to "file".
        File dir = new File(new File(root, "Hippo"), folder == null ? "file" : folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String setImageFullPath(Context context, String name) {
        // Only builds the path inside the image folder, creating the folder if needed; no file is
        // written here.
        return new File(getOrCreateDirectoryPath(context, "image"), name).getAbsolutePath();
    }
}
