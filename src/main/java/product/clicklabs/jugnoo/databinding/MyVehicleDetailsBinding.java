/*
 * Holds the views of the my_vehicle_details layout and the MyVehicleDetailsVM bound to them. The
 * views are a toolbar, a car image pager with its indicator, a vehicle card, a steps list and
 * several text views. The static bind methods wrap a view that is already inflated, and
 * setViewModel is left abstract for the binding that handles this layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.views.myvehicledetails.MyVehicleDetailsVM;
import product.clicklabs.jugnoo.white.R;

public abstract class MyVehicleDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout clRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clVehicleDetails;
    @NonNull
    public final com.google.android.material.card.MaterialCardView vehicleCard;
    /**
     * Indicator for the car image pager vpCarImages; nothing in this class connects the two.
     */
    @NonNull
    public final me.relex.circleindicator.CircleIndicator3 indicatorCarImages;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSteps;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvRating;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvDetailsLabel;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvEnableCar;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpCarImages;
    /**
     * Null until setViewModel is called.
     */
    @Nullable
    protected MyVehicleDetailsVM mViewModel;

    /**
     * Views arrive by position and are stored unchanged, so the caller must keep this parameter
     * order. _localFieldCount goes to ViewDataBinding as the number of observable variables
     * watched.
     */
    protected MyVehicleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, androidx.constraintlayout.widget.ConstraintLayout headerLayout, androidx.coordinatorlayout.widget.CoordinatorLayout clRoot, androidx.constraintlayout.widget.ConstraintLayout clVehicleDetails, com.google.android.material.card.MaterialCardView vehicleCard, me.relex.circleindicator.CircleIndicator3 indicatorCarImages, androidx.recyclerview.widget.RecyclerView rvSteps, androidx.core.widget.NestedScrollView scrollView, com.google.android.material.appbar.MaterialToolbar toolbar, com.google.android.material.textview.MaterialTextView tvRating, com.google.android.material.textview.MaterialTextView subtitleText, com.google.android.material.textview.MaterialTextView tvDetailsLabel, com.google.android.material.textview.MaterialTextView tvEnableCar, android.view.View divider, androidx.viewpager2.widget.ViewPager2 vpCarImages) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.clRoot = clRoot;
        this.clVehicleDetails = clVehicleDetails;
        this.vehicleCard = vehicleCard;
        this.indicatorCarImages = indicatorCarImages;
        this.rvSteps = rvSteps;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvRating = tvRating;
        this.subtitleText = subtitleText;
        this.tvDetailsLabel = tvDetailsLabel;
        this.tvEnableCar = tvEnableCar;
        this.divider = divider;
        this.vpCarImages = vpCarImages;
    }

    public static MyVehicleDetailsBinding bind(@NonNull View view) {
        // Uses the DataBindingComponent set as the default in DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyVehicleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a my_vehicle_details layout; the layout id tells
        // the library which binding to create for it.
        return (MyVehicleDetailsBinding) bind(component, view, R.layout.my_vehicle_details);
    }

    /**
     * Abstract, so the binding for this layout decides how the view model reaches the views;
     * mViewModel holds the value.
     */
    public abstract void setViewModel(@Nullable MyVehicleDetailsVM ViewModel);
}
