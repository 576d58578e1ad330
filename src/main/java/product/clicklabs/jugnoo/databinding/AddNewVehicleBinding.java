/*
 * Typed holder for the add-new-vehicle layout. Each view is exposed as a final public field, set
 * once by the constructor, which a subclass calls. setViewModel is declared for an
 * AddNewVehicleVM. bind attaches to an already-inflated view of R.layout.add_new_vehicle and casts
 * the result to this type, so that layout must resolve to a subclass of it.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.addnewvehicle.AddNewVehicleVM;
import product.clicklabs.jugnoo.white.R;

/**
 * A subclass must implement setViewModel and pass every view to the constructor in parameter
 * order.
 */
public abstract class AddNewVehicleBinding extends ViewDataBinding {

    // views
    public final MaterialButton buttonSubmit;
    /**
     * The two text input layouts are fields only; nothing in this type binds their text.
     */
    public final TextInputLayout textInputLayoutFirst;
    public final TextInputLayout textInputLayoutSecond;
    /**
     * There are fourteen ShapeableImageView fields, from imageViewFront through
     * imageViewFourteenth; their ordinal names reflect only their place among the constructor
     * parameters.
     */
    public final ShapeableImageView imageViewFront;
    public final ShapeableImageView imageViewSecond;
    public final ShapeableImageView imageViewThird;
    public final ShapeableImageView imageViewFourth;
    public final ShapeableImageView imageViewFifth;
    public final ShapeableImageView imageViewSixth;
    public final ShapeableImageView imageViewSeventh;
    public final ShapeableImageView imageViewEighth;
    public final ShapeableImageView imageViewNinth;
    public final ShapeableImageView imageViewTenth;
    public final ShapeableImageView imageViewEleventh;
    public final ShapeableImageView imageViewTwelfth;
    /**
     * The plain View fields number six; viewSixth is declared apart at the end, matching its place
     * as the last constructor parameter.
     */
    public final View viewFirst;
    public final View viewSecond;
    public final View viewThird;
    public final View viewFourth;
    public final View viewFifth;
    public final ShapeableImageView imageViewThirteenth;
    public final ShapeableImageView imageViewFourteenth;
    /**
     * The ShimmerFrameLayout is held here; starting or stopping its animation is left to callers.
     */
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * There are eight spinners, none bound in this type, so callers must set their adapters and
     * read their selections.
     */
    public final AppCompatSpinner spinnerBrand;
    public final AppCompatSpinner spinnerCategory;
    public final AppCompatSpinner spinnerColor;
    public final AppCompatSpinner spinnerFuel;
    public final AppCompatSpinner spinnerModel;
    public final AppCompatSpinner spinnerSeats;
    public final AppCompatSpinner spinnerTransmission;
    public final AppCompatSpinner spinnerYear;
    public final NestedScrollView scrollView;
    /**
     * Seven MaterialTextView fields; textViewLabelSeven is named apart from the ordinal series but
     * sits in the same run of parameters.
     */
    public final MaterialTextView textViewFirst;
    public final MaterialTextView textViewSecond;
    public final MaterialTextView textViewThird;
    public final MaterialTextView textViewFourth;
    public final MaterialTextView textViewFifth;
    public final MaterialTextView textViewSixth;
    public final MaterialTextView textViewLabelSeven;
    public final View viewSixth;
    // variables
    protected AddNewVehicleVM viewModel;

    /**
     * Many parameters share a type, so passing two same-typed views in swapped order still
     * compiles but puts the wrong view in each field.
     */
    protected AddNewVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton buttonSubmit, TextInputLayout textInputLayoutFirst, TextInputLayout textInputLayoutSecond
        , ShapeableImageView imageViewFront, ShapeableImageView imageViewSecond, ShapeableImageView imageViewThird
        , ShapeableImageView imageViewFourth, ShapeableImageView imageViewFifth, ShapeableImageView imageViewSixth
        , ShapeableImageView imageViewSeventh, ShapeableImageView imageViewEighth, ShapeableImageView imageViewNinth
        , ShapeableImageView imageViewTenth, ShapeableImageView imageViewEleventh, ShapeableImageView imageViewTwelfth
        , View viewFirst, View viewSecond, View viewThird, View viewFourth, View viewFifth
        , ShapeableImageView imageViewThirteenth, ShapeableImageView imageViewFourteenth, ShimmerFrameLayout shimmerLayout
        , AppCompatSpinner spinnerBrand, AppCompatSpinner spinnerCategory, AppCompatSpinner spinnerColor, AppCompatSpinner spinnerFuel, AppCompatSpinner spinnerModel, AppCompatSpinner spinnerSeats, AppCompatSpinner spinnerTransmission, AppCompatSpinner spinnerYear
        , NestedScrollView scrollView, MaterialTextView textViewFirst, MaterialTextView textViewSecond, MaterialTextView textViewThird
        , MaterialTextView textViewFourth, MaterialTextView textViewFifth, MaterialTextView textViewSixth, MaterialTextView textViewLabelSeven
        , View viewSixth
    ) {
        // The count sizes the base class's table of observed slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.textInputLayoutFirst = textInputLayoutFirst;
        this.textInputLayoutSecond = textInputLayoutSecond;
        this.imageViewFront = imageViewFront;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.imageViewFourth = imageViewFourth;
        this.imageViewFifth = imageViewFifth;
        this.imageViewSixth = imageViewSixth;
        this.imageViewSeventh = imageViewSeventh;
        this.imageViewEighth = imageViewEighth;
        this.imageViewNinth = imageViewNinth;
        this.imageViewTenth = imageViewTenth;
        this.imageViewEleventh = imageViewEleventh;
        this.imageViewTwelfth = imageViewTwelfth;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
        this.viewFourth = viewFourth;
        this.viewFifth = viewFifth;
        this.imageViewThirteenth = imageViewThirteenth;
        this.imageViewFourteenth = imageViewFourteenth;
        this.shimmerLayout = shimmerLayout;
        this.spinnerBrand = spinnerBrand;
        this.spinnerCategory = spinnerCategory;
        this.spinnerColor = spinnerColor;
        this.spinnerFuel = spinnerFuel;
        this.spinnerModel = spinnerModel;
        this.spinnerSeats = spinnerSeats;
        this.spinnerTransmission = spinnerTransmission;
        this.spinnerYear = spinnerYear;
        this.scrollView = scrollView;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.textViewFourth = textViewFourth;
        this.textViewFifth = textViewFifth;
        this.textViewSixth = textViewSixth;
        this.textViewLabelSeven = textViewLabelSeven;
        this.viewSixth = viewSixth;
    }

    /**
     * Storing into viewModel and scheduling a rebind are left to the subclass.
     */
    public abstract void setViewModel(AddNewVehicleVM ViewModel);

    /**
     * Uses whatever default component DataBindingUtil currently holds, then delegates to
     * bindWithComponent.
     */
    public static AddNewVehicleBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddNewVehicleBinding bindWithComponent(View view, Object component) {
        // ViewDataBinding.bind resolves the binding class from the layout id; the cast holds only
        // if that class extends AddNewVehicleBinding.
        return (AddNewVehicleBinding) ViewDataBinding.bind(component, view, R.layout.add_new_vehicle);
    }
}
