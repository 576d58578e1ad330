/*
 * Binds the vehicle details screen to a MyVehicleDetailsVM. It drives the toolbar title, the
 * details label, the listing toggle text and colour, the rating, the steps list and the car image
 * pager. setViewModel and the three observed ObservableFields each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose bits are set. The bits are 0x1 for the label field, 0x2 for the title
 * field, 0x4 for the vehicle details field, 0x8 for the view model and 0x10 for a full pass. A
 * full pass also sets up window inset padding on the app bar and the details layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import me.relex.circleindicator.CircleIndicator3;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.EnableVehicleStepsModel;
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.MyVehicleDetailsData;
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.MyVehicleDetailsResponse;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.myvehicledetails.MyVehicleDetailsVM;
import product.clicklabs.jugnoo.white.R;

public class MyVehicleDetailsBindingImpl extends MyVehicleDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 14 of the bindings array so mapBindings can find those views by
     * id. Slots 0 to 8 are the views that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svMyVehicleDetails, 9);
        sViewsWithIds.put(R.id.cvCarImages, 10);
        sViewsWithIds.put(R.id.clCarImages, 11);
        sViewsWithIds.put(R.id.indicatorCarImages, 12);
        sViewsWithIds.put(R.id.viewTop, 13);
        sViewsWithIds.put(R.id.tvStepsToEnable, 14);
    }

    // Passed to the inset adapters as the previous values; true after the first binding pass
    private boolean mUiInitialized;

    public MyVehicleDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, covering slots 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MyVehicleDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields: label, title and vehicle details. These
        // match ids 0 to 2 in updateRegistration and onFieldChange. The casts follow the parameter
        // order of the superclass constructor, so each slot must line up with its view type.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[1]
            , (ConstraintLayout) bindings[11]
            , (CoordinatorLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (MaterialCardView) bindings[10]
            , (CircleIndicator3) bindings[12]
            , (RecyclerView) bindings[7]
            , (NestedScrollView) bindings[9]
            , (MaterialToolbar) bindings[2]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[14]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[6]
            , (View) bindings[13]
            , (ViewPager2) bindings[4]
            );
        // Clears the tags that mapBindings used to find the bound views, so those views keep no
        // marker tags.
        this.appBar.setTag(null);
        this.clRoot.setTag(null);
        this.clVehicleDetails.setTag(null);
        this.rvSteps.setTag(null);
        this.toolbar.setTag(null);
        this.tvEnableCar.setTag(null);
        this.tvDetailsLabel.setTag(null);
        this.tvRating.setTag(null);
        this.vpCarImages.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show the view model state before any field
        // reports a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with the single full-pass
                // bit 0x10. This still covers every view group, because each mask tested in
                // executeBindings (0x18, 0x19, 0x1a, 0x1c) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit waits for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any other variable id returns false, telling the caller the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 13 is the binding id of the view model variable
        if (13 == variableId) {
            setViewModel((MyVehicleDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MyVehicleDetailsVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 marks the view model instance itself as changed, so the next pass re-reads
            // every field and both adapters from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // made before the next frame are handled in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the details label, 1 the
        // title and 2 the vehicle details response. Unknown slots return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMyVehicleDetailsLabel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMyVehicleDetailsTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelVmMyVehicleDetails((ObservableField<MyVehicleDetailsResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyVehicleDetailsLabel(ObservableField<String> viewModelMyVehicleDetailsLabel, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the label dirty. Other property
        // ids return false, which tells the caller no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMyVehicleDetailsTitle(ObservableField<String> viewModelMyVehicleDetailsTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVmMyVehicleDetails(ObservableField<MyVehicleDetailsResponse> viewModelVmMyVehicleDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a change arriving during
            // this pass sets fresh bits and gets its own later pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyVehicleDetailsVM viewModel = mViewModel;
        RecyclerAdapter<ImageModel> carImagesAdapter;
        boolean hasLabel;
        String formattedRating;
        int listingToggleColor;
        String listingToggleText;
        RecyclerAdapter<EnableVehicleStepsModel> stepsAdapter;
        String label;
        String title;
        boolean hasTitle;
        // 0x1f covers all five input bits. When none is set, every local stays null, false or zero
        // and no view below is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The adapters are re-read only for a new view model (0x8) or a full pass (0x10). A
            // change to an observed field alone leaves them null here, and they are not applied,
            // because 0x18 is clear.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                carImagesAdapter = viewModel.getCarImagesAdapter();
                stepsAdapter = viewModel.getStepsAdapter();
            } else {
                carImagesAdapter = null;
                stepsAdapter = null;
            }
            // 0x19 combines the label field, view model and full-pass bits. For example, if only
            // the title changed, the flags are 0x2, 0x2 & 0x19 is 0, and the label is skipped.
            long labelFlags = dirtyFlags & 0x19L;
            if (labelFlags != 0) {
                ObservableField<String> labelField;
                if (viewModel != null) {
                    labelField = viewModel.getDetailsLabel();
                } else {
                    labelField = null;
                }
                // Re-registering slot 0 moves the change listener to the current label field. This
                // drops the old listener when the view model was swapped or the field is now null.
                updateRegistration(0, labelField);
                if (labelField != null) {
                    label = labelField.get();
                } else {
                    label = null;
                }
                hasLabel = label != null;
                if (labelFlags != 0) {
                    // These high bits only record which branch was taken; nothing later in the
                    // method tests them.
                    dirtyFlags |= hasLabel ? 0x100L : 0x80L;
                }
            } else {
                hasLabel = false;
                label = null;
            }
            // 0x1a combines the title field, view model and full-pass bits.
            long titleFlags = dirtyFlags & 0x1aL;
            if (titleFlags != 0) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitle();
                } else {
                    titleField = null;
                }
                // Re-registration for slot 1 keeps the title listener on the current field.
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
                hasTitle = title != null;
                if (titleFlags != 0) {
                    dirtyFlags |= hasTitle ? 0x40L : 0x20L;
                }
            } else {
                title = null;
                hasTitle = false;
            }
            // 0x1c combines the vehicle details field, view model and full-pass bits.
            long detailsFlags = dirtyFlags & 0x1cL;
            if (detailsFlags != 0) {
                ObservableField<MyVehicleDetailsResponse> detailsField;
                if (viewModel != null) {
                    detailsField = viewModel.getVehicleDetails();
                } else {
                    detailsField = null;
                }
                // Slot 2 follows the details response field, so replacing the response redraws the
                // toggle and the rating.
                updateRegistration(2, detailsField);
                MyVehicleDetailsResponse response;
                if (detailsField != null) {
                    response = detailsField.get();
                } else {
                    response = null;
                }
                MyVehicleDetailsData data;
                // Each level of the response may be null. With no data the rating is null and the
                // status is 0, so the screen shows the enable text and colour.
                if (response != null) {
                    data = response.getData();
                } else {
                    data = null;
                }
                int listingStatus;
                if (data != null) {
                    listingStatus = data.getListing_status();
                    formattedRating = data.getFormattedRating();
                } else {
                    formattedRating = null;
                    listingStatus = 0;
                }
                // A listed vehicle (status 1) offers the disable action, otherwise the enable action
                boolean isListed = listingStatus == 1;
                if (detailsFlags != 0) {
                    if (isListed) {
                        dirtyFlags |= 0x400L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x800L;
                    }
                }
                listingToggleText = tvEnableCar.getResources()
                        .getString(isListed ? R.string.car_rental_my_vehicle_details_screen_tv_disable_car
                        : R.string.car_rental_my_vehicle_details_screen_tv_enable_car);
                // The colour is resolved through the toggle text view's own resources.
                listingToggleColor = ViewDataBinding.getColorFromResource(tvEnableCar, isListed ? R.color._F90C0C : R.color._101828);
            } else {
                formattedRating = null;
                listingToggleColor = 0;
                listingToggleText = null;
            }
        } else {
            formattedRating = null;
            carImagesAdapter = null;
            hasTitle = false;
            title = null;
            label = null;
            listingToggleColor = 0;
            listingToggleText = null;
            hasLabel = false;
            stepsAdapter = null;
        }
        // Recomputed after dirtyFlags gained branch bits. Those bits do not overlap 0x1a, so the
        // value equals the one computed above.
        long titleFlags = dirtyFlags & 0x1aL;
        if (titleFlags != 0) {
            // A null title is shown as an empty string.
            if (!hasTitle) {
                title = "";
            }
        } else {
            title = null;
        }
        long labelFlags = dirtyFlags & 0x19L;
        // Three cases apply. If the label group is not dirty the result is null, and it is not
        // used because the text is left alone. A non-null label is used as it is. A null label
        // becomes "".
        String labelText = labelFlags != 0 ? hasLabel ? label : "" : null;
        long initialBindFlags = dirtyFlags & 0x10L;

        if (initialBindFlags != 0) {
            // Inset setup runs only on a full pass. mUiInitialized is false on the first pass and
            // true on any later pass started by invalidateAll.
            BindingAdapters.applySystemWindowInsetsPadding(this.appBar, false, mUiInitialized, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(this.clVehicleDetails, false, false, false, mUiInitialized, false, false, false, true);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.rvSteps, stepsAdapter);
            // The pager adapter and the page indicator are set in one call.
            BindingAdapters.setViewPagerAdapter(this.vpCarImages, carImagesAdapter, this.indicatorCarImages);
        }
        if (titleFlags != 0) {
            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The toggle text, toggle colour and rating are redrawn together whenever the details,
            // view model or full-pass bit is set.
            TextViewBindingAdapter.setText(this.tvEnableCar, listingToggleText);
            this.tvEnableCar.setTextColor(listingToggleColor);
            TextViewBindingAdapter.setText(this.tvRating, formattedRating);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.tvDetailsLabel, labelText);
        }
        if (initialBindFlags != 0) {
            // Set last so that both inset calls above receive false during the first pass.
            mUiInitialized = true;
        }
    }
    /**
     * Starts with every bit set so hasPendingBindings reports work until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
