/*
 * Binds one car image item. setImageModel stores the model, sets the model flag and schedules a
 * rebind. executeBindings then loads the model's link into the image view, passing a car drawable.
 * It also gives the root a transition name built from the link, and on the first bind attaches one
 * click listener. A click goes through _internalCallbackOnClick, which passes the model's adapter
 * position and the tag "carDetails" to the model's item-click callback.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel;
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.white.R;

public class ItemCarImageBindingImpl extends ItemCarImageBinding implements product.clicklabs.jugnoo.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root layout, held here because the parent class exposes only the image view.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The only click listener, reused across binds; its id 1 comes back as sourceId, which is not
     * checked.
     */
    private final android.view.View.OnClickListener mCallback4;

    public ItemCarImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root layout and 1 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCarImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first bind has a listener to attach.
        mCallback4 = new product.clicklabs.jugnoo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set, but executeBindings tests both the 0x3 and 0x2 masks against
                // it, so the first bind loads the image and also attaches the listener.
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
            setImageModel((product.clicklabs.jugnoo.carrental.models.generic.ImageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageModel(product.clicklabs.jugnoo.carrental.models.generic.ImageModel ImageModel) {
        this.mModel = ImageModel;
        synchronized(this) {
            // Flag 0 drives the image and transition name but not the listener, so a new model
            // rebinds the content and leaves the click wiring alone.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5, the same id setVariable accepts.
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
            // Copies and clears the flags in one locked step; a setImageModel call during the bind
            // sets them again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageModel model = mModel;
        java.lang.String modelLink = null;
        java.lang.String transitionName = null;

        // 0x3 covers the model flag and the invalidation flag, so this runs on any model change
        // and on the first bind.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.link
                    modelLink = model.getLink();
                }
                // Runs even with a null model, passing a null link as the format argument.
                transitionName = mboundView0.getResources().getString(R.string.car_rental_cars_list_item_transition_name, modelLink);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.imageView, modelLink, null, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_car_carrental));
            // Transition names exist only from API 21 on, so older devices skip this.
            if (getBuildSdkInt() >= 21) {
                    mboundView0.setTransitionName(transitionName);
            }
        }
        // Only invalidation sets 0x2, so the listener is attached once and kept when models
        // change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read as AbstractModel, the type that supplies the click callback and the stored adapter
        // position.
        AbstractModel model = mModel;
        // A click before any model is set, or when no callback is registered, does nothing.
        if (model != null) {
            RecyclerAdapter.OnItemClick onItemClick = model.getOnItemClick();
            if (onItemClick != null) {
                // The fixed tag lets one shared callback tell this kind of click from others.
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
