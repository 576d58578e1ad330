/*
 * Holds typed references to the views of the vehicle-condition layout plus a bindable
 * RentalVehicleConditionVM slot, and leaves setViewModel for a subclass to implement. The
 * constructor receives every view already resolved and stores each in a public final field, so the
 * references cannot be reassigned afterwards. The static bind methods attach to an inflated view
 * of R.layout.rental_vehicle_condition through ViewDataBinding.bind, then cast the result to this
 * type.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.vehiclecondition.RentalVehicleConditionVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalVehicleConditionBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnSubmit;

    /**
     * A TextInputLayout wraps an editable field; the typed text is read from its inner EditText,
     * not from the layout view itself.
     */
    @NonNull
    public final TextInputLayout tilCondition;

    @NonNull
    public final ShapeableImageView ivFront;

    @NonNull
    public final ShapeableImageView ivBack;

    @NonNull
    public final ShapeableImageView ivLeft;

    @NonNull
    public final ShapeableImageView ivRight;

    @NonNull
    public final ShapeableImageView ivRoof;

    @NonNull
    public final ShapeableImageView ivTrunk;

    @NonNull
    public final ShapeableImageView ivInterior;

    /**
     * The four dividers and viewBottomDivider are typed as plain View, so only View methods can be
     * called on them without a cast.
     */
    @NonNull
    public final View viewDivider1;

    @NonNull
    public final View viewDivider2;

    @NonNull
    public final View viewDivider3;

    @NonNull
    public final View viewDivider4;

    @NonNull
    public final ShapeableImageView ivAddPhoto;

    /**
     * The three AppCompatSpinner fields list whatever their adapter supplies; this class sets no
     * adapter on them.
     */
    @NonNull
    public final AppCompatSpinner spinnerFuelLevel;

    @NonNull
    public final AppCompatSpinner spinnerTransmission;

    @NonNull
    public final AppCompatSpinner spinnerCleanliness;

    @NonNull
    public final MaterialTextView tvSectionTitle;

    @NonNull
    public final MaterialTextView tvDamageTitle;

    @NonNull
    public final MaterialTextView tvCleanTitle;

    @NonNull
    public final MaterialTextView tvFuelTitle;

    @NonNull
    public final View viewBottomDivider;

    @Bindable
    protected RentalVehicleConditionVM viewModel;

    /**
     * The int passed third is forwarded unchanged to ViewDataBinding, which takes it as the number
     * of observable-field slots. The remaining arguments are stored in the fields of the same
     * names.
     */
    protected RentalVehicleConditionBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int sdk,
            @NonNull MaterialButton btnSubmit,
            @NonNull TextInputLayout tilCondition,
            @NonNull ShapeableImageView ivFront,
            @NonNull ShapeableImageView ivBack,
            @NonNull ShapeableImageView ivLeft,
            @NonNull ShapeableImageView ivRight,
            @NonNull ShapeableImageView ivRoof,
            @NonNull ShapeableImageView ivTrunk,
            @NonNull ShapeableImageView ivInterior,
            @NonNull View viewDivider1,
            @NonNull View viewDivider2,
            @NonNull View viewDivider3,
            @NonNull View viewDivider4,
            @NonNull ShapeableImageView ivAddPhoto,
            @NonNull AppCompatSpinner spinnerFuelLevel,
            @NonNull AppCompatSpinner spinnerTransmission,
            @NonNull AppCompatSpinner spinnerCleanliness,
            @NonNull MaterialTextView tvSectionTitle,
            @NonNull MaterialTextView tvDamageTitle,
            @NonNull MaterialTextView tvCleanTitle,
            @NonNull MaterialTextView tvFuelTitle,
            @NonNull View viewBottomDivider) {
        super(bindingComponent, root, sdk);
        this.btnSubmit = btnSubmit;
        this.tilCondition = tilCondition;
        this.ivFront = ivFront;
        this.ivBack = ivBack;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivRoof = ivRoof;
        this.ivTrunk = ivTrunk;
        this.ivInterior = ivInterior;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewDivider4 = viewDivider4;
        this.ivAddPhoto = ivAddPhoto;
        this.spinnerFuelLevel = spinnerFuelLevel;
        this.spinnerTransmission = spinnerTransmission;
        this.spinnerCleanliness = spinnerCleanliness;
        this.tvSectionTitle = tvSectionTitle;
        this.tvDamageTitle = tvDamageTitle;
        this.tvCleanTitle = tvCleanTitle;
        this.tvFuelTitle = tvFuelTitle;
        this.viewBottomDivider = viewBottomDivider;
    }

    /**
     * Abstract: the implementing subclass decides how a new view model is stored and when the
     * views are rebound.
     */
    public abstract void setViewModel(@Nullable RentalVehicleConditionVM item);

    @NonNull
    public static RentalVehicleConditionBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RentalVehicleConditionBinding bindWithComponent(@NonNull View view, Object bindingComponent) {
        // Passing the layout id lets ViewDataBinding find the implementation class for that layout
        // before the result is cast to this type.
        return (RentalVehicleConditionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.rental_vehicle_condition);
    }
}
