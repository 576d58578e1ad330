/*
 * Follows a passenger's live carpool ride from her side under Robolectric. The stub server is
 * started, a login and an accepted seat on a started ride are set up, and the rides banner opens
 * the tracking screen. The stub's passenger status is then moved and pushes are delivered, and the
 * screen is polled until it reflects each step. The end hands over to the feedback screen, whose
 * rating reaches the stub. A second test turns on emergency mode from the ride's help and checks
 * that the tracking screen, opened again from the same home, is titled with it.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolFeedbackActivity;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerTrackingActivity;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.white.R;
import stubserver.CarpoolEndpoints;
import stubserver.StubServer;

/**
 * The passenger's side: her request on Ravi's ride is accepted and his ride has
 * started; the home banner opens her tracking screen with her OTP. The pushes of her pickup and
 * drop refresh it; the drop opens the feedback screen, where she rates the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTrackingFragmentTest {

    @Test
    public void passengerTracksTheRideThroughPickupAndDropAndRatesTheDriver() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000003502", "Nisha");
        int engagement = CarpoolTestSupport.acceptedOnRavisStartedRide();
        CustomerTrackingActivity tracking = (CustomerTrackingActivity) CarpoolTestSupport.tapBanner(
                CarpoolTestSupport.openRides(switcher), "Ravi is on the way");
        TextView otp = tracking.findViewById(R.id.tvOtp);
        assertEquals(View.VISIBLE, otp.getVisibility());
        // The expected OTP is the first four characters of the engagement id, padded with zeros,
        // so an id of 57 reads OTP: 5700 and 123456 reads OTP: 1234.
        assertEquals("OTP: " + (engagement + "0000").substring(0, 4), otp.getText().toString());
        assertEquals("Ravi", ((TextView) tracking.findViewById(R.id.tvDriverName)).getText().toString());
        StubServer.Request where = StartTestSupport.waitForRequest(server, "cp/fetch_tracking_data");
        // The tracking fetch carries the engagement id as a bare JSON number.
        assertTrue(where.body, where.body.contains("\"engagement_id\":" + engagement));

        CarpoolEndpoints.setPassengerStatus(engagement, CarpoolEndpoints.P_STARTED);
        // The status is set in the stub first so that the pushes which follow report the pickup;
        // the title is then polled until it changes.
        CarpoolTestSupport.deliverPushes();
        TextView title = tracking.findViewById(R.id.textViewTitle);
        StartTestSupport.waitFor("the pickup", StartTestSupport.STEP,
                () -> tracking.getString(R.string.carpool_screen_tv_ride_in_progress).equals(title.getText().toString()));
        // Once she is picked up, the OTP is hidden.
        assertEquals(View.GONE, otp.getVisibility());

        CarpoolEndpoints.setPassengerStatus(engagement, CarpoolEndpoints.P_ENDED);
        CarpoolTestSupport.deliverPushes();
        // The drop finishes the tracking screen, and the activity it started is then taken as the
        // feedback screen.
        StartTestSupport.waitFor("the ride to end", StartTestSupport.STEP, tracking::isFinishing);
        CustomerCarPoolFeedbackActivity feedback = (CustomerCarPoolFeedbackActivity) StartTestSupport.follow(tracking);
        assertTrue(StartTestSupport.visibleText(feedback.findViewById(android.R.id.content)).contains("Ravi"));
        Taps.assertNoTextsOverlap(Taps.screen(feedback));
        ViewGroup stars = feedback.findViewById(R.id.ratingBarRSFeedback);
        // The rating bar's children are zero-based, so index 3 is the fourth star, which the stub
        // must receive as rating 4.
        StartTestSupport.tapShown(stars.getChildAt(3));
        ((TextView) feedback.findViewById(R.id.editTextRSFeedback)).setText("Smooth ride");
        StartTestSupport.tapShown(feedback.findViewById(R.id.buttonSubmitFeedback));
        StubServer.Request rate = StartTestSupport.waitForRequest(server, "cp/rate_driver");
        assertTrue(rate.body, rate.body.contains("\"rating\":4") && rate.body.contains("\"feedback\":\"Smooth ride\""));
    }

    /**
     * With the ride's help: she enables emergency mode while Ravi is on the way; her
     * tracking screen, opened again, heads with it.
     */
    @Test
    public void emergencyModeEnabledFromHelpHeadsTheTrackingScreen() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000003503", "Neha");
        int engagement = CarpoolTestSupport.acceptedOnRavisStartedRide();
        HomeActivity home = CarpoolTestSupport.openRides(switcher);
        CustomerTrackingActivity tracking = (CustomerTrackingActivity) CarpoolTestSupport.tapBanner(home, "Ravi is on the way");
        StartTestSupport.tapShown(tracking.findViewById(R.id.imageViewHelp));
        StartTestSupport.tapShown(CarpoolTestSupport.dialogWith(tracking.getString(R.string.carpool_sos_enable_emergency_mode))
                .findViewById(R.id.bEnableEmergency));
        Activity emergency = StartTestSupport.follow(tracking);
        // The alert reaches the stub as a request whose engagement_id parameter is the ride's
        // engagement id.
        assertEquals(String.valueOf(engagement), StartTestSupport.waitForRequest(server, "/emergency/alert").param("engagement_id"));
        // The disable button showing is taken as the sign that emergency mode is on.
        StartTestSupport.waitFor("emergency mode on", StartTestSupport.STEP,
                () -> emergency.findViewById(R.id.buttonDisableEmergencyMode).isShown());
        StartTestSupport.tapShown(emergency.findViewById(R.id.imageViewBack));
        StartTestSupport.tapShown(tracking.findViewById(R.id.imageViewBack));

        // Reopened from the same home, a fresh tracking screen must pick up the emergency state
        // rather than reuse the earlier instance's view.
        CustomerTrackingActivity again = (CustomerTrackingActivity) CarpoolTestSupport.tapBanner(home, "Ravi is on the way");
        TextView title = again.findViewById(R.id.textViewTitle);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(again.getString(R.string.carpool_ride_screen_tv_emergency_mode_enabled), title.getText().toString());
    }
}
