/*
 * Fetches the user's wallet balance from the server and writes it into the shared user data,
 * reporting progress through a caller-supplied callback. Every public fetch method picks a
 * location and service type and then calls requestWalletBalance. That method builds the request
 * parameters, can show a loading dialog, and makes an asynchronous Retrofit call. On a successful
 * response the raw body is parsed as JSON, and a completion flag triggers updates to balances, the
 * UPI handle, payment mode configs and a saved check time. Error dialogs appear only when the
 * loader was requested, and their buttons call back into the callback.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ApiFetchWalletBalance {

    private final String tag = ApiFetchWalletBalance.class.getSimpleName();
    /**
     * Used without a null check on every response, so callers must supply a non-null callback.
     */
    private ApiFetchWalletBalance.Callback callback;
    private Activity activity;

    public ApiFetchWalletBalance(Activity activity, final Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }


    /**
     * Uses the shared search location when there is one; otherwise it passes null so the request
     * falls back to the previous coordinates. Always uses the normal service type and the primary
     * client id.
     */
    public void fetchBalance(boolean progressDialog) {
        if (Data.autoData != null && Data.autoData.getSearchLatLng() != null)
            fetchBalanceWith(progressDialog, false, Data.autoData.getSearchLatLng(), ServiceTypeValue.NORMAL.getType());
        else fetchBalanceWith(progressDialog, false, null, ServiceTypeValue.NORMAL.getType());
    }

    /**
     * Chooses the location the same way as fetchBalance but sends the given vehicle type, which
     * reaches the server only for shuttle or car rental.
     */
    public void fetchBalanceOfType(boolean progressDialog, int vType) {
        if (Data.autoData != null && Data.autoData.getSearchLatLng() != null)
            fetchBalanceWith(progressDialog, false, Data.autoData.getSearchLatLng(), vType);
        else fetchBalanceWith(progressDialog, false, null, vType);
    }

    /**
     * A null latLng is allowed; the request then uses Data.previousLatitude and
     * Data.previousLongitude.
     */
    public void fetchBalanceAt(boolean progressDialog, LatLng latLng) {
        fetchBalanceWith(progressDialog, false, latLng, ServiceTypeValue.NORMAL.getType());
    }

    public void fetchBalanceWith(boolean progressDialog, boolean isAlternateClientId, LatLng latLng, int vType) {
        requestWalletBalance(progressDialog, isAlternateClientId, latLng, vType, null);
    }

    /**
     * When the device is offline no request is sent and no callback method runs; only the
     * no-network dialog can appear, and only if showLoader is true.
     */
    public void requestWalletBalance(final boolean showLoader, final boolean useAlternateClient, LatLng latLng, int vType, final Function0<Void> onBalanceSync) {
        try {
            if (MyApplication.getInstance().isOnline()) {
                ProgressDialog dialog = null;
                if (showLoader) {
                    dialog = DialogPopup.createLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));
                }
                HashMap<String, String> params = new HashMap<>();
                // Data.userData must be set here; if it is null the exception is caught by the
                // outer catch, and nothing is sent or reported to the callback.
                params.put("access_token", Data.userData.accessToken);
                params.put("client_id", (useAlternateClient ? Config.getAlternateClientId() : Config.getClientId(activity)));
                params.put("is_access_token_new", "1");
                // For example, a null latLng sends Data.previousLatitude as the latitude.
                params.put("latitude", String.valueOf(latLng == null ? Data.previousLatitude : latLng.latitude));
                params.put("longitude", String.valueOf(latLng == null ? Data.previousLongitude : latLng.longitude));
                // ride_type is added only for shuttle and car rental, so a normal request leaves
                // it out entirely.
                if (vType == ServiceTypeValue.SHUTTLE.getType() || vType == ServiceTypeValue.CAR_RENTAL.getType())
                    params.put("ride_type", String.valueOf(vType));
                System.currentTimeMillis();
                new HomeUtil().putDefaultParams(params);
                final ProgressDialog finalDialog = dialog;
                RestClient.getApiService().fetchWalletBalance(params, new retrofit.Callback<SettleUserDebt>() {
                    @Override
                    public void success(SettleUserDebt commonKeysResponse, Response response) {
                        // Reads the raw body bytes instead of the parsed SettleUserDebt, so the
                        // body must be a TypedByteArray.
                        String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                        try {
                            JSONObject jObj = new JSONObject(responseStr);
                            // If the user data was cleared while the call was running, the updates
                            // are skipped but onSuccess is still called.
                            if (Data.userData != null) {
                                // A response with no flag defaults to ACTION_COMPLETE and is
                                // handled as a success.
                                int flag = jObj.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal());
                                String error = JSONParser.getServerMessage(jObj);
                                if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                    Data.userData.updateBalancesFromJson(jObj, true);
                                    if (jObj.has("upi_handle")) {
                                        Data.userData.setUpiHandle(jObj.getString("upi_handle"));
                                    }
                                    MyApplication.getInstance().getWalletCore().parsePaymentModeConfigs(jObj);
                                    // The last-check time is saved only after a completed update.
                                    Prefs.with(activity).save("checkBalanceLastTime", System.currentTimeMillis());
                                    if (onBalanceSync != null)
                                        onBalanceSync.invoke();
                                } else {
                                    if (showLoader)
                                        DialogPopup.showSimpleAlert(activity, "", error);
                                }
                            }
                            // Runs for non-complete flags as well; it is skipped only when parsing
                            // or updating throws.
                            callback.onSuccess();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            if (showLoader)
                                showErrorDialog(DialogErrorType.SERVER_ERROR);
                        }
                        // Kept in its own try so that a dismiss failure cannot stop onFinish from
                        // running.
                        try {
                            if (showLoader && finalDialog != null)
                                finalDialog.dismiss();
                        } catch (Exception e) {
                        }
                        // onFinish runs after every success response, but the failure path never
                        // calls it.
                        callback.onFinish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        try {
                            if (showLoader && finalDialog != null)
                                finalDialog.dismiss();
                        } catch (Exception e) {
                        }
                        // Like the other error dialogs, this is shown only when the caller asked
                        // for a loader.
                        if (showLoader)
                            showErrorDialog(DialogErrorType.CONNECTION_LOST);
                        callback.onFailure();
                    }
                });
            } else {
                if (showLoader)
                    showErrorDialog(DialogErrorType.NO_NET);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showErrorDialog(final DialogErrorType dialogErrorType) {
        // Dialog buttons are forwarded to the callback crosswise
        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                callback.onSecondButton(v);
            }

            @Override
            public void negativeClick(View v) {
                callback.onFirstButton(v);
            }
        });
    }


    /**
     * onSuccess and onFinish come only from a received response, and onFailure only from a network
     * failure. The two button methods fire only from error dialogs, which appear only when
     * showLoader was true.
     */
    public interface Callback {

        void onSuccess();

        void onFailure();

        void onFinish();

        void onFirstButton(View v);

        void onSecondButton(View v);
    }
}
