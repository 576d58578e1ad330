// Stand-in for Firebase Cloud Messaging's message (firebase-messaging, not served):
// com.google.firebase.messaging.RemoteMessage, built with its Builder and read with getData.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    /** The message's data payload. */
    public Map<String, String> getData() {
        return data;
    }

    /**
     * The Builder ignores its destination argument, which Firebase's Builder keeps; only the
     * setData map reaches the message.
     */
    public static final class Builder {
        private final Map<String, String> data = new LinkedHashMap<>();

        /** A message to the given destination (the device token the server sends to). */
        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new LinkedHashMap<>(data));
        }
    }
}
