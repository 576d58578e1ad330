/*
 * Base for the binding of the rental_vehicle_extra_features layout. It holds final references to
 * its action button, root layout, info image, feature list, toolbar and two text views, plus a
 * view model slot that a subclass fills through setViewModel. The static bind methods attach a
 * binding to a view already inflated from that layout. They use the default DataBindingComponent
 * unless one is passed.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures.RentalVehicleExtraFeaturesVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalVehicleExtraFeaturesBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnAction;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView ivInfoExtraFeatures;
    @NonNull
    public final RecyclerView rvExtraFeatures;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialTextView tvExtraFeatures;
    @NonNull
    public final MaterialTextView tvExtraFeaturesDescription;
    /**
     * Null until setViewModel is called; subclasses read it when binding and must cope with null.
     */
    protected RentalVehicleExtraFeaturesVM mViewModel;

    protected RentalVehicleExtraFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnAction
        , ConstraintLayout rootLayout
        , ShapeableImageView ivInfoExtraFeatures
        , RecyclerView rvExtraFeatures
        , MaterialToolbar toolbar
        , MaterialTextView tvExtraFeatures
        , MaterialTextView tvExtraFeaturesDescription
    ) {
        // _localFieldCount is how many observable fields the subclass registers; the base sizes
        // its listener storage from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.rootLayout = rootLayout;
        this.ivInfoExtraFeatures = ivInfoExtraFeatures;
        this.rvExtraFeatures = rvExtraFeatures;
        this.toolbar = toolbar;
        this.tvExtraFeatures = tvExtraFeatures;
        this.tvExtraFeaturesDescription = tvExtraFeaturesDescription;
    }
    public abstract void setViewModel(@Nullable product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures.RentalVehicleExtraFeaturesVM ViewModel);
    @NonNull
    public static RentalVehicleExtraFeaturesBinding bind(@NonNull View view) {
        // Uses the component set through DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RentalVehicleExtraFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view comes from rental_vehicle_extra_features; otherwise
        // the base bind call produces no binding of this type.
        return (RentalVehicleExtraFeaturesBinding)ViewDataBinding.bind(component, view, R.layout.rental_vehicle_extra_features);
    }
}
