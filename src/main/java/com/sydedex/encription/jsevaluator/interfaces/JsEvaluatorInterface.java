package com.sydedex.encription.jsevaluator.interfaces;

import com.sydedex.encription.JsCallback;

/**
 * Runs a JavaScript function by name and hands its result back through a JsCallback.
 */
public interface JsEvaluatorInterface {
    /**
     * Interface which takes the jsfunction to be evaluated and passes the result to jscallback
     * @param functionString string that is to be evaluated
     * @param jsCallback jscallback result is called when result is returned from javascript code
     * @param jsFunctionName function to be called
     * @param params parameters passed to the javascript function
     */
    void evaluate(String functionString, final JsCallback jsCallback, String jsFunctionName, Object... params);
}
