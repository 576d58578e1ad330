/*
 * Declares the view references and the view-model slot for the vehicle-availability layout, and
 * leaves the binding logic to a subclass that implements setViewModel. Each public view field is
 * filled once by the constructor from views the subclass has already looked up and cast, so the
 * references stay fixed for the life of the binding. The static bind methods attach such a binding
 * to an already inflated view of R.layout.rental_vehicle_availability through
 * ViewDataBinding.bind, then cast the result to this type.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.vehicleavailability.RentalVehicleAvailabilityVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalVehicleAvailabilityBinding extends ViewDataBinding {

    /**
     * The binding subclass sets this button's text from the view model's from-screen value.
     */
    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final ConstraintLayout clAdvanceDuration;

    @NonNull
    public final ConstraintLayout clMaxTripDuration;

    @NonNull
    public final ConstraintLayout clMinTripDuration;

    /**
     * The binding subclass applies window-inset padding to this container on a full refresh.
     */
    @NonNull
    public final ConstraintLayout clContent;

    /**
     * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
     * references, so one call shows or hides that whole set. The binding subclass drives this from
     * the from-screen value.
     */
    @NonNull
    public final Group groupOptional;

    /**
     * Another Group; the same rule applies, where one visibility call changes all of its
     * referenced views.
     */
    @NonNull
    public final Group groupMinDuration;

    @NonNull
    public final ShapeableImageView ivArrowAdvance;

    @NonNull
    public final ShapeableImageView ivArrowMaxDuration;

    @NonNull
    public final ShapeableImageView ivArrowMinDuration;

    /**
     * One of the views the binding subclass pads for window insets.
     */
    @NonNull
    public final ShapeableImageView ivSelectedCheck;

    @NonNull
    public final ShapeableImageView ivProgressBackground;

    @NonNull
    public final ShapeableImageView ivProgressStep1;

    @NonNull
    public final ShapeableImageView ivProgressStep2;

    @NonNull
    public final ShapeableImageView ivProgressStep3;

    @NonNull
    public final ShapeableImageView ivProgressStep4;

    /**
     * Steps 5 and 6 are typed as plain View, unlike steps 1 to 4, so only View methods can be
     * called on them without a cast.
     */
    @NonNull
    public final View viewProgressStep5;

    @NonNull
    public final View viewProgressStep6;

    /**
     * The three RecyclerViews show no items until an adapter is set. The binding subclass sets
     * each one from the view model's matching durations adapter.
     */
    @NonNull
    public final RecyclerView rvMinDurations;

    @NonNull
    public final RecyclerView rvMaxDurations;

    @NonNull
    public final RecyclerView rvAdvanceDurations;

    @NonNull
    public final MaterialTextView tvAdvanceDescription;

    @NonNull
    public final MaterialTextView tvAdvanceDuration;

    /**
     * The three MaterialCheckBox fields get their label text from the display names of the view
     * model's durations, set in the binding subclass.
     */
    @NonNull
    public final MaterialCheckBox cbFirstDuration;

    @NonNull
    public final MaterialTextView tvCurrentPage;

    @NonNull
    public final MaterialTextView tvMaxDurationDescription;

    @NonNull
    public final MaterialTextView tvMaxTripDuration;

    @NonNull
    public final MaterialCheckBox cbSecondDuration;

    @NonNull
    public final MaterialTextView tvMinDurationDescription;

    @NonNull
    public final MaterialTextView tvMinTripDuration;

    @NonNull
    public final MaterialCheckBox cbThirdDuration;

    /**
     * Also padded for window insets by the binding subclass on a full refresh.
     */
    @NonNull
    public final MaterialTextView tvDurationNote;

    @NonNull
    public final View viewThemeTop;

    @Bindable
    protected RentalVehicleAvailabilityVM viewModel;

    /**
     * Receives every view already located and cast by the subclass. The int passed third is
     * forwarded unchanged to ViewDataBinding, which uses it as the number of observable-field
     * slots.
     */
    protected RentalVehicleAvailabilityBinding(
            @NonNull Object bindingComponent,
            @NonNull View root,
            int sdk,
            @NonNull MaterialButton btnNext,
            @NonNull ConstraintLayout clAdvanceDuration,
            @NonNull ConstraintLayout clMaxTripDuration,
            @NonNull ConstraintLayout clMinTripDuration,
            @NonNull ConstraintLayout clContent,
            @NonNull Group groupOptional,
            @NonNull Group groupMinDuration,
            @NonNull ShapeableImageView ivArrowAdvance,
            @NonNull ShapeableImageView ivArrowMaxDuration,
            @NonNull ShapeableImageView ivArrowMinDuration,
            @NonNull ShapeableImageView ivSelectedCheck,
            @NonNull ShapeableImageView ivProgressBackground,
            @NonNull ShapeableImageView ivProgressStep1,
            @NonNull ShapeableImageView ivProgressStep2,
            @NonNull ShapeableImageView ivProgressStep3,
            @NonNull ShapeableImageView ivProgressStep4,
            @NonNull View viewProgressStep5,
            @NonNull View viewProgressStep6,
            @NonNull RecyclerView rvMinDurations,
            @NonNull RecyclerView rvMaxDurations,
            @NonNull RecyclerView rvAdvanceDurations,
            @NonNull MaterialTextView tvAdvanceDescription,
            @NonNull MaterialTextView tvAdvanceDuration,
            @NonNull MaterialCheckBox cbFirstDuration,
            @NonNull MaterialTextView tvCurrentPage,
            @NonNull MaterialTextView tvMaxDurationDescription,
            @NonNull MaterialTextView tvMaxTripDuration,
            @NonNull MaterialCheckBox cbSecondDuration,
            @NonNull MaterialTextView tvMinDurationDescription,
            @NonNull MaterialTextView tvMinTripDuration,
            @NonNull MaterialCheckBox cbThirdDuration,
            @NonNull MaterialTextView tvDurationNote,
            @NonNull View viewThemeTop) {
        super(bindingComponent, root, sdk);
        this.btnNext = btnNext;
        this.clAdvanceDuration = clAdvanceDuration;
        this.clMaxTripDuration = clMaxTripDuration;
        this.clMinTripDuration = clMinTripDuration;
        this.clContent = clContent;
        this.groupOptional = groupOptional;
        this.groupMinDuration = groupMinDuration;
        this.ivArrowAdvance = ivArrowAdvance;
        this.ivArrowMaxDuration = ivArrowMaxDuration;
        this.ivArrowMinDuration = ivArrowMinDuration;
        this.ivSelectedCheck = ivSelectedCheck;
        this.ivProgressBackground = ivProgressBackground;
        this.ivProgressStep1 = ivProgressStep1;
        this.ivProgressStep2 = ivProgressStep2;
        this.ivProgressStep3 = ivProgressStep3;
        this.ivProgressStep4 = ivProgressStep4;
        this.viewProgressStep5 = viewProgressStep5;
        this.viewProgressStep6 = viewProgressStep6;
        this.rvMinDurations = rvMinDurations;
        this.rvMaxDurations = rvMaxDurations;
        this.rvAdvanceDurations = rvAdvanceDurations;
        this.tvAdvanceDescription = tvAdvanceDescription;
        this.tvAdvanceDuration = tvAdvanceDuration;
        this.cbFirstDuration = cbFirstDuration;
        this.tvCurrentPage = tvCurrentPage;
        this.tvMaxDurationDescription = tvMaxDurationDescription;
        this.tvMaxTripDuration = tvMaxTripDuration;
        this.cbSecondDuration = cbSecondDuration;
        this.tvMinDurationDescription = tvMinDurationDescription;
        this.tvMinTripDuration = tvMinTripDuration;
        this.cbThirdDuration = cbThirdDuration;
        this.tvDurationNote = tvDurationNote;
        this.viewThemeTop = viewThemeTop;
    }

    /**
     * Abstract: the subclass decides how a new view model is stored and when the views are
     * rebound.
     */
    public abstract void setViewModel(@Nullable RentalVehicleAvailabilityVM item);

    @NonNull
    public static RentalVehicleAvailabilityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. It passes the layout id so ViewDataBinding can pick the implementation
     * class for that layout.
     */
    @Deprecated
    @NonNull
    public static RentalVehicleAvailabilityBinding bindWithComponent(@NonNull View view, Object bindingComponent) {
        return (RentalVehicleAvailabilityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.rental_vehicle_availability);
    }
}
