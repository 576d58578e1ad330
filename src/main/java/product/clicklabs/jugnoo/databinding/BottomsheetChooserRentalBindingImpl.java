/*
 * Concrete binding for the chooser bottom sheet. It maps a seven-slot array, slot 0 for the root
 * and slots 1 to 6 by id, and hands the six named views to the base type. On each full pass it
 * applies inset padding to the root layout. It observes no field and binds no variable, so only
 * invalidateAll causes work.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.white.R;

public class BottomsheetChooserRentalBindingImpl extends BottomsheetChooserRentalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six named views are found by id; the root in slot 0 is not listed and is reached through
     * its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivDismiss, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.viewTitle, 3);
        sViewsWithIds.put(R.id.tvOption1, 4);
        sViewsWithIds.put(R.id.viewMiddle, 5);
        sViewsWithIds.put(R.id.tvOption2, 6);
    }
    // views
    private final ConstraintLayout mRootLayout;
    // variables
    private boolean mBound;
    /**
     * The -1 lasts only until the constructor's invalidateAll sets 0x1, the only bit this binding
     * tests.
     */
    private long mDirtyFlags = -1L;

    public BottomsheetChooserRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so there is never a field change to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // region OVERRIDE FUNCTIONS
    @Override
    protected void executeBindings() {
        // Initialize variables
        long dirtyFlags;
        // Takes and clears the pending bits under the lock so a concurrent invalidateAll is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // The root gets padding; mBound is false on the first pass and true on any later
            // invalidateAll pass.
            BindingAdapters.applySystemWindowInsetsPadding(mRootLayout, false, false, false, mBound, false, false, false, true);

        }
        // Set after the padding call so that call sees false the first time.
        if ((dirtyFlags & 0x1L) != 0) {
            mBound = true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // endregion OVERRIDE FUNCTIONS

    // region CONSTRUCTOR
    private BottomsheetChooserRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots; slot 0 is left for the root.
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[3]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after mRootLayout is assigned, because the rebind it schedules pads that
        // layout.
        invalidateAll();
    }
    // endregion CONSTRUCTOR
}
