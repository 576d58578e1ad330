/*
 * Runs the support chat end to end: log in, have agent messages with files created on the
 * StubServer, deliver the last one's push to GCMIntentService, and follow its notification through
 * BackgroundService to ChannelActivity and then FuguChatActivity. The tests then drive the chat by
 * finding views by type or text and long-pressing messages to get the "message_sheet" bottom
 * sheet. The server field is set by openChatFromPush and read by the tests. The two tests cover
 * media handling with deletion, and editing after an earlier deletion.
 */
package com.sydedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.sydedex.R;
import com.sydedex.database.CommonData;
import com.sydedex.fragment.BottomSheetMsgFragment;
import com.sydedex.service.BackgroundService;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.GCMIntentService;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import stubserver.StubServer;
import stubserver.SupportEndpoints;

/**
 * The chat's media: a support agent sends the logged-in user a video and a PDF; the push's
 * notification opens the chats, the chat plays the video and hands the PDF to a viewer, the PDF is
 * downloaded from its message sheet twice in a row, its shared media lists the files, and a
 * message the user sends can be deleted from its message sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class FuguChatActivityTest {

    /**
     * A depth-first search that checks the view itself before its children, in index order, and
     * returns the first view of the type, or null if there is none. The tests rely on the first
     * RecyclerView and EditText under the content root being the message list and the input.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds whichever activity the intent's component names, so an intent captured from a service
     * or application can be launched as if the system had started it.
     */
    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Set by openChatFromPush; the tests read its received requests and url.
     */
    private StubServer server;

    /** Logs a user in, an agent sends them these files (type, name, ...), and the last one's push opens the chats and the chat. */
    private FuguChatActivity openChatFromPush(String phoneNo, String... agentFiles) throws Exception {
        server = StubServer.start();
        StartTestSupport.logIn(phoneNo, "Ravi");
        // The chat user's details must exist first, because the en_user_id they hold addresses the
        // agent's messages.
        StartTestSupport.waitFor("the chat user", StartTestSupport.STEP, () -> CommonData.getUserDetails() != null);
        String enUserId = CommonData.getUserDetails().getData().getEn_user_id();
        Map<String, String> push = null;
        // agentFiles is read in pairs of type and name, so it must have an even length. Each pair
        // creates one message, but only the push for the last pair is kept; with image receipt.png
        // and video route.mp4, the push is for route.mp4.
        for (int i = 0; i < agentFiles.length; i += 2) {
            push = SupportEndpoints.agentSends(enUserId, agentFiles[i], agentFiles[i + 1]);
        }

        Context app = RuntimeEnvironment.getApplication();
        // The push goes straight to the service as a RemoteMessage. The newest posted
        // notification's content intent must target BackgroundService.
        Robolectric.buildService(GCMIntentService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("device").setData(push).build());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Intent tap = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        assertEquals(BackgroundService.class.getName(), tap.getComponent().getClassName());
        // Starting BackgroundService with the tapped intent is what opens the chats. The poll
        // drains every activity the application started and keeps one for ChannelActivity.
        Robolectric.buildService(BackgroundService.class, tap).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        StartTestSupport.waitFor("the chats", StartTestSupport.STEP, () -> {
            for (Intent i; (i = shadowOf((android.app.Application) app).getNextStartedActivity()) != null; ) {
                if (ChannelActivity.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        ChannelActivity channels = (ChannelActivity) open(started[0]);
        RecyclerView channelList = find(channels.findViewById(android.R.id.content), RecyclerView.class);
        // Tapping the Support row opens the chat, and follow returns the activity it started.
        StartTestSupport.tapShown(CarpoolTestSupport.row(channelList, "Support"));
        return (FuguChatActivity) StartTestSupport.follow(channels);
    }

    @Test
    public void agentsVideoPlaysSharedMediaListsAndOwnMessageIsDeleted() throws Exception {
        // Three files are sent here, so the shared media list below expects 3 items, and the push
        // that opens the chat is the video's.
        FuguChatActivity chat = openChatFromPush("9000005703", "image", "receipt.png", "file", "terms.pdf", "video", "route.mp4");
        Context app = RuntimeEnvironment.getApplication();
        String enUserId = CommonData.getUserDetails().getData().getEn_user_id();
        View root = chat.findViewById(android.R.id.content);
        RecyclerView messages = find(root, RecyclerView.class);
        StartTestSupport.tapShown(CarpoolTestSupport.row(messages, "route.mp4"));
        Activity player = StartTestSupport.follow(chat);
        assertEquals(PlayVideoActivity.class, player.getClass());
        // The player receives the file's StubServer URL in the url extra.
        assertEquals(server.url() + "/files/route.mp4", player.getIntent().getStringExtra("url"));

        View pdf = CarpoolTestSupport.row(messages, "terms.pdf");
        StartTestSupport.tapShown(pdf);
        // A PDF is not shown in the app: it is handed on as an ACTION_VIEW intent whose data is
        // its URL.
        Intent viewer = StartTestSupport.nextStarted(chat);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(server.url() + "/files/terms.pdf", viewer.getDataString());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Two rounds check that the sheet can be reopened and that each confirmation enqueues a
        // new download. round is copied into the effectively final downloaded so the lambda can
        // compare it with the request count, 1 and then 2. Each round also waits for the sheet to
        // close, so the next long press opens a fresh one.
        for (int round = 1; round <= 2; round++) {
            int downloaded = round;
            pressLong(pdf);
            StartTestSupport.waitFor("the message sheet", StartTestSupport.STEP, () -> chat.getSupportFragmentManager().findFragmentByTag("message_sheet") != null);
            StartTestSupport.tapShown(((BottomSheetMsgFragment) chat.getSupportFragmentManager().findFragmentByTag("message_sheet"))
                    .requireView().findViewById(R.id.download));
            // The dialog must be a showing AlertDialog, so round two does not tap the dismissed
            // dialog from round one.
            StartTestSupport.waitFor("the download question", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            StartTestSupport.tapShown(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            StartTestSupport.waitFor("the download", StartTestSupport.STEP, () -> shadowOf(downloads).getRequestCount() == downloaded
                    && chat.getSupportFragmentManager().findFragmentByTag("message_sheet") == null);
        }

        StartTestSupport.tapShown(button(root, "Shared media"));
        MediaListActivity media = (MediaListActivity) StartTestSupport.follow(chat);
        RecyclerView files = media.findViewById(R.id.recyclerView);
        // Three items are expected: the image, the PDF and the video sent by the agent. The
        // attachments request must name the chat user.
        StartTestSupport.waitFor("the shared files", StartTestSupport.STEP, () -> files.getAdapter() != null && files.getAdapter().getItemCount() == 3);
        assertTrue(server.last("api/conversation/getAttachments").param("en_user_id").equals(enUserId));

        find(root, EditText.class).setText("Where do I park?");
        StartTestSupport.tapShown(button(root, "Send"));
        // Looking the row up confirms that the sent message is in the list before it is
        // long-pressed.
        View mine = CarpoolTestSupport.row(messages, "Where do I park?");
        pressLong(mine);
        StartTestSupport.waitFor("the message sheet", StartTestSupport.STEP, () -> chat.getSupportFragmentManager().findFragmentByTag("message_sheet") != null);
        BottomSheetMsgFragment sheet = (BottomSheetMsgFragment) chat.getSupportFragmentManager().findFragmentByTag("message_sheet");
        StartTestSupport.tapShown(sheet.requireView().findViewById(R.id.delete));
        StartTestSupport.waitFor("the confirmation", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        StartTestSupport.tapShown(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Both the delete request and the row's disappearance from the list are awaited.
        StartTestSupport.waitFor("the message to go", StartTestSupport.STEP, () -> server.last("api/conversation/deleteMessage") != null
                && !StartTestSupport.visibleText(messages).contains("Where do I park?"));
    }

    /** The user starts editing a message, deletes an earlier one of theirs, then sends: the message being edited is changed. */
    @Test
    public void editAfterDeletingAnEarlierMessageChangesTheEditedOne() throws Exception {
        // A single agent file is enough to start the chat here.
        FuguChatActivity chat = openChatFromPush("9000005704", "image", "receipt.png");
        View root = chat.findViewById(android.R.id.content);
        RecyclerView messages = find(root, RecyclerView.class);
        // Two of the user's own messages are sent, and each row is looked up before the next
        // message is sent.
        for (String text : new String[] {"Gate 1", "Gate 2"}) {
            find(root, EditText.class).setText(text);
            StartTestSupport.tapShown(button(root, "Send"));
            CarpoolTestSupport.row(messages, text);
        }
        // Edit on "Gate 2" puts the input into edit mode. Deleting "Gate 1", which comes before
        // it, must not make the later Send target a different message or post a new one.
        StartTestSupport.tapShown(messageSheet(chat, CarpoolTestSupport.row(messages, "Gate 2")).findViewById(R.id.edit));
        find(root, EditText.class).setText("Gate 3");
        StartTestSupport.tapShown(messageSheet(chat, CarpoolTestSupport.row(messages, "Gate 1")).findViewById(R.id.delete));
        StartTestSupport.waitFor("the confirmation", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        StartTestSupport.tapShown(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        StartTestSupport.waitFor("the message to go", StartTestSupport.STEP, () -> !StartTestSupport.visibleText(messages).contains("Gate 1"));

        StartTestSupport.tapShown(button(root, "Send"));
        CarpoolTestSupport.row(messages, "Gate 3");
        String shown = StartTestSupport.visibleText(messages);
        assertFalse("Gate 2 is edited, not kept beside a new message: " + shown, shown.contains("Gate 2"));
    }

    /** Long-presses a message and returns its message sheet's view. */
    private static View messageSheet(FuguChatActivity chat, View message) {
        pressLong(message);
        StartTestSupport.waitFor("the message sheet", StartTestSupport.STEP, () -> chat.getSupportFragmentManager().findFragmentByTag("message_sheet") != null);
        return chat.getSupportFragmentManager().findFragmentByTag("message_sheet").requireView();
    }

    /** A long press as a finger makes it: on the view shown with a size on the 1080 x 1920 screen (as StartTestSupport.tapShown checks a tap). */
    private static void pressLong(View view) {
        StartTestSupport.assertShownWithSize(view);
        view.performLongClick();
        // Idling the main looper runs what the long click posted, such as showing the sheet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Uses the same depth-first order as find, but matches a Button whose text equals the given
     * text exactly. contentEquals compares against the CharSequence directly. Returns the first
     * match or null.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
