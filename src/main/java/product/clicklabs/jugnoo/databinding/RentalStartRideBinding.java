/*
 * Abstract binding for the rental_start_ride layout. It holds final references to fourteen views:
 * an app bar, two buttons, two layout containers, an avatar, two lists, five text views and a
 * divider. It also holds the view model in vm. Its static bind methods attach to an already
 * inflated view, and an implementing subclass supplies setVm.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public abstract class RentalStartRideBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.google.android.material.button.MaterialButton btnPrimary;
    public final com.google.android.material.button.MaterialButton btnSecondary;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout clContent;
    public final androidx.constraintlayout.widget.ConstraintLayout clDetails;
    public final com.google.android.material.imageview.ShapeableImageView ivAvatar;
    public final androidx.recyclerview.widget.RecyclerView rvAvailables;
    public final androidx.recyclerview.widget.RecyclerView optionsList;
    public final com.google.android.material.textview.MaterialTextView etaText;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView priceText;
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    public final com.google.android.material.textview.MaterialTextView tvStatus;
    public final android.view.View viewDivider;
    /**
     * Protected so that an implementing subclass can assign and read it; null until set.
     */
    protected product.clicklabs.jugnoo.carrental.views.startride.RentalStartRideVM vm;


    /**
     * Delegates to the two-argument overload with the default DataBindingComponent.
     */
    public static RentalStartRideBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RentalStartRideBinding bind(android.view.View view, Object component) {
        // Casts the result of ViewDataBinding.bind for rental_start_ride to this type; a view from
        // another layout does not fit this cast.
        return (RentalStartRideBinding) ViewDataBinding.bind(component, view, R.layout.rental_start_ride);
    }

    /**
     * Bind, set and notify vm
     */
    public abstract void setVm(product.clicklabs.jugnoo.carrental.views.startride.RentalStartRideVM vm);
    /**
     * The parameters arrive in the same order as the fields they fill; a subclass must pass the
     * views in this order.
     */
    protected RentalStartRideBinding(Object obj, View view, int bindingId
 , com.google.android.material.appbar.AppBarLayout appBar
 , com.google.android.material.button.MaterialButton btnPrimary
 , com.google.android.material.button.MaterialButton btnSecondary
 , androidx.coordinatorlayout.widget.CoordinatorLayout clContent
 , androidx.constraintlayout.widget.ConstraintLayout clDetails
 , com.google.android.material.imageview.ShapeableImageView ivAvatar
 , androidx.recyclerview.widget.RecyclerView rvAvailables
 , androidx.recyclerview.widget.RecyclerView optionsList
 , com.google.android.material.textview.MaterialTextView etaText
 , com.google.android.material.textview.MaterialTextView titleText
 , com.google.android.material.textview.MaterialTextView priceText
 , com.google.android.material.textview.MaterialTextView subtitleText
 , com.google.android.material.textview.MaterialTextView tvStatus
 , android.view.View viewDivider
    ) {

        // bindingId goes straight to ViewDataBinding; each view field is final and is set only
        // here.
        super(obj, view, bindingId);
        this.appBar = appBar;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.clContent = clContent;
        this.clDetails = clDetails;
        this.ivAvatar = ivAvatar;
        this.rvAvailables = rvAvailables;
        this.optionsList = optionsList;
        this.etaText = etaText;
        this.titleText = titleText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.tvStatus = tvStatus;
        this.viewDivider = viewDivider;
    }
}
