/*
 * Gson model of a chat-creation reply that adds a channel id and a nested fugu_data object,
 * holding tags and a transaction id, to the fields inherited from FeedCommonResponse.
 */
package product.clicklabs.jugnoo.retrofit;

import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;

public class CreateChatResponse extends FeedCommonResponse {

    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("fugu_data")
    private CreateChatFuguData fuguData;


    public String getChannelId() {
        return channelId;
    }

    public CreateChatFuguData getFuguData() {
        return fuguData;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing CreateChatResponse.
     */
    public class CreateChatFuguData {
        @SerializedName("tags")
        private ArrayList<String> tags;
        @SerializedName("transaction_id")
        private String transactionId;

    }
}
