/*
 * Shows search results inside a FreshActivity, moving one RecyclerView adapter between three
 * views: suggestions, direct-search items fetched from the server, and related results.
 * fetchResults builds a query from a suggestion and the current location, sends it through the
 * menus API, and hands the returned items to showResults. Three fields decide whether a request is
 * sent and whether its response is used: requestInFlight, searchGeneration and suggestionsShown.
 * Tapping the suggestion header puts the saved suggestion list back on screen. onAttach must run
 * before onCreateView, because initViews uses the activity.
 */
package com.mimevo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.mimevo.adapters.DeliveryHomeAdapter;
import com.mimevo.datastructure.SearchSuggestion;
import com.mimevo.datastructure.VendorDirectSearch;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.mimevo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.dialogs.SafetyInfoDialog;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class TabbedSearchResultFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach. The adapter callbacks and the network code call it for location, category,
     * the top bar and menu fetching.
     */
    private FreshActivity activity;
    private RecyclerView resultsRecyclerView;
    /**
     * One adapter serves all three views. Each show method nulls the parts of the MenusResponse
     * that its view should not draw, then calls setData.
     */
    private DeliveryHomeAdapter adapter;
    /**
     * These three lists go to the adapter constructor, and this class never fills them itself.
     */
    private ArrayList<String> searchHistory = new ArrayList<>();
    private ArrayList<String> categoryNames = new ArrayList<>();
    private ArrayList<String> itemNames = new ArrayList<>();
    private LinearLayout suggestionsLayout;
    private TextView suggestionHeader, suggestionValue, storesHeader;
    private ImageView arrowImage;
    /**
     * The last suggestion list shown, kept so a tap on the suggestion header can show it again.
     */
    private List<SearchSuggestion> suggestions = new ArrayList<>();
    /**
     * Set just before the API call and cleared by the callbacks or the outer catch. While it is
     * true, fetchResults returns at once.
     */
    private boolean requestInFlight = false;
    // identifies the latest search request; responses to older requests are ignored
    private int searchGeneration = 0;
    // while suggestions are shown, incoming search results are ignored
    private boolean suggestionsShown = false;

    /**
     * Binds the views and builds the adapter. The layout manager and the adapter both take
     * activity, so onAttach must already have run.
     */
    private void initViews(View rootView)
    {
        suggestionsLayout = (LinearLayout) rootView.findViewById(R.id.llSuggestions);
        suggestionHeader = (TextView) rootView.findViewById(R.id.tvSuggestionHeader);
        suggestionValue = (TextView) rootView.findViewById(R.id.tvSuggestionValue);
        arrowImage = (ImageView) rootView.findViewById(R.id.imgVwArrow);
        storesHeader = (TextView) rootView.findViewById(R.id.tvStoresHeader);
        // The suggestion bar stays hidden until showSuggestions runs or a suggestion is tapped.
        suggestionsLayout.setVisibility(View.GONE);
        resultsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rvSearchResults);
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        suggestionHeader.setOnClickListener(this);
        // isSearchFragment and isTabbedSearch both return true, which tells the adapter this is
        // the tabbed search screen. Category, subcategory, item and position callbacks do nothing
        // here.
        adapter = new DeliveryHomeAdapter(activity, new DeliveryHomeAdapter.Callback()
        {
            @Override
            public boolean isSearchFragment() {
                return true;
            }

            @Override
            public void onPositionSelected(int pos) {

            }

            @Override
            public void onVendorDirectSearchClick(VendorDirectSearch vendorDirectSearch) {
                // The direct search is stored on the activity and also passed to
                // fetchRestaurantMenu, with delivery marked unavailable, so the opened menu can go
                // to the chosen entry.
                activity.setVendorDirectSearch(vendorDirectSearch);
                activity.setDeliveryAvailable(false);
                activity.fetchRestaurantMenu(vendorDirectSearch.getVendorId(), false, null, null, -1, null, vendorDirectSearch);
                Utils.hideKeyboard(activity);
            }

            @Override
            public void onDeepLink(int index) {
                // The index is stored in the global Data before the activity is asked to handle
                // the deep link.
                Data.deepLinkIndex = index;
                if (activity!=null)
                {
                   activity.handleDeepLink();
                }
            }

            @Override
            public void showSafetyInfo() {
                SafetyInfoDialog.Companion.newInstance().show(getChildFragmentManager().beginTransaction(), SafetyInfoDialog.class.getName());
            }

            @Override
            public void onSuggestionClick(SearchSuggestion searchSuggestion) {
                // A type 1 suggestion with at least one of category, subcategory or item id not
                // equal to -1 opens that vendor's menu directly. For example, type 1 with item id
                // 42 and the other two at -1 opens the menu. Type 1 with all three at -1, or any
                // other type, runs an item search instead.
                if (searchSuggestion.getType() == 1 && (searchSuggestion.getCategoryId() != -1 || searchSuggestion.getSubCategoryId() != -1 || searchSuggestion.getItemId() != -1))
                {
                    VendorDirectSearch vendorDirectSearch = new VendorDirectSearch();
                    vendorDirectSearch.setVendorId(searchSuggestion.getVendorId());
                    vendorDirectSearch.setCategoryId(searchSuggestion.getCategoryId());
                    vendorDirectSearch.setSubCategoryId(searchSuggestion.getSubCategoryId());
                    vendorDirectSearch.setItemId(searchSuggestion.getItemId());
                    activity.setDeliveryAvailable(false);
                    activity.setVendorDirectSearch(vendorDirectSearch);
                    activity.fetchRestaurantMenu(vendorDirectSearch.getVendorId(), false, null, null, -1, null, vendorDirectSearch);
                    Utils.hideKeyboard(activity);
                } else
                {
                    // This is cleared before fetching so the response is not thrown away by the
                    // suggestionsShown check in the callback. A pending search is superseded by
                    // this one, and its response is ignored when it arrives.
                    suggestionsShown = false;
                    requestInFlight = false;
                    // Runs without a loading dialog, with showAll true and the activity's current
                    // location and category.
                    fetchResults(false, activity.getLatLng(), true, activity.getSelectedCategory(), searchSuggestion);
                    // The bar shows the header, an arrow and the chosen suggestion text, and hides
                    // the stores header. Tapping the header goes back to the suggestion list.
                    suggestionsLayout.setVisibility(View.VISIBLE);
                    suggestionHeader.setVisibility(View.VISIBLE);
                    arrowImage.setVisibility(View.VISIBLE);
                    suggestionValue.setVisibility(View.VISIBLE);
                    suggestionValue.setText(searchSuggestion.getText());
                    storesHeader.setVisibility(View.GONE);
                    Utils.hideKeyboard(activity);
                }
            }

            @Override
            public void onSubCategoryClick(int subCategoryId, String subCategoryName, String subCategoryImage, String appType) {

            }

            @Override
            public void onCategoryClick(MenusResponse.Category category) {

            }

            @Override
            public void onItemClick(Item item, int position, boolean last) {

            }

            @Override
            public boolean isTabbedSearch() {
                return true;
            }

            @Override
            public void onVendorClick(int action, boolean isDelivery) {
                // The action value is passed as the vendor id, and the vendor's delivery flag is
                // copied to the activity.
                activity.setDeliveryAvailable(isDelivery);
                activity.fetchRestaurantMenu(action, false, null,
                        null, -1, null, null);
                Utils.hideKeyboard(activity);
            }
        }, resultsRecyclerView, searchHistory, categoryNames, itemNames);
        resultsRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows an error dialog with a close button. Its positive button reruns fetchResults with the
     * same arguments unless skipRetry is set. The last argument is true when Data has no app type
     * data for the activity's app type.
     */
    private void showErrorDialog(DialogErrorType dialogErrorType, final LatLng latLng, final boolean showLoading, final boolean skipRetry, final boolean showAll, final MenusResponse.Category category, final SearchSuggestion searchSuggestion)
    {
        DialogPopup.showErrorDialogWithClose(activity, dialogErrorType, new product.clicklabs.jugnoo.utils.Utils.AlertCallBackWithButtonsInterface()
        {
            @Override
            public void positiveClick(View v) {
                if (!skipRetry)
                {
                    // A retry still goes through the requestInFlight check, so it is dropped if
                    // another search started meanwhile.
                    fetchResults(showLoading, latLng, showAll, category, searchSuggestion);
                }
            }

            @Override
            public void negativeClick(View v)
            {

            }
        }, Data.getAppTypeData(activity.getAppType()) == null);
    }

    public void fetchResults(final boolean showLoading, final LatLng latLng, final boolean showAll, final MenusResponse.Category category, final SearchSuggestion searchSuggestion)
    {
        // A call made while a request is pending is dropped, not queued. A caller that wants to
        // replace the pending search, such as onSuggestionClick, clears requestInFlight first.
        if (requestInFlight)
        {
            return;
        }

        // A null category becomes -1. Only a positive id is sent, so -1 and 0 both leave out the
        // category filter.
        final int categoryId = category == null ? -1 : category.getCategoryId();
        // Every call that gets past the guard takes a new number, including offline calls. The
        // callbacks compare their captured number to the field, so only the newest request is
        // used.
        final int generation = ++searchGeneration;

        try {
            if (MyApplication.getInstance().isOnline()) {
                if (showLoading) {
                    DialogPopup.showLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));
                }
                HashMap<String, String> params = new HashMap<>();
                // If latLng or searchSuggestion is null, a dereference below throws. The outer
                // catch then logs it and clears requestInFlight, and no dialog is shown.
                params.put("access_token", Data.userData.accessToken);
                params.put("latitude", String.valueOf(latLng.latitude));
                params.put("longitude", String.valueOf(latLng.longitude));
                params.put("client_id", Config.getClientId(activity));
                params.put("integrated", "1");
                params.put("show_all_result", String.valueOf(1));
                // Only the first page is asked for.
                params.put("page_no", String.valueOf(0));
                if (categoryId > 0) {
                    params.put("merchant_category_id", String.valueOf(categoryId));
                }
                params.put("search_items_only", String.valueOf(1));
                // The item id is sent even when it is -1.
                params.put("search_item_id", String.valueOf(searchSuggestion.getItemId()));
                params.put("search_text", searchSuggestion.getText());

                new HomeUtil().putDefaultParams(params);

                Callback callback = new Callback<MenusResponse>()
                {
                    @Override
                    public void success(MenusResponse menusResponse, Response response) {
                        // A newer search has started since this one, so its result is discarded
                        // without touching the flags or dialogs.
                        if (generation != searchGeneration)
                        {
                            return;
                        }
                        // The rest runs only while the activity is alive, and the flags are reset
                        // only inside this branch.
                        if (activity!=null && !activity.isFinishing())
                        {
                            activity.getTopBar().setSearchProgress(View.GONE);
                            // If suggestions went on screen while this request was pending, the
                            // items are thrown away. The flag and progress dialog below are still
                            // reset.
                            if (!suggestionsShown)
                            {
                                // The typed MenusResponse is used for the data, but the raw body
                                // is also parsed as JSON so handleApiErrors can check it for
                                // app-level error payloads first.
                                String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                                try {
                                    JSONObject jObj = new JSONObject(responseStr);
                                    if (!SplashNewActivity.handleApiErrors(activity, jObj)) {
                                        // Only ACTION_COMPLETE updates the list. Any other flag
                                        // leaves the current list unchanged, with no message.
                                        if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == menusResponse.getFlag()) {
                                            // A new response carrying only the direct-search items
                                            // is built, and a null list becomes an empty one. That
                                            // way showResults clears old results instead of
                                            // receiving stale vendors or suggestions.
                                            MenusResponse menusResponseTemp = new MenusResponse();
                                            if (menusResponse.getDirectSearchItems() != null)
                                            {
                                                menusResponseTemp.setDirectSearchItems(menusResponse.getDirectSearchItems());
                                            } else {
                                                menusResponseTemp.setDirectSearchItems(new ArrayList<>());
                                            }
                                            showResults(menusResponseTemp);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A JSON parse or handling failure shows a server error dialog
                                    // with retry. The flags below are still reset, so the retry is
                                    // not blocked.
                                    e.printStackTrace();
                                    showErrorDialog(DialogErrorType.SERVER_ERROR, latLng, showLoading, false, showAll, category, searchSuggestion);
                                }
                            }
                            // Reset whether or not the items were shown, so the next search can
                            // proceed.
                            requestInFlight = false;
                            DialogPopup.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void failure(RetrofitError er) {
                        if (generation != searchGeneration)
                        {
                            return;
                        }
                        activity.getTopBar().setSearchProgress(View.GONE);
                        requestInFlight = false;
                        DialogPopup.dismissProgressDialog();
                        // The connection error dialog is skipped while suggestions are on screen.
                        // The flags above are reset either way.
                        if (!suggestionsShown)
                        {
                            showErrorDialog(DialogErrorType.CONNECTION_LOST, latLng, showLoading, false, showAll, category, searchSuggestion);
                        }
                    }
                };
                // The spinner and the flag are set just before the request is sent, and both
                // callbacks undo them.
                activity.getTopBar().setSearchProgress(View.VISIBLE);
                requestInFlight = true;
                RestClient.getMenusApiService().searchItems(params, callback);
            } else {
                // Offline: nothing is sent and requestInFlight stays false. A NO_NET dialog offers
                // a retry through the same method.
                showErrorDialog(DialogErrorType.NO_NET, latLng, showLoading, false, showAll, category, searchSuggestion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so a failure while building or sending the request does not block later
            // searches.
            requestInFlight = false;
        }
    }

    public void showResults(MenusResponse menusResponse)
    {
        // Changes the given response in place, so the adapter draws only its direct-search items.
        menusResponse.setVendors(null);
        menusResponse.setSuggestions(null);
        adapter.setData(menusResponse, false, true);
    }

    public void showSuggestions(MenusResponse menusResponse)
    {
        // While this flag is set, a pending search result is discarded when it arrives. Only a
        // suggestion click clears it again.
        suggestionsShown = true;
        // The list reference is kept so onClick can rebuild this view later.
        suggestions = menusResponse.getSuggestions();
        suggestionsLayout.setVisibility(View.VISIBLE);
        arrowImage.setVisibility(View.GONE);
        suggestionValue.setVisibility(View.GONE);
        storesHeader.setVisibility(View.GONE);
        menusResponse.setDirectSearchItems(null);
        menusResponse.setVendors(null);
        adapter.setData(menusResponse, false, true);
    }

    public void showRelatedResults(MenusResponse menusResponse)
    {
        suggestionsLayout.setVisibility(View.GONE);
        // The stores header shows the trimmed search text when the search box is not empty, and is
        // hidden otherwise.
        if (!TextUtils.isEmpty(activity.getTopBar().searchEditText.getText()))
        {
            storesHeader.setVisibility(View.VISIBLE);
            storesHeader.setText(activity.getResources().getString(R.string.marketplace_screen_tv_related_to, activity.getTopBar().searchEditText.getText().toString().trim()));
        } else
        {
            storesHeader.setVisibility(View.GONE);
        }
        // Suggestions and direct items are removed, so only the related vendors stay for the
        // adapter.
        menusResponse.setSuggestions(null);
        menusResponse.setDirectSearchItems(null);
        adapter.setData(menusResponse, false, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host activity is not a FreshActivity.
        this.activity = (FreshActivity) context;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tvSuggestionHeader:
                // Builds a response that holds only the saved suggestions, since showSuggestions
                // clears its other lists anyway.
                MenusResponse menusResponse = new MenusResponse();
                menusResponse.setSuggestions(suggestions);
                showSuggestions(menusResponse);
                suggestionsShown = true;
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_tabbed_search_result, container, false);
        initViews(rootView);
        return rootView;
    }
}
