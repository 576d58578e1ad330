/*
 * Activity that shows subscription details by hosting a single SubscriptionDetailFragment in its
 * container view. onCreate sets the layout and adds the fragment only on first creation. onResume
 * registers the activity with the application instance every time it returns to the foreground.
 */
package product.clicklabs.jugnoo.subscriptions.activities;

import android.os.Bundle;
import android.view.View;

import com.stripe.android.payments.R;

import java.util.LinkedHashMap;
import java.util.Map;

import product.clicklabs.jugnoo.BaseAppCompatActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.subscriptions.fragment.SubscriptionDetailFragment;

public final class SubscriptionDetail extends BaseAppCompatActivity {
    /**
     * Created along with the activity, so after a restore this instance goes unused and the
     * fragment manager's restored one is shown.
     */
    private SubscriptionDetailFragment fragment = SubscriptionDetailFragment.Companion.newInstance();
    public Map<Integer, View> views = new LinkedHashMap<>();

    private final void showFragment() {
        // Uses replace rather than add, so any fragment already in the container is removed first.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(product.clicklabs.jugnoo.white.R.layout.subscription_detail_activity);
        // Only add the fragment on first creation; after a restore it is already there
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().registerActivity(this);
    }
}
