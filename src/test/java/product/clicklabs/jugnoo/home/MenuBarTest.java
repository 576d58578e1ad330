package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.home.models.MenuInfo;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * Job 11: the drawer shows the user's menu (the rental entries after the plain ones) and a row
 * opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuBarTest {

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        StubServer.start();
        StartTestSupport.session(RuntimeEnvironment.getApplication(), "9000000071", "Nisha");
        Data.userData.setMenuItems(new ArrayList<>(Arrays.asList(
                new MenuInfo(MenuInfoTags.FIND_A_CAR.getTag(), "Find a car"),
                new MenuInfo(MenuInfoTags.WALLET.getTag(), "Wallet"),
                new MenuInfo(MenuInfoTags.HISTORY.getTag(), "History"))));
        HomeSwitcherActivity activity = Robolectric.buildActivity(HomeSwitcherActivity.class).setup().visible().get();
        RecyclerView menu = activity.findViewById(R.id.recyclerViewMenu);
        menu.measure(0, 0);
        menu.layout(0, 0, 800, 1600);

        assertEquals("Wallet\nHistory\nFind a car\n", StartTestSupport.visibleText(menu));
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent wallet = shadowOf(activity).getNextStartedActivity();
        assertEquals("product.clicklabs.jugnoo.wallet.PaymentActivity", wallet.getComponent().getClassName());
    }
}
