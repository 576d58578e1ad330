/*
 * Concrete binding for list_item_show_more_carrental. It picks the layout's views out of the
 * inflated tree into the parent class's fields and binds no variables or expressions. Its
 * dirty-flag cycle still runs, but executeBindings has nothing to write, so the views keep
 * whatever state other code gives them.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class ListItemShowMoreCarrentalBindingImpl extends ListItemShowMoreCarrentalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every child is located by id, in slots 1 to 6. The view with id pbLoading lands in slot 6
     * and becomes progressLoading.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textViewShowMore, 1);
        sViewsWithIds.put(R.id.ivDot1, 2);
        sViewsWithIds.put(R.id.ivDot2, 3);
        sViewsWithIds.put(R.id.ivDot3, 4);
        sViewsWithIds.put(R.id.groupShowMore, 5);
        sViewsWithIds.put(R.id.pbLoading, 6);
    }

    public ListItemShowMoreCarrentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots; slot 0 holds the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemShowMoreCarrentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The root is the only view located by its binding tag, so its tag is the only one
        // cleared.
        this.root.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
