/*
 * Holds the radio button and bottom view of one vehicle-availability row, together with the
 * Duration bound into them; the implementation adds setDuration and the click handling.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import product.clicklabs.jugnoo.carrental.views.vehicleavailability.Duration;

public abstract class ItemVehicleAvailabilityBinding extends ViewDataBinding {
    public final MaterialRadioButton rbVehicle;
    public final View viewBottom;
    /**
     * The implementation reads this both during binding and again at click time.
     */
    protected Duration mDuration;
    protected ItemVehicleAvailabilityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialRadioButton rbVehicle
        , View viewBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbVehicle = rbVehicle;
        this.viewBottom = viewBottom;
    }

}
