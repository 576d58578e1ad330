/*
 * Shows one restaurant's menu with one tab per category. onCreateView builds an empty pager
 * adapter and tab strip, fills the header from the activity's selected vendor, and then
 * fetchRestaurantMenu requests the restaurant id taken from the arguments. On a complete response
 * the cart is matched to the fetched items, the response is stored on the FreshActivity, the
 * categories replace the pager's pages, and the pager jumps to the category named by the
 * activity's pending direct search. While started, the fragment listens on the activity's Otto bus
 * for UpdateMainList events, which redraw the child item lists and the cart totals. The items'
 * adapter can call openCategory, which needs a stored menu response.
 */
package com.mimevo.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mimevo.adapters.MenusCategoryFragmentsAdapter;
import com.mimevo.bus.UpdateMainList;
import com.mimevo.datastructure.VendorDirectSearch;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.mimevo.retrofit.model.menus.VendorMenuResponse;
import com.mimevo.widgets.PagerSlidingTabStrip;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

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
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * One restaurant's menu: its categories and items, opened at a category, subcategory or item when asked.
 */
public class VendorMenuFragment extends Fragment {

    /**
     * Set in onCreateView rather than onAttach; each method below runs only after the view exists.
     */
    private FreshActivity activity;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private MenusCategoryFragmentsAdapter categoriesAdapter;
    /**
     * Taken from the activity, so this fragment posts and receives on the same bus as the rest of
     * that activity.
     */
    protected Bus bus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vendor_menu, container, false);
        activity = (FreshActivity) getActivity();
        bus = activity.getBus();
        activity.setTopBarForFragment(this);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // The adapter starts with no categories; updateCategories fills it once the menu arrives.
        categoriesAdapter = new MenusCategoryFragmentsAdapter(activity, getChildFragmentManager(), null);
        viewPager.setAdapter(categoriesAdapter);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabStrip.setTextColorResource(R.color.text_color_dark_1, R.color.text_color);
        tabStrip.setTypeface(Fonts.defaultTypeface(activity), Typeface.BOLD);
        // The strip reads its tabs from the pager's adapter and must be notified again after the
        // categories change, which the fetch callback does.
        tabStrip.setViewPager(viewPager);

        // The restaurant's name and rating head its menu: the rating opens its reviews, "Info" its details.
        final com.mimevo.retrofit.model.menus.MenusResponse.Vendor vendor = activity.getSelectedVendor();
        // Without a selected vendor, the header keeps its layout defaults and the menu is still
        // fetched.
        if (vendor != null) {
            ((android.widget.TextView) rootView.findViewById(R.id.tvVendorName)).setText(vendor.getName());
            android.widget.TextView rating = (android.widget.TextView) rootView.findViewById(R.id.tvVendorRating);
            rating.setText(getString(R.string.vendor_menu_screen_tv_rating_format, String.valueOf(vendor.getRating()), String.valueOf(vendor.getReviewCount())));
            rating.setTextColor(activity.resolveColor(vendor.getRatingColor(), R.color.text_color));
            // As on the info screen, the selected vendor is read again when the rating is tapped.
            rating.setOnClickListener(v -> activity.getTransactionUtils().showRestaurantReviews(activity, activity.getRootLayout(), activity.getSelectedVendor()));
            rootView.findViewById(R.id.tvVendorInfo).setOnClickListener(v -> activity.getTransactionUtils().showMerchantInfo(activity, activity.getRootLayout()));
        }

        // The menu is fetched on every view creation, so a view rebuilt from the back stack asks
        // the server again.
        fetchRestaurantMenu();
        return rootView;
    }

    @Override
    public void onStart() {
        // Registered on start and unregistered on stop, so UpdateMainList events posted while the
        // fragment is stopped never reach it.
        bus.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.setTopBarForFragment(this);
            // The update handler runs directly with updateList true, so the item lists and cart
            // totals catch up with changes made while the fragment was hidden.
            onUpdateListEvent(new UpdateMainList(true));
        }
    }

    /** Fetches the menu of the restaurant in the arguments, keeps it on the host and shows its categories as tabs. */
    public void fetchRestaurantMenu() {
        try {
            if (MyApplication.getInstance().isOnline()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                // A missing restaurant_id key reads as 0. With no arguments at all, the
                // NullPointerException is caught by the outer catch and only printed.
                params.put("restaurant_id", String.valueOf(getArguments().getInt("restaurant_id")));
                params.put("latitude", String.valueOf(activity.getLatLng().latitude));
                params.put("longitude", String.valueOf(activity.getLatLng().longitude));
                params.put("client_id", Config.getClientId(activity));
                params.put("integrated", "1");
                new HomeUtil().putDefaultParams(params);
                RestClient.getMenusApiService().getRestaurantMenu(params, new Callback<VendorMenuResponse>() {
                    @Override
                    public void success(VendorMenuResponse vendorMenuResponse, Response response) {
                        // Read again as JSON for handleApiErrors, in the same way as the
                        // restaurant list.
                        String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                        try {
                            JSONObject jObj = new JSONObject(responseStr);
                            if (!SplashNewActivity.handleApiErrors(activity, jObj)) {
                                if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == vendorMenuResponse.getFlag()) {
                                    // The cart is matched to the fetched items before the response
                                    // is stored and the tabs are built, so the pages show the
                                    // cart's current selections.
                                    refreshCartSelections(vendorMenuResponse);
                                    activity.setVendorMenuResponse(vendorMenuResponse);
                                    // A search result that named a category opens the menu at that category.
                                    VendorDirectSearch directSearch = activity.getVendorDirectSearch();
                                    // Passes the direct search's category id, or -1 when no search
                                    // is pending. The returned index is the tab to open: if that
                                    // category is the third tab, it returns 2 and the pager moves
                                    // there; a negative index leaves the pager where it is.
                                    int index = categoriesAdapter.updateCategories(vendorMenuResponse.getCategories(),
                                            directSearch == null ? -1 : directSearch.getCategoryId(), null);
                                    tabStrip.notifyDataSetChanged();
                                    if (index > -1) {
                                        viewPager.setCurrentItem(index);
                                    }
                                    // Cart totals are worked out again after the cart refresh
                                    // above.
                                    activity.getCartAmountAndCount();
                                } else {
                                    // Any flag other than ACTION_COMPLETE shows the server's
                                    // message, and the pager keeps its current pages.
                                    DialogPopup.showSimpleAlert(activity, "", vendorMenuResponse.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure shows a dialog whose retry fetches the menu again,
                            // as a lost connection does below.
                            showErrorDialog(DialogErrorType.SERVER_ERROR);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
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

    /** The fetched menu's items take the selections the cart holds for the restaurant being opened, and replace their cart copies. */
    private void refreshCartSelections(VendorMenuResponse vendorMenuResponse) {
        // With no selected vendor the cart is left untouched; only the menu is stored and shown.
        MenusResponse.Vendor vendor = activity.getSelectedVendor();
        if (vendor == null) {
            return;
        }
        // The vendor's cart is refreshed first; then each item that getMenuItems returns for this
        // response takes that vendor's selections.
        activity.getCart().refreshCart(vendor);
        for (Item item : FreshActivity.getMenuItems(vendorMenuResponse)) {
            activity.getCart().refreshItemSelections(vendor, item);
        }
    }

    private void showErrorDialog(DialogErrorType dialogErrorType) {
        // The retry button calls fetchRestaurantMenu again. The negative button does nothing, so
        // the pager keeps whatever it showed before.
        DialogPopup.showErrorDialog(activity, dialogErrorType, new product.clicklabs.jugnoo.utils.Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                fetchRestaurantMenu();
            }

            @Override
            public void negativeClick(View v) {
            }
        });
    }

    /** Shows the items again (quantities changed elsewhere, e.g. a customized item added) and the cart totals. */
    @Subscribe
    public void onUpdateListEvent(UpdateMainList updateMainList) {
        // When updateList is false, the item lists are skipped and only the cart totals are worked
        // out again.
        if (updateMainList.updateList) {
            // Only the category pages that the child fragment manager holds right now are
            // refreshed; pages the pager has not created are not touched.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof MenusCategoryItemsFragment) {
                    ((MenusCategoryItemsFragment) fragment).refreshItems(false);
                }
            }
        }
        activity.getCartAmountAndCount();
    }

    /**
     * Moves the pager to the category (its position in the menu's unfiltered list) and opens the item there for
     * customizing; the items' adapter asks for this for an item with customize options.
     */
    public void openCategory(Integer categoryPosition, Integer subCategoryPosition, Integer itemPosition) {
        // categoryPosition indexes the stored menu's full category list. It is turned into a
        // category id and then into a pager position, because the adapter's list may differ.
        // Example: position 4 with id 31 shown as the second tab moves the pager to 1. An id the
        // adapter lacks gives -1 and the pager stays. A null categoryPosition throws when unboxed.
        int position = categoriesAdapter.findPositionById(activity.getVendorMenuResponse().getCategories().get(categoryPosition).getCategoryId());
        if (position > -1) {
            viewPager.setCurrentItem(position);
        }
        // The customize screen opens even when no tab matched, and it gets the original menu
        // positions, not the pager position.
        activity.getTransactionUtils().showMenusItemCustomize(activity, activity.getRootLayout(), categoryPosition, subCategoryPosition, itemPosition);
    }
}
