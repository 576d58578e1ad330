/*
 * Binds an ongoing-rental trip screen to an OngoingTripRentalVM. setVm stores the view model and
 * marks it dirty, and onFieldChange marks the booking-details observable dirty. Each pass of
 * executeBindings then snapshots and clears the dirty bits, re-reads the booking details and
 * writes the car title, brand-and-model text and formatted rating into four text views. A full
 * rebind, started by invalidateAll and also run by the constructor, additionally applies
 * window-inset padding to the app bar and root layout. The dirty-flag word is shared by the
 * setters, the field listener and executeBindings, and is always accessed under the object's lock.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.ongoingtrip.OngoingTripRentalVM;
import product.clicklabs.jugnoo.white.R;

public class OngoingTripRentalBindingImpl extends OngoingTripRentalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no binding expression to their slots in the 14-entry
     * array built by mapBindings; slots 0 to 5 are the views found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clCarDetails, 6);
        sViewsWithIds.put(R.id.rvCarImages, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.btnSos, 9);
        sViewsWithIds.put(R.id.btnContactOwner, 10);
        sViewsWithIds.put(R.id.viewShadow, 11);
        sViewsWithIds.put(R.id.clRequestBooking, 12);
        sViewsWithIds.put(R.id.btnEndTrip, 13);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Passed to the inset adapters as one of their flags: it is false during the first full rebind
     * and true on every later one, because executeBindings sets it only after making those calls.
     */
    private boolean isDirty;

    // bit 0: booking details changed, bit 1: view model set, bit 2: full rebind
    private long dirtyFlags = -1;
    public OngoingTripRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the binding array, covering the indices 0 to 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OngoingTripRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[1]
                , (MaterialButton) bindings[10]
                , (MaterialButton) bindings[13]
                , (MaterialButton) bindings[9]
                , (CoordinatorLayout) bindings[6]
                , (ConstraintLayout) bindings[12]
                , (ShapeableImageView) bindings[8]
                , (RecyclerView) bindings[7]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[3]
                , (View) bindings[11]
        );
        // Clears the tags that mapBindings used to find the bound views; setRootTag then records
        // this binding on the root view.
        this.appBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.infoText.setTag(null);
        this.setRootTag(root);
        // Replaces the all-ones initial dirtyFlags with just the full-rebind bit and schedules the
        // first bind.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including bit 0 or 1 set by a change, means executeBindings still has
            // work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field slot 0 is the only observable this binding registers, namely the
        // booking-details field registered in executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBookingDetails((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookingDetails(ObservableField<BookingDetailsCustomerData> BookingDetails, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports. Returning true
        // asks the base class to schedule a rebind, while any other id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted; any other id returns false, so the caller knows the
        // variable was not taken.
        if (13 == variableId) {
            setVm((OngoingTripRentalVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(OngoingTripRentalVM vm) {
        this.vm = vm;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's property 13, then schedules executeBindings, which
        // reads vm afresh.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // the bind sets new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OngoingTripRentalVM vm = this.vm;
        boolean hasBrand = false;
        String carTitle = null;
        String formattedRating;
        String brandAndModel;

        // Bits 0 to 2 together: a booking-details change, a new view model or a full rebind each
        // recompute every text.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<BookingDetailsCustomerData> bookingDetailsField = null;
            if (vm != null) {
                bookingDetailsField = vm.getBookingDetails();
            }
            // Re-registers slot 0 on every such pass, so a new view model or a replaced field
            // moves the change listener; with a null vm the slot is given null.
            updateRegistration(0, bookingDetailsField);

            BookingDetailsCustomerData bookingDetails = null;
            if (bookingDetailsField != null) {
                bookingDetails = bookingDetailsField.get();
            }

            String brand = null;
            String modelName = null;
            formattedRating = null;
            if (bookingDetails != null) {
                formattedRating = bookingDetails.getFormattedRating();
                brand = bookingDetails.getBrand();
                modelName = bookingDetails.getModel_name();
            }

            String brandWithSpace = brand + " ";
            hasBrand = brand != null;
            if((dirtyFlags & 0x7L) != 0) {
                if(hasBrand) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // For example, brand "Honda" and model "City" give "Honda City"; the brand check below
            // decides whether the title shows it.
            brandAndModel = brandWithSpace + modelName;
        } else {
            brandAndModel = null;
            formattedRating = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The title stays empty until a brand is known
            carTitle = hasBrand ? brandAndModel : "";
        }
        // Inset padding is applied only on full rebinds, not when the view model or booking
        // details change.
        if ((dirtyFlags & 0x4L) != 0) {
                BindingAdapters.applySystemWindowInsetsPadding(this.appBar, false, this.isDirty, false, false, false, true, false, false);
                BindingAdapters.applySystemWindowInsetsPadding(this.rootLayout, false, false, false, this.isDirty, false, false, false, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // priceText and infoText both receive formattedRating, which is null when there are no
            // booking details.
            TextViewBindingAdapter.setText(this.titleText, carTitle);
            TextViewBindingAdapter.setText(this.statusText, brandAndModel);
            TextViewBindingAdapter.setText(this.priceText, formattedRating);
            TextViewBindingAdapter.setText(this.infoText, formattedRating);
        }
            // Set after the inset calls, so that only the first full rebind passes false to them.
            if ((dirtyFlags & 0x4L) != 0) {
                this.isDirty = true;
            }
    }
}
