/*
 * Declares the view fields and view model slot for the vehicle-description layout, plus static
 * bind methods that attach a binding to an already inflated view. A subclass passes every view to
 * the protected constructor in parameter order and implements setViewModel. Callers reach the
 * views through the public final fields once bind returns.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.vehicledescription.RentalVehicleDescriptionVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalVehicleDescriptionBinding extends ViewDataBinding {
    public final MaterialButton btnSubmit;
    public final MaterialCheckBox cbAgreement;
    public final ConstraintLayout containerLayout;
    public final TextInputLayout etEnterDescriptionLayout;
    public final ShapeableImageView ivAgreement;
    public final ShapeableImageView ivBack;
    public final ShapeableImageView ivInfo;
    public final ShapeableImageView ivProgressBackground;
    public final ShapeableImageView ivProgressStep1;
    public final ShapeableImageView ivProgressStep2;
    public final ShapeableImageView ivProgressStep3;
    public final ShapeableImageView ivProgressStep4;
    public final ShapeableImageView ivProgressStep5;
    public final ShapeableImageView ivProgressStep6;
    public final MaterialTextView tvAddDescription;
    public final MaterialTextView tvAgreement;
    public final MaterialTextView tvAgreementDescription;
    public final MaterialTextView tvCurrentPage;
    public final MaterialTextView tvDescription;
    public final MaterialTextView tvTitle;
    public final MaterialTextView tvViewDetails;
    public final ShapeableImageView viewAgreement;
    public final View viewThemeTop;

    /**
     * Holds the current view model, which the implementing subclass reads when bindings run and
     * when user-typed text is written back. It is null until setViewModel is given a value.
     */
    protected RentalVehicleDescriptionVM mViewModel;

    /**
     * Each argument is stored in the field of the same name, so callers must keep the parameter
     * order exactly. Many neighbouring parameters share a type, so a swap would still compile but
     * wire the wrong view.
     */
    protected RentalVehicleDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              MaterialButton btnSubmit, MaterialCheckBox cbAgreement, ConstraintLayout containerLayout,
                                              TextInputLayout etEnterDescriptionLayout, ShapeableImageView ivAgreement, ShapeableImageView ivBack,
                                              ShapeableImageView ivInfo, ShapeableImageView ivProgressBackground,
                                              ShapeableImageView ivProgressStep1, ShapeableImageView ivProgressStep2, ShapeableImageView ivProgressStep3,
                                              ShapeableImageView ivProgressStep4, ShapeableImageView ivProgressStep5, ShapeableImageView ivProgressStep6,
                                              MaterialTextView tvAddDescription, MaterialTextView tvAgreement, MaterialTextView tvAgreementDescription,
                                              MaterialTextView tvCurrentPage, MaterialTextView tvDescription, MaterialTextView tvTitle,
                                              MaterialTextView tvViewDetails, ShapeableImageView viewAgreement, View viewThemeTop) {
        // _localFieldCount tells the base class how many observable objects the subclass may
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.cbAgreement = cbAgreement;
        this.containerLayout = containerLayout;
        this.etEnterDescriptionLayout = etEnterDescriptionLayout;
        this.ivAgreement = ivAgreement;
        this.ivBack = ivBack;
        this.ivInfo = ivInfo;
        this.ivProgressBackground = ivProgressBackground;
        this.ivProgressStep1 = ivProgressStep1;
        this.ivProgressStep2 = ivProgressStep2;
        this.ivProgressStep3 = ivProgressStep3;
        this.ivProgressStep4 = ivProgressStep4;
        this.ivProgressStep5 = ivProgressStep5;
        this.ivProgressStep6 = ivProgressStep6;
        this.tvAddDescription = tvAddDescription;
        this.tvAgreement = tvAgreement;
        this.tvAgreementDescription = tvAgreementDescription;
        this.tvCurrentPage = tvCurrentPage;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvViewDetails = tvViewDetails;
        this.viewAgreement = viewAgreement;
        this.viewThemeTop = viewThemeTop;
    }

    /**
     * The implementation shown stores the view model, marks it dirty, and requests a rebind rather
     * than updating the views at once.
     */
    public abstract void setViewModel(RentalVehicleDescriptionVM viewModel);

    public static RentalVehicleDescriptionBinding bind(View view) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RentalVehicleDescriptionBinding bind(View view,
                                                       Object component) {
        // The layout id selects which binding is created for the given view, and the result is
        // cast to this type.
        return (RentalVehicleDescriptionBinding) bind(component, view, R.layout.rental_vehicle_description);
    }
}
