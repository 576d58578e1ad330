/*
 * Parameters for opening a chat keyed by a transaction id, filled through Builder and read by
 * HippoConfig into Intent extras. The two lists start empty and are never null.
 */
package com.sydedex;

import java.util.ArrayList;

/**
 * A chat opened by the app's own transaction id: the channel is found or created on the server
 * for that id, with the given user, other members, name and tags.
 */
public class ChatByUniqueIdAttributes {
    private String transactionId;
    private String userUniqueKey;
    private String channelName;
    /**
     * The list is stored by reference, so later changes the caller makes to the passed list show
     * up here.
     */
    private ArrayList<String> otherUserUniqueKeys = new ArrayList<>();
    private ArrayList<String> tags = new ArrayList<>();

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserUniqueKey() {
        return userUniqueKey;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Never returns null, because both lists start empty and the setters ignore null. That lets
     * putStringArrayListExtra always receive a list.
     */
    public ArrayList<String> getOtherUserUniqueKeys() {
        return otherUserUniqueKeys;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public static class Builder {
        private final ChatByUniqueIdAttributes attributes = new ChatByUniqueIdAttributes();

        public Builder setTransactionId(String transactionId) {
            attributes.transactionId = transactionId;
            return this;
        }

        public Builder setUserUniqueKey(String userUniqueKey) {
            attributes.userUniqueKey = userUniqueKey;
            return this;
        }

        public Builder setChannelName(String channelName) {
            attributes.channelName = channelName;
            return this;
        }

        public Builder setOtherUserUniqueKeys(ArrayList<String> otherUserUniqueKeys) {
            // Passing null keeps the current list instead of clearing it.
            if (otherUserUniqueKeys != null) attributes.otherUserUniqueKeys = otherUserUniqueKeys;
            return this;
        }

        public Builder setTags(ArrayList<String> tags) {
            if (tags != null) attributes.tags = tags;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy.
         */
        public ChatByUniqueIdAttributes build() {
            return attributes;
        }
    }
}
