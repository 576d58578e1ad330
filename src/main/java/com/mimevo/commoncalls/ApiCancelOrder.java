/*
 * Sends a cancel-order request for the signed-in user and reports the outcome through the nested
 * Callback interface. A loading dialog shows while the request runs. The product type picks which
 * backend service receives the call. A reply with a completed flag passes the server message to
 * onSuccess. Any other reply shows that message in an alert. Network failure or no connection
 * shows an error dialog whose button clicks are handed to the callback.
 */
package com.mimevo.commoncalls;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiCancelOrder {

    private final String tag = ApiCancelOrder.class.getSimpleName();

    private Activity activity;
    private Callback callback;

    public ApiCancelOrder(Activity activity, Callback callback){
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Cancels the order without giving any reason.
     */
    public void cancelOrder(final int orderId, final String clientId,
                            final int storeId, final int productType){
        // Empty reasons make cancelOrderWithReasons leave both the reasons and addn_reason fields
        // out of the request.
        cancelOrderWithReasons(orderId, clientId, storeId, productType, "", "");
    }



    /**
     * Cancels the order; the reasons are sent only when not empty.
     */
    public void cancelOrderWithReasons(final int orderId, final String clientId,
                                       final int storeId, final int productType, String reasons, String additionalReason){
        try {
            // When offline no request is made and no callback method runs; only the NO_NET dialog
            // appears.
            if(MyApplication.getInstance().isOnline()){

                DialogPopup.showLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));
                HashMap<String, String> params = new HashMap<>();
                // Requires a signed-in user in Data.userData; if reading it throws, the outer
                // catch only prints the exception.
                params.put("access_token", Data.userData.accessToken);
                params.put("order_id", String.valueOf(orderId));
                params.put("client_id", clientId);
                params.put("integrated", "1");
                // additionalReason is sent only together with a non-empty reasons value, so an
                // extra reason alone is dropped.
                if(!TextUtils.isEmpty(reasons)) {
                    params.put("reasons", reasons);
                    params.put("addn_reason", additionalReason);
                }


                // A storeId of 0 or below leaves store_id out of the request entirely.
                if(storeId > 0){
                    params.put("store_id", String.valueOf(storeId));
                }


                retrofit.Callback<SettleUserDebt> callbackOrder = new retrofit.Callback<SettleUserDebt>() {
                    @Override
                    public void success(SettleUserDebt settleUserDebt, Response response) {
                        DialogPopup.dismissProgressDialog();
                        // The saved "checkBalanceLastTime" value is reset to 0 for every reply
                        // that arrives, whatever its flag.
                        Prefs.with(activity).save("checkBalanceLastTime", 0L);
                        try {
                            String message = settleUserDebt.getMessage();
                            // Only ACTION_COMPLETE reaches onSuccess; any other flag shows the
                            // server message and the callback is not told.
                            if(settleUserDebt.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()){
                                callback.onSuccess(message);
                            } else {
                                DialogPopup.showSimpleAlert(activity,"",message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog(DialogErrorType.SERVER_ERROR);
                        }
                        DialogPopup.dismissProgressDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        DialogPopup.dismissProgressDialog();
                        showErrorDialog(DialogErrorType.CONNECTION_LOST);
                        // Transport failures both show the CONNECTION_LOST dialog and call
                        // onFailure.
                        callback.onFailure();
                    }
                };


                new HomeUtil().putDefaultParams(params);

                // MENUS and DELIVERY_CUSTOMER go to the menus service and FEED goes to the fatafat
                // service. Every other value, including unknown ones, goes to the fresh service.
                if(productType == ProductType.MENUS.getOrdinal() || productType == ProductType.DELIVERY_CUSTOMER.getOrdinal()){
                    RestClient.getMenusApiService().cancelOrder(params, callbackOrder);
                } else if(productType == ProductType.FEED.getOrdinal()){
                    RestClient.getFatafatApiService().cancelOrder(params, callbackOrder);
                } else {
                    RestClient.getFreshApiService().cancelOrder(params, callbackOrder);
                }

            } else{
                showErrorDialog(DialogErrorType.NO_NET);
            }
        } catch (Exception e) {
            // Exceptions while building or sending the request are only printed, so the caller
            // gets no callback.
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
     * Receives the cancel outcome; onSuccess gets the server's message for a completed
     * cancellation.
     */
    public interface Callback{
        void onSuccess(String message);
        void onFailure();
        void onNegativeButton(View v);
        void onPositiveButton(View v);
    }

}
