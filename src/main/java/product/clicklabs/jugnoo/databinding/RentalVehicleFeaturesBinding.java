/*
 * Base for the binding of the rental_vehicle_features layout. It holds references to the next and
 * back controls, an info icon, a progress indicator built from a background and six step views,
 * the feature list with its shimmer placeholder, header and page texts, and a top theme view. A
 * subclass supplies the view model through setViewModel. The static bind methods attach the
 * binding to an already inflated view of that layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.vehiclefeatures.RentalVehicleFeaturesVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalVehicleFeaturesBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final ShapeableImageView ivBackButton;
    @NonNull
    public final ShapeableImageView ivInfo;
    @NonNull
    public final ShapeableImageView ivProgressBackground;
    @NonNull
    public final ShapeableImageView ivProgressStep1;
    @NonNull
    public final ShapeableImageView ivProgressStep2;
    @NonNull
    public final ShapeableImageView ivProgressStep3;
    @NonNull
    public final ShapeableImageView ivProgressStep4;
    @NonNull
    public final ShapeableImageView ivProgressStep5;
    /**
     * Unlike the other five step views this one is typed as a plain View, so only View methods are
     * available on it.
     */
    @NonNull
    public final View ivProgressStep6;
    @NonNull
    public final RecyclerView rvFeatures;
    @NonNull
    public final ShimmerFrameLayout shimmerFeatures;
    @NonNull
    public final MaterialTextView tvCarFeatures;
    @NonNull
    public final MaterialTextView tvCurrentPage;
    @NonNull
    public final MaterialTextView tvHeader;
    @NonNull
    public final View viewThemeTop;
    /**
     * Null until a subclass's setViewModel stores a value.
     */
    protected RentalVehicleFeaturesVM mViewModel;

    protected RentalVehicleFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnNext
        , ShapeableImageView ivBackButton
        , ShapeableImageView ivInfo
        , ShapeableImageView ivProgressBackground
        , ShapeableImageView ivProgressStep1
        , ShapeableImageView ivProgressStep2
        , ShapeableImageView ivProgressStep3
        , ShapeableImageView ivProgressStep4
        , ShapeableImageView ivProgressStep5
        , View ivProgressStep6
        , RecyclerView rvFeatures
        , ShimmerFrameLayout shimmerFeatures
        , MaterialTextView tvCarFeatures
        , MaterialTextView tvCurrentPage
        , MaterialTextView tvHeader
        , View viewThemeTop
    ) {
        // The count of observable fields the subclass registers with the base.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.ivBackButton = ivBackButton;
        this.ivInfo = ivInfo;
        this.ivProgressBackground = ivProgressBackground;
        this.ivProgressStep1 = ivProgressStep1;
        this.ivProgressStep2 = ivProgressStep2;
        this.ivProgressStep3 = ivProgressStep3;
        this.ivProgressStep4 = ivProgressStep4;
        this.ivProgressStep5 = ivProgressStep5;
        this.ivProgressStep6 = ivProgressStep6;
        this.rvFeatures = rvFeatures;
        this.shimmerFeatures = shimmerFeatures;
        this.tvCarFeatures = tvCarFeatures;
        this.tvCurrentPage = tvCurrentPage;
        this.tvHeader = tvHeader;
        this.viewThemeTop = viewThemeTop;
    }
    public abstract void setViewModel(@Nullable product.clicklabs.jugnoo.carrental.views.vehiclefeatures.RentalVehicleFeaturesVM ViewModel);
    @NonNull
    public static RentalVehicleFeaturesBinding bind(@NonNull View view) {
        // Falls back to the default component set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RentalVehicleFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for views inflated from rental_vehicle_features; the cast depends on that
        // layout.
        return (RentalVehicleFeaturesBinding)ViewDataBinding.bind(component, view, R.layout.rental_vehicle_features);
    }
}
