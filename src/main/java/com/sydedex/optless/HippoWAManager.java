/*
 * Runs a browser login round trip through one shared instance. openUrl stores the URL and the
 * callback and opens the URL in another app. When the app is reopened through its link, onRedirect
 * checks the link's session id against CommonData and asks the server for the user details. It
 * then answers the stored callback. openUrl must run first, because onRedirect does nothing
 * without a stored callback.
 */
package com.sydedex.optless;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydedex.database.CommonData;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonParams;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;

/**
 * Opens the WhatsApp login page and keeps the caller's callback for the answer that comes back
 * through the app's redirect link.
 */
public class HippoWAManager {
    private static HippoWAManager instance;

    /** The login page last opened. */
    public String loginUrl;
    private NotpUserDetailCallback callback;

    public static HippoWAManager getInstance() {
        if (instance == null) {
            instance = new HippoWAManager();
        }
        return instance;
    }

    public void openUrl(Context context, String url, NotpUserDetailCallback callback) {
        this.loginUrl = url;
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK allows starting the viewer from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The login page sent the user back to the app (its redirect link): the WhatsApp details of the
     * session the user confirmed go to the callback kept by openUrl.
     */
    public void onRedirect(final Uri redirect) {
        // Copied to a local, so the network answer goes to the callback that was current at
        // redirect time, even if a later openUrl replaces the field.
        final NotpUserDetailCallback answerTo = callback;
        if (answerTo == null) {
            return;
        }
        String sessionId = redirect.getQueryParameter("session_id");
        // A link naming a different session is ignored and the callback gets no answer; a link
        // with no session_id falls back to the stored session id.
        if (sessionId != null && !sessionId.equals(CommonData.getSessionId())) {
            return;
        }
        CommonParams params = new CommonParams.Builder()
                .add("session_id", sessionId == null ? CommonData.getSessionId() : sessionId).build();
        RestClient.getApiInterface().getUserDetail(params.getMap()).enqueue(new ResponseResolver<NotpUserDetailResponse>() {
            @Override
            public void success(NotpUserDetailResponse response) {
                // A 2xx answer without data is passed to onFailure with the server's message.
                if (response.getData() == null) {
                    answerTo.onFailure(response.getMessage());
                    return;
                }
                // The full redirect link travels back to the caller along with the details.
                response.getData().setRedirectUrl(redirect.toString());
                answerTo.onSuccess(response.getData());
            }

            @Override
            public void failure(APIError error) {
                answerTo.onFailure(error.getMessage());
            }
        });
    }
}
