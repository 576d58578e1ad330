/*
 * Fills the leaderboard detail fields from an inflated view tree. The layout has no variables, so
 * executeBindings only clears the dirty flag.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.clicklabs.jugnoo.white.R;

public class FragmentReferralLeaderboardItemDetailBindingImpl extends FragmentReferralLeaderboardItemDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 come from these ids. Slot 0 is the root, which the constructor casts to
     * LinearLayout and stores as topLayout, so the array size passed below is 5.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.topIds, 1);
        viewIds.put(R.id.imageViewBack, 2);
        viewIds.put(R.id.tvleaderboard, 3);
        viewIds.put(R.id.recyclerViewLb, 4);
    }

    public FragmentReferralLeaderboardItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private FragmentReferralLeaderboardItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The casts follow the superclass parameter order, so slot 2
        // (imageViewBack) becomes backImage and slot 1 (topIds) becomes detailLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // topLayout is the root view itself, so clearing its tag touches the slot 0 view.
        this.topLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass only after every field is set.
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
        // Accepts every id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
