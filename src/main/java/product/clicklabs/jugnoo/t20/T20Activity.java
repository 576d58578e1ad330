/*
 * Screen that hosts one GamePredictWebViewFragment inside linearLayoutContainer and closes itself
 * when a back press would pop that first fragment. The fragment is added once in onCreate and
 * placed on the back stack, and handleBackPress relies on that entry when it counts back stack
 * entries.
 */
package product.clicklabs.jugnoo.t20;

import android.os.Bundle;
import android.widget.LinearLayout;

import product.clicklabs.jugnoo.BaseFragmentActivity;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.t20.fragments.GamePredictWebViewFragment;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.white.R;

public class T20Activity extends BaseFragmentActivity {

    private LinearLayout container;

    public void handleBackPress() {
        // only the initial fragment is left on the back stack: close the activity
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // finish() runs before overridePendingTransition so that the left_in/left_out
            // animation applies to this closing.
            this.finish();
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_t20);
        container = findViewById(R.id.linearLayoutContainer);
        new ASSL(this, container, 1134, 720, false);

        // Only on a fresh start; after recreation the fragment manager restores the fragment from
        // saved state, so adding it again would stack a duplicate.
        if (bundle == null)
        getSupportFragmentManager().beginTransaction()
                .add(container.getId(), new GamePredictWebViewFragment(), GamePredictWebViewFragment.class.getName())
                .addToBackStack(GamePredictWebViewFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Views are released before super.onDestroy, using the container set in onCreate.
        ASSL.releaseViews(container);
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on first creation.
        HomeActivity.checkForAccessTokenChange(this);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }
}
