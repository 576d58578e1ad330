/*
 * Binds one rental menu to a titled list: the title goes to titleText and the menu's own adapter
 * goes to menuList. setRentalMenu or invalidateAll mark dirty bits and request a rebind.
 * executeBindings then sets the adapter, the title and the title's visibility together, hiding the
 * title only when it is an empty string.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.profile.RentalMenu;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.home.models.MenuInfo;

public class ItemProfileRentalMenuGroupBindingImpl extends ItemProfileRentalMenuGroupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // bit 0: rental menu changed, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ItemProfileRentalMenuGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: the root layout at 0, the title at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The flags are copied and cleared under the lock, and either low bit rewrites the adapter,
     * the title and its visibility.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RentalMenu rentalMenu = mRentalMenu;
        long rentalMenuDirty = dirtyFlags & 0x3L;
        String rentalMenuTitle = null;
        RecyclerAdapter<MenuInfo> rentalMenuInternalAdapter = null;
        // 0 equals View.VISIBLE, so the title shows unless the check below switches it to GONE.
        int titleVisibility = 0;

        if (rentalMenuDirty != 0L) {
                if (rentalMenu != null) {
                    rentalMenuTitle = rentalMenu.getTitle();
                    rentalMenuInternalAdapter = rentalMenu.getInternalAdapter();
                } else {
                    rentalMenuInternalAdapter = null;
                }
                // a missing title counts as not empty
                boolean rentalMenuTitleIsNotEmpty = !(rentalMenuTitle != null ? rentalMenuTitle.isEmpty() : false);
            if (rentalMenuDirty != 0L) {
                    dirtyFlags |= rentalMenuTitleIsNotEmpty ? 0x8L : 0x4L;
            }
            // Example: a title of "" gives GONE and a title of "Menu" gives VISIBLE. A null menu
            // gives a null title, which stays visible with no text.
            if (!rentalMenuTitleIsNotEmpty) {
                    titleVisibility = View.GONE;
            }
        } else {
            rentalMenuTitle = null;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // With no menu bound, the list receives a null adapter.
            BindingAdapters.setRecyclerAdapter(this.menuList, rentalMenuInternalAdapter);
            TextViewBindingAdapter.setText(this.titleText, rentalMenuTitle);
            this.titleText.setVisibility(titleVisibility);
        }
    }

    /**
     * Stores the menu, marks bit 0, notifies id 5 and schedules a rebind.
     */
    public void setRentalMenu(product.clicklabs.jugnoo.carrental.models.profile.RentalMenu RentalMenu) {
        this.mRentalMenu = RentalMenu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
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

    /**
     * Setting bit 1 alone makes the next pass rewrite every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Slot 2 is cast to the list and slot 1 to the title. The tags are then cleared, the root is
     * tagged, and the first full bind is scheduled.
     */
    private ItemProfileRentalMenuGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (MaterialTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only id 5 is accepted, cast to a RentalMenu; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setRentalMenu((RentalMenu) variable);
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
