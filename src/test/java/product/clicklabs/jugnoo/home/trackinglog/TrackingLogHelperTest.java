/*
 * Drives a ride from request to close on the home screen and checks that the driver's fixes are
 * written to a file named by the engagement id when the ride is closed. It then reopens the screen
 * from the switcher and checks that the upload of that file reaches the server. The engagement id
 * is read mid-ride and ties the three checks together: the file name, the server's record of
 * uploads and the sent body. Robolectric only records service starts, so the sync service's intent
 * is picked out of that record and run by hand.
 */
package product.clicklabs.jugnoo.home.trackinglog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.RideEndpoints;
import stubserver.StubServer;

/**
 * The ride home keeps the driver's fixes and the lines they came in while a ride is on, saves them as the
 * ride's tracking log when it ends, and the next open of the ride home uploads that log.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingLogHelperTest {

    @Test
    public void rideLogIsSavedAtItsEndAndUploadedOnTheNextOpen() throws Exception {
        StubServer server = StubServer.start();
        HomeActivity home = RideTestSupport.openRides("9000000091", "Pia");
        RideTestSupport.requestRide(home);
        // The token is read back from the ride request the app actually sent, so the status
        // changes and the user lookup further down address this exact session.
        String token = server.last("/request_ride").param("access_token");
        RideEndpoints.setRideStatus(token, 1);
        // the stand-in's driver comes closer fix by fix; the last fix is where the marker stands
        StartTestSupport.waitFor("the driver's fixes", StartTestSupport.STEP, () -> home.driverMarker != null
                && Math.abs(home.driverMarker.getPosition().latitude - 30.7353) < 1e-6);
        // Read after the fixes have arrived, while the engagement is still current; the same id
        // must later name the saved file and appear among the server's recorded uploads.
        String engagementId = Data.autoData.getcEngagementId();

        RideEndpoints.setRideStatus(token, 4);
        StartTestSupport.waitFor("the ride's end", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Fare ₹"));
        // Closing the ride on screen is what triggers the save. The wait below polls for a
        // non-empty file rather than checking once.
        RideTestSupport.tap(home.findViewById(R.id.containerEngaged), "Done");
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir() + "mivevex_white_auth/tracking_log", engagementId + ".txt");
        StartTestSupport.waitFor("the saved log", StartTestSupport.STEP, () -> log.length() > 0);

        // The user leaves the ride home and opens it again from the switcher.
        home.finish();
        // The reopen goes through the switcher's first offering, the path a user takes, so the
        // upload must come from the screen's own start-up and not from anything the test calls.
        StartTestSupport.tapShown(((androidx.recyclerview.widget.RecyclerView) RideTestSupport.switcher.findViewById(R.id.rvOfferings))
                .findViewHolderForAdapterPosition(0).itemView);
        HomeActivity again = (HomeActivity) StartTestSupport.follow(RideTestSupport.switcher);
        Intent started = null;
        // Pops recorded service starts one at a time until the sync service's intent turns up,
        // skipping any other services started on open. The loop stops at the first match or when
        // the record is empty, which leaves started null and fails the assertion.
        for (Intent intent; started == null && (intent = shadowOf(again).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && TrackingLogSyncIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                started = intent;
            }
        }
        assertTrue("the ride home started no log upload", started != null);
        // The captured intent is handed to a built service and its start command is run here, with
        // flags 0 and start id 1.
        Robolectric.buildService(TrackingLogSyncIntentService.class, started).create().startCommand(0, 1);

        CoreEndpoints.User user = CoreEndpoints.userByToken(token);
        // The file's removal marks a finished upload. The body must then carry the fixes,
        // including the latitude the marker was waited on above, and the tracking log lines.
        StartTestSupport.waitFor("the upload", StartTestSupport.STEP, () -> !log.exists());
        assertTrue(user.trackingUploads.toString(), user.trackingUploads.contains(engagementId));
        String sent = server.last("/upload_tracking_log_file").body;
        assertTrue(sent, sent.contains("\"driver_locations\"") && sent.contains("30.7353") && sent.contains("\"tracking_logs\""));
    }
}
