/*
 * Declares the typed view holder for the end_trip_rental layout. Each public final field keeps one
 * view from the inflated hierarchy, and mViewModel keeps the EndTripRentalVM that a subclass
 * pushes into those views. A concrete subclass passes the views to the constructor and implements
 * setViewModel. Callers get an instance through bind, which asks the data binding library to map
 * an already inflated view to this layout. The view fields are set once in the constructor and
 * never reassigned.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.endtrip.EndTripRentalVM;
import product.clicklabs.jugnoo.white.R;

public abstract class EndTripRentalBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final MaterialButton btnRequest;
    public final MaterialButton btnLock;
    public final MaterialButton btnNeedHelp;
    public final CoordinatorLayout clCarDetails;
    public final ConstraintLayout clRequestBooking;
    public final TextInputLayout etCarLocation;
    public final ShapeableImageView ivBack;
    public final RecyclerView rvCarImages;
    public final MaterialTextView tvCarLocation;
    public final MaterialTextView tvCarName;
    public final MaterialTextView tvCarNameTrip;
    public final MaterialTextView tvCarRatingTrip;
    public final MaterialTextView tvPrice;
    public final View viewShadow;
    /**
     * Protected so the concrete subclass can read it while binding and from its text listener; it
     * is null until that subclass's setViewModel stores a model.
     */
    protected EndTripRentalVM mViewModel;

    protected EndTripRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, MaterialButton btnRequest, MaterialButton btnLock,
            MaterialButton btnNeedHelp, CoordinatorLayout clCarDetails,
            ConstraintLayout clRequestBooking, TextInputLayout etCarLocation,
            ShapeableImageView ivBack, RecyclerView rvCarImages, MaterialTextView tvCarLocation,
            MaterialTextView tvCarName, MaterialTextView tvCarNameTrip,
            MaterialTextView tvCarRatingTrip, MaterialTextView tvPrice, View viewShadow) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register for change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnRequest = btnRequest;
        this.btnLock = btnLock;
        this.btnNeedHelp = btnNeedHelp;
        this.clCarDetails = clCarDetails;
        this.clRequestBooking = clRequestBooking;
        this.etCarLocation = etCarLocation;
        this.ivBack = ivBack;
        this.rvCarImages = rvCarImages;
        this.tvCarLocation = tvCarLocation;
        this.tvCarName = tvCarName;
        this.tvCarNameTrip = tvCarNameTrip;
        this.tvCarRatingTrip = tvCarRatingTrip;
        this.tvPrice = tvPrice;
        this.viewShadow = viewShadow;
    }

    /**
     * Implementations store the model and schedule a rebind so the views pick up its values.
     */
    public abstract void setViewModel(EndTripRentalVM viewModel);

    public static EndTripRentalBinding bind(View view) {
        // Uses whatever default DataBindingComponent the app registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EndTripRentalBinding bind(View view, Object component) {
        // The layout id selects which binding class the library builds for the view, which is why
        // the cast to this type holds.
        return (EndTripRentalBinding) ViewDataBinding.bind(component, view, R.layout.end_trip_rental);
    }
}
