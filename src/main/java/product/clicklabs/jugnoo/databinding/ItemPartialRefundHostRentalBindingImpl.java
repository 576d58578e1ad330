/*
 * Binds one charge item to an editable refund row and writes edits back into the item.
 * setChargeItem or invalidateAll mark dirty bits and request a rebind. executeBindings then reads
 * the item and takes visibility and enabled state from its editable flag. It sets the check box
 * from the disputed flag for a customer dispute and from the selected flag otherwise. Two inverse
 * listeners, attached only on a full rebind, copy text typed into the name and cost fields back
 * into whatever item is bound at that moment.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.ChargeItem;

public class ItemPartialRefundHostRentalBindingImpl extends ItemPartialRefundHostRentalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Inverse of chargeItem.name: writes the edited text back to the item
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            ChargeItem chargeItem = mChargeItem;
            if (chargeItem != null) {
                chargeItem.setName(callbackArg_0);
            }
        }
    };
    // Inverse of chargeItem.cost: writes the edited text back to the item
    private InverseBindingListener costListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(costInput);
            ChargeItem chargeItem = mChargeItem;
            if (chargeItem != null) {
                chargeItem.setCost(callbackArg_0);
            }
        }
    };
    // bit 0: charge item changed, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    /**
     * The two inputs have no public field, so only this binding sets their text and their
     * watchers.
     */
    private final TextInputEditText nameInput;
    private final TextInputEditText costInput;

    public ItemPartialRefundHostRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots: the root at 0, then the check box at 1, edit icon at 2, name layout
        // at 3, name input at 4, currency layout at 5 and cost input at 6, as the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The flags are copied and cleared under the lock, so setter calls made during this pass
     * schedule another one. The 0x3 mask makes a new item and a full rebind redo the same view
     * writes.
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
        String chargeItemCost;
        boolean chargeItemIsCustomerDispute;
        int editIconVisibility;
        String chargeItemName;
        String chargeItemCurrency;
        int checkBoxVisibility;
        boolean chargeItemIsEditable;

        if (chargeItemDirty != 0L) {
                if (chargeItem != null) {
                    chargeItemCost = chargeItem.getCost();
                    chargeItemName = chargeItem.getName();
                    chargeItemIsCustomerDispute = chargeItem.isCustomerDispute();
                    chargeItemCurrency = chargeItem.getCurrency();
                    chargeItemIsEditable = chargeItem.isEditable();
                } else {
                    chargeItemCost = null;
                    chargeItemName = null;
                    chargeItemIsCustomerDispute = false;
                    chargeItemCurrency = null;
                    chargeItemIsEditable = false;
                }
            // Bit 0x8 marks a customer dispute and bit 0x4 marks anything else. The checks after
            // this block read only the flag for the chosen case, so only one of is_disputed and
            // is_selected is called.
            if (chargeItemDirty != 0L) {
                    if(chargeItemIsCustomerDispute) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0L) {
                    if(chargeItemIsEditable) {
                            dirtyFlags |= 0x20L;

                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;

                            dirtyFlags |= 0x40L;
                    }
            }
            // An editable row shows the edit icon and makes the check box INVISIBLE, which keeps
            // its space. A locked row removes the icon (GONE) and shows the check box.
            editIconVisibility = chargeItemIsEditable ? View.VISIBLE : View.GONE;
            checkBoxVisibility = chargeItemIsEditable ? View.INVISIBLE : View.VISIBLE;
        } else {
            editIconVisibility = 0;
            chargeItemCurrency = null;
            chargeItemName = null;
            chargeItemCost = null;
            chargeItemIsCustomerDispute = false;
            chargeItemIsEditable = false;
            checkBoxVisibility = 0;
        }
        // customer disputes show the disputed flag, everything else the selected flag
        boolean chargeItemIsSelected = (dirtyFlags & 0x4L) != 0L && (chargeItem != null ? chargeItem.is_selected() : 0) == 1;
        boolean chargeItemIsDisputed = (dirtyFlags & 0x8L) != 0L && (chargeItem != null ? chargeItem.is_disputed() : 0) == 1;
        long bindDirty = dirtyFlags & 0x3L;
        boolean checked;
        if (bindDirty != 0L) {
            // Example: a customer dispute with is_disputed() 1 and is_selected() 0 is checked,
            // while the same values on a non-dispute row leave it unchecked. A null item leaves
            // both flags false, so the box is unchecked.
            checked = chargeItemIsCustomerDispute ? chargeItemIsDisputed : chargeItemIsSelected;
        } else {
            checked = false;
        }
        if (bindDirty != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            this.checkBox.setVisibility(checkBoxVisibility);
            // Both input layouts are enabled only for editable items.
            this.currencyLayout.setEnabled(chargeItemIsEditable);
            // The currency is shown as a prefix inside the currency layout, not as part of the
            // cost text.
            this.currencyLayout.setPrefixText(chargeItemCurrency);
            this.nameLayout.setEnabled(chargeItemIsEditable);
            this.editIcon.setVisibility(editIconVisibility);
            TextViewBindingAdapter.setText(this.nameInput, chargeItemName);
            TextViewBindingAdapter.setText(this.costInput, chargeItemCost);
        }
        // Watchers are attached only when bit 1 is set, as by the constructor's invalidateAll.
        // setChargeItem sets only bit 0 and does not reattach them. The listeners still follow the
        // new item because they read the field when they fire.
        if ((dirtyFlags & 0x2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.costInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, costListener);
        }
    }

    /**
     * Stores the item, marks bit 0, notifies id 5 and schedules a rebind; the views change only
     * when executeBindings runs.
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
     * Returns true from any setter or invalidateAll call until executeBindings clears the bits.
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
     * Overwriting the flags with bit 1 alone both rewrites every view and reattaches the text
     * watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Casts each slot to its view, clears each mapped view's tag, tags the root with this binding,
     * and schedules the first full bind.
     */
    private ItemPartialRefundHostRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCheckBox) bindings[1]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[3]
            , (ShapeableImageView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.currencyLayout.setTag(null);
        this.nameLayout.setTag(null);
        this.editIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput = (TextInputEditText) bindings[4];
        this.nameInput.setTag(null);
        this.costInput = (TextInputEditText) bindings[6];
        this.costInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only id 5 is accepted, and its value is cast to a ChargeItem; any other id returns false.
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

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
