/*
 * Binds a CarUploadImagesInformationFormListsModel to a document group. The group's document name
 * goes into a text view, and its adapter of ImageModel items goes into the nested RecyclerView.
 * setModel sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings applies both values when
 * either bit is set.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;
import product.clicklabs.jugnoo.carrental.models.uploadimage.CarUploadImagesInformationFormListsModel;
import product.clicklabs.jugnoo.white.R;

public class ItemDocumentGroupBindingImpl extends ItemDocumentGroupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The info icon has no binding expression, so it is found by id into slot 3. It is never
        // updated here and its tag is not cleared.
        sViewsWithIds.put(R.id.ivInfo, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDocumentGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDocumentGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 root, 1 name and 2 recycler (all tagged) plus 3 for the icon found by id.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.documentsRecycler.setTag(null);
        this.documentName.setTag(null);
        setRootTag(root);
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
        // Id 5 is the only variable id accepted, and its value is cast to the model type. Other
        // ids return false.
        if (5 == variableId) {
            setModel((CarUploadImagesInformationFormListsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the next pass then clears the name and passes a null adapter to the recycler.
     */
    public void setModel(CarUploadImagesInformationFormListsModel Model) {
        this.model = Model;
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
        // The bits are snapshotted and cleared under the lock, so a model set during binding is
        // applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerAdapter<ImageModel> modelDocumentsAdapter = null;
        java.lang.String modelMDocumentName = null;
        product.clicklabs.jugnoo.carrental.models.uploadimage.CarUploadImagesInformationFormListsModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                // read model.documentsAdapter
                modelDocumentsAdapter = model.getDocumentsAdapter();
                // read model.mDocumentName
                modelMDocumentName = model.getMDocumentName();
            }


                if ((dirtyFlags & 0x3L) != 0) {
                    // The adapter is handed to BindingAdapters.setRecyclerAdapter on every model
                    // or full pass, even when it is the same instance as before.
                    product.clicklabs.jugnoo.carrental.utils.BindingAdapters.setRecyclerAdapter(this.documentsRecycler, modelDocumentsAdapter);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentName, modelMDocumentName);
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
