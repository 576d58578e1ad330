/*
 * Two feature flags, set through Builder. Both are false unless set.
 */
package com.sydedex;

/**
 * Optional chat features: starting a new chat from the channel list, and paging channels.
 */
public class AdditionalInfo {
    private boolean createNewChat;
    private boolean channelPager;

    public boolean isCreateNewChat() {
        return createNewChat;
    }

    public boolean isChannelPager() {
        return channelPager;
    }

    public static class Builder {
        private final AdditionalInfo info = new AdditionalInfo();

        public Builder hasCreateNewChat(boolean createNewChat) {
            info.createNewChat = createNewChat;
            return this;
        }

        public Builder hasChannelPager(boolean channelPager) {
            info.channelPager = channelPager;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so setter calls made after build
         * still change the returned object.
         */
        public AdditionalInfo build() {
            return info;
        }
    }
}
