/*
 * Built through Builder, which carries the activity and a request code that defaults to 0. show()
 * puts up an AlertDialog whose OK opens the app's details page in system settings via
 * startActivityForResult. The activity's onActivityResult then gets that code when the user comes
 * back and can check the permissions again. Cancel only closes the dialog.
 */
package com.sydedex.utils.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.sydedex.R;

/**
 * Dialog that sends the user to the app's system settings to grant a permission that is no longer
 * asked for; the settings screen is started for the request code.
 */
public class AppSettingsDialog {
    private final Activity activity;
    private final int requestCode;

    /**
     * Private, so instances only come from Builder.
     */
    private AppSettingsDialog(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.hippo_grant_permission)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Stays 0 unless setRequestCode is called.
         */
        private int requestCode;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, requestCode);
        }
    }
}
