/*
 * Abstract binding for the vehicle radius bottom sheet. It holds public references to an add
 * button, a drag handle, four input layouts, a progress indicator and three labels, plus the
 * protected RentalVehicleRadiusVM read during bindings. The constructor only stores the views it
 * is handed by position. setVm is left abstract, and the implementation in this package also marks
 * the model dirty and schedules a rebind.
 */
package product.clicklabs.jugnoo.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadiusVM;

public abstract class BottomsheetVehicleRadiusBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.button.MaterialButton btnAdd;
    public final com.google.android.material.bottomsheet.BottomSheetDragHandleView dragHandle;
    public final com.google.android.material.textfield.TextInputLayout tilBasePrice;
    public final com.google.android.material.textfield.TextInputLayout tilLocation;
    public final com.google.android.material.textfield.TextInputLayout tilPerKmPrice;
    public final com.google.android.material.textfield.TextInputLayout tilRadius;
    public final com.google.android.material.progressindicator.CircularProgressIndicator pbLocation;
    public final com.google.android.material.textview.MaterialTextView tvLocation;
    public final com.google.android.material.textview.MaterialTextView tvPricing;
    public final com.google.android.material.textview.MaterialTextView tvRadius;

    // variables
    @Nullable
    protected RentalVehicleRadiusVM vm;

    protected BottomsheetVehicleRadiusBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnAdd
        , com.google.android.material.bottomsheet.BottomSheetDragHandleView dragHandle
        , com.google.android.material.textfield.TextInputLayout tilBasePrice
        , com.google.android.material.textfield.TextInputLayout tilLocation
        , com.google.android.material.textfield.TextInputLayout tilPerKmPrice
        , com.google.android.material.textfield.TextInputLayout tilRadius
        , com.google.android.material.progressindicator.CircularProgressIndicator pbLocation
        , com.google.android.material.textview.MaterialTextView tvLocation
        , com.google.android.material.textview.MaterialTextView tvPricing
        , com.google.android.material.textview.MaterialTextView tvRadius
    ) {
        // _localFieldCount sets how many observables the subclass may register; the implementation
        // passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.dragHandle = dragHandle;
        this.tilBasePrice = tilBasePrice;
        this.tilLocation = tilLocation;
        this.tilPerKmPrice = tilPerKmPrice;
        this.tilRadius = tilRadius;
        this.pbLocation = pbLocation;
        this.tvLocation = tvLocation;
        this.tvPricing = tvPricing;
        this.tvRadius = tvRadius;
    }

    //variable setters
    public abstract void setVm(@Nullable RentalVehicleRadiusVM Vm);

}
