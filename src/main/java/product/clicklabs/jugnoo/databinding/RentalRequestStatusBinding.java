/*
 * Abstract binding for the rental_request_status layout. It holds final references to an action
 * button, three images, four text views and a top view, plus the view model in mvm. Its static
 * bind methods attach to an already inflated view, and an implementing subclass supplies setVm and
 * the update logic.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public abstract class RentalRequestStatusBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton actionButton;
    public final com.google.android.material.imageview.ShapeableImageView carImage;
    public final com.google.android.material.imageview.ShapeableImageView ivRequestStatus;
    public final com.google.android.material.imageview.ShapeableImageView ivTo;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView tvDistanceFare;
    public final com.google.android.material.textview.MaterialTextView tvModel;
    public final com.google.android.material.textview.MaterialTextView tvRequestStatus;
    public final android.view.View viewTop;
    /**
     * Protected so that the implementing subclass can assign it in setVm; it stays null until
     * then.
     */
    protected product.clicklabs.jugnoo.carrental.views.requeststatus.RentalRequestStatusVM mvm;


    /**
     * Delegates with the default DataBindingComponent.
     */
    public static RentalRequestStatusBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RentalRequestStatusBinding bind(android.view.View view, Object component) {
        // The view must be inflated from rental_request_status for the cast to this type to hold.
        return (RentalRequestStatusBinding) ViewDataBinding.bind(component, view, R.layout.rental_request_status);
    }

    /**
     * Bind, set and notify mvm
     */
    public abstract void setVm(product.clicklabs.jugnoo.carrental.views.requeststatus.RentalRequestStatusVM vm);
    protected RentalRequestStatusBinding(Object obj, View view, int bindingId
 , com.google.android.material.button.MaterialButton actionButton
 , com.google.android.material.imageview.ShapeableImageView carImage
 , com.google.android.material.imageview.ShapeableImageView ivRequestStatus
 , com.google.android.material.imageview.ShapeableImageView ivTo
 , com.google.android.material.textview.MaterialTextView titleText
 , com.google.android.material.textview.MaterialTextView tvDistanceFare
 , com.google.android.material.textview.MaterialTextView tvModel
 , com.google.android.material.textview.MaterialTextView tvRequestStatus
 , android.view.View viewTop
    ) {

        // The nine view fields are final and are set only here, in the order the subclass passes
        // them.
        super(obj, view, bindingId);
        this.actionButton = actionButton;
        this.carImage = carImage;
        this.ivRequestStatus = ivRequestStatus;
        this.ivTo = ivTo;
        this.titleText = titleText;
        this.tvDistanceFare = tvDistanceFare;
        this.tvModel = tvModel;
        this.tvRequestStatus = tvRequestStatus;
        this.viewTop = viewTop;
    }
}
