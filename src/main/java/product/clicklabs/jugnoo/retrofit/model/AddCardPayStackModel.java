/*
 * Holds the reply to a card-add request, read from the JSON keys "html" and "authorization_url".
 * Only the authorization URL has a getter.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

public class AddCardPayStackModel extends FeedCommonResponse {

    @SerializedName("html")
    private String html;

    @SerializedName("authorization_url")
    private String authorizationUrl;

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }
}
