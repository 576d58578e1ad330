/*
 * Binds six views of a DeliveryAddressesFragment layout to its fields and wires two click
 * handlers: bNext calls goToAddAddressFragment and bMyLocation calls zoomToCurrentLocation, each
 * through a debouncing listener that ignores rapid repeat taps. unbind nulls the fields, detaches
 * both listeners and throws if called a second time.
 */
package com.mimevo.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class DeliveryAddressesFragment_ViewBinding implements Unbinder {
    private DeliveryAddressesFragment target;

    private View viewBNext;
    private View viewBMyLocation;

    public DeliveryAddressesFragment_ViewBinding(final DeliveryAddressesFragment target, View source) {
        this.target = target;

        View view;
        target.rlMarkerPin = Utils.findRequiredViewAsType(source, R.id.rlMarkerPin, "field 'rlMarkerPin'", RelativeLayout.class);
        // A missing bNext or one that is not a Button makes binding throw, naming both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.bNext, "field 'bNext' and method 'goToAddAddressFragment'");
        target.bNext = Utils.castView(view, R.id.bNext, "field 'bNext'", Button.class);
        viewBNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToAddAddressFragment();
            }
        });
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.llLocationsContainer = Utils.findRequiredViewAsType(source, R.id.llLocationsContainer, "field 'llLocationsContainer'", LinearLayout.class);
        target.llSetAnywhere = Utils.findRequiredViewAsType(source, R.id.llSetAnywhere, "field 'llSetAnywhere'", LinearLayout.class);
        target.llSetLocationOnMap = Utils.findRequiredViewAsType(source, R.id.ll_set_location_on_map, "field 'llSetLocationOnMap'", LinearLayout.class);
        // bMyLocation has no fragment field and is looked up only to attach its listener, yet the
        // layout must still contain it.
        view = Utils.findRequiredView(source, R.id.bMyLocation, "method 'zoomToCurrentLocation'");
        viewBMyLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zoomToCurrentLocation();
            }
        });
    }

    @Override
    public void unbind() {
        DeliveryAddressesFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMarkerPin = null;
        target.bNext = null;
        target.rlMain = null;
        target.llLocationsContainer = null;
        target.llSetAnywhere = null;
        target.llSetLocationOnMap = null;

        // The stored views are needed here because bMyLocation was never assigned to any fragment
        // field.
        viewBNext.setOnClickListener(null);
        viewBNext = null;
        viewBMyLocation.setOnClickListener(null);
        viewBMyLocation = null;
    }
}
