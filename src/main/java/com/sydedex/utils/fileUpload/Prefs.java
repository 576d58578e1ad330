/*
 * getInstance builds a new wrapper on every call, over the application context's private
 * "hippo_prefs" file. Android hands out one SharedPreferences object per file name in a process,
 * so a value written through one wrapper is visible through the next.
 */
package com.sydedex.utils.fileUpload;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences of the chat SDK (file "hippo_prefs"), e.g. the pending upload queue.
 */
public class Prefs {
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("hippo_prefs", Context.MODE_PRIVATE);
    }

    public static Prefs getInstance(Context context) {
        return new Prefs(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right
        // afterwards already sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
