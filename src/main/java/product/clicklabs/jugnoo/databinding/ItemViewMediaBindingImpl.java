/*
 * Loads the link of an ImageModel into a PhotoView. setImage or setVariable stores the model and
 * marks bit 0x1, and requestRebind schedules executeBindings. That pass reads the link and hands
 * it to BindingAdapters.loadImage, with null for the other two image arguments. The constructor's
 * invalidateAll marks bit 0x2, so the first pass runs even before any image is set.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;

public class ItemViewMediaBindingImpl extends ItemViewMediaBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ItemViewMediaBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two views are collected: the root ConstraintLayout at index 0 and the PhotoView at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemViewMediaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.sydedex.utils.photoview.PhotoView) bindings[1]
        );
    this.photoView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2 falls inside the 0x3 mask, so a full invalidate reloads the image.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 5 is accepted; other ids return false and leave image unchanged.
    if (5 == variableId) {
      setImage((ImageModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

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
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means that a setImage call during the pass schedules
    // another rebind rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String imageLink = null;
    product.clicklabs.jugnoo.carrental.models.generic.ImageModel image = this.image;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves imageLink null, and that null is still passed to loadImage.
        if (image != null) {
          // read image.link
          imageLink = image.getLink();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      BindingAdapters.loadImage(this.photoView, imageLink, null, null);
    }
  }
}
