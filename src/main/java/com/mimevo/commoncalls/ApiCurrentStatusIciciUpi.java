/*
 * Checks the backend for the payment status of the order held by FreshActivity and updates
 * checkout state to match. A completed request reporting any status other than PENDING, FAILURE or
 * EXPIRED counts as paid. In that case it saves checkout data, refreshes category and cart views,
 * and shows an order-complete dialog when a stored response exists for the product type, then
 * deletes that stored response. PENDING keeps the stored response, FAILURE and EXPIRED delete it,
 * and all three are passed to the listener. Other flags, network failure and offline state open a
 * retry dialog that calls checkStatus again, so checks repeat until the user closes it.
 */
package com.mimevo.commoncalls;

import android.view.View;

import com.mimevo.dialogs.OrderCompleteReferralDialog;
import com.mimevo.enums.IciciPaymentOrderStatus;
import com.mimevo.fragments.FreshCheckoutMergedFragment;
import com.mimevo.home.FreshActivity;
import com.mimevo.home.FreshOrderCompleteDialog;
import com.mimevo.home.OrderCompletDialog;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.common.IciciPaymentRequestStatus;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiCurrentStatusIciciUpi {


    public static void checkStatus(final FreshActivity activity, final boolean isMenus, final ApiCurrentStatusListener apiCurrentStatusListener, final int productType){
        if(MyApplication.getInstance().isOnline()) {
            HashMap<String, String> map = new HashMap<>();
            // The order id comes from the activity's own place-order response, which must be
            // non-null. Later steps instead read the copy stored in Data for productType.
            map.put("order_id", String.valueOf(activity.getPlaceOrderResponse().getOrderId()));
            map.put("access_token", Data.userData.accessToken);
            if(isMenus){
                // For menus the client id depends on search visibility: the menus client when
                // visible, the delivery-customer client otherwise.
                map.put("client_id", activity.isSearchVisible()? Config.getMenusClientId() : Config.getDeliveryCustomerClientId());
            } else {
                // Uses the last opened client id saved in preferences, falling back to the default
                // client id when none is saved.
                map.put("client_id", Prefs.with(activity).getString("last_opened_client_id", Config.getDefaultClientId()));
            }


            new HomeUtil().putDefaultParams(map);

            Callback callback = new Callback<IciciPaymentRequestStatus>() {
                @Override
                public void success(IciciPaymentRequestStatus status, Response response) {

                    // When handleApiErrors has already dealt with the reply, nothing else runs and
                    // the listener is not called.
                    if(!SplashNewActivity.handleApiErrors(activity, status.getFlag(), status.getError(), status.getMessage())){
                        if (status.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                            if (status.getOrderStatus() != IciciPaymentOrderStatus.PENDING && status.getOrderStatus() != IciciPaymentOrderStatus.FAILURE
                                    && status.getOrderStatus() != IciciPaymentOrderStatus.EXPIRED) {
                                activity.saveCheckoutData(true);

                                activity.refreshCategoryByType(productType);
                                // Product types 4 and 8 refresh only the menus cart layout. Every
                                // other type refreshes the cart items and totals and hides the
                                // checkout bar; type 2 also refreshes the menu list.
                                if(productType == 4 || productType == 8){
                                    activity.getMenusCartSelectedLayout().refresh();
                                } else {
                                    activity.refreshCartItems();
                                    activity.getCartAmountAndCount();
                                    if (productType == 2) {
                                        activity.refreshMenuList();
                                    }
                                    activity.updateCheckoutBar(View.GONE);
                                }

                                PlaceOrderResponse placeOrderResponse = Data.getPlaceOrderResponse(productType);
                                if(placeOrderResponse != null){
                                    OrderCompletDialog orderCompletDialog;
                                    // A stored response without referral popup content gets the
                                    // plain complete dialog, otherwise the referral dialog. Their
                                    // empty callbacks mean dismissing either one triggers nothing
                                    // further.
                                    if(placeOrderResponse.getReferralPopupContent() == null){
                                        orderCompletDialog = new FreshOrderCompleteDialog(activity, new FreshOrderCompleteDialog.Callback() {
                                            @Override
                                            public void onDismiss() {

                                            }
                                        });
                                    } else{
                                        orderCompletDialog = new OrderCompleteReferralDialog(activity, new OrderCompleteReferralDialog.Callback() {
                                            @Override
                                            public void onDismiss() {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }

                                    // A failure while showing the dialog is only printed, so the
                                    // stored response below is still deleted.
                                    try {
                                        FreshCheckoutMergedFragment.showOrderCompleteDialog(placeOrderResponse, productType, activity, orderCompletDialog);
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                                // Deleted after every paid status, so a later check for this
                                // product type finds no stored response.
                                Data.deletePlaceOrderResponse(productType);
                            } else {
                                // A pending payment keeps the stored response and copies the new
                                // status into it, when a stored response exists.
                                if(status.getOrderStatus() == IciciPaymentOrderStatus.PENDING){
                                    PlaceOrderResponse placeOrderResponse = Data.getPlaceOrderResponse(productType);
                                    if(placeOrderResponse != null && placeOrderResponse.getIcici() != null) {
                                        placeOrderResponse.getIcici().setPaymentStatus(status.getOrderStatus());
                                    }
                                } else{
                                    // FAILURE and EXPIRED both discard the stored response for
                                    // this product type.
                                    Data.deletePlaceOrderResponse(productType);
                                }
                                // The listener hears only PENDING, FAILURE or EXPIRED; paid
                                // statuses are handled above without it.
                                apiCurrentStatusListener.onStatusReceived(status.getOrderStatus());
                            }

                        } else {
                            // A flag other than ACTION_COMPLETE is treated like a lost connection
                            // and offers a retry.
                            showRetryDialog(DialogErrorType.CONNECTION_LOST, activity, isMenus, apiCurrentStatusListener, productType);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    showRetryDialog(DialogErrorType.CONNECTION_LOST, activity, isMenus, apiCurrentStatusListener, productType);
                }
            };


            // The same isMenus value that chose the client id also chooses the service, so both
            // stay consistent across retries.
            if(isMenus){
                RestClient.getMenusApiService().getIciciStatus(map, callback);
            } else {
                RestClient.getFreshApiService().getIciciStatus(map, callback);
            }
        } else{
            showRetryDialog(DialogErrorType.NO_NET, activity, isMenus, apiCurrentStatusListener, productType);
        }
    }


    /**
     * Retry runs checkStatus again with the same arguments, while the negative button does
     * nothing. The last argument is true exactly when no stored response exists for productType.
     */
    public static void showRetryDialog(DialogErrorType dialogErrorType, final FreshActivity activity,
                                       final boolean isMenus, final ApiCurrentStatusListener apiCurrentStatusListener, final int productType){
        DialogPopup.showErrorDialogWithClose(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                checkStatus(activity, isMenus, apiCurrentStatusListener, productType);
            }

            @Override
            public void negativeClick(View v) {

            }
        }, Data.getPlaceOrderResponse(productType) == null);
    }


    /**
     * Told the payment status whenever a check ends in PENDING, FAILURE or EXPIRED.
     */
    public interface ApiCurrentStatusListener{
        void onStatusReceived(IciciPaymentOrderStatus iciciPaymentOrderStatus);
    }

}
