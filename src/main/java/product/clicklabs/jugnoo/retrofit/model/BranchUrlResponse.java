/*
 * Gson fills url from the answer's "url" field, and url stays null when the answer lacks that
 * field.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The generated link.
 */
public class BranchUrlResponse {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
