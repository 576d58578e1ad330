/*
 * Exposes a top bar's back icon, title text and root ConstraintLayout as final fields set once in
 * the constructor. The layout binds no variables, so callers set their content directly.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTopBarNewBinding extends ViewDataBinding {
  public final AppCompatImageView ivBack;

  /**
   * Root view of the bar.
   */
  public final ConstraintLayout mainLyt;

  public final AppCompatTextView tvTitle;

  protected LayoutTopBarNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, ConstraintLayout mainLyt, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mainLyt = mainLyt;
    this.tvTitle = tvTitle;
  }
}
