package product.clicklabs.jugnoo.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

/**
 * A PermissionCommon request manager for use in ({@link Activity} or {@link Fragment})
 */

@SuppressWarnings("unused")
public final class PermissionCommon {

    private Activity activity;
    private Fragment fragment;
    private View rootView;
    private String[] permissions;
    /**
     * Caller's code, returned to the listener; distinct from the internal system codes 8 and 9.
     */
    private int requestCode;
    private PermissionListener listener;
    /**
     * Created lazily and reused, so repeated prompts update the text of one Snackbar instead of
     * stacking new ones.
     */
    private Snackbar snackbar, rationaleSnackbar;
    private HashMap<String, String> customMessages;
    private String appName;
    private boolean showConfirmDialog;

    public interface PermissionListener {
        void permissionGranted(int requestCode);

        /**
         * Called when the user denies a permission
         *
         * @param requestCode    Request code when calling {@link PermissionCommon#requestPermissionsNow} or {@link PermissionCommon#requestPermissionsWithMode}
         * @param shouldShowInfo true if the permission can no longer be requested from the system dialog
         * @return true if PermissionCommon should show a {@code Snackbar} that opens the app settings
         */
        boolean onPermissionDenied(int requestCode, boolean shouldShowInfo);

        void onPermissionBlocked(int requestCode);
    }

    //for activity
    public <Instance extends Activity> PermissionCommon(Instance activity) {
        this.activity = activity;
        rootView = activity.findViewById(android.R.id.content);
    }

    //for fragment
    public <Instance extends Fragment> PermissionCommon(Instance fragment) {
        this.fragment = fragment;
        // The fragment must already be attached, or getActivity() returns null and the next line
        // throws.
        activity = fragment.getActivity();
        rootView = activity.findViewById(android.R.id.content);
    }

    public static boolean isPermissionGranted(final String permission, final Context context) {
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean shouldShowRationale(String permission) {
        // A fragment without a view falls back to the activity check.
        if (fragment != null && fragment.getView() != null) {
            return fragment.shouldShowRequestPermissionRationale(permission);
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    private void showSettingsSnackbar(String rationale){
        // Built only once; later calls only replace the text and show it again.
        if (snackbar == null) {
            rootView.setVisibility(View.VISIBLE);
            snackbar = Snackbar.make(rootView, rationale, Snackbar.LENGTH_INDEFINITE);
            // Both Snackbars get the theme colour and allow five lines, so long permission
            // messages are not cut off.
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.theme_color));
            ((TextView) snackbar.getView().findViewById(com.stripe.android.R.id.snackbar_text)).setMaxLines(5);
            snackbar.setAction(activity.getString(R.string.grant), v -> {
                // Dismiss before leaving, so the Snackbar is not still showing on return.
                snackbar.dismiss();
                openAppSettings(activity);
            });
        }
        snackbar.setText(rationale);
        snackbar.show();
    }

    private CharSequence getPermissionLabel(String permission) {
        try {
            return activity.getPackageManager().getPermissionInfo(permission, 0).loadLabel(activity.getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null for an unknown permission, which the caller puts into the message format as is.
        return null;
    }

    private String getPermissionMessage(String permission) {
        // A custom message wins over every built-in text for that permission.
        if (customMessages != null && customMessages.containsKey(permission)){
            return customMessages.get(permission);
        }
        if (appName == null) {
            // Loaded once and cached for later messages.
            appName = activity.getString(com.razorpay.R.string.app_name);
        }
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return activity.getString(R.string.need_permission_location_format, appName);
            case Manifest.permission.CAMERA:
                return activity.getString(R.string.need_permission_camera_format, appName);
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
                return activity.getString(R.string.need_permission_storage_format, appName);
            case Manifest.permission.READ_PHONE_STATE:
                return activity.getString(R.string.need_permission_phone_state_format, appName);
            case Manifest.permission.RECEIVE_SMS:
                return activity.getString(R.string.need_permission_sms_format, appName);
            case Manifest.permission.READ_CONTACTS:
                // The contacts text is the only one not formatted with the app name.
                return activity.getString(R.string.perm_contacts_rational);
            default:
                return activity.getString(R.string.need_permission_format, appName);
        }
    }

    private Snackbar getRationaleSnackbar(String rationale) {

        if (rationaleSnackbar == null) {
            rationaleSnackbar = Snackbar.make(rootView, rationale, Snackbar.LENGTH_INDEFINITE);
            rationaleSnackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.theme_color));
            ((TextView) rationaleSnackbar.getView().findViewById(com.stripe.android.R.id.snackbar_text)).setMaxLines(5);
        }
        rationaleSnackbar.setText(rationale);
        return rationaleSnackbar;
    }

    public static void openAppSettings(Activity activity) {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(i);
    }

    /**
     * Sets text for snack bar which shows hint to user for missed permissions
     */
    public PermissionCommon setCustomMessages(HashMap<String, String> customMessages) {
        this.customMessages = customMessages;
        return this;
    }

    public PermissionCommon setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Check Permission, If not granted, will open a dialog/Snackbar prompt ro user
     * to accept this permission
     * {@link PermissionCommon.PermissionListener} will be called
     * with proper callback method
     * Uses {@link ActivityCompat#shouldShowRequestPermissionRationale(Activity, String)} for check if permission is denied once
     * Uses {@link PermissionCommon#isPermissionGranted(String, Context)} for check if permission is granted
     * Uses {@link PermissionCommon#openAppSettings(Activity)} for open app settings page
     *
     * @param permissions  Permissions you would to request
     * @param mode         Request mode
     * @param requestCode  Request code you want to pass, the same will be return in {@link PermissionListener}
     * @param showConfirmDialog  if you want to show permission skip dialog
     */
    public void checkAndRequest(final int requestCode, int mode, boolean showConfirmDialog, String... permissions) {

        // Kept for onRequestPermissionsResult, which decides whether to show the retry dialog.
        this.showConfirmDialog = showConfirmDialog;

        ArrayList<String> pers = new ArrayList<>();
        for (String per : permissions) {
            if (!isPermissionGranted(per, activity)) {
                pers.add(per);
            }
        }

        // Nothing missing: report success at once, without asking the system.
        if (pers.size() < 1) {
            if (listener != null) listener.permissionGranted(requestCode);
            return;
        }

        // Stored only when a request follows, so a retry can ask again for the same list.
        this.permissions = permissions;
        this.requestCode = requestCode;

        // Mode 2 skips the rationale step and asks directly; any other mode first checks each
        // missing permission.
        if(mode != 2) {
            for (final String permission : pers) {
                // Only the first permission that needs a rationale is handled; the method stops
                // there.
                if (shouldShowRationale(permission)) {
                    // Show partial permission denied explanation
                    if (mode == 3) {
                        if (listener != null) listener.onPermissionBlocked(this.requestCode);
                        return;
                    }
                    getRationaleSnackbar(getPermissionMessage(permission))
                            .setAction(activity.getString(R.string.dialog_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Code 9 asks for this single permission; its result is
                                    // handled separately from the batch.
                                    requestPermissionsCompat(new String[]{permission}, 9);
                                }
                            }).show();
                    return;
                }
            }
        }
        // Contacts are explained in a dialog before the request; cancelling it sends no request
        // and gives the listener no callback.
        if (pers.contains(Manifest.permission.READ_CONTACTS)) {
            DialogPopup.showTwoButtonAlert(activity, activity.getString(R.string.app_requires_read_contacts_permission_title),
                    activity.getString(R.string.app_requires_read_contacts_permission_message),
                    activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel),
                    v -> onRetryClicked(pers, v),
                    PermissionCommon::doNothing, false, true);
        } else if (pers.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                || pers.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                || pers.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Location first shows a disclosure; declining it finishes the whole activity.
            DialogPopup.showLocationPermissionDisclosure(activity,
                    v -> onRetryAfterDialog(pers, v), this::finishActivity);
        } else {
            // Code 8 marks a batch request; the result handler uses it to check every permission.
            requestPermissionsCompat(pers.toArray(new String[pers.size()]), 8);
        }
    }

    private void onRetryClicked(ArrayList<String> pers, View view) {
        requestPermissionsCompat(pers.toArray(new String[pers.size()]), 8);
    }

    private static void doNothing(View view) {
    }

    private void onRetryAfterDialog(ArrayList<String> pers, View view) {
        requestPermissionsCompat(pers.toArray(new String[pers.size()]), 8);
    }

    private void finishActivity(View view) {
        activity.finish();
    }

    /**
     * Called when some permissions are missed and requested
     * {@link PermissionCommon.PermissionListener} will be called
     * with proper callback method
     *
     * @param requestCode   Request code of the system permission request
     * @param permission    Manifest permission strings,see {@link Manifest.permission}
     * @param grantResults  Grant results for the requested permissions
     */
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permission,
                                           int[] grantResults) {
        switch (requestCode) {
            case 8:
                int granted = 0;
                // Success only when every result is granted; an empty result array, as when the
                // request is cancelled, counts as denied.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        granted++;
                    }
                }
                if (grantResults.length == 0) {
                    if (listener != null) listener.onPermissionDenied(this.requestCode, false);
                } else if (grantResults.length == granted) {
                    if (listener != null) listener.permissionGranted(this.requestCode);
                } else {
                    this.permissions = permission;
                    // Starts as the first entry, so the retry message always names some permission
                    // even if every check below finds it granted.
                    String perNonGranted = permission[0];
                    for (String per : permission) {
                        if (!isPermissionGranted(per, activity)) {
                            perNonGranted = per;
                            // No rationale after a denial means the system dialog will not ask
                            // again, so only settings can grant it.
                            if (!shouldShowRationale(per)) {
                                final String rationale = activity.getString(R.string.you_have_disabled_permission_format, getPermissionLabel(per));

                                if (listener != null) {
                                    // The listener returns true to let the settings Snackbar
                                    // appear; without a listener it always appears.
                                    if (listener.onPermissionDenied(this.requestCode, true)) {
                                        showSettingsSnackbar(rationale);
                                    }
                                } else {
                                    showSettingsSnackbar(rationale);
                                }
                                // The first blocked permission ends the handling; the confirm
                                // dialog is not shown.
                                return;
                            }
                        }
                    }

                    if(showConfirmDialog) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Names the last missing permission, since perNonGranted is overwritten on
                        // each one found.
                        String message = getPermissionMessage(perNonGranted) + " " + activity.getString(R.string.are_you_sure);
                        builder.setMessage(message)
                                .setNegativeButton(activity.getString(R.string.i_am_sure),
                                        (dialog, which) -> {
                                            if (listener != null) {
                                                listener.onPermissionDenied(this.requestCode, false);
                                            }
                                        })
                                .setPositiveButton(activity.getString(R.string.dialog_retry),
                                        (dialog, which) -> {
                                            // Retry with mode 2 and no confirm dialog, so a second
                                            // denial goes straight to the listener.
                                            checkAndRequest(this.requestCode, 2, false, this.permissions);
                                        }).show();
                    } else {
                        if (listener != null) {
                            listener.onPermissionDenied(this.requestCode, false);
                        }
                    }
                }
                break;
            case 9:
                // An empty result, as when the request is cancelled, counts as denied.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRationale(permission[0])) {
                        final String rationale = activity.getString(R.string.you_have_disabled_permission_format, getPermissionLabel(permission[0]));

                        if (listener != null) {
                            if (listener.onPermissionDenied(this.requestCode, true)) {
                                showSettingsSnackbar(rationale);
                            }
                        } else {
                            showSettingsSnackbar(rationale);
                        }
                    } else {
                        if (listener != null) {
                            listener.onPermissionDenied(this.requestCode, false);
                        }
                    }
                } else {
                    // Once the single permission is granted, the stored list is requested again,
                    // so any others still missing are asked for too.
                    requestPermissionsNow(this.requestCode, this.permissions);
                }
                break;
        }
    }

    private void requestPermissionsCompat(String[] permissions, int code) {
        // A fragment that is attached and not being removed requests for itself, so its own result
        // callback receives the reply.
        if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
            fragment.requestPermissions(permissions, code);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, code);
        }
    }

    /**
     * Called request dialog directly
     * use this method if you are sure the permissions is not granted
     *
     * @param permissions  Permissions you would to request
     * @param requestCode  Request code you want to pass, the same will be return in {@link PermissionListener}
     */
    public void requestPermissionsNow(int requestCode, String... permissions) {
        // Mode 1 is not 2 or 3, so a rationale Snackbar can still come first.
        checkAndRequest(requestCode, 1, false, permissions);
    }

    /**
     * Called when some permissions are missed and requested
     * {@link PermissionCommon.PermissionListener} will be called
     * with proper callback method
     * <p>
     * This method shows the correct permission text according to the requested permission
     *
     * @param requestCode  Request code you want to pass, the same will be return in {@link PermissionListener}
     * @param mode         Request mode, for define some action you want to take if denied <br>
     *                     {@code 2} requests the permissions directly without showing a rationale, <br>
     *                     {@code 3} calls {@link PermissionListener#onPermissionBlocked(int)} instead of showing a rationale, <br>
     *                     any other value shows a rationale {@code Snackbar} before requesting <br>
     * @param permissions  Manifest permission string,see {@link Manifest.permission} <br>
     */
    public void requestPermissionsWithMode(int requestCode, int mode, String... permissions) {
        // Never shows the confirm dialog after a denial.
        checkAndRequest(requestCode, mode, false, permissions);
    }
}
