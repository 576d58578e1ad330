// Stand-in for paperdb (io.github.pilgr:paperdb, not served): io.paperdb.Paper.
// A small key-value store on files under the app's files dir (files/io.paperdb/<book>/<key>.pt).
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    static final String DEFAULT_DB_NAME = "io.paperdb";

    private static Context appContext;
    private static Book defaultBook;

    /** Must be called once (usually from Application.onCreate) before book(). */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultBook = null;
    }

    public static synchronized Book book() {
        if (appContext == null) {
            throw new RuntimeException("Paper.init is not called");
        }
        if (defaultBook == null) {
            defaultBook = new Book(new File(appContext.getFilesDir(), DEFAULT_DB_NAME));
        }
        return defaultBook;
    }
}
