/*
 * Declares the typed references for the car rental home layout: a nested binding for its bottom
 * sheet, a floating action button and a fragment container. It also holds a HomeCarRentalVM slot
 * that a generated subclass sets. The static bind methods attach it to an already inflated
 * home_car_rental view.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import product.clicklabs.jugnoo.carrental.views.home.HomeCarRentalVM;
import product.clicklabs.jugnoo.white.R;

public abstract class HomeCarRentalBinding extends ViewDataBinding {

    protected HomeCarRentalVM mViewModel;

    /**
     * A child binding object rather than a view; the bottom sheet's own views are reached through
     * it.
     */
    public final BottomsheetHomeCarrentalBinding bottomSheet;

    public final FloatingActionButton fab;

    public final FragmentContainerView fragmentContainer;

    protected HomeCarRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomsheetHomeCarrentalBinding bottomSheet,
        FloatingActionButton fab,
        FragmentContainerView fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.fab = fab;
        this.fragmentContainer = fragmentContainer;
    }

    public static HomeCarRentalBinding bind(View view) {
        // Uses the default binding component set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeCarRentalBinding bind(View view, Object bindingComponent) {
        return ((HomeCarRentalBinding) ViewDataBinding.bind(
            bindingComponent, view, R.layout.home_car_rental)
        );
    }

    public abstract void setViewModel(HomeCarRentalVM viewModel);
}
