package product.clicklabs.jugnoo.home.trackinglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.HomeActivity;
import stubserver.CoreEndpoints;

/** Job 68: the ride home uploads the tracking log an earlier ride left on the device, then removes it; other files stay. */
@RunWith(RobolectricTestRunner.class)
public class TrackingLogHelperTest {

    @Test
    public void rideHomeUploadsTheSavedEngagementLog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir() + "mivevex_white_auth/tracking_log");
        dir.mkdirs();
        File log = new File(dir, "4711.txt");
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("{\"engagement_id\":\"4711\"}");
        }
        File other = new File(dir, "notes.txt");
        other.createNewFile();

        Taps.deviceAt(30.7333, 76.7794);

        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000000091", "Pia");
        Taps.tap(Taps.screen(switcher), "Rides");
        HomeActivity home = (HomeActivity) StartTestSupport.follow(switcher);
        Intent started = null;
        for (Intent intent; started == null && (intent = shadowOf(home).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && TrackingLogSyncIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                started = intent;
            }
        }
        assertTrue("the ride home started no log upload", started != null);
        Robolectric.buildService(TrackingLogSyncIntentService.class, started).create().startCommand(0, 1);

        CoreEndpoints.User user = CoreEndpoints.userByToken(product.clicklabs.jugnoo.Data.userData.accessToken);
        StartTestSupport.waitFor("the upload", 20000, () -> !log.exists());
        assertEquals("4711", String.join(",", user.trackingUploads));
        assertTrue(other.exists());
        assertFalse(log.exists());
    }
}
