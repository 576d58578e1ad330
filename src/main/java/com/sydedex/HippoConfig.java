/*
 * Process-wide singleton that initHippoConfig fills from HippoConfigAttributes. It stores the
 * application context, persists the app key and colours through CommonData, and starts an
 * asynchronous user registration whose response saves the user details. The open and call methods
 * build Intents for FuguChatActivity and do not depend on registration having finished.
 * clearHippoData wipes CommonData and the in-memory key and user. Because CommonData.init runs
 * before any save, initHippoConfig or clearHippoData should be called before the other methods.
 */
package com.sydedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.sydedex.activity.FuguChatActivity;
import com.sydedex.database.CommonData;
import com.sydedex.model.FuguPutUserDetailsResponse;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonParams;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;
import com.sydedex.service.AppLifecycleListener;
import com.sydedex.utils.HippoLog;

import java.util.ArrayList;

/**
 * Entry point of the support chat SDK: initHippoConfig keeps the app key and colours and registers
 * the app user with the chat server; the open calls start the chat screen.
 */
public class HippoConfig {

    private static final String TAG = HippoConfig.class.getSimpleName();

    /**
     * A global switch, overwritten by every initHippoConfig call from the attributes' showLog
     * flag.
     */
    public static boolean DEBUG = false;

    /**
     * Largest file, in bytes, that may be attached to a ticket or chat (10 MB).
     */
    private static final long MAX_SIZE = 10485760L;

    private static HippoConfig instance;

    private Context context;
    private String appKey;
    private String appType;
    private String provider;
    private CaptureUserData captureUserData;
    private boolean lifecycleWatched;

    /**
     * Lazily creates the single instance. The lock makes concurrent first calls share one object.
     */
    public static synchronized HippoConfig getInstance() {
        if (instance == null) {
            instance = new HippoConfig();
        }
        return instance;
    }

    public static HippoConfig initHippoConfig(Activity activity, HippoConfigAttributes attributes) {
        HippoConfig config = getInstance();
        // The application context is kept instead of the activity, so the singleton does not hold
        // a reference to a finished activity.
        config.context = activity.getApplicationContext();
        CommonData.init(config.context);
        // The flag makes repeated initHippoConfig calls register only one lifecycle observer for
        // the whole process.
        if (!config.lifecycleWatched) {
            // The app's going to the background ends an open promotion session (AppLifecycleListener).
            config.lifecycleWatched = true;
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener(config.context));
        }
        DEBUG = attributes.isShowLog();
        config.appKey = attributes.getAppKey();
        config.appType = attributes.getAppType();
        config.provider = attributes.getProvider();
        config.captureUserData = attributes.getCaptureUserData();
        // Saving the key lets getAppKey fall back to the stored value when the in-memory field is
        // empty, for example after clearHippoData has nulled it.
        CommonData.saveAppKey(attributes.getAppKey());
        // A null colour config leaves whatever colours were saved earlier in place.
        if (attributes.getColorConfig() != null) {
            CommonData.saveColorConfig(attributes.getColorConfig());
        }
        // Sends the registration and returns before the server answers. The userId on the caller's
        // CaptureUserData stays null until success runs.
        config.putUserDetails(attributes.getDeviceToken());
        return config;
    }

    /**
     * Forgets the registered user and everything saved for the chat (on logout).
     */
    public static void clearHippoData(Activity activity) {
        // CommonData is initialised here too, so clearing works even when initHippoConfig has not
        // run in this process.
        CommonData.init(activity);
        CommonData.clearData();
        HippoConfig config = getInstance();
        // Only the key and the user are dropped. Context, app type, provider and the lifecycle
        // observer stay as they were.
        config.appKey = null;
        config.captureUserData = null;
    }

    /**
     * Builds the form map for the registration call. A null device token is sent as an empty
     * string, and user fields are added only when a CaptureUserData was given.
     */
    private void putUserDetails(String deviceToken) {
        CommonParams.Builder params = new CommonParams.Builder()
                .add("app_secret_key", appKey)
                .add("app_type", appType)
                .add("device_type", 1)
                .add("device_token", deviceToken == null ? "" : deviceToken)
                .add("device_details", CommonData.deviceDetails(context));
        if (captureUserData != null) {
            params.add("user_unique_key", captureUserData.getUserUniqueKey())
                    .add("full_name", captureUserData.getFullName())
                    .add("email", captureUserData.getEmail())
                    .add("phone_number", captureUserData.getPhoneNumber())
                    .add("city", captureUserData.getCity())
                    .add("latitude", captureUserData.getLatitude())
                    .add("longitude", captureUserData.getLongitude());
        }
        RestClient.getApiInterface().putUserDetails(params.build().getMap())
                .enqueue(new ResponseResolver<FuguPutUserDetailsResponse>() {
                    @Override
                    public void success(FuguPutUserDetailsResponse response) {
                        CommonData.saveUserDetails(response);
                        // The captureUserData field is read when the response arrives, so if
                        // clearHippoData has nulled it in the meantime, no user id is set.
                        if (captureUserData != null && response.getData() != null) {
                            captureUserData.setUserId(response.getData().getUserId());
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        // Failure is only logged. Nothing is retried, and no saved state changes.
                        HippoLog.e(TAG, "putUserDetails: " + error.getMessage());
                    }
                });
    }

    public String getAppKey() {
        // Returns the in-memory key, or the key stored in CommonData when the field is null or
        // empty.
        return TextUtils.isEmpty(appKey) ? CommonData.getAppKey() : appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getProvider() {
        return provider;
    }

    public static long getMaxSize() {
        return MAX_SIZE;
    }

    /**
     * Opens the chat of an existing channel.
     */
    public void openChat(Activity activity, Long channelId) {
        Intent intent = new Intent(activity, FuguChatActivity.class);
        // channelId is stored as a Long extra, and a null channelId is stored as null.
        intent.putExtra(FuguChatActivity.EXTRA_CHANNEL_ID, channelId);
        activity.startActivity(intent);
    }

    /**
     * Opens the chat of the channel the server keeps for the app's transaction id, creating it on
     * first use.
     */
    public void openChatByUniqueId(Activity activity, ChatByUniqueIdAttributes attributes) {
        activity.startActivity(chatByUniqueIdIntent(activity, attributes));
    }

    private Intent chatByUniqueIdIntent(Activity activity, ChatByUniqueIdAttributes attributes) {
        Intent intent = new Intent(activity, FuguChatActivity.class);
        intent.putExtra(FuguChatActivity.EXTRA_TRANSACTION_ID, attributes.getTransactionId());
        intent.putExtra(FuguChatActivity.EXTRA_USER_UNIQUE_KEY, attributes.getUserUniqueKey());
        intent.putExtra(FuguChatActivity.EXTRA_CHANNEL_NAME, attributes.getChannelName());
        // The attributes' lists are never null, so both list extras always hold a list, possibly
        // an empty one.
        intent.putStringArrayListExtra(FuguChatActivity.EXTRA_OTHER_USERS, attributes.getOtherUserUniqueKeys());
        intent.putStringArrayListExtra(FuguChatActivity.EXTRA_TAGS, attributes.getTags());
        return intent;
    }

    /**
     * Starts an audio or video call with the given users: the call's conversation, kept under the
     * call's transaction id, is opened with the call type, the caller's phone and image and the
     * extra data.
     */
    public void startCall(Activity activity, String callType, String transactionId, String userUniqueKey,
                          String name, ArrayList<String> userIds, String extra, String phone, String image) {
        // No tags are set, so the call's chat carries an empty tag list. A null userIds leaves the
        // other-members list empty.
        ChatByUniqueIdAttributes attributes = new ChatByUniqueIdAttributes.Builder()
                .setTransactionId(transactionId)
                .setUserUniqueKey(userUniqueKey)
                .setChannelName(name)
                .setOtherUserUniqueKeys(userIds)
                .build();
        // The call reuses the unique-id chat Intent and adds four call extras on top of it.
        Intent intent = chatByUniqueIdIntent(activity, attributes);
        intent.putExtra(FuguChatActivity.EXTRA_CALL_TYPE, callType);
        intent.putExtra(FuguChatActivity.EXTRA_CALL_EXTRA, extra);
        intent.putExtra(FuguChatActivity.EXTRA_CALLER_PHONE, phone);
        intent.putExtra(FuguChatActivity.EXTRA_CALLER_IMAGE, image);
        activity.startActivity(intent);
    }
}
