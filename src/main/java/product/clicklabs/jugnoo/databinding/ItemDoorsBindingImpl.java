/*
 * Binds one selectable tile to a DummyModel. The root ConstraintLayout's stroke background follows
 * the model's selected flag. A tap on the root goes to the model's item-click handler, along with
 * its getRVPosition value and the action "select". setModel stores the model and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings reads and clears those bits under the
 * instance lock before it touches any view. The background is refreshed on either bit, while the
 * click listener is attached only on a full rebind.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

public class ItemDoorsBindingImpl extends ItemDoorsBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * One listener instance with source id 1; every click on the root ends up in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback1;

    public ItemDoorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No ids or includes are mapped, so mapBindings fills a one-slot array whose slot 0 is the
        // root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDoorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Setting bit 0x2 here makes the first pass apply the background and attach the click
        // listener, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them, so a pending 0x1 is dropped; 0x2
                // alone still passes the 0x3 mask, so the model is read anyway.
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
        // Only variable id 5 is handled, and the value is cast to DummyModel, so an object of
        // another type throws ClassCastException; any other id returns false.
        if (5 == variableId) {
            setModel((product.clicklabs.jugnoo.carrental.models.generic.DummyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(product.clicklabs.jugnoo.carrental.models.generic.DummyModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The views do not change here; they update in the later executeBindings pass scheduled by
        // requestRebind.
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
            // Copying and clearing under the lock means a setModel made during the pass sets a
            // fresh bit and schedules another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.carrental.models.generic.DummyModel model = this.model;
        android.graphics.drawable.Drawable modelBgRes = null;
        boolean modelSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, modelSelected stays false, so the grey stroke drawable is
                // used.
                if (model != null) {
                    // read model.selected
                    modelSelected = model.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.selected ? R.drawable.bg_stroke_theme_8dp : R.drawable.bg_stroke_grey_8dp
                modelBgRes = androidx.appcompat.content.res.AppCompatResources.getDrawable(root.getContext(), modelSelected ? R.drawable.bg_stroke_theme_8dp : R.drawable.bg_stroke_grey_8dp);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: selected true gives bg_stroke_theme_8dp, selected false gives
            // bg_stroke_grey_8dp; this is reapplied on a model change or a full invalidation.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, modelBgRes);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback1 never changes, so the listener is reattached only when bit 0x2 is set,
            // not on every model swap.
            this.root.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        product.clicklabs.jugnoo.carrental.models.generic.DummyModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.onItemClick
        product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter.OnItemClick modelOnItemClick = null;
        // model.RVPosition
        int modelRVPosition = 0;



        modelJavaLangObjectNull = (model) != (null);
        // The tap does nothing unless both the model and its getOnItemClick handler are non-null;
        // the position is read at tap time, not when the view was bound.
        if (modelJavaLangObjectNull) {


            modelOnItemClick = model.getOnItemClick();

            modelJavaLangObjectNull = (modelOnItemClick) != (null);
            if (modelJavaLangObjectNull) {


                modelRVPosition = model.getRVPosition();


                modelOnItemClick.onItemClick(callbackArg_0, modelRVPosition, "select");
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
