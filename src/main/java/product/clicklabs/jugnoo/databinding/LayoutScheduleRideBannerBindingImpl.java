/*
 * Builds the schedule-ride banner binding by finding ten views by id and taking the root CardView,
 * then passes them to the superclass in its parameter order. The layout has no variables or
 * observed fields, so setVariable, onFieldChange and executeBindings do no binding work.
 * mDirtyFlags only tracks whether the one pending pass has run.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class LayoutScheduleRideBannerBindingImpl extends LayoutScheduleRideBannerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to bindings indexes 1 through 10; index 0 is the root card.
    sViewsWithIds.put(R.id.status_group, 1);
    sViewsWithIds.put(R.id.tv_date_pickup_time, 2);
    sViewsWithIds.put(R.id.tv_ride_status, 3);
    sViewsWithIds.put(R.id.banner_view, 4);
    sViewsWithIds.put(R.id.bannertextviews, 5);
    sViewsWithIds.put(R.id.tv_vehicle_type_text, 6);
    sViewsWithIds.put(R.id.tv_driver_start_time_text, 7);
    sViewsWithIds.put(R.id.bannertextvalues, 8);
    sViewsWithIds.put(R.id.tv_vehicle_type, 9);
    sViewsWithIds.put(R.id.tv_driver_start_time, 10);
  }

  private long mDirtyFlags = -1L;
  public LayoutScheduleRideBannerBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 11 is the root plus the ten id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LayoutScheduleRideBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    // The root card's tag is set to a string resource instead of being cleared, so code that reads
    // this tag gets that string.
    this.rootCard.setTag(rootCard.getResources().getString(R.string.dont_touch_me));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // With no variables, a single bit is enough to mark a pass as pending.
      mDirtyFlags = 1L;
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
    // Returns true for any id without storing anything, so callers cannot detect an unknown
    // variable.
    boolean variableSet = true;
    return variableSet;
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
    synchronized(this) {
      // Clearing the flag is the whole pass; hasPendingBindings then stays false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
