/*
 * Fills a six-view binding for a dialog layout with no bound data. The id map places views in
 * slots 1 to 6; the root ConstraintLayout takes slot 0 and is kept privately, and the rest go to
 * the base constructor. invalidateAll marks one dirty bit and schedules a pass, executeBindings
 * only clears it, and setVariable and onFieldChange store and watch nothing.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.white.R;

public class DialogRaiseDisputeRentalBindingImpl extends DialogRaiseDisputeRentalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the cast index in the private constructor: cross 1, title 2, reason 3,
        // evidence 4, barrier 5, next 6.
        sViewsWithIds.put(R.id.ivCross, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.etReason, 3);
        sViewsWithIds.put(R.id.rvEvidence, 4);
        sViewsWithIds.put(R.id.barrierContent, 5);
        sViewsWithIds.put(R.id.btnNext, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public DialogRaiseDisputeRentalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogRaiseDisputeRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable slots and the views in the base's order, starting with the
        // barrier from slot 5.
        super(bindingComponent, root, 0
            , (Barrier) bindings[5]
            , (MaterialButton) bindings[6]
            , (TextInputLayout) bindings[3]
            , (ShapeableImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (MaterialTextView) bindings[2]
            );
        // The base declares no root field for this layout, so the root is captured here so its tag
        // can be cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value; any non-zero value makes
                // hasPendingBindings return true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
