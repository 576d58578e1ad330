/*
 * Represents a chat reply and is used by both ChatApiService calls: the message history, a status
 * code and a list of suggestion strings. Both lists are given empty initial values. ChatHistory is
 * static and has setters, so code can also build a history entry locally. Suggestion exposes only
 * its text.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;
import java.util.List;

public class FetchChatResponse extends FeedCommonResponse {

    @Expose
    @SerializedName("chat_history")
    private List<ChatHistory> chatHistory = new ArrayList<ChatHistory>();

    /**
     * Boxed, so it is null when the reply omits it; no getter exposes it.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("suggestions")
    private List<Suggestion> suggestions = new ArrayList<Suggestion>();


    public List<ChatHistory> getChatHistory() {
        return chatHistory;
    }

    public List<Suggestion> getSuggestions() {
        return suggestions;
    }


    public class Suggestion {
        @Expose
        @SerializedName("suggestion_id")
        private Integer suggestionId;

        @Expose
        @SerializedName("suggestion")
        private String suggestion;

        public String getSuggestion() {
            return suggestion;
        }

    }

    public static class ChatHistory {

        @Expose
        @SerializedName("chat_history_id")
        private Integer chatHistoryId;

        @Expose
        @SerializedName("message")
        private String message;

        @Expose
        @SerializedName("created_at")
        private String createdAt;

        /**
         * An Integer rather than a boolean, read through getIsSender; callers must allow for null.
         */
        @Expose
        @SerializedName("is_sender")
        private Integer isSender;

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getIsSender() {
            return isSender;
        }

        public String getMessage() {
            return message;
        }

        public void setChatHistoryId(Integer chatHistoryId) {
            this.chatHistoryId = chatHistoryId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setIsSender(Integer isSender) {
            this.isSender = isSender;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
}
