/*
 * Opens the language screen from the account screen, checks that exactly two server-offered
 * languages are listed, and picks Hindi. It then checks the chosen locale in three places: the
 * profile update request, the server's account record and the app's LocaleHelper. Finally it
 * checks that the screen finishes and the app restarts at SplashNewActivity.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.utils.LocaleHelper;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * From the account screen, the languages the server offers the user (English and the
 * user's region's) are listed; picking one updates the profile, switches the app and restarts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {

    @Test
    public void pickedLanguageIsSavedAppliedAndRestarts() throws Exception {
        StubServer server = StubServer.start();
        AccountActivity account = WayInSteps.openAccount(StartTestSupport.logIn("9000000041", "Kiran"));
        StartTestSupport.tapShown(account.findViewById(R.id.tvChangeLanguage));
        ChangeLanguageActivity activity = (ChangeLanguageActivity) StartTestSupport.follow(account);
        RecyclerView list = activity.findViewById(R.id.rvLanguages);
        // The adapter fills only after the locales arrive, so the wait comes before any layout.
        StartTestSupport.waitFor("the locales", StartTestSupport.STEP, () -> list.getAdapter().getItemCount() > 0);
        // An exact 1080 x 1920 pass creates the row views so their text can be read and tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String shown = StartTestSupport.visibleText(list);
        assertEquals(shown, 2, list.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("English") && shown.contains("Hindi"));

        // Row order is not assumed: both holders are checked, and only the one showing Hindi is
        // tapped.
        for (int i = 0; i < 2; i++) {
            if (StartTestSupport.visibleText(list.findViewHolderForAdapterPosition(i).itemView).contains("Hindi")) {
                StartTestSupport.tapShown(list.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        StartTestSupport.waitFor("the restart", StartTestSupport.STEP, activity::isFinishing);
        // The locale is checked in the profile update request, the server's account record and the
        // app's own setting.
        assertEquals("hi", server.last("/update_user_profile").param("updated_locale"));
        assertEquals("hi", WayInSteps.account("9000000041").locale);
        assertEquals("hi", LocaleHelper.getDefaultLanguage(activity));
        assertEquals(SplashNewActivity.class, StartTestSupport.follow(activity).getClass());
    }
}
