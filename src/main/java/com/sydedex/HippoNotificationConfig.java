package com.sydedex;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sydedex.activity.ChannelActivity;
import com.sydedex.activity.FuguChatActivity;

import java.util.Map;

/**
 * Opens the chat a support push is about: the push's channel when it names one, otherwise the
 * channel list.
 */
public class HippoNotificationConfig {

    public static void handleHippoPushNotification(Context context, Map<String, String> pushData) {
        String channelId = pushData.get("channel_id");
        Intent intent;
        if (!TextUtils.isEmpty(channelId) && TextUtils.isDigitsOnly(channelId)) {
            intent = new Intent(context, FuguChatActivity.class);
            intent.putExtra(FuguChatActivity.EXTRA_CHANNEL_ID, Long.valueOf(channelId));
        } else {
            intent = new Intent(context, ChannelActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
