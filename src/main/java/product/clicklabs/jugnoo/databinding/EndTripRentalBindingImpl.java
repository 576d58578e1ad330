/*
 * Keeps the end_trip_rental views in step with an EndTripRentalVM through a dirty-bit scheme.
 * setViewModel, invalidateAll and the change callbacks of three observables (location, isLoading,
 * endRide) only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. It
 * re-registers each observable it reads, so later changes raise the matching bit. The location
 * text field is two-way: an InverseBindingListener copies typed text back into viewModel.location,
 * which in turn marks the text for refresh.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.dashboarddetails.EndRideDC;
import product.clicklabs.jugnoo.carrental.views.endtrip.EndTripRentalVM;
import product.clicklabs.jugnoo.white.R;

public class EndTripRentalBindingImpl extends EndTripRentalBinding  {

    /**
     * No included layouts, so mapBindings has nothing to merge in.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views reached by id only; slots 0 to 7 are
     * filled by mapBindings without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root ConstraintLayout from slot 0, which receives inset padding on full passes.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Text field from slot 6 that shows and edits viewModel.location.
     */
    private final TextInputEditText mboundView7;
    /**
     * Starts with every bit set; the constructor's invalidateAll immediately replaces this with
     * the single full-rebind bit 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.clCarDetails, 8);
        sViewsWithIds.put(R.id.rvCarImages, 9);
        sViewsWithIds.put(R.id.ivBack, 10);
        sViewsWithIds.put(R.id.tvCarLocation, 11);
        sViewsWithIds.put(R.id.etCarLocation, 12);
        sViewsWithIds.put(R.id.viewShadow, 13);
        sViewsWithIds.put(R.id.clRequestBooking, 14);
        sViewsWithIds.put(R.id.btnNeedHelp, 15);
        sViewsWithIds.put(R.id.btnLock, 16);
    }

    public EndTripRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the slot count, 0 through 16, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private EndTripRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the local ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[1]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[16]
            , (MaterialButton) bindings[15]
            , (CoordinatorLayout) bindings[8]
            , (ConstraintLayout) bindings[14]
            , (TextInputLayout) bindings[12]
            , (ShapeableImageView) bindings[10]
            , (RecyclerView) bindings[9]
            , (MaterialTextView) bindings[11]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[3]
            , (View) bindings[13]
            );
        // Resets to null the tags of the views taken from the bindings array, now that each is
        // held in a field.
        this.appBarLayout.setTag(null);
        this.btnRequest.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextInputEditText) bindings[6];
        this.mboundView7.setTag(null);
        this.tvCarName.setTag(null);
        this.tvCarNameTrip.setTag(null);
        this.tvCarRatingTrip.setTag(null);
        this.tvPrice.setTag(null);
        // Stores this binding on the root view so a later lookup of the root finds this instance.
        setRootTag(root);
        // Schedules the first full binding pass; no view shows model data before it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0x10 alone passes every mask tested in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c and 0x10), so any pending bits are
                // covered.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work to do; the read uses the same lock as the
            // writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id of viewModel
        if (13 == variableId) {
            setViewModel((EndTripRentalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EndTripRentalVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new model refreshes location,
            // loading state and car details in one pass.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that its viewModel variable changed, using the same id
        // 13 as setVariable.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings (0 location, 1
        // isLoading, 2 endRide); the boolean result says whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocation((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEndRide((ObservableField<EndRideDC>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocation(ObservableField<String> ViewModelLocation, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableBoolean report
        // from set; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 alone matches only mask 0x19, so only the location text field is
                    // refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 alone reaches only mask 0x1a, the btnRequest visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndRide(ObservableField<EndRideDC> ViewModelEndRide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 alone reaches only mask 0x1c, the car name and rating texts.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change arriving while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLocation = null;
        ObservableField<String> viewModelLocation1 = null;
        // Read once into a local so the whole pass works against one model reference.
        EndTripRentalVM viewModel = mViewModel;
        boolean viewModelLoadingInt4 = false;
        int viewModelLoadingTrueVisibleViewModelLoadingFalseGone = 0;
        ObservableField<EndRideDC> viewModelEndRide = null;
        String viewModelEndRideBookingDetailsBrandViewModelEndRideBookingDetailsModel_name = null;
        EndRideDC viewModelEndRideGetBookingDetails = null;
        ObservableBoolean viewModelIsLoading = null;
        String viewModelEndRideBookingDetailsFormattedRating = null;
        String viewModelEndRideBookingDetailsBrand = null;
        String viewModelEndRideBookingDetailsModel_name = null;
        BookingDetailsCustomerData viewModelEndRideBookingDetails = null;

        // 0x1f covers bits 0 to 4, so this block runs for every input bit; only the derived bits 5
        // and 6 fall outside it.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelLocation1 = viewModel.getLocation();
                    }
                    // Registering slot 0 subscribes to the current location observable and drops
                    // an earlier one; with a null model the slot is cleared and the text stays
                    // null.
                    updateRegistration(0, viewModelLocation1);


                    if (viewModelLocation1 != null) {
                        // read viewModel.location.get()
                        viewModelLocation = viewModelLocation1.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Slot 1 follows isLoading in the same way; a null model or observable leaves
                    // viewModelLoadingInt4 false.
                    updateRegistration(1, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelLoadingInt4 = viewModelIsLoading.get();
                    }
                // Records in the local copy which outcome was read, matching flags 5 and 6 of the
                // mapping.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLoadingInt4) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                    viewModelLoadingTrueVisibleViewModelLoadingFalseGone = ((viewModelLoadingInt4) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endRide
                        viewModelEndRide = viewModel.getEndRide();
                    }
                    // Slot 2 follows endRide. The chain endRide, its value, then getBookingDetails
                    // is null-checked at each step, so any missing link leaves the model name,
                    // rating and brand null.
                    updateRegistration(2, viewModelEndRide);


                    if (viewModelEndRide != null) {
                        // read viewModel.endRide.get()
                        viewModelEndRideGetBookingDetails = viewModelEndRide.get();
                    }


                    if (viewModelEndRideGetBookingDetails != null) {
                        // read viewModel.endRide.get().getBookingDetails()
                        viewModelEndRideBookingDetails = viewModelEndRideGetBookingDetails.getBookingDetails();
                    }


                    // With no booking details, brand and model stay null and the concatenation
                    // below yields "null null"; with brand "X" and model "Y" it yields "X Y".
                    if (viewModelEndRideBookingDetails != null) {
                        // read viewModel.endRide.get().getBookingDetails().getModel_name()
                        viewModelEndRideBookingDetailsModel_name = viewModelEndRideBookingDetails.getModel_name();
                        // read viewModel.endRide.get().getBookingDetails().getFormattedRating()
                        viewModelEndRideBookingDetailsFormattedRating = viewModelEndRideBookingDetails.getFormattedRating();
                        // read viewModel.endRide.get().getBookingDetails().getBrand()
                        viewModelEndRideBookingDetailsBrand = viewModelEndRideBookingDetails.getBrand();
                    }
                    // brand + " " + model_name
                    viewModelEndRideBookingDetailsBrandViewModelEndRideBookingDetailsModel_name = viewModelEndRideBookingDetailsBrand + " " + viewModelEndRideBookingDetailsModel_name;
            }
        }
        // Bit 0x10 comes from invalidateAll. mDirtyFlags_1 is passed as false on the first such
        // pass and true on later ones, because it is set at the end of this method.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.applySystemWindowInsetsPadding(this.appBarLayout, false, mDirtyFlags_1, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(this.mboundView0, false, false, false, mDirtyFlags_1, false, false, false, true);
            // Attaching mboundView7androidTextAttrChanged as the text watcher makes the field
            // two-way, so each edit is pushed into viewModel.location.
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: isLoading true gives View.VISIBLE; false, or no model, gives View.GONE.
            this.btnRequest.setVisibility(viewModelLoadingTrueVisibleViewModelLoadingFalseGone);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged,
            // so the write-back from the listener does not loop or reset the cursor.
            TextViewBindingAdapter.setText(this.mboundView7, viewModelLocation);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // tvCarName and tvCarNameTrip get the same brand-and-model string.
            TextViewBindingAdapter.setText(this.tvCarName, viewModelEndRideBookingDetailsBrandViewModelEndRideBookingDetailsModel_name);
            TextViewBindingAdapter.setText(this.tvCarNameTrip, viewModelEndRideBookingDetailsBrandViewModelEndRideBookingDetailsModel_name);
            TextViewBindingAdapter.setText(this.tvCarRatingTrip, viewModelEndRideBookingDetailsFormattedRating);
            TextViewBindingAdapter.setText(this.tvPrice, viewModelEndRideBookingDetailsFormattedRating);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set after the adapters above so they see false only on the first full pass.
            mDirtyFlags_1 = true;
        }
    }
    // Writes the edited text back into viewModel.location
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text; when the model or its location is null nothing is
            // written, so the edit lives only in the view.
            String callbackArg0 = TextViewBindingAdapter.getTextString(mboundView7);
            // viewModel.location
            ObservableField<String> viewModelLocation = null;
            // viewModel
            EndTripRentalVM viewModel = mViewModel;

            if (viewModel != null) {


                viewModelLocation = viewModel.getLocation();

                if (viewModelLocation != null) {
                    // Setting the field fires onChangeViewModelLocation, which marks bit 0x1 and
                    // sends the same text back through setText, where the equality check stops it.
                    viewModelLocation.set(callbackArg0);
                }
            }
        }
    };
    // true once the one-time bindings have been applied
    private boolean mDirtyFlags_1;
    /* flag mapping
        flag 0 (0x1L): viewModel.location
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel.endRide
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all bindings
        flag 5 (0x20L): viewModel.isLoading.get() is false
        flag 6 (0x40L): viewModel.isLoading.get() is true
    flag mapping end*/
}
