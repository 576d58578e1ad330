/*
 * Holds at most one dialog in a static field shared by every caller. show always hides the
 * previous box first and only then checks the activity, so the old box closes even when no new one
 * can open.
 */
package com.sydedex.utils.loadingBox;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The one loading dialog of the chat SDK: show replaces any box still up, hide closes it.
 */
public class LoadingBox {

    private static Dialog dialog;

    public static void show(Activity activity) {
        hide();
        // A null or finishing activity leaves dialog null, so a later hide does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses cannot close it; only hide does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            // dismiss can throw once the activity's window is gone; the error is printed and the
            // field is still cleared.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
