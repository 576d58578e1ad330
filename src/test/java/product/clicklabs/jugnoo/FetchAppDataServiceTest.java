package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.utils.Prefs;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 67: the app list the server asks about is sent back as app data; the next run time is kept. */
@RunWith(RobolectricTestRunner.class)
public class FetchAppDataServiceTest {

    @Test
    public void appListIsSentBack() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        CoreEndpoints.User user = StartTestSupport.session(context, "9000000081", "Omar");
        new FetchAppDataService().fetchAndSaveAppList(context, user.accessToken, 1234567L);

        JSONArray sent = new JSONArray(user.appData);
        assertEquals(2, sent.length());
        assertEquals("com.android.chrome", sent.getJSONObject(0).getString("package_name"));
        assertEquals(1234567L, Prefs.with(context).getLong("app_monitoring_trigger_time", 0L));
    }
}
