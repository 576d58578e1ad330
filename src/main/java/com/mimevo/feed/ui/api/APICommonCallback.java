/*
 * Declares the hooks ApiCommon calls during one request. The defaults leave every error case to
 * ApiCommon, so only onSuccess has to be written. T is read back by reflection from the subclass's
 * declaration, so an anonymous subclass that names a concrete type gets that type parsed.
 */
package com.mimevo.feed.ui.api;

/**
 * Answers one ApiCommon call. T is the model the response JSON is parsed into.
 *
 * The boolean hooks return true when the caller has handled the case itself; false lets ApiCommon
 * show its own dialog for it.
 */
public abstract class APICommonCallback<T> {

    /** The server answered with the flag ApiCommon waits for (ACTION_COMPLETE unless set). */
    public abstract void onSuccess(T t, String message, int flag);

    /** The server answered with another flag; message is the server's message. */
    public boolean onError(T t, String message, int flag) {
        // Returning false here means ApiCommon goes on to shouldRetry, and then shows either a
        // retry dialog or a plain alert.
        return false;
    }

    /** Runs before the request is sent. */
    public void onStart() {
    }

    /** Whether the loading dialog may be shown for this call. */
    public boolean showProgress() {
        return true;
    }

    /** The raw response body, before it is parsed. */
    public void onResponse(String response) {
    }

    /** Whether an error answer offers a retry instead of a plain alert. */
    public boolean shouldRetry(T t, String message, int flag) {
        // Only asked when onError returned false. Returning true shows the server's message with a
        // retry button that sends the same call again.
        return false;
    }

    /** The device has no network, so no request was sent. */
    public boolean onNotConnected() {
        // When the device is offline, onStart is not called but onFinish still is.
        return false;
    }

    /** The request failed on the way (no answer, or an HTTP error status). */
    public boolean onFailure(Exception error) {
        return false;
    }

    /** The answer could not be read or handled. */
    public boolean onException(Exception exception) {
        return false;
    }

    /** Runs last, after every answer, failure or exception. */
    public void onFinish() {
    }
}
