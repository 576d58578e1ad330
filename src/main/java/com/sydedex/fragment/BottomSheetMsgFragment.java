/*
 * Shows a bottom sheet of actions (copy, edit, delete, download) for one chat message and forwards
 * the chosen action to the hosting FuguChatActivity. newInstance copies the message's fields into
 * private fields, and its arguments Bundle stays empty, so all state comes from that call.
 * onCreateView decides which actions are visible from the self flag, the editable flag, the
 * message type and an edit/delete time window read from stored user details. Each tap dismisses
 * the sheet first. Delete then asks for confirmation, and download confirms and then enqueues a
 * DownloadManager request.
 */
package com.sydedex.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sydedex.HippoConfig;
import com.sydedex.R;
import com.sydedex.activity.FuguChatActivity;
import com.sydedex.constant.FuguAppConstant;
import com.sydedex.database.CommonData;
import com.sydedex.langs.Restring;
import com.sydedex.model.Message;
import com.sydedex.utils.DateUtils;
import com.sydedex.utils.filepicker.Util;

import java.util.Date;

public class BottomSheetMsgFragment extends BottomSheetDialogFragment implements FuguAppConstant, View.OnClickListener {

    Message message;
    private LinearLayout copyLayout, deleteLayout, editLayout, downloadLayout;
    private String muid;
    private int messagePosition;
    private FuguChatActivity chatActivity;
    private TextView copyLabel, deleteLabel, editLabel, downloadLabel;
    private Boolean copyable;
    private boolean editable;
    private int originalMessageType;
    private String sentAtUtc;
    private Activity hostActivity;
    private int messageStatus;
    private Boolean self;

    /**
     * Audio messages return before any dialog appears. Any exception thrown by these checks, such
     * as one from a null document type, is swallowed, and the confirmation dialog is still shown.
     * The dialog uses hostActivity, which is set by newInstance, rather than the fragment's own
     * context.
     */
    private void downloadFile() {
        try {
            if (message.getDocumentType().equalsIgnoreCase(DocumentType.AUDIO.toString())) {
                return;
            }
            Util.getFileName(message.getFileName(), message.getMuid());
        } catch (Exception e) {
        }

        new AlertDialog.Builder(hostActivity)
                .setMessage("Download this file?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        String type;
                        // Picks the folder key. Original type 11 uses its document type only if
                        // FOLDER_TYPE has an entry for it and falls back to "file" otherwise;
                        // every other type uses "image". For example, type 11 with a document type
                        // that has no FOLDER_TYPE key gives "file".
                        if (message.getOriginalMessageType() == 11) {
                            type = message.getDocumentType();
                            type = FOLDER_TYPE.get(type) != null ? type : "file";
                        } else {
                            type = "image";
                        }
                        Util.getOrCreateDirectoryPath(hostActivity, FOLDER_TYPE.get(type));
                        String fileName = message.getFileName();
                        String removeExtension = Util.extractFileNameWithoutSuffix(message.getFileName());
                        Util.getExtension(removeExtension);

                        // The file is written under the message's full file name into the app's
                        // external Downloads directory. The notification title is that name
                        // without its suffix.
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(message.getFileUrl()));
                        request.setDescription(CommonData.getUserDetails().getData().getBusinessName());
                        request.setTitle(removeExtension);
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalFilesDir(HippoConfig.getInstance().getContext(), Environment.DIRECTORY_DOWNLOADS, fileName);
                        DownloadManager manager = (DownloadManager) hostActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                        // getSystemService can return null, so the request is only enqueued when a
                        // manager exists.
                        if (manager != null) {
                            manager.enqueue(request);
                        }


                    }
                })
                .show();

    }

    /**
     * chatActivity is not set here. onCreateView takes it from getActivity() and casts it, so the
     * host must be a FuguChatActivity. The activity passed in is used only for the download dialog
     * and its system service.
     */
    public static BottomSheetMsgFragment newInstance(Activity activity, int position, Message message, boolean editable, boolean isCopyable, boolean self) {
        BottomSheetMsgFragment bottomSheetFragment = new BottomSheetMsgFragment();
        Bundle bundle = new Bundle();
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.setMessagePosition(position);
        bottomSheetFragment.setMuid(message.getMuid());
        bottomSheetFragment.setEditable(editable);
        bottomSheetFragment.setOriginalMessageType(message.getOriginalMessageType());
        bottomSheetFragment.setMessageStatus(message.getMessageStatus());
        bottomSheetFragment.setSentAtUtc(message.getSentAtUtc());
        bottomSheetFragment.setCopyable(isCopyable);
        bottomSheetFragment.setSelf(self);
        bottomSheetFragment.setHostActivity(activity);
        bottomSheetFragment.setMessage(message);
        return bottomSheetFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // chatActivity is null if the view was never created, so the long-click reset is skipped
        // in that case.
        if (chatActivity != null)
            chatActivity.setOnLongClickValue();
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before acting. The follow-up dialogs are built on chatActivity,
        // not on this fragment.
        dismiss();
        int id = view.getId();
        if (id == R.id.edit) {
            chatActivity.editText(messagePosition);

        } else if (id == R.id.copy) {
            chatActivity.copyText(messagePosition, copyable);
            Toast.makeText(getActivity(), Restring.getLocalizedString(getActivity(),R.string.hippo_copy_to_clipboard), Toast.LENGTH_SHORT).show();

        } else if (id == R.id.download) {
            downloadFile();

        } else if (id == R.id.delete) {
            // When the device is offline and the status is 1, 2 or 3, only a notice is shown and
            // nothing is deleted. Any other status goes on to the confirmation even when offline.
            if ((!chatActivity.isNetworkAvailable()) && (messageStatus == 1 || messageStatus == 2 || messageStatus == 3)) {
                new AlertDialog.Builder(chatActivity)
                        .setMessage(Restring.getLocalizedString(chatActivity, R.string.fugu_not_connected_to_internet))
                        .setPositiveButton(Restring.getLocalizedString(chatActivity, R.string.fugu_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                return;
            }
            new AlertDialog.Builder(chatActivity)
                    .setMessage(Restring.getLocalizedString(chatActivity, R.string.hippo_delete_this_message))
                    .setPositiveButton(Restring.getLocalizedString(chatActivity, R.string.hippo_delete_for_everyone), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletion is passed to the activity with the position, muid and
                            // status captured by newInstance.
                            chatActivity.deleteMessage(messagePosition, muid, messageStatus);
                        }
                    })
                    .setNegativeButton(Restring.getLocalizedString(chatActivity, R.string.hippo_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hippo_message_bottom_sheet, container, false);
        chatActivity = (FuguChatActivity) getActivity();
        copyLayout = (LinearLayout) v.findViewById(R.id.copy);
        deleteLayout = (LinearLayout) v.findViewById(R.id.delete);
        downloadLayout = (LinearLayout) v.findViewById(R.id.download);
        editLayout = (LinearLayout) v.findViewById(R.id.edit);
        copyLabel = (TextView) v.findViewById(R.id.copyTxt);
        deleteLabel = (TextView) v.findViewById(R.id.tvDelete);
        editLabel = (TextView) v.findViewById(R.id.ivEditTxt);
        downloadLabel = (TextView) v.findViewById(R.id.downloadText);
        copyLabel.setText(Restring.getLocalizedString(getActivity(), R.string.hippo_copy_text));
        deleteLabel.setText(Restring.getLocalizedString(getActivity(), R.string.hippo_delete_text));
        editLabel.setText(Restring.getLocalizedString(getActivity(), R.string.hippo_edit_text));
        downloadLabel.setText(Restring.getLocalizedString(getActivity(), R.string.download_file));
        deleteLabel = (TextView) v.findViewById(R.id.tvDelete);
        // The current time and the message's sent time are both turned into minute counts with
        // DateUtils so they can be compared against the allowed duration.
        String currentDate = DateUtils.getFormattedDate(new Date());
        String currentTime = DateUtils.getInstance().convertToUTC(currentDate);
        int currentTimeInMins = DateUtils.getTimeInMinutes(currentTime);
        int messageTimeInMins = DateUtils.getTimeInMinutes(sentAtUtc);
        int deletionTime = CommonData.getUserDetails().getData().getEditDeleteDuration();
        // Actions are offered only for messages where self is false, editable is true and the
        // duration is not negative. A duration of 0 means no time limit. Otherwise the absolute
        // minute gap must be within the duration. For example, with duration 15 and sent minute
        // 600, now 610 gives a gap of 10, so actions are shown; now 620 gives 20, so the else
        // branch runs. A duration of -1 always takes the else branch.
        if (!self && (editable && deletionTime > -1) && (deletionTime == 0 || (Math.abs(currentTimeInMins - messageTimeInMins) <= deletionTime))) {
            // Original type 1 gets edit, delete and copy. Other types get delete and download.
            if (originalMessageType == 1) {
                editLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                copyLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
            } else {
                editLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
                copyLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
            }

            // Audio or image documents, and message type 22, never show download, whatever was set
            // above.
            if (message.getDocumentType() != null && (message.getDocumentType().equalsIgnoreCase(DocumentType.AUDIO.toString()) ||
                    message.getDocumentType().equalsIgnoreCase(DocumentType.IMAGE.toString()))) {
                downloadLayout.setVisibility(View.GONE);
            } else if (message.getMessageType() == 22) {
                downloadLayout.setVisibility(View.GONE);
            }

            // Any non-empty text other than "n/a" (ignoring case) turns edit back on, even for
            // types other than 1.
            if (message.getMessage() != null && !message.getMessage().isEmpty() && !message.getMessage().equalsIgnoreCase("n/a")) {
                editLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Edit and delete are hidden here. For type 1, copy keeps whatever visibility the
            // layout gives it.
            editLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            if (originalMessageType != 1) {
                copyLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);

                if (message.getDocumentType() != null && (message.getDocumentType().equalsIgnoreCase(DocumentType.AUDIO.toString()) ||
                        message.getDocumentType().equalsIgnoreCase(DocumentType.IMAGE.toString()))) {
                    downloadLayout.setVisibility(View.GONE);
                    // Audio, image and type 22 messages leave nothing visible on this path, so the
                    // sheet closes itself.
                    dismiss();
                } else if (message.getMessageType() == 22) {
                    downloadLayout.setVisibility(View.GONE);
                    dismiss();
                }
            }

        }

        // Listeners are attached to all four rows. Hidden rows simply cannot be tapped.
        copyLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        return v;
    }

    private void setSelf(boolean self) {
        this.self = self;
    }

    private void setHostActivity(Activity activity) {
        this.hostActivity = activity;
    }

    private void setEditable(boolean editable) {
        this.editable = editable;
    }

    private void setMessage(Message message) {
        this.message = message;
    }

    private void setMessageStatus(int status) {
        this.messageStatus = status;
    }

    private void setOriginalMessageType(int originalMessageType) {
        this.originalMessageType = originalMessageType;
    }

    private void setMuid(String muid) {
        this.muid = muid;
    }

    private void setMessagePosition(int messagePosition) {
        this.messagePosition = messagePosition;
    }

    private void setCopyable(boolean copyable) {
        this.copyable = copyable;
    }

    private void setSentAtUtc(String sentAtUtc) {
        this.sentAtUtc = sentAtUtc;
    }
}
