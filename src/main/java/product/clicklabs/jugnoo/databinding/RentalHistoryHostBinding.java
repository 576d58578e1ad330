/*
 * Declares the abstract binding for the rental_history_host layout. It holds the layout's image,
 * list, pull-to-refresh container and empty-state text as final fields, along with the view model
 * that a concrete subclass reads when it pushes values into those views. The static bind methods
 * attach to a view already inflated from that layout and cast the framework's result to this type.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.triphost.historyhost.RentalHistoryHostVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalHistoryHostBinding extends ViewDataBinding {
  public final ShapeableImageView imageView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final MaterialTextView emptyText;

  /**
   * Kept protected so the subclass can read it on each rebind; it changes only through
   * setViewModel.
   */
  protected RentalHistoryHostVM mViewModel;

  protected RentalHistoryHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      MaterialTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(RentalHistoryHostVM viewModel);

  /**
   * Passes the default binding component to the two-argument form.
   */
  public static RentalHistoryHostBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RentalHistoryHostBinding bind(View view, Object component) {
    return (RentalHistoryHostBinding) ViewDataBinding.bind(component, view, R.layout.rental_history_host);
  }
}
