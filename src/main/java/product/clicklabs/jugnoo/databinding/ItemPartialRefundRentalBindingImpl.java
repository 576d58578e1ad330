/*
 * Shows one charge item as a read-only row, with its name as text and its cost as an amount.
 * setChargeItem or invalidateAll mark dirty bits and request a rebind. executeBindings then parses
 * the cost text into a Double before handing it to setAmount. Nothing flows back from the views to
 * the item.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.ChargeItem;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;

public class ItemPartialRefundRentalBindingImpl extends ItemPartialRefundRentalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // bit 0: charge item changed, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ItemPartialRefundRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: the root layout at 0, the name text at 1 and the cost text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The flags are copied and cleared under the lock, and either low bit redoes both views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChargeItem chargeItem = mChargeItem;
        long chargeItemDirty = dirtyFlags & 0x3L;
        String chargeItemName;
        Double chargeItemCostValue;

        if (chargeItemDirty != 0L) {
                String chargeItemCost;
                if (chargeItem != null) {
                    chargeItemCost = chargeItem.getCost();
                    chargeItemName = chargeItem.getName();
                } else {
                    chargeItemCost = null;
                    chargeItemName = null;
                }
                // A null cost, including when no item is bound, or text such as "" or "abc"
                // leaves the amount null; "12.5" gives 12.5.
                try {
                    chargeItemCostValue = chargeItemCost == null ? null : Double.valueOf(chargeItemCost);
                } catch (NumberFormatException e) {
                    chargeItemCostValue = null;
                }
        } else {
            chargeItemCostValue = null;
            chargeItemName = null;
        }
        if (chargeItemDirty != 0L) {
            TextViewBindingAdapter.setText(this.nameText, chargeItemName);
            // setAmount receives the parsed Double, possibly null, and null for its two other
            // arguments, so how the amount is formatted is left to it.
            BindingAdapters.setAmount(this.costText, chargeItemCostValue, null, null);
        }
    }

    /**
     * Stores the item, marks bit 0, notifies id 5 and schedules a rebind.
     */
    public void setChargeItem(product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.ChargeItem ChargeItem) {
        this.mChargeItem = ChargeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Returns true until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting bit 1 alone makes the next pass rewrite both views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Casts the slots to the root and the two text views, clears their tags, tags the root, and
     * schedules the first full bind.
     */
    private ItemPartialRefundRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.costText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only id 5 is accepted, cast to a ChargeItem; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setChargeItem((ChargeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
