package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.utils.LocaleHelper;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * Job 6: the server's locales are listed; picking another one updates the profile, switches the
 * app's language and restarts the app from the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {

    @Test
    public void pickedLanguageIsSavedAppliedAndRestarts() throws Exception {
        StubServer server = StubServer.start();
        server.clearReceived();
        CoreEndpoints.User user = StartTestSupport.session(RuntimeEnvironment.getApplication(), "9000000041", "Kiran");
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvLanguages);
        StartTestSupport.waitFor("the locales", 15000, () -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartTestSupport.waitFor("the restart", 15000, activity::isFinishing);

        assertEquals("hi", server.last("/update_user_profile").param("updated_locale"));
        assertEquals("hi", user.locale);
        assertEquals("hi", LocaleHelper.getLanguage(activity));
        assertEquals(SplashNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
