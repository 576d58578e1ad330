package com.sydedex.encription.jsevaluator.interfaces;

/**
 * Interface wrapper over handler.
 */
public interface HandlerWrapperInterface {

    /**
     * Posts the runnable for execution
     * @param runnable object to be queued
     */
    void post(Runnable runnable);

}
