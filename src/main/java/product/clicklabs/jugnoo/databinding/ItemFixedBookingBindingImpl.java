/*
 * Fills a card's five text views from one UpcomingRide kept in the inherited upcomingRide field.
 * setRide, or setVariable with id 11, stores the ride, sets dirty bit 1 and requests a rebind,
 * while invalidateAll sets bit 2 instead. executeBindings then takes and clears the bits under the
 * object's lock and, if either bit is set, builds labelled strings from the ride and rewrites all
 * five views.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.white.R;

public class ItemFixedBookingBindingImpl extends ItemFixedBookingBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Views that have an id but no binding expression, each with its slot in the bindings array:
     * divider_date takes slot 6 and divider_address takes slot 7.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.divider_date, 6);
        viewIdIndexMap.put(R.id.divider_address, 7);
    }

    private final CardView cardView;
    private long dirtyFlags = -1L;

    public ItemFixedBookingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array from the root: slot 0 is the card, slots 1 to 5
        // are the text views, and slots 6 and 7 are the two dividers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexMap));
    }

    private ItemFixedBookingBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Passes slots 7 and 6 (divider_address, divider_date), then the text views in slot order
        // 1, 3, 4, 5, 2; the zero field count matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (View) bindings[7], (View) bindings[6], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 2 and requests the first bind, so the
        // views are filled even if setRide is never called.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Accepts only id 11, the ride; every other id returns false and is ignored.
        if (11 == variableId) {
            setRide((UpcomingRide) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setRide(@Nullable UpcomingRide ride) {
        this.upcomingRide = ride;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UpcomingRide ride = this.upcomingRide;
        // Bit 1 marks a new ride and bit 2 a full invalidation; either one causes all five views
        // to be rewritten.
        long dirtyFlagsSet = dirtyFlags & 3L;

        String formattedDate = null;
        String dropAddressText;
        String journeyIdText;
        String ticketCountText;
        String pickupAddressText;

        if (dirtyFlagsSet != 0L) {
            String pickupAddress = null;
            String dropAddress;
            Integer journeyId;
            Integer noOfTickets;
            if (ride != null) {
                pickupAddress = ride.getPickupLocationAddress();
                dropAddress = ride.getDropLocationAddress();
                journeyId = ride.getJourneyId();
                formattedDate = ride.getFormattedJourneyDate();
                noOfTickets = ride.getNoOfTickets();
            } else {
                dropAddress = null;
                journeyId = null;
                noOfTickets = null;
            }
            // String concatenation turns a null value into text, so a missing ride or address
            // gives a label such as "Pickup Address: null".
            pickupAddressText = "Pickup Address: " + pickupAddress;
            dropAddressText = "Drop Address: " + dropAddress;
            journeyIdText = "Journey ID: " + journeyId;
            // safeUnbox turns a null ticket count into 0, so the label reads "No of Tickets: 0"
            // and no exception is thrown.
            ticketCountText = "No of Tickets: " + String.valueOf(ViewDataBinding.safeUnbox(noOfTickets));
        } else {
            dropAddressText = null;
            journeyIdText = null;
            ticketCountText = null;
            pickupAddressText = null;
        }

        if (dirtyFlagsSet != 0L) {
            // firstText gets the formatted date with no label, and gets null when there is no
            // ride.
            TextViewBindingAdapter.setText(this.firstText, formattedDate);
            TextViewBindingAdapter.setText(this.secondText, dropAddressText);
            TextViewBindingAdapter.setText(this.thirdText, journeyIdText);
            TextViewBindingAdapter.setText(this.fourthText, ticketCountText);
            TextViewBindingAdapter.setText(this.fifthText, pickupAddressText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing them, which drops bit 1; bit 2 alone still
            // makes executeBindings refresh everything.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }
}
