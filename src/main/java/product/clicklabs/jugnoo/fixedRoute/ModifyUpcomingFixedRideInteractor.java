/*
 * Shows a non-cancelable options dialog for an upcoming fixed-route ride, with rows for seats,
 * rescheduling and cancelling the ride. The seat and cancel rows pass the stored UpcomingRide to
 * the matching Callback method. The seat row appears only when the ride's seat-selection value is
 * 1. The seat row dismisses the dialog before calling onSeatsSelected, while the cancel-ride row
 * calls onCancelRide first and dismisses afterwards. The close button dismisses the dialog and
 * then calls onCancel.
 */
package product.clicklabs.jugnoo.fixedRoute;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class ModifyUpcomingFixedRideInteractor {
    private Activity activity;
    private Dialog dialog;
    private ModifyUpcomingFixedRideInteractor.Callback callback;
    private UpcomingRide ride;

    /**
     * Public row layouts that stay null until show() looks them up.
     */
    public RelativeLayout seatsLayout, reschduleLayout, cancelRideLayout;

    public interface Callback {
        void onCancel();

        void onCancelRide(UpcomingRide ride);

        void onSeatsSelected(UpcomingRide ride);

    }

    public ModifyUpcomingFixedRideInteractor(Activity activity, Callback callback, UpcomingRide ride) {
        this.activity = activity;
        this.callback = callback;
        this.ride = ride;

    }

    /**
     * Does nothing before show(); it closes the dialog without calling back.
     */
    public void dismiss3() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog = new Dialog(activity, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_modify_fixed_rides);
        // Gives the dialog window a fade animation as it appears and disappears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;

        TextView textView = (TextView) dialog.findViewById(R.id.tvTitle);
        textView.setTypeface(Fonts.headingFont(activity), Typeface.BOLD);

        TextView seatText = (TextView) dialog.findViewById(R.id.tvSeat);
        seatText.setTypeface(Fonts.headingFont(activity));

        TextView seatTextSubtitle = (TextView) dialog.findViewById(R.id.tvSeatSuggestion);
        seatTextSubtitle.setTypeface(Fonts.bodyFont(activity));

        TextView reschduleText = (TextView) dialog.findViewById(R.id.tvReschdule);
        reschduleText.setTypeface(Fonts.headingFont(activity));

        TextView reschduleSubText = (TextView) dialog.findViewById(R.id.tvReschduleSuggestion);
        reschduleSubText.setTypeface(Fonts.bodyFont(activity));

        TextView cancelRideText = (TextView) dialog.findViewById(R.id.tvCancelRide);
        cancelRideText.setTypeface(Fonts.headingFont(activity));

        TextView cancelRideSubText = (TextView) dialog.findViewById(R.id.tvCancelRideSuggestion);
        cancelRideSubText.setTypeface(Fonts.bodyFont(activity));

        seatsLayout = (RelativeLayout) dialog.findViewById(R.id.rlSeats);
        reschduleLayout = (RelativeLayout) dialog.findViewById(R.id.rlReschdule);
        cancelRideLayout = (RelativeLayout) dialog.findViewById(R.id.rlCancelRide);

        // Any value other than exactly 1 hides the seat row.
        if(ride.getSeatSelectionEnabled()==1) {
            seatsLayout.setVisibility(View.VISIBLE);
        }else {
            seatsLayout.setVisibility(View.GONE);
        }

        // The dialog closes before onSeatsSelected runs, so whatever the callback opens next does
        // not sit under this dialog.
        seatsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss3();
                callback.onSeatsSelected(ride);
            }
        });

        reschduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Here the order is reversed: onCancelRide runs while the dialog is still showing, and
        // dismiss3() runs afterwards.
        cancelRideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancelRide(ride);
                dismiss3();
            }
        });

        dialog.findViewById(R.id.btn_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });


        dialog.getWindow().getAttributes().dimAmount = 0.6f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // With back-press and outside-touch cancelling disabled, only the rows and the close
        // button can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
