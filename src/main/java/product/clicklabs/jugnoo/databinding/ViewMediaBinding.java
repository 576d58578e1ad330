/*
 * Declares the view handles for the media viewer layout: a coordinator root, a ViewPager2 for the
 * media, a circle indicator and an image view. It declares no view model variable, and bind
 * attaches this type to a view inflated from view_media.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

import me.relex.circleindicator.CircleIndicator3;

import product.clicklabs.jugnoo.white.R;

public abstract class ViewMediaBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ShapeableImageView ivMedia;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ViewPager2 vpMedia;

  /**
   * The subclass passes views in this parameter order (root, indicator, image, pager), which
   * matches binding slots 0 to 3.
   */
  protected ViewMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout rootLayout, CircleIndicator3 indicator, ShapeableImageView ivMedia,
      ViewPager2 vpMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.ivMedia = ivMedia;
    this.vpMedia = vpMedia;
  }

  public static ViewMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMediaBinding) ViewDataBinding.bind(component, view, R.layout.view_media);
  }
}
