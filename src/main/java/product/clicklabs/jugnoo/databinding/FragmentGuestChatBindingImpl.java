/*
 * Gives the fragment_guest_chat layout one binding: the app bar in slot 1 receives inset padding
 * on each full pass. There is no model and no observable, so only invalidateAll marks work,
 * through the single bit 0x1.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.stripe.android.payments.R;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;

public class FragmentGuestChatBindingImpl extends FragmentGuestChatBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 are found by id; the root and app bar in slots 0 and 1 come from mapBindings
     * without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CoordinatorLayout mboundView0;
    /**
     * App bar from slot 1, the only view this class binds.
     */
    private final AppBarLayout mboundView11;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(product.clicklabs.jugnoo.white.R.id.ivChatDriver, 3);
        sViewsWithIds.put(product.clicklabs.jugnoo.white.R.id.tvChatCount, 4);
    }

    public FragmentGuestChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGuestChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing here registers for change tracking.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (MaterialToolbar) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (AppBarLayout) bindings[1];
        this.mboundView11.setTag(null);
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
        // The layout declares no variables; nothing is stored and the id is not checked.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a new invalidateAll during the pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // mDirtyFlags_0 is false on the first pass and true on later ones, since it is set
            // right after this call.
            BindingAdapters.applySystemWindowInsetsPadding(this.mboundView11, false, mDirtyFlags_0, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            mDirtyFlags_0 = true;
        }
    }
    // true once the one-time bindings have been applied
    private boolean mDirtyFlags_0;
    /* flag mapping
        flag 0 (0x1L): all bindings
    flag mapping end*/
}
