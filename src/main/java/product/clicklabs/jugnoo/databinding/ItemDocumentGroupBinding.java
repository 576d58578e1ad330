/*
 * Declares a document-group item holding an info icon, a document name and a nested documents
 * list, bound to one CarUploadImagesInformationFormListsModel.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.uploadimage.CarUploadImagesInformationFormListsModel;

public abstract class ItemDocumentGroupBinding extends ViewDataBinding {
  public final com.google.android.material.imageview.ShapeableImageView infoIcon;

  public final androidx.recyclerview.widget.RecyclerView documentsRecycler;

  public final com.google.android.material.textview.MaterialTextView documentName;

  /**
   * The bound group, which the subclass reads on each rebind; it is null until setModel runs.
   */
  protected CarUploadImagesInformationFormListsModel model;

  protected ItemDocumentGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.imageview.ShapeableImageView infoIcon,
      androidx.recyclerview.widget.RecyclerView documentsRecycler,
      com.google.android.material.textview.MaterialTextView documentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoIcon = infoIcon;
    this.documentsRecycler = documentsRecycler;
    this.documentName = documentName;
  }
}
