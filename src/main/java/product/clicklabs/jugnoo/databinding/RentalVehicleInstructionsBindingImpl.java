/*
 * Keeps three text inputs of the vehicle-instructions screen in two-way sync with the string
 * ObservableFields of a RentalVehicleInstructionsVM. Setters and field-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads and re-registers only the fields whose bits are set, and pushes their
 * strings into the inputs. In the other direction, text watchers installed on the one-time pass
 * call the inverse listeners, which copy typed text back into the matching field. The watchers and
 * the toolbar inset padding are applied only on passes where bit 0x10 is set.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class RentalVehicleInstructionsBindingImpl extends RentalVehicleInstructionsBinding  {

    /**
     * No included layouts are merged into this binding, so the include table stays null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views with no binding expression to their slot in the array that mapBindings
     * fills. Slots 0 to 4 go to the root, the toolbar and the three inputs, so these start at 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svVehicleInstructions, 5);
        sViewsWithIds.put(R.id.ivInfoDescription, 6);
        sViewsWithIds.put(R.id.tvDescription, 7);
        sViewsWithIds.put(R.id.etEnterDescription, 8);
        sViewsWithIds.put(R.id.ivInfoInstructions, 9);
        sViewsWithIds.put(R.id.tvInstructions, 10);
        sViewsWithIds.put(R.id.etInstructions, 11);
        sViewsWithIds.put(R.id.ivInfoDetails, 12);
        sViewsWithIds.put(R.id.tvDetails, 13);
        sViewsWithIds.put(R.id.etDetails, 14);
        sViewsWithIds.put(R.id.btnDone, 15);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Numbered by binding order, not by array slot: mboundView1 holds bindings[2] and carries the
     * description, mboundView2 holds bindings[3] for details, and mboundView3 holds bindings[4]
     * for instructions.
     */
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    // values
    // false until the one-time bindings have run once
    private boolean mBoundOnce;
    // listeners
    private androidx.databinding.InverseBindingListener descriptionInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the description input's text changes, and writes the current text into
        // viewModel.getDescription(). If the view model or its field is null, the typed text is
        // dropped and nothing holds it until a later edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.getDescription()
            //         is viewModel.getDescription().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            product.clicklabs.jugnoo.carrental.views.vehicleinstructions.RentalVehicleInstructionsVM viewModel = mViewModel;
            // viewModel.getDescription() != null
            boolean viewModelDescriptionJavaLangObjectNull = false;
            // viewModel.getDescription()
            androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;


            // The checks and the write use the local copy of mViewModel, so all three see the same
            // object even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelDescription = viewModel.getDescription();

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {




                    // When the value changes, the field notifies its observers. This binding
                    // observes it as local field 1, so the write marks bit 0x2 and schedules a
                    // pass that puts the text back into mboundView1.
                    viewModelDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener detailsInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same steps as the description listener, for the details input mboundView2 and
        // viewModel.getDetails(). A null view model or null field drops the text.
        @Override
        public void onChange() {
            // Inverse of viewModel.getDetails()
            //         is viewModel.getDetails().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getDetails()
            androidx.databinding.ObservableField<java.lang.String> viewModelDetails = null;
            // viewModel.getDetails() != null
            boolean viewModelDetailsJavaLangObjectNull = false;
            // viewModel
            product.clicklabs.jugnoo.carrental.views.vehicleinstructions.RentalVehicleInstructionsVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelDetails = viewModel.getDetails();

                viewModelDetailsJavaLangObjectNull = (viewModelDetails) != (null);
                if (viewModelDetailsJavaLangObjectNull) {




                    // A change here reaches onChangeViewModelDetails through local field 2 and
                    // marks bit 0x4.
                    viewModelDetails.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener instructionsInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same steps for the instructions input mboundView3 and viewModel.getInstructions(), with
        // the same null handling.
        @Override
        public void onChange() {
            // Inverse of viewModel.getInstructions()
            //         is viewModel.getInstructions().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel.getInstructions()
            androidx.databinding.ObservableField<java.lang.String> viewModelInstructions = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getInstructions() != null
            boolean viewModelInstructionsJavaLangObjectNull = false;
            // viewModel
            product.clicklabs.jugnoo.carrental.views.vehicleinstructions.RentalVehicleInstructionsVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelInstructions = viewModel.getInstructions();

                viewModelInstructionsJavaLangObjectNull = (viewModelInstructions) != (null);
                if (viewModelInstructionsJavaLangObjectNull) {




                    // A change here reaches onChangeViewModelInstructions through local field 0
                    // and marks bit 0x1.
                    viewModelInstructions.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 16-slot array, since the highest slot used is
     * 15. The private constructor then casts each slot to its view type.
     */
    public RentalVehicleInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of local observable fields. It matches registration ids 0, 1 and 2 used
     * by executeBindings and onFieldChange.
     */
    private RentalVehicleInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (com.google.android.material.button.MaterialButton) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that each bound view carried so mapBindings could find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView3.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only bit 0x10 set. Every update mask in executeBindings
        // includes 0x10, so that pass reads all three fields and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x10 alone already reaches every update branch, so any
            // other pending bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the one-time bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 belongs to this layout. Any other id returns false and leaves the
        // binding unchanged, and a value of the wrong type fails the cast.
        if (13 == variableId) {
            setViewModel((product.clicklabs.jugnoo.carrental.views.vehicleinstructions.RentalVehicleInstructionsVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(product.clicklabs.jugnoo.carrental.views.vehicleinstructions.RentalVehicleInstructionsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of the 0x19, 0x1a and 0x1c masks, so a new view model re-reads and
            // re-registers all three fields.
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id that setVariable routes here.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration: 0 is instructions, 1 is description
        // and 2 is details. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInstructions(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 1 :
                return onChangeViewModelDescription(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 2 :
                return onChangeViewModelDetails(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInstructions(androidx.databinding.ObservableField<java.lang.String> ViewModelInstructions, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, marks bit 0x1
        // and returns true so a rebind follows. Other ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        // Description counterpart: fieldId 0 marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetails(androidx.databinding.ObservableField<java.lang.String> ViewModelDetails, int fieldId) {
        // Details counterpart: fieldId 0 marks bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change that arrives while the views
            // are being updated then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDetails = null;
        java.lang.String viewModelDescriptionGet = null;
        product.clicklabs.jugnoo.carrental.views.vehicleinstructions.RentalVehicleInstructionsVM viewModel = mViewModel;
        java.lang.String viewModelInstructionsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInstructions = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;

        // 0x1f is the union of all five bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, so instructions are re-read on the one-time pass, on a new
            // view model, or on a field change. Example: with only bit 0x2 set, 0x2 & 0x19 = 0 and
            // this branch is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInstructions()
                        viewModelInstructions = viewModel.getInstructions();
                    }
                    // Called whenever this branch runs, even with null, so the subscription
                    // follows the current field object. With a null field the old subscription is
                    // dropped and the input later receives null text.
                    updateRegistration(0, viewModelInstructions);


                    if (viewModelInstructions != null) {
                        // read viewModel.getInstructions().get()
                        viewModelInstructionsGet = viewModelInstructions.get();
                    }
            }
            // 0x1a = 0x10 | 0x8 | 0x2, the same rule for the description field.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getDescription()
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateRegistration(1, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.getDescription().get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4, the same rule for the details field.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getDetails()
                        viewModelDetails = viewModel.getDetails();
                    }
                    updateRegistration(2, viewModelDetails);


                    if (viewModelDetails != null) {
                        // read viewModel.getDetails().get()
                        viewModelDetailsGet = viewModelDetails.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs only when the description branch above ran, so inputs whose field did not
            // change are left alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The one-time pass wires each input's text watcher to its inverse listener. The
            // before, on and after callbacks are unused.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, detailsInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, instructionsInputandroidTextAttrChanged);

            // mBoundOnce is false on the first pass and true on every later pass that has bit
            // 0x10, such as one started by invalidateAll.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.toolbar, false, mBoundOnce, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDetailsGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelInstructionsGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set after all one-time work, so the adapter call above sees false exactly once.
            this.mBoundOnce = true;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getInstructions()
        flag 1 (0x2L): viewModel.getDescription()
        flag 2 (0x4L): viewModel.getDetails()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
