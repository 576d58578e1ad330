/*
 * Lists the restaurants near the host activity's location. onCreateView builds the list and its
 * adapter, then refreshList posts the location, the filter drawer's choices and, when the
 * arguments carry one, a category id to the nearby-restaurants API. A complete response is stored
 * on the FreshActivity and handed to the adapter. An error flag shows the server's message; a
 * parse failure, a lost connection or no network shows a dialog whose retry button calls
 * refreshList again. Taps on a vendor or a suggestion row go back to the activity, which fetches
 * that restaurant's menu.
 */
package com.mimevo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.DeliveryHomeAdapter;
import com.mimevo.datastructure.SearchSuggestion;
import com.mimevo.datastructure.VendorDirectSearch;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.MenusResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The restaurants that deliver to the current location.
 */
public class MenusFragment extends Fragment {

    /**
     * Set by the cast in onAttach, so the fragment works only inside a FreshActivity; any other
     * host makes that cast throw ClassCastException.
     */
    private FreshActivity activity;
    private DeliveryHomeAdapter adapter;

    /**
     * onAttach runs before onCreateView, so activity is already set when the adapter and the
     * request are built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (FreshActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menus, container, false);
        RecyclerView recyclerViewRestaurant = (RecyclerView) rootView.findViewById(R.id.recyclerViewRestaurant);
        recyclerViewRestaurant.setLayoutManager(new LinearLayoutManager(activity));
        // Of the adapter's callbacks, only suggestion clicks and vendor clicks act here; the
        // others do nothing or report false. The three new empty string lists are passed as the
        // adapter's last arguments.
        adapter = new DeliveryHomeAdapter(activity, new DeliveryHomeAdapter.Callback() {
            @Override public boolean isSearchFragment() { return false; }
            @Override public void onPositionSelected(int position) { }
            @Override public void onVendorDirectSearchClick(VendorDirectSearch vendorDirectSearch) { }
            @Override public void onDeepLink(int index) { }
            @Override public void showSafetyInfo() { }
            @Override
            public void onSuggestionClick(SearchSuggestion searchSuggestion) {
                // a suggestion row names a restaurant (and may name a dish in it): its menu opens there
                VendorDirectSearch direct = new VendorDirectSearch();
                direct.setVendorId(searchSuggestion.getVendorId());
                direct.setCategoryId(searchSuggestion.getCategoryId());
                direct.setSubCategoryId(searchSuggestion.getSubCategoryId());
                direct.setItemId(searchSuggestion.getItemId());
                // The direct search is stored on the activity before the menu is fetched;
                // VendorMenuFragment reads it back to pick the tab it opens at.
                activity.setVendorDirectSearch(direct);
                // The suggestion passes the direct search as the last argument, while a vendor
                // click passes null there.
                activity.fetchRestaurantMenu(direct.getVendorId(), false, null, null, -1, null, direct);
            }
            @Override public void onSubCategoryClick(int subCategoryId, String subCategoryName, String subCategoryImage, String appType) { }
            @Override public void onCategoryClick(MenusResponse.Category category) { }
            @Override public void onItemClick(Item item, int position, boolean last) { }
            @Override public boolean isTabbedSearch() { return false; }
            @Override
            public void onVendorClick(int restaurantId, boolean isDelivery) {
                // Records whether this restaurant delivers on the activity before its menu is
                // requested.
                activity.setDeliveryAvailable(isDelivery);
                activity.fetchRestaurantMenu(restaurantId, false, null, null, -1, null, null);
            }
        }, recyclerViewRestaurant, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
        recyclerViewRestaurant.setAdapter(adapter);
        // The top bar is claimed here and again in onHiddenChanged, because showing a hidden
        // fragment does not create its view again.
        activity.setTopBarForFragment(this);
        // The list is fetched on every view creation, so a view rebuilt from the back stack asks
        // the server again.
        refreshList();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible is the top bar reclaimed; the list is not fetched again here.
        if (!hidden) {
            activity.setTopBarForFragment(this);
        }
    }

    /** Fetches the restaurants near the activity's location again and shows them. */
    public void refreshList() {
        // The outer catch covers only building and sending the request, for example a missing user
        // or location; it prints the exception and shows no dialog.
        try {
            if (MyApplication.getInstance().isOnline()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                params.put("latitude", String.valueOf(activity.getLatLng().latitude));
                params.put("longitude", String.valueOf(activity.getLatLng().longitude));
                params.put("client_id", Config.getClientId(activity));
                params.put("integrated", "1");
                // the filters chosen in the filter drawer: cuisine ids, quick filter keys and the sort key
                org.json.JSONArray cuisines = new org.json.JSONArray(), filters = new org.json.JSONArray();
                for (com.mimevo.datastructure.FilterCuisine cuisine : activity.getCuisineFilters()) {
                    cuisines.put(cuisine.getId());
                }
                for (MenusResponse.KeyValuePair filter : activity.getPrimaryKeyValues()) {
                    filters.put(filter.getKey());
                }
                params.put("cuisines", cuisines.toString());
                params.put("filters", filters.toString());
                // With no sort option chosen, the sorting key is left out of the request.
                if (activity.getSelectedKeyValue() != null) {
                    params.put("sorting", activity.getSelectedKeyValue().getKey());
                }
                // shouldShowBackButton has already checked that the arguments are non-null and
                // hold category_id, so getInt reads a value that is present.
                if (shouldShowBackButton()) {
                    params.put("merchant_category_id", String.valueOf(getArguments().getInt("category_id")));
                }
                // The shared default parameters go into the same map after this screen's own keys.
                new HomeUtil().putDefaultParams(params);
                RestClient.getMenusApiService().getNearbyRestaurants(params, new Callback<MenusResponse>() {
                    @Override
                    public void success(MenusResponse menusResponse, Response response) {
                        // The raw body is turned into JSON again so that handleApiErrors can
                        // inspect it; Retrofit has already parsed the same body into
                        // menusResponse.
                        String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                        try {
                            JSONObject jObj = new JSONObject(responseStr);
                            // When handleApiErrors returns true, nothing more is done with this
                            // response.
                            if (!SplashNewActivity.handleApiErrors(activity, jObj)) {
                                // The flag is compared with the ordinal of ACTION_COMPLETE; any
                                // other flag shows the server's message with an empty title.
                                if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == menusResponse.getFlag()) {
                                    // The activity keeps the latest response before the adapter
                                    // redraws the list from it.
                                    activity.setMenusResponse(menusResponse);
                                    adapter.setData(menusResponse, true, false);
                                } else {
                                    DialogPopup.showSimpleAlert(activity, "", menusResponse.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // A body that fails to parse or to process ends in the server-error
                            // dialog, which offers a retry.
                            e.printStackTrace();
                            showErrorDialog(DialogErrorType.SERVER_ERROR);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure shows the connection-lost dialog, whose retry button
                        // calls refreshList again.
                        showErrorDialog(DialogErrorType.CONNECTION_LOST);
                    }
                });
            } else {
                showErrorDialog(DialogErrorType.NO_NET);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive button calls refreshList again, so every failed attempt ends in a dialog until
     * one succeeds or the user closes it. The last argument is true when Data holds no place-order
     * response for the activity's app type.
     */
    private void showErrorDialog(DialogErrorType dialogErrorType) {
        DialogPopup.showErrorDialogWithClose(activity, dialogErrorType, new product.clicklabs.jugnoo.utils.Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                refreshList();
            }

            @Override
            public void negativeClick(View v) {
            }
        }, Data.getPlaceOrderResponse(activity.getAppType()) == null);
    }

    /** The top bar shows back instead of the menu while the list is opened for a chosen category. */
    public boolean shouldShowBackButton() {
        // Fragments made without arguments have null arguments and get false. containsKey checks
        // only that the key is present, so a category id of 0 also counts.
        return getArguments() != null && getArguments().containsKey("category_id");
    }
}
