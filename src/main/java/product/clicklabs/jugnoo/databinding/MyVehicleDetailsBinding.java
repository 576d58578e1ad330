package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.views.myvehicledetails.MyVehicleDetailsVM;
import product.clicklabs.jugnoo.white.R;

/**
 * Abstract binding for the my_vehicle_details layout, holding each view as a final field and a
 * MyVehicleDetailsVM that the subclass binds.
 */
public abstract class MyVehicleDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final com.google.android.material.card.MaterialCardView vehicleCard;
    @NonNull
    public final me.relex.circleindicator.CircleIndicator3 pageIndicator;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView detailsText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView statusText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @Nullable
    protected MyVehicleDetailsVM viewModel;

    /**
     * Parameter order matches the subclass's slot casts, so changing it swaps which view lands in
     * which field.
     */
    protected MyVehicleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, androidx.constraintlayout.widget.ConstraintLayout headerLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, androidx.constraintlayout.widget.ConstraintLayout bottomLayout, com.google.android.material.card.MaterialCardView vehicleCard, me.relex.circleindicator.CircleIndicator3 pageIndicator, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.core.widget.NestedScrollView scrollView, com.google.android.material.appbar.MaterialToolbar toolbar, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView subtitleText, com.google.android.material.textview.MaterialTextView detailsText, com.google.android.material.textview.MaterialTextView statusText, android.view.View divider, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomLayout = bottomLayout;
        this.vehicleCard = vehicleCard;
        this.pageIndicator = pageIndicator;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsText = detailsText;
        this.statusText = statusText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default DataBindingComponent set in DataBindingUtil, which may be null.
     */
    public static MyVehicleDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyVehicleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to the my_vehicle_details layout; a view inflated from another layout is rejected
        // by the data binding library.
        return (MyVehicleDetailsBinding) bind(component, view, R.layout.my_vehicle_details);
    }

    /**
     * The subclass stores the model and schedules a rebind; null is allowed.
     */
    public abstract void setViewModel(@Nullable MyVehicleDetailsVM ViewModel);
}
