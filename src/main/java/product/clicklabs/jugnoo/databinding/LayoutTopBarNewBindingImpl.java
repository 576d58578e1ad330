/*
 * Creates the top bar binding by finding the back icon and the title by id, taking the root layout
 * as index 0, and tagging the root with a string resource. It holds no variables, so its rebind
 * pass only clears the pending flag.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class LayoutTopBarNewBindingImpl extends LayoutTopBarNewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indexes 1 and 2 must match the casts passed to the superclass below.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
  }

  private long mDirtyFlags = -1L;
  public LayoutTopBarNewBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three views: root, back icon and title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutTopBarNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mainLyt.setTag(mainLyt.getResources().getString(R.string.dont_touch_me));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, since there are no variables to track.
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
    // Any id is reported as set, though nothing is stored.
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
    // There are no bindings to apply; clearing the flag ends the pending pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
