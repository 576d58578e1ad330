package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.utils.Prefs;

/** Job 66: the install referrer of the store's broadcast is kept. */
@RunWith(RobolectricTestRunner.class)
public class CustomCampaignTrackingReceiverTest {

    @Test
    public void referrerIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        intent.putExtra("referrer", "utm_source=partner&utm_campaign=launch");
        new CustomCampaignTrackingReceiver().onReceive(context, intent);
        assertEquals("utm_source=partner&utm_campaign=launch",
                Prefs.with(context).getString("sp_install_referrer_content", ""));
    }
}
