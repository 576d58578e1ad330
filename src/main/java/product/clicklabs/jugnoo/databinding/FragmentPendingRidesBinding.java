/*
 * Exposes the pending-rides screen's image and list views, plus the presenter variable. The
 * concrete subclass supplies setPresenter, which stores into mPresenter for getPresenter to
 * return.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter;

public abstract class FragmentPendingRidesBinding extends ViewDataBinding {
    public final ImageView pendingImage;
    public final RecyclerView pendingRidesList;
    /**
     * Null until setPresenter runs. While it is null, the subclass treats the screen as having no
     * pending rides and no data state.
     */
    protected PendingRidesPresenter mPresenter;
    protected FragmentPendingRidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView pendingImage, RecyclerView pendingRidesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pendingImage = pendingImage;
        this.pendingRidesList = pendingRidesList;
    }
    public abstract void setPresenter(PendingRidesPresenter presenter);

    public PendingRidesPresenter getPresenter() {
        return mPresenter;
    }
}
