/*
 * Sends the access token, the chosen client id and the given coordinates, plus the default params,
 * to the REST service's updateClientId call, and logs the outcome. It returns without sending
 * anything when no user is loaded, because the access token is put unconditionally. The reply body
 * is not read.
 */
package product.clicklabs.jugnoo.apis;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Tells the server which offering (client id) the user has switched to, with where the user is,
 * so that the next session opens there. Fire and forget: the answer is only logged.
 */
public class ApiUpdateClientId {

    private final String tag = ApiUpdateClientId.class.getSimpleName();

    public void updateClientId(String clientId, LatLng latLng) {
        if (Data.userData == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("client_id", clientId);
        // Coordinates go as Double.toString text, so 30.7333 is sent as "30.7333". latLng must be
        // non-null, or reading latitude throws before anything is sent.
        params.put("latitude", String.valueOf(latLng.latitude));
        params.put("longitude", String.valueOf(latLng.longitude));
        new HomeUtil().putDefaultParams(params);
        RestClient.getApiService().updateClientId(params, new Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt settleUserDebt, Response response) {
                Log.i(tag, "updateClientId " + clientId);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(tag, "updateClientId error=" + error);
            }
        });
    }
}
