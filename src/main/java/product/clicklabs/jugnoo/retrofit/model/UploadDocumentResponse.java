/*
 * Extends FeedCommonResponse with an integer status read from the status key, left at 0 when the
 * key is missing.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

public class UploadDocumentResponse extends FeedCommonResponse{
    @Expose
    @SerializedName("status")
    int status;

    public int getStatus() {
        return status;
    }
}
