/*
 * Holds the six views of the chooser bottom-sheet layout as public final fields and inflates that
 * layout. No variables or setters are declared, so callers work with the views directly.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.white.R;

public abstract class BottomsheetChooserRentalBinding extends ViewDataBinding {
  public final ShapeableImageView ivDismiss;

  public final MaterialTextView tvOption1;

  public final MaterialTextView tvOption2;

  public final MaterialTextView tvTitle;

  public final View viewMiddle;

  public final View viewTitle;

  /**
   * Only stores the views handed in by the concrete binding after it has mapped the layout.
   */
  protected BottomsheetChooserRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivDismiss, MaterialTextView tvOption1, MaterialTextView tvOption2,
      MaterialTextView tvTitle, View viewMiddle, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDismiss = ivDismiss;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvTitle = tvTitle;
    this.viewMiddle = viewMiddle;
    this.viewTitle = viewTitle;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component, so the
   * caller must add the returned root itself.
   */
  public static BottomsheetChooserRentalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the one-argument form; casts the inflateInternal result to this type.
   */
  @Deprecated
  public static BottomsheetChooserRentalBinding inflate(LayoutInflater inflater,
      Object component) {
    return (BottomsheetChooserRentalBinding)inflateInternal(inflater, R.layout.bottomsheet_chooser_rental, null, false, component);
  }
}
