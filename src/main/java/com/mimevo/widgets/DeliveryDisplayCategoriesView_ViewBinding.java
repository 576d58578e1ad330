/*
 * Wires a DeliveryDisplayCategoriesView's view fields to views found by ID under a source view,
 * and clears them again on unbind. The constructor looks up each required view with a type check,
 * so a missing or wrongly typed view fails at bind time. unbind nulls the same five fields.
 */
package com.mimevo.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class DeliveryDisplayCategoriesView_ViewBinding implements Unbinder {
  private DeliveryDisplayCategoriesView target;

  public DeliveryDisplayCategoriesView_ViewBinding(DeliveryDisplayCategoriesView target,
      View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.recycler_categories, "field 'rvCategories'", RecyclerView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_category_arrow, "field 'ivArrow'", ImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvSelectCategory = Utils.findRequiredViewAsType(source, R.id.label_select_category, "field 'tvSelectCategory'", TextView.class);
    target.layoutChooseCategory = Utils.findRequiredViewAsType(source, R.id.layout_choose_category, "field 'layoutChooseCategory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryDisplayCategoriesView target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
    target.ivArrow = null;
    target.tvCategoryName = null;
    target.tvSelectCategory = null;
    target.layoutChooseCategory = null;
  }
}
