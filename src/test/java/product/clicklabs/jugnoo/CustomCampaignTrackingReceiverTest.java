/*
 * Sends the install-referrer broadcast and checks that its referrer string is saved unchanged in
 * Prefs under sp_install_referrer_content.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.utils.Prefs;

/** The install referrer the store broadcasts reaches the app's registered receiver and is kept. */
@RunWith(RobolectricTestRunner.class)
public class CustomCampaignTrackingReceiverTest {

    @Test
    public void referrerBroadcastIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        // The broadcast is implicit, so it reaches the receiver only through its manifest
        // registration, and idling the main looper delivers it.
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=partner&utm_campaign=launch"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=partner&utm_campaign=launch",
                Prefs.with(context).getString("sp_install_referrer_content", ""));
    }
}
