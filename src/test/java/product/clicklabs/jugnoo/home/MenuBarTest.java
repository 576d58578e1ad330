/*
 * Logs one user in at a point the app serves, then walks the service switcher's drawer, the rides
 * home and the food home, checking the drawer's rows, the number the call row dials, each home's
 * top bar and the offerings button. RideTestSupport.switcher holds the switcher activity, and the
 * drawer and tile helpers read it, so it is set right after login. Each StartTestSupport.follow
 * returns the activity the given one started last. The switcher stays open underneath, so its
 * offering tiles are tapped again later without logging in anew.
 */
package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.WayInSteps;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.CallActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * The drawer holds the login answer's menu (rental rows after the plain ones) and "Call us"
 * dials the support number it gave; the rides home shows its top bar, whose menu button opens the
 * same drawer, and the food host's top bar leads back.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuBarTest {

    @Test
    public void drawerMenuAndTopBarsOfTheHomes() throws Exception {
        // The stub server is started before the location and the login, so the login's answer,
        // with its menu and support number, comes from it.
        StubServer.start();
        RideTestSupport.deviceAt(30.7333, 76.7794); // in a served city: the other offerings are there
        HomeSwitcherActivity home = StartTestSupport.logIn("9000000071", "Nisha");
        // The field is static and would otherwise still hold an earlier test's switcher, which
        // openDrawer and tap would then use.
        RideTestSupport.switcher = home;
        RideTestSupport.openDrawer();
        assertEquals("Nisha", ((TextView) home.findViewById(R.id.textViewUserName)).getText().toString());
        RecyclerView menu = home.findViewById(R.id.recyclerViewMenu);
        String rows = StartTestSupport.visibleText(menu);
        // Only the start of the row text is checked, so the rental rows that follow the plain ones
        // do not matter; on failure the whole text is printed.
        assertTrue(rows, rows.startsWith("Get a ride\nWallet\n"));
        RideTestSupport.tap(menu, "Call us");
        Activity call = StartTestSupport.follow(home);
        assertEquals(CallActivity.class, call.getClass());
        // The extra's key is read from a string resource, so the lookup follows whatever that
        // resource holds.
        assertEquals("+911800100200", call.getIntent().getStringExtra(call.getString(R.string.call_number)));

        RecyclerView tiles = home.findViewById(R.id.rvOfferings);
        // Waiting for position 1 means both tiles are bound: position 0 is tapped now and position
        // 1 near the end.
        StartTestSupport.waitFor("the tiles", StartTestSupport.STEP, () -> tiles.findViewHolderForAdapterPosition(1) != null);
        StartTestSupport.tapShown(tiles.findViewHolderForAdapterPosition(0).itemView);
        HomeActivity rides = (HomeActivity) StartTestSupport.follow(home);
        assertEquals(rides.getString(R.string.home_screen_tv_rides), rides.topBar.titleText.getText().toString());
        assertTrue(rides.findViewById(R.id.relativeLayoutFABTest).isShown()); // the offerings button
        StartTestSupport.tapShown(rides.topBar.menuImage);
        WayInSteps.waitForDrawer(rides, rides.findViewById(R.id.drawerLayout));
        RideTestSupport.tap(rides.findViewById(R.id.recyclerViewMenu), "Wallet");
        // The payment screen is compared by its full class name rather than by an imported class.
        assertEquals("product.clicklabs.jugnoo.wallet.PaymentActivity", StartTestSupport.follow(rides).getClass().getName());
        // the offerings button offers the service the code picks besides rides (the first the user has)
        View offeringsButton = (View) ((product.clicklabs.jugnoo.widgets.FAB.FloatingActionMenu) rides.findViewById(R.id.menu_labels_right_Test)).getMenuIconView().getParent();
        StartTestSupport.tapShown(offeringsButton);
        assertEquals(FreshActivity.class, StartTestSupport.follow(rides).getClass());
        // The rides home records the last opened client id, so the delivery client's id shows
        // which service the offerings button opened.
        assertEquals(Config.getDeliveryCustomerClientId(), Prefs.with(rides).getString("last_opened_client_id", ""));

        // The tiles were found on the switcher, which is still open, so tile 1 can be tapped
        // without finding the list again.
        StartTestSupport.tapShown(tiles.findViewHolderForAdapterPosition(1).itemView);
        FreshActivity meals = (FreshActivity) StartTestSupport.follow(home);
        // opened from the switcher, the food home's top bar shows the menu, which opens its drawer
        StartTestSupport.tapShown(meals.findViewById(R.id.imageViewMenu));
        WayInSteps.waitForDrawer(meals, meals.findViewById(R.id.drawerLayout));
    }
}
