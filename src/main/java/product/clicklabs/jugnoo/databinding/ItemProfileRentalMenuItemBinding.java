/*
 * Declares a profile menu row made of an icon, a title and a subtitle, plus the MenuInfo they
 * show. Subclasses bind that entry to the three views.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.home.models.MenuInfo;

public abstract class ItemProfileRentalMenuItemBinding extends ViewDataBinding {
  public final ShapeableImageView iconImage;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  /**
   * This is the menu entry bound into this row, which subclasses read when they bind.
   */
  protected MenuInfo mMenuInfo;

  protected ItemProfileRentalMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView iconImage, MaterialTextView titleText,
      MaterialTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
