/*
 * Runs the screen of one chat channel, built in code: a title row with a shared-media button, the
 * message list, and a text box with a send button. onCreate decides the channel. A positive id
 * extra loads its messages; otherwise a transaction id extra asks the server to create or find the
 * conversation. Both responses go through showChannel, which fixes channelId and replaces the
 * message list. Every request starts from params, so it carries channel_id only once channelId is
 * positive. Sending, editing and deleting all end by refetching or patching the same messages list
 * the adapter reads.
 */
package com.sydedex.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sydedex.HippoConfig;
import com.sydedex.R;
import com.sydedex.constant.FuguAppConstant;
import com.sydedex.database.CommonData;
import com.sydedex.fragment.BottomSheetMsgFragment;
import com.sydedex.model.FuguPutUserDetailsResponse;
import com.sydedex.model.Image;
import com.sydedex.model.Message;
import com.sydedex.model.labelResponse.GetLabelMessageResponse;
import com.sydedex.model.labelResponse.LabelData;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonParams;
import com.sydedex.retrofit.CommonResponse;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;
import com.sydedex.utils.filepicker.Util;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The chat of one support channel: its messages, a box to send or edit a text, and, on a long
 * press, the message sheet (copy, edit, delete, download). The channel is given by id, or found
 * or created on the server for the app's transaction id.
 */
public class FuguChatActivity extends FuguBaseActivity {

    /**
     * Keys of the intent extras this screen reads; callers use them to pass a channel, or the data
     * for creating one.
     */
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_TRANSACTION_ID = "transaction_id";
    public static final String EXTRA_USER_UNIQUE_KEY = "user_unique_key";
    public static final String EXTRA_CHANNEL_NAME = "channel_name";
    public static final String EXTRA_OTHER_USERS = "other_user_unique_key";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_CALL_TYPE = "call_type";
    public static final String EXTRA_CALL_EXTRA = "call_extra";
    public static final String EXTRA_CALLER_PHONE = "caller_phone";
    public static final String EXTRA_CALLER_IMAGE = "caller_image";

    /**
     * The adapter's data. showChannel replaces it whole and deleteMessage shrinks it, so positions
     * kept elsewhere, such as editingPosition or a sheet's position, can go stale.
     */
    private final ArrayList<Message> messages = new ArrayList<>();
    /**
     * -1, or any value not above zero, means no channel yet. Sending and opening shared media do
     * nothing until the extra or a server response gives a positive id.
     */
    private long channelId = -1;
    private TextView titleView;
    private EditText messageBox;
    private RecyclerView messageList;
    /**
     * True while a message sheet opened by a long press may still be showing; the sheet actions
     * below reset it.
     */
    private boolean longClicked;
    /**
     * Index into messages of the message being edited, or -1 when the next send posts a new
     * message.
     */
    private int editingPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleRow = new LinearLayout(this);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setPadding(32, 32, 32, 32);
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button media = new Button(this);
        media.setText(R.string.shared_media);
        media.setOnClickListener(v -> openSharedMedia());
        titleRow.addView(media);
        root.addView(titleRow);
        messageList = new RecyclerView(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(new MessageAdapter());
        // Zero height with weight 1 lets the list take all the height the title and input rows
        // leave.
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(this);
        messageBox = new EditText(this);
        messageBox.setHint(R.string.hippo_type_message);
        inputRow.addView(messageBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText(R.string.hippo_send);
        send.setOnClickListener(v -> sendMessage());
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);

        String channelName = getIntent().getStringExtra(EXTRA_CHANNEL_NAME);
        titleView.setText(TextUtils.isEmpty(channelName) ? getString(R.string.hippo_support) : channelName);
        // With neither a positive id nor a transaction id the screen stays empty, and sends are
        // ignored because channelId stays -1.
        channelId = getIntent().getLongExtra(EXTRA_CHANNEL_ID, -1);
        if (channelId > 0) {
            loadMessages();
        } else if (getIntent().hasExtra(EXTRA_TRANSACTION_ID)) {
            createConversation();
        }
    }

    /** The channel's shared media (MediaListActivity), once the channel is known. */
    private void openSharedMedia() {
        if (channelId > 0) {
            // The id is passed as a string under "channelID".
            startActivity(new Intent(this, MediaListActivity.class).putExtra("channelID", String.valueOf(channelId)));
        }
    }

    /**
     * A message with a file opens it: a video in the player, an image in the image viewer, any
     * other file (a PDF) in an app that views its type, as the shared media hands it on.
     */
    private void openFile(Message message) {
        // String.valueOf turns a null type into "null", which matches neither check and falls
        // through to the generic viewer. Using contains lets a longer type text such as
        // "image/png" still match "image".
        String type = String.valueOf(message.getDocumentType());
        if (type.contains(FuguAppConstant.DocumentType.VIDEO.toString())) {
            startActivity(new Intent(this, PlayVideoActivity.class).putExtra("url", message.getFileUrl()));
        } else if (type.contains(FuguAppConstant.DocumentType.IMAGE.toString())) {
            // The file URL serves as both the full image and the thumbnail.
            startActivity(new Intent(this, ImageDisplayActivityNew.class).putExtra("image",
                    new Image(message.getFileUrl(), message.getFileUrl(), message.getMuid(), message.getFullName(),
                            message.getSentAtUtc())));
        } else {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(Util.getExtension(message.getFileName()).toLowerCase());
            try {
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(message.getFileUrl()), mime == null ? "*/*" : mime));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.no_handler, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts every request of this screen: always the app key, en_user_id when user details are
     * stored, and channel_id once it is known. Callers add their own fields to the returned
     * builder.
     */
    private CommonParams.Builder params() {
        FuguPutUserDetailsResponse details = CommonData.getUserDetails();
        CommonParams.Builder builder = new CommonParams.Builder()
                .add("app_secret_key", HippoConfig.getInstance().getAppKey());
        if (details != null && details.getData() != null) {
            builder.add("en_user_id", details.getData().getEn_user_id());
        }
        if (channelId > 0) {
            builder.add("channel_id", channelId);
        }
        return builder;
    }

    private void createConversation() {
        // Missing list extras go as "[]" through listExtra.
        CommonParams.Builder builder = params()
                .add("transaction_id", getIntent().getStringExtra(EXTRA_TRANSACTION_ID))
                .add("user_unique_key", String.valueOf(getIntent().getStringExtra(EXTRA_USER_UNIQUE_KEY)))
                .add("other_user_unique_key", new Gson().toJson(listExtra(EXTRA_OTHER_USERS)))
                .add("tags", new Gson().toJson(listExtra(EXTRA_TAGS)))
                .add("custom_label", String.valueOf(getIntent().getStringExtra(EXTRA_CHANNEL_NAME)));
        // The call fields are sent only when a call type extra is present.
        if (getIntent().hasExtra(EXTRA_CALL_TYPE)) {
            builder.add("call_type", getIntent().getStringExtra(EXTRA_CALL_TYPE))
                    .add("extra", String.valueOf(getIntent().getStringExtra(EXTRA_CALL_EXTRA)))
                    .add("phone_number", String.valueOf(getIntent().getStringExtra(EXTRA_CALLER_PHONE)))
                    .add("user_image", String.valueOf(getIntent().getStringExtra(EXTRA_CALLER_IMAGE)));
        }
        RestClient.getApiInterface().createConversation(builder.build().getMap())
                .enqueue(new ResponseResolver<GetLabelMessageResponse>(this, true, true) {
                    @Override
                    public void success(GetLabelMessageResponse response) {
                        // The created or found channel's id comes back here, and showChannel
                        // stores it so later requests carry channel_id.
                        showChannel(response.getData());
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    /**
     * Gives an empty list for a missing extra, so the JSON sent is always an array.
     */
    private ArrayList<String> listExtra(String key) {
        ArrayList<String> list = getIntent().getStringArrayListExtra(key);
        return list == null ? new ArrayList<>() : list;
    }

    private void loadMessages() {
        // Always asks for the first page, starting at 1; older pages are never fetched here.
        RestClient.getApiInterface().getMessages(params().add("page_start", 1).build().getMap())
                .enqueue(new ResponseResolver<GetLabelMessageResponse>(this, false, true) {
                    @Override
                    public void success(GetLabelMessageResponse response) {
                        showChannel(response.getData());
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    /**
     * Common end of loading and creating; a null payload changes nothing.
     */
    private void showChannel(LabelData data) {
        if (data == null) {
            return;
        }
        // The server's id replaces the one from the intent only when present, so a response
        // without it keeps the current channel.
        if (data.getChannelId() != null) {
            channelId = data.getChannelId();
        }
        if (!TextUtils.isEmpty(data.getLabel())) {
            titleView.setText(data.getLabel());
        }
        // The list is replaced, not merged, so local changes give way to the server's copy.
        messages.clear();
        messages.addAll(data.getMessages());
        messageList.getAdapter().notifyDataSetChanged();
    }

    private void sendMessage() {
        // Surrounding blanks are dropped, so a text of only spaces sends nothing.
        String text = messageBox.getText().toString().trim();
        if (text.isEmpty() || channelId <= 0) {
            return;
        }
        // Send and edit share this callback. On success it clears the box and fetches the whole
        // first page again rather than adding the message locally. On failure the typed text stays
        // in the box.
        ResponseResolver<CommonResponse> reload = new ResponseResolver<CommonResponse>(this, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                messageBox.setText("");
                loadMessages();
            }

            @Override
            public void failure(APIError error) {
            }
        };
        // Range-checked because the list may have shrunk or been reloaded since editText stored
        // the index.
        if (editingPosition >= 0 && editingPosition < messages.size()) {
            Message message = messages.get(editingPosition);
            // Reset before the request, so even if the edit fails the next send posts a new
            // message.
            editingPosition = -1;
            RestClient.getApiInterface().editMessage(params().add("muid", message.getMuid())
                    .add("message", text).build().getMap()).enqueue(reload);
        } else {
            // Each new message gets a fresh random muid, the id later used to edit or delete it.
            RestClient.getApiInterface().sendMessage(params().add("muid", UUID.randomUUID().toString())
                    .add("message", text).add("message_type", 1).build().getMap()).enqueue(reload);
        }
    }

    /**
     * False when no user details are stored or the message has no user id, so such messages show
     * as someone else's.
     */
    private boolean isMine(Message message) {
        FuguPutUserDetailsResponse details = CommonData.getUserDetails();
        return details != null && details.getData() != null && message.getUserId() != null
                && message.getUserId().equals(details.getData().getUserId());
    }

    /**
     * Ends the long press that opened the message sheet.
     */
    public void setOnLongClickValue() {
        longClicked = false;
    }

    /**
     * Puts the message's text in the box; the next send edits that message.
     */
    public void editText(int position) {
        longClicked = false;
        editingPosition = position;
        messageBox.setText(messages.get(position).getMessage());
        // Puts the cursor after the text.
        messageBox.setSelection(messageBox.getText().length());
    }

    public void copyText(int position, Boolean copyable) {
        longClicked = false;
        // A null flag counts as false.
        if (copyable != null && copyable) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", messages.get(position).getMessage()));
        }
    }

    public void deleteMessage(int position, String muid, int messageStatus) {
        longClicked = false;
        // messageStatus is forwarded exactly as the caller gives it.
        RestClient.getApiInterface().deleteMessage(params().add("muid", muid).add("message_status", messageStatus)
                .build().getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // The list may have been reloaded between the tap and this response, so the row is
                // removed only if the same muid is still at that position. Otherwise the row stays
                // until the next reload.
                if (position < messages.size() && muid.equals(messages.get(position).getMuid())) {
                    messages.remove(position);
                    // Keeps editingPosition on the same message. Deleting that message ends the
                    // edit, and deleting an earlier one shifts it down: editing 5 while deleting 2
                    // leaves 4.
                    if (editingPosition == position) {
                        editingPosition = -1;
                    } else if (editingPosition > position) {
                        editingPosition--;
                    }
                    messageList.getAdapter().notifyItemRemoved(position);
                }
            }

            @Override
            public void failure(APIError error) {
            }
        });
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 16, 32, 16);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Message message = messages.get(position);
            boolean mine = isMine(message);
            TextView row = (TextView) holder.itemView;
            // Own messages align to the end, others' to the start.
            row.setGravity(mine ? Gravity.END : Gravity.START);
            // A message with no text shows its file name.
            String text = TextUtils.isEmpty(message.getMessage()) ? message.getFileName() : message.getMessage();
            // Others' rows are prefixed with the sender's name when known, as "name: text"; own
            // rows never are.
            row.setText(mine || TextUtils.isEmpty(message.getFullName()) ? text : message.getFullName() + ": " + text);
            // Only rows with a file URL react to taps. The null clears a listener left from a
            // recycled row.
            row.setOnClickListener(TextUtils.isEmpty(message.getFileUrl()) ? null
                    : v -> openFile(messages.get(holder.getAdapterPosition())));
            row.setOnLongClickListener(v -> {
                // the sheet of the last long press may have gone without telling (its download)
                if (longClicked && getSupportFragmentManager().findFragmentByTag("message_sheet") != null) {
                    return true;
                }
                longClicked = true;
                // The position is read at press time, since the bound position may be stale.
                int pos = holder.getAdapterPosition();
                // Besides this activity, the position and the message, the sheet gets whether the
                // message's original type is 1 and whether it is someone else's.
                BottomSheetMsgFragment.newInstance(FuguChatActivity.this, pos, messages.get(pos), true,
                        messages.get(pos).getOriginalMessageType() == 1, !mine)
                        .show(getSupportFragmentManager(), "message_sheet");
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
