/*
 * Holds the header, icons, title and content container of a chat host screen, built once from an
 * inflated view tree. The layout declares no variables or expressions. The dirty flag only records
 * whether a rebind is pending, and executeBindings just clears it, so running a pass changes
 * nothing on screen.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class FragmentHostHippoChatBindingImpl extends FragmentHostHippoChatBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root CoordinatorLayout,
     * which is found without an id. The 7 passed to mapBindings below covers the root plus these
     * six slots, so adding an id means growing both.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.rlHeader, 1);
        viewIds.put(R.id.ivCall, 2);
        viewIds.put(R.id.ivAttach, 3);
        viewIds.put(R.id.rootLayout, 4);
        viewIds.put(R.id.ivClose, 5);
        viewIds.put(R.id.tvTitle, 6);
    }
    private final CoordinatorLayout rootLayout3;

    public FragmentHostHippoChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private FragmentHostHippoChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing is observed. The casts follow the superclass
        // parameter order, not slot order, so slot 4 comes first and slot 6 comes last.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[6]
            );
        this.rootLayout3 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Runs last, so the first bind pass is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing, since there are no variables to hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
