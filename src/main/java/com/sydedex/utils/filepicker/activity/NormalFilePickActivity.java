/*
 * Queries the whole external files collection rather than one media type, and narrows it through
 * accept, which the base class calls once per row.
 */
package com.sydedex.utils.filepicker.activity;

import android.net.Uri;
import android.provider.MediaStore;

import com.sydedex.utils.filepicker.filter.entity.NormalFile;

/**
 * Picks a document of the device whose name ends in one of the "Suffix" extra's suffixes (any case);
 * the result is "ResultPickFILE".
 */
public class NormalFilePickActivity extends BasePickActivity<NormalFile> {

    @Override
    Uri collection() {
        return MediaStore.Files.getContentUri("external");
    }

    @Override
    NormalFile newFile() {
        return new NormalFile();
    }

    @Override
    String resultKey() {
        return "ResultPickFILE";
    }

    @Override
    boolean accept(String name) {
        // The extra is read again for every row; without it all rows pass. Both sides are
        // lower-cased, so ".PDF" accepts "Report.pdf", while a suffix without a dot such as "pdf"
        // also accepts "mypdf".
        String[] suffixes = getIntent().getStringArrayExtra("Suffix");
        if (suffixes == null) return true;
        String lower = name.toLowerCase();
        for (String suffix : suffixes) {
            if (lower.endsWith(suffix.toLowerCase())) return true;
        }
        return false;
    }
}
