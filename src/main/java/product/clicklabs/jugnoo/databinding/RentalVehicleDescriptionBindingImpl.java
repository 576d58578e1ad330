/*
 * Connects the vehicle-description screen to a RentalVehicleDescriptionVM through an observable
 * description field. The edit text shows the field's value, typed text is set back into the field,
 * and a change to the field refreshes the edit text. Three dirty bits drive executeBindings: 1 for
 * a change inside the watched field, 2 for a new view model, and 4 for a full invalidation, which
 * also runs the one-time inset and watcher setup. Each pass re-registers slot 0 on whatever field
 * the current view model returns, so swapping view models moves the listener too.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.vehicledescription.RentalVehicleDescriptionVM;
import product.clicklabs.jugnoo.white.R;

public class RentalVehicleDescriptionBindingImpl extends RentalVehicleDescriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * This edit text is both the display and the input for descriptionField.
     */
    private final TextInputEditText mboundView4;
    /**
     * On each text change this copies the current text into the view model's descriptionField;
     * with no view model or no field, the edit is dropped. Setting the field then marks bit 1
     * through onFieldChange, which schedules another pass.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String description = TextViewBindingAdapter.getTextString(mboundView4);

            RentalVehicleDescriptionVM viewModelObj = mViewModel;
            if ((viewModelObj != null)) {
                ObservableField<String> descriptionField = viewModelObj.getDescriptionField();
                if ((descriptionField != null)) {
                    descriptionField.set(description);

                }
            }
        }
    };
    /**
     * This is false until the first full pass finishes, so the inset-padding calls receive false
     * on that pass and true on any later full invalidation.
     */
    private boolean mbindingsApplied;
    /**
     * It starts with every bit set, but the constructor's invalidateAll replaces it with 4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Slots 5 to 24 are filled by looking up these ids; slots 0 to 4 hold views that carry
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewThemeTop, 5);
        sViewsWithIds.put(R.id.tvCurrentPage, 6);
        sViewsWithIds.put(R.id.ivProgressBackground, 7);
        sViewsWithIds.put(R.id.ivProgressStep1, 8);
        sViewsWithIds.put(R.id.ivProgressStep2, 9);
        sViewsWithIds.put(R.id.ivProgressStep3, 10);
        sViewsWithIds.put(R.id.ivProgressStep4, 11);
        sViewsWithIds.put(R.id.ivProgressStep5, 12);
        sViewsWithIds.put(R.id.ivProgressStep6, 13);
        sViewsWithIds.put(R.id.tvAddDescription, 14);
        sViewsWithIds.put(R.id.ivInfo, 15);
        sViewsWithIds.put(R.id.tvDescription, 16);
        sViewsWithIds.put(R.id.etEnterDescription, 17);
        sViewsWithIds.put(R.id.viewAgreement, 18);
        sViewsWithIds.put(R.id.ivAgreement, 19);
        sViewsWithIds.put(R.id.tvAgreement, 20);
        sViewsWithIds.put(R.id.cbAgreement, 21);
        sViewsWithIds.put(R.id.tvAgreementDescription, 22);
        sViewsWithIds.put(R.id.tvViewDetails, 23);
        sViewsWithIds.put(R.id.btnSubmit, 24);
    }

    public RentalVehicleDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private RentalVehicleDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the watched descriptionField.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[24]
                , (MaterialCheckBox) bindings[21]
                , (ConstraintLayout) bindings[3]
                , (TextInputLayout) bindings[17]
                , (ShapeableImageView) bindings[19]
                , (ShapeableImageView) bindings[1]
                , (ShapeableImageView) bindings[15]
                , (ShapeableImageView) bindings[7]
                , (ShapeableImageView) bindings[8]
                , (ShapeableImageView) bindings[9]
                , (ShapeableImageView) bindings[10]
                , (ShapeableImageView) bindings[11]
                , (ShapeableImageView) bindings[12]
                , (ShapeableImageView) bindings[13]
                , (MaterialTextView) bindings[14]
                , (MaterialTextView) bindings[20]
                , (MaterialTextView) bindings[22]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[16]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[23]
                , (ShapeableImageView) bindings[18]
                , (View) bindings[5]
        );

        // Clearing the binding tags on the tagged views frees them; the root receives its own tag
        // next.
        this.containerLayout.setTag(null);

        this.ivBack.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);

        this.tvTitle.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A value of 4 falls inside both the 7 mask and the setup mask 4, so the next pass
            // does all the work.
            mDirtyFlags = 4;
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
        // Only variable id 13 is accepted, as the view model. Other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (13 == variableId) {
            setViewModel((RentalVehicleDescriptionVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RentalVehicleDescriptionVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 requests the field lookup and text refresh but not the setup block.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so changes reported on any other slot return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDescriptionField((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionField(ObservableField<String> ViewModelDescriptionField, int fieldId) {
        // ObservableField.set reports its change with field id 0. That marks bit 1 and returns
        // true so a rebind follows; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes arriving mid-pass set
            // fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentalVehicleDescriptionVM viewModelObj = mViewModel;
        ObservableField<String> viewModelDescriptionField = null;
        String description = null;

        // Worked example: after construction the flags are 4, and a setViewModel before the first
        // pass makes them 6, so that pass does everything. A later descriptionField.set leaves
        // only 1: 1 & 7 reloads the text, while 1 & 4 is 0, so setup is skipped.
        if ((dirtyFlags & 7) != 0) {


            if ((dirtyFlags & 7) != 0) {

                if (viewModelObj != null) {
                    viewModelDescriptionField = viewModelObj.getDescriptionField();
                }
                // This is called even when the field is null. It moves the slot-0 listener to the
                // current field, or drops it, so a field from an earlier view model stops
                // triggering rebinds.
                updateRegistration(0, viewModelDescriptionField);


                if (viewModelDescriptionField != null) {
                    description = viewModelDescriptionField.get();
                }
            }
        }

        // This block runs only on a full invalidation. It applies inset padding and attaches the
        // text watcher that feeds the inverse listener.
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.applySystemWindowInsetsPadding(containerLayout, false, false, false, mbindingsApplied, false,
                    false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(ivBack, false, mbindingsApplied, false, false, false,
                    true, false, false);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
            BindingAdapters.applySystemWindowInsetsPadding(tvTitle, false, mbindingsApplied, false, false, false,
                    true, false, false);
        }
        if ((dirtyFlags & 7) != 0) {
            // This runs whenever any bit is set, so a missing view model or field clears the shown
            // text.
            TextViewBindingAdapter.setText(this.mboundView4, description);
        }
        if ((dirtyFlags & 4) != 0) {
            // This is set only after the setup block has used the false value.
            mbindingsApplied = true;

        }
    }
}
