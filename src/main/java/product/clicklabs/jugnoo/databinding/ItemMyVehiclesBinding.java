/*
 * Holds the views of the item_my_vehicles layout (an action button, three image views, a title and
 * a subtitle) plus a bindable ListingItemResponse. A concrete subclass supplies these views in
 * constructor order and binds the listing item to them. The static inflate methods create that
 * subclass for the layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.myvehicle.ListingItemResponse;
import product.clicklabs.jugnoo.white.R;

@SuppressWarnings("unchecked")
public abstract class ItemMyVehiclesBinding  extends ViewDataBinding {
  @NonNull
  public final  MaterialButton button;
  @NonNull
  public final  ShapeableImageView firstImage;
  @NonNull
  public final  ShapeableImageView secondImage;
  @NonNull
  public final  ShapeableImageView thirdImage;
  @NonNull
  public final  MaterialTextView titleText;
  @NonNull
  public final  MaterialTextView subtitleText;
  /**
   * Set this through the concrete subclass's setter so the views are flagged for rebinding; direct
   * writes mark nothing dirty.
   */
  @Bindable
  protected ListingItemResponse mListingItem;

  protected ItemMyVehiclesBinding(Object _bindingComponent, View _root, int _localFieldCount
    , MaterialButton button
    , ShapeableImageView firstImage
    , ShapeableImageView secondImage
    , ShapeableImageView thirdImage
    , MaterialTextView titleText
    , MaterialTextView subtitleText
  ) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  @NonNull
  public static ItemMyVehiclesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemMyVehiclesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_my_vehicles, attaches it to root when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_vehicles, root, attachToRoot, component);
  }
}
