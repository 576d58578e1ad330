package com.sydedex.encription.jsevaluator.interfaces;

/**
 * Interface called to pass result from javascript to java code.
 */
public interface CallJavaResultInterface {
    /**
     * Receives the string produced by JavaScript together with the id of the window that produced
     * it.
     */
    void onResult(String resultString, Integer currentWindowId);
}
