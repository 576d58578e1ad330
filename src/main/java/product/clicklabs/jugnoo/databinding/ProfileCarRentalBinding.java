/*
 * Declares the abstract binding for the profile_car_rental layout, holding final references to
 * eight of its views and to a ProfileCarRentalVM. A generated subclass supplies setViewModel and
 * the binding logic. The static bind methods attach a binding to a view that has already been
 * inflated.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.profile.ProfileCarRentalVM;
import product.clicklabs.jugnoo.white.R;

public abstract class ProfileCarRentalBinding extends ViewDataBinding {

  public final Barrier barrier;

  public final MaterialButton btnAction;

  public final ShapeableImageView ivAvatar;

  public final ShapeableImageView ivCover;

  public final RecyclerView rvItems;

  public final MaterialToolbar toolbar;

  public final MaterialTextView tvName;

  public final MaterialTextView tvEmail;

  /**
   * Stays null until setViewModel runs; the subclass reads it on each binding pass.
   */
  protected ProfileCarRentalVM viewModel;

  protected ProfileCarRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialButton btnAction, ShapeableImageView ivAvatar,
      ShapeableImageView ivCover, RecyclerView rvItems, MaterialToolbar toolbar,
      MaterialTextView tvName, MaterialTextView tvEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvEmail = tvEmail;
  }

  public abstract void setViewModel(ProfileCarRentalVM viewModel);

  /**
   * Uses the default DataBindingComponent, so any component set globally through DataBindingUtil
   * applies.
   */
  public static ProfileCarRentalBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileCarRentalBinding bind(View view, Object component) {
    // Returns the binding that ViewDataBinding.bind creates for the profile_car_rental layout id,
    // cast to this type.
    return (ProfileCarRentalBinding)ViewDataBinding.bind(component, view, R.layout.profile_car_rental);
  }
}
