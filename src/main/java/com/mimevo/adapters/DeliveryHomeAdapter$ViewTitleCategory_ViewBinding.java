/*
 * Binds the category title row's icon, title text, arrow text, arrow image and container of
 * DeliveryHomeAdapter.ViewTitleCategory by id, then clears them on unbind. Each lookup is required
 * and type-checked, so a layout lacking one of these ids or using another view class fails at bind
 * time, with the quoted field name in the error. unbind drops the target first, so calling it
 * twice throws.
 */
package com.mimevo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class DeliveryHomeAdapter$ViewTitleCategory_ViewBinding implements Unbinder {
  private DeliveryHomeAdapter.ViewTitleCategory target;

  public DeliveryHomeAdapter$ViewTitleCategory_ViewBinding(DeliveryHomeAdapter.ViewTitleCategory target,
      View source) {
    this.target = target;

    target.iconTitle = Utils.findRequiredViewAsType(source, R.id.icon_title, "field 'iconTitle'", ImageView.class);
    target.tvCateogoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_cateogory_title, "field 'tvCateogoryTitle'", TextView.class);
    target.tvCategoryArrow = Utils.findRequiredViewAsType(source, R.id.tv_category_arrow, "field 'tvCategoryArrow'", TextView.class);
    target.ivCategoryArrow = Utils.findRequiredViewAsType(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'", ImageView.class);
    target.rLCategory = Utils.findRequiredViewAsType(source, R.id.rLCategory, "field 'rLCategory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryHomeAdapter.ViewTitleCategory target = this.target;
    // The target reference is cleared before the fields, so this guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconTitle = null;
    target.tvCateogoryTitle = null;
    target.tvCategoryArrow = null;
    target.ivCategoryArrow = null;
    target.rLCategory = null;
  }
}
