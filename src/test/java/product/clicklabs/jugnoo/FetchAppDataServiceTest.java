/*
 * Logs in, enters the rides home from the switcher's offerings and runs the app-data service that
 * the home started, as the system would run it. The test then checks the app list the service
 * reported to the stub server and the next trigger time it stored in prefs. startedService pops
 * the activity's recorded service intents until one names the wanted class, so every intent before
 * that one is consumed and lost to later calls.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.utils.Prefs;
import stubserver.CoreEndpoints;

/** On the ride home the app list the server asks about is sent back as app data, and the next run time kept. */
@RunWith(RobolectricTestRunner.class)
public class FetchAppDataServiceTest {

    @Test
    public void rideHomeReportsTheAppList() throws Exception {
        // Sets the device location before the login, so the rides home has a position when it
        // opens.
        Taps.deviceAt(30.7333, 76.7794);
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000000081", "Omar");
        androidx.recyclerview.widget.RecyclerView offerings = switcher.findViewById(product.clicklabs.jugnoo.white.R.id.rvOfferings);
        StartTestSupport.waitFor("the offerings", StartTestSupport.STEP, () -> offerings.getAdapter() != null && offerings.getAdapter().getItemCount() > 0);
        product.clicklabs.jugnoo.wallet.WalletTestSupport.click(offerings, "Rides");
        HomeActivity home = (HomeActivity) StartTestSupport.follow(switcher);

        Intent started = startedService(home, FetchAppDataService.class);
        // Taken before the service runs, so any trigger time stored afterwards must be later than
        // this moment.
        long before = System.currentTimeMillis();
        // The service is built from the intent the home actually started, so its extras reach
        // onStartCommand unchanged, with flags 0 and startId 1.
        Robolectric.buildService(FetchAppDataService.class, started).create().startCommand(0, 1);
        // The stub's record is looked up by the token the app holds, so the appData it fills is
        // what this service sent.
        CoreEndpoints.User user = CoreEndpoints.userByToken(product.clicklabs.jugnoo.Data.userData.accessToken);
        StartTestSupport.waitFor("the app data", StartTestSupport.STEP, () -> user.appData != null);

        // appData arrives as a JSON array string; the count of two and the Chrome package first
        // follow from the list the stub asks about.
        JSONArray sent = new JSONArray(user.appData);
        assertEquals(2, sent.length());
        assertEquals("com.android.chrome", sent.getJSONObject(0).getString("package_name"));
        // The first wait only needs the stored time to move past the start; the next check needs
        // it more than one hour (3600000 ms) beyond the start, e.g. a start of 1,000,000 ms needs
        // more than 4,600,000.
        StartTestSupport.waitFor("the next run time", StartTestSupport.STEP, () -> Prefs.with(home).getLong("app_monitoring_trigger_time", 0L) > before);
        assertTrue(Prefs.with(home).getLong("app_monitoring_trigger_time", 0L) > before + 3600000L);
    }

    /** The intent of the service of that class the activity started, as the system would run it. */
    static Intent startedService(android.app.Activity activity, Class<? extends Service> type) {
        // Each call to getNextStartedService removes one intent, so the loop ends on null once the
        // queue is empty, and it skips intents with no component or for other classes.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // Reached only when the queue ran out with no match, failing with the activity's and the
        // service's simple names.
        throw new AssertionError(activity.getClass().getSimpleName() + " started no " + type.getSimpleName());
    }
}
