package com.sydedex.optless;

import androidx.annotation.NonNull;

public class SchemeHostMetaInfo {
    private final String host;
    private final String scheme;

    public SchemeHostMetaInfo(@NonNull String scheme, @NonNull String host) {
        this.scheme = scheme;
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public String getScheme() {
        return scheme;
    }
}
