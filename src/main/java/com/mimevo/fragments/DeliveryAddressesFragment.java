package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.white.R;

/**
 * Picks the delivery address: saved places, the map pin or a new address.
 */
public class DeliveryAddressesFragment extends Fragment {

    RelativeLayout rlMarkerPin;
    RelativeLayout rlMain;
    LinearLayout llLocationsContainer;
    LinearLayout llSetAnywhere;
    LinearLayout llSetLocationOnMap;
    Button bNext;

    private Unbinder unbinder;

    public static DeliveryAddressesFragment newInstance(boolean showAddAddress) {
        DeliveryAddressesFragment fragment = new DeliveryAddressesFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_add_address", showAddAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_delivery_addresses, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Back while the map pin is up in place of the address list brings the list back. Returns true
     * when it did so, false when the host should handle back itself.
     */
    public boolean handleBackPress() {
        if (rlMarkerPin != null && rlMarkerPin.getVisibility() == View.VISIBLE
                && rlMain.getVisibility() != View.VISIBLE) {
            rlMarkerPin.setVisibility(View.GONE);
            rlMain.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    void goToAddAddressFragment() {
    }

    void zoomToCurrentLocation() {
    }
}
