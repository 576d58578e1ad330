/*
 * Declares the view handles for the trip host layout: a tab strip, a toolbar and a ViewPager2,
 * with no view model variable. The static bind methods attach this type to a view already inflated
 * from trip_host.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import product.clicklabs.jugnoo.white.R;

public abstract class TripHostBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  protected TripHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, MaterialToolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default binding component. The two-argument form casts the result of
   * ViewDataBinding.bind for the trip_host layout.
   */
  public static TripHostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripHostBinding bind(@NonNull View view, @Nullable Object component) {
    return (TripHostBinding) ViewDataBinding.bind(component, view, R.layout.trip_host);
  }
}
