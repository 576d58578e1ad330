/*
 * Concrete binding for the delivery hotspots layout that turns view model changes into view
 * updates through a dirty-flag bitmask. The constructor maps the inflated tree into seven slots,
 * stores the views and clears their binding tags. It then calls invalidateAll, so the first pass
 * is a full one. setViewModel and setVariable add a flag and schedule a rebind. executeBindings
 * then snapshots and clears the flags under the lock, applies window-inset padding to three views
 * on a full pass, and sets the hotspot adapter whenever either flag is set.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.deliveryhotspots.RentalDeliveryHotspotsVM;
import product.clicklabs.jugnoo.white.R;

public class RentalDeliveryHotspotsBindingImpl extends RentalDeliveryHotspotsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These views are found by id rather than by binding tag: the map takes slot 5 and the title
    // slot 6, while slots 0 to 4 hold the root and the tagged views.
    sViewsWithIds.put(R.id.map, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
  }

  /**
   * Stays false until the first full pass ends. executeBindings passes it to the inset padding
   * calls, so they see false on the first pass and true on every pass after it.
   */
  private boolean mBindingsApplied;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public RentalDeliveryHotspotsBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
  }

  private RentalDeliveryHotspotsBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[4], (ShapeableImageView) bindings[2], (MapView) bindings[5], (RecyclerView) bindings[3], (MaterialTextView) bindings[6], (View) bindings[1]);
    this.actionButton.setTag(null);
    this.headerImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.hotspotList.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Dirty flag 1 marks a new view model, flag 2 a full rebind.
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    RentalDeliveryHotspotsVM viewModel = this.mViewModel;
    RecyclerAdapter recyclerAdapter = null;
    // Worked trace: after construction the flags are 2, and setting a view model makes them 3, so
    // one pass both pads the views and sets the adapter. A later setViewModel on its own leaves 1,
    // which refreshes only the adapter.
    if ((dirtyFlags) != 0L) {
      if((dirtyFlags & 3) != 0) {
        // With no view model the adapter stays null, and null is what reaches setRecyclerAdapter.
        if (viewModel != null) {
          recyclerAdapter = viewModel.getHotspotAdapter();
        }
      }
    }
    if ((dirtyFlags & 2) != 0) {
      BindingAdapters.applySystemWindowInsetsPadding(this.actionButton, false, false, false, this.mBindingsApplied, false, false, false, true);
      BindingAdapters.applySystemWindowInsetsPadding(this.headerImage, false, this.mBindingsApplied, false, false, false, true, false, false);
      BindingAdapters.applySystemWindowInsetsPadding(this.divider, false, this.mBindingsApplied, false, false, false, true, false, false);
    }
    if ((dirtyFlags & 3) != 0) {
      BindingAdapters.setRecyclerAdapter(this.hotspotList, recyclerAdapter);
    }
    if ((dirtyFlags & 2) != 0L) {
      this.mBindingsApplied = true;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 13 is accepted; any other id returns false and changes nothing.
    if (13 == variableId) {
      setViewModel((RentalDeliveryHotspotsVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(RentalDeliveryHotspotsVM viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
