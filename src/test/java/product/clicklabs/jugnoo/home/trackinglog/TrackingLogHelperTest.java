package product.clicklabs.jugnoo.home.trackinglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

import product.clicklabs.jugnoo.StartTestSupport;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 68: a saved engagement log is uploaded and then removed; other files are left alone. */
@RunWith(RobolectricTestRunner.class)
public class TrackingLogHelperTest {

    @Test
    public void engagementLogIsUploadedAndRemoved() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        CoreEndpoints.User user = StartTestSupport.session(context, "9000000091", "Pia");
        File dir = new File(context.getFilesDir() + "mivevex_white_auth/tracking_log");
        dir.mkdirs();
        File log = new File(dir, "4711.txt");
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("{\"engagement_id\":\"4711\"}");
        }
        File other = new File(dir, "notes.txt");
        other.createNewFile();

        new TrackingLogHelper(context).uploadPendingLogs(user.accessToken);

        assertEquals("4711", String.join(",", user.trackingUploads));
        assertFalse(log.exists());
        assertTrue(other.exists());
    }
}
