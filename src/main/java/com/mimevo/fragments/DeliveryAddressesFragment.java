/*
 * Lets the user pick a delivery place from saved places, from typed place predictions or by
 * dropping the map pin, and hands it to whichever host activity shows the screen. onCreateView
 * borrows the address box and progress wheel from the host (UpcomingRideModifyLocation or
 * FreshActivity) and wires them to a SearchListAdapter whose callbacks land in this fragment. It
 * then fills the saved-place rows and centers the map on the current location. Every route ends in
 * onPlacePicked, which either returns a Bundle to UpcomingRideModifyLocation or updates
 * FreshActivity and pops this fragment off the back stack. Pin mode swaps rlMain for rlMarkerPin,
 * and handleBackPress undoes that swap.
 */
package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.adapters.SearchListAdapter;
import product.clicklabs.jugnoo.apis.GoogleJungleCaching;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRideModifyLocation;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.utils.ProgressWheel;
import product.clicklabs.jugnoo.white.R;

/**
 * Picks the delivery address: saved places, the map pin or a new address.
 * What is typed in the host's address box lists place predictions; the picked place goes back to
 * the host: UpcomingRideModifyLocation returns it as its result, FreshActivity takes it as the
 * delivery address (or the anywhere home as its pickup).
 */
public class DeliveryAddressesFragment extends Fragment implements SearchListAdapter.SearchListActionsHandler {

    /**
     * rlMain holds the address lists and rlMarkerPin the map pin; onSetLocationOnMapClicked hides
     * the first and shows the second, and handleBackPress reverses it.
     */
    RelativeLayout rlMarkerPin;
    RelativeLayout rlMain;
    LinearLayout llLocationsContainer;
    LinearLayout llSetAnywhere;
    LinearLayout llSetLocationOnMap;
    Button bNext;

    /**
     * Released in onDestroyView, after the host's address box has been detached from the adapter.
     */
    private Unbinder unbinder;

    /**
     * Read once in onCreateView; every method checks for UpcomingRideModifyLocation and otherwise
     * casts to FreshActivity, so the fragment needs one of those two hosts.
     */
    private FragmentActivity activity;
    /**
     * Both the box and the wheel belong to the host, not to this fragment's layout, so they
     * outlive this view.
     */
    private EditText editTextAddress;
    private ProgressWheel progressWheel;
    private SearchListAdapter searchListAdapter;
    /**
     * Null until getMapAsync delivers the map; goToAddAddressFragment and zoomToCurrentLocation do
     * nothing before that.
     */
    private GoogleMap googleMap;

    /**
     * The flag is kept in the arguments, so it is still there when the framework recreates the
     * fragment.
     */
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
        // Binding must come before the saved-place loop, which adds its rows to
        // llLocationsContainer.
        unbinder = ButterKnife.bind(this, rootView);
        activity = getActivity();

        // The address box and its progress wheel live in the host's top bar.
        if (activity instanceof UpcomingRideModifyLocation) {
            editTextAddress = ((UpcomingRideModifyLocation) activity).getAddressEditText();
            progressWheel = ((UpcomingRideModifyLocation) activity).getProgressWheel();
        } else {
            ((FreshActivity) activity).setTopBarForFragment(this);
            editTextAddress = ((FreshActivity) activity).getTopBar().deliveryAddressEditText;
            editTextAddress.setVisibility(View.VISIBLE);
            progressWheel = (ProgressWheel) activity.findViewById(R.id.progressWheelDeliveryAddressPin);
        }

        // The adapter receives the shared address box; its text watcher is removed from that box
        // in onDestroyView.
        searchListAdapter = new SearchListAdapter(activity, getCurrentLatLng(), this, false, true, editTextAddress);
        ((ListView) rootView.findViewById(R.id.listViewSearch)).setAdapter(searchListAdapter);

        // One row per saved place. A tap passes the place's name as the type, so a saved place
        // named Home is handed on with type Home.
        for (final SearchResult searchResult : HomeUtil.getSavedPlaces(activity)) {
            View row = inflater.inflate(R.layout.list_item_search_result, llLocationsContainer, false);
            ((TextView) row.findViewById(R.id.textViewSearchName)).setText(searchResult.getName());
            ((TextView) row.findViewById(R.id.textViewSearchAddress)).setText(searchResult.getAddress());
            row.setOnClickListener(v -> onPlacePicked(searchResult, searchResult.getName()));
            llLocationsContainer.addView(row);
        }

        llSetLocationOnMap.setOnClickListener(v -> onSetLocationOnMapClicked());

        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(map -> {
            googleMap = map;
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentLatLng(), 15));
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must run on every teardown. The box stays alive in the host, so a leftover watcher
        // would keep calling into this fragment's adapter after its view is gone.
        editTextAddress.removeTextChangedListener(searchListAdapter.getTextWatcher());
        // Only FreshActivity's box was made visible in onCreateView, so only that box is hidden
        // here.
        if (activity instanceof FreshActivity) {
            editTextAddress.setVisibility(View.GONE);
        }
        unbinder.unbind();
    }

    /** The host's current location: FreshActivity's own, else the app's last location. */
    private LatLng getCurrentLatLng() {
        if (activity instanceof FreshActivity) {
            return ((FreshActivity) activity).getLatLng();
        }
        return new LatLng(Data.latitude, Data.longitude);
    }

    /** Hands the picked place to the host; type is the saved place's name, empty for a new place. */
    private void onPlacePicked(SearchResult searchResult, String type) {
        // For this host the type is dropped; only the position and address travel back in the
        // Bundle.
        if (activity instanceof UpcomingRideModifyLocation) {
            Bundle bundle = new Bundle();
            bundle.putDouble("current_latitude", searchResult.getLatitude());
            bundle.putDouble("current_longitude", searchResult.getLongitude());
            bundle.putString("current_route", searchResult.getAddress());
            ((UpcomingRideModifyLocation) activity).returnResult(bundle);
        } else {
            FreshActivity freshActivity = (FreshActivity) activity;
            // the anywhere home's pickup card takes the place as its pickup; else it is where the order goes
            AnywhereHomeFragment anywhereHome = freshActivity.findAnywhereHomeFragment();
            // takePickup is asked first. Only when there is no anywhere home, or it returns false,
            // does the place become the delivery address, with its server id as the sub category
            // index.
            if (anywhereHome == null || !anywhereHome.takePickup(searchResult)) {
                freshActivity.setDeliveryAddress(searchResult.getAddress(), searchResult.getLatLng(), type);
                freshActivity.setSubCategoryIndex(String.valueOf(searchResult.getServerId()));
            }
            // Both branches for FreshActivity close this screen.
            freshActivity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Back while the map pin is up in place of the address list brings the list back. Returns true
     * when it did so, false when the host should handle back itself.
     */
    public boolean handleBackPress() {
        // The null check covers a call with no bound view. If rlMain is visible as well, back is
        // left to the host.
        if (rlMarkerPin != null && rlMarkerPin.getVisibility() == View.VISIBLE
                && rlMain.getVisibility() != View.VISIBLE) {
            rlMarkerPin.setVisibility(View.GONE);
            rlMain.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /** Takes the place under the map pin, with its address from the geocoder. */
    void goToAddAddressFragment() {
        // Before the map is ready there is no camera target, so the tap is ignored.
        if (googleMap == null) {
            return;
        }
        final LatLng target = googleMap.getCameraPosition().target;
        progressWheel.setVisibility(View.VISIBLE);
        // When geocodeResponse is null, the place is still picked, using the pin's coordinates, an
        // empty address and an empty type.
        GoogleJungleCaching.INSTANCE.hitGeocode(target, (geocodeResponse, error) -> {
            progressWheel.setVisibility(View.GONE);
            String address = geocodeResponse == null ? "" : MapUtils.buildAddressFromGeocode(geocodeResponse).formattedAddress;
            onPlacePicked(new SearchResult("", address, "", target.latitude, target.longitude), "");
        });
    }

    /**
     * Recenters on getCurrentLatLng at the map's present zoom, animating the move rather than
     * jumping as onCreateView does.
     */
    void zoomToCurrentLocation() {
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(getCurrentLatLng()));
        }
    }

    @Override
    public void onPlaceClick(SearchResult searchResult, PlaceSearchListFragment.PlaceSearchMode searchMode) {
        // A typed prediction counts as a new place, with an empty type.
        onPlacePicked(searchResult, "");
    }

    /**
     * Saving, text changes, activity results and count changes need no action from this screen.
     */
    @Override
    public void onPlaceSaved(SearchResult searchResult) {
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onSetLocationOnMapClicked() {
        // The map under the pin stays wherever it was last moved.
        rlMain.setVisibility(View.GONE);
        rlMarkerPin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResultReceived() {
    }

    @Override
    public void onSearchPre() {
        // All four search hooks share the host's progress wheel: it is shown when a search starts
        // and hidden when it ends.
        progressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchPost() {
        progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void onPlaceSearchPost() {
        progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void onNotifyDataSetChanged(int count) {
    }

    @Override
    public void onPlaceSearchPre() {
        progressWheel.setVisibility(View.VISIBLE);
    }
}
