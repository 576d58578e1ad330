/*
 * Runs a tabbed search screen inside the FreshActivity host. While search mode is active, each
 * change to the top bar's search text either fetches menu results from the server or returns to
 * the recent-searches list. The results of one request are split across two
 * TabbedSearchResultFragment pages in a ViewPager, one fed vendors and one fed suggestions, and
 * the page with content is selected. The searchActive and loadInProgress flags coordinate the text
 * handler, the single request in flight and its callback, and a request that finishes after the
 * text has changed sends one follow-up request. onAttach must supply the host before onCreateView
 * builds the views and adapters.
 */
package com.mimevo.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.mimevo.adapters.DeliveryHomeAdapter;
import com.mimevo.adapters.TabbedPagerAdaptor;
import com.mimevo.datastructure.SearchSuggestion;
import com.mimevo.datastructure.VendorDirectSearch;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.mimevo.utils.Utils;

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
import product.clicklabs.jugnoo.home.dialogs.SafetyInfoDialog;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class TabbedSearchFragment extends Fragment {

    /**
     * Host activity cast in onAttach. Every top bar, drawer and location call goes through it, so
     * it must be set before onCreateView runs.
     */
    private FreshActivity freshActivity;

    /**
     * True from sending a search request until its callback or an exception clears it. While it is
     * set, fetchSearchResults returns at once, so this fragment has at most one search request
     * outstanding.
     */
    private boolean loadInProgress = false;

    /**
     * Set by enterSearchMode and cleared by exitSearchMode. When false, text changes are ignored
     * and late responses are dropped.
     */
    private boolean searchActive = false;
    /**
     * Last text passed to onSearchTextChanged. It becomes the search_text parameter and the title
     * restored in onHiddenChanged.
     */
    private String searchText = "";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout recentSearchLayout;
    private TextView noResultsText;
    private LinearLayout searchResultsLayout;
    private RecyclerView recentSearchRecycler;

    /**
     * These three lists are handed to DeliveryHomeAdapter in setupSearchAdapters; this class only
     * creates them.
     */
    private ArrayList<String> recentSearches = new ArrayList<>();
    private ArrayList<String> searchSuggestions = new ArrayList<>();
    private ArrayList<String> recentVendors = new ArrayList<>();

    /**
     * Created in setupSearchAdapters. secondResultsFragment sits on the second page and receives
     * vendor results, and firstResultsFragment sits on the first page and receives suggestions.
     */
    private TabbedSearchResultFragment secondResultsFragment;
    private TabbedSearchResultFragment firstResultsFragment;

    /**
     * ViewPager page positions used to pick which tab to show after a response.
     */
    private final int productTabIndex = 0;
    private final int vendorTabIndex = 1;

    public TabbedSearchFragment() {

    }

    /**
     * Builds the parameters shared by every search call, reading the access token from
     * Data.userData and adding default parameters through HomeUtil; the caller adds search_text.
     * The category filter is added only for a positive id, so the -1 that fetchSearchResults
     * passes for a null category sends no merchant_category_id.
     */
    private HashMap<String, String> buildSearchParams(LatLng latLng, int categoryId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("latitude", String.valueOf(latLng.latitude));
        params.put("longitude", String.valueOf(latLng.longitude));
        params.put("client_id", Config.getClientId(freshActivity));
        params.put("integrated", "1");
        params.put("show_all_result", String.valueOf(1));
        params.put("page_no", String.valueOf(0));
        if (categoryId > 0) {
            params.put("merchant_category_id", String.valueOf(categoryId));
        }
        new HomeUtil().putDefaultParams(params);
        return params;
    }

    /**
     * Binds the views, hides the no-results text and enters search mode, then empties the search
     * field and hides its cross.
     */
    private void setupViews(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tabSearch);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = (ViewPager) view.findViewById(R.id.vpSearch);

        recentSearchLayout = (LinearLayout) view.findViewById(R.id.llRecentSearch);
        searchResultsLayout = (LinearLayout) view.findViewById(R.id.llSearchResults);

        noResultsText = (TextView) view.findViewById(R.id.tvNoResults);
        noResultsText.setVisibility(View.GONE);

        recentSearchRecycler = (RecyclerView) view.findViewById(R.id.rvRecentSearch);
        recentSearchRecycler.setLayoutManager(new LinearLayoutManager(freshActivity));

        enterSearchMode();

        freshActivity.getTopBar().searchCross.setVisibility(View.GONE);
        freshActivity.getTopBar().searchEditText.setText("");
        // Posting defers focus and the soft keyboard until the UI thread has handled the work
        // already queued.
        freshActivity.getTopBar().searchEditText.post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 freshActivity.getTopBar().searchEditText.requestFocus();
                                                 Utils.showSoftKeyboard(freshActivity, freshActivity.getTopBar().searchEditText);
                                             }
                                         }
        );
    }

    /**
     * Called after a completed response. While a request is out, loadInProgress makes
     * fetchSearchResults drop calls, so text typed in the meantime is only searched from here. For
     * example, a request for "mil" is in flight when the text becomes "milk": that change is
     * dropped, and this method then sends a request for "milk".
     */
    private void retrySearchIfChanged(String requestedText) {
        // The comparison trims both texts and ignores case. For example, a sent "Milk"
        // against a live "milk " causes no second request.
        if (searchActive && !(searchText.trim().equalsIgnoreCase(requestedText.trim()))) {
            // Uses the same arguments as onSearchTextChanged, so no loading dialog is shown.
            fetchSearchResults(false, freshActivity.getLatLng(), true, freshActivity.getSelectedCategory(), 2);
        }
    }

    /**
     * Shows an error dialog whose positive button repeats the request with the same arguments, and
     * whose negative button does nothing. Every caller here passes false for sendAnalytics, so a
     * positive click always retries.
     */
    private void showErrorDialog(DialogErrorType errorType, final LatLng latLng, final boolean showLoading, final boolean sendAnalytics, final boolean retryOnFailure, final MenusResponse.Category category, final int categoryId) {
        DialogPopup.showErrorDialogWithClose(freshActivity, errorType, new product.clicklabs.jugnoo.utils.Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                if (!sendAnalytics) {
                    fetchSearchResults(showLoading, latLng, retryOnFailure, category, categoryId);
                }
            }
            @Override
            public void negativeClick(View btnView) {}
        }, Data.getPlaceOrderResponse(freshActivity.getAppType()) == null);

    }

/**
 * Wires the recent-search list and the two result pages. It reads recentSearchRecycler, viewPager
 * and tabLayout, so setupViews must run first. Most adapter callbacks are empty here; only the
 * safety info and suggestion click callbacks act.
 */
private void setupSearchAdapters() {
        DeliveryHomeAdapter homeAdapter = new DeliveryHomeAdapter(freshActivity, new DeliveryHomeAdapter.Callback() {
            @Override public boolean isSearchFragment() { return false; }
            @Override public void onVendorClick(int prePayAmount, boolean showPaytmOld) { }
            @Override public void onItemClick(Item item, int position, boolean fromSuggestions) { }
            @Override public void onPositionSelected(int position) { }
            @Override public void onDeepLink(int newSuggestionsSearchView) { }
            @Override public void onSubCategoryClick(int position, String menuImage, String paytmMid, String paytmMKey) { }
            @Override public void onCategoryClick(MenusResponse.Category lastSelectedCategory) { }
            @Override public void showSafetyInfo() {
                SafetyInfoDialog.Companion.newInstance().show(getChildFragmentManager().beginTransaction(), SafetyInfoDialog.class.getName());
            }
            @Override public void onVendorDirectSearchClick(VendorDirectSearch item) { }
            @Override public boolean isTabbedSearch() { return true; }
            @Override
            public void onSuggestionClick(SearchSuggestion item) {
                freshActivity.getTopBar().searchEditText.setText(item.getText());
                freshActivity.getTopBar().searchEditText.setSelection(item.getText().length());
                viewPager.setCurrentItem(0);
                Utils.hideKeyboard(freshActivity);
            }
        }, recentSearchRecycler, recentSearches, searchSuggestions, recentVendors);
        recentSearchRecycler.setAdapter(homeAdapter);

        // The titles are passed with the fragment list to TabbedPagerAdaptor. The order in which
        // fragments are added sets the page positions 0 and 1 that productTabIndex and
        // vendorTabIndex refer to.
        final String[] tabs = freshActivity.getResources().getStringArray(R.array.search_tab_names);
        ArrayList<Fragment> tabFragments = new ArrayList<>();
        // the first tab shows the suggestions, the second one the vendors
        secondResultsFragment = new TabbedSearchResultFragment();
        firstResultsFragment = new TabbedSearchResultFragment();
        tabFragments.add(firstResultsFragment);
        tabFragments.add(secondResultsFragment);
        TabbedPagerAdaptor pagerAdaptor = new TabbedPagerAdaptor(getChildFragmentManager(), tabFragments, tabs);
        viewPager.setAdapter(pagerAdaptor);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates the tab views, so the font can only be applied after it.
        applyTypeface(tabLayout);


        // Starts on the recent-search list, since no results exist yet.
        showRecentSearches();

        // Seeds the adapter with the delivery customer's suggestions and no vendors. When there is
        // no delivery customer, the suggestions stay at the MenusResponse default.
        MenusResponse menusResponse = new MenusResponse();
        menusResponse.setVendors(null);
        if (Data.getDeliveryCustomer() != null) {
            menusResponse.setSuggestions(Data.getDeliveryCustomer().getSuggestions());
        }
        homeAdapter.setData(menusResponse, false, true);
    }

    /**
     * Puts the host top bar into its search layout: the search field, back and search icons are
     * shown, and the title, menu, cart and filter are hidden. It then locks the start drawer
     * closed and sets searchActive. Runs on view creation and each time the fragment is shown
     * again.
     */
    private void enterSearchMode() {
        freshActivity.setTopBarForFragment(this);
        freshActivity.getTopBar().title.setVisibility(View.GONE);
        freshActivity.getTopBar().searchLayout.setVisibility(View.VISIBLE);
        freshActivity.getTopBar().menuIcon.setVisibility(View.GONE);
        freshActivity.getTopBar().backIcon.setVisibility(View.VISIBLE);
        freshActivity.getTopBar().searchIcon.setVisibility(View.VISIBLE);
        freshActivity.getTopBar().getSearchCart().setVisibility(View.GONE);
        freshActivity.getTopBar().filterLayout.setVisibility(View.GONE);
        freshActivity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
        searchActive = true;
    }

    /**
     * Swaps the results area and no-results text out for the recent-search list.
     * fetchSearchResults checks this list's visibility, so while it shows, no request is sent and
     * completed responses are not displayed.
     */
    private void showRecentSearches() {
        searchResultsLayout.setVisibility(View.GONE);
        recentSearchLayout.setVisibility(View.VISIBLE);
        noResultsText.setVisibility(View.GONE);
    }

    /**
     * Walks the view tree depth first and sets the default typeface in bold on each TextView.
     * Other ViewGroups are searched recursively, and any other view is left unchanged.
     */
    void applyTypeface(ViewGroup viewRoot) {
        Typeface typeface = Fonts.getDefaultTypeface(freshActivity);
        for( int i = 0; i < viewRoot.getChildCount(); ++i ) {
            View view = viewRoot.getChildAt(i);
            if(TextView.class.isAssignableFrom(view.getClass()) ) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeface, Typeface.BOLD);
            }
            else if ( ViewGroup.class.isAssignableFrom( view.getClass() ) ) {
                ViewGroup viewGroup = (ViewGroup)viewRoot.getChildAt(i);
                applyTypeface( viewGroup );
            }
        }
    }

    /**
     * Does nothing unless search mode is active. Text longer than two characters shows the results
     * area and fetches. Shorter text that shrank from a non-empty value returns to recent searches
     * and clears both pages. For example, "mil" (3 characters) fetches, deleting back to "mi"
     * shows recent searches, and typing "m" into an empty field changes nothing.
     */
    public void onSearchTextChanged(String newText) {
        if (searchActive) {
            int previousTextLength = this.searchText.length();
            this.searchText = newText;

            if (newText.length() > 2) {
                recentSearchLayout.setVisibility(View.GONE);
                searchResultsLayout.setVisibility(View.VISIBLE);
                noResultsText.setVisibility(View.GONE);
                fetchSearchResults(false, freshActivity.getLatLng(), true, freshActivity.getSelectedCategory(), 2);
            } else if (previousTextLength > newText.length() && previousTextLength >= 1) {
                showRecentSearches();
                // Focus is requested again after the layout swap, posted so it runs after the
                // current change has been handled.
                freshActivity.getTopBar().searchEditText.post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         freshActivity.getTopBar().searchEditText.requestFocus();
                                                     }
                                                 }
                );
                // The null check covers calls made before setupSearchAdapters has created the
                // pages. An empty MenusResponse clears both pages.
                if (secondResultsFragment != null && firstResultsFragment != null) {
                    MenusResponse menusResponse = new MenusResponse();
                    menusResponse.setVendors(null);
                    menusResponse.setDirectSearchItems(null);
                    menusResponse.setSuggestions(null);
                    secondResultsFragment.showRelatedResults(menusResponse);
                    firstResultsFragment.showSuggestions(menusResponse);
                }
            }
        }
    }

    /**
     * Sends one search for the current searchText. It returns without sending if a request is
     * already in progress, if the recent-search list is showing, or if the device is offline,
     * which shows a NO_NET dialog. The category filter comes from the category argument's id.
     * categoryId and retryOnFailure are only handed to the error dialog, so that a retry repeats
     * the same call.
     */
    public void fetchSearchResults(final boolean showLoading, final LatLng latLng,
                                   final boolean retryOnFailure,
                                   final MenusResponse.Category category,
                                   final int categoryId) {
        if (loadInProgress) {
            return;
        }

        final int requestCategoryId = category == null ? -1 : category.getCategoryId();
        // Captured so the callback can tell whether the text changed while the request was out.
        final String requestedText = searchText;

        try {
            if (MyApplication.getInstance().isOnline()) {

                if (recentSearchLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                if (showLoading) {
                    DialogPopup.showLoadingDialog(freshActivity, freshActivity.getResources().getString(R.string.progress_wheel_loading));
                }

                HashMap<String, String> params = buildSearchParams(latLng, requestCategoryId);

                Callback callback = new Callback<MenusResponse>() {
                    @Override
                    public void success(MenusResponse menusResponse, Response response) {
                        // Responses that arrive after exitSearchMode set searchActive to false only
                        // clear the loading state. Their results are ignored.
                        freshActivity.getTopBar().setSearchProgress(View.GONE);
                        loadInProgress = false;
                        if (searchActive) {
                            boolean shouldRetrySearch = false;
                            // The raw body is parsed again as JSON for handleApiErrors. Results
                            // are used only when it returns false and the flag equals
                            // ACTION_COMPLETE.
                            String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());

                            try {
                                JSONObject jObj = new JSONObject(responseStr);
                                if (!SplashNewActivity.handleApiErrors(freshActivity, jObj)) {
                                    if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == menusResponse.getFlag()) {
                                        // Skips the display if the user has gone back to the
                                        // recent-search list in the meantime.
                                        if (recentSearchLayout.getVisibility() != View.VISIBLE) {

                                            // A follow-up request is considered only when results
                                            // were displayed; see retrySearchIfChanged.
                                            shouldRetrySearch = true;

                                            // The type-zero vendor list goes to
                                            // secondResultsFragment. The suggestions, or an empty
                                            // list when they are null, go to firstResultsFragment.
                                            MenusResponse firstTabResponse = new MenusResponse();
                                            firstTabResponse.setVendors(menusResponse.getVendorsTypeZero());
                                            firstTabResponse.setDirectSearchItems(null);
                                            secondResultsFragment.showRelatedResults(firstTabResponse);

                                            MenusResponse secondTabResponse = new MenusResponse();
                                            if (menusResponse.getSuggestions() != null) {
                                                secondTabResponse.setSuggestions(menusResponse.getSuggestions());
                                            } else {
                                                secondTabResponse.setSuggestions(new ArrayList<>());
                                            }
                                            firstResultsFragment.showSuggestions(secondTabResponse);

                                            freshActivity.getTopBar().searchEditText.requestFocus();

                                            // No-results shows only when both lists are non-null
                                            // and empty. A null vendor list with empty suggestions
                                            // still shows the results area, on the vendor tab.
                                            if (menusResponse.getSuggestions() != null
                                                    && menusResponse.getSuggestions().size() == 0
                                                    && menusResponse.getVendorsTypeZero() != null
                                                    && menusResponse.getVendorsTypeZero().size() == 0) {
                                                noResultsText.setVisibility(View.VISIBLE);
                                                searchResultsLayout.setVisibility(View.GONE);
                                            } else {
                                                noResultsText.setVisibility(View.GONE);
                                                searchResultsLayout.setVisibility(View.VISIBLE);

                                                // Opens the vendor tab when there are no
                                                // suggestions, and the product tab otherwise.
                                                if (menusResponse.getSuggestions() == null
                                                        || menusResponse.getSuggestions().size() == 0) {
                                                    viewPager.setCurrentItem(TabbedSearchFragment.this.vendorTabIndex);
                                                } else {
                                                    viewPager.setCurrentItem(TabbedSearchFragment.this.productTabIndex);
                                                }
                                            }
                                        }
                                    } else {
                                        shouldRetrySearch = false;
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                showErrorDialog(DialogErrorType.SERVER_ERROR, latLng, showLoading, false, retryOnFailure, category, categoryId);
                            }

                            // Cleared before the follow-up so that retrySearchIfChanged can start
                            // a new request.
                            loadInProgress = false;
                            if (shouldRetrySearch) {
                                retrySearchIfChanged(requestedText);
                            }
                            DialogPopup.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        freshActivity.getTopBar().setSearchProgress(View.GONE);
                        loadInProgress = false;
                        DialogPopup.dismissProgressDialog();
                        showErrorDialog(DialogErrorType.CONNECTION_LOST, latLng, showLoading, false, retryOnFailure, category, categoryId);
                    }
                };
                // The flag is set just before sending. search_text equals requestedText, since
                // nothing in this method changes searchText between the two reads.
                freshActivity.getTopBar().setSearchProgress(View.VISIBLE);
                loadInProgress = true;
                params.put("search_text", searchText);
                RestClient.getMenusApiService().searchMenus(params, callback);

            } else {
                showErrorDialog(DialogErrorType.NO_NET, latLng, showLoading, false, retryOnFailure, category, categoryId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            loadInProgress = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.freshActivity = (FreshActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabbed_search, container, false);

        setupViews(view);
        setupSearchAdapters();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            enterSearchMode();
            if (freshActivity != null) {
                freshActivity.setTopBarTitle(searchText);
            }
        }
    }

    /**
     * Clears searchActive before emptying the field. Any text change that follows is then ignored
     * by onSearchTextChanged, and responses still in flight only clear the loading state.
     */
    public void exitSearchMode() {
        this.searchActive = false;
        freshActivity.getTopBar().searchEditText.setText("");
    }

    public boolean isSearchActive() {
        return searchActive;
    }
}
