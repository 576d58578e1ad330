/*
 * A Robolectric test logs in as a passenger, has the stub create an accepted seat on a started
 * ride, opens tracking from the rides banner, and goes through help to the incident report screen.
 * It first submits empty details and checks the field's hint and error and that the stub's
 * incident count has not grown. It then types details, submits, checks the request body, and
 * confirms that dismissing the server's answer closes the screen.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerTrackingActivity;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.white.R;
import stubserver.CarpoolEndpoints;
import stubserver.StubServer;

/**
 * On her live carpool ride the passenger opens help, reports an incident; empty details
 * are refused, the report is sent and the server's answer shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportIncidentActivityTest {

    @Test
    public void passengerReportsAnIncidentFromTheRide() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000004001", "Pooja");
        // The returned engagement id is what the report must send as session_id, quoted as a
        // string.
        int engagement = CarpoolTestSupport.acceptedOnRavisStartedRide();
        CustomerTrackingActivity tracking = (CustomerTrackingActivity) CarpoolTestSupport.tapBanner(
                CarpoolTestSupport.openRides(switcher), "Ravi is on the way");
        StartTestSupport.tapShown(tracking.findViewById(R.id.imageViewHelp));
        StartTestSupport.tapShown(CarpoolTestSupport.dialogWith(tracking.getString(R.string.carpool_sos_report_incident))
                .findViewById(R.id.bReportIncident));
        ReportIncidentActivity report = (ReportIncidentActivity) StartTestSupport.follow(tracking);

        // The incident count is taken before the empty submit, so both the refusal and the later
        // send can be measured against it.
        int before = CarpoolEndpoints.INCIDENTS.size();
        Taps.tap(report.getWindow().getDecorView(), "Submit");
        EditText details = report.findViewById(R.id.et_SharedDetails);
        assertEquals(report.getString(R.string.carpool_screen_et_shared_details), String.valueOf(details.getHint()));
        assertEquals(report.getString(R.string.carpool_screen_tv_required_field), String.valueOf(details.getError()));
        StartTestSupport.waitFor("nothing sent", 1000, () -> true);
        // An empty submit sets the field's error instead of sending, so the stub's count is
        // unchanged.
        assertEquals(before, CarpoolEndpoints.INCIDENTS.size());

        StartTestSupport.type(details, "Driver was speeding");
        Taps.tap(report.getWindow().getDecorView(), "Submit");
        StubServer.Request sent = StartTestSupport.waitForRequest(server, "cp/report_incident");
        // The body must carry the typed text as suggestion and the ride's engagement id.
        assertTrue(sent.body, sent.body.contains("\"suggestion\":\"Driver was speeding\"")
                && sent.body.contains("\"session_id\":\"" + engagement + "\""));
        // Tapping OK on the answer finishes the report screen, and the stub then holds exactly one
        // more incident.
        StartTestSupport.tapShown(CarpoolTestSupport.dialogWith("Incident reported").findViewById(R.id.btnOk));
        assertTrue(report.isFinishing());
        assertEquals(before + 1, CarpoolEndpoints.INCIDENTS.size());
    }
}
