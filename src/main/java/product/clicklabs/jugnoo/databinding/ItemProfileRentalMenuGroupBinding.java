/*
 * Declares a menu group row: a title text above a list of menu entries, plus the rental menu that
 * supplies both. The subclass sets the title and hands the menu's adapter to the list.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.profile.RentalMenu;

public abstract class ItemProfileRentalMenuGroupBinding extends ViewDataBinding {
  public final RecyclerView menuList;

  public final MaterialTextView titleText;

  protected RentalMenu mRentalMenu;

  protected ItemProfileRentalMenuGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView menuList, MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuList = menuList;
    this.titleText = titleText;
  }

}
