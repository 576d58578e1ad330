/*
 * Binds an ImageModel to one document tile. It loads the image link into documentImage and shows
 * removeIcon only when the link is non-empty and the image is editable. Taps on the image and on
 * the remove icon go to the model's onItemClick with its list position and the action "upload" or
 * "remove". setImage sets bit 0x1 and invalidateAll sets bit 0x2. Bits 0x10 and 0x20 record
 * whether the link counted as empty, and bit 0x20 decides whether editable is read at all.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;
import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

public class ItemDocumentItemBindingImpl extends ItemDocumentItemBinding implements product.clicklabs.jugnoo.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The add icon has no binding expression, so it is found by id into slot 3 and never
        // updated here.
        sViewsWithIds.put(R.id.ivAddDocument, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built with source ids 1 and 2, which the switch in _internalCallbackOnClick uses to choose
     * "upload" or "remove".
     */
    private final android.view.View.OnClickListener mUploadCallback;
    private final android.view.View.OnClickListener mRemoveCallback;

    public ItemDocumentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDocumentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        this.documentImage.setTag(null);
        this.removeIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mUploadCallback = new OnClickListener(this, 1);
        mRemoveCallback = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setImage((ImageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the next pass then loads a null link and hides the remove icon.
     */
    public void setImage(ImageModel Image) {
        this.image = Image;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // The bits are snapshotted and cleared under the lock, so an image set during binding
            // is applied on the next pass.
            mDirtyFlags = 0;
        }
        boolean imageEditable = false;
        java.lang.String imageLink = null;
        int removeIconAndroidVisibilityVISIBLEGone = 0;
        product.clicklabs.jugnoo.carrental.models.generic.ImageModel image = this.image;
        boolean linkNotEmpty = false;
        boolean linkNotEmptyAndEditable = false;

        if ((dirtyFlags & 0x3L) != 0) {

            if (image != null) {
                // read image.link
                imageLink = image.getLink();
            }

            // read !image.link.isEmpty()
            linkNotEmpty = !((imageLink != null) ? imageLink.isEmpty() : false);
                // Worked values of linkNotEmpty: "" gives false and "a.jpg" gives true. A null
                // link, including one from a null image, also gives true, because isEmpty is never
                // called on null. Bit 0x20 (true) or 0x10 (false) is set in the local copy only.
                if((dirtyFlags & 0x3L) != 0) {
                    if(linkNotEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // image.editable is only read when the link is not empty
        if ((dirtyFlags & 0x20L) != 0) {
                // read image.editable
                imageEditable = image != null ? image.isEditable() : false;
        }

        // Examples: link "a.jpg" with editable true gives VISIBLE, and with editable false gives
        // GONE. Link "" always gives GONE, because editable is never read. A null image gives
        // GONE, because editable defaults to false.
        if ((dirtyFlags & 0x3L) != 0) {
            linkNotEmptyAndEditable = linkNotEmpty ? imageEditable : false;
            if(linkNotEmptyAndEditable) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // read !image.link.isEmpty() && image.editable ? View.VISIBLE : View.GONE
            removeIconAndroidVisibilityVISIBLEGone = ((linkNotEmptyAndEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.documentImage.setOnClickListener(mUploadCallback);
            this.removeIcon.setOnClickListener(mRemoveCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The link, which may be null, is passed unchanged to BindingAdapters.loadImage along
            // with two null arguments.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.loadImage(this.documentImage, imageLink, null, null);
            this.removeIcon.setVisibility(removeIconAndroidVisibilityVISIBLEGone);
        }
    }

    /**
     * Reads the field once into a local variable. If the image or its onItemClick is null, or the
     * source id is neither 1 nor 2, the click is dropped. Otherwise the view, getRVPosition() and
     * the action string are passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // image != null
        boolean imageJavaLangObjectNull = false;
        // image
        product.clicklabs.jugnoo.carrental.models.generic.ImageModel image = this.image;
        // image.onItemClick
        product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter.OnItemClick imageOnItemClick = null;
        // image.onItemClick != null
        boolean imageOnItemClickJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                imageJavaLangObjectNull = (image) != (null);
                if (imageJavaLangObjectNull) {


                    imageOnItemClick = image.getOnItemClick();


                    imageOnItemClickJavaLangObjectNull = (imageOnItemClick) != (null);
                    if (imageOnItemClickJavaLangObjectNull) {




                        imageOnItemClick.onItemClick(callbackArg_0, image.getRVPosition(), "upload");
                    }
                }
                break;
            }
            case 2: {
                imageJavaLangObjectNull = (image) != (null);
                if (imageJavaLangObjectNull) {


                    imageOnItemClick = image.getOnItemClick();


                    imageOnItemClickJavaLangObjectNull = (imageOnItemClick) != (null);
                    if (imageOnItemClickJavaLangObjectNull) {




                        imageOnItemClick.onItemClick(callbackArg_0, image.getRVPosition(), "remove");
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): null
        flag 2 (0x4L): !image.link.isEmpty() && image.editable ? View.VISIBLE : View.GONE (false)
        flag 3 (0x8L): !image.link.isEmpty() && image.editable ? View.VISIBLE : View.GONE (true)
        flag 4 (0x10L): !image.link.isEmpty() (false)
        flag 5 (0x20L): !image.link.isEmpty() (true)
    flag mapping end*/
}
