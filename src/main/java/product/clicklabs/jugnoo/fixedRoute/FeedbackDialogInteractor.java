/*
 * Shows a full-screen rating dialog after a shuttle ride. Trip addresses, times, fare and a "trip
 * to ... shuttle to ..." line come from RouteData, and the driver's name and circular photo come
 * from UpcomingRide. The constructor stores these inputs, and show() builds a new dialog on each
 * call. isShowing() and dismiss2() act on the latest dialog. Submit checks the rating and review
 * length before passing them to Callback.onSubmit. Submit does not dismiss the dialog, and the
 * cancel button is hidden. The caller closes it through dismiss2(). show() needs a
 * TrackShuttleRideActivity, and it records the review flag in Prefs on each call.
 */
package product.clicklabs.jugnoo.fixedRoute;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.CircleTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.fixedRoute.model.RouteData;
import product.clicklabs.jugnoo.home.TrackShuttleRideActivity;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class FeedbackDialogInteractor {
    private ImageView driverImage;
    private TextView driverNameText, customerStopsText;
    private TextView pickupAddressText, dropAddressText, pickupTimeText, dropTimeText, fareText;
    private RatingBar ratingBar;
    /**
     * Public so callers can reach the review field and submit button, but both stay null until
     * show() assigns them.
     */
    public EditText feedbackEdit;
    public Button submitButton;

    private Activity activity;
    private Dialog dialog;
    private FeedbackDialogInteractor.Callback callback;
    private UpcomingRide ride;
    private RouteData routeData;

    public interface Callback {
        void onCancel();

        void onSubmit(Float rating, String feedbackText);

    }

    public FeedbackDialogInteractor(Activity activity, UpcomingRide ride, RouteData data, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.ride = ride;
        this.routeData = data;
    }

    /** Whether the rating dialog is on screen. */
    public boolean isShowing() {
        // Returns false before the first show(), because dialog is still null then.
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing before show(). It closes the dialog without calling any callback method.
     */
    public void dismiss2() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        // A new Dialog replaces the field on every call, so isShowing() and dismiss2() only see
        // the most recent one.
        dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the layout's own drawing is visible around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_shuttle_feedback_layout);

        TextView textView = (TextView) dialog.findViewById(R.id.tvdriverNameText);
        textView.setTypeface(Fonts.headingFont(activity), Typeface.BOLD);

        submitButton = (Button) dialog.findViewById(R.id.btnSubmit);
        feedbackEdit = (EditText) dialog.findViewById(R.id.etFeedbackText);
        driverImage = (ImageView) dialog.findViewById(R.id.ivDriverImageFeedback);
        ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        driverNameText = (TextView) dialog.findViewById(R.id.tvdriverNameText);

        customerStopsText = (TextView) dialog.findViewById(R.id.tvCustomerStopsName);

        pickupAddressText = (TextView) dialog.findViewById(R.id.tvPickupStopAddress);
        pickupTimeText = (TextView) dialog.findViewById(R.id.tvPickupStopTime);
        dropAddressText = (TextView) dialog.findViewById(R.id.tvDropStopAddress);
        dropTimeText = (TextView) dialog.findViewById(R.id.tvDropStopTime);
        fareText = (TextView) dialog.findViewById(R.id.ride_fare_value);
        fareText.setTypeface(Fonts.headingFont(activity), Typeface.BOLD);

        pickupTimeText.setTypeface(Fonts.headingFont(activity), Typeface.BOLD);
        pickupAddressText.setTypeface(Fonts.headingFont(activity));
        dropTimeText.setTypeface(Fonts.headingFont(activity), Typeface.BOLD);
        dropAddressText.setTypeface(Fonts.headingFont(activity));
        TextView rideStatusText = (TextView) dialog.findViewById(R.id.ride_status_txt);
        rideStatusText.setTypeface(Fonts.headingFont(activity), Typeface.BOLD);
        TextView rideFareText = (TextView) dialog.findViewById(R.id.ride_fare_txt);
        rideFareText.setTypeface(Fonts.headingFont(activity), Typeface.BOLD);

        // Starting at zero means the submit check below refuses a submission until the user picks
        // a star value.
        ratingBar.setRating(0.0f);

        pickupAddressText.setText(routeData.getPickupStopAddress());
        dropAddressText.setText(routeData.getDropStopAddress());
        pickupTimeText.setText(routeData.getFormattedTime());
        dropTimeText.setText(routeData.getArrivalTime());
        fareText.setText(Utils.formatCurrencyAmount(Data.autoData.getCurrency(), routeData.getFare().getAmount(), false));
        // The line joins two string resources with the stop names, each separated by a space:
        // trip_to, pickup name, shuttle_to, drop name.
        customerStopsText.setText(activity.getString(R.string.shuttle_feedback_screen_tv_trip_to)
                .concat(" ").concat(routeData.getPickupStopName()).concat(" ")
                .concat(activity.getString(R.string.shuttle_feedback_screen_tv_shuttle_to))
                .concat(" ").concat(routeData.getDropStopName()));

        driverNameText.setText(activity.getString(R.string.shuttle_feedback_screen_tv_how_was_your_trip_with)
                .concat(" ").concat(ride.getDriverName()).concat("?"));

        try {
            // An empty image string skips loading, so the image view keeps whatever the layout
            // gives it. A null string still passes this check, because "".equalsIgnoreCase(null)
            // is false.
            if (!"".equalsIgnoreCase(ride.getDriverImage())) {
                // The smaller of the two scale factors keeps the photo square. For example, xScale
                // 1.5 and yScale 1.2 give a ratio of 1.2, so the image is resized to (int)(180 *
                // 1.2) = 216 pixels per side.
                float ratio = Math.min(ASSL.xScale(), ASSL.yScale());
                RequestCreator creator = Picasso.with(activity).load(ride.getDriverImage())
                        .transform(new CircleTransform()).placeholder(R.drawable.ic_contact_placeholder);
                creator.resize((int) (180 * ratio), (int) (180 * ratio))
                        .centerCrop()
                        .into(driverImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in this order: a zero rating shows an alert; otherwise, a review
                // longer than 150 characters after trimming puts an error on the text field. Only
                // when both pass does onSubmit receive the rating and review.
                float f = ratingBar.getRating();
                String review = feedbackEdit.getText().toString().trim();

                if (f == 0) {
                    DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.shuttle_feedback_screen_alert_we_take_your_feedback_seriously));

                } else if (review.length() > 150) {
                    feedbackEdit.requestFocus();
                    feedbackEdit.setError(activity.getString(R.string.shuttle_feedback_screen_alert_review_must_be_in_150));
                } else {
                    callback.onSubmit(f, review);
                }
            }
        });


        // The listener is attached even though the next step hides the button, so it can only run
        // if the button is shown again.
        dialog.findViewById(R.id.btn_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });

        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        dialog.getWindow().getAttributes().dimAmount = 0.6f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The cast makes any host other than TrackShuttleRideActivity throw ClassCastException.
        // Skipping show() for a finishing activity avoids adding a window to an activity that is
        // going away.
        if(!((TrackShuttleRideActivity)activity).isFinishing()) {
            dialog.show();
        }

        // The flag is saved even when the dialog was not shown because the activity was finishing.
        Prefs.with(activity).save("is_eligible_for_review", true);
    }
}
