/*
 * Cancels a scheduled ride once the user confirms in a message dialog, then reports the outcome
 * through a one-method callback. Nothing is sent until the dialog's click listener runs. The
 * request carries only the ride's booking id and shows a loader while it runs. Both success and
 * error end in callback.onResult, with true or false.
 */
package product.clicklabs.jugnoo.home.schedulerides;

import android.app.Activity;
import android.view.View;

import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.HashMap;

import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

public class UpcomingRideCommonApi {

    /**
     * The activity is used for both the dialog and the API loader, so it must still be alive when
     * the button is tapped. Both result paths call callback, so it must not be null.
     */
    public static void cancelRide(Activity activity, UpcomingRide ride, Callback callback ){
        DialogPopup.showMessageDialog(activity, activity.getString(R.string.upcoming_rides_screen_alert_are_you_sure_delete_schedule_ride),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String,String> params = new HashMap<>();
                                // getBookingId() must not return null here, because its toString()
                                // is the only request parameter.
                                params.put("booking_id", ride.getBookingId().toString());
                                new ApiCommon<>(activity)
                                        .showLoader(true)
                                        .execute(params, ApiName.FIXED_ROUTE_CANCEL_BOOKING, new APICommonCallback<FeedCommonResponse>() {
                                            @Override
                                            public boolean onError(FeedCommonResponse responseObject, String message, int flag) {
                                                // The error path reports only false; the message and
                                                // flag are not passed to the caller.
                                                callback.onResult(false);
                                                return false;
                                            }

                                            @Override
                                            public void onSuccess(FeedCommonResponse responseObject, String message, int flag) {
                                                callback.onResult(true);
                                            }
                                        });
                            }
                        });
    }

    /**
     * Gets true when the cancel request succeeds and false when it fails.
     */
    public interface Callback {
        void onResult(Boolean isCancelSuccess);
    }
}
