/*
 * Fills a nine-view binding for a dialog layout with no bound data. Eight views come from the id
 * map in slots 1 to 8 and the root from slot 0, and all are passed to the base constructor.
 * Because no variable or observable exists, the remaining methods only track one dirty bit, which
 * invalidateAll sets and executeBindings clears.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.white.R;

public class DialogFeedbackCarRentalBindingImpl extends DialogFeedbackCarRentalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the array index the private constructor casts: cross 1, driver image 2,
        // texts 3 and 4, rating 5, separator 6, input 7, button 8.
        sViewsWithIds.put(R.id.ivCross, 1);
        sViewsWithIds.put(R.id.ivDriverImage, 2);
        sViewsWithIds.put(R.id.tvHowWasExperience, 3);
        sViewsWithIds.put(R.id.tvRateYourExperience, 4);
        sViewsWithIds.put(R.id.rbRating, 5);
        sViewsWithIds.put(R.id.viewSeparator, 6);
        sViewsWithIds.put(R.id.etFeedback, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }

    public DialogFeedbackCarRentalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogFeedbackCarRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextInputLayout) bindings[7]
            , (ShapeableImageView) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (AppCompatRatingBar) bindings[5]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[4]
            , (View) bindings[6]
            );
        // Here the root is a public base field, so its tag is cleared through rootLayout after the
        // super call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first pass is scheduled only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single bit.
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
        boolean variableSet = true;
        // No variables exist, so nothing is stored, and true comes back for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change event can arrive, and the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no views to update; it only clears the flag so hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
