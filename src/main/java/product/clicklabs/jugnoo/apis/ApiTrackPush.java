/*
 * Puts the campaign id, the numeric status code and, when a user is loaded, the access token into
 * a parameter map, adds the default params, and posts it through the shared REST service's
 * trackPush call. The reply body is typed SettleUserDebt but is never read. Success and failure
 * differ only in the line they log.
 */
package product.clicklabs.jugnoo.apis;

import android.content.Context;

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
 * Reports what happened to a campaign push (the "campaign_id" of a notification): received or
 * opened. Fire and forget; the answer only goes to the log.
 */
public class ApiTrackPush {

    private final String tag = ApiTrackPush.class.getSimpleName();

    public enum Status {
        RECEIVED(0),
        OPENED(1);

        /**
         * The codes are explicit, so RECEIVED is always sent as "0" and OPENED as "1", even if the
         * constants are reordered; Enum.ordinal() would shift with the order.
         */
        private final int ordinal;

        Status(int ordinal) {
            this.ordinal = ordinal;
        }

        public int getOrdinal() {
            return ordinal;
        }
    }

    public void trackPush(Context context, int campaignId, Status status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("campaign_id", String.valueOf(campaignId));
        params.put("status", String.valueOf(status.getOrdinal()));
        // Without a loaded user the report still goes out, only without access_token.
        if (Data.userData != null) {
            params.put("access_token", Data.userData.accessToken);
        }
        new HomeUtil().putDefaultParams(context, params);
        RestClient.getApiService().trackPush(params, new Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt settleUserDebt, Response response) {
                Log.i(tag, "trackPush campaign " + campaignId + " " + status);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(tag, "trackPush error=" + error);
            }
        });
    }
}
