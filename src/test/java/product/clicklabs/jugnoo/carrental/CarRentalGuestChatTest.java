package product.clicklabs.jugnoo.carrental;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.sydedex.activity.FuguChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carrental.views.GuestChatFragment;
import stubserver.StubServer;

/** Job 41 (chat with the host): the guest's inbox tab of CarRentalActivity opens the Hippo chat. */
@RunWith(RobolectricTestRunner.class)
public class CarRentalGuestChatTest {

    @Test
    public void inboxTabOpensTheChatWithTheHost() throws Exception {
        StubServer.start();
        StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9876500041", "Guest");
        CarRentalActivity activity = Robolectric.buildActivity(CarRentalActivity.class).setup().get();

        activity.getBinding().tabInbox.performClick();
        StartTestSupport.waitFor("the chat tab", 5000, () ->
                activity.getSupportFragmentManager().findFragmentByTag("GuestChatFragment") != null);
        assertEquals(CarRentalActivity.TAB_INBOX, activity.getSelectedTab().get());

        GuestChatFragment chat = (GuestChatFragment) activity.getSupportFragmentManager().findFragmentByTag("GuestChatFragment");
        chat.requireView().findViewById(product.clicklabs.jugnoo.white.R.id.ivChatDriver).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuguChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Chat With Host", started.getStringExtra(FuguChatActivity.EXTRA_CHANNEL_NAME));
    }
}
