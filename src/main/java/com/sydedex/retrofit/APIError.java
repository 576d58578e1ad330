/*
 * An immutable pair of an int status and a message string, built by ResponseResolver's failure
 * paths and read through getters.
 */
package com.sydedex.retrofit;

/**
 * A failed chat server call: the HTTP status (0 when no answer came) and the server's message.
 */
public class APIError {
    private final int statusCode;
    private final String message;

    public APIError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
