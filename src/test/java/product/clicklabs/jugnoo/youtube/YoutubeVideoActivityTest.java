/*
 * A Robolectric test that logs in, opens the menu row tagged REFER_A_DRIVER and goes on to the
 * full-time partner screen. From there the first layout's play button must open
 * YoutubeVideoActivity, whose title must equal the banner label shown on the partner screen, with
 * the skip label gone. The close button must then finish the video screen.
 */
package product.clicklabs.jugnoo.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.promotion.PartnerTypesActivity;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import stubserver.StubServer;

/**
 * On the full-time partner screen a banner's play button opens its video with the banner's
 * label as title, with no skip label; closing it closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeVideoActivityTest {

    @Test
    public void partnerBannerVideoShowsItsTitleAndCloses() throws Exception {
        // The server is started before logIn, which comes next.
        StubServer.start();
        PartnerTypesActivity types = (PartnerTypesActivity) WalletTestSupport.openMenuRow(StartTestSupport.logIn("9000005102", "Video Watcher"),
                MenuInfoTags.REFER_A_DRIVER.getTag());
        StartTestSupport.tapShown(types.findViewById(product.clicklabs.jugnoo.white.R.id.cvFullTimePartner));
        Activity partner = StartTestSupport.follow(types);
        // The label is read before the play tap so that the video's title can be compared with
        // what the partner screen itself showed.
        String label = ((TextView) partner.findViewById(product.clicklabs.jugnoo.white.R.id.tvLayout1Label)).getText().toString();
        StartTestSupport.tapShown(partner.findViewById(product.clicklabs.jugnoo.white.R.id.ivLayout1Play));
        Activity video = StartTestSupport.follow(partner);
        assertTrue(video instanceof YoutubeVideoActivity);

        // The video screen's ids come from product.clicklabs.jugnoo.R, while the partner screens'
        // ids come from product.clicklabs.jugnoo.white.R.
        assertEquals(label, ((TextView) video.findViewById(product.clicklabs.jugnoo.R.id.tvVideoLabel)).getText().toString());
        assertEquals(View.GONE, video.findViewById(product.clicklabs.jugnoo.R.id.tvSkip).getVisibility());
        StartTestSupport.tapShown(video.findViewById(product.clicklabs.jugnoo.R.id.ivVideoClose));
        // This is checked right after the tap with no wait, so the close must call finish during
        // the tap itself.
        assertTrue(video.isFinishing());
    }
}
