/*
 * Searches the current store's items as the user types in FreshActivity's top bar, and lists them
 * with add and remove controls that update the cart. onSearchTextChanged is the entry point: an
 * empty text clears the list, and any other text goes to searchItems. searchItems posts the text,
 * location, vendor and an optional category to the server. A reply is shown only if it still
 * matches the latest text. Each item's selected count is taken from the vendor cart, so the list
 * agrees with the cart.
 */
package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.FreshCategoryItemsAdapter;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.FreshSearchResponse;
import com.mimevo.retrofit.model.SubItem;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Search inside the grocery listing of one tab (category) of the current store.
 */
public class FreshSearchFragment extends Fragment {

    private FreshActivity activity;
    private FreshCategoryItemsAdapter adapter;
    /**
     * Shared with the adapter by reference. It is never replaced, only cleared and refilled, so
     * notifyDataSetChanged sees the new contents.
     */
    private final ArrayList<SubItem> subItems = new ArrayList<>();
    /**
     * The latest trimmed text; replies for any other text are ignored.
     */
    private String searchText = "";


    /**
     * A positive catId limits the search to one category; tabValue is stored under tab_value.
     */
    public static FreshSearchFragment newInstance(int tabValue, int catId) {
        FreshSearchFragment fragment = new FreshSearchFragment();
        Bundle args = new Bundle();
        args.putInt("tab_value", tabValue);
        args.putInt("cat_id", catId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fresh_search, container, false);
        activity = (FreshActivity) getActivity();
        activity.setTopBarForFragment(this);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewCategoryItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // cat_id falls back to -1 when absent, which searchItems also treats as no category
        // filter.
        adapter = new FreshCategoryItemsAdapter(activity, subItems, "", getArguments().getInt("cat_id", -1),
                FreshCategoryItemsAdapter.OpenMode.SEARCH, new FreshCategoryItemsAdapter.Callback() {
            @Override
            public void onPlusClicked(int parentPosition, SubItem subItem) {
                activity.addSubItem(subItem);
                activity.getCartAmountAndCount();
            }

            @Override
            public void onMinusClicked(int parentPosition, SubItem subItem) {
                activity.addSubItem(subItem);
                activity.getCartAmountAndCount();
            }

            @Override
            public void onDeleteClicked(int parentPosition, SubItem subItem) {
                activity.addSubItem(subItem);
                activity.getCartAmountAndCount();
            }

            @Override
            public boolean checkForAdd(int parentPosition, SubItem subItem) {
                // Adding is gated by the activity, while removing is always allowed.
                return activity.canAddToCart();
            }

            @Override
            public boolean checkForMinus(int parentPosition, SubItem subItem) {
                return true;
            }
        }, 1, "Search ", 1, this);
        recyclerView.setAdapter(adapter);

        // The box starts empty and takes focus as the screen opens.
        activity.getTopBar().searchEditText.setText("");
        activity.getTopBar().searchEditText.requestFocus();
        return rootView;
    }

    /** The top bar's search text changed: an empty text clears the list, any other is searched. */
    public void onSearchTextChanged(String text) {
        // The text is trimmed before use, so "  milk " and "milk" are the same search, and a text
        // of only spaces clears the list.
        searchText = text.trim();
        if (searchText.length() == 0) {
            subItems.clear();
            adapter.notifyDataSetChanged();
        } else {
            searchItems(searchText);
        }
    }

    private void searchItems(final String text) {
        // When offline, nothing is sent, and the dialog's retry repeats the same text.
        if (!MyApplication.getInstance().isOnline()) {
            DialogPopup.showErrorDialog(activity, DialogErrorType.NO_NET, retry(text));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("latitude", String.valueOf(activity.getLatLng().latitude));
        params.put("longitude", String.valueOf(activity.getLatLng().longitude));
        params.put("client_id", "" + Config.getClientId(activity));
        params.put("search_text", text);
        params.put("vendor_id", String.valueOf(activity.getSelectedVendorId()));
        // Only a positive cat_id narrows the search; the default -1, or 0, searches the whole
        // store.
        if (getArguments().getInt("cat_id", -1) > 0) {
            params.put("cat_id", String.valueOf(getArguments().getInt("cat_id")));
        }
        // The default params are added after this screen's own params.
        new HomeUtil().putDefaultParams(params);

        activity.getTopBar().setSearchProgress(View.VISIBLE);
        RestClient.getFreshApiService().searchItems(params, new Callback<FreshSearchResponse>() {
            @Override
            public void success(FreshSearchResponse freshSearchResponse, Response response) {
                // The progress indicator is hidden for every reply, even a stale one. For example,
                // typing "mi" then "milk" sends two calls; if "mi" answers last, text is "mi"
                // while searchText is "milk", so that reply is dropped.
                activity.getTopBar().setSearchProgress(View.GONE);
                // an answer to an older text than the one in the box now is dropped
                if (!text.equals(searchText)) {
                    return;
                }
                if (freshSearchResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                    // The list is rebuilt from scratch, and a null item list leaves it empty.
                    subItems.clear();
                    if (freshSearchResponse.getSubItems() != null) {
                        for (SubItem subItem : freshSearchResponse.getSubItems()) {
                            // the quantity already in the cart is shown and counted from
                            SubItem inCart = activity.getAppCart().getVendorCart(activity.getVendorId()).get(subItem.getSubItemId());
                            subItem.setSubItemQuantitySelected(inCart == null ? 0 : inCart.getSubItemQuantitySelected());
                            subItems.add(subItem);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other flag shows the server's message and keeps the previous list.
                    DialogPopup.showSimpleAlert(activity, "", freshSearchResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                activity.getTopBar().setSearchProgress(View.GONE);
                // Retry sends the same text, and its reply is still dropped if the box has moved
                // on since.
                DialogPopup.showErrorDialog(activity, DialogErrorType.CONNECTION_LOST, retry(text));
            }
        });
    }

    /**
     * Builds the dialog callback that reruns searchItems with the given text; only the positive
     * button is overridden.
     */
    private Utils.AlertCallBackWithButtonsInterface retry(final String text) {
        return new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                searchItems(text);
            }
        };
    }
}
