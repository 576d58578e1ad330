/*
 * hasPermissions checks before any request. requestPermissions asks the system, showing a
 * rationale dialog first when one is due. The activity forwards its own onRequestPermissionsResult
 * to the static method here, which splits the results and calls every receiver that implements
 * PermissionCallbacks. Applied to the denied list, somePermissionPermanentlyDenied tells when only
 * AppSettingsDialog can still lead to a grant.
 */
package com.sydedex.utils.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helpers: check, ask with a rationale first when the system says to, and sort
 * a permission result into granted and denied callbacks.
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    /**
     * An empty perms list gives true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; when the system wants a rationale for one of them, the rationale
     * is shown first and the request follows its OK.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            // The OR keeps the loop running over all permissions. Any one permission that needs a
            // rationale is enough to show the dialog.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (showRationale) {
            // Cancel leaves the request unsent, so no result callback arrives for this
            // requestCode.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, perms, requestCode))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * True when a denied permission will no longer show the system dialog.
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        // shouldShowRequestPermissionRationale is false both after "don't ask again" and for a
        // permission never asked, so the answer is only meaningful for permissions just denied. An
        // empty list gives false.
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays. Empty arrays, as for an interrupted
        // request, lead to no callbacks.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            // Receivers that do not implement PermissionCallbacks are skipped silently.
            if (receiver instanceof PermissionCallbacks) {
                // onPermissionsGranted fires only when every permission was granted. Example:
                // camera granted and storage denied gives only onPermissionsDenied(code,
                // [storage]).
                if (!granted.isEmpty() && denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
