/*
 * Pushes a RentalHistoryHostVM into the rental history host layout: the view model's showEmpty
 * flag sets whether the empty-state image and text are shown, its adapter goes to the list, and
 * the refresh layout gets window inset padding on full rebinds. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views their bits cover. Bit 0x1 marks a showEmpty
 * change, 0x2 a new view model and 0x4 a full rebind.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;

public class RentalHistoryHostBindingImpl extends RentalHistoryHostBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  // previous value handed to the window inset adapter
  private boolean mOldLoading;

  // Dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * Finds the layout's five views by their binding tags and puts them into slots 0 to 4; no extra
   * ids or included layouts are declared.
   */
  public RentalHistoryHostBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RentalHistoryHostBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Declares one observable local field, slot 0, which executeBindings ties to the view model's
    // showEmpty.
    super(bindingComponent, root, 1
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
    this.imageView.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the views reflect whatever view model is set before it
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assignment replaces the flags rather than adding to them. 0x4 alone makes every block
      // in executeBindings run, because each of the masks 0x7, 0x6 and 0x4 contains it.
      mDirtyFlags = 0x4L;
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
    // Only variable id 13, the view model, is accepted; any other id changes nothing and returns
    // false so the caller knows it was not handled.
    if (13 == variableId) {
      setViewModel((product.clicklabs.jugnoo.carrental.views.triphost.historyhost.RentalHistoryHostVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(product.clicklabs.jugnoo.carrental.views.triphost.historyhost.RentalHistoryHostVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes executeBindings re-read both showEmpty and the adapter from the new model,
      // but the inset padding, which is under 0x4 only, is not reapplied.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.databinding.ObservableBoolean showEmpty, int fieldId) {
    // Only field id 0, a change of the observable's value, sets bit 0x1 and returns true, which
    // asks the framework to rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means changes made during this pass set fresh
    // bits and cause another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    product.clicklabs.jugnoo.carrental.views.triphost.historyhost.RentalHistoryHostVM viewModel = mViewModel;
    product.clicklabs.jugnoo.carrental.views.triphost.historyhost.HistoryHostRentalAdapter viewModelAdapter = null;
    androidx.databinding.ObservableBoolean viewModelShowEmpty = null;
    int viewModelShowEmptyVisibility = 0;
    boolean viewModelShowEmptyGet = false;

    // Example: after only a showEmpty change the flags are 0x1, so this block runs but the adapter
    // block (mask 0x6) does not, and the list keeps its adapter.
    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.getShowEmpty()
        viewModelShowEmpty = viewModel.getShowEmpty();
      }
      // Moves the slot 0 listener to the current observable; with a null view model, null is
      // passed and nothing is watched.
      updateRegistration(0, viewModelShowEmpty);


      // With no view model or no observable, the flag stays false and both empty-state views
      // become GONE.
      if (viewModelShowEmpty != null) {
        // read viewModel.getShowEmpty().get()
        viewModelShowEmptyGet = viewModelShowEmpty.get();
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelShowEmptyGet) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }


        // read viewModel.getShowEmpty().get() ? View.VISIBLE : View.GONE
        viewModelShowEmptyVisibility = ((viewModelShowEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x6L) != 0) {



        if (viewModel != null) {
            // read viewModel.getAdapter()
            viewModelAdapter = viewModel.getAdapter();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.imageView.setVisibility(viewModelShowEmptyVisibility);
      this.emptyText.setVisibility(viewModelShowEmptyVisibility);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // A null view model hands a null adapter to the list.
      BindingAdapters.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
    }
    // Runs on full rebinds only: the refresh layout gets bottom inset padding, with mOldLoading as
    // the previous value, which is false on the first pass.
    if ((dirtyFlags & 0x4L) != 0) {

      BindingAdapters.applySystemWindowInsetsPadding(this.refreshLayout, false, false, false, mOldLoading, false, false, false, true);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        mOldLoading = true;
    }
  }
}
