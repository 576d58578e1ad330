/*
 * A lazily created single instance holds a public, mutable baseUrl that callers set and read
 * directly.
 */
package com.sydedex.optless;

/**
 * Holds the base URL of the WhatsApp login server, taken from the first login page.
 */
public class ApiManager {
    private static ApiManager instance;

    public String baseUrl;

    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }
}
