/*
 * Decides whether to show a T20Dialog for the current ride screen, and keeps a reference to the
 * last dialog so a new request can dismiss it first. It requires Data.userData with trip status 1
 * and a driver with a schedule, and it shows the dialog only in P_REQUEST_FINAL or P_IN_RIDE when
 * that mode's preference value is still 0. Every path that shows no dialog calls
 * callback.onDismiss, except P_DRIVER_ARRIVED, which does nothing.
 */
package product.clicklabs.jugnoo.t20;

import android.app.Activity;
import android.app.Dialog;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.UserData;
import product.clicklabs.jugnoo.t20.models.Schedule;
import product.clicklabs.jugnoo.utils.Prefs;

public class T20Ops {

    private Dialog dialog = null;

    public void showT20Dialog(Activity activity, String gcmMessage, PassengerScreenMode passengerScreenMode, final T20Dialog.T20DialogCallback callback) {

        UserData userData = Data.userData;
        // A trip status other than 1 ends here with the callback, before the screen mode is looked
        // at.
        if (userData == null || userData.getTripStatus() != 1 || Data.autoData.getDriverInfo() == null) {
            callback.onDismiss();
            return;
        }

        if (PassengerScreenMode.P_REQUEST_FINAL == passengerScreenMode ||
                PassengerScreenMode.P_IN_RIDE == passengerScreenMode) {

            Schedule schedule = Data.autoData.getDriverInfo().getSchedule();

            if (schedule != null) {

                if (dialog != null && dialog.isShowing()) dialog.dismiss();

                // Example: P_IN_RIDE with sp_t20_dialog_in_ride_crossed stored as 1 fails both
                // clauses, so the old dialog has already been dismissed above and only the
                // callback runs.
                if ((PassengerScreenMode.P_REQUEST_FINAL == passengerScreenMode && Prefs.with(activity).getInt("sp_t20_dialog_before_start_crossed", 0) == 0) ||
                        (PassengerScreenMode.P_IN_RIDE == passengerScreenMode && Prefs.with(activity).getInt("sp_t20_dialog_in_ride_crossed", 0) == 0)) {

                    // Here the callback is handed to the dialog instead of being called directly.
                    dialog = new T20Dialog(activity, gcmMessage, passengerScreenMode, schedule, callback).showDialog();
                }
                else {
                    callback.onDismiss();
                }
            }
            else {
                callback.onDismiss();
            }
        }

        else if (PassengerScreenMode.P_DRIVER_ARRIVED == passengerScreenMode) {
            // driver arrived: the current dialog is left as it is and the callback is not invoked
        }

        else {

            if (dialog != null && dialog.isShowing()) dialog.dismiss();

            callback.onDismiss();
        }

    }

}
