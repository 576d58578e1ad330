/*
 * Concrete media viewer binding whose only work is inset handling: padding on the indicator and a
 * margin on the image view, applied on full rebinds. It observes no fields and stores no
 * variables, so bit 0x1 from invalidateAll is the only trigger. needsBindingUpdate is false during
 * the first pass and true on later ones.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.white.R;

public class ViewMediaBindingImpl extends ViewMediaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pager is found by id. The root, indicator and image come from bound slots 0 to
        // 2.
        sViewsWithIds.put(R.id.vpMedia, 3);
    }
    private boolean needsBindingUpdate;

    public ViewMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (me.relex.circleindicator.CircleIndicator3) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The pager's tag is left alone because it was found by id rather than by tag.
        this.rootLayout.setTag(null);
        this.indicator.setTag(null);
        this.ivMedia.setTag(null);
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
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a rebind requested during the pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The indicator gets padding and the image gets a margin. needsBindingUpdate sits in a
            // different argument position in each call.
            BindingAdapters.applySystemWindowInsetsPadding(this.indicator, false, false, false, this.needsBindingUpdate, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsMargin(this.ivMedia, false, this.needsBindingUpdate, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Flipped after the calls, so only the first pass passes false.
                this.needsBindingUpdate = true;
        }
    }
    // bit 0: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
