package com.sydedex.optless;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the WhatsApp login page and keeps the caller's callback for the answer that comes back
 * through the app's redirect link.
 */
public class HippoWAManager {
    private static HippoWAManager instance;

    /** The login page last opened. */
    public String loginUrl;
    private NotpUserDetailCallback callback;

    public static HippoWAManager getInstance() {
        if (instance == null) {
            instance = new HippoWAManager();
        }
        return instance;
    }

    public void openUrl(Context context, String url, NotpUserDetailCallback callback) {
        this.loginUrl = url;
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
