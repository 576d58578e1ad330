/*
 * Declares one document tile with an add icon, a document image and a remove icon, bound to an
 * ImageModel.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;

public abstract class ItemDocumentItemBinding extends ViewDataBinding {
  public final com.google.android.material.imageview.ShapeableImageView addDocumentIcon;

  public final com.google.android.material.imageview.ShapeableImageView documentImage;

  public final com.google.android.material.imageview.ShapeableImageView removeIcon;

  /**
   * The bound image, read on each rebind and click; it is null until setImage runs.
   */
  protected ImageModel image;

  protected ItemDocumentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.imageview.ShapeableImageView addDocumentIcon,
      com.google.android.material.imageview.ShapeableImageView documentImage,
      com.google.android.material.imageview.ShapeableImageView removeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDocumentIcon = addDocumentIcon;
    this.documentImage = documentImage;
    this.removeIcon = removeIcon;
  }
}
