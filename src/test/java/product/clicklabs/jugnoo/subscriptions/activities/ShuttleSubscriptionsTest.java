package product.clicklabs.jugnoo.subscriptions.activities;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import stubserver.StubServer;

/** Job 31: the purchase screen lists the shuttle passes on sale. */
@RunWith(RobolectricTestRunner.class)
public class ShuttleSubscriptionsTest {

	@Test
	public void passesOnSaleAreListed() throws Exception {
		StubServer server = StubServer.start();
		StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000031", "Mona");
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShuttleSubscriptions.class).putExtra("mode", true);
		ShuttleSubscriptions activity = Robolectric.buildActivity(ShuttleSubscriptions.class, intent).setup().visible().get();
		StartTestSupport.waitForRequest(server, "/fetch_subscriptions");
		View root = activity.getWindow().getDecorView();
		StartTestSupport.waitFor("the passes", 10000, () -> {
			root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 1080, 1920);
			String text = StartTestSupport.visibleText(root);
			return text.contains("10 rides") && text.contains("Monthly");
		});
	}
}
