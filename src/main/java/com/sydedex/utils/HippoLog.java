/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into "null", since Log
 * throws on a null message. Error lines are written whatever the debug flag says.
 */
package com.sydedex.utils;

import android.util.Log;

import com.sydedex.HippoConfig;

/**
 * Log calls of the chat SDK; debug and verbose lines are written only when HippoConfig.DEBUG is on.
 */
public class HippoLog {

    public static void d(String tag, String msg) {
        if (HippoConfig.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (HippoConfig.DEBUG) Log.v(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
