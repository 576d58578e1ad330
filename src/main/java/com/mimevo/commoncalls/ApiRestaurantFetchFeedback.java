/*
 * Fetches a restaurant's feedback from the menus API and passes the parsed response to a
 * caller-supplied Callback. fetchFeedback first shows a loading indicator: a modal dialog, or the
 * given ProgressWheel. It then builds the request parameters. When the reply arrives it hides the
 * indicator and lets the shared API-error handler act first. onSuccess is called only for an
 * ACTION_COMPLETE flag. Being offline, a Retrofit failure or an exception while handling the reply
 * each raise an error dialog, and that dialog's button presses are forwarded to the same Callback.
 */
package com.mimevo.commoncalls;

import android.app.Activity;
import android.view.View;

import com.mimevo.retrofit.model.menus.FetchFeedbackResponse;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.ProgressWheel;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ApiRestaurantFetchFeedback {

    private final String logTag = ApiRestaurantFetchFeedback.class.getSimpleName();
    private Activity activity;
    private Callback callback;

    public ApiRestaurantFetchFeedback(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * isRefresh is not sent to the server; it is only handed back to onSuccess unchanged. limit is
     * sent only when it is exactly 1, so 0, 5 or any other value leaves the parameter out.
     */
    public void fetchFeedback(final int restaurantId, final boolean isRefresh, final ProgressWheel progressWheel, int limit) {
        try {
            if (MyApplication.getInstance().isOnline()) {

                // Without a ProgressWheel a modal loading dialog is shown instead. Both Retrofit
                // paths call dismissProgressDialog and also stop the wheel when one was given.
                if(progressWheel == null){
                    DialogPopup.showLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));
                }else{
                    progressWheel.setVisibility(View.VISIBLE);
                    progressWheel.spin();
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                params.put("restaurant_id", String.valueOf(restaurantId));

                if (limit == 1) {
                    params.put("limit", String.valueOf(limit));
                }

                new HomeUtil().putDefaultParams(params);

                RestClient.getMenusApiService().fetchRestaurantFeedback(params, new retrofit.Callback<FetchFeedbackResponse>() {
                    @Override
                    public void success(FetchFeedbackResponse feedbackResponse, Response response) {
                        String result = new String(((TypedByteArray) response.getBody()).getBytes());
                        DialogPopup.dismissProgressDialog();

                        if(progressWheel != null){
                            progressWheel.setVisibility(View.GONE);
                            progressWheel.stopSpinning();
                        }

                        try {
                            String message = feedbackResponse.getMessage();

                            // When handleApiErrors returns true it has dealt with the reply and
                            // nothing more happens here. Otherwise an ACTION_COMPLETE flag reaches
                            // onSuccess, and any other flag only shows the server message in a
                            // plain alert, with no callback.
                            if (!SplashNewActivity.handleApiErrors(activity, feedbackResponse.getFlag(), feedbackResponse.getError(), feedbackResponse.getMessage())) {
                                if (feedbackResponse.getFlag().intValue() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                    callback.onSuccess(feedbackResponse, isRefresh);
                                } else {
                                    DialogPopup.showSimpleAlert(activity, "", message);
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            showErrorDialog(DialogErrorType.SERVER_ERROR);
                        }
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        DialogPopup.dismissProgressDialog();

                        if(progressWheel != null){
                            progressWheel.setVisibility(View.GONE);
                            progressWheel.stopSpinning();
                        }
                        // onFailure is called only on this Retrofit failure path, after the
                        // CONNECTION_LOST dialog is shown.
                        showErrorDialog(DialogErrorType.CONNECTION_LOST);
                        callback.onFailure();
                    }
                });
            } else {
                // When offline, no request is made and no indicator was shown. Only the NO_NET
                // dialog appears, and onFailure is not called.
                showErrorDialog(DialogErrorType.NO_NET);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    /**
     * Offers no retry of its own; both buttons are forwarded to the Callback, which decides what
     * to do next.
     */
    private void showErrorDialog(DialogErrorType dialogErrorType) {

        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                callback.onPositiveClick(v);
            }

            @Override
            public void negativeClick(View v) {
                callback.onNegativeClick(v);
            }
        });
    }

    /**
     * onSuccess fires only for ACTION_COMPLETE replies and onFailure only for Retrofit failures.
     * The click methods come from any error dialog this class shows.
     */
    public interface Callback{
        void onSuccess(FetchFeedbackResponse feedbackResponse,boolean isRefresh);
        void onFailure();
        void onPositiveClick(View view);
        void onNegativeClick(View view);
    }
}
