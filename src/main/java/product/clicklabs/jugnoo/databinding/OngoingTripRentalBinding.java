/*
 * Abstract binding for the ongoing_trip_rental layout. It holds final references to thirteen
 * views, including the app bar, the start, end and help buttons, the trip list and several text
 * views, together with the OngoingTripRentalVM variable. setVm is left to the subclass. The static
 * bind methods attach a binding to a view that is already inflated from that layout.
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
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.ongoingtrip.OngoingTripRentalVM;
import product.clicklabs.jugnoo.white.R;

public abstract class OngoingTripRentalBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MaterialButton startButton;
    public final MaterialButton endButton;
    public final MaterialButton helpButton;
    public final CoordinatorLayout coordinator;
    public final ConstraintLayout contentLayout;
    public final ShapeableImageView vehicleImage;
    public final RecyclerView tripList;
    public final MaterialTextView titleText;
    public final MaterialTextView statusText;
    public final MaterialTextView priceText;
    public final MaterialTextView infoText;
    public final View divider;
    /**
     * Unlike the other bindings shown, this variable is named vm, without the m prefix. The
     * subclass is expected to set it in setVm.
     */
    protected OngoingTripRentalVM vm;

    protected OngoingTripRentalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , MaterialButton startButton
        , MaterialButton endButton
        , MaterialButton helpButton
        , CoordinatorLayout coordinator
        , ConstraintLayout contentLayout
        , ShapeableImageView vehicleImage
        , RecyclerView tripList
        , MaterialTextView titleText
        , MaterialTextView statusText
        , MaterialTextView priceText
        , MaterialTextView infoText
        , View divider
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register for change listening.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.startButton = startButton;
        this.endButton = endButton;
        this.helpButton = helpButton;
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.vehicleImage = vehicleImage;
        this.tripList = tripList;
        this.titleText = titleText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.infoText = infoText;
        this.divider = divider;
    }

    public abstract void setVm(OngoingTripRentalVM vm);

    public static OngoingTripRentalBinding bind(View view) {
        // Delegates with the default binding component held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OngoingTripRentalBinding bind(View view, Object bindingComponent) {
        // The cast holds only when the view was inflated from R.layout.ongoing_trip_rental, since
        // ViewDataBinding.bind picks the implementation by that layout id.
        return (OngoingTripRentalBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.ongoing_trip_rental);
    }
}
