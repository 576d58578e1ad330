/*
 * Binds a DummyModel to a rule row by writing model.getText() into ruleText; the two images are
 * found by id but never receive data. setModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes and clears those bits under the lock before writing
 * the text.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.generic.DummyModel;
import product.clicklabs.jugnoo.white.R;

public class ItemRentalStartRideRulesBindingImpl extends ItemRentalStartRideRulesBinding { 

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivRuleBg, 2);
        // ivRuleBg lands in slot 2 and ivRule in slot 3; the constructor passes slot 3 as ivRule
        // and slot 2 as ivRuleBackground.
        sViewsWithIds.put(R.id.ivRule, 3);
    }

    // bit 0: model changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Root ConstraintLayout from slot 0; kept privately and only its tag is cleared.
     */
    private final ConstraintLayout rootLayout;

    public ItemRentalStartRideRulesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root 0, ruleText 1, and the two images found by id at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRentalStartRideRulesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[3], (ShapeableImageView) bindings[2], (MaterialTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ruleText.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so ruleText is written on the first pass even with no
        // model, as null.
        invalidateAll();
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
            // Assigned outright, since a full pass covers any earlier bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 5 maps to the model; other ids return false.
        if (5 == variableId) {
            setModel((DummyModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(DummyModel model) {
        this.model = model;
        synchronized (this) {
            // ORed in so a pending full rebind is not dropped.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed together, so a setModel during binding schedules a fresh pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DummyModel model = this.model;

        String modelGetText = null;

        // Either bit 0 or bit 1 triggers the update; a null model clears ruleText to null.
        if ((dirtyFlags & 3L) != 0) {
            if (model != null) {
                modelGetText = model.getText();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.ruleText, modelGetText);
        }
    }
}
