/*
 * Binds tv_city_name into DisplayCitiesViewHolder. The constructor looks the view up and fails if
 * it is missing or not a TextView, and unbind clears both the field and the holder reference.
 */
package com.mimevo.feed.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class FeedDisplayCitiesAdapter$DisplayCitiesViewHolder_ViewBinding implements Unbinder {
  private FeedDisplayCitiesAdapter.DisplayCitiesViewHolder target;

  public FeedDisplayCitiesAdapter$DisplayCitiesViewHolder_ViewBinding(
      FeedDisplayCitiesAdapter.DisplayCitiesViewHolder target, View source) {
    this.target = target;

    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedDisplayCitiesAdapter.DisplayCitiesViewHolder target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
  }
}
