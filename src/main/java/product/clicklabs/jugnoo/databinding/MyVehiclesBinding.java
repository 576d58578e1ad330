/*
 * Abstract binding for the my_vehicles layout. It holds final references to seven views and the
 * MyVehiclesVM variable, and leaves setVm to the subclass. The static bind methods attach a
 * binding to a view that is already inflated.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.myvehicles.MyVehiclesVM;
import product.clicklabs.jugnoo.white.R;

public abstract class MyVehiclesBinding extends ViewDataBinding {
    public final FloatingActionButton addButton;
    public final ShapeableImageView emptyImage;
    public final RecyclerView vehicleList;
    public final ShimmerFrameLayout shimmerLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;
    public final MaterialTextView emptyText;
    /**
     * Set only through setVm in the subclass, which also marks the view model dirty and requests a
     * rebind.
     */
    protected MyVehiclesVM mVm;

    protected MyVehiclesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addButton
        , ShapeableImageView emptyImage
        , RecyclerView vehicleList
        , ShimmerFrameLayout shimmerLayout
        , SwipeRefreshLayout swipeRefresh
        , MaterialToolbar toolbar
        , MaterialTextView emptyText
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register for change listening.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.emptyImage = emptyImage;
        this.vehicleList = vehicleList;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    public abstract void setVm(MyVehiclesVM vm);

    public static MyVehiclesBinding bind(View view) {
        // Delegates with the default binding component held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyVehiclesBinding bind(View view, Object bindingComponent) {
        // The cast holds only when the view was inflated from R.layout.my_vehicles, since
        // ViewDataBinding.bind picks the implementation by that layout id.
        return (MyVehiclesBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.my_vehicles);
    }
}
