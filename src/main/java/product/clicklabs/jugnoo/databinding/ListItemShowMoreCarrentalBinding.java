/*
 * Holds typed references to the views of the list_item_show_more_carrental layout: a show-more
 * text, three dot images, a group and a circular progress indicator. The static inflate methods
 * create the binding for that layout. The fields are final and assigned once, from the views the
 * subclass passes in.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import product.clicklabs.jugnoo.white.R;

public abstract class ListItemShowMoreCarrentalBinding extends ViewDataBinding {
  public final Group groupShowMore;

  public final ImageView ivDot1;

  public final ImageView ivDot2;

  public final ImageView ivDot3;

  public final CircularProgressIndicator progressLoading;

  /**
   * This is the layout's root ConstraintLayout. It is unrelated to the ViewGroup parameter named
   * root in the inflate methods, which is the parent.
   */
  public final ConstraintLayout root;

  public final TextView textViewShowMore;

  protected ListItemShowMoreCarrentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupShowMore, ImageView ivDot1, ImageView ivDot2, ImageView ivDot3,
      CircularProgressIndicator progressLoading, ConstraintLayout root, TextView textViewShowMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupShowMore = groupShowMore;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.progressLoading = progressLoading;
    this.root = root;
    this.textViewShowMore = textViewShowMore;
  }

  /**
   * Delegates with DataBindingUtil's default component. As with LayoutInflater, the parent may be
   * null when attachToParent is false.
   */
  public static ListItemShowMoreCarrentalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemShowMoreCarrentalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToParent, Object component) {
    // inflateInternal inflates the layout into the given parent and returns the binding object
    // created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_show_more_carrental, root, attachToParent, component);
  }
}
