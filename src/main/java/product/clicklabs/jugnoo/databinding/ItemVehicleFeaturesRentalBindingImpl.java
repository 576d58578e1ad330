/*
 * Shows one Feature in a row. setFeature or setVariable stores it and sets a dirty bit, and
 * executeBindings then passes the feature's image URL to the icon with a car drawable as the last
 * image argument and puts the feature's name in nameText. mDirtyFlags is read and cleared under a
 * lock on this and decides whether a pass does any work. The constructor's invalidateAll forces
 * the first pass.
 */
package product.clicklabs.jugnoo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.Feature;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.white.R;

public class ItemVehicleFeaturesRentalBindingImpl extends ItemVehicleFeaturesRentalBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id map, no view is located by id: the root, the icon at index 1 and the name at index
   * 2 are all collected without one.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a new feature and bit 0x2 a full rebind; -1 starts with all bits set.
   */
  private long mDirtyFlags = -1L;
  public ItemVehicleFeaturesRentalBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemVehicleFeaturesRentalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    this.icon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Variable id 5 is the only one accepted; other ids return false and change nothing.
    if (5 == variableId) {
      setFeature((Feature) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFeature(Feature Feature) {
    this.feature = Feature;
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String featureImage = null;
    java.lang.String featureName = null;
    Drawable iconImageViewDrawable = null;
    product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.Feature feature = this.feature;

    // Both branches test the same mask, so a feature change and a full rebind do identical work,
    // including loading the car drawable from resources on each pass.
    if ((dirtyFlags & 0x3L) != 0) {



        if (feature != null) {
          // read feature.image
          featureImage = feature.getImage();
          // read feature.name
          featureName = feature.getName();
        }


        // read @drawable/ic_car_carrental
        iconImageViewDrawable = AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_car_carrental);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // When feature is null, both the URL and the name are null, while the car drawable is still
      // passed.
      BindingAdapters.loadImage(this.icon, featureImage, null, iconImageViewDrawable);
      TextViewBindingAdapter.setText(this.nameText, featureName);
    }
  }
}
