package product.clicklabs.jugnoo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Job 23: a past ride opens its summary, and the invoice of that ride is e-mailed on request. */
@RunWith(RobolectricTestRunner.class)
public class RideSummaryFragmentTest {

	@Test
	public void pastRideSummaryEmailsItsInvoice() throws Exception {
		StubServer server = StubServer.start();
		CoreEndpoints.User user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000023", "Kiran");
		Data.autoData.getRegions().add(new Gson().fromJson("{\"region_id\":1,\"operator_id\":1,\"vehicle_type\":1,\"ride_type\":0}", Region.class));
		Data.autoData.setEmailInvoiceEnabled(1);
		HistoryEndpoints.addRide(user.accessToken, "Clock Tower", "Rail Yard", 88.0);

		RideTransactionsActivity activity = Robolectric.buildActivity(RideTransactionsActivity.class).setup().visible().get();
		StartTestSupport.waitForRequest(server, "/get_recent_rides");
		RecyclerView list = activity.findViewById(R.id.recyclerViewRideTransactions);
		StartTestSupport.waitFor("the past ride", 10000, () -> {
			list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 1080, 1920);
			return list.getChildCount() > 0;
		});
		list.getChildAt(0).findViewById(R.id.linearLayoutMain).performClick();

		StubServer.Request summary = StartTestSupport.waitForRequest(server, "/get_ride_summary");
		String engagementId = summary.param("engagement_id");
		View root = activity.getWindow().getDecorView();
		StartTestSupport.waitFor("the summary", 10000, () -> StartTestSupport.visibleText(root).contains("Ride " + engagementId));
		View send = activity.findViewById(R.id.btnSendInvoice);
		assertEquals(View.VISIBLE, send.getVisibility());
		send.performClick();

		StubServer.Request invoice = StartTestSupport.waitForRequest(server, "/send_email_invoice");
		assertEquals(engagementId, invoice.param("engagement_id"));
		StartTestSupport.waitFor("the server's answer", 5000, () -> ShadowDialog.getLatestDialog() != null
				&& StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invoice sent for ride " + engagementId));
	}
}
