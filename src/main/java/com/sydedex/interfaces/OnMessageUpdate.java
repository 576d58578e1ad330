/*
 * Callback pair signalling when a message update begins and when it ends.
 */
package com.sydedex.interfaces;

public interface OnMessageUpdate {
    void onUpdateStart() ;
    void onUpdateEnd() ;
}
