/*
 * Connects views in the fragment's layout to its fields and routes the upgrade button's click to
 * the fragment's onClick through a debouncing listener. The constructor binds everything. unbind
 * clears the fields and the listener, and a second unbind throws.
 */
package product.clicklabs.jugnoo.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.white.R;

public class ViewMivevexStarBenefitsFragment_ViewBinding implements Unbinder {
    private ViewMivevexStarBenefitsFragment target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View upgradeButtonView;

    public ViewMivevexStarBenefitsFragment_ViewBinding(final ViewMivevexStarBenefitsFragment target, View view) {
        this.target = target;

        // The required lookups throw, using the given description, when the id is missing or the
        // view has the wrong type.
        target.rvBenefits = Utils.findRequiredViewAsType(view, R.id.rvBenefits, "field 'rvBenefits'", NonScrollListView.class);
        View upgradeButton = Utils.findRequiredView(view, R.id.btnUpgradeNow, "field 'btnUpgradeNow' and method 'onClick'");
        target.btnUpgradeNow = Utils.castView(upgradeButton, R.id.btnUpgradeNow, "field 'btnUpgradeNow'", Button.class);
        this.upgradeButtonView = upgradeButton;
        upgradeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(view, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ViewMivevexStarBenefitsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any repeat call hit the exception above.
        this.target = null;

        target.rvBenefits = null;
        target.btnUpgradeNow = null;
        target.rootLayout = null;

        this.upgradeButtonView.setOnClickListener(null);
        this.upgradeButtonView = null;
    }
}
