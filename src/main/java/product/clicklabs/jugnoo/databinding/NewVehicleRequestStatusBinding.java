/*
 * Abstract binding for the new_vehicle_request_status layout. It holds final references to five
 * views and the NewVehicleRequestStatusVM variable, and leaves setVm to the subclass. The static
 * bind methods attach a binding to an already inflated view.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.newvehiclerequeststatus.NewVehicleRequestStatusVM;
import product.clicklabs.jugnoo.white.R;

public abstract class NewVehicleRequestStatusBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final ShapeableImageView statusImage;
    public final MaterialTextView statusText;
    public final MaterialTextView subtitleText;
    public final View overlayView;
    /**
     * Set only through setVm in the subclass, which also requests a rebind.
     */
    protected NewVehicleRequestStatusVM mVm;

    protected NewVehicleRequestStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionButton
        , ShapeableImageView statusImage
        , MaterialTextView statusText
        , MaterialTextView subtitleText
        , View overlayView
    ) {
        // The local field count passed on tells the base class how many observables the subclass
        // may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.statusImage = statusImage;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.overlayView = overlayView;
    }

    public abstract void setVm(NewVehicleRequestStatusVM vm);

    public static NewVehicleRequestStatusBinding bind(View view) {
        // Delegates with the default binding component held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewVehicleRequestStatusBinding bind(View view, Object bindingComponent) {
        // The cast holds only for views inflated from R.layout.new_vehicle_request_status.
        return (NewVehicleRequestStatusBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.new_vehicle_request_status);
    }
}
