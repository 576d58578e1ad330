/*
 * Declares the typed view references and the view-model slot for the car rental history screen; a
 * generated subclass fills them. The static bind methods attach to an already inflated view of the
 * history_car_rental layout through ViewDataBinding.bind. Callers then pass a HistoryCarRentalVM
 * to setViewModel so the subclass can bind it.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.history.HistoryCarRentalVM;
import product.clicklabs.jugnoo.white.R;

public abstract class HistoryCarRentalBinding extends ViewDataBinding {

    /**
     * Written only through the subclass's setViewModel; null until that is called.
     */
    protected HistoryCarRentalVM mViewModel;

    public final ShapeableImageView shapeableImage;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final MaterialToolbar toolbar;

    public final MaterialTextView titleText;

    /**
     * The order of view parameters must match the subclass's super call; the count argument
     * reserves observer slots for observable fields.
     */
    protected HistoryCarRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeableImageView shapeableImage,
        RecyclerView recyclerView,
        ShimmerFrameLayout shimmerLayout,
        SwipeRefreshLayout swipeRefresh,
        MaterialToolbar toolbar,
        MaterialTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shapeableImage = shapeableImage;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Uses the default binding component set for the app through DataBindingUtil.
     */
    public static HistoryCarRentalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HistoryCarRentalBinding bind(View view, Object bindingComponent) {
        return ((HistoryCarRentalBinding) ViewDataBinding.bind(
            bindingComponent, view, R.layout.history_car_rental)
        );
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(HistoryCarRentalVM viewModel);
}
