/*
 * Gson model of a response carrying a redirect URL, a customer id and an access token; only the
 * redirect URL has a getter, and it returns null when the key is absent.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class YeloUserData {

    @Expose
    @SerializedName("redirect_url")
    private String redirectUrl;

    @Expose
    @SerializedName("customer_id")
    private Integer customerId;

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    public final String getRedirectUrl() {
        return redirectUrl;
    }




}
