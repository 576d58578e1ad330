/*
 * Connects a RentalStartRideVM to the start-ride layout. The view model's adapter goes to the
 * options list, and its observed booking details fill four text views. A new view model, a booking
 * change or invalidateAll only sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * later takes those bits and refreshes only the views whose inputs changed. The booking field is
 * watched in registration slot 0, so its changes return through onFieldChange.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.startride.RentalStartRideVM;
import product.clicklabs.jugnoo.white.R;

public class RentalStartRideBindingImpl extends RentalStartRideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout4;
    /**
     * Pending-work bits: 1 means the booking field changed, 2 means setVm ran and 4 means a full
     * refresh. They are read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    // Previous value handed to the insets adapter; becomes true after the first full binding pass
    private boolean pendingRefresh;

    static {
        sIncludes = null;
        // Maps views that have no binding expressions to their slots 7 to 14 in the array built by
        // mapBindings, after slots 0 to 6 used by the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clCarDetails, 7);
        sViewsWithIds.put(R.id.rvCarImages, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.tvRules, 10);
        sViewsWithIds.put(R.id.viewShadow, 11);
        sViewsWithIds.put(R.id.clRequestBooking, 12);
        sViewsWithIds.put(R.id.btnNeedHelp, 13);
        sViewsWithIds.put(R.id.btnUnlock, 14);
    }

    public RentalStartRideBindingImpl(DataBindingComponent component, View root) {
        // Finds 15 views under root. Indexes 0 to 6 come from binding tags and 7 to 14 from
        // sViewsWithIds.
        this(component, root, mapBindings(component, root, 15, sIncludes, sViewsWithIds));
    }

    private RentalStartRideBindingImpl(DataBindingComponent component, View root, Object[] binding) {
        // The 1 passed third is the number of observable-field slots; only slot 0, for the booking
        // details, is registered in executeBindings.
        super(component, root, 1, (AppBarLayout) binding[1], (MaterialButton) binding[13], (MaterialButton) binding[14], (CoordinatorLayout) binding[7], (ConstraintLayout) binding[12], (ShapeableImageView) binding[9], (RecyclerView) binding[8], (RecyclerView) binding[6], (MaterialTextView) binding[4], (MaterialTextView) binding[2], (MaterialTextView) binding[5], (MaterialTextView) binding[3], (MaterialTextView) binding[10], (View) binding[11]);
        // Starts with every bit set; invalidateAll below then narrows the flags to bit 4 and
        // schedules the first binding pass.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate the bound views.
        this.appBar.setTag(null);
        this.rootLayout4 = ((ConstraintLayout) binding[0]);
        this.rootLayout4.setTag(null);
        this.optionsList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.etaText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-value change (property id 0) sets bit 1 and returns true; other property ids
     * return false, so no rebind is asked for.
     */
    private boolean onBookingDataChanged(ObservableField<BookingDetailsCustomerData> booking, int mapsValue) {
        if (mapsValue == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // Slot 0 is the only registration this binding makes, so any other id falls through to
        // false.
        switch (paramInt1) {
            case 0:
                return onBookingDataChanged((ObservableField<BookingDetailsCustomerData>) paramObject, paramInt2);
        }
        return false;
    }

    @Override
    public void setVm(@Nullable RentalStartRideVM Vm) {
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 13 is the same variable id setVariable accepts, so listeners on that property learn of
        // the new view model.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l1;
        BookingDetailsCustomerData booking;
        RecyclerAdapter mAdapter = null;
        String mEtaText;
        String txtPrice;
        boolean valueBoolCar;
        String fullTitle;
        String str;
        synchronized (this) {
            // Takes and clears the bits under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            l1 = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentalStartRideVM mViewModel = vm;
        // Mask 7 covers bits 1, 2 and 4, so any of them means the booking-derived texts must be
        // recomputed.
        if ((l1 & 7L) != 0) {
            fullTitle = null;
            // The adapter depends only on the view model, so it is fetched for bits 2 or 4 and not
            // for a booking-only change.
            if ((l1 & 6L) != 0) {
                if (mViewModel != null) {
                    mAdapter = mViewModel.getAdapter();
                }
            }
            ObservableField<BookingDetailsCustomerData> bookingField;
            if (mViewModel != null) {
                bookingField = mViewModel.getBookingDetails();
            } else {
                bookingField = null;
            }
            // Points slot 0 at the current booking field, or clears it when the view model is
            // null, so later changes to that field reach onFieldChange.
            updateRegistration(0, bookingField);
            if (bookingField != null) {
                booking = bookingField.get();
            } else {
                booking = null;
            }

            if (booking != null) {
                mEtaText = booking.getFormattedRating();
                str = booking.getBrand();
            } else {
                str = null;
                mEtaText = null;
            }
            // A null brand, which includes a null view model or null booking, gives an empty title
            // through the ternary below instead of a concatenated string.
            valueBoolCar = str == null;
            if ((l1 & 7L) != 0) {
                if (valueBoolCar) {
                    // Bit 0x8 marks the branch where the brand is present; only that bit leads to
                    // building fullTitle.
                    l1 |= 0x10L;
                } else {
                    l1 |= 0x8L;
                }
            }
            if ((l1 & 8L) != 0) {
                // For brand "Brand" and model name "Model" this gives "Brand Model".
                fullTitle = str + " " + (booking != null ? booking.getModel_name() : null);
            }
            txtPrice = valueBoolCar ? "" : fullTitle;
        } else {
            str = null;
            mEtaText = null;
            txtPrice = null;
            valueBoolCar = false;
        }
        if ((l1 & 4L) != 0) {
            // Inset padding is applied only when bit 4 is set. pendingRefresh is false on the
            // first such pass and true on later ones in the positions it fills.
            BindingAdapters.applySystemWindowInsetsPadding(appBar, false, pendingRefresh, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(rootLayout4, false, false, false, pendingRefresh, false, false, false, true);
        }
        if ((l1 & 6L) != 0) {
            // When the view model is null, mAdapter stays null and is passed through as null.
            BindingAdapters.setRecyclerAdapter(optionsList, mAdapter);
        }
        if ((l1 & 7L) != 0) {
            // Both title views receive the same brand-and-model text, and the next two views both
            // receive the booking's formatted rating.
            TextViewBindingAdapter.setText(titleText, txtPrice);
            TextViewBindingAdapter.setText(subtitleText, txtPrice);
            TextViewBindingAdapter.setText(priceText, mEtaText);
            TextViewBindingAdapter.setText(etaText, mEtaText);
        }
        if ((l1 & 4L) != 0) {
            // Set after the inset calls, so the first pass still hands them false.
            pendingRefresh = true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is waiting for executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of OR-ing them. Bit 4 alone still matches masks 7 and 6,
            // so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int paramInt, Object status) {
        boolean processed = true;
        // Only variable id 13 is handled. Any other id returns false, so the caller can tell the
        // value was not taken.
        if (13 == paramInt) {
            setVm((RentalStartRideVM) status);
        } else {
            processed = false;
        }
        return processed;
    }
}
