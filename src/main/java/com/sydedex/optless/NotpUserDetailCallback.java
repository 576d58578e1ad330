/*
 * Receives either a NotpResponse on success or an error message.
 */
package com.sydedex.optless;

public interface NotpUserDetailCallback {
    void onSuccess(NotpResponse notpUserDetail);
    void onFailure(String message);
}
