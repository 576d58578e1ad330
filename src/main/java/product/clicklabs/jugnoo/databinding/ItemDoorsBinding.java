/*
 * Declares a doors item bound to a DummyModel; it exposes no views of its own.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.generic.DummyModel;

public abstract class ItemDoorsBinding extends ViewDataBinding {
  protected DummyModel model;

  protected ItemDoorsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
