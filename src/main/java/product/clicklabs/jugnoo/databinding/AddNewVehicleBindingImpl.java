/*
 * Connects the add-vehicle screen layout to an AddNewVehicleVM. It pushes the view model's eight
 * spinner adapters and the make and model strings from its data object into the views, and writes
 * edits from the make and model text fields back into that object. setViewModel and changes to the
 * observed data field only raise bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the instance lock and updates only the views whose bits are
 * set. Inset padding and the two text watchers are applied only on a full pass, which the
 * constructor starts through invalidateAll.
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

import product.clicklabs.jugnoo.carrental.genericadapters.SpinnerGenericAdapter;
import product.clicklabs.jugnoo.carrental.models.generic.SpinnerModel;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.addnewvehicle.AddNewVehicleVM;
import product.clicklabs.jugnoo.carrental.views.addnewvehicle.UpsertVehicleDC;
import product.clicklabs.jugnoo.white.R;

public class AddNewVehicleBindingImpl extends AddNewVehicleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 15 to 43 are
     * reached by id only; slots 0 to 14 are filled from views the layout tags, which is why the
     * constructor clears those tags afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewThemeTop, 15);
        sViewsWithIds.put(R.id.svAddNewVehicle, 16);
        sViewsWithIds.put(R.id.tvCurrentPage, 17);
        sViewsWithIds.put(R.id.ivProgressBackground, 18);
        sViewsWithIds.put(R.id.ivProgressStep1, 19);
        sViewsWithIds.put(R.id.ivProgressStep2, 20);
        sViewsWithIds.put(R.id.ivProgressStep3, 21);
        sViewsWithIds.put(R.id.ivProgressStep4, 22);
        sViewsWithIds.put(R.id.ivProgressStep5, 23);
        sViewsWithIds.put(R.id.ivProgressStep6, 24);
        sViewsWithIds.put(R.id.tvLocation, 25);
        sViewsWithIds.put(R.id.ivLocationInfo, 26);
        sViewsWithIds.put(R.id.ivCityDropdown, 27);
        sViewsWithIds.put(R.id.etAddLocation, 28);
        sViewsWithIds.put(R.id.tvCar, 29);
        sViewsWithIds.put(R.id.ivCarInfo, 30);
        sViewsWithIds.put(R.id.ivCategory, 31);
        sViewsWithIds.put(R.id.ivMakeDropdown, 32);
        sViewsWithIds.put(R.id.ivModelDropdown, 33);
        sViewsWithIds.put(R.id.ivYearDropdown, 34);
        sViewsWithIds.put(R.id.ivFuelTypeDropdown, 35);
        sViewsWithIds.put(R.id.tvOdometerTransmission, 36);
        sViewsWithIds.put(R.id.ivTransmissionDropdown, 37);
        sViewsWithIds.put(R.id.ivOdometerDropdown, 38);
        sViewsWithIds.put(R.id.tvLicensePlate, 39);
        sViewsWithIds.put(R.id.ivLicensePlateInfo, 40);
        sViewsWithIds.put(R.id.tvLicensePlateDescription, 41);
        sViewsWithIds.put(R.id.etLicensePlate, 42);
        sViewsWithIds.put(R.id.btnNext, 43);
    }
    // views
    private final ConstraintLayout mRootLayout;
    /**
     * Kept here so the inverse listeners below can read their text; the constructor assigns them
     * from slots 14 and 6.
     */
    private final com.google.android.material.textfield.TextInputEditText etMake;
    /**
     * Receives inset padding on full passes and nothing else.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout layoutModel;
    private final com.google.android.material.textfield.TextInputEditText etModel;
    // variables
    private InverseBindingListener makeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString((etMake));
            AddNewVehicleVM vm = viewModel;
            if (vm != null) {
                ObservableField<UpsertVehicleDC> data = vm.getData();
                if (data != null) {
                    UpsertVehicleDC mData = data.get();
                    if (mData != null) {
                        mData.setMake(input);
                    }
                }
            }
        }
    };
    /**
     * Same path as makeInverseListener, but reads etModel and writes through setModel; the same
     * null chain drops the edit.
     */
    private InverseBindingListener modelInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString((etModel));
            AddNewVehicleVM vm = viewModel;
            if (vm != null) {
                ObservableField<UpsertVehicleDC> data = vm.getData();
                if (data != null) {
                    UpsertVehicleDC mData = data.get();
                    if (mData != null) {
                        mData.setModel(input);
                    }
                }
            }
        }
    };
    /**
     * False until the first full pass finishes, then true. Each inset-padding call receives it, so
     * the first full pass passes false and any later invalidateAll pass passes true.
     */
    private boolean mBound;
    // 0x1: viewModel data changed, 0x2: viewModel set, 0x4: everything invalidated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view into a 44-slot array (indices 0 to 43) using sViewsWithIds,
     * and the private constructor then casts each slot to its view type.
     */
    public AddNewVehicleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the view model, marks bit 0x2, reports variable id 13 (the same id setVariable
     * accepts) to property listeners and schedules a rebind; views change only when
     * executeBindings runs. The field is written before the lock is taken, and only the flag
     * update is synchronized.
     */
    @Override
    public void setViewModel(AddNewVehicleVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= (long) 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Handles local slot 0, the view model's data ObservableField registered in executeBindings.
     * Only fieldId 0, the id an ObservableField reports when its value is set, marks 0x1 and
     * returns true so a rebind follows; any other id returns false.
     */
    private boolean onChangeViewModelField(ObservableField<UpsertVehicleDC> ViewModelField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= (long) 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelField((ObservableField<UpsertVehicleDC>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((AddNewVehicleVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // region OVERRIDE FUNCTIONS
    @Override
    protected void executeBindings() {
        // Initialize variables
        long dirtyFlags;
        // Reads and clears the pending bits in one locked step, so bits set by another thread
        // during the rest of this pass stay for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String vmDataEdittextSix = null;
        String vmDataEdittextSeven = null;
        AddNewVehicleVM vm = viewModel;
        SpinnerGenericAdapter<SpinnerModel> vmColorAdapter = null;
        SpinnerGenericAdapter<SpinnerModel> vmSeatsAdapter = null;
        SpinnerGenericAdapter<SpinnerModel> vmYearAdapter = null;
        SpinnerGenericAdapter<SpinnerModel> vmFuelAdapter = null;
        SpinnerGenericAdapter<SpinnerModel> vmCategoryAdapter = null;
        SpinnerGenericAdapter<SpinnerModel> vmTransmissionAdapter = null;
        SpinnerGenericAdapter<SpinnerModel> vmModelAdapter = null;
        SpinnerGenericAdapter<SpinnerModel> vmBrandAdapter = null;
        UpsertVehicleDC vmDataGetValue = null;
        ObservableField<UpsertVehicleDC> vmData = null;

        // Any of the three bits re-reads the data object. Example: after setViewModel alone the
        // flags are 0x2, so the adapters are read and set (mask 0x6) and both texts are set (mask
        // 0x7), but insets and watchers (mask 0x4) are skipped. After only a data change the flags
        // are 0x1, so the adapter locals stay null, but the 0x6 spinner block is skipped and the
        // spinners keep their adapters.
        long dirtyFlagsWithVm = dirtyFlags & 0x7L;

        if (dirtyFlagsWithVm != 0) {

            // With a null view model all eight adapters stay null and are handed to
            // setSpinnerAdapter as null.
            if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    // read viewModel.colorAdapter
                    vmColorAdapter = vm.getColorAdapter();
                    // read viewModel.seatsAdapter
                    vmSeatsAdapter = vm.getSeatsAdapter();
                    // read viewModel.yearAdapter
                    vmYearAdapter = vm.getYearAdapter();
                    // read viewModel.fuelAdapter
                    vmFuelAdapter = vm.getFuelAdapter();
                    // read viewModel.categoryAdapter
                    vmCategoryAdapter = vm.getCategoryAdapter();
                    // read viewModel.transmissionAdapter
                    vmTransmissionAdapter = vm.getTransmissionAdapter();
                    // read viewModel.modelAdapter
                    vmModelAdapter = vm.getModelAdapter();
                    // read viewModel.brandAdapter
                    vmBrandAdapter = vm.getBrandAdapter();
                }
            }

            if (vm != null) {
                // read viewModel.data
                vmData = vm.getData();
            }
            // Points slot 0 at the current data field, replacing any field watched before. With a
            // null view model nothing is watched, so later sets on an old field no longer reach
            // this binding.
            updateRegistration(0, vmData);


            if (vmData != null) {
                // read viewModel.data.get()
                vmDataGetValue = vmData.get();
            }


            // If the field or its value is null, both strings stay null and the two text fields
            // are given null text.
            if (vmDataGetValue != null) {
                // read viewModel.data.get().getModel()
                vmDataEdittextSeven = vmDataGetValue.getModel();
                // read viewModel.data.get().getMake()
                vmDataEdittextSix = vmDataGetValue.getMake();
            }
        }

        // Full pass only. The watchers are attached here, not on every data change, and only the
        // last argument, the inverse listener, is supplied to setTextWatcher.
        if ((dirtyFlags & 0x4L) != 0) {


            // Receives false on the first full pass and true on any later one, because mBound is
            // set only at the end of this method.
            BindingAdapters.applySystemWindowInsetsPadding(imageViewFront, false, mBound, false, false, false, true, false, false);

            TextViewBindingAdapter.setTextWatcher(etMake, null,
                    null, null,
                    makeInverseListener);

            BindingAdapters.applySystemWindowInsetsPadding(layoutModel, false, false, false, mBound, false, false, false, true);

            TextViewBindingAdapter.setTextWatcher(etModel, null,
                    null, null,
                    modelInverseListener);

            BindingAdapters.applySystemWindowInsetsPadding(textViewLabelSeven, false, mBound, false, false, false, true, false, false);

        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit. setText leaves a view alone when its text already matches, so
            // writing back the value a user just typed does not reset the field.
            TextViewBindingAdapter.setText(etMake, vmDataEdittextSix);

            TextViewBindingAdapter.setText(etModel, vmDataEdittextSeven);
        }
        // Spinner adapters change only when the view model was set (0x2) or on a full pass (0x4),
        // never on a data-only change.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setSpinnerAdapter(spinnerBrand, vmBrandAdapter
            );
            BindingAdapters.setSpinnerAdapter(spinnerModel, vmModelAdapter
            );
            BindingAdapters.setSpinnerAdapter(spinnerYear, vmYearAdapter
            );
            BindingAdapters.setSpinnerAdapter(spinnerColor, vmColorAdapter
            );
            BindingAdapters.setSpinnerAdapter(spinnerFuel, vmFuelAdapter
            );
            BindingAdapters.setSpinnerAdapter(spinnerSeats, vmSeatsAdapter
            );
            BindingAdapters.setSpinnerAdapter(spinnerCategory, vmCategoryAdapter
            );
            BindingAdapters.setSpinnerAdapter(spinnerTransmission, vmTransmissionAdapter
            );
        }
        // Set after every padding call so that all of them see false on the first full pass.
        if ((dirtyFlags & 0x4L) != 0) {
            mBound = true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit remains set.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs. 0x4 alone reaches every block, because each mask tested in
        // executeBindings (0x7, 0x6, 0x4) contains it.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // endregion OVERRIDE FUNCTIONS

    // region CONSTRUCTOR
    private AddNewVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot. The slot indices in the
        // casts fix which view becomes which base field, so they must stay in step with
        // sViewsWithIds and the layout's tagged views.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[43]
                , (com.google.android.material.textfield.TextInputLayout) bindings[28]
                , (com.google.android.material.textfield.TextInputLayout) bindings[42]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[30]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[31]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[27]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[35]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[40]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[26]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[32]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[33]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[38]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[18]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[24]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[37]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[34]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[13]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
                , (androidx.core.widget.NestedScrollView) bindings[16]
                , (com.google.android.material.textview.MaterialTextView) bindings[29]
                , (com.google.android.material.textview.MaterialTextView) bindings[17]
                , (com.google.android.material.textview.MaterialTextView) bindings[39]
                , (com.google.android.material.textview.MaterialTextView) bindings[41]
                , (com.google.android.material.textview.MaterialTextView) bindings[25]
                , (com.google.android.material.textview.MaterialTextView) bindings[36]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (android.view.View) bindings[15]
        );
        // Clears the tags mapBindings used to find the views in slots 0 to 14, so those tag values
        // do not stay on the views.
        this.imageViewFront.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.etMake = (com.google.android.material.textfield.TextInputEditText) bindings[14];
        this.etMake.setTag(null);
        this.layoutModel = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.layoutModel.setTag(null);
        this.etModel = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.etModel.setTag(null);
        this.shimmerLayout.setTag(null);
        this.spinnerBrand.setTag(null);
        this.spinnerModel.setTag(null);
        this.spinnerYear.setTag(null);
        this.spinnerColor.setTag(null);
        this.spinnerFuel.setTag(null);
        this.spinnerSeats.setTag(null);
        this.spinnerCategory.setTag(null);
        this.spinnerTransmission.setTag(null);
        this.textViewLabelSeven.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll comes last, after every
        // field is assigned, because the rebind it schedules touches them.
        setRootTag(root);
        invalidateAll();
    }
    // endregion CONSTRUCTOR
}
