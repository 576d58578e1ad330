/*
 * Collects request fields into a HashMap. The Builder owns the map while fields are added. build
 * hands that same map to CommonParams, and getMap returns it to be used as Retrofit's field map.
 */
package com.sydedex.retrofit;

import java.util.HashMap;

/**
 * Request fields for the chat server, built through Builder.
 */
public class CommonParams {
    private final HashMap<String, Object> map;

    private CommonParams(Builder builder) {
        // The map is shared, not copied, so adding through the same Builder after build also
        // changes these params.
        this.map = builder.map;
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public static class Builder {
        private final HashMap<String, Object> map = new HashMap<>();

        /**
         * Adds a field; a null value is left out, since a form field cannot carry null.
         */
        public Builder add(String key, Object value) {
            if (value != null) {
                map.put(key, value);
            }
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }
}
