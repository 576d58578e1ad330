/*
 * Abstract holder for the upcoming-rides screen: it keeps typed references to its views, the
 * included top bar's own binding and the presenter variable. A subclass fills them through the
 * constructor and implements setPresenter, which must store into mPresenter for getPresenter to
 * return it.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import product.clicklabs.jugnoo.home.schedulerides.UpcomingRidesPresenter;

public abstract class ActivityUpcomingRidesBinding extends ViewDataBinding {

    // views
    public final ImageView imageViewBack;
    public final RelativeLayout relativeLayoutContainer;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A nested binding rather than a View; its expressions run only when this binding's subclass
     * drives them.
     */
    public final LayoutTopBarNewBinding topBar;
    // variables
    protected UpcomingRidesPresenter mPresenter;

    protected ActivityUpcomingRidesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewBack, RelativeLayout relativeLayoutContainer, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, LayoutTopBarNewBinding topBar
    ) {
        // The count sizes the base class's table of observed slots; the subclass passes 3, one
        // being the top bar.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewBack = imageViewBack;
        this.relativeLayoutContainer = relativeLayoutContainer;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topBar = topBar;
    }

    public abstract void setPresenter(UpcomingRidesPresenter Presenter);

    public UpcomingRidesPresenter getPresenter() {
        return mPresenter;
    }
}
