/*
 * Shows and extends the chat of one engagement. onCreate reads the engagement id from the intent,
 * wires the send button and asks fetch_chat for the history. That request and every post_chat
 * answer go to the single chatCallback, which redraws the list from the full history in the
 * answer. chatParams builds the body each request needs.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.FetchChatResponse;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Chat with the driver of a ride (or delivery): loads the conversation of the engagement with
 * fetch_chat, sends typed messages with post_chat and shows the history each answer carries.
 * A "chat_close" broadcast or preference closes it (BaseFragmentActivity).
 */
public class ChatActivity extends BaseFragmentActivity {

    public static final String KEY_NAME = "driver_name";
    public static final String KEY_PHONE = "driver_phone_no";
    public static final String KEY_ENGAGEMENT_ID = "engagement_id";

    /**
     * Taken from KEY_ENGAGEMENT_ID, else from the "key_delivery_id" extra; it may be null, which
     * chatParams sends as an empty id.
     */
    private String engagementId;
    private LinearLayout llChatMessages;
    private EditText etChatMessage;

    public static Intent newIntent(Context context, String name, String phone, String engagementId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_ENGAGEMENT_ID, engagementId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Intent intent = getIntent();
        String name = intent.getStringExtra(KEY_NAME);
        // hasExtra picks the key, so an intent that has KEY_ENGAGEMENT_ID set to null still yields
        // null rather than the delivery id.
        engagementId = intent.hasExtra(KEY_ENGAGEMENT_ID) ? intent.getStringExtra(KEY_ENGAGEMENT_ID)
                : intent.getStringExtra("key_delivery_id");
        ((TextView) findViewById(R.id.tvChatTitle)).setText(getString(R.string.chat_with_driver, name == null ? "" : name));
        llChatMessages = findViewById(R.id.llChatMessages);
        etChatMessage = findViewById(R.id.etChatMessage);
        findViewById(R.id.bChatSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a message of only spaces sends nothing.
                final String message = etChatMessage.getText().toString().trim();
                if (!TextUtils.isEmpty(message)) {
                    HashMap<String, String> params = chatParams();
                    params.put("message", message);
                    // The box is cleared before the answer arrives, so the user can keep typing
                    // while the message is sent.
                    etChatMessage.setText("");
                    RestClient.getChatApiService().postChat(params, new Callback<FetchChatResponse>() {
                        @Override
                        public void success(FetchChatResponse response, Response raw) {
                            chatCallback.success(response, raw);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            chatCallback.failure(error);
                            // A failed message is put back only when the box is still empty, so
                            // text typed in the meantime is never overwritten; the cursor then
                            // goes to its end.
                            if (!isFinishing() && etChatMessage.getText().length() == 0) {
                                etChatMessage.setText(message);
                                etChatMessage.setSelection(message.length());
                            }
                        }
                    });
                }
            }
        });
        RestClient.getChatApiService().fetchChat(chatParams(), chatCallback);
    }

    /**
     * A new map on each call, because the send path adds "message" to the map it gets.
     */
    private HashMap<String, String> chatParams() {
        HashMap<String, String> params = new HashMap<>();
        if (Data.userData != null) {
            // No access_token is sent when no user is logged in.
            params.put("access_token", Data.userData.accessToken);
        }
        params.put("engagement_id", engagementId == null ? "" : engagementId);
        return params;
    }

    /**
     * This is a field initializer, so it exists before onCreate uses it, even though it is
     * declared further down.
     */
    private final Callback<FetchChatResponse> chatCallback = new Callback<FetchChatResponse>() {
        @Override
        public void success(FetchChatResponse response, Response raw) {
            // A null answer or history leaves the shown chat as it is, and nothing is drawn on a
            // screen that is closing.
            if (response == null || response.getChatHistory() == null || isFinishing()) {
                return;
            }
            // Each answer carries the whole history, so the list is rebuilt from scratch rather
            // than appended to.
            llChatMessages.removeAllViews();
            for (FetchChatResponse.ChatHistory chat : response.getChatHistory()) {
                TextView tv = new TextView(ChatActivity.this);
                tv.setText(chat.getMessage());
                // isSender is an Integer, and only a value of 1 counts as the user's own message,
                // which is aligned to the end. Null or any other value aligns to the start.
                boolean mine = chat.getIsSender() != null && chat.getIsSender() == 1;
                tv.setTextAlignment(mine ? View.TEXT_ALIGNMENT_VIEW_END : View.TEXT_ALIGNMENT_VIEW_START);
                llChatMessages.addView(tv);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            error.printStackTrace();
        }
    };
}
