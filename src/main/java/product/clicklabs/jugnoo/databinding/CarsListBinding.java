/*
 * Abstract binding for the cars list layout. It holds public references to a floating action
 * button, the root ConstraintLayout, three image views, the RecyclerView of cars, a shimmer
 * layout, four labels and a plain View, plus the CarsListVM variable. The constructor stores the
 * views a subclass hands it, and the static bind methods wrap a view already inflated from
 * R.layout.cars_list.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.views.carslist.CarsListVM;
import product.clicklabs.jugnoo.white.R;

public abstract class CarsListBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.imageview.ShapeableImageView ivImage1;
    public final com.google.android.material.imageview.ShapeableImageView ivImage2;
    public final com.google.android.material.imageview.ShapeableImageView ivImage3;
    public final androidx.recyclerview.widget.RecyclerView rvCars;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    public final com.google.android.material.textview.MaterialTextView tvLabel1;
    public final com.google.android.material.textview.MaterialTextView tvLabel2;
    public final com.google.android.material.textview.MaterialTextView tvLabel3;
    public final com.google.android.material.textview.MaterialTextView tvLabel4;
    /**
     * Typed as the base View class, so only View methods are available without a cast.
     */
    public final android.view.View view;

    // variables
    @Nullable
    protected CarsListVM vm;

    /**
     * Views are matched by parameter position, so a subclass's super call must pass them in
     * exactly this order.
     */
    protected CarsListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.imageview.ShapeableImageView ivImage1
        , com.google.android.material.imageview.ShapeableImageView ivImage2
        , com.google.android.material.imageview.ShapeableImageView ivImage3
        , androidx.recyclerview.widget.RecyclerView rvCars
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , com.google.android.material.textview.MaterialTextView tvLabel1
        , com.google.android.material.textview.MaterialTextView tvLabel2
        , com.google.android.material.textview.MaterialTextView tvLabel3
        , com.google.android.material.textview.MaterialTextView tvLabel4
        , android.view.View view
    ) {
        // The observable count is fixed by the subclass; this class only keeps references.
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.rootLayout = rootLayout;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.rvCars = rvCars;
        this.shimmerLayout = shimmerLayout;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.view = view;
    }

    //variable setters
    public abstract void setVm(@Nullable CarsListVM Vm);

    //static bind
    public static CarsListBinding bind(@NonNull View view) {
        // Delegates with the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarsListBinding bind(@NonNull View view, Object component) {
        // The component arrives as Object. ViewDataBinding.bind finds the binding for
        // R.layout.cars_list on the view, and the result is cast to this type.
        return (CarsListBinding)ViewDataBinding.bind(component, view, R.layout.cars_list);
    }
}
