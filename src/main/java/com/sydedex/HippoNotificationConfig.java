/*
 * Handles a push payload in two steps. It first starts either the chat for a numeric channel_id or
 * the channel list, then records the payload for the advance-spec report. The whole payload,
 * serialised as JSON, is saved with the current time and also handed to AdvanceSpecService.
 */
package com.sydedex;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sydedex.activity.ChannelActivity;
import com.sydedex.activity.FuguChatActivity;
import com.sydedex.database.CommonData;
import com.sydedex.model.AdvanceSpecInfoModel;
import com.sydedex.service.AdvanceSpecService;

import org.json.JSONObject;

import java.util.Map;

/**
 * Opens the chat a support push is about: the push's channel when it names one, otherwise the
 * channel list. Opening it starts the push's session for the advance-spec report: the server is
 * told the app was opened through the push, and the session's length is reported when the app
 * goes to the background (AppLifecycleListener).
 */
public class HippoNotificationConfig {

    public static void handleHippoPushNotification(Context context, Map<String, String> pushData) {
        String channelId = pushData.get("channel_id");
        Intent intent;
        // A missing, empty or non-numeric channel_id opens the channel list. A digit string too
        // long for a long makes Long.valueOf throw.
        if (!TextUtils.isEmpty(channelId) && TextUtils.isDigitsOnly(channelId)) {
            intent = new Intent(context, FuguChatActivity.class);
            intent.putExtra(FuguChatActivity.EXTRA_CHANNEL_ID, Long.valueOf(channelId));
        } else {
            intent = new Intent(context, ChannelActivity.class);
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and a push handler usually has no Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Every entry of the map becomes a string field of one JSON object, so the saved copy and
        // the service extra hold the same text.
        String message = new JSONObject(pushData).toString();
        // The timestamp is taken when the push is handled, which serves as the start time of the
        // session.
        CommonData.saveAdvanceSpecData(new AdvanceSpecInfoModel(System.currentTimeMillis(), message));
        context.startService(new Intent(context, AdvanceSpecService.class).putExtra("messageJson", message)
                .putExtra("isSeenStatus", true));
    }
}
