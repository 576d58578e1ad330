/*
 * Binds one filter group section to a FilterGroupCarRentalDC. The title shows getTitle, and the
 * nested list receives the group's filter adapter through BindingAdapters.setRecyclerAdapter. The
 * whole section is hidden when that adapter's isEmpty returns true. setGroup sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings drains both bits under the lock and applies all
 * three view updates together; the section has no click handling.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemFilterGroupCarrentalBindingImpl extends ItemFilterGroupCarrentalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ItemFilterGroupCarrentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots with no id table: slot 0 is the root, slot 1 the title and slot 2 the nested
        // list. The constructor passes slot 2 before slot 1, in the order the base expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFilterGroupCarrentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.filterList.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass run the visibility, adapter and title updates even before a
        // group is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 5 is accepted, and the value is cast to FilterGroupCarRentalDC; any other id
        // returns false.
        if (5 == variableId) {
            setGroup((product.clicklabs.jugnoo.carrental.models.filter.FilterGroupCarRentalDC) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(product.clicklabs.jugnoo.carrental.models.filter.FilterGroupCarRentalDC Group) {
        this.group = Group;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setGroup made during the pass sets a new
            // bit and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.carrental.models.filter.FilterGroupCarRentalDC group = this.group;
        java.lang.String groupTitle = null;
        boolean groupFilterAdapter = false;
        int groupFilterAdapterTGoneInt8 = 0;
        product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter<product.clicklabs.jugnoo.carrental.models.filter.FilterCarRentalDC> groupFilterAdapter2 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null group leaves both the title and the adapter null.
                if (group != null) {
                    // read group.title
                    groupTitle = group.getTitle();
                    // read group.filterAdapter
                    groupFilterAdapter2 = group.getFilterAdapter();
                }


                // A missing adapter leaves the empty flag false, so the section stays VISIBLE;
                // only a present adapter whose isEmpty returns true makes it GONE.
                if (groupFilterAdapter2 != null) {
                    // read group.filterAdapter.isEmpty()
                    groupFilterAdapter = groupFilterAdapter2.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(groupFilterAdapter) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read group.filterAdapter.isEmpty() ? View.GONE : View.VISIBLE
                groupFilterAdapterTGoneInt8 = ((groupFilterAdapter) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility is applied to the root, so an empty group hides its title along with the
            // list, while the adapter is still handed to the list.
            this.root.setVisibility(groupFilterAdapterTGoneInt8);
            // This may receive null when the group or its getFilterAdapter value is null.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.setRecyclerAdapter(this.filterList, groupFilterAdapter2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, groupTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
