/*
 * Logs in, opens the shuttle report screen from the drawer, picks an issue, and follows to the
 * support mail screen. After typing a message and submitting, it checks that the intent started is
 * a SENDTO whose data carries the picked issue, URI-encoded, as the subject.
 */
package product.clicklabs.jugnoo.fixedRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.support.SupportMailActivity;
import product.clicklabs.jugnoo.white.R;

/** A shuttle issue picked from the menu's report screen becomes the subject of the mail to support. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void pickedIssueIsTheMailSubject() throws Exception {
        HomeSwitcherActivity home = StartTestSupport.logIn("9000000032", "Ira");
        ReportActivity report = (ReportActivity) Taps.menuRow(home, "Report a shuttle issue");
        Taps.tap(Taps.screen(report), "Trip Related Issue");

        // The activity the report screen started when the issue was tapped.
        SupportMailActivity mail = (SupportMailActivity) StartTestSupport.follow(report);
        ((TextView) mail.findViewById(R.id.etMessage)).setText("The shuttle left early");
        StartTestSupport.tapShown(mail.findViewById(R.id.bSubmit));
        // The intent Submit started, read from the shadow without launching anything.
        Intent sent = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // Uri.encode writes spaces as %20, so the subject is matched in its encoded form.
        assertTrue(sent.getDataString(), sent.getDataString().contains("subject=" + Uri.encode("Trip Related Issue")));
    }
}
