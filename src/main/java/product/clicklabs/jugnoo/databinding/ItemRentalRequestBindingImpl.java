/*
 * Fills one rental request row from a Booking. executeBindings loads the vehicle image with a car
 * drawable as the last argument, shows brand and model name together, and formats start and end
 * times through the booking. It colours the status text and icon with the booking's status colour
 * and gives the root a transition name built from the engagement id. The action text is shown or
 * hidden by engagement status. setBooking sets dirty bit 0x1, invalidateAll sets 0x2, and either
 * bit makes the whole row be rewritten.
 */
package product.clicklabs.jugnoo.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.rentalrequest.Booking;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses;
import product.clicklabs.jugnoo.white.R;

public class ItemRentalRequestBindingImpl extends ItemRentalRequestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivTo and ivBackground are found by id at slots 8 and 9; they are exposed as fields but
        // receive no values here.
        sViewsWithIds.put(R.id.ivTo, 8);
        sViewsWithIds.put(R.id.ivBackground, 9);
    }

    private long mDirtyFlags = -1L;

    public ItemRentalRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 7 from binding tags and 8 and 9 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemRentalRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[9]
                , (ShapeableImageView) bindings[1]
                , (ShapeableImageView) bindings[3]
                , (ShapeableImageView) bindings[8]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[7]
        );
        // Only views matched by tag have their tags cleared.
        this.rootLayout.setTag(null);
        this.vehicleImage.setTag(null);
        this.statusIcon.setTag(null);
        this.actionTextView.setTag(null);
        this.modelNameView.setTag(null);
        this.startDateTimeView.setTag(null);
        this.statusTextView.setTag(null);
        this.endDateTimeView.setTag(null);
        setRootTag(root);
        // Queues the first pass so the row is written even before a booking is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; other ids return false.
        if (5 == variableId) {
            setBooking((Booking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBooking(@Nullable Booking booking) {
        this.mBooking = booking;
        synchronized (this) {
            // OR keeps a pending full rebind when a booking arrives before the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock lets a setBooking made during the pass schedule
            // another one.
            mDirtyFlags = 0;
        }
        Booking booking = mBooking;
        Spannable bookingActionText = null;
        String bookingVehicleImage = null;
        Integer bookingEngagementStatus = null;
        int bookingStatusColor = 0;
        String bookingStartTimeToDisplay = null;
        String bookingEndTimeToDisplay = null;
        boolean bookingBrandNull = false;
        boolean statusAcceptedByRental = false;
        String transitionName = null;
        String bookingBrand = null;
        String bookingStatusText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            Integer acceptedByRentalStatus = P2PStatuses.EngagementStatus.ACCEPTED_BY_RENTAL.getPEngagementStatus();
            String bookingStartTime = null;
            String bookingEndTime = null;
            Integer bookingEngagementId = null;

            // With no booking every value stays null, false or 0, so the row gets empty texts and
            // a status colour of 0.
            if (booking != null) {
                bookingStartTime = booking.getStart_time();
                bookingActionText = booking.getActionText();
                bookingBrand = booking.getBrand();
                bookingStatusText = booking.getStatusText();
                bookingEndTime = booking.getEnd_time();
                bookingVehicleImage = booking.getVehicle_image();
                bookingEngagementStatus = booking.getEngagement_status();
                bookingStatusColor = booking.getStatusColor();
                bookingEngagementId = booking.getEngagement_id();
            }
            if (booking != null) {
                // Formatting goes through the booking's own method; the raw start and end strings
                // are never shown directly.
                bookingStartTimeToDisplay = booking.getDateTimeToDisplay(bookingStartTime);
                bookingEndTimeToDisplay = booking.getDateTimeToDisplay(bookingEndTime);
            }

            bookingBrandNull = bookingBrand == null;
            statusAcceptedByRental = bookingEngagementStatus == acceptedByRentalStatus;
            // The engagement id is formatted into a string resource to give each booking its own
            // transition name; with no booking the argument is null.
            transitionName = rootLayout.getResources().getString(R.string.car_rental_rental_request_list_item_transition_name, bookingEngagementId);
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x4 means a brand is present and enables building the full model name below.
                dirtyFlags |= bookingBrandNull ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x40 means the status is not accepted-by-rental, and only then is the
                // payment-initiated check made.
                dirtyFlags |= statusAcceptedByRental ? 0x80L : 0x40L;
            }
        }

        String modelFullName;
        if ((dirtyFlags & 0x4L) != 0) {
            String bookingModelName = booking != null ? booking.getModel_name() : null;
            // For example, brand "Honda" and model name "City" give "Honda City".
            modelFullName = bookingBrand + " " + bookingModelName;
        } else {
            modelFullName = null;
        }
        // The action text is hidden once the rental is accepted or payment has started
        boolean hideActionText = (dirtyFlags & 0x40L) != 0
                && bookingEngagementStatus == P2PStatuses.EngagementStatus.PAYMENT_INITIATED.getPEngagementStatus();
        int actionTextVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            // A missing brand blanks the whole name, so the model name is never shown on its own.
            if (bookingBrandNull) {
                modelFullName = "";
            }
            if (statusAcceptedByRental) {
                hideActionText = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hideActionText ? 0x20L : 0x10L;
            }
            // GONE also removes the view's space from the layout, unlike INVISIBLE.
            actionTextVisibility = hideActionText ? View.GONE : View.VISIBLE;
        } else {
            modelFullName = null;
            // When neither bit is set nothing below is applied, so these values go unused.
            actionTextVisibility = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Transition names and image tint lists exist only from API 21; older devices get
            // neither, but the status text colour below still applies.
            if (getBuildSdkInt() >= 21) {
                this.rootLayout.setTransitionName(transitionName);
                // The single status colour is wrapped in a ColorStateList so every icon state gets
                // the same tint.
                this.statusIcon.setImageTintList(Converters.convertColorToColorStateList(bookingStatusColor));
            }

            BindingAdapters.loadImage(this.vehicleImage, bookingVehicleImage, null, AppCompatResources.getDrawable(this.vehicleImage.getContext(), R.drawable.ic_car_carrental));
            this.actionTextView.setVisibility(actionTextVisibility);
            TextViewBindingAdapter.setText(this.actionTextView, bookingActionText);
            TextViewBindingAdapter.setText(this.modelNameView, modelFullName);
            TextViewBindingAdapter.setText(this.startDateTimeView, bookingStartTimeToDisplay);
            // Same colour as the icon tint, so status text and icon match.
            this.statusTextView.setTextColor(bookingStatusColor);
            TextViewBindingAdapter.setText(this.statusTextView, bookingStatusText);
            TextViewBindingAdapter.setText(this.endDateTimeView, bookingEndTimeToDisplay);
        }
    }
}
