/*
 * Abstract binding for the car details layout, holding its root ConstraintLayout, a
 * ShimmerFrameLayout and the CarDetailsVM variable. The static bind methods attach a binding to a
 * view already inflated from R.layout.car_details instead of inflating a new one.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.views.cardetails.CarDetailsVM;
import product.clicklabs.jugnoo.white.R;

public abstract class CarDetailsBinding extends ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    // variables
    @Nullable
    protected CarDetailsVM vm;

    protected CarDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.shimmerLayout = shimmerLayout;
    }

    //variable setters
    public abstract void setVm(@Nullable CarDetailsVM Vm);

    //static bind
    public static CarDetailsBinding bind(@NonNull View view) {
        // Delegates with the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarDetailsBinding bind(@NonNull View view, Object component) {
        // ViewDataBinding.bind looks up the binding for this layout id on the given view, and the
        // result is cast to this type.
        return (CarDetailsBinding)ViewDataBinding.bind(component, view, R.layout.car_details);
    }
}
