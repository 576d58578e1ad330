/*
 * Holds the route stops detail screen's map layout, its back icon and the nested binding for its
 * bottom sheet. The constructor stores its icBack argument as backIcon.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentRouteStopsDetailBinding extends ViewDataBinding {
    /**
     * This is a binding rather than a view, and its views are reached through its own fields.
     */
    public final FragmentRouteStopsDetailBottomSheetBinding bottomSheet;
    public final ImageView backIcon;
    public final RelativeLayout mapLayout;
    protected FragmentRouteStopsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentRouteStopsDetailBottomSheetBinding bottomSheet, ImageView icBack,
        RelativeLayout mapLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.backIcon = icBack;
        this.mapLayout = mapLayout;
    }
}
