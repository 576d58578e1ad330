package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** Job 5: a passcode is traded for the operator token, which is stored before the splash opens. */
@RunWith(RobolectricTestRunner.class)
public class EnterOperatorActivityTest {

    @Test
    public void passcodeGivesOperatorToken() {
        StubServer server = StubServer.start();
        server.clearReceived();
        EnterOperatorActivity activity = Robolectric.buildActivity(EnterOperatorActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etOperatorCode)).setText(" fleet7 ");
        activity.findViewById(R.id.bSubmit).performClick();
        StartTestSupport.waitFor("the token", 15000, activity::isFinishing);

        assertEquals("fleet7", server.last("/get_operator_token").param("passcode"));
        assertEquals("op-fleet7", Prefs.with(activity).getString("operator_token", ""));
        assertEquals(SplashNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
