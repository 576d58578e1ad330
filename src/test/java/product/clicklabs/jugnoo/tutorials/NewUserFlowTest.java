package product.clicklabs.jugnoo.tutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.SignupTutorial;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** Job 8: the tutorial opens the step the login answer asks for; the wallet step ends the flow. */
@RunWith(RobolectricTestRunner.class)
public class NewUserFlowTest {

    @Test
    public void walletStepIsShownAndFinishEndsTheFlow() throws Exception {
        StubServer.start();
        StartTestSupport.session(RuntimeEnvironment.getApplication(), "9000000101", "Zoya");
        // the login answer's signup tutorial: only the wallet step
        SignupTutorial tutorial = new Gson().fromJson("{\"ds1\":0,\"ds2\":0,\"ds3\":1}", SignupTutorial.class);
        Data.userData.setSignupTutorial(tutorial);

        NewUserFlow flow = Robolectric.buildActivity(NewUserFlow.class).setup().get();
        StartTestSupport.waitFor("the wallet step", 5000, () -> flow.getCurrentFragment() instanceof NewUserWalletFragment);
        assertEquals(flow.getString(R.string.new_user_wallet_screen_tv_connect_wallets),
                ((TextView) flow.findViewById(R.id.tvTitle)).getText().toString());

        flow.getCurrentFragment().requireView().findViewById(R.id.bFinish).performClick();
        assertTrue(flow.isFinishing());
    }
}
