/*
 * Binds a FeedChangeCityFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the fragment. It also wires the
 * use-current-location button to the fragment's onClick through a debouncing listener. unbind
 * undoes all of this once: it nulls every bound field and detaches the click listener, and any
 * second call throws IllegalStateException.
 */
package com.mimevo.feed.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class FeedChangeCityFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
     * already released.
     */
    private FeedChangeCityFragment target;

    /**
     * Kept separately so unbind can still reach the button to remove its listener after the
     * fragment's own field has been nulled.
     */
    private View useCurrentLocationView;

    public FeedChangeCityFragment_ViewBinding(final FeedChangeCityFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing from source, so the layout and these
        // fields must stay in step or binding fails at once.
        target.edtCityName = Utils.findRequiredViewAsType(source, R.id.edt_city_name, "field 'edtCityName'", EditText.class);
        target.tvLabelOr = Utils.findRequiredViewAsType(source, R.id.tv_label_or, "field 'tvLabelOr'", TextView.class);
        // The button is looked up once and serves both as the bound field and as the click source,
        // which is why the description names both.
        view = Utils.findRequiredView(source, R.id.btn_use_current_location, "field 'btnUseCurrentLocation' and method 'onClick'");
        target.btnUseCurrentLocation = Utils.castView(view, R.id.btn_use_current_location, "field 'btnUseCurrentLocation'", Button.class);
        useCurrentLocationView = view;
        // The debouncing listener filters out repeated taps that arrive close together, so onClick
        // on the fragment is not run twice for one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.layoutUseCurrentLocation = Utils.findRequiredViewAsType(source, R.id.layout_use_current_location, "field 'layoutUseCurrentLocation'", LinearLayout.class);
        target.labelTrendingCities = Utils.findRequiredViewAsType(source, R.id.label_trending_cities, "field 'labelTrendingCities'", TextView.class);
        target.rlTrendingCities = Utils.findRequiredViewAsType(source, R.id.rl_trending_cities, "field 'rlTrendingCities'", RecyclerView.class);
        target.rlSearchResults = Utils.findRequiredViewAsType(source, R.id.rl_search_results, "field 'rlSearchResults'", RecyclerView.class);
        target.blurView = Utils.findRequiredView(source, R.id.blur_view, "field 'blurView'");
    }

    @Override
    public void unbind() {
        FeedChangeCityFragment target = this.target;
        // Guards against a double unbind, which would otherwise hit a null listener view below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtCityName = null;
        target.tvLabelOr = null;
        target.btnUseCurrentLocation = null;
        target.layoutUseCurrentLocation = null;
        target.labelTrendingCities = null;
        target.rlTrendingCities = null;
        target.rlSearchResults = null;
        target.blurView = null;

        // Uses the saved view because the fragment's button field was already nulled above.
        useCurrentLocationView.setOnClickListener(null);
        useCurrentLocationView = null;
    }
}
