/*
 * Connects a dashboard-details screen's views to a DashboardDetailsVM. It reads three
 * ObservableField<String> values and an adapter from the view model, then writes them into two
 * text inputs, a title, a submit button, a divider and a RecyclerView. Changes arrive through
 * setVm, invalidateAll or an observed field's onFieldChange; each sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose mask matches. The two inverse listeners carry typing in the inputs back into the
 * view model's fields, closing a two-way loop.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.dashboarddetails.DashboardDetailsVM;
import product.clicklabs.jugnoo.white.R;

/**
 * Extends the layout's binding base, whose constructor receives the public view fields such as
 * dashboardSubmitButton that this class later updates.
 */
public class DashboardDetailsBindingImpl extends DashboardDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places views found by id into slots 8 to 19 of the bindings array; slots 0 to 7 hold the
        // views that take bound values, which are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewThemeTop, 8);
        sViewsWithIds.put(R.id.tvCurrentPage, 9);
        sViewsWithIds.put(R.id.ivProgressBackground, 10);
        sViewsWithIds.put(R.id.ivProgressStep1, 11);
        sViewsWithIds.put(R.id.ivProgressStep2, 12);
        sViewsWithIds.put(R.id.ivProgressStep3, 13);
        sViewsWithIds.put(R.id.tvFuelAvailable, 14);
        sViewsWithIds.put(R.id.ivInfoFuelAvailable, 15);
        sViewsWithIds.put(R.id.etFuelAvailable, 16);
        sViewsWithIds.put(R.id.tvKmsTravelled, 17);
        sViewsWithIds.put(R.id.etKmsTravelled, 18);
        sViewsWithIds.put(R.id.viewShadow, 19);
    }
    @NonNull
    private final TextInputEditText secondaryInput;
    @NonNull
    private final TextInputEditText primaryInput;
    // false until the first full binding pass has run
    private boolean hasBound;

    public DashboardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 20 slots, one for each index 0 to 19 cast below, and hands the
        // filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DashboardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots and matches the registration ids 0, 1 and 2 used
        // in executeBindings; the casts follow the base constructor's parameter order, so each
        // index must agree with the id map above.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextInputLayout) bindings[16]
            , (TextInputLayout) bindings[18]
            , (ShapeableImageView) bindings[1]
            , (ShapeableImageView) bindings[15]
            , (ShapeableImageView) bindings[10]
            , (ShapeableImageView) bindings[11]
            , (ShapeableImageView) bindings[12]
            , (ShapeableImageView) bindings[13]
            , (View) bindings[3]
            , (RecyclerView) bindings[6]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[9]
            , (MaterialTextView) bindings[14]
            , (MaterialTextView) bindings[17]
            , (View) bindings[19]
            , (View) bindings[8]
            );
        // Each bound view, slots 0 to 7, has its binding tag cleared once it has been captured.
        this.dashboardSubmitButton.setTag(null);
        this.dashboardRootLayout.setTag(null);
        this.ivDashboardIconOne.setTag(null);
        this.dashboardDividerView.setTag(null);
        // The two inputs are kept as private fields because the text watchers in executeBindings
        // and the inverse listeners read them.
        this.primaryInput = (TextInputEditText) bindings[4];
        this.primaryInput.setTag(null);
        this.secondaryInput = (TextInputEditText) bindings[5];
        this.secondaryInput.setTag(null);
        this.dashboardRecycler.setTag(null);
        this.dashboardTitleText.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first pass sees all views; it also replaces
        // the all-ones starting flags with the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because every mask tested in
                // executeBindings includes 0x10; this one bit refreshes every view and re-installs
                // the watchers and inset adapters.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a field change not yet applied, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13, the id setVm notifies, is accepted; any other id returns false to signal
        // that this binding has no such variable. A non-null value that is not a
        // DashboardDetailsVM throws ClassCastException.
        if (13 == variableId) {
            setVm((DashboardDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable DashboardDetailsVM Vm) {
        // The reference is stored before the bit is set, so a pass triggered by this call reads
        // the new view model. Bit 0x8 passes every mask except the 0x10-only ones, so all three
        // fields and the adapter are re-read and re-registered against the new vm.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot: 0 is the secondary text, 1 the trip status and 2 the
        // primary text, as assigned by updateRegistration in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onFieldZeroChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onFieldOneChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onFieldTwoChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onFieldZeroChanged(ObservableField<String> fieldRef0, int fieldId) {
        // Property id 0 is what an ObservableField reports when its value is set, so only a
        // whole-value change marks the secondary-text bit; returning true makes the base schedule
        // a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldOneChanged(ObservableField<String> fieldRef1, int fieldId) {
        // Same rule as slot 0, marking the trip-status bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldTwoChanged(ObservableField<String> fieldRef2, int fieldId) {
        // Same rule, marking the primary-text bit 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardDetailsVM vm = this.vm;
        String secondaryText;
        int dividerVisibility;
        String titleText;
        String submitText;
        String primaryText;
        RecyclerAdapter adapter;

        // Each value is computed only when its bit is set, and each later write is guarded by the
        // same mask as its computation, so the null or 0 defaults in untaken branches never reach
        // a view. Example: a trip-status change alone gives 0x2, so only the 0x1a block runs, and
        // only the button, divider and title change.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> vmSecondaryText = vm != null ? vm.getSecondaryInputText() : null;
                // updateRegistration points slot 0's listener at the current field, replacing any
                // earlier one when the vm or field has changed, so later set calls reach
                // onFieldChange.
                updateRegistration(0, vmSecondaryText);
                secondaryText = vmSecondaryText != null ? vmSecondaryText.get() : null;
            } else {
                secondaryText = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> vmTripStatus = vm != null ? vm.getTripStatus() : null;
                updateRegistration(1, vmTripStatus);
                String tripStatus = vmTripStatus != null ? vmTripStatus.get() : null;
                // A null status counts as not ongoing; only the exact string matches.
                boolean ongoingTrip = tripStatus != null ? tripStatus.equals("ongoingTrip") : false;
                if (ongoingTrip) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                // Example: status "ongoingTrip" shows the divider, the end-trip title and the
                // continue label. Any other value, or null, hides the divider with GONE so it
                // takes no space, and shows the verify-vehicle title and the get-started label.
                dividerVisibility = ongoingTrip ? View.VISIBLE : View.GONE;
                titleText = dashboardTitleText.getResources().getString(ongoingTrip
                        ? R.string.car_rental_dashboard_details_screen_tv_end_trip
                        : R.string.car_rental_dashboard_details_screen_tv_verify_vehicle);
                submitText = dashboardSubmitButton.getResources().getString(ongoingTrip
                        ? R.string.car_rental_dashboard_details_screen_btn_continue
                        : R.string.car_rental_dashboard_details_screen_btn_get_started);
            } else {
                submitText = null;
                titleText = null;
                dividerVisibility = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> vmPrimaryText = vm != null ? vm.getPrimaryInputText() : null;
                updateRegistration(2, vmPrimaryText);
                primaryText = vmPrimaryText != null ? vmPrimaryText.get() : null;
            } else {
                primaryText = null;
            }
            // The adapter has no observable of its own, so it is re-read only when the vm or
            // full-rebind bit is set.
            adapter = (dirtyFlags & 0x18L) != 0 && vm != null ? vm.getAdapter() : null;
        } else {
            adapter = null;
            secondaryText = null;
            submitText = null;
            primaryText = null;
            titleText = null;
            dividerVisibility = 0;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.dashboardSubmitButton, submitText);
            this.dashboardDividerView.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.dashboardTitleText, titleText);
        }
        // Bit 0x10 is set only by invalidateAll, so the watchers and inset adapters run on the
        // first pass and after each full invalidate, not on ordinary field changes.
        if ((dirtyFlags & 0x10L) != 0) {
            // hasBound is still false during the first full pass and true on later ones, because
            // it is set only at the end of this method.
            BindingAdapters.applySystemWindowInsetsMargin(this.dashboardSubmitButton, false, false, false, hasBound, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(this.ivDashboardIconOne, false, hasBound, false, false, false, true, false, false);
            // The listener fires as the user edits and writes the text into the view model; the
            // next pass sets that same text back, which TextViewBindingAdapter.setText skips when
            // the content is unchanged, so the loop stops there.
            TextViewBindingAdapter.setTextWatcher(this.primaryInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, primaryInputTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondaryInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondaryInputTextListener);
            BindingAdapters.applySystemWindowInsetsPadding(this.dashboardTitleText, false, hasBound, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.primaryInput, primaryText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryInput, secondaryText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.dashboardRecycler, adapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set after every adapter in this pass has run, so all of them saw the same value.
            hasBound = true;
        }
    }
    /**
     * Installed on the input during full passes; it reads vm at call time, so edits go to
     * whichever view model is current, and an edit is dropped if vm or its field is null.
     */
    private InverseBindingListener primaryInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.getPrimaryInputText()
            String callbackArg0 = TextViewBindingAdapter.getTextString(primaryInput);
            boolean vmJavaLangObjectNull = false;
            boolean vmPrimaryTextJavaLangObjectNull = false;
            ObservableField vmPrimaryText = null;
            DashboardDetailsVM vm = DashboardDetailsBindingImpl.this.vm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPrimaryText = vm.getPrimaryInputText();

                vmPrimaryTextJavaLangObjectNull = (vmPrimaryText) != (null);
                if (vmPrimaryTextJavaLangObjectNull) {

                    vmPrimaryText.set((String) callbackArg0);
                }
            }
        }
    };
    /**
     * Mirrors the primary listener for the secondary input; its write fires onFieldZeroChanged,
     * which sets bit 0x1 and schedules a rebind.
     */
    private InverseBindingListener secondaryInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.getSecondaryInputText()
            String callbackArg0 = TextViewBindingAdapter.getTextString(secondaryInput);
            boolean vmJavaLangObjectNull = false;
            boolean vmSecondaryTextJavaLangObjectNull = false;
            ObservableField vmSecondaryText = null;
            DashboardDetailsVM vm = DashboardDetailsBindingImpl.this.vm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmSecondaryText = vm.getSecondaryInputText();

                vmSecondaryTextJavaLangObjectNull = (vmSecondaryText) != (null);
                if (vmSecondaryTextJavaLangObjectNull) {

                    vmSecondaryText.set((String) callbackArg0);
                }
            }
        }
    };
    // dirty flag bits: 0x1 secondary text, 0x2 trip status, 0x4 primary text, 0x8 vm, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
