/*
 * Binds a BookingRequest to the rental request card. executeBindings copies the request's status
 * text and color, vehicle image, formatted start and end times and a brand-and-model string into
 * the views. One click listener on the card reports a "select" action through the request's own
 * OnItemClick. setBookingRequest and invalidateAll only mark bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the object's lock, so views
 * change on the next binding pass rather than at once.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

public class ItemRentalRequestHostBindingImpl extends ItemRentalRequestHostBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only ivBackground is found by id, in slot 6; the card and the five bound views fill
        // slots 0 to 5 of the same array, as the casts in the private constructor show.
        sViewsWithIds.put(R.id.ivBackground, 6);
    }

    // bit 0: booking request changed, bit 1: full rebind, bits 2-3: brand present / absent
    private long mDirtyFlags = -1L;

    /**
     * A single listener, created once and attached to the card only on a full rebind; it routes
     * clicks to _internalCallbackOnClick with source id 1.
     */
    private final android.view.View.OnClickListener mCallback;

    public ItemRentalRequestHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 7-slot array, which the private constructor
        // casts view by view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemRentalRequestHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 1 is the vehicle image, 2 brand/model, 3
        // start time, 4 end time, 5 status, 6 ivBackground.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ShapeableImageView) bindings[6], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[5], (MaterialTextView) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        this.rootCard.setTag(null);
        this.vehicleImage.setTag(null);
        this.statusText.setTag(null);
        this.vehicleBrandModel.setTag(null);
        this.endTimeText.setTag(null);
        this.startTimeText.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass fills every view even before a request is
        // set; with a null request the texts become null and the color 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because a full rebind covers every value and any earlier
            // bits are redundant.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed field can trigger a rebind; only the setter and
        // invalidateAll do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false so the caller can tell it was
        // not applied here.
        if (5 == variableId) {
            setBookingRequest((BookingRequest) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBookingRequest(BookingRequest bookingRequest) {
        this.bookingRequest = bookingRequest;
        synchronized (this) {
            // ORing keeps a pending full-rebind bit while adding the data-changed bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing in one locked step means a setter called during binding sets fresh
        // bits that trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BookingRequest bookingRequest = this.bookingRequest;

        String bookingRequestStart_time = null;
        String bookingRequestEnd_time = null;
        String bookingRequestBrand = null;
        String bookingRequestVehicle_image = null;
        String bookingRequestGetStatusText = null;
        String startTimeToDisplay = null;
        String endTimeToDisplay = null;
        int bookingRequestGetStatusColor = 0;
        boolean bookingRequestBrandIsNull = false;
        String brandAndModel = null;

        // Mask 3 covers the data-changed and full-rebind bits; either one recomputes every value.
        if ((dirtyFlags & 3L) != 0) {
            if (bookingRequest != null) {
                bookingRequestStart_time = bookingRequest.getStart_time();
                bookingRequestBrand = bookingRequest.getBrand();
                bookingRequestGetStatusText = bookingRequest.getStatusText();
                bookingRequestEnd_time = bookingRequest.getEnd_time();
                bookingRequestVehicle_image = bookingRequest.getVehicle_image();
                bookingRequestGetStatusColor = bookingRequest.getStatusColor();
            }
            if (bookingRequest != null) {
                // Both times go through the request's own formatter; a null request leaves both
                // display strings null.
                startTimeToDisplay = bookingRequest.getDateTimeToDisplay(bookingRequestStart_time);
                endTimeToDisplay = bookingRequest.getDateTimeToDisplay(bookingRequestEnd_time);
            }
            // A null brand, which includes a null request, sets bit 8 and otherwise bit 4; these
            // bits only steer the brand-and-model steps below in this pass and are never stored
            // back.
            bookingRequestBrandIsNull = bookingRequestBrand == null;
            if (bookingRequestBrandIsNull) {
                dirtyFlags |= 8L;
            } else {
                dirtyFlags |= 4L;
            }
        }
        // Brand and model are only joined when a brand is present
        if ((dirtyFlags & 4L) != 0) {
            String bookingRequestModel_name = bookingRequest != null ? bookingRequest.getModel_name() : null;
            // Joined with one space, e.g. brand "A" and model "B" give "A B".
            brandAndModel = bookingRequestBrand + " " + bookingRequestModel_name;
        }
        // With a null brand the text becomes an empty string rather than null; when neither bit 0
        // nor bit 1 was set the value is reset to null, but no text view is written in that case.
        if ((dirtyFlags & 3L) != 0) {
            if (bookingRequestBrandIsNull) {
                brandAndModel = "";
            }
        } else {
            brandAndModel = null;
        }
        if ((dirtyFlags & 2L) != 0) {
            // The listener never changes, so it is attached only on a full rebind such as the one
            // from the constructor.
            this.rootCard.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 3L) != 0) {
            BindingAdapters.loadImage(this.vehicleImage, bookingRequestVehicle_image, null, null);
            TextViewBindingAdapter.setText(this.statusText, bookingRequestGetStatusText);
            // Color comes straight from getStatusColor; a null request leaves 0, which as an ARGB
            // int is fully transparent.
            this.statusText.setTextColor(bookingRequestGetStatusColor);
            TextViewBindingAdapter.setText(this.vehicleBrandModel, brandAndModel);
            TextViewBindingAdapter.setText(this.endTimeText, endTimeToDisplay);
            TextViewBindingAdapter.setText(this.startTimeText, startTimeToDisplay);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the current request at click time, so a card rebound to another request reports
        // that one; nothing happens if the request or its OnItemClick is null.
        BookingRequest bookingRequest = this.bookingRequest;
        boolean bookingRequestNotNull = (bookingRequest != null);
        if (bookingRequestNotNull) {
            RecyclerAdapter.OnItemClick onItemClick = bookingRequest.getOnItemClick();
            boolean isOnClickAttached = (onItemClick != null);
            if (isOnClickAttached) {
                // Passes the clicked view, the position stored on the request and the action name
                // "select".
                onItemClick.onItemClick(view, bookingRequest.getRVPosition(), "select");
            }
        }
    }
}
