/*
 * Opens the call-support row from the drawer after a login. It checks that the activity this
 * starts is a CallActivity, that it fires a dial intent for the support number the stub login
 * supplies, and that it then finishes itself.
 */
package product.clicklabs.jugnoo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import stubserver.StubServer;

/** The drawer's call row opens the dialler with the support number of the login, and the screen closes itself. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    @Test
    public void callRowDialsTheSupportNumber() throws Exception {
        StubServer.start();
        Activity call = WalletTestSupport.openMenuRow(StartTestSupport.logIn("9000005801", "Caller"), MenuInfoTags.CALL_SUPPORT.getTag());
        assertTrue(call instanceof CallActivity);
        Intent dial = StartTestSupport.nextStarted(call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+911800100200", dial.getData().toString());
        // The screen is already finishing right after it starts the dialler, so this check needs
        // no wait.
        assertTrue(call.isFinishing());
    }
}
