package com.sydedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.CaptureUserData;
import com.sydedex.ChatByUniqueIdAttributes;
import com.sydedex.HippoConfig;
import com.sydedex.HippoConfigAttributes;
import com.sydedex.R;
import com.sydedex.fragment.BottomSheetMsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The chat opened by a transaction id (as the car rental guest chat does): a sent message can be
 * deleted from its message sheet while it is inside the server's edit window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FuguChatActivityTest {

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met");
    }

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

    private static Button sendButton(View root) {
        if (root instanceof Button && "Send".contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = sendButton(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void sentMessageIsDeletedFromItsSheet() {
        StubServer server = StubServer.start();
        server.clearReceived();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HippoConfig.initHippoConfig(host, new HippoConfigAttributes.Builder().setAppKey("support-key").setAppType("1")
                .setCaptureUserData(new CaptureUserData.Builder().userUniqueKey("guest-7").fullName("Ravi").build())
                .build());
        await(() -> server.last("api/users/putUserDetails") != null);
        ArrayList<String> hosts = new ArrayList<>();
        hosts.add("HOST_USER_UNIQUE_KEY");
        HippoConfig.getInstance().openChatByUniqueId(host, new ChatByUniqueIdAttributes.Builder()
                .setTransactionId("trip-" + System.nanoTime()).setUserUniqueKey("guest-7")
                .setChannelName("Chat With Host").setOtherUserUniqueKeys(hosts).build());
        Intent open = Shadows.shadowOf(host).getNextStartedActivity();
        FuguChatActivity chat = Robolectric.buildActivity(FuguChatActivity.class, open).setup().get();
        await(() -> server.last("api/conversation/createConversation") != null);
        assertEquals("[\"HOST_USER_UNIQUE_KEY\"]", server.last("api/conversation/createConversation").param("other_user_unique_key"));

        View root = chat.findViewById(android.R.id.content);
        find(root, EditText.class).setText("Where do I park?");
        sendButton(root).performClick();
        RecyclerView list = find(root, RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 1);

        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performLongClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        BottomSheetMsgFragment sheet = (BottomSheetMsgFragment) chat.getSupportFragmentManager().findFragmentByTag("message_sheet");
        View delete = sheet.requireView().findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.last("api/conversation/deleteMessage") != null && list.getAdapter().getItemCount() == 0);
        assertTrue(server.last("api/conversation/deleteMessage").param("muid").length() > 0);
    }
}
