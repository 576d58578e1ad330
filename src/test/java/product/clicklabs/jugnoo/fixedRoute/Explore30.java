package product.clicklabs.jugnoo.fixedRoute;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.HistoryActivity;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.white.R;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Explore30 {
	@Test
	public void explore() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000930", "Neel");
		StubServer server = StubServer.start();
		String token = product.clicklabs.jugnoo.Data.userData.accessToken;
		HistoryEndpoints.addBooking(token, 2, 0);
		HistoryActivity myRides = (HistoryActivity) Taps.menuRow(home, "My rides");
		System.out.println("MYRIDES\n" + StartTestSupport.visibleText(Taps.screen(myRides)));
		myRides.findViewById(R.id.ivFilterHistory).performClick();
		View filter = myRides.getPopupWindow().getContentView();
		filter.findViewById(R.id.clUpcoming).performClick();
		filter.findViewById(R.id.btHistoryFilterApply).performClick();
		try { StartTestSupport.waitFor("x", 5000, () -> false); } catch (AssertionError e) {}
		System.out.println("UPCOMING\n" + StartTestSupport.visibleText(Taps.screen(myRides)) + "\nREQ " + server.last("/get_recent_rides").param("selected_service"));
		android.app.Activity rides = Taps.menuRow(home, "Scheduled rides");
		RecyclerView list = rides.findViewById(R.id.recyclerView);
		Taps.waitForText(list, "Railway Station");
		list.getChildAt(0).findViewById(R.id.tvViewDetails).performClick();
		android.app.Activity tracking = StartTestSupport.follow(rides);
		try { StartTestSupport.waitFor("x", 5000, () -> false); } catch (AssertionError e) {}
		System.out.println("TRACK\n" + StartTestSupport.visibleText(Taps.screen(tracking)));
	}
}
