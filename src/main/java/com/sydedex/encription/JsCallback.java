package com.sydedex.encription;

/**
 * Receives the result of a JavaScript function run by a JsEvaluatorInterface.
 */
public interface JsCallback {
    /**
     * Called with the string the JavaScript function returned.
     */
    void onResult(String value);
}
