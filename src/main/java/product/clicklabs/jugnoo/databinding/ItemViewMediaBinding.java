/*
 * Exposes one PhotoView as a final field set in the constructor and keeps the ImageModel whose
 * link a subclass loads into it.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sydedex.utils.photoview.PhotoView;

import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;

public abstract class ItemViewMediaBinding extends ViewDataBinding {
  public final PhotoView photoView;

  /**
   * Null until set.
   */
  protected ImageModel image;

  protected ItemViewMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }
}
