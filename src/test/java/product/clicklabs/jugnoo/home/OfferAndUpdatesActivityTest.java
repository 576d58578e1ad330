/*
 * Adds one promotion on the stub server for a freshly logged-in user, opens the offers screen from
 * the drawer's offers row and checks that the coupons request carries the user's token. It then
 * checks that the row shows the offer's title and the rides offering, with the no-offers text
 * hidden. The terms open in the same activity when the row is tapped, so the title view read once
 * shows first the terms title and then, after the back view, the offers title again. A further
 * system back finishes the activity.
 */
package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;

/** From the drawer's offers row: the user's offers are listed (no "no offers" text beside them); tapping one shows its terms, the back view closes them. */
@RunWith(RobolectricTestRunner.class)
public class OfferAndUpdatesActivityTest {

    @Test
    public void offerIsListedAndItsTermsOpenAndClose() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000000053", "Offer Rider");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        // The promotion is added after login, under that user's token and before the screen opens,
        // so the screen's first load already returns it.
        ReferralEndpoints.addPromotion(user.accessToken, 71, "Flat 50 off on rides", "2026-12-31 18:30:00");
        OfferAndUpdatesActivity activity = (OfferAndUpdatesActivity) WalletTestSupport.openMenuRow(home, MenuInfoTags.OFFERS.getTag());
        assertEquals(user.accessToken, StartTestSupport.waitForRequest(server, "/get_coupons_and_promotions").param("access_token"));
        RecyclerView list = activity.findViewById(R.id.rvOffers);
        // Robolectric does not lay views out by itself, so each try measures and lays the list out
        // at 1080 by 1920; only then does the RecyclerView create rows for getChildCount to count.
        StartTestSupport.waitFor("the offer row", StartTestSupport.STEP, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        View row = list.getChildAt(0);
        assertEquals("Flat 50 off on rides", ((TextView) row.findViewById(R.id.tvOfferTitle)).getText().toString());
        assertEquals(activity.getString(R.string.offers_screen_tv_offering_rides),
                ((TextView) row.findViewById(R.id.tvOfferingName)).getText().toString());
        // The no-offers text must be hidden once a row exists; isShown is false for it or any
        // hidden parent.
        assertFalse(activity.findViewById(R.id.tvNoOffers).isShown());

        StartTestSupport.tapShown(row);
        // The terms view exists in the tree only while the terms are open, so null and non-null
        // mark their closing and opening.
        StartTestSupport.waitFor("the terms", StartTestSupport.STEP, () -> activity.findViewById(R.id.tvOfferTerms) != null);
        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals(activity.getString(R.string.offers_screen_tv_terms_of_use), title.getText().toString());
        assertEquals("Flat 50 off on rides", ((TextView) activity.findViewById(R.id.tvOfferTerms)).getText().toString());

        StartTestSupport.tapShown(activity.findViewById(R.id.ivBack));
        StartTestSupport.waitFor("the offers again", StartTestSupport.STEP, () -> activity.findViewById(R.id.tvOfferTerms) == null);
        assertEquals(activity.getString(R.string.offers_screen_tv_offers), title.getText().toString());
        // The back view only closed the terms, so the activity is still running until the system
        // back below.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
