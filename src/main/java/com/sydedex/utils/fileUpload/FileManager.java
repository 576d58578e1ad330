/*
 * copyFile prepares a file for upload. It measures the source, refuses files over
 * HippoConfig.getMaxSize(), streams a content URI or a path into the folder given by
 * Util.getOrCreateDirectoryPath, and then points the model at the copy. getFilePath finds such a
 * copy by file name and folder. openFile shares a path through the same FileProvider authority the
 * camera uses. Every outcome comes back through FileCopyListener, whose only required method is
 * onError.
 */
package com.sydedex.utils.fileUpload;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.sydedex.HippoConfig;
import com.sydedex.utils.filepicker.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies picked files into the app's folders before upload, finds stored attachments and opens
 * them in another app.
 */
public class FileManager {

    /**
     * Lazy singleton without synchronization. FileManager holds no instance fields, so a second
     * instance made by racing threads does no harm.
     */
    private static FileManager instance;

    public static FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    /**
     * Copies the file at path, or from uri when given, into the folder under the model's file
     * name. A file over HippoConfig.getMaxSize() is not copied (onFileTooLarge); after a copy the
     * model points at the copy and names its folder (onFileCopied).
     */
    public void copyFile(Context context, String path, String folder, FileuploadModel model, Uri uri,
                         FileCopyListener listener) throws IOException {
        // A URI's size comes from its provider. An unknown size is reported as 0, which always
        // passes the limit check.
        long size = uri != null ? sizeOf(context, uri) : new File(path).length();
        if (size > HippoConfig.getMaxSize()) {
            listener.onFileTooLarge();
            return;
        }
        // The copy is named by model.getFileName(). An existing file of that name is overwritten
        // by FileOutputStream.
        File target = new File(Util.getOrCreateDirectoryPath(context, folder), model.getFileName());
        boolean opened = false;
        try (InputStream in = uri != null ? context.getContentResolver().openInputStream(uri) : new FileInputStream(path);
             OutputStream out = new FileOutputStream(target)) {
            // Set only once both streams are open, so the target is deleted only when it was
            // created. A failed open leaves nothing to remove.
            opened = true;
            // ContentResolver.openInputStream can return null, for example when the provider has
            // crashed. In that case the empty target just created is removed.
            if (in == null) {
                target.delete();
                listener.onError();
                return;
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            if (opened) {
                target.delete();
            }
            listener.onError();
            return;
        }
        // The model changes only after a full copy, so after an error or a size refusal it still
        // holds the original path.
        model.setFilePath(target.getAbsolutePath());
        model.setFolderType(folder);
        // Always true here, because failures never reach onFileCopied.
        listener.onFileCopied(true, model);
    }

    private long sizeOf(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
            // unknown size
        }
        // 0 also covers a failed query, a missing row and a null SIZE column.
        return 0;
    }

    /**
     * Path of the stored copy of a file in the folder, or "" when there is none.
     */
    public String getFilePath(Context context, String fileName, String folder) {
        // Returns "" rather than null, so callers can test the result with isEmpty.
        if (TextUtils.isEmpty(fileName) || folder == null) {
            return "";
        }
        File file = new File(Util.getOrCreateDirectoryPath(context, folder), fileName);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * Opens a stored file in an app that views its type; onError when no app can.
     */
    public void openFile(Activity activity, String filePath, FileCopyListener listener) {
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".hippo.fileprovider", file);
        String ext = Util.getExtension(filePath).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // startActivity throws ActivityNotFoundException when no app handles the type. onComplete
        // fires once the viewer has started, not when it closes.
        try {
            activity.startActivity(intent);
            listener.onComplete();
        } catch (ActivityNotFoundException e) {
            listener.onError();
        }
    }

    /**
     * Default no-op methods let each caller implement only the callbacks it needs.
     */
    public interface FileCopyListener {
        default void onFileCopied(boolean isFileCopied, FileuploadModel fileuploadModel) {
        }

        default void onFileTooLarge() {
        }

        default void onSuccess(boolean isEnc, FileuploadModel fileuploadModel) {
        }

        default void onComplete() {
        }

        void onError();
    }
}
