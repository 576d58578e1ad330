/*
 * Sends feedback for an order or a restaurant (rating, rating type, comment, review text) and
 * reports the result through FeedbackResultListener. When an order id is given, it first zeroes
 * the pending-feedback count on the app-wide data object that matches clientId. It then sends the
 * request to one of three API services, chosen by product type. Being offline or a network failure
 * shows an error dialog whose positive button calls sendFeedback again with the same arguments, so
 * a retry repeats the whole flow, including the pending-feedback reset. Replies other than
 * ACTION_COMPLETE go to the listener's handleServerError first and fall back to a plain alert.
 */
package com.mimevo.commoncalls;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mimevo.retrofit.model.OrderHistoryResponse;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SendFeedbackQuery {


    /**
     * Values that are zero, negative or empty are left out of the request. clientId must be
     * non-null whenever orderId > 0, because equals is called on it.
     */
    public void sendFeedback(int orderId, int restaurantId, ProductType productType, int rating,
                             String ratingType, String comment, String reviewDesc, Activity activity,
                             FeedbackResultListener feedbackResultListener, String clientId) {

        try {
            if (MyApplication.getInstance().isOnline()) {

                // clear the pending feedback of the client the order belongs to
                if(orderId > 0) {
                    // The reset happens before the request is sent, so it stays in effect even if
                    // the send fails. A clientId matching none of the branches clears nothing.
                    // Only the delivery-customer object is null-checked.
                    if(clientId.equals(Config.getMenusClientId())) {
                        Data.getMenus().setPendingFeedback(0);
                    } else if(clientId.equals(Config.getMealsClientId())) {
                        Data.getMeals().setPendingFeedback(0);
                    }
                    else if(clientId.equals(Config.getMenusCheckoutClientId())) {
                        Data.getMenusCheckout().setPendingFeedback(0);
                    }
                    else if(clientId.equals(Config.getMenusCartClientId())) {
                        Data.getMenusCart().setPendingFeedback(0);
                    }
                    else if(clientId.equals(Config.getDeliveryCustomerClientId())) {
                        if(Data.getDeliveryCustomer() != null){
                            Data.getDeliveryCustomer().setPendingFeedback(0);
                        }
                    } else if(clientId.equals(Config.getFeedClientId())) {
                        Data.getFeed().setPendingFeedback(0);
                    }

                }

                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                // rating_type starts as "0" and is replaced only by "1" or "0". Any other value,
                // for example "2" or null, leaves "0" in place.
                params.put("rating_type", "0");
                params.put("integrated", "1");

                // Example: orderId 0 with restaurantId 12 sends restaurant_id=12 and no
                // feedback_order_id.
                if (orderId > 0) {
                    params.put("feedback_order_id", "" + orderId);
                }
                if (ratingType != null && (ratingType.equals("1") || ratingType.equals("0"))) {
                    params.put("rating_type", ratingType);
                }
                if (rating > 0) {
                    params.put("rating", "" + rating);
                }
                if (!TextUtils.isEmpty(comment)) {
                    params.put("comment", comment);
                }
                if (!TextUtils.isEmpty(reviewDesc)) {
                    params.put("review_desc", reviewDesc);
                }
                if(restaurantId > 0){
                    params.put("restaurant_id", String.valueOf(restaurantId));
                }


                // client_id comes from the stored last-opened client, defaulting to the menus
                // client id, and not from the clientId argument. The argument only chooses which
                // pending count is cleared.
                params.put("client_id", Prefs.with(activity).getString("last_opened_client_id", Config.getMenusClientId()) + "");


                // One callback instance serves whichever of the three services is called below.
                Callback<OrderHistoryResponse> callback = new Callback<OrderHistoryResponse>() {
                    @Override
                    public void success(OrderHistoryResponse orderHistoryResponse, Response response) {
                        DialogPopup.dismissProgressDialog();
                        try {
                            // Success reports true together with the rating that was passed in,
                            // not a value from the reply. This class never calls onFeedbackResult
                            // with false.
                            if (orderHistoryResponse.getFlag().intValue() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                feedbackResultListener.onFeedbackResult(true, rating);
                            } else {
                                // If handleServerError returns true, the alert is suppressed.
                                if(!feedbackResultListener.handleServerError(orderHistoryResponse.getMessage(), orderHistoryResponse.getFlag())){
                                    DialogPopup.showSimpleAlert(activity, "", orderHistoryResponse.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        DialogPopup.dismissProgressDialog();
                        // The retry dialog captures every original argument, so pressing its
                        // positive button resends the identical feedback.
                        showErrorWithRetry(DialogErrorType.CONNECTION_LOST,productType, activity, orderId, restaurantId, rating, ratingType, comment, reviewDesc, feedbackResultListener, clientId);
                    }
                };

                new HomeUtil().putDefaultParams(params);
                // FEED goes to the fatafat service, MENUS and DELIVERY_CUSTOMER go to the menus
                // service, and every other type, including null, goes to the fresh service.
                if (productType == ProductType.FEED) {
                    RestClient.getFatafatApiService().orderFeedback(params, callback);
                } else if (productType == ProductType.MENUS || productType == ProductType.DELIVERY_CUSTOMER) {
                    RestClient.getMenusApiService().orderFeedback(params, callback);
                } else {
                    RestClient.getFreshApiService().orderFeedback(params, callback);
                }

            } else {
                // Offline sends nothing and does not call the listener; the user can only retry
                // through the dialog.
                showErrorWithRetry(DialogErrorType.NO_NET, productType, activity, orderId, restaurantId,rating, ratingType, comment, reviewDesc, feedbackResultListener, clientId);
            }
        } catch (Exception e) {
            DialogPopup.dismissProgressDialog();
            e.printStackTrace();
        }
    }


    /**
     * The negative button does nothing, so an abandoned send is never reported to the listener.
     */
    private void showErrorWithRetry(DialogErrorType dialogErrorType, final ProductType productType, final Activity activity,
                                    final int orderId, final int restaurantId,
                                    final int rating, final String ratingType,
                                    final String comment, final String reviewDesc, final FeedbackResultListener feedbackResultListener, final String clientId) {

        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                sendFeedback( orderId, restaurantId, productType, rating, ratingType, comment, reviewDesc, activity, feedbackResultListener, clientId);
            }

            @Override
            public void negativeClick(View v) {

            }
        });
    }



    public interface FeedbackResultListener {

        void onFeedbackResult(boolean success, int ratingGiven);

        /**
         * Returning true means the listener has shown or handled the error itself, so sendFeedback
         * shows no alert.
         */
        boolean handleServerError(String message, int flag);

    }


}
