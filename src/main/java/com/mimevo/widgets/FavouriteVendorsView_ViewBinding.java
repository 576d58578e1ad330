/*
 * Binds FavouriteVendorsView's grid RecyclerView field by ID, failing if the view is missing or of
 * another type, and nulls the field on unbind. Unbinding twice throws because the stored target is
 * cleared first.
 */
package com.mimevo.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class FavouriteVendorsView_ViewBinding implements Unbinder {
  private FavouriteVendorsView target;

  public FavouriteVendorsView_ViewBinding(FavouriteVendorsView target, View source) {
    this.target = target;

    target.rvFavouriteVendors = Utils.findRequiredViewAsType(source, R.id.recycler_favourite_vendors, "field 'rvFavouriteVendors'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavouriteVendorsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavouriteVendors = null;
  }
}
