/*
 * Shows the products of one super category as a tabbed pager of category pages, with a header for
 * the selected delivery store and an empty state that offers pull-to-refresh. The super category
 * travels as a Gson JSON string in the fragment arguments, so the fragment must be made with
 * newInstance, and onCreateView reads it back before anything else uses it. onCreateView builds
 * the views and starts loadProducts, whose Retrofit callback stores the response in the host
 * activity, picks which layouts show, resolves the selected store and fills the pager. The Otto
 * bus is registered in onStart and unregistered in onStop: SwipeCheckout with flag 0 starts a
 * quiet reload that answers with SwipeCheckout(1), and UpdateMainList refreshes the child pages.
 */
package com.mimevo.fragments;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.mimevo.adapters.FreshCategoryFragmentsAdapter;
import com.mimevo.adapters.MealAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.bus.SwipeCheckout;
import com.mimevo.bus.UpdateMainList;
import com.mimevo.home.FreshActivity;
import com.mimevo.home.FreshNoDeliveriesDialog;
import com.mimevo.home.FreshOrderCompleteDialog;
import com.mimevo.retrofit.model.DeliveryStore;
import com.mimevo.retrofit.model.ProductsResponse;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.SuperCategoriesData;
import com.mimevo.widgets.PagerSlidingTabStrip;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.adapters.MenuAdapter;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The fragment is its own tab-click and pull-to-refresh listener, so a tab click sets tabSwiped
 * and a swipe on the refresh layout reloads products without the loading dialog.
 */
public class FreshFragment extends Fragment implements PagerSlidingTabStrip.MyTabClickListener, SwipeRefreshLayout.OnRefreshListener {


    private final String tag = FreshFragment.class.getSimpleName();

    private LinearLayout mainLayout;
    private ViewPager viewPager;
    private FreshCategoryFragmentsAdapter categoryAdapter;
    /**
     * Set by onTabClicked and cleared in onPageSelected; no other code in this class reads it.
     */
    private boolean tabSwiped = false;
    /**
     * Handed empty to the MealAdapter in onCreateView; nothing in this class adds items to it, so
     * that list starts with no rows.
     */
    private ArrayList<SubItem> subItems = new ArrayList<>();
    private SuperCategoriesData.SuperCategory superCategory;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noFreshsLayout;
    private ImageView shadowAboveTab, shadowBelowTab;
    /**
     * Holds the mode of the latest loadProducts call so the retry button of the error dialog
     * repeats the same kind of load, with or without the loading dialog.
     */
    private boolean progressVisible = true;
    /**
     * Set to true in onResume and never set back to false in this class.
     */
    private boolean resumed = false;
    private ImageView editStoreIcon;
    private TextView storeNameView;
    private RelativeLayout selectedStoreLayout;


    /**
     * A Bundle cannot hold the model object directly, so it is stored as a JSON string under
     * "super_category"; loadSuperCategoryFromArguments reverses this with the same key and class.
     */
    public static FreshFragment newInstance(SuperCategoriesData.SuperCategory superCategory) {
        Gson gson = new Gson();
        FreshFragment freshFragment = new FreshFragment();
        Bundle bundle = new Bundle();
        bundle.putString("super_category", gson.toJson(superCategory, SuperCategoriesData.SuperCategory.class));
        freshFragment.setArguments(bundle);
        return freshFragment;
    }

    private void loadSuperCategoryFromArguments() {
        Gson gson = new Gson();
        // The "{}" default gives a SuperCategory with default fields instead of null when the key
        // is absent; arguments that were never set make getArguments() return null, and this call
        // then throws.
        String superCategoryJsonString = getArguments().getString("super_category", "{}");
        superCategory = gson.fromJson(superCategoryJsonString, SuperCategoriesData.SuperCategory.class);
    }

    /**
     * Cached in onCreateView; onRefresh, loadProducts and onHiddenChanged all dereference it, so
     * they are only usable once the view has been created.
     */
    private FreshActivity  activity;
    private LinearLayout rootLayout;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Taken from the activity in onCreateView and registered in onStart, which the fragment
     * lifecycle runs after onCreateView.
     */
    protected Bus bus;

    private View rootView;

    @Override
    public void onTabClicked(int position) {
        tabSwiped = true;
    }

    @Override
    public void onRefresh() {
        loadProducts(false, activity.getLatLng());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fresh, container, false);
        // Must run first: the title, the screen tracking and every product request read
        // superCategory.
        loadSuperCategoryFromArguments();
        activity = (FreshActivity) getActivity();
        bus = activity.getBus();
        // Data.maxRecentItems is a static value shared across the app, so setting it here affects
        // other screens too.
        Data.maxRecentItems = 1;
        // saving app type
        Prefs.with(activity).save("sp_apptype", 1);
        try {
            // The try keeps a failure while reading the user identifier or setting the tracker
            // from aborting view creation; the exception is only printed.
            if (!TextUtils.isEmpty(Data.userData.getUserIdentifier())) {
                MyApplication.getInstance().getGoogleAnalyticsTracker().set("&uid", Data.userData.getUserIdentifier());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.setTopBarForFragment(this);

        rootLayout = (LinearLayout) rootView.findViewById(R.id.llRoot);
        if (rootLayout != null) {
            try {
                // Runs only when the root layout was found; any exception is printed and ignored.
                // onDestroy passes the same rootLayout to ASSL.releaseViews.
                new ASSL(activity, rootLayout, 1134, 720, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mainLayout = (LinearLayout) rootView.findViewById(R.id.mainLayout);
        noFreshsLayout = (LinearLayout) rootView.findViewById(R.id.noFreshsView);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // The child fragment manager nests the category pages inside this fragment, which lets
        // onUpdateListEvent find them through getChildFragmentManager().
        categoryAdapter = new FreshCategoryFragmentsAdapter(activity, getChildFragmentManager());
        viewPager.setAdapter(categoryAdapter);

        shadowBelowTab = (ImageView) rootView.findViewById(R.id.ivShadowBelowTab);
        shadowAboveTab = (ImageView) rootView.findViewById(R.id.ivShadowAboveTab);

        selectedStoreLayout = (RelativeLayout) rootView.findViewById(R.id.rlSelectedStore);
        // Hidden until a response lists more than one delivery store (see the end of the success
        // path).
        selectedStoreLayout.setVisibility(View.GONE);
        storeNameView = (TextView) rootView.findViewById(R.id.tvStoreName);
        editStoreIcon = (ImageView) rootView.findViewById(R.id.ivEditStore);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabStrip.setTextColorResource(R.color.text_color_dark_1, R.color.text_color);
        tabStrip.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        tabStrip.setTypeface(Fonts.defaultTypeface(activity), Typeface.BOLD);
        tabStrip.setOnMyTabClickListener(this);

        swipeRefreshLayout =  rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.grey_icon_color);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setEnabled(true);
        // The refresh layout starts hidden and is made visible only together with the empty-state
        // layout (error dialog, empty category list, handled API error), so pull-to-refresh is
        // offered only on the empty screen.
        swipeRefreshLayout.setVisibility(View.GONE);

        RecyclerView mealRecycleView = rootView.findViewById(R.id.recyclerViewCategoryItems);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mealRecycleView.setLayoutManager(manager);
        mealRecycleView.setItemAnimator(new DefaultItemAnimator());
        mealRecycleView.setHasFixedSize(false);
        // The adapter gets the subItems list itself, so it sees the same list object that this
        // fragment holds.
        MealAdapter mealAdapter = new MealAdapter(activity, subItems);
        mealRecycleView.setAdapter(mealAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the flag here means a tab click is remembered only until the next page
                // selection; every selection, whether by click or swipe, is then logged with the
                // super category name.
                if (tabSwiped) {
                    tabSwiped = false;
                }
                try {
                    GAUtils.logEventWithParams("F ", "Super Category ", "Tabs Swipped ", "Category ", getSuperCategory().getSuperCategoryName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // First load shows the loading dialog and rebinds the tabs. The call is asynchronous, so
        // the title and dialogs below are set up before any response arrives.
        loadProducts(true, activity.getLatLng());


        activity.getTopBar().title.setText(superCategory.getSuperCategoryName());

        GAUtils.trackScreen(activity.getOrderPrefix() + superCategory.getSuperCategoryName());

        try {
            // A promo flag of 0 shows the offers popup, which sets the flag to 1. Otherwise the
            // order-complete dialog appears only while ShowOrderComplete is 0, and that value is
            // set to 1 before showing, so it shows only once. In every other case the menus are
            // updated.
            if (Data.userData.getPromoPopupFlag() == 0) {
                showOffersDialog();
            } else {
                if (Data.getMenus().getShowOrderComplete() == 0) {
                    Data.getMenus().setShowOrderComplete(1);
                    showOrderCompleteDialog();
                } else {
                    Data.getMenus().update();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        selectedStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store picker opens only when the last response listed two or more delivery
                // stores; with one or none a toast says no other store is available. The same
                // more-than-one test governs the edit icon and the visibility of the store bar.
                if(activity.getProductsResponse().getDeliveryStores()!=null
                        && activity.getProductsResponse().getDeliveryStores().size()>1) {
                    activity.getTransactionUtils().showDeliveryStores(activity, activity.getRootLayout());
                    try {
                        // Any failure while logging this click is swallowed, so the store picker
                        // that was already opened stays unaffected.
                        GAUtils.logEventWithParams(activity.getOrderPrefix(), "Super Category ", "Select Store Click ", "Category ", getSuperCategory().getSuperCategoryName());
                    }catch (Exception e){}
                } else{
                    Utils.showToast(activity,activity.getString(R.string.marketplace_screen_tv_no_other_store_available));
                }
            }
        });

        return rootView;
    }

    private void showOrderCompleteDialog() {
        // The dismiss callback is empty, so closing this dialog triggers nothing here.
        FreshOrderCompleteDialog dialog = new FreshOrderCompleteDialog(activity, new FreshOrderCompleteDialog.Callback() {
            @Override
            public void onDismiss() {

            }
        });
        dialog.show();
    }

    private void showErrorDialog(DialogErrorType dialogErrorType) {
        // Switches to the empty state (message plus pull-to-refresh) before the dialog, so the
        // screen stays usable after the dialog is dismissed.
        noFreshsLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                // Retry reuses progressVisible, so a failed quiet reload is retried quietly and a
                // failed full load is retried with the loading dialog.
                loadProducts(progressVisible, getFreshActivity().getLatLng());
            }

            @Override
            public void negativeClick(View v) {

            }
        });
    }

    private void showOffersDialog() {
        try {
            // Checked again here because the method sets the flag to 1 right after showing the
            // popup, which keeps the popup to one display while the flag stays at 1.
            if (Data.userData.getPromoPopupFlag() == 0) {
                DialogPopup.showSimpleDialog(activity, "", Data.userData.getPromoPopupText(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the popup opens the offers menu entry at the activity's current
                        // location.
                        MenuAdapter.openMenuItem(MenuInfoTags.OFFERS.getTag(), 0, 0, getFreshActivity(), getFreshActivity().getLatLng());
                    }
                });
                Data.userData.setPromoPopupFlag(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views registered by the ASSL constructor in onCreateView, then asks the VM
        // to run garbage collection.
        ASSL.releaseViews(rootLayout);
        System.gc();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible does work: the adapters, the tab strip and the top bar
        // are refreshed because another screen may have changed shared state while this one was
        // hidden.
        if (!hidden) {
            categoryAdapter.notifyDataSetChanged();
            tabStrip.notifyDataSetChanged();
            activity.setTopBarForFragment(this);
            activity.getTopBar().title.setText(superCategory.getSuperCategoryName());

            activity.closeMenuAndHideCart();
            /**
             * Refresh whole home if coupon was applied on cart items.
             */
            if (activity.isCouponApplied()) {
                // The handler is called directly with updateList true rather than through the bus,
                // so the child pages are refreshed even if this fragment is not registered at that
                // moment.
                activity.refreshCartItems();
                onUpdateListEvent(new UpdateMainList(true));
                activity.getCartAmountAndCount();
            }
            // Cleared every time this fragment is shown, so one coupon application triggers only
            // one cart refresh.
            activity.setCouponApplied(false);
            // After 300 ms the header is refreshed, and a full reload with the loading dialog
            // starts only when the home screen is active and the activity is not already loading;
            // the reserved slot flag is then cleared in every case.
            activity.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFreshActivity().refreshHeaderText(FreshFragment.this);
                    if (getFreshActivity().isHomeActive()) {
                        if (!getFreshActivity().isLoading) {
                            loadProducts(true, getFreshActivity().getLatLng());
                        }
                    }
                    getFreshActivity().setSlotReserved(false);
                }
            }, 300);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(isHidden()){
        } else{
        }
        // Both branches above are empty; the only effect of this method is setting resumed.
        resumed = true;
    }


    private FreshActivity getFreshActivity() {
        return activity;
    }

    @Subscribe
    public void onUpdateListEvent(UpdateMainList updateMainList) {
        // In UpdateMainList event is a boolean which signifies whether to update the category item list as well
        if (updateMainList.updateList) {
            // The pages the pager holds are the child fragments; FragmentStatePagerAdapter gives
            // them no tag, so each one held is refreshed.
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof FreshCategoryItemsFragment) {
                    ((FreshCategoryItemsFragment) f).refreshAdapter();
                }
            }
            // Exceptions from notifying the pager or the tab strip are printed and the event is
            // otherwise dropped.
            try {
                categoryAdapter.notifyDataSetChanged();
                tabStrip.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        // Registration is paired with unregistering in onStop, so bus events reach this fragment
        // only between onStart and onStop.
        bus.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onSwipe(SwipeCheckout swipeCheckout) {
        // Only flag 0 starts a reload. The quiet reload itself posts SwipeCheckout(1), which this
        // handler ignores, so a reload never triggers another reload.
        if(swipeCheckout.flag==0) {
            loadProducts(false, activity.getLatLng());
        }
    }

    /**
     * isPullToRefresh set to true means a full load: loading dialog, categories reset and tab
     * strip rebound to the pager at Data.tabIndex. Set to false, it is a quiet reload: no dialog,
     * only the categories are replaced, and SwipeCheckout(1) is posted on every exit path
     * (success, failure, offline or exception) so the sender learns the reload ended.
     */
    public void loadProducts(boolean isPullToRefresh, LatLng latLng) {
        try {
            progressVisible = isPullToRefresh;
            if (MyApplication.getInstance().isOnline()) {
                // A dialog exists only for a full load; the callbacks test for null before
                // dismissing it.
                ProgressDialog progressDialog = null;
                if (isPullToRefresh) {
                    progressDialog = DialogPopup.createLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));
                }
                final ProgressDialog progressDialogFinal = progressDialog;
                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                params.put("latitude", String.valueOf(latLng.latitude));
                params.put("longitude", String.valueOf(latLng.longitude));
                params.put("is_fatafat", "1");
                params.put("client_id", "" + Config.getClientId(activity));
                params.put("integrated", "1");
                params.put("super_category_id", String.valueOf(superCategory.getSuperCategoryId()));
                // is_ad is sent only when the super category carries a non-null, non-zero value;
                // for example, an ad value of 0 omits the key entirely.
                if (superCategory.getIsAd() == null || superCategory.getIsAd()==0) {
                } else {
                    params.put("is_ad", String.valueOf(superCategory.getIsAd()));
                }
                // The vendor id comes from the super category when it is set and non-zero;
                // otherwise, for example when it is null, the activity's selected vendor id is
                // sent.
                if (superCategory.getVendorId() == null || superCategory.getVendorId()==0) {
                    params.put("vendor_id", String.valueOf(activity.getSelectedVendorId()));
                } else {
                    params.put("vendor_id", String.valueOf(superCategory.getVendorId()));
                }

                // the access token is kept out of the log
                HashMap<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("access_token");
                Log.i(tag, "getAllProducts params=" + loggedParams.toString());

                // Default params are added after the log line, so the log shows only the keys set
                // above.
                new HomeUtil().putDefaultParams(params);

                RestClient.getFreshApiService().getAllProducts(params, new Callback<ProductsResponse>() {
                    @Override
                    public void success(ProductsResponse productsResponse, Response response) {
                        // The raw body bytes are parsed again as JSON so that flag and message can
                        // be read, alongside the Gson-mapped productsResponse used for the
                        // products themselves.
                        String responseString = new String(((TypedByteArray) response.getBody()).getBytes());
                        Log.i(tag, "getAllProducts response = " + responseString);
                        try {
                            if (progressDialogFinal != null) {
                                progressDialogFinal.dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!isPullToRefresh) {
                            // Posted before the response is parsed, so the quiet-reload signal is
                            // sent even if parsing below throws.
                            bus.post(new SwipeCheckout(1));
                        }
                        try {
                            JSONObject jObj = new JSONObject(responseString);
                            final String message = JSONParser.getServerMessage(jObj);
                            // handleApiErrors returns true when it has dealt with an error
                            // response; that branch falls to the empty state at the end.
                            if (!SplashNewActivity.handleApiErrors(getFreshActivity(), jObj)) {
                                noFreshsLayout.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                mainLayout.setVisibility(View.VISIBLE);
                                // A not-available flag hides the main layout, marks products
                                // unavailable and hands the server message to the home fragment to
                                // display.
                                if (jObj.getInt("flag") == ApiResponseFlags.FRESH_NOT_AVAILABLE.getOrdinal()) {
                                    mainLayout.setVisibility(View.GONE);
                                    getFreshActivity().setProductsAvailable(false);
                                    getFreshActivity().getFreshHomeFragment().showNotAvailable(message);
                                } else {
                                    // The response is stored on the activity first; every later
                                    // step reads it back through getProductsResponse(), not
                                    // through the local productsResponse.
                                    getFreshActivity().setProducts(productsResponse);
                                    getFreshActivity().refreshHeaderText(FreshFragment.this);
                                    getFreshActivity().setLocation(new LatLng(latLng.latitude, latLng.longitude));
                                    getFreshActivity().populateSortOptions(FreshFragment.this);

                                    // When the category list is null, tabs, stores and cart are
                                    // left untouched and only the sort options are applied. With
                                    // zero categories the empty state shows; with exactly one, the
                                    // tab strip and the lower shadow hide but the pager still
                                    // shows that single page.
                                    if (getFreshActivity().getProductsResponse() != null && getFreshActivity().getProductsResponse().getCategories()!=null) {
                                        tabStrip.setVisibility(View.VISIBLE);
                                        shadowAboveTab.setVisibility(View.VISIBLE);
                                        shadowBelowTab.setVisibility(View.VISIBLE);
                                        if(getFreshActivity().getProductsResponse().getCategories().size() == 0){
                                            noFreshsLayout.setVisibility(View.VISIBLE);
                                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                                            mainLayout.setVisibility(View.GONE);
                                            tabStrip.setVisibility(View.GONE);
                                            shadowAboveTab.setVisibility(View.GONE);
                                        }
                                        else if (getFreshActivity().getProductsResponse().getCategories().size() == 1) {
                                            tabStrip.setVisibility(View.GONE);
                                            shadowBelowTab.setVisibility(View.GONE);
                                            shadowAboveTab.setVisibility(View.VISIBLE);
                                        }

                                       // Only the first store with isSelected 1 is handled,
                                       // because of the break. If its vendor differs from the
                                       // activity's vendor and that vendor's cart holds items, the
                                       // user must confirm clearing the cart; otherwise the store
                                       // is adopted at once.
                                       if(getFreshActivity().getProductsResponse().getDeliveryStores()!=null)
                                       for(DeliveryStore deliveryStore :  getFreshActivity().getProductsResponse().getDeliveryStores()) {
                                           if(deliveryStore.getIsSelected()==1) {
                                               if (!deliveryStore.getVendorId().equals(getFreshActivity().getVendorId())) {
                                                   if (getFreshActivity().getAppCart().getVendorCart(getFreshActivity().getVendorId()).size() > 0) {
                                                       final DeliveryStore deliveryStoreNew = getFreshActivity().getDeliveryStore();
                                                       if(deliveryStoreNew!=null){
                                                           // Nothing is shown when the activity has no current
                                                           // delivery store. Confirming clears that store's
                                                           // vendor cart and runs a full reload; cancelling
                                                           // marks products as unavailable. Neither dialog can
                                                           // be cancelled from outside its buttons, going by
                                                           // the final false arguments.
                                                           DialogPopup.showTwoButtonAlert(activity, "",
                                                                   getString(R.string.marketplace_screen_alert_you_have_selected_cart_from_this_vendor_clear_cart, deliveryStoreNew.getVendorName()),
                                                                   getString(R.string.marketplace_screen_tv_clear_cart),
                                                                   getString(R.string.dialog_cancel),
                                                                   new View.OnClickListener() {
                                                                       @Override
                                                                       public void onClick(View v) {
                                                                           if(deliveryStoreNew!=null){
                                                                               getFreshActivity().getAppCart().getVendorCart(deliveryStoreNew.getVendorId()).clear();
                                                                               loadProducts(true, getFreshActivity().getLatLng());
                                                                           }
                                                                       }
                                                                   }, new View.OnClickListener() {
                                                                       @Override
                                                                       public void onClick(View v) {
                                                                           getFreshActivity().setProductsAvailable(false);
                                                                       }
                                                                   }, false, false);
                                                       }
                                                   } else {
                                                       getFreshActivity().setVendorAndStore(deliveryStore.getVendorId(), deliveryStore);
                                                   }
                                               } else {
                                                   getFreshActivity().setVendorAndStore(deliveryStore.getVendorId(), deliveryStore);
                                               }
                                               break;
                                           }
                                       }
                                        // The store name label keeps its old text when there is no
                                        // store or the store's vendor name is empty.
                                        DeliveryStore selectedDeliveryStore = getFreshActivity().getDeliveryStore();
                                        if(selectedDeliveryStore!=null
                                                && !TextUtils.isEmpty(selectedDeliveryStore.getVendorName())){
                                            storeNameView.setText(selectedDeliveryStore.getVendorName());
                                        }

                                        // The cart is refreshed after the store step because that
                                        // step may have switched the vendor or cleared its cart.
                                        getFreshActivity().refreshCartItems();
                                        getFreshActivity().getCartAmountAndCount();

                                        if(getFreshActivity().getProductsResponse().getDeliveryStores()!=null
                                                && getFreshActivity().getProductsResponse().getDeliveryStores().size()>1){
                                            editStoreIcon.setVisibility(View.VISIBLE);
                                        } else{
                                            editStoreIcon.setVisibility(View.GONE);
                                        }


                                        // A full load rebinds the strip to the pager and opens
                                        // Data.tabIndex, then resets it to 0 so a requested tab is
                                        // used only once. Example: with tabIndex 2 the third tab
                                        // opens, and the next full load starts at the first tab.
                                        if (isPullToRefresh) {
                                            categoryAdapter.setCategories(getFreshActivity().getProductsResponse().getCategories());
                                            tabStrip.setViewPager(viewPager);
                                            viewPager.setCurrentItem(Data.tabIndex);
                                            Data.tabIndex = 0;
                                            tabStrip.setBackgroundColor(activity.getResources().getColor(R.color.white_light_grey));
                                        } else {
                                            categoryAdapter.setCategories(getFreshActivity().getProductsResponse().getCategories());
                                        }

                                        tabStrip.notifyDataSetChanged();

                                        // pendingCartResume is consumed here, so a deferred cart
                                        // refresh runs once, after fresh products are in place.
                                        if(getFreshActivity().pendingCartResume) {
                                            getFreshActivity().pendingCartResume = false;
                                            getFreshActivity().refreshCart();
                                        }

                                        // equals(1) compares against a boxed Integer, so only a
                                        // show-dialog value of exactly 1 opens the no-deliveries
                                        // dialog; null or any other value skips it.
                                        if(productsResponse.getShowDialog()!=null
                                                && productsResponse.getShowDialog().equals(1)) {
                                            new FreshNoDeliveriesDialog(getFreshActivity(), new FreshNoDeliveriesDialog.Callback() {
                                                @Override
                                                public void onDismiss() {

                                                }
                                            }).show(message);
                                        }
                                        selectedStoreLayout.setVisibility(
                                                getFreshActivity().getProductsResponse().getDeliveryStores()!=null
                                                && getFreshActivity().getProductsResponse().getDeliveryStores().size()>1 ? View.VISIBLE : View.GONE);
                                    }

                                    // Sort settings from the response apply whenever the products
                                    // were set, including when the category list was null.
                                    getFreshActivity().applySortFromJson(FreshFragment.this, jObj);
                                }
                            } else {
                                // A response handled as an API error shows the empty state with
                                // pull-to-refresh.
                                noFreshsLayout.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                mainLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e(tag, "paytmAuthenticateRecharge error" + error.toString());
                        try {
                            // The loading dialog is closed before the connection-lost dialog
                            // appears, whose retry button reloads in the same mode.
                            if (progressDialogFinal != null) {
                                progressDialogFinal.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showErrorDialog(DialogErrorType.CONNECTION_LOST);
                        if(!isPullToRefresh) {
                            bus.post(new SwipeCheckout(1));
                        }
                    }
                });
            } else {
                if(!isPullToRefresh) {
                    bus.post(new SwipeCheckout(1));
                }
                // Offline means no request is sent at all; the no-network dialog offers retry in
                // the same mode.
                showErrorDialog(DialogErrorType.NO_NET);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!isPullToRefresh) {
                bus.post(new SwipeCheckout(1));
            }
        }

        // Runs as soon as the request is issued or the error is handled, not inside the callback,
        // so the pull-to-refresh spinner stops before any response arrives.
        swipeRefreshLayout.setRefreshing(false);
    }


    public SuperCategoriesData.SuperCategory getSuperCategory() {
        return superCategory;
    }

    /** The category of the tab the pager shows now; null before the products are loaded. */
    public com.mimevo.retrofit.model.Category getSelectedCategory() {
        ProductsResponse productsResponse = activity == null ? null : activity.getProductsResponse();
        if (viewPager == null || productsResponse == null || productsResponse.getCategories() == null) {
            return null;
        }
        // The index is valid only because the pager pages follow the order of the category list
        // given to categoryAdapter.setCategories. Example: with three categories and current item
        // 2 the third is returned; if a reload leaves two categories while the pager still sits at
        // 2, the result is null.
        int position = viewPager.getCurrentItem();
        return position >= 0 && position < productsResponse.getCategories().size()
                ? productsResponse.getCategories().get(position) : null;
    }
}
