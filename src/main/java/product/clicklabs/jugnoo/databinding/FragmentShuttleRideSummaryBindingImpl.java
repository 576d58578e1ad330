/*
 * Builds the shuttle ride summary binding by scanning the inflated view tree once and passing the
 * located views to the abstract parent in a fixed order. A static table maps each layout id to a
 * slot in a 77-element array. The public constructor asks ViewDataBinding.mapBindings to fill that
 * array, and the private constructor casts each slot into a parent field. The binding has no
 * variables and observes no fields, so its dirty flags only record whether a rebind is pending,
 * and executeBindings just clears them.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

/**
 * Concrete binding created with a DataBindingComponent and the inflated root view; all state
 * beyond the parent's view fields is the dirty-flag word.
 */
public class FragmentShuttleRideSummaryBindingImpl extends FragmentShuttleRideSummaryBinding {

    /**
     * No included layouts, so every slot is resolved from sViewsWithIds or from the root itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps a view id to its index in the bindings array. No id maps to 0; the private constructor
     * reads bindings[0] as the root scroll view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 76 with each id used once; with slot 0 they fill the 77 entries
        // requested in the public constructor. Adding a view means adding an id here, raising that
        // count and passing the new slot in the super call.
        sViewsWithIds.put(R.id.relativeLayoutRideSummary, 1);
        sViewsWithIds.put(R.id.view1, 2);
        sViewsWithIds.put(R.id.rlReceipt, 3);
        sViewsWithIds.put(R.id.cvDetails, 4);
        sViewsWithIds.put(R.id.tvRideDate, 5);
        sViewsWithIds.put(R.id.tvRideStatus, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.clRootDetail, 8);
        sViewsWithIds.put(R.id.tvPickupStopTime, 9);
        sViewsWithIds.put(R.id.tvDropStopTime, 10);
        sViewsWithIds.put(R.id.tvPickupStopAddress, 11);
        sViewsWithIds.put(R.id.tvDropStopAddress, 12);
        sViewsWithIds.put(R.id.vCirclePickupStop, 13);
        sViewsWithIds.put(R.id.vDotsStop, 14);
        sViewsWithIds.put(R.id.ivCircleDropStop, 15);
        sViewsWithIds.put(R.id.divider_details, 16);
        sViewsWithIds.put(R.id.tvNoOfStops, 17);
        sViewsWithIds.put(R.id.tvNoOfStopsValues, 18);
        sViewsWithIds.put(R.id.dividerone_view, 19);
        sViewsWithIds.put(R.id.ivVehicleSeatsImage, 20);
        sViewsWithIds.put(R.id.tvVechicleSeats, 21);
        sViewsWithIds.put(R.id.tvVechileSeatsValue, 22);
        sViewsWithIds.put(R.id.view3, 23);
        sViewsWithIds.put(R.id.tvVechicleNumber, 24);
        sViewsWithIds.put(R.id.ivVehicleImage, 25);
        sViewsWithIds.put(R.id.tvVechileNumberValue, 26);
        sViewsWithIds.put(R.id.view9, 27);
        sViewsWithIds.put(R.id.imageViewDriver, 28);
        sViewsWithIds.put(R.id.tvDriverName, 29);
        sViewsWithIds.put(R.id.tvDriverNameDetails, 30);
        sViewsWithIds.put(R.id.textViewDriverRating, 31);
        sViewsWithIds.put(R.id.view4, 32);
        sViewsWithIds.put(R.id.tvFareDetails, 33);
        // Slot 34 is the fare details container, and slot 44 further down is the fare components
        // container inside the same section.
        sViewsWithIds.put(R.id.llFareDetails, 34);
        sViewsWithIds.put(R.id.relativeLayoutPaymentMode, 35);
        sViewsWithIds.put(R.id.textViewPaymentModeText, 36);
        sViewsWithIds.put(R.id.textViewPaymentModeName, 37);
        sViewsWithIds.put(R.id.relativeLayoutFare, 38);
        sViewsWithIds.put(R.id.textViewEndRideFare, 39);
        sViewsWithIds.put(R.id.textViewEndRideFareValue, 40);
        sViewsWithIds.put(R.id.relativeLayoutRefundFare, 41);
        sViewsWithIds.put(R.id.textViewEndRideRefundFare, 42);
        sViewsWithIds.put(R.id.textViewEndRideRefundFareValue, 43);
        sViewsWithIds.put(R.id.llFareComponents, 44);
        sViewsWithIds.put(R.id.rlLuggageChargesNew, 45);
        sViewsWithIds.put(R.id.tvLuggageChargesNew, 46);
        sViewsWithIds.put(R.id.tvLuggageChargesNewValue, 47);
        sViewsWithIds.put(R.id.rlTaxNet, 48);
        sViewsWithIds.put(R.id.tvEndRideTaxNet, 49);
        sViewsWithIds.put(R.id.tvEndRideTaxNetValue, 50);
        // The payment-method rows follow as triples of row, label and value ids, for example slots
        // 51, 52 and 53 for the mivevex cash row.
        sViewsWithIds.put(R.id.relativeLayoutPaidUsingMivevexCash, 51);
        sViewsWithIds.put(R.id.textViewEndRideMivevexCash, 52);
        sViewsWithIds.put(R.id.textViewEndRideMivevexCashValue, 53);
        sViewsWithIds.put(R.id.relativeLayoutPaidUsingPaytm, 54);
        sViewsWithIds.put(R.id.textViewEndRidePaytm, 55);
        sViewsWithIds.put(R.id.textViewEndRidePaytmValue, 56);
        sViewsWithIds.put(R.id.relativeLayoutPaidUsingMobikwik, 57);
        sViewsWithIds.put(R.id.textViewEndRideMobikwik, 58);
        sViewsWithIds.put(R.id.textViewEndRideMobikwikValue, 59);
        sViewsWithIds.put(R.id.relativeLayoutPaidUsingFreeCharge, 60);
        sViewsWithIds.put(R.id.textViewEndRideFreeCharge, 61);
        sViewsWithIds.put(R.id.textViewEndRideFreeChargeValue, 62);
        sViewsWithIds.put(R.id.rlPaidUsingRazorpay, 63);
        sViewsWithIds.put(R.id.tvEndRideRazorpay, 64);
        sViewsWithIds.put(R.id.tvEndRideRazorpayValue, 65);
        // The list sits between the razorpay triple (63 to 65) and the corporate triple (67 to
        // 69), taking slot 66.
        sViewsWithIds.put(R.id.listViewStripeTxns, 66);
        sViewsWithIds.put(R.id.rlPaidUsingCorporate, 67);
        sViewsWithIds.put(R.id.tvEndRideCorporate, 68);
        sViewsWithIds.put(R.id.tvEndRideCorporateValue, 69);
        sViewsWithIds.put(R.id.rlToBePaid, 70);
        sViewsWithIds.put(R.id.textViewEndRideToBePaid, 71);
        sViewsWithIds.put(R.id.textViewEndRideToBePaidValue, 72);
        sViewsWithIds.put(R.id.view5, 73);
        // The total paid row takes the last three slots, 74 to 76, so 76 is the highest index and
        // the array needs 77 entries.
        sViewsWithIds.put(R.id.rlTotalPaidAmount, 74);
        sViewsWithIds.put(R.id.textViewEndRideTotalPaidAmount, 75);
        sViewsWithIds.put(R.id.textViewEndRideTotalPaidAmountValue, 76);
    }

    /**
     * mapBindings walks root once and returns an Object[77] whose entry i holds the view mapped to
     * slot i, or null if the layout has no such view.
     */
    public FragmentShuttleRideSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private FragmentShuttleRideSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. Each cast turns a slot
        // into the parent's declared type. A widget of another type throws ClassCastException
        // here, and the argument order must match the parent's parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (product.clicklabs.jugnoo.utils.NonScrollListView) bindings[66]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[27]
            );
        // Reads the string through the view's own resources, so it depends on the field already
        // assigned by the super call above.
        this.rootScrollView.setTag(rootScrollView.getResources().getString(R.string.dont_touch_me));
        // Attaches this binding to the root view so the view can later be mapped back to it.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once even though
        // it writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
        Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; instance initializers run after the super call, and the
     * constructor's invalidateAll then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
