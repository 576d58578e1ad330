/*
 * Wraps one string unchanged; toString returns exactly what the constructor got, null included.
 */
package com.mivevex.pay.models;

/**
 * The pay SDK's result message, sent on to the server as the "message" field (its toString).
 */
public class MessageRequest {

    private final String message;

    public MessageRequest(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
