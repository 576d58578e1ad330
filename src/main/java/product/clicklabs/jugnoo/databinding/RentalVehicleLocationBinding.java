/*
 * Declares the binding type for the rental_vehicle_location layout. It holds public final
 * references to the layout's views, two bindable variables (a location and a view model), and
 * static helpers that bind an already inflated view. Subclasses supply the variable setters and
 * the code that moves values between the variables and the views.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RentalVehicleLocationBinding extends ViewDataBinding {


    // views

    public final com.google.android.material.button.MaterialButton doneButton; // 0x0a
    public final com.google.android.material.textfield.TextInputLayout leftPrefixLayout; // 0x06
    public final com.google.android.material.textfield.TextInputLayout notesLayout;
    public final com.google.android.material.textfield.TextInputLayout rightPrefixLayout;
    public final com.google.android.material.textfield.TextInputLayout suffixLayout;
    /**
     * A ConstraintLayout Group, which sets the visibility of all the views it references at once.
     */
    public final androidx.constraintlayout.widget.Group deliveryGroup; // 0x16
    public final com.google.android.material.imageview.ShapeableImageView infoLocationImage; // 0x0c
    public final com.google.android.material.imageview.ShapeableImageView infoRadiusImage; // 0x13
    /**
     * List whose adapter the implementation takes from the view model.
     */
    public final androidx.recyclerview.widget.RecyclerView hotspotList; // 0x03
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.google.android.material.materialswitch.MaterialSwitch carDeliverySwitch;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final com.google.android.material.textview.MaterialTextView addHotspotsText; // 0x11
    public final com.google.android.material.textview.MaterialTextView addMoreText; // 0x12
    public final com.google.android.material.textview.MaterialTextView addRadiusText; // 0x14
    public final com.google.android.material.textview.MaterialTextView changeText; // 0x0f
    public final com.google.android.material.textview.MaterialTextView discountText; // 0x0d
    public final com.google.android.material.textview.MaterialTextView pricingText; // 0x15

    /**
     * Filled only by the abstract setters. Protected so that the implementation can read it during
     * a rebind.
     */
    protected product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocation mLocation;
    protected product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocationVM mViewModel;

    /**
     * Only stores the view references. _localFieldCount tells ViewDataBinding how many observable
     * fields the implementation may register.
     */
    protected RentalVehicleLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton doneButton
        , com.google.android.material.textfield.TextInputLayout leftPrefixLayout
        , com.google.android.material.textfield.TextInputLayout notesLayout
        , com.google.android.material.textfield.TextInputLayout rightPrefixLayout
        , com.google.android.material.textfield.TextInputLayout suffixLayout
        , androidx.constraintlayout.widget.Group deliveryGroup
        , com.google.android.material.imageview.ShapeableImageView infoLocationImage
        , com.google.android.material.imageview.ShapeableImageView infoRadiusImage
        , androidx.recyclerview.widget.RecyclerView hotspotList
        , androidx.core.widget.NestedScrollView scrollView
        , com.google.android.material.materialswitch.MaterialSwitch carDeliverySwitch
        , com.google.android.material.appbar.MaterialToolbar toolbar
        , com.google.android.material.textview.MaterialTextView addHotspotsText
        , com.google.android.material.textview.MaterialTextView addMoreText
        , com.google.android.material.textview.MaterialTextView addRadiusText
        , com.google.android.material.textview.MaterialTextView changeText
        , com.google.android.material.textview.MaterialTextView discountText
        , com.google.android.material.textview.MaterialTextView pricingText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        this.leftPrefixLayout = leftPrefixLayout;
        this.notesLayout = notesLayout;
        this.rightPrefixLayout = rightPrefixLayout;
        this.suffixLayout = suffixLayout;
        this.deliveryGroup = deliveryGroup;
        this.infoLocationImage = infoLocationImage;
        this.infoRadiusImage = infoRadiusImage;
        this.hotspotList = hotspotList;
        this.scrollView = scrollView;
        this.carDeliverySwitch = carDeliverySwitch;
        this.toolbar = toolbar;
        this.addHotspotsText = addHotspotsText;
        this.addMoreText = addMoreText;
        this.addRadiusText = addRadiusText;
        this.changeText = changeText;
        this.discountText = discountText;
        this.pricingText = pricingText;
    }

    /**
     * The implementation stores the location and schedules a rebind. Only the suffix text depends
     * on this variable.
     */
    public abstract void setLocation(product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocation Location);

    /**
     * The implementation stores the view model and schedules a rebind that re-reads everything
     * taken from it.
     */
    public abstract void setViewModel(product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocationVM ViewModel);

    /**
     * Binds a view that already has this layout inflated, using the app-wide default binding
     * component.
     */
    public static RentalVehicleLocationBinding bindView(View v) {
        return bindViewWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RentalVehicleLocationBinding bindViewWithComponent(View v, Object component) {
        // bind looks up the binding for the given layout id. The cast fails if the returned
        // binding is of another type.
        return (RentalVehicleLocationBinding)bind(component, v, product.clicklabs.jugnoo.white.R.layout.rental_vehicle_location);
    }
}
