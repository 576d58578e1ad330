/*
 * Declares the abstract binding for the rental_request layout. It holds the car image, the options
 * list, a shimmer placeholder, the pull-to-refresh container, the toolbar and the title as final
 * fields, along with the RentalRequestVM that a concrete subclass binds into them. The static bind
 * methods attach to a view already inflated from that layout and cast the framework's result to
 * this type.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.rentalrequest.RentalRequestVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalRequestBinding extends ViewDataBinding {
  public final ShapeableImageView ivCar;

  public final RecyclerView rvRentalOptions;

  public final ShimmerFrameLayout shimmerLayout;

  public final SwipeRefreshLayout srlReqList;

  public final MaterialToolbar toolbar;

  public final MaterialTextView tvTitle;

  /**
   * Read by the subclass on each rebind; it changes only through setViewModel.
   */
  protected RentalRequestVM mViewModel;

  protected RentalRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivCar, RecyclerView rvRentalOptions, ShimmerFrameLayout shimmerLayout,
      SwipeRefreshLayout srlReqList, MaterialToolbar toolbar, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCar = ivCar;
    this.rvRentalOptions = rvRentalOptions;
    this.shimmerLayout = shimmerLayout;
    this.srlReqList = srlReqList;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the view model and schedule a rebind so the views pick up its values.
   */
  public abstract void setViewModel(RentalRequestVM viewModel);

  /**
   * Passes the default binding component to the two-argument form.
   */
  public static RentalRequestBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component explicitly and casts the result, so the view must come from the
   * rental_request layout.
   */
  @Deprecated
  public static RentalRequestBinding bind(View view, Object component) {
    return (RentalRequestBinding) ViewDataBinding.bind(component, view, R.layout.rental_request);
  }
}
