/*
 * Binds the views of one new-order status row to the public fields of
 * DeliveryHomeAdapter.ViewNewOrderStatus, then clears them on unbind. Each lookup uses
 * ButterKnife's required-view helpers, which throw if the id is missing or the view has the wrong
 * type; the string names the field in that error. unbind nulls every field and the stored target,
 * so a second call throws.
 */
package com.mimevo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class DeliveryHomeAdapter$ViewNewOrderStatus_ViewBinding implements Unbinder {
  private DeliveryHomeAdapter.ViewNewOrderStatus target;

  public DeliveryHomeAdapter$ViewNewOrderStatus_ViewBinding(DeliveryHomeAdapter.ViewNewOrderStatus target,
      View source) {
    this.target = target;

    target.tvOrderRestaurant = Utils.findRequiredViewAsType(source, R.id.tv_order_restaurant, "field 'tvOrderRestaurant'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderDescription = Utils.findRequiredViewAsType(source, R.id.tv_order_description, "field 'tvOrderDescription'", TextView.class);
    // This field is typed only as View, so no cast check is made beyond the view existing.
    target.rlRootNewOrder = Utils.findRequiredView(source, R.id.rlRootNewOrder, "field 'rlRootNewOrder'");
  }

  @Override
  public void unbind() {
    DeliveryHomeAdapter.ViewNewOrderStatus target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderRestaurant = null;
    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.tvOrderDescription = null;
    target.rlRootNewOrder = null;
  }
}
