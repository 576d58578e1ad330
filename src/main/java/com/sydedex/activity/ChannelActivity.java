/*
 * Lists the signed-in user's support channels in a RecyclerView built in code and opens
 * FuguChatActivity for the one tapped. onResume posts a conversations request with the app key
 * and, when CommonData holds user details, the stored en_user_id. On success the whole channels
 * list is replaced and redrawn, so each return to the screen shows fresh data. A failed request
 * leaves the previous list on screen. The adapter reads the activity's channels list directly, so
 * every change to it must be followed by a notify call.
 */
package com.sydedex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.HippoConfig;
import com.sydedex.database.CommonData;
import com.sydedex.model.ConversationResponse;
import com.sydedex.model.FuguPutUserDetailsResponse;
import com.sydedex.model.labelResponse.LabelData;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonParams;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;

import java.util.ArrayList;

/**
 * The user's support channels, each with its label and last message; a tap opens its chat. The
 * list is fetched again whenever the screen comes back to the front.
 */
public class ChannelActivity extends FuguBaseActivity {

    /**
     * Shared with ChannelAdapter, which binds straight from it. The list object is never replaced,
     * only cleared and refilled.
     */
    private final ArrayList<LabelData> channels = new ArrayList<>();
    private RecyclerView channelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen has no layout file; the list is the whole content view.
        channelList = new RecyclerView(this);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        channelList.setAdapter(new ChannelAdapter());
        setContentView(channelList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built fresh on every resume, so user details stored while another screen was in front
        // are picked up. Without stored details the request goes without en_user_id.
        CommonParams.Builder params = new CommonParams.Builder()
                .add("app_secret_key", HippoConfig.getInstance().getAppKey());
        FuguPutUserDetailsResponse details = CommonData.getUserDetails();
        if (details != null && details.getData() != null) {
            params.add("en_user_id", details.getData().getEn_user_id());
        }
        RestClient.getApiInterface().getConversations(params.build().getMap())
                .enqueue(new ResponseResolver<ConversationResponse>(this, false, true) {
                    @Override
                    public void success(ConversationResponse response) {
                        // Cleared before refilling, so a null data field yields an empty list
                        // instead of keeping the old channels.
                        channels.clear();
                        if (response.getData() != null) {
                            channels.addAll(response.getData());
                        }
                        channelList.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 32, 32, 32);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LabelData channel = channels.get(position);
            // The last message is the final entry of the channel's messages. An empty list gives
            // "", and the row then shows the label alone. For example, label "Orders" with last
            // message "Hi" shows "Orders\nHi".
            String last = channel.getMessages().isEmpty() ? ""
                    : channel.getMessages().get(channel.getMessages().size() - 1).getMessage();
            ((TextView) holder.itemView).setText(TextUtils.isEmpty(last) ? channel.getLabel()
                    : channel.getLabel() + "\n" + last);
            // Reads the position at tap time through getAdapterPosition, since the list may have
            // been refilled after this row was bound.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(ChannelActivity.this, FuguChatActivity.class);
                intent.putExtra(FuguChatActivity.EXTRA_CHANNEL_ID, channels.get(holder.getAdapterPosition()).getChannelId());
                intent.putExtra(FuguChatActivity.EXTRA_CHANNEL_NAME, channels.get(holder.getAdapterPosition()).getLabel());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
