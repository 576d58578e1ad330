/*
 * Declares the view fields and two binding variables for the vehicle-distance layout, plus static
 * bind methods for an inflated view. The two variables are a RentalVehicleDistance and a
 * RentalVehicleDistanceVM. A subclass supplies the views through the protected constructor and
 * implements both setters; this class only stores what it is given.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistance;
import product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistanceVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalVehicleDistanceBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final MaterialButton button;
    public final ConstraintLayout containerLayout;
    public final Group distanceGroup;
    public final TextInputLayout maxDistanceLayout;
    public final TextInputLayout minDistanceLayout;
    public final MaterialRadioButton radioKm;
    public final MaterialRadioButton radioMiles;
    public final RadioGroup unitRadioGroup;
    public final Slider distanceSlider;
    public final MaterialSwitch switchToggle;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    /**
     * Both variables are null until they are set.
     */
    protected product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistance distance;
    protected RentalVehicleDistanceVM viewModel;

    /**
     * Parameter order differs from field order: maxDistanceLayout, minDistanceLayout and
     * distanceGroup follow containerLayout here. Several neighbours share a type, so a caller that
     * swaps two of them still compiles but wires the wrong view.
     */
    protected RentalVehicleDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           Barrier barrier, MaterialButton button, ConstraintLayout containerLayout,
                                           TextInputLayout maxDistanceLayout, TextInputLayout minDistanceLayout, Group distanceGroup, MaterialRadioButton radioKm,
                                           MaterialRadioButton radioMiles, RadioGroup unitRadioGroup, Slider distanceSlider, MaterialSwitch switchToggle,
                                           MaterialToolbar toolbar, MaterialTextView titleText, MaterialTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored by name, so the difference in order does not change which field
        // a view lands in.
        this.barrier = barrier;
        this.button = button;
        this.containerLayout = containerLayout;
        this.distanceGroup = distanceGroup;
        this.maxDistanceLayout = maxDistanceLayout;
        this.minDistanceLayout = minDistanceLayout;
        this.radioKm = radioKm;
        this.radioMiles = radioMiles;
        this.unitRadioGroup = unitRadioGroup;
        this.distanceSlider = distanceSlider;
        this.switchToggle = switchToggle;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Both setters are abstract; this class holds no logic for how either value reaches the views.
     */
    public abstract void setDistance(product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistance distance);

    public abstract void setViewModel(RentalVehicleDistanceVM viewModel);

    public static RentalVehicleDistanceBinding bind(View view) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RentalVehicleDistanceBinding bind(View view,
                                                    Object component) {
        // The layout id selects which binding is created for the view, and the result is cast to
        // this type.
        return (RentalVehicleDistanceBinding) bind(component, view, R.layout.rental_vehicle_distance);
    }
}
