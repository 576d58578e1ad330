/*
 * Binds one carousel image, with the maskable frame in slot 0 and the image view in slot 1.
 * setImageModel stores the model and flags it dirty. executeBindings then loads the model's link
 * into the image view, passing null for the other two arguments. On the first bind only, it also
 * sets a click listener on the frame. A click sends the model's adapter position and the
 * "carDetails" tag to the model's item-click callback, as the car image item does.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel;
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;

public class ItemCarImageCarouselBindingImpl extends ItemCarImageCarouselBinding implements product.clicklabs.jugnoo.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The only listener, created once; sourceId 1 is not checked because there is no other.
     */
    private final android.view.View.OnClickListener mCallback4;

    public ItemCarImageCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots; the frame is the root itself, so there is no separate root field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCarImageCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.carousel.MaskableFrameLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.maskableLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        mCallback4 = new product.clicklabs.jugnoo.generated.callback.OnClickListener(this, 1);
        // Runs after the listener exists, so the flags it sets make the first bind attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 only; both the 0x3 and 0x2 tests in executeBindings match it.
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
        if (5 == variableId) {
            setImageModel((ImageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageModel(ImageModel ImageModel) {
        this.mModel = ImageModel;
        synchronized(this) {
            // Marks only flag 0, so a model change reloads the image but leaves the listener
            // alone.
            mDirtyFlags |= 0x1L;
        }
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
            // Snapshot and reset under the lock so a concurrent setImageModel is not lost; its
            // flag starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLink = null;
        ImageModel model = mModel;

        // The link stays null when the model is null, and loadImage still runs with that null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.link
                    modelLink = model.getLink();
                }
        }
        // Set only on invalidation, so the listener survives model swaps.
        if ((dirtyFlags & 0x2L) != 0) {
            this.maskableLayout.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.imageView, modelLink, null, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null model or a null callback means the click does nothing.
        AbstractModel model = mModel;
        if (model != null) {
            RecyclerAdapter.OnItemClick onItemClick = model.getOnItemClick();
            if (onItemClick != null) {
                // Passes the clicked view, the position stored on the model and the fixed tag.
                onItemClick.onItemClick(callbackArg_0, model.getRVPosition(), "carDetails");
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
