/*
 * Adds the token to the common answer fields inherited from FeedCommonResponse. Gson fills it from
 * "token", and it stays null when the answer has none.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

/**
 * Answer of the operator-token call (EnterOperatorActivity): the token the passcode is traded for.
 */
public class GetOperatorTokenResponse extends FeedCommonResponse {

    @Expose
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
