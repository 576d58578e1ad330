/*
 * Binds one menu row. The constructor stores the mapped views and clears their tags, and
 * setMenuInfo or invalidateAll set dirty bits and ask for a rebind. executeBindings takes and
 * clears those bits under the object lock and writes the entry's name into titleText. With no
 * entry set, the title is set to null.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.BR;

import product.clicklabs.jugnoo.home.models.MenuInfo;

/**
 * Generated-style binding for the layout of ItemProfileRentalMenuItemBinding: the root at slot 0 and each view of the base
 * class at the next slot, all found by their binding tags; the menu entry (the adapters' model variable) gives the title.
 */
public class ItemProfileRentalMenuItemBindingImpl extends ItemProfileRentalMenuItemBinding {

    /**
     * Both are null, so mapBindings finds views only by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * invalidateAll overwrites this with 0x2 before the constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemProfileRentalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, and 1 to 3 follow the base constructor's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProfileRentalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; it lies inside the 0x3 mask, so the title is rewritten.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a non-MenuInfo value for BR.model fails at the cast.
        if (BR.model == variableId) {
            setMenuInfo((MenuInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenuInfo(MenuInfo MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
            // Bit 0x1 records a new entry until executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared under the lock, so a setter that runs after this read sets its
            // bit afresh and requests its own rebind.
            mDirtyFlags = 0;
        }
        MenuInfo menuInfo = mMenuInfo;
        java.lang.String menuInfoName = null;

        // Example: after construction the bits are 0x2, and 0x2 & 0x3 = 2, so the title is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (menuInfo != null) {
                menuInfoName = menuInfo.getName();
            }
            TextViewBindingAdapter.setText(this.titleText, menuInfoName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): menuInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
