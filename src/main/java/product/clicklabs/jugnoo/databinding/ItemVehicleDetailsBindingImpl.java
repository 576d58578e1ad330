/*
 * Binds an EnableVehicleStepsModel to a row whose root LinearLayout is clickable. setStepsModel or
 * setVariable stores the model and marks a dirty bit, and requestRebind schedules executeBindings,
 * which copies the model's title and start drawable into titleText. A click on the root is routed
 * through _internalCallbackOnClick to the model's item-click handler. mDirtyFlags is guarded by
 * synchronizing on this, and the constructor's invalidateAll makes the first pass set everything,
 * including the click listener.
 */
package product.clicklabs.jugnoo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.EnableVehicleStepsModel;
import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

public class ItemVehicleDetailsBindingImpl extends ItemVehicleDetailsBinding implements OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ivSelect to bindings index 2; index 0 is the root LinearLayout and index 1 the title, and
   * neither is located by id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivSelect, 2);
  }

  // views
  private final LinearLayout mboundView0;

  private final View.OnClickListener mboundView0androidClickAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 means stepsModel changed and bit 0x2 means a full rebind was requested; starting at -1
   * sets every bit.
   */
  private long mDirtyFlags = -1L;
  public ItemVehicleDetailsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemVehicleDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mboundView0androidClickAndroidViewViewOnClickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The assignment drops the model bit, but 2 passes both masks tested in executeBindings, so
      // every view is still refreshed.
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
    // Only variable id 5 is accepted; any other id leaves the model unchanged and returns false.
    if (5 == variableId) {
      setStepsModel((EnableVehicleStepsModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStepsModel(EnableVehicleStepsModel StepsModel) {
    this.stepsModel = StepsModel;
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
      // Flags are copied and cleared under the lock, so a setter that runs during this pass marks
      // a fresh rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stepsModelTitle = null;
    Drawable stepsModelStartIcon = null;
    product.clicklabs.jugnoo.carrental.models.myvehicledetails.EnableVehicleStepsModel stepsModel = this.stepsModel;

    if ((dirtyFlags & 0x3L) != 0) {



        if (stepsModel != null) {
          // read stepsModel.title
          stepsModelTitle = stepsModel.getTitle();
          // read stepsModel.startIcon
          stepsModelStartIcon = stepsModel.getStartIcon();
        }
    }
    // Example: after setStepsModel alone, dirtyFlags is 0x1, so 0x1 & 0x3 is nonzero and the
    // values are refreshed, but 0x1 & 0x2 is zero, so the listener is not reattached.
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView0.setOnClickListener(mboundView0androidClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, stepsModelTitle);
      TextViewBindingAdapter.setDrawableStart(this.titleText, stepsModelStartIcon);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    product.clicklabs.jugnoo.carrental.models.myvehicledetails.EnableVehicleStepsModel stepsModel = this.stepsModel;
    boolean stepsModelNull = false;
    // stepsModel != null
    stepsModelNull = (stepsModel) != (null);
    if (stepsModelNull) {
      RecyclerAdapter.OnItemClick stepsModelOnItemClick = stepsModel.getOnItemClick();
      if (stepsModelOnItemClick != null) {
        // Passes the clicked root view, the model's own RV position and the fixed action string
        // select.
        stepsModelOnItemClick.onItemClick(callbackArg_0, stepsModel.getRVPosition(), "select");
      }
    }
  }
}
