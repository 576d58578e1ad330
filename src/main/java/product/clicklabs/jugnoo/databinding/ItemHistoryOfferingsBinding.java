/*
 * Holds the views of the item_history_offerings layout, a root ConstraintLayout and a label,
 * together with three bindable variables: position, click listener and model. A concrete subclass
 * turns these into the row's background, label text and color, and click handling. Static inflate
 * helpers build the binding from a LayoutInflater.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.history.adapter.HistoryOfferingsAdapter;
import product.clicklabs.jugnoo.history.model.HistoryOfferingsModel;
import product.clicklabs.jugnoo.white.R;

@SuppressWarnings("unchecked")
public abstract class ItemHistoryOfferingsBinding  extends ViewDataBinding {
  @NonNull
  public final  ConstraintLayout rootLayout;
  @NonNull
  public final  AppCompatTextView labelText;
  /**
   * This is the position handed back to the click listener. As a plain int it reads as 0 until it
   * is set.
   */
  @Bindable
  protected int mPosition;
  @Bindable
  protected HistoryOfferingsAdapter.CustomItemClickListener mClickListener;
  @Bindable
  protected HistoryOfferingsModel mModel;

  protected ItemHistoryOfferingsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout rootLayout
    , AppCompatTextView labelText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.labelText = labelText;
  }
  @NonNull
  public static ItemHistoryOfferingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemHistoryOfferingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_history_offerings and returns the binding tied to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_offerings, root, attachToRoot, component);
  }
}
