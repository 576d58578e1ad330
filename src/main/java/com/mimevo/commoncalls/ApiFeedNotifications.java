/*
 * Fetches the signed-in user's feed notifications and hands a completed response to the nested
 * Callback interface. The caller's SwipeRefreshLayout spinner is turned on when the request starts
 * and off as soon as any reply or failure arrives. Errors that handleApiErrors already covers stop
 * there. Other replies without a completed flag show the server message. A network failure or no
 * connection shows an error dialog, and its button clicks are handed to the callback.
 */
package com.mimevo.commoncalls;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimevo.feed.models.FeedNotificationsResponse;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiFeedNotifications {

    private final String tag = ApiFeedNotifications.class.getSimpleName();

    private Activity activity;
    private Callback callback;

    public ApiFeedNotifications(Activity activity, Callback callback){
        this.activity = activity;
        this.callback = callback;
    }

    public void refreshNotifications(final SwipeRefreshLayout swipeRefreshLayout){
        try {
            if(MyApplication.getInstance().isOnline()){
                // The spinner is started only when online, so the offline path leaves it as it
                // was.
                swipeRefreshLayout.setRefreshing(true);

                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                new HomeUtil().putDefaultParams(params);

                RestClient.getFeedApiService().fetchFeedNotifications(params, new retrofit.Callback<FeedNotificationsResponse>() {
                            @Override
                            public void success(FeedNotificationsResponse feedRestaurantsResponse, Response response) {
                                // Stopped before parsing, so the spinner ends even if reading the
                                // reply throws below.
                                swipeRefreshLayout.setRefreshing(false);
                                try {
                                    String message = feedRestaurantsResponse.getMessage();
                                    // A true result means the error was already shown, and then
                                    // the callback is not told anything.
                                    if (!SplashNewActivity.handleApiErrors(activity, feedRestaurantsResponse.getFlag(), feedRestaurantsResponse.getError(), feedRestaurantsResponse.getMessage())) {
                                        if (feedRestaurantsResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                            callback.onSuccess(feedRestaurantsResponse);
                                        } else {
                                            // A flag other than ACTION_COMPLETE shows the server
                                            // message only; onSuccess and onFailure are both
                                            // skipped.
                                            DialogPopup.showSimpleAlert(activity, "", message);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A reply that cannot be read, such as a null body, ends in a
                                    // SERVER_ERROR dialog.
                                    showErrorDialog(DialogErrorType.SERVER_ERROR);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                swipeRefreshLayout.setRefreshing(false);
                                showErrorDialog(DialogErrorType.CONNECTION_LOST);
                                // Only a transport failure reaches onFailure, after the
                                // CONNECTION_LOST dialog is shown.
                                callback.onFailure();
                            }
                        });
            } else{
                // When offline no request is made and no callback method runs; only the NO_NET
                // dialog appears.
                showErrorDialog(DialogErrorType.NO_NET);
            }
        } catch (Exception e) {
            // Exceptions while building or sending the request, for example a missing user in
            // Data.userData, are only printed.
            e.printStackTrace();
        }
    }


    private void showErrorDialog(DialogErrorType dialogErrorType){
        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                callback.onNegativeButton(v);
            }

            @Override
            public void negativeClick(View v) {
                callback.onPositiveButton(v);
            }
        });
    }


    /**
     * Receives the fetched notifications on success and the error dialog's button clicks.
     */
    public interface Callback{
        void onSuccess(FeedNotificationsResponse feedRestaurantsResponse);
        void onFailure();
        void onNegativeButton(View v);
        void onPositiveButton(View v);
    }

}
