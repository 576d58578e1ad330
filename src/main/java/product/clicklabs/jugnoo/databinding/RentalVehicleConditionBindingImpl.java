/*
 * Connects the vehicle-condition screen's views to a RentalVehicleConditionVM. It fills three
 * spinners from adapters the view model supplies, shows the vehicle description in an edit text,
 * and writes edits back into the view model's UpsertVehicleDC. Calls to setViewModel or
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and does only the work they select. Bit 1 means the
 * view model changed. Bit 2 means everything must be redone, including the one-time inset padding
 * and text watcher setup.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.SpinnerGenericAdapter;
import product.clicklabs.jugnoo.carrental.models.generic.SpinnerModel;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.addnewvehicle.UpsertVehicleDC;
import product.clicklabs.jugnoo.carrental.views.vehiclecondition.RentalVehicleConditionVM;
import product.clicklabs.jugnoo.white.R;

public class RentalVehicleConditionBindingImpl extends RentalVehicleConditionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds pairs views that have ids but no binding expressions with the slot each gets
     * in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView3;
    /**
     * The description edit text is kept here rather than in the base class because it is both
     * filled from and read back into the view model.
     */
    private final TextInputEditText mboundView7;


    /**
     * This listener is the two-way path: on every text change it copies the edit text's current
     * text into vehicleData's description. If the view model or its vehicle data is null at that
     * moment, the typed text is not stored anywhere.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String description = TextViewBindingAdapter.getTextString(mboundView7);

            RentalVehicleConditionVM viewModelObj = viewModel;
            if ((viewModelObj != null)) {
                UpsertVehicleDC vehicleData = viewModelObj.getVehicleData();
                if ((vehicleData != null)) {
                    vehicleData.setDescription(description);

                }
            }
        }
    };
    /**
     * This is false until the first full pass of executeBindings finishes and true from then on.
     * The inset-padding calls therefore receive false on the first full pass and true on any later
     * one.
     */
    private boolean mbindingsApplied;
    /**
     * It starts with every bit set, but the constructor's invalidateAll replaces it with 2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Slots 8 to 24 of the 25-slot bindings array are filled by looking up these ids. Slots 0
        // to 7 hold views found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewThemeTop, 8);
        sViewsWithIds.put(R.id.tvCurrentPage, 9);
        sViewsWithIds.put(R.id.ivProgressBackground, 10);
        sViewsWithIds.put(R.id.ivProgressStep1, 11);
        sViewsWithIds.put(R.id.ivProgressStep2, 12);
        sViewsWithIds.put(R.id.ivProgressStep3, 13);
        sViewsWithIds.put(R.id.ivProgressStep4, 14);
        sViewsWithIds.put(R.id.ivProgressStep5, 15);
        sViewsWithIds.put(R.id.ivProgressStep6, 16);
        sViewsWithIds.put(R.id.tvVehicleCondition, 17);
        sViewsWithIds.put(R.id.ivInfo, 18);
        sViewsWithIds.put(R.id.tvVehicleConditionDescription, 19);
        sViewsWithIds.put(R.id.ivModelDropdown, 20);
        sViewsWithIds.put(R.id.ivMakeDropdown, 21);
        sViewsWithIds.put(R.id.ivSeatbeltTypeDropdown, 22);
        sViewsWithIds.put(R.id.etAdditionalInformation, 23);
        sViewsWithIds.put(R.id.btnNext, 24);
    }

    public RentalVehicleConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and returns the 25-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private RentalVehicleConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable objects are watched. Changes to view model
        // properties reach the views only through setViewModel or invalidateAll.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[24]
                , (TextInputLayout) bindings[23]
                , (ShapeableImageView) bindings[18]
                , (ShapeableImageView) bindings[1]
                , (ShapeableImageView) bindings[21]
                , (ShapeableImageView) bindings[20]
                , (ShapeableImageView) bindings[10]
                , (ShapeableImageView) bindings[11]
                , (ShapeableImageView) bindings[12]
                , (View) bindings[13]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
                , (ShapeableImageView) bindings[22]
                , (AppCompatSpinner) bindings[4]
                , (AppCompatSpinner) bindings[5]
                , (AppCompatSpinner) bindings[6]
                , (MaterialTextView) bindings[9]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[17]
                , (MaterialTextView) bindings[19]
                , (View) bindings[8]
        );

        // Clearing the binding tags frees each view's tag. The root then receives its own tag so
        // the binding can be found from the root view.
        this.ivBack.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView7 = (TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);

        this.spinnerFuelLevel.setTag(null);

        this.spinnerTransmission.setTag(null);
        this.spinnerCleanliness.setTag(null);
        this.tvDamageTitle.setTag(null);

        setRootTag(root);
        // Marks a full rebind so that the first executeBindings also runs the one-time setup
        // block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing into them. Bit 2 alone makes
            // executeBindings redo both the view model block (mask 3) and the setup block (mask
            // 2).
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted, as the view model. Any other id returns false and
        // leaves the binding unchanged. A value of the wrong type throws ClassCastException.
        if (13 == variableId) {
            setViewModel((RentalVehicleConditionVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RentalVehicleConditionVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 requests only the view model block; the setup block stays skipped unless bit 2
            // is also pending.
            mDirtyFlags |= 1;
        }
        // Property listeners on this binding are told that id 13 changed before the rebind is
        // requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. Changes that arrive while bindings
            // run then set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RentalVehicleConditionVM viewModelObj = viewModel;
        String description = null;
        UpsertVehicleDC vehicleData = null;
        SpinnerGenericAdapter<SpinnerModel> transmissionAdapter = null;
        SpinnerGenericAdapter<SpinnerModel> cleanlinessAdapter = null;
        SpinnerGenericAdapter<SpinnerModel> fuelLevelAdapter = null;

        // Worked example: after construction the flags are 2. The first pass loads from whatever
        // view model is set (a null one gives null text and null adapters) and also runs setup. A
        // later setViewModel leaves only bit 1, which reloads the text and adapters but skips
        // setup.
        if ((dirtyFlags & 3) != 0) {

            // ------------------ VIEW MODEL LOAD ------------------
            if ((dirtyFlags & 3) != 0) {
                if (viewModelObj != null) {
                    cleanlinessAdapter = viewModelObj.getCleanlinessAdapter();
                    fuelLevelAdapter = viewModelObj.getFuelLevelAdapter();
                    vehicleData = viewModelObj.getVehicleData();
                    transmissionAdapter = viewModelObj.getTransmissionAdapter();
                }
            }

            // ------------------ VEHICLE DATA LOAD ------------------
            if ((dirtyFlags & 3) != 0) {
                if ((vehicleData != null)) {
                    // The description is read once per pass. Later changes to vehicleData do not
                    // reach the edit text until setViewModel or invalidateAll triggers another
                    // pass.
                    description = vehicleData.getDescription();
                }
            }
        }

        // ------------------ BINDING STATE / LISTENER ------------------
        if ((dirtyFlags & 2) != 0) {
            BindingAdapters.applySystemWindowInsetsPadding(ivBack, false, mbindingsApplied, false, false, false,
                    true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(mboundView3, false, false, false, mbindingsApplied, false,
                    false, false, true);
            TextViewBindingAdapter.setTextWatcher(mboundView7, null, null, null, mboundView7androidTextAttrChanged);
            BindingAdapters.applySystemWindowInsetsPadding(tvDamageTitle, false, mbindingsApplied, false, false, false,
                    true, false, false);
        }

        // ------------------ UI + ADAPTER UPDATE ------------------
        if ((dirtyFlags & 3) != 0) {

            // If the shown text differs, setting it fires the watcher attached above, which writes
            // the same description back into vehicleData.
            TextViewBindingAdapter.setText(mboundView7, description);
            BindingAdapters.setSpinnerAdapter(spinnerFuelLevel, fuelLevelAdapter);
            BindingAdapters.setSpinnerAdapter(spinnerTransmission, transmissionAdapter);
            BindingAdapters.setSpinnerAdapter(spinnerCleanliness, cleanlinessAdapter);

        }

        if ((dirtyFlags & 2) != 0) {
            // This is set only after the setup block has used the false value, so any later full
            // invalidation passes true.
            mbindingsApplied = true;

        }
    }

}
