package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** Job 2: the OTP step of the phone login; a wrong code keeps the user there with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class OTPConfirmScreenTest {

    @Test
    public void wrongCodeIsRefused() {
        StubServer server = StubServer.start();
        server.clearReceived();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPConfirmScreen.class);
        intent.putExtra(OTPConfirmScreen.EXTRA_PHONE_NO, "+919000000021");
        intent.putExtra(OTPConfirmScreen.EXTRA_COUNTRY_CODE, "+91");
        OTPConfirmScreen otp = Robolectric.buildActivity(OTPConfirmScreen.class, intent).setup().get();
        assertEquals("+919000000021", StartTestSupport.waitForRequest(server, "/generate_login_otp").param("phone_no"));

        EditText etOtp = otp.findViewById(R.id.etOtp);
        etOtp.setText("00000");
        otp.findViewById(R.id.bVerifyOtp).performClick();
        StartTestSupport.waitFor("the verify answer", 15000, () -> etOtp.getError() != null);

        assertEquals("The code you entered is not correct", etOtp.getError().toString());
        assertFalse(otp.isFinishing());
        assertEquals("", AccessTokenGenerator.getAccessTokenPair(otp).first);
    }
}
