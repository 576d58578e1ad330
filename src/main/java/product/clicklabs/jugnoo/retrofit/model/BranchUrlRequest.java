/*
 * Gson writes the link data and the credentials into the request body as "data", "branch_key" and
 * "branch_secret". The fields are set only through the constructor and have no getters.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Body of a link request: the link data plus the key and secret that sign it.
 */
public class BranchUrlRequest {

    @SerializedName("data")
    @Expose
    private Map<String, String> data;
    @SerializedName("branch_key")
    @Expose
    private String branchKey;
    @SerializedName("branch_secret")
    @Expose
    private String branchSecret;

    public BranchUrlRequest(Map<String, String> data, String branchKey, String branchSecret) {
        this.data = data;
        this.branchKey = branchKey;
        this.branchSecret = branchSecret;
    }
}
