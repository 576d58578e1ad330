/*
 * Binds the vehicle-location screen to a RentalVehicleLocation and a RentalVehicleLocationVM. Four
 * observable fields of the view model feed four text inputs: three of them two-way through inverse
 * listeners, and the address one-way from the user location. Plain getters on the view model
 * supply the prefix text and the list adapter, and the location supplies the suffix text. Setters
 * and field callbacks set bits in mDirtyFlags; executeBindings clears them under the lock and runs
 * only the reads and view updates whose masks match. Bit 0x40 marks the one-time pass that
 * installs watchers and inset handling.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import product.clicklabs.jugnoo.white.R;

public class RentalVehicleLocationBindingImpl extends RentalVehicleLocationBinding  {

    /**
     * No included layouts are merged into this binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 11 to 22 hold views with no binding expression. Slots 0 to 10 are taken by views that
     * are found through their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svLocation, 11);
        sViewsWithIds.put(R.id.ivInfoLocation, 12);
        sViewsWithIds.put(R.id.tvDiscount, 13);
        sViewsWithIds.put(R.id.etLocation, 14);
        sViewsWithIds.put(R.id.tvChange, 15);
        sViewsWithIds.put(R.id.switchCarDelivery, 16);
        sViewsWithIds.put(R.id.tvAddHotspots, 17);
        sViewsWithIds.put(R.id.tvAddMore, 18);
        sViewsWithIds.put(R.id.ivInfoRadius, 19);
        sViewsWithIds.put(R.id.tvAddRadius, 20);
        sViewsWithIds.put(R.id.tvPricing, 21);
        sViewsWithIds.put(R.id.groupDelivery, 22);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Numbered by binding order, not by slot: mboundView1 is bindings[2] and shows the address,
     * mboundView2 is bindings[5] for the first input, mboundView3 is bindings[7] for the second,
     * and mboundView4 is bindings[9] for the third.
     */
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    // values
    // false until the one-time bindings have run once
    private boolean mBoundOnce;
    // listeners
    private androidx.databinding.InverseBindingListener firstInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the text of mboundView2 into viewModel.getFirstInput(). The text is dropped if
        // the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstInput()
            //         is viewModel.getFirstInput().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel.getFirstInput()
            androidx.databinding.ObservableField<java.lang.String> viewModelFirstInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getFirstInput() != null
            boolean viewModelFirstInputJavaLangObjectNull = false;
            // viewModel
            product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocationVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelFirstInput = viewModel.getFirstInput();

                viewModelFirstInputJavaLangObjectNull = (viewModelFirstInput) != (null);
                if (viewModelFirstInputJavaLangObjectNull) {




                    // A change here comes back through local field 1 and marks bit 0x2.
                    viewModelFirstInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener secondInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same steps for mboundView3 and viewModel.getSecondInput().
        @Override
        public void onChange() {
            // Inverse of viewModel.getSecondInput()
            //         is viewModel.getSecondInput().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel.getSecondInput()
            androidx.databinding.ObservableField<java.lang.String> viewModelSecondInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSecondInput() != null
            boolean viewModelSecondInputJavaLangObjectNull = false;
            // viewModel
            product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocationVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelSecondInput = viewModel.getSecondInput();

                viewModelSecondInputJavaLangObjectNull = (viewModelSecondInput) != (null);
                if (viewModelSecondInputJavaLangObjectNull) {




                    // A change here comes back through local field 3 and marks bit 0x8.
                    viewModelSecondInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener thirdInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same steps for mboundView4 and viewModel.getThirdInput().
        @Override
        public void onChange() {
            // Inverse of viewModel.getThirdInput()
            //         is viewModel.getThirdInput().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel.getThirdInput()
            androidx.databinding.ObservableField<java.lang.String> viewModelThirdInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getThirdInput() != null
            boolean viewModelThirdInputJavaLangObjectNull = false;
            // viewModel
            product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocationVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelThirdInput = viewModel.getThirdInput();

                viewModelThirdInputJavaLangObjectNull = (viewModelThirdInput) != (null);
                if (viewModelThirdInputJavaLangObjectNull) {




                    // A change here comes back through local field 0 and marks bit 0x1.
                    viewModelThirdInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * 23 slots, because the highest slot used is 22.
     */
    public RentalVehicleLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private RentalVehicleLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable fields: id 0 third input, 1 first input, 2 user location, 3 second
        // input.
        super(bindingComponent, root, 4
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (androidx.constraintlayout.widget.Group) bindings[22]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (com.google.android.material.materialswitch.MaterialSwitch) bindings[16]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[17]
                , (com.google.android.material.textview.MaterialTextView) bindings[18]
                , (com.google.android.material.textview.MaterialTextView) bindings[20]
                , (com.google.android.material.textview.MaterialTextView) bindings[15]
                , (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[21]
                );
        // These views receive bound values, so the tags that mapBindings used to find them are
        // cleared.
        this.doneButton.setTag(null);
        this.leftPrefixLayout.setTag(null);
        this.rightPrefixLayout.setTag(null);
        this.suffixLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.mboundView4.setTag(null);
        this.hotspotList.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Starts with bit 0x40 only. Every mask in executeBindings contains 0x40, so the first
        // pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x40 alone already reaches every branch.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 selects the location and id 13 the view model. Any other id returns false.
        if (2 == variableId) {
            setLocation((product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocation) variable);
        }
        else if (13 == variableId) {
            setViewModel((product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocationVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLocation(product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocation Location) {
        this.mLocation = Location;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x50, so a new location refreshes just the suffix text
            // and touches no view-model field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocationVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in 0x60 and in each field mask from 0x61 to 0x68, so a new view model
            // re-reads the prefix, the adapter and all four fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration id given in executeBindings. An unknown id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThirdInput(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 1 :
                return onChangeViewModelFirstInput(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 2 :
                // Unlike the others, this field holds a UserLocations, and only its address is
                // shown.
                return onChangeViewModelUserLocation(((androidx.databinding.ObservableField<product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations>) object), fieldId);
            case 3 :
                return onChangeViewModelSecondInput(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThirdInput(androidx.databinding.ObservableField<java.lang.String> ViewModelThirdInput, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstInput(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstInput, int fieldId) {
        // fieldId 0 marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserLocation(androidx.databinding.ObservableField<product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations> ViewModelUserLocation, int fieldId) {
        // fieldId 0 marks bit 0x4, which re-reads the address on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondInput(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondInput, int fieldId) {
        // fieldId 0 marks bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so changes made during this pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocation location = this.mLocation;
        java.lang.String viewModelFirstInputGet = null;
        java.lang.String locationSuffixText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondInput = null;
        product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocationVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelThirdInput = null;
        java.lang.String viewModelSecondInputGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstInput = null;
        androidx.databinding.ObservableField<product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations> viewModelUserLocation = null;
        product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations viewModelUserLocationGet = null;
        java.lang.String viewModelThirdInputGet = null;
        product.clicklabs.jugnoo.carrental.views.vehiclelocation.DeliveryHotspotAdapter viewModelHotspotAdapter = null;
        java.lang.String viewModelPrefixText = null;
        java.lang.String viewModelUserLocationGetAddress = null;

        // 0x50 = 0x40 | 0x10, so the location is read only on the one-time pass or after
        // setLocation. A null location leaves the suffix null.
        if ((dirtyFlags & 0x50L) != 0) {



                if (location != null) {
                    // read location.getSuffixText()
                    locationSuffixText = location.getSuffixText();
                }
        }
        // 0x6f covers every bit except the location bit 0x10. Example: with only 0x10 set, 0x10 &
        // 0x6f = 0 and no view-model field is touched.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x60 = 0x40 | 0x20. These two getters are not registered, so a later change in what
            // they return shows only after invalidateAll or setViewModel.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrefixText()
                        viewModelPrefixText = viewModel.getPrefixText();
                        // read viewModel.getHotspotAdapter()
                        viewModelHotspotAdapter = viewModel.getHotspotAdapter();
                    }
            }
            // 0x61 = 0x40 | 0x20 | 0x1 for the third input.
            if ((dirtyFlags & 0x61L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getThirdInput()
                        viewModelThirdInput = viewModel.getThirdInput();
                    }
                    // Runs even with null, so the subscription always follows the current field
                    // object.
                    updateRegistration(0, viewModelThirdInput);


                    if (viewModelThirdInput != null) {
                        // read viewModel.getThirdInput().get()
                        viewModelThirdInputGet = viewModelThirdInput.get();
                    }
            }
            // 0x62 = 0x40 | 0x20 | 0x2 for the first input.
            if ((dirtyFlags & 0x62L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getFirstInput()
                        viewModelFirstInput = viewModel.getFirstInput();
                    }
                    updateRegistration(1, viewModelFirstInput);


                    if (viewModelFirstInput != null) {
                        // read viewModel.getFirstInput().get()
                        viewModelFirstInputGet = viewModelFirstInput.get();
                    }
            }
            // 0x64 = 0x40 | 0x20 | 0x4. A null view model, field or value at any step leaves the
            // address null.
            if ((dirtyFlags & 0x64L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getUserLocation()
                        viewModelUserLocation = viewModel.getUserLocation();
                    }
                    // Only the field itself is observed. A change inside the UserLocations object
                    // without a new set does not mark bit 0x4.
                    updateRegistration(2, viewModelUserLocation);


                    if (viewModelUserLocation != null) {
                        // read viewModel.getUserLocation().get()
                        viewModelUserLocationGet = viewModelUserLocation.get();
                    }


                    if (viewModelUserLocationGet != null) {
                        // read viewModel.getUserLocation().get().getAddress()
                        viewModelUserLocationGetAddress = viewModelUserLocationGet.getAddress();
                    }
            }
            // 0x68 = 0x40 | 0x20 | 0x8 for the second input.
            if ((dirtyFlags & 0x68L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getSecondInput()
                        viewModelSecondInput = viewModel.getSecondInput();
                    }
                    updateRegistration(3, viewModelSecondInput);


                    if (viewModelSecondInput != null) {
                        // read viewModel.getSecondInput().get()
                        viewModelSecondInputGet = viewModelSecondInput.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // Both layouts get the same prefix text.
            this.leftPrefixLayout.setPrefixText(viewModelPrefixText);
            this.rightPrefixLayout.setPrefixText(viewModelPrefixText);
            // Hands the view model's adapter to the hotspot list, and re-sends it on every pass
            // that matches 0x60.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.setRecyclerAdapter(this.hotspotList, viewModelHotspotAdapter);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // mBoundOnce is false on the first pass and true on later passes that have bit 0x40.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsMargin(this.doneButton, false, false, false, mBoundOnce, false, false, false, true);
            // Only the three editable inputs get watchers. The address input mboundView1 has none,
            // so edits there never reach the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdInputandroidTextAttrChanged);

            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.toolbar, false, mBoundOnce, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Runs only when mask 0x50 matches, so view-model changes leave the suffix untouched.
            this.suffixLayout.setSuffixText(locationSuffixText);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The first-input text follows bit 0x2, matching the read branch above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFirstInputGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The second input (mboundView3) follows bit 0x8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSecondInputGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The third input (mboundView4) follows bit 0x1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelThirdInputGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // One-way: the user location's address, or null if any link in the chain was null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserLocationGetAddress);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Set last, so every one-time call in this pass saw false on the first pass.
            this.mBoundOnce = true;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getThirdInput()
        flag 1 (0x2L): viewModel.getFirstInput()
        flag 2 (0x4L): viewModel.getUserLocation()
        flag 3 (0x8L): viewModel.getSecondInput()
        flag 4 (0x10L): location
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
