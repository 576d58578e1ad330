/*
 * Fills a full-screen ticket dialog for one booked shuttle ride from a RouteData and an
 * UpcomingRide, then passes the user's submit or cancel to a Callback. show() looks up every view,
 * loads the ticket QR image with Picasso and writes the booking id, date, fare, addresses, vehicle
 * number and OTP. It also turns the comma-separated seat string into BookedSeats objects. Bookings
 * with more than two seats show a short summary, and tapping it opens
 * ShowSeatsNumberDialogInteractor with the full list. The dialog cannot be cancelled by back press
 * or outside touch, so only the submit and cancel buttons close it.
 */
package product.clicklabs.jugnoo.fixedRoute;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats;
import product.clicklabs.jugnoo.fixedRoute.model.RouteData;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import java.util.Arrays;

public class TicketDetailDialogInteractor {
    private Activity activity;
    private Dialog dialog;
    private Callback callback;

    private AppCompatImageView driverImage;
    private TextView rideIdText, rideDateTimeText, priceText, customerStartAddressText
            , startPointText, endPointText, customerEndAddressText, busNumberText,
            seatNumbersText, otpText;
    private UpcomingRide upcomingRide;
    private RouteData routeData;
    private ArrayList<BookedSeats> bookedSeats;
    /**
     * Public so code holding this interactor can reach the submit button and read the feedback
     * text.
     */
    public Button submitButton;
    public EditText feedbackEditText;

    public TicketDetailDialogInteractor(Activity activity, UpcomingRide upcomingRide
            , RouteData routeData, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.upcomingRide = upcomingRide;
        this.routeData = routeData;
    }

    /**
     * Builds a new Dialog on every call. The constructor must have received non-null routeData and
     * upcomingRide, because their getters are called here without null checks.
     */
    public void show() {

        dialog = new Dialog(activity, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_shuttle_ticket_detail);

        submitButton = (Button) dialog.findViewById(R.id.btnSubmit);
        feedbackEditText = (EditText) dialog.findViewById(R.id.etFeedbackText);
        rideIdText = (TextView) dialog.findViewById(R.id.tvShuttleRideIdValue);
        rideIdText.setTypeface(Fonts.primaryTypeface(activity), Typeface.BOLD);
        otpText = (TextView) dialog.findViewById(R.id.tvShuttleRideotpValue);
        otpText.setTypeface(Fonts.primaryTypeface(activity), Typeface.BOLD);
        rideDateTimeText = (TextView) dialog.findViewById(R.id.tvRideDateTime);
        rideDateTimeText.setTypeface(Fonts.primaryTypeface(activity), Typeface.BOLD);
        priceText = (TextView) dialog.findViewById(R.id.tvRidePrice);
        priceText.setTypeface(Fonts.primaryTypeface(activity), Typeface.BOLD);
        customerStartAddressText = (TextView) dialog.findViewById(R.id.tvCustomerStartAddress);
        startPointText = (TextView) dialog.findViewById(R.id.tvStartPointAddress);
        endPointText = (TextView) dialog.findViewById(R.id.tvEndPointAddress);
        customerEndAddressText = (TextView) dialog.findViewById(R.id.tvCustomerEndAddress);
        busNumberText = (TextView) dialog.findViewById(R.id.busNumber);
        seatNumbersText = (TextView) dialog.findViewById(R.id.tvSeatNumbers);
        driverImage = (AppCompatImageView) dialog.findViewById(R.id.ivDriverImageFeedback);

        // bookedSeats has not been filled yet at this point; the list actually shown is the one
        // passed to show() from the seat-number click below.
        ShowSeatsNumberDialogInteractor showSeats = new ShowSeatsNumberDialogInteractor(activity, bookedSeats,
                new ShowSeatsNumberDialogInteractor.Callback() {
                    @Override
                    public void onClose() {

                    }
                });
        try {
            // The QR image is requested only for a non-empty URL. Any exception from the load is
            // caught and printed, so the rest of the dialog still fills in.
            if(!"".equalsIgnoreCase(routeData.getTicketQrUrl())){
                // The image side scales with the smaller of the two screen factors, so a scale of
                // 0.5 gives an 80 by 80 pixel image.
                float scale = Math.min(ASSL.xScale(), ASSL.yScale());

                Picasso.with(activity).load(routeData.getTicketQrUrl())
                        .transform(new RoundedCornersTransformation(0, 0))
                        .placeholder(R.drawable.ic_contact_placeholder)
                        .resize((int) (scale * 160f), (int) (scale * 160f))
                        .centerCrop()
                        .into(driverImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rideIdText.setText("#".concat(routeData.getBookingId().toString()));
        rideDateTimeText.setText(upcomingRide.getFormattedJourneyDate());
        // A fare object takes precedence and is formatted with the app's current currency;
        // otherwise the preformatted amount is shown as is.
        if (routeData.getFare() != null) {
            priceText.setText(Utils.formatCurrencyAmount(Data.autoData.getCurrency(), routeData.getFare().getAmount()));
        } else {
            priceText.setText(routeData.getFormattedAmount());
        }

        customerStartAddressText.setText(routeData.getRequestPickupAddress());
        customerEndAddressText.setText(routeData.getRequestDropAddress());
        startPointText.setText(routeData.getPickupStopAddress());
        endPointText.setText(routeData.getDropStopAddress());
        busNumberText.setText(routeData.getVehicleNo());

        try {
            // Set first as a fallback, then overwritten below once the seat string parses.
            seatNumbersText.setText(upcomingRide.getSeatIds());
            // "12,13,14" yields three strings, each parsed to an Integer; a non-numeric entry
            // throws and sends control to the catch block.
            seatNumbers = Arrays.asList(routeData.getSeatNumber().split(","));
            bookedSeats = new ArrayList<>();
            for (int i = 0; i <= seatNumbers.size() - 1; i++) {
                bookedSeats.add(new BookedSeats(0, 0, 0
                        , Integer.valueOf(seatNumbers.get(i)), 0, false, false, false));
            }

            // With seats 12,13,14 the text reads "12, +2" followed by the localized more text, and
            // tapping it opens the full seat grid.
            if (seatNumbers.size()>2) {
                seatNumbersText.setText(String.valueOf(bookedSeats.get(0).getSeatNumber())
                        .concat(",").concat(" +" + (bookedSeats.size()-1) + " " +
                                activity.getString(R.string.shuttle_screen_tv_shuttle_more)));
                seatNumbersText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSeats.show(bookedSeats);
                    }
                });
            } else if (seatNumbers.size()==2){

                seatNumbersText.setText(String.valueOf(bookedSeats.get(0).getSeatNumber()).concat(",")
                        .concat(String.valueOf(bookedSeats.get(1).getSeatNumber())));
            } else {

                // Reached when exactly one seat was parsed.
                seatNumbersText.setText(String.valueOf(bookedSeats.get(0).getSeatNumber()));
            }





            // When seat selection is off (flag 0), the seat count replaces the seat numbers, so
            // three parsed seats show as "3".
            if (routeData != null && routeData.isSeatSelectionEnabled() == 0 && seatNumbers.size() > 0) {
                seatNumbersText.setText(String.valueOf(seatNumbers.size()));
            }

        } catch (Exception e) {
            // Fallback when parsing or formatting fails: the raw seat ids, or the ticket count
            // when seat selection is off.
            seatNumbersText.setText(upcomingRide.getSeatIds());
            if (routeData != null && routeData.isSeatSelectionEnabled() == 0) {
                seatNumbersText.setText(String.valueOf(routeData.getNoOfTickets()));
            }
            e.printStackTrace();
        }

        otpText.setText(routeData.getOtp());

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so the dialog's views are still showing
                // while onSubmit handles them.
                callback.onSubmit();
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the dialog first and only then notifies the callback.
                dialog.dismiss();
                callback.onCancel();
            }
        });

        dialog.getWindow().getAttributes().dimAmount = 0.6f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Written by show() from the split seat string; null until show() runs.
     */
    List<String> seatNumbers;


    /**
     * One of these fires per button tap, matching the button that closed the dialog.
     */
    public interface Callback {
        void onCancel();

        void onSubmit();
    }
}
