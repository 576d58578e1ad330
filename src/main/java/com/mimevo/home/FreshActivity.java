/*
 * Hosts one delivery offering at a time. onCreate reads the client id saved as
 * last_opened_client_id, stores that offering's ordinal under sp_apptype, restores the saved
 * delivery address and puts the offering's first screen in the container. Screens are found by tag
 * and by back stack entry name; openHome sets both to the class name, and find, topFragment and
 * setTopBarForFragment rely on that to pick the screen in front and the top bar, cart bar and pay
 * bar it shows. The screens read and write the shared state through the getters and setters here.
 * Cart changes end in getCartAmountAndCount, which recounts the cart that matches the offering and
 * shows or hides the cart bar. A local broadcast and the Otto bus make the listings reload after
 * orders or carts change.
 */
package com.mimevo.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.mimevo.adapters.MealAdapter;
import com.mimevo.adapters.MenusCategoryItemsAdapter;
import com.mimevo.bus.UpdateMainList;
import com.mimevo.datastructure.AnywhereCategory;
import com.mimevo.datastructure.CheckoutSaveData;
import com.mimevo.datastructure.FilterCuisine;
import com.mimevo.datastructure.VendorDirectSearch;
import com.mimevo.dialogs.AnywhereSelectCategoryDialog;
import com.mimevo.fragments.AnywhereHomeFragment;
import com.mimevo.fragments.FreshCheckoutMergedFragment;
import com.mimevo.fragments.FreshFragment;
import com.mimevo.fragments.FreshHomeFragment;
import com.mimevo.fragments.FreshSearchFragment;
import com.mimevo.fragments.MealAddonItemsFragment;
import com.mimevo.fragments.MealFragment;
import com.mimevo.fragments.MenusFragment;
import com.mimevo.fragments.MenusSearchFragment;
import com.mimevo.fragments.MerchantInfoFragment;
import com.mimevo.fragments.RestaurantReviewsListFragment;
import com.mimevo.fragments.VendorMenuFragment;
import com.mimevo.feed.ui.fragments.FeedAddPostFragment;
import com.mimevo.retrofit.model.DeliveryStore;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.ProductsResponse;
import com.mimevo.retrofit.model.Slot;
import com.mimevo.retrofit.model.SortResponseModel;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.SuperCategoriesData;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.menus.Category;
import com.mimevo.retrofit.model.menus.FetchFeedbackResponse;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.mimevo.retrofit.model.menus.Subcategory;
import com.mimevo.retrofit.model.menus.VendorMenuResponse;
import com.squareup.otto.Bus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.PaytmBaseActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.KeyboardLayoutListener;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

/**
 * Host screen of the delivery offerings (grocery "Fresh", meals, restaurant menus, delivery and
 * the food feed). The offering comes from the client id the switcher opened it with
 * (last_opened_client_id); its first screen is put in the container and every further screen is
 * added on top by TransactionUtils. The activity keeps the state those screens share: location,
 * the products and menus loaded, the carts, the checkout reply, the chosen slot, coupon and
 * payment option, and the placed order.
 */
public class FreshActivity extends PaytmBaseActivity implements AnywhereSelectCategoryDialog.Callback {

    /** Called when a reply is for another city than the one the cart was filled in. */
    public interface CityChangeCallback {
        /**
         * Runs after the user accepted: the grocery cart is already emptied and the new city is
         * already saved as fresh_cart_city_id.
         */
        void onCityChangeConfirmed();

        /**
         * Runs when the user declines; the cart and the saved city are left unchanged.
         */
        void onCityChangeCancelled();
    }

    /** What is sent to a vendor's chat when the user orders through chat. */
    public static class OrderViaChatData {
        /**
         * Immutable: every field is final and set only by the constructor, and the getters return
         * the values as given.
         */
        private final String chatId;
        private final String address;
        private final String name;
        private final String message;
        private final int vendorId;

        public OrderViaChatData(String chatId, String address, String name, String message, int vendorId) {
            this.chatId = chatId;
            this.address = address;
            this.name = name;
            this.message = message;
            this.vendorId = vendorId;
        }

        public String getChatId() {
            return chatId;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getMessage() {
            return message;
        }

        public int getVendorId() {
            return vendorId;
        }
    }

    // views of the shared bars that the screens drive
    public Button buttonPlaceOrder;
    public TextView tvSlide, sliderText, tvItemTotalValue;
    public RelativeLayout relativeLayoutSlider, rlSliderContainer, rlAddToCart;
    public View viewAlpha;
    public AppBarLayout appBarLayout;
    /**
     * Starts at 0 and is only read and written by the screens, never inside this class.
     */
    public int appBarOffset = 0;

    // flags the screens read and set directly
    public boolean isLoading = false;
    public boolean pendingCartResume = false;
    /**
     * Set by the screens; the filter drawer's close listener in openFilterDrawer refreshes the
     * menus list once while it is true and then clears it.
     */
    public boolean firstLaunch = false;
    public boolean hasCallbackSet = false;
    public boolean isMenuAddonShown = false;
    public int cartCountOffset = 0;

    private DrawerLayout drawerLayout;
    private RelativeLayout rootLayout;
    private RelativeLayout checkoutBar;
    private TextView textViewCartItems, textViewCartTotal;
    private TopBar topBar;
    private MenusCartSelectedLayout menusCartSelectedLayout;
    /**
     * One instance for the activity's life; every screen opened from here goes through it into
     * rootLayout.
     */
    private final TransactionUtils transactionUtils = new TransactionUtils();
    private final com.mimevo.utils.PaySdkUtils paySdkUtils = new com.mimevo.utils.PaySdkUtils();
    /**
     * A private Otto bus exposed by getBus; registerFragment registers meal add-on screens on it,
     * and handleItemAdd and refreshCategoryByType post UpdateMainList to it.
     */
    private final Bus bus = new Bus();
    private KeyboardLayoutListener.KeyBoardStateHandler keyboardStateHandler;

    private String appKey;
    /**
     * latLng is the place the listings and the checkout work with; selectedLocation follows it
     * after a pick, and getSelectedLocation falls back to latLng while it is null.
     */
    private LatLng latLng, selectedLocation;
    /**
     * These start empty, so refreshAddressHeader shows the add-address prompt until an address is
     * picked or restored.
     */
    private String deliveryAddress = "", deliveryAddressType = "", deliveryNote = "";
    /**
     * 0 stands for an address with no saved id; setSubCategoryIndex also falls back to 0 when an
     * id cannot be read.
     */
    private int deliveryAddressId = 0;

    private SuperCategoriesData superCategoriesData;
    private ProductsResponse productsResponse;
    /**
     * Cleared through setProductsAvailable(false) and set again by every new listing; canAddToCart
     * returns it.
     */
    private boolean productsAvailable = true;
    private MenusResponse menusResponse;
    private VendorMenuResponse vendorMenuResponse;
    private MenusResponse.Vendor selectedVendor;
    private VendorDirectSearch vendorDirectSearch;
    private boolean deliveryAvailable = true;
    /**
     * The vendor whose grocery cart is in use: appCart keeps one cart per vendor id, and every
     * grocery cart method here reads and writes the cart of this id.
     */
    private Integer vendorId = 0;
    private DeliveryStore deliveryStore;

    private final FreshCart appCart = new FreshCart();
    private final MenusCart menusCart = new MenusCart();
    /**
     * -1 until updateCartSummary first runs; after that, the last count shown on the cart bar.
     */
    private int cartCount = -1;
    /**
     * addSubItem sets cartChanged each time an item changes; the other flags change only through
     * their setters.
     */
    private boolean cartChanged = false, refreshCart = false, couponApplied = false, slotReserved = false;

    private UserCheckoutResponse userCheckoutResponse;
    private PlaceOrderResponse placeOrderResponse;
    private Slot slot;
    private PromoCoupon promoCoupon;
    private PaymentOption paymentOption;
    /**
     * One object for the activity's life; setDeliveryNote and saveCheckoutData keep its special
     * instructions in step with deliveryNote.
     */
    private final CheckoutSaveData checkoutSaveData = new CheckoutSaveData();
    private OrderViaChatData orderViaChatData;
    private boolean filterApplied = false;

    private FetchFeedbackResponse.Review review;
    private MenusResponse.Category selectedCategory;
    private Integer selectedCategoryId;
    /**
     * cuisineFilters and primaryKeyValues are final lists that the screens fill in place; the
     * other filter lists are replaced whole by their setters.
     */
    private final ArrayList<FilterCuisine> cuisineFilters = new ArrayList<>();
    private ArrayList<FilterCuisine> selectedCuisines;
    private ArrayList<MenusResponse.KeyValuePair> quickFilterOptions = new ArrayList<>();
    private ArrayList<MenusResponse.KeyValuePair> priceFilters = new ArrayList<>();
    private final ArrayList<MenusResponse.KeyValuePair> primaryKeyValues = new ArrayList<>();
    private MenusResponse.KeyValuePair sortByFilter;
    /**
     * Filled once by populateSortOptions; applySortFromJson changes only which entry is selected.
     */
    private final ArrayList<SortResponseModel> sortOptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutContainer);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // Built before the listeners below are wired, because the search watcher and
        // refreshAddressHeader use its fields.
        topBar = new TopBar(this, drawerLayout);
        new product.clicklabs.jugnoo.home.MenuBar(this, drawerLayout); // the drawer the top bar's menu opens
        checkoutBar = (RelativeLayout) findViewById(R.id.relativeLayoutCheckoutBar);
        textViewCartItems = (TextView) findViewById(R.id.textViewCartItemsCount);
        textViewCartTotal = (TextView) findViewById(R.id.textViewCartTotal);
        buttonPlaceOrder = (Button) findViewById(R.id.buttonPlaceOrder);
        rlSliderContainer = (RelativeLayout) findViewById(R.id.rlSliderContainer);
        relativeLayoutSlider = (RelativeLayout) findViewById(R.id.relativeLayoutSlider);
        tvSlide = (TextView) findViewById(R.id.tvSlide);
        sliderText = (TextView) findViewById(R.id.sliderText);
        viewAlpha = findViewById(R.id.viewAlpha);
        rlAddToCart = (RelativeLayout) findViewById(R.id.rlAddToCart);
        tvItemTotalValue = (TextView) findViewById(R.id.tvItemTotalValue);
        // Wraps the strip of items chosen in the restaurant cart; handleItemAdd refreshes it after
        // each add.
        menusCartSelectedLayout = new MenusCartSelectedLayout(this, findViewById(R.id.rlMenusCartSelected));

        // The feed's home writes an ask or a review and shows the feed's notifications.
        findViewById(R.id.ivFeedPost).setOnClickListener(v -> transactionUtils.showFeedAddPost(this, rootLayout, null));
        findViewById(R.id.ivFeedNotifications).setOnClickListener(v -> transactionUtils.showFeedNotifications(this, rootLayout));
        // A tap anywhere on the cart bar goes through openCart, so meals with add-ons show those
        // before checkout.
        checkoutBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart();
            }
        });
        // What is typed in the top bar goes to the search screen in front.
        topBar.searchEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Typing while no search screen is in front changes nothing.
                Fragment front = topFragment();
                if (front instanceof com.mimevo.fragments.TabbedSearchFragment) {
                    ((com.mimevo.fragments.TabbedSearchFragment) front).onSearchTextChanged(s.toString());
                } else if (front instanceof MenusSearchFragment) {
                    ((MenusSearchFragment) front).onSearchQueryChanged(s.toString());
                } else if (front instanceof FreshSearchFragment) {
                    ((FreshSearchFragment) front).onSearchTextChanged(s.toString());
                }
            }
        });

        // Without extras, the last known location in Data is used; restoreDeliveryAddress may then
        // replace it with the saved delivery place, so a saved address wins over the intent's
        // location.
        double latitude = getIntent().getDoubleExtra("latitude", Data.latitude);
        double longitude = getIntent().getDoubleExtra("longitude", Data.longitude);
        latLng = new LatLng(latitude, longitude);
        selectedLocation = latLng;
        restoreDeliveryAddress();

        // Without a saved client id the grocery offering's id is used; its ordinal is stored under
        // sp_apptype before openHome picks the first screen.
        appKey = Prefs.with(this).getString("last_opened_client_id", Config.getFreshClientId());
        Prefs.with(this).save("sp_apptype", productTypeOf(appKey).getOrdinal());
        // Every visit starts with cash chosen; the checkout screens change it through
        // setPaymentOption.
        paymentOption = PaymentOption.CASH;
        // Hidden until the cart is counted; updateCartSummary shows it again once there are items
        // on a screen that adds to the cart.
        updateCheckoutBar(View.GONE);

        // After a recreation the fragment manager brings the screens back itself; adding the home
        // again would stack a second copy.
        if (savedInstanceState == null) {
            openHome();
        }
        // Registered last and unregistered in onDestroy; each broadcast with this action reloads
        // the home lists through refreshHome.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(cartReceiver,
                new android.content.IntentFilter("fatafat-cart-broadcast"));
    }

    /** An order cancelled or delivered elsewhere (its status screen, a push) changes what the home lists: it is fetched again. */
    private final android.content.BroadcastReceiver cartReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            refreshHome();
        }
    };

    /** Fetches again what the home lists (the user's orders on their way come with it). */
    private void refreshHome() {
        // Restaurant offerings reload the menus list; otherwise an open meals screen reloads its
        // meals for latLng, and anything else reloads the grocery home without a loader (0).
        if (isMenusMode()) {
            refreshMenuList();
        } else if (find(MealFragment.class) != null) {
            find(MealFragment.class).loadMeals(latLng);
        } else {
            loadCategoryItems(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no broadcast reaches the activity while it is
        // being torn down.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(cartReceiver);
        super.onDestroy();
    }

    /** The offering of a client id (the menus checkout and cart clients are menus); unknown ids are the grocery offering. */
    public static ProductType productTypeOf(String clientId) {
        // equals is called on clientId, so a null id throws; all three menus client ids map to
        // MENUS.
        if (clientId.equals(Config.getMenusClientId()) || clientId.equals(Config.getMenusCheckoutClientId())
                || clientId.equals(Config.getMenusCartClientId())) {
            return ProductType.MENUS;
        } else if (clientId.equals(Config.getDeliveryCustomerClientId())) {
            return ProductType.DELIVERY_CUSTOMER;
        } else if (clientId.equals(Config.getMealsClientId())) {
            return ProductType.MEALS;
        } else if (clientId.equals(Config.getFeedClientId())) {
            return ProductType.FEED;
        } else if (clientId.equals(Config.getProsClientId())) {
            return ProductType.PROS;
        }
        // Any id not matched above falls through to FRESH; for example, an unknown id makes
        // openHome show the grocery home.
        return ProductType.FRESH;
    }

    /** Puts the first screen of the offering in the container. */
    private void openHome() {
        Fragment home;
        // Delivery-customer shares the restaurant home with menus; any ordinal not listed, FRESH
        // included, gets the grocery home.
        int appType = getAppType();
        if (appType == ProductType.MENUS.getOrdinal() || appType == ProductType.DELIVERY_CUSTOMER.getOrdinal()) {
            home = new MenusFragment();
        } else if (appType == ProductType.FEED.getOrdinal()) {
            home = new AnywhereHomeFragment();
        } else if (appType == ProductType.MEALS.getOrdinal()) {
            home = new MealFragment();
        } else if (appType == ProductType.PROS.getOrdinal()) {
            // no pros catalogue screen: the pros client opens the services of every catalogue
            home = com.mimevo.pros.ui.fragments.ProsProductsFragment.newInstance(null);
        } else {
            home = new FreshHomeFragment();
        }
        // The tag and the back stack entry name are both the class name: find looks screens up by
        // tag and topFragment by entry name, so the two must match. commitAllowingStateLoss lets
        // this run even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(rootLayout.getId(), home, home.getClass().getName())
                .addToBackStack(home.getClass().getName())
                .commitAllowingStateLoss();
    }

    // ---- bars and top bar

    public TopBar getTopBar() {
        return topBar;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public View getCheckoutBar() {
        return checkoutBar;
    }

    public MenusCartSelectedLayout getMenusCartSelectedLayout() {
        return menusCartSelectedLayout;
    }

    public TransactionUtils getTransactionUtils() {
        return transactionUtils;
    }

    public Bus getBus() {
        return bus;
    }

    public com.mimevo.utils.PaySdkUtils getPaySdkUtils() {
        return paySdkUtils;
    }

    /** Shows the top bar title the screen in front needs. */
    public void setTopBarForFragment(Fragment fragment) {
        // The homes show where the order goes in the top bar's address box, which picks the place.
        boolean home = fragment instanceof FreshHomeFragment || fragment instanceof MenusFragment
                || fragment instanceof MealFragment || fragment instanceof AnywhereHomeFragment;
        // The address picker types in the top bar's address field in place of the title.
        topBar.title.setVisibility(home || fragment instanceof com.mimevo.fragments.DeliveryAddressesFragment ? View.GONE : View.VISIBLE);
        // Only the homes show the address box; every other screen shows the title or, in the
        // address picker, neither.
        topBar.getDeliveryAddressLayout().setVisibility(home ? View.VISIBLE : View.GONE);
        topBar.filterLayout.setVisibility(fragment instanceof MenusFragment ? View.VISIBLE : View.GONE);
        // A home shows the menu with the drawer free; the other screens, and the Menus list of a chosen category, show back with the drawer shut.
        boolean back = !home || fragment instanceof MenusFragment && ((MenusFragment) fragment).shouldShowBackButton();
        // && binds tighter than ||, so back is true for any screen that is not a home, or for the
        // menus home when it asks for back; for example, MealFragment gives false and a checkout
        // gives true.
        topBar.backIcon.setVisibility(back ? View.VISIBLE : View.GONE);
        topBar.menuIcon.setVisibility(back ? View.GONE : View.VISIBLE);
        // Only the start drawer (the menu) is locked; the filter drawer at the END side is not
        // touched here.
        drawerLayout.setDrawerLockMode(back ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, android.view.Gravity.START);
        topBar.getSearchCart().setVisibility(View.VISIBLE); // the Menus search hides it (TabbedSearchFragment.enterSearchMode)
        // The search box belongs to the search screens (openSearch slides it in); any other screen in front slides it out.
        if (fragment instanceof com.mimevo.fragments.TabbedSearchFragment || fragment instanceof MenusSearchFragment
                || fragment instanceof FreshSearchFragment) {
            topBar.searchContainer.setVisibility(View.VISIBLE);
        } else if (topBar.searchContainer.getVisibility() == View.VISIBLE) {
            // The bar is slid out only while it still shows, so screens without a search do not
            // replay the animation.
            topBar.animateSearchBar(false);
        }
        // The feed's post and notification buttons appear only on the delivery-anywhere home.
        findViewById(R.id.ivFeedPost).setVisibility(fragment instanceof AnywhereHomeFragment ? View.VISIBLE : View.GONE);
        findViewById(R.id.ivFeedNotifications).setVisibility(fragment instanceof AnywhereHomeFragment ? View.VISIBLE : View.GONE);
        // The header is refreshed on every screen change, so an address picked on another screen
        // shows when a home returns.
        refreshAddressHeader();
        if (fragment instanceof FreshCheckoutMergedFragment) {
            topBar.title.setText(R.string.checkout_screen_tv_checkout);
            // The cart bar is hidden on checkout; the slider or the place-order button below takes
            // its place.
            updateCheckoutBar(View.GONE);
            // the order is placed with the swipe slider in slider mode 1, else with the place-order button
            boolean slider = Data.userData.getSliderMode() == 1;
            rlSliderContainer.setVisibility(slider ? View.VISIBLE : View.GONE);
            buttonPlaceOrder.setVisibility(slider ? View.GONE : View.VISIBLE);
        } else if (fragment instanceof FreshHomeFragment || fragment instanceof MenusFragment || fragment instanceof MealFragment) {
            // These three homes show the app name and no pay bar; the anywhere home below keeps
            // the place-order button.
            topBar.title.setText(getString(R.string.app_name));
            rlSliderContainer.setVisibility(View.GONE);
            buttonPlaceOrder.setVisibility(View.GONE);
        } else if (fragment instanceof RestaurantReviewsListFragment) {
            // Only the title changes here; the pay bar keeps whatever the previous screen left.
            topBar.title.setText(R.string.restaurant_reviews_screen_tv_reviews);
        } else if (fragment instanceof AnywhereHomeFragment) {
            topBar.title.setText(getString(R.string.app_name));
            rlSliderContainer.setVisibility(View.GONE);
            buttonPlaceOrder.setVisibility(View.VISIBLE);
        } else if (fragment instanceof com.mimevo.pros.ui.fragments.ProsCheckoutFragment) {
            // The pros checkout places its job through the place-order bar.
            rlSliderContainer.setVisibility(View.GONE);
            buttonPlaceOrder.setVisibility(View.VISIBLE);
        } else {
            // Every other screen hides both ways of placing an order.
            rlSliderContainer.setVisibility(View.GONE);
            buttonPlaceOrder.setVisibility(View.GONE);
        }
    }

    public void setTopBarTitle(String title) {
        // Stays until the next setTopBarForFragment or refreshHeaderText call sets another title.
        topBar.title.setText(title);
    }

    /** The header is the top bar's title (refreshHeaderText sets it); the bar itself with its actions stays. */
    public void setHeaderVisible(boolean visible) {
        topBar.title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the cart bar; it is shown only while the cart has items. */
    public void updateCheckoutBar(int visibility) {
        // Both carts must be empty to turn VISIBLE into GONE; for example, VISIBLE with 0 grocery
        // units and 0 restaurant units becomes GONE, while GONE is always applied as asked.
        if (visibility == View.VISIBLE && getCartSummary().second == 0 && getMenusCartSummary().second == 0) {
            visibility = View.GONE;
        }
        checkoutBar.setVisibility(visibility);
    }

    public void setCartBarVisible(boolean visible) {
        updateCheckoutBar(visible ? View.VISIBLE : View.GONE);
    }

    /** The cover over the pay bar stops taps while the order cannot be placed (below the minimum). */
    public void setOverlayEnabled(boolean enabled) {
        // The "Disabled" tag marks the cover while orders are blocked; enabling clears the tag and
        // makes the cover fully transparent, and disabling makes it opaque.
        viewAlpha.setTag(enabled ? null : "Disabled");
        viewAlpha.setAlpha(enabled ? 0 : 1);
        // Both the button and the slide text are switched, since either one may be the way to
        // place the order (see setTopBarForFragment).
        buttonPlaceOrder.setEnabled(enabled);
        tvSlide.setEnabled(enabled);
    }

    public void closeMenuBar() {
        // closeDrawers shuts every drawer, the filter drawer as well as the menu.
        drawerLayout.closeDrawers();
    }

    public void closeMenuAndHideCart() {
        closeMenuBar();
        updateCheckoutBar(View.GONE);
    }

    public void updateFabMargins() {
        View fab = findViewById(R.id.relativeLayoutCheckoutBar);
        // Only asks for a new layout pass of the cart bar; the margins come from whatever its
        // layout params hold.
        fab.requestLayout();
    }

    public void setKeyboardStateHandler(KeyboardLayoutListener.KeyBoardStateHandler handler) {
        // Only stored here; clearKeyboardStateHandler drops it again.
        this.keyboardStateHandler = handler;
    }

    public void clearKeyboardStateHandler() {
        this.keyboardStateHandler = null;
    }

    public boolean isSearchOpen() {
        // Tells whether the search row is on screen, unlike isSearchVisible, which depends only on
        // the offering being MENUS.
        return topBar.searchLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isSearchVisible() {
        return getAppType() == ProductType.MENUS.getOrdinal();
    }

    public void clearSearchFocus() {
        topBar.searchEditText.clearFocus();
    }

    // ---- navigation

    public Fragment getCurrentFragment() {
        // null while the container holds no fragment; otherwise the screen named by the newest
        // back stack entry.
        return getSupportFragmentManager().findFragmentById(rootLayout.getId()) == null ? null
                : topFragment();
    }

    private Fragment topFragment() {
        // The newest back stack entry's name is used as a tag; with an empty back stack, the
        // fragment in the container is returned instead.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            return getSupportFragmentManager().findFragmentByTag(
                    getSupportFragmentManager().getBackStackEntryAt(count - 1).getName());
        }
        return getSupportFragmentManager().findFragmentById(rootLayout.getId());
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T find(Class<T> c) {
        // Unchecked cast that relies on each screen being tagged with its class name, as openHome
        // does; null when no screen with that tag has been added.
        return (T) getSupportFragmentManager().findFragmentByTag(c.getName());
    }

    public FreshHomeFragment getFreshHomeFragment() {
        return find(FreshHomeFragment.class);
    }

    public FreshFragment getFreshFragment() {
        return find(FreshFragment.class);
    }

    public FreshSearchFragment getFreshSearchFragment() {
        return find(FreshSearchFragment.class);
    }

    public MenusFragment getMenusFragment() {
        return find(MenusFragment.class);
    }

    public VendorMenuFragment getVendorMenuFragment() {
        return find(VendorMenuFragment.class);
    }

    public MerchantInfoFragment findMerchantInfoFragment() {
        return find(MerchantInfoFragment.class);
    }

    public RestaurantReviewsListFragment findRestaurantReviewsFragment() {
        return find(RestaurantReviewsListFragment.class);
    }

    public AnywhereHomeFragment findAnywhereHomeFragment() {
        return find(AnywhereHomeFragment.class);
    }

    public FeedAddPostFragment getFeedPostFragment() {
        return find(FeedAddPostFragment.class);
    }

    public boolean isHomeActive() {
        // The home added by openHome is the first entry, so one entry, or none, means the home is
        // in front.
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    /** Goes one screen back; with nothing on top of the home screen the activity closes. */
    public void handleBack(boolean allowFinish) {
        // With one entry left the home is not popped, which would leave the container empty; the
        // activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // Popped immediately, so topFragment below already sees the new top screen.
            getSupportFragmentManager().popBackStackImmediate();
            Fragment top = topFragment();
            if (top != null) {
                setTopBarForFragment(top);
            }
            // The recount comes after the pop, so the cart bar matches the screen now in front
            // (addsToCart depends on it).
            getCartAmountAndCount();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack(true);
    }

    /** Opens the cart's checkout, or the meals add-ons first when the meals offering has them. */
    private void openCart() {
        // Meals whose listing has more than one category go through the add-ons screen first; one
        // category, or none, goes straight to checkout.
        if (getAppType() == ProductType.MEALS.getOrdinal() && hasSubCategories()) {
            transactionUtils.showMealAddonItems(this, rootLayout);
        } else {
            transactionUtils.showFreshCheckoutMerged(this, rootLayout);
        }
    }

    /** Opens checkout; after a pending UPI payment the placed order is shown again there. */
    public void proceedToCheckout(int type, boolean fromPayment) {
        if (fromPayment) {
            // The order placed before leaving for the UPI app is read back from Data for this
            // offering.
            placeOrderResponse = Data.getPlaceOrderResponse(getAppType());
        }
        transactionUtils.showFreshCheckoutMerged(this, rootLayout);
    }

    public int getCurrentSlot() {
        // 0 stands for no slot chosen.
        return slot == null ? 0 : slot.getDeliverySlotId();
    }

    /** (Re)loads the grocery home's super categories; the home calls it when created, resumed or shown again. */
    public void loadCategoryItems(int showLoading) {
        // Does nothing while the grocery home is not on the stack; showLoading 1 asks it to show a
        // loader, and any other value loads quietly.
        if (getFreshHomeFragment() != null) {
            getFreshHomeFragment().fetchSuperCategories(showLoading == 1);
        }
    }

    public void openCategoryItems(Integer categoryPosition, Integer subCategoryPosition, Integer itemPosition) {
        if (getVendorMenuFragment() != null) {
            getVendorMenuFragment().openCategory(categoryPosition, subCategoryPosition, itemPosition);
        }
    }

    public void openAddReview(boolean editReview, float rating) {
        // A new review starts without the stored one; editing keeps it for the add-review screen.
        if (!editReview) {
            review = null;
        }
        // The rating is rounded to whole stars (3.5 gives 4, 3.4 gives 3); with no restaurant
        // chosen, the id passed is 0.
        transactionUtils.showRestaurantAddReview(this, rootLayout, Math.round(rating), (float) (selectedVendor == null ? 0 : selectedVendor.getRestaurantId()));
    }

    public void selectClient(String clientId) {
        MyApplication.getInstance().getAppSwitcher().switchAppInternal(this, clientId, latLng, false);
    }

    /** Opens a restaurant's menu: the menu is fetched by the menu screen from the vendor id. */
    public void fetchRestaurantMenu(int restaurantId, boolean fromCart, String category, String subCategory, int itemId,
                                    Object extra, VendorDirectSearch directSearch) {
        // Stored first, so the menu screen can read it through getVendorDirectSearch.
        vendorDirectSearch = directSearch;
        // The restaurant is looked up in the loaded list; when it is not there, selectedVendor
        // stays as it was.
        if (menusResponse != null && menusResponse.getVendorsTypeZero() != null) {
            for (MenusResponse.Vendor vendor : menusResponse.getVendorsTypeZero()) {
                if (vendor.getRestaurantId() == restaurantId) {
                    selectedVendor = vendor;
                    break;
                }
            }
        }
        Bundle bundle = new Bundle();
        // The menu screen receives only restaurant_id in its arguments.
        bundle.putInt("restaurant_id", restaurantId);
        transactionUtils.showVendorMenu(this, rootLayout, bundle);
    }

    /** The client whose order feedback is on screen; FeedbackFragment sends the feedback under it. */
    private String feedbackClientId;

    /** Shows the pending order feedback of the given client (unknown ids: the grocery offering's). */
    public void showFeedbackDialog(String clientId) {
        // Stored before the screen opens, so getFeedbackClientId answers for it.
        feedbackClientId = clientId;
        // The ids are checked in this order; because equals is called on clientId a null id
        // throws, and any unmatched id gets the grocery data.
        LoginResponse.FeedbackData feedbackData = clientId.equals(Config.getMenusClientId()) ? Data.getMenus()
                : clientId.equals(Config.getMealsClientId()) ? Data.getMeals()
                : clientId.equals(Config.getMenusCheckoutClientId()) ? Data.getMenusCheckout()
                : clientId.equals(Config.getMenusCartClientId()) ? Data.getMenusCart()
                : clientId.equals(Config.getDeliveryCustomerClientId()) ? Data.getDeliveryCustomer()
                : clientId.equals(Config.getFeedClientId()) ? Data.getFeed() : Data.getFreshData();
        transactionUtils.showFeedback(this, rootLayout, "", feedbackData, false);
    }

    public String getFeedbackClientId() {
        return feedbackClientId;
    }

    public void handleDeepLink() {
        // Only positive indexes are reset to -1, which marks the deep link as handled; 0 and
        // negatives are left as they are.
        if (Data.deepLinkIndex > 0) {
            Data.deepLinkIndex = -1;
        }
    }

    public void showDeleteCartDialog() {
        DialogPopup.showTwoButtonAlert(this, "", getString(R.string.marketplace_screen_alert_discard_all_items_in_cart),
                getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cart is emptied first, then the screen goes one step back;
                        // handleBack finishes the activity if the home was in front.
                        emptyCart();
                        handleBack(false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, false, false);
    }

    /** After an order: the carts and the checkout state are cleared and the home screen shown. */
    public void resetSession() {
        // Both carts are cleared: the grocery cart of the current vendor and every restaurant
        // cart.
        emptyCart();
        clearMenusCart(getAppType());
        userCheckoutResponse = null;
        placeOrderResponse = null;
        slot = null;
        // Pops back to the first entry without removing it (flag 0); this needs at least one back
        // stack entry, since getBackStackEntryAt(0) throws on an empty stack.
        getSupportFragmentManager().popBackStackImmediate(getSupportFragmentManager().getBackStackEntryAt(0).getName(), 0);
        updateCheckoutBar(View.GONE);
        // The home lists are fetched again after the order.
        refreshHome();
    }

    /** Asks before mixing carts of two cities; returns false when no question was needed. */
    public boolean confirmCityChange(final Integer cityId, final CityChangeCallback callback) {
        // -1 means no city is recorded for the cart.
        int cartCity = Prefs.with(this).getInt("fresh_cart_city_id", -1);
        // No question is asked when the reply has no city, no city is recorded, the city is the
        // same (cityId is unboxed only after the null check) or the cart is empty, and the new
        // city is then recorded. For example, cart city 5, reply city 7 and 2 units shows the
        // dialog and returns true.
        if (cityId == null || cartCity == -1 || cartCity == cityId || getCartSummary().second == 0) {
            Prefs.with(this).save("fresh_cart_city_id", cityId == null ? -1 : cityId);
            return false;
        }
        DialogPopup.showTwoButtonAlert(this, "", getString(R.string.marketplace_screen_alert_city_changed_clear_cart),
                getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyCart();
                        // The new city is saved only on acceptance; cancel keeps the old one.
                        Prefs.with(FreshActivity.this).save("fresh_cart_city_id", cityId);
                        callback.onCityChangeConfirmed();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onCityChangeCancelled();
                    }
                }, false, false);
        // true means the answer comes later, through the callback.
        return true;
    }

    // ---- location and address

    public LatLng getLatLng() {
        return latLng;
    }

    public LatLng getLocation() {
        // Same value as getLatLng.
        return latLng;
    }

    public void setLocation(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getSelectedLocation() {
        // Falls back to latLng while no place has been picked.
        return selectedLocation == null ? latLng : selectedLocation;
    }

    /** The delivery address picked in the address picker, with its location and type (home, work, a saved name or empty). */
    public void setDeliveryAddress(String address, LatLng latLng, String type) {
        deliveryAddress = address;
        // The checkout delivers to the picked place (it reads getLatLng) and the homes list what serves it.
        this.latLng = latLng;
        selectedLocation = latLng;
        deliveryAddressType = type;
        // Saved after the fields change, because it writes deliveryAddressType, deliveryAddress
        // and getSelectedLocation; the header refresh comes last.
        saveCurrentDeliveryAddress();
        refreshAddressHeader();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getOrderPrefix() {
        // Delivery-customer and menus get different prefixes though they share a home; FEED, PROS
        // and FRESH all get "F ".
        int appType = getAppType();
        if (appType == ProductType.MENUS.getOrdinal()) {
            return "Menus ";
        } else if (appType == ProductType.MEALS.getOrdinal()) {
            return "Meals ";
        } else if (appType == ProductType.DELIVERY_CUSTOMER.getOrdinal()) {
            return "Delivery ";
        }
        return "F ";
    }

    /** The delivery address text, its type (home, work or a name) and its saved id (0 when new). */
    public String getSearchQuery() {
        return deliveryAddress;
    }

    public String getFeedSortText() {
        return deliveryAddressType;
    }

    public int getSubCategoryIndex() {
        return deliveryAddressId;
    }

    public void setSubCategoryIndex(String serverId) {
        try {
            // Unreadable ids, null included, give 0, as for a new address; for example, "12" gives
            // 12 and "abc" gives 0.
            deliveryAddressId = Integer.parseInt(serverId);
        } catch (Exception e) {
            deliveryAddressId = 0;
        }
    }

    public void setSortOrder(int sortOrder) {
        // Stored in preferences only; nothing in this class reads it back.
        Prefs.with(this).save("fresh_address_sort_order", sortOrder);
    }

    /** Takes the checkout's last used address when no address is set yet. */
    public boolean refreshDeliveryAddress(boolean fromCheckout, boolean force) {
        // The checkout's address is taken only when the reply has a non-empty last address, and
        // only when force is set or no address is set yet.
        if (userCheckoutResponse != null && userCheckoutResponse.getCheckoutData() != null
                && (force || TextUtils.isEmpty(deliveryAddress))
                && !TextUtils.isEmpty(userCheckoutResponse.getCheckoutData().getLastAddress())) {
            deliveryAddress = userCheckoutResponse.getCheckoutData().getLastAddress();
            // A missing last address id keeps the previous id.
            if (userCheckoutResponse.getCheckoutData().getLastAddressId() != null) {
                deliveryAddressId = userCheckoutResponse.getCheckoutData().getLastAddressId();
            }
            // true: the address came from the checkout reply.
            return true;
        }
        // Otherwise true only when an address was already set.
        return !TextUtils.isEmpty(deliveryAddress);
    }

    /** Keeps the delivery address with its place and type, read back when the host opens again. */
    public void saveCurrentDeliveryAddress() {
        // The type is written as the first field and read back by restoreDeliveryAddress through
        // getName, and the address through getAddress; the third field is empty. Both methods must
        // keep this pairing.
        Prefs.with(this).save("fresh_delivery_address", new com.google.gson.Gson().toJson(
                new product.clicklabs.jugnoo.datastructure.SearchResult(deliveryAddressType, deliveryAddress, "",
                        getSelectedLocation().latitude, getSelectedLocation().longitude)));
    }

    private void restoreDeliveryAddress() {
        String saved = Prefs.with(this).getString("fresh_delivery_address", "");
        // An empty preference means nothing was saved, and the intent's location stays.
        if (!TextUtils.isEmpty(saved)) {
            product.clicklabs.jugnoo.datastructure.SearchResult place = new com.google.gson.Gson().fromJson(saved,
                    product.clicklabs.jugnoo.datastructure.SearchResult.class);
            deliveryAddress = place.getAddress();
            deliveryAddressType = place.getName();
            // The saved place replaces the location read from the intent.
            latLng = place.getLatLng();
            selectedLocation = latLng;
        }
    }

    /** The top bar's address box shows where the order goes, or asks for a place. */
    public void refreshAddressHeader() {
        // The first line is always the deliver-to label; the second is the address, or the
        // add-address prompt while it is empty.
        topBar.getAddressLayoutTitle().setText(R.string.fresh_screen_tv_deliver_to);
        topBar.getDeliveryAddressLocation().setText(TextUtils.isEmpty(deliveryAddress)
                ? getString(R.string.checkout_screen_tv_add_address) : deliveryAddress);
    }

    public String getSearchQuery2() {
        // The note kept by setDeliveryNote; empty when there is none.
        return deliveryNote;
    }

    public void setDeliveryNote(String deliveryNote) {
        // null is stored as empty, and the same text is written to checkoutSaveData, so both hold
        // one value.
        this.deliveryNote = deliveryNote == null ? "" : deliveryNote;
        checkoutSaveData.setSpecialInstructions(this.deliveryNote);
    }

    public CheckoutSaveData getCheckoutSaveData() {
        return checkoutSaveData;
    }

    public void saveCheckoutData(boolean clear) {
        // false leaves the saved note as it is.
        if (clear) {
            checkoutSaveData.setSpecialInstructions("");
            deliveryNote = "";
        }
    }

    // ---- grocery and meals products and cart

    public SuperCategoriesData getSuperCategoriesData() {
        return superCategoriesData;
    }

    public void setCategoriesData(SuperCategoriesData superCategoriesData) {
        this.superCategoriesData = superCategoriesData;
        // superCategoriesData must not be null; vendorId changes only when the reply names a
        // vendor, otherwise the previous vendor's cart stays in use.
        if (superCategoriesData.getDeliveryInfo() != null && superCategoriesData.getDeliveryInfo().getVendorId() != null) {
            vendorId = superCategoriesData.getDeliveryInfo().getVendorId();
        }
    }

    public ProductsResponse getProductsResponse() {
        return productsResponse;
    }

    /** Takes a product listing; quantities already in the cart are carried onto its items. */
    public void setProducts(ProductsResponse productsResponse) {
        this.productsResponse = productsResponse;
        // A new listing allows adding again, and cart quantities are copied onto it right away.
        productsAvailable = true;
        refreshCartItems();
    }

    public void setProductsAvailable(boolean productsAvailable) {
        this.productsAvailable = productsAvailable;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public int getSelectedVendorId() {
        // A null vendorId counts as vendor 0.
        return vendorId == null ? 0 : vendorId;
    }

    public DeliveryStore getDeliveryStore() {
        return deliveryStore;
    }

    public void setVendorAndStore(Integer vendorId, DeliveryStore deliveryStore) {
        this.vendorId = vendorId;
        this.deliveryStore = deliveryStore;
        // Before the categories load there is nothing to copy the store into.
        if (superCategoriesData != null) {
            superCategoriesData.copyDeliveryStore(deliveryStore);
        }
    }

    public FreshCart getAppCart() {
        return appCart;
    }

    public boolean hasSubCategories() {
        // Only more than one category counts; one category, or none, gives false.
        return productsResponse != null && productsResponse.getCategories() != null && productsResponse.getCategories().size() > 1;
    }

    /** Copies cart quantities onto the items of the current listing. */
    public void refreshCartItems() {
        // Nothing to do before a listing is loaded.
        if (productsResponse == null || productsResponse.getCategories() == null) {
            return;
        }
        for (com.mimevo.retrofit.model.Category category : productsResponse.getCategories()) {
            if (category.getSubItems() == null) {
                continue;
            }
            for (SubItem subItem : category.getSubItems()) {
                // Looked up in the current vendor's cart by sub item id.
                SubItem inCart = appCart.getVendorCart(vendorId).get(subItem.getSubItemId());
                // Items not in the cart are reset to 0; for example, with sub item 42 held at 3,
                // the listed item 42 shows 3 and all others show 0.
                subItem.setSubItemQuantitySelected(inCart == null ? 0 : inCart.getSubItemQuantitySelected());
                if (inCart != null) {
                    // The cart entry is replaced by the listed item, so later changes on the list
                    // and in the cart act on one object.
                    appCart.getVendorCart(vendorId).put(subItem.getSubItemId(), subItem);
                }
            }
        }
    }

    public void refreshCart() {
        // Quantities first, then the cart bar count.
        refreshCartItems();
        getCartAmountAndCount();
    }

    public void addSubItem(SubItem subItem) {
        appCart.updateItem(vendorId, subItem);
        cartChanged = true;
    }

    public boolean canAddToCart() {
        return productsAvailable;
    }

    public boolean canDecrementItem(int position, SubItem subItem) {
        // An item at quantity 0 cannot be decremented.
        return subItem.getSubItemQuantitySelected() > 0;
    }

    public ArrayList<SubItem> getCartItems() {
        // A new list over the current vendor's cart entries in the cart's own order; the items are
        // the cart's objects.
        return new ArrayList<>(appCart.getVendorCart(vendorId).values());
    }

    public ArrayList<SubItem> getReversedCartItems() {
        ArrayList<SubItem> items = getCartItems();
        // Only the copy is reversed; the cart's own order is unchanged.
        Collections.reverse(items);
        return items;
    }

    public void setCartItems(ArrayList<SubItem> subItems) {
        // Replaces the current vendor's cart; items pass through updateItem as in addSubItem, but
        // cartChanged is not set.
        appCart.getVendorCart(vendorId).clear();
        for (SubItem subItem : subItems) {
            appCart.updateItem(vendorId, subItem);
        }
    }

    public void emptyCart() {
        // Quantities are zeroed before the clear because the listed items may be the same objects
        // (see refreshCartItems), so the list shows 0 as well.
        for (SubItem subItem : appCart.getVendorCart(vendorId).values()) {
            subItem.setSubItemQuantitySelected(0);
        }
        appCart.getVendorCart(vendorId).clear();
        // Recounts and updates the cart bar for the offering in front.
        getCartAmountAndCount();
    }

    /** Total price and units of the grocery or meals cart. */
    public Pair<Double, Integer> getCartSummary() {
        // Both values come from appCart for the current vendorId.
        return new Pair<>(appCart.getCartValue(vendorId), appCart.getCartCount(vendorId));
    }

    public Pair<Double, Integer> updateCartTotals() {
        Pair<Double, Integer> pair = getCartSummary();
        // Uses the grocery cart even in restaurant offerings, unlike getCartAmountAndCount.
        updateCartSummary(pair.first, pair.second);
        return pair;
    }

    public Pair<Double, Integer> updateCartTotalsWithItem(SubItem subItem) {
        // The item is filed in the cart before the totals are counted.
        addSubItem(subItem);
        return updateCartTotals();
    }

    /** Recounts the cart and shows the count and total on the cart bar. */
    public Pair<Double, Integer> getCartAmountAndCount() {
        // Restaurant offerings count the restaurant cart, and the others count the grocery cart of
        // the current vendor.
        Pair<Double, Integer> pair = isMenusMode() ? getMenusCartSummary() : getCartSummary();
        updateCartSummary(pair.first, pair.second);
        return pair;
    }

    public void updateCartSummary(double total, int count) {
        // Kept for getCartCount.
        cartCount = count;
        textViewCartItems.setText(getString(R.string.checkout_screen_tv_cart_items_format, String.valueOf(count)));
        // The currency symbol comes from the currency in Data.autoData.
        textViewCartTotal.setText(com.mimevo.utils.Utils.formatCurrency(total, null, product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(Data.autoData.getCurrency())));
        // The bar shows only with items and only on screens that add to the cart; for example,
        // count 3 on checkout gives GONE, and updateCheckoutBar still hides it when both carts are
        // empty.
        updateCheckoutBar(count > 0 && addsToCart(getCurrentFragment()) ? View.VISIBLE : View.GONE);
    }

    /** The screens where items are put in the cart show the cart bar: the homes, the product lists, the searches and a restaurant's menu. */
    private boolean addsToCart(Fragment fragment) {
        // isHomeActive covers every home; a restaurant menu, a product list and both searches also
        // count.
        return isHomeActive() || fragment instanceof FreshFragment || fragment instanceof FreshSearchFragment
                || fragment instanceof VendorMenuFragment || fragment instanceof MenusSearchFragment;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void updateCartQuantity(Integer cityId) {
        // Uses the same -1 for no city as confirmCityChange.
        Prefs.with(this).save("fresh_cart_city_id", cityId == null ? -1 : cityId);
        getCartAmountAndCount();
    }

    public double getWalletBalance() {
        return getCartSummary().first;
    }

    public boolean isCartRefreshNeeded() {
        return refreshCart;
    }

    public void setRefreshCart(boolean refreshCart) {
        this.refreshCart = refreshCart;
    }

    public void setCartChanged(boolean cartChanged) {
        this.cartChanged = cartChanged;
    }

    public void registerFragment(MealAddonItemsFragment fragment) {
        // The fragment receives UpdateMainList posts from the moment it is registered.
        bus.register(fragment);
    }

    public void refreshCategoryByType(int appType) {
        // Restaurant offerings reload their list directly; the others are told through the bus.
        if (appType == ProductType.MENUS.getOrdinal() || appType == ProductType.DELIVERY_CUSTOMER.getOrdinal()) {
            refreshMenuList();
        } else {
            bus.post(new UpdateMainList(true));
        }
    }

    public void refreshHeaderText(Fragment fragment) {
        // Grocery lists show the store's name when it has one, a menus search shows the
        // restaurant's name, and other screens keep their title.
        if (fragment instanceof FreshFragment && deliveryStore != null && !TextUtils.isEmpty(deliveryStore.getVendorName())) {
            topBar.title.setText(deliveryStore.getVendorName());
        } else if (fragment instanceof MenusSearchFragment && selectedVendor != null) {
            topBar.title.setText(selectedVendor.getName());
        }
    }

    /** The sort orders the grocery list offers, the first one chosen. */
    public void populateSortOptions(FreshFragment fragment) {
        // Filled only once; later calls keep the current selection.
        if (sortOptions.isEmpty()) {
            String[] names = getResources().getStringArray(R.array.fresh_sort_options);
            for (int i = 0; i < names.length; i++) {
                // Ids are the array positions and only the first is selected; for example, three
                // names give ids 0, 1 and 2, with 0 selected.
                sortOptions.add(new SortResponseModel(i, names[i], i == 0));
            }
        }
    }

    public ArrayList<SortResponseModel> getSortOptions() {
        return sortOptions;
    }

    /** Marks the sort order the reply names ("sort_id") as chosen. */
    public void applySortFromJson(FreshFragment fragment, JSONObject jObj) {
        // A missing sort_id gives -1 and leaves the selection alone; an id matching no option
        // deselects them all, for example 9 with ids 0 to 2.
        int sortId = jObj.optInt("sort_id", -1);
        if (sortId >= 0) {
            for (SortResponseModel sort : sortOptions) {
                sort.setSelected(sort.id == sortId);
            }
        }
    }

    public boolean isCouponApplied() {
        return couponApplied;
    }

    public void setCouponApplied(boolean couponApplied) {
        this.couponApplied = couponApplied;
    }

    public void setSlotReserved(boolean slotReserved) {
        this.slotReserved = slotReserved;
    }

    public boolean isFilterApplied() {
        return filterApplied;
    }

    public void setFiltersChanged(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }

    // ---- restaurant menus

    public boolean isMenusMode() {
        int appType = getAppType();
        // Delivery-customer counts as a restaurant offering wherever this is used.
        return appType == ProductType.MENUS.getOrdinal() || appType == ProductType.DELIVERY_CUSTOMER.getOrdinal();
    }

    public MenusResponse getMenusResponse() {
        return menusResponse;
    }

    public void setMenusResponse(MenusResponse menusResponse) {
        // Stored as given; fetchRestaurantMenu looks restaurants up among its type-zero vendors.
        this.menusResponse = menusResponse;
    }

    public VendorMenuResponse getVendorMenuResponse() {
        return vendorMenuResponse;
    }

    public void setVendorMenuResponse(VendorMenuResponse vendorMenuResponse) {
        // getMenusCartSummary counts the restaurant cart over this menu, so a new menu changes the
        // totals.
        this.vendorMenuResponse = vendorMenuResponse;
    }

    public MenusResponse.Vendor getSelectedVendor() {
        return selectedVendor;
    }

    public void setSelectedVendor(MenusResponse.Vendor selectedVendor) {
        this.selectedVendor = selectedVendor;
    }

    public VendorDirectSearch getVendorDirectSearch() {
        return vendorDirectSearch;
    }

    public void setVendorDirectSearch(VendorDirectSearch vendorDirectSearch) {
        this.vendorDirectSearch = vendorDirectSearch;
    }

    public void setDeliveryAvailable(boolean deliveryAvailable) {
        this.deliveryAvailable = deliveryAvailable;
    }

    public MenusCart getCart() {
        return menusCart;
    }

    /** Total price and units of the restaurant cart, over the menu's items. */
    public Pair<Double, Integer> getMenusCartSummary() {
        double total = 0;
        int count = 0;
        // Sums each menu item's getTotalPrice and getTotalQuantity; with no menu loaded the result
        // is (0, 0).
        for (Item item : getMenuItems(vendorMenuResponse)) {
            total += item.getTotalPrice();
            count += item.getTotalQuantity();
        }
        return new Pair<>(total, count);
    }

    /** The items of a restaurant menu, over its categories and subcategories (a category with subcategories gives theirs, not its own); none for no menu. */
    public static ArrayList<Item> getMenuItems(VendorMenuResponse vendorMenuResponse) {
        ArrayList<Item> items = new ArrayList<>();
        if (vendorMenuResponse != null && vendorMenuResponse.getCategories() != null) {
            for (Category category : vendorMenuResponse.getCategories()) {
                // A category with a subcategory list takes only its subcategories' items, even
                // when that list is empty; a null list falls back to the category's own items.
                if (category.getSubcategories() != null) {
                    for (Subcategory subcategory : category.getSubcategories()) {
                        if (subcategory.getItems() != null) {
                            items.addAll(subcategory.getItems());
                        }
                    }
                } else if (category.getItems() != null) {
                    items.addAll(category.getItems());
                }
            }
        }
        return items;
    }

    /** Adding an item of another restaurant than the one in the cart asks to clear that cart. */
    public boolean confirmVendorSwitch(final int quantity, final Item item, final MenusCategoryItemsAdapter.CallbackCheckForAdd callback) {
        // Only a cart that holds items counts.
        RestaurantCart cart = menusCart.findCartWithItems();
        // true lets the add go ahead now: there is no cart with items, no chosen restaurant, or
        // the cart belongs to the same restaurant.
        if (cart == null || selectedVendor == null || cart.getVendor().getRestaurantId() == selectedVendor.getRestaurantId()) {
            return true;
        }
        DialogPopup.showTwoButtonAlert(this, "",
                getString(R.string.marketplace_screen_alert_you_have_selected_cart_from_this_vendor_clear_cart, cart.getVendor().getName()),
                getString(R.string.marketplace_screen_tv_clear_cart), getString(R.string.dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cart is cleared before the callback, so the item goes into an empty
                        // cart.
                        clearMenusCart(getAppType());
                        callback.onCheckPassed(quantity, item);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, false, false);
        // false tells the caller not to add now; the add happens later in onCheckPassed if the
        // user clears the cart.
        return false;
    }

    /** A tap on a restaurant item adds one unit of its plain selection (no notes) and files it in the restaurant's cart. */
    public void handleItemAdd(int position, Item item) {
        com.mimevo.retrofit.model.menus.ItemSelected plain = null;
        for (com.mimevo.retrofit.model.menus.ItemSelected itemSelected : item.getItemSelectedList()) {
            // Only a selection whose notes equal the empty string counts as plain; null notes do
            // not match.
            if ("".equals(itemSelected.getItemNotes())) {
                plain = itemSelected;
                break;
            }
        }
        if (plain == null) {
            // With no plain selection yet, one is made at quantity 0 with the item's price and
            // added to the item's list.
            plain = new com.mimevo.retrofit.model.menus.ItemSelected();
            plain.setRestaurantItemId(item.getRestaurantItemId());
            plain.setQuantity(0);
            plain.setTotalPrice(item.getPrice());
            plain.setItemNotes("");
            item.getItemSelectedList().add(plain);
        }
        // For example, a new plain selection goes from 0 to 1, and an existing one at 2 goes to 3.
        plain.setQuantity(plain.getQuantity() + 1);
        // The item is filed under selectedVendor before the strip, the cart bar and the lists are
        // refreshed.
        menusCart.updateItem(selectedVendor, item);
        menusCartSelectedLayout.refresh();
        getCartAmountAndCount();
        bus.post(new UpdateMainList(true));
    }

    public void clearMenusCart(int appType) {
        // Selections are cleared before the items, so item objects still shown elsewhere hold no
        // quantity; empty restaurants are dropped afterwards.
        for (RestaurantCart cart : menusCart.getCarts().values()) {
            for (Item item : cart.getItems().values()) {
                item.getItemSelectedList().clear();
            }
            cart.getItems().clear();
        }
        menusCart.clearEmptyRestaurants();
    }

    /** Forgets the saved reorder of this offering so the cart is not filled from it again. */
    public void clearReorderCart(int appType) {
        // MENUS has its own key, and every other offering uses the delivery-customer key; -1 marks
        // no reorder.
        Prefs.with(this).save(appType == ProductType.MENUS.getOrdinal() ? "cart_status_reorder_id" : "cart_status_reorder_id_customer_delivery", -1);
    }

    public void refreshMenuList() {
        if (getMenusFragment() != null) {
            getMenusFragment().refreshList();
        }
    }

    public void setSelectedCategory(MenusResponse.Category selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public MenusResponse.Category getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategoryId(Integer categoryId) {
        this.selectedCategoryId = categoryId;
    }

    public int getSelectedCategoryPosition() {
        // 0 when no category is chosen; otherwise the chosen category's id.
        return selectedCategory == null ? 0 : selectedCategory.getCategoryId();
    }

    public ArrayList<FilterCuisine> getCuisineFilters() {
        return cuisineFilters;
    }

    public ArrayList<FilterCuisine> getSelectedCuisines() {
        return selectedCuisines;
    }

    public void setSelectedCuisines(ArrayList<FilterCuisine> selectedCuisines) {
        this.selectedCuisines = selectedCuisines;
    }

    public ArrayList<MenusResponse.KeyValuePair> getQuickFilterOptions() {
        return quickFilterOptions;
    }

    public void setQuickFilterOptions(ArrayList<MenusResponse.KeyValuePair> quickFilterOptions) {
        this.quickFilterOptions = quickFilterOptions;
    }

    public ArrayList<MenusResponse.KeyValuePair> getTertiaryKeyValues() {
        return priceFilters;
    }

    public void setPriceFilters(ArrayList<MenusResponse.KeyValuePair> priceFilters) {
        this.priceFilters = priceFilters;
    }

    public ArrayList<MenusResponse.KeyValuePair> getPrimaryKeyValues() {
        return primaryKeyValues;
    }

    public MenusResponse.KeyValuePair getSelectedKeyValue() {
        return sortByFilter;
    }

    public void setSortByFilter(MenusResponse.KeyValuePair sortByFilter) {
        this.sortByFilter = sortByFilter;
    }

    public FetchFeedbackResponse.Review getReview() {
        return review;
    }

    public void setCurrentReview(FetchFeedbackResponse.Review review) {
        this.review = review;
    }

    /** The user's feedback state for the open restaurant, as the reviews answer last gave it. */
    private int feedbackState;

    public void updateFeedbackState(int feedbackState) {
        this.feedbackState = feedbackState;
    }

    /**
     * Shows a rating as five stars: whole stars in the rating colour, a half star where the
     * rating has .5 or more left, grey stars for the rest; the rating as text in the same colour
     * and the count in brackets.
     */
    public void setRatingViews(android.widget.LinearLayout starsLayout, TextView ratingText, Double rating,
                               int halfStarRes, int emptyStarRes, TextView countText, int count, int color) {
        // A null rating shows as 0: five grey stars and the text 0.0.
        double value = rating == null ? 0d : rating;
        if (starsLayout != null) {
            starsLayout.removeAllViews();
            for (int i = 1; i <= 5; i++) {
                android.widget.ImageView star = new android.widget.ImageView(this);
                // For example, with 3.6, stars 1 to 3 are whole and tinted, star 4 is half because
                // 3.6 is at least 3.5, and star 5 is grey; a whole star is the empty drawable with
                // the colour filter.
                if (value >= i) {
                    star.setImageResource(emptyStarRes);
                    star.setColorFilter(color);
                } else if (value >= i - 0.5d) {
                    star.setImageResource(halfStarRes);
                } else {
                    star.setImageResource(emptyStarRes);
                }
                starsLayout.addView(star);
            }
        }
        if (ratingText != null) {
            // Shown as Java prints the double, such as 4.0 or 3.6.
            ratingText.setText(String.valueOf(value));
            ratingText.setTextColor(color);
        }
        if (countText != null) {
            countText.setText("(" + count + ")");
        }
    }

    /** Pictures a review may carry. */
    public int getMaxItemsPerPage() {
        return 5;
    }

    public void setOrderViaChatData(OrderViaChatData orderViaChatData) {
        this.orderViaChatData = orderViaChatData;
    }

    public OrderViaChatData getOrderViaChatData() {
        return orderViaChatData;
    }

    // ---- checkout, payment and order

    public UserCheckoutResponse getUserCheckoutResponse() {
        return userCheckoutResponse;
    }

    public void setCheckoutResponse(UserCheckoutResponse userCheckoutResponse) {
        this.userCheckoutResponse = userCheckoutResponse;
        // Outside the restaurant offerings the selected vendor is the store's vendor, with the payment mode the checkout gives it.
        if (!isMenusMode() && userCheckoutResponse != null && userCheckoutResponse.getVendorInfo() != null) {
            // Gson turns these properties into a Vendor as it would a server reply; without a
            // delivery store only the id and the payment mode are set.
            com.google.gson.JsonObject vendor = new com.google.gson.JsonObject();
            vendor.addProperty("restaurant_id", getSelectedVendorId());
            vendor.addProperty("applicable_payment_mode", userCheckoutResponse.getVendorInfo().getApplicablePaymentMode());
            if (deliveryStore != null) {
                vendor.addProperty("name", deliveryStore.getVendorName());
                vendor.addProperty("address", deliveryStore.getVendorAddress());
                vendor.addProperty("minimum_order_amount", deliveryStore.getMinOrderAmount());
            }
            // Replaces any restaurant chosen before.
            selectedVendor = new com.google.gson.Gson().fromJson(vendor, MenusResponse.Vendor.class);
        }
    }

    public Slot getSlot() {
        return slot;
    }

    public void setSlot(Slot slot) {
        // getCurrentSlot reads this, and resetSession clears it after an order.
        this.slot = slot;
    }

    public PromoCoupon getPromoCoupon() {
        return promoCoupon;
    }

    public void setPromoCoupon(PromoCoupon promoCoupon) {
        this.promoCoupon = promoCoupon;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(PaymentOption paymentOption) {
        // Starts as CASH in onCreate.
        this.paymentOption = paymentOption;
    }

    public PlaceOrderResponse getPlaceOrderResponse() {
        return placeOrderResponse;
    }

    public void setPlaceOrderResponse(PlaceOrderResponse placeOrderResponse) {
        // handleRazorpayResponse reads the order id from it, and resetSession clears it.
        this.placeOrderResponse = placeOrderResponse;
    }

    /** Starts the Razorpay checkout for a placed order with the order the server created. */
    public void handleRazorpayResponse(JSONObject razorpayObject, boolean upiOnly) {
        try {
            // placeOrderResponse must already hold the placed order; a missing auth_order_id is
            // stored as 0.
            storeRazorpayOrderWithClient(placeOrderResponse.getOrderId(),
                    razorpayObject.optInt("auth_order_id", 0), appKey);
            // A copy, so adding method leaves the server's object unchanged.
            JSONObject options = new JSONObject(razorpayObject.toString());
            if (upiOnly) {
                // Restricts the checkout to UPI.
                options.put("method", "upi");
            }
            getRazorpay().submit(options, this);
        } catch (Exception e) {
            // Any failure, a missing placed order included, is only printed, and the checkout does
            // not open.
            e.printStackTrace();
        }
    }

    /** A server colour ("#RRGGBB" or "#AARRGGBB"); one that cannot be read gives the fallback colour resource. */
    public int resolveColor(String color, int fallbackColorRes) {
        try {
            // Throws for text it cannot read, and every exception falls back to the resource
            // colour.
            return android.graphics.Color.parseColor(color);
        } catch (Exception e) {
            return androidx.core.content.ContextCompat.getColor(this, fallbackColorRes);
        }
    }

    // ---- top bar actions (TopBar) and offerings (OfferingsVisibilityController)

    /** Search of the offering in front: restaurants and their items, or grocery items. */
    public void openSearch() {
        // Restaurant offerings search restaurants from the home and items inside a restaurant's
        // menu; the others open the grocery search with 0 and -1.
        if (isMenusMode() && getVendorMenuFragment() == null) {
            transactionUtils.showTabbedSearch(this, rootLayout, null);
        } else if (isMenusMode()) {
            transactionUtils.showMenusSearch(this, rootLayout);
        } else {
            transactionUtils.showFreshSearch(this, rootLayout, 0, -1);
        }
        // The top bar's search box slides in over the title while a search screen is up.
        topBar.searchContainer.setVisibility(View.VISIBLE);
        topBar.animateSearchBar(true);
    }

    /** The filter drawer holds the menus filters (cuisines, quick filters, sort); the list is fetched again with the ones changed there. */
    public void openFilterDrawer() {
        // The filter screen and its close listener are added only once; later calls just open the
        // drawer.
        if (getSupportFragmentManager().findFragmentById(R.id.flFilterDrawer) == null) {
            // commitNow makes the filter screen exist before the drawer opens below.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flFilterDrawer, new com.mimevo.fragments.MenusFilterFragment(), com.mimevo.fragments.MenusFilterFragment.class.getName())
                    .commitNowAllowingStateLoss();
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerClosed(View drawerView) {
                    // Only the filter drawer's close refreshes, and only while firstLaunch is set;
                    // it is cleared, so one change gives one reload.
                    if (drawerView.getId() == R.id.flFilterDrawer && firstLaunch) {
                        firstLaunch = false;
                        refreshMenuList();
                    }
                }
            });
        }
        // The filter drawer sits at the END side; the menu drawer at START is left alone.
        drawerLayout.openDrawer(androidx.core.view.GravityCompat.END);
    }

    /** Sort options of the grocery list, applied by the list on its next load. */
    public void showSortDialog() {
        FreshFragment freshFragment = getFreshFragment();
        // Nothing is prepared while no grocery list is on the stack.
        if (freshFragment != null) {
            populateSortOptions(freshFragment);
        }
    }

    /** Calls the selected restaurant on the first number of its contact list (numbers split by commas). */
    public void showVendorCallOptions() {
        if (selectedVendor != null && !TextUtils.isEmpty(selectedVendor.getContactList())) {
            // Only the first number is called; for example, "111, 222" calls 111.
            product.clicklabs.jugnoo.utils.Utils.openCallIntent(this, selectedVendor.getContactList().split(",")[0].trim());
        }
    }

    public void openDeliveryAddress() {
        transactionUtils.showDeliveryAddresses(this, rootLayout, false);
    }

    /** The delivery-anywhere categories, built once from the app's names (ids 1..n); the dialog ticks them in place. */
    private ArrayList<AnywhereCategory> anywhereCategories;

    @Override
    public ArrayList<AnywhereCategory> getCategories() {
        if (anywhereCategories == null) {
            // Ids 1 to 7 follow the order of this array.
            int[] names = {R.string.fatafat_home_screen_tv_food, R.string.fatafat_home_screen_tv_groceries,
                    R.string.fatafat_home_screen_tv_medicines, R.string.fatafat_home_screen_tv_clothes,
                    R.string.fatafat_home_screen_tv_documents, R.string.fatafat_home_screen_tv_electronics,
                    R.string.fatafat_home_screen_tv_others};
            anywhereCategories = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                anywhereCategories.add(new AnywhereCategory(i + 1, getString(names[i])));
            }
        }
        return anywhereCategories;
    }

    /** Select in the category dialog places the anywhere order. */
    @Override
    public void onCategoriesSelected(ArrayList<AnywhereCategory> categories) {
        AnywhereHomeFragment anywhereHomeFragment = findAnywhereHomeFragment();
        // Nothing is placed while the anywhere home is not on the stack.
        if (anywhereHomeFragment != null) {
            anywhereHomeFragment.placeOrder(categories);
        }
    }

    public void refreshAnywhereHome() {
        AnywhereHomeFragment anywhereHomeFragment = findAnywhereHomeFragment();
        if (anywhereHomeFragment != null) {
            // Two transactions: a detach and an attach in one transaction cancel out and keep the old view.
            getSupportFragmentManager().beginTransaction().detach(anywhereHomeFragment).commitNowAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().attach(anywhereHomeFragment).commitNowAllowingStateLoss();
        }
    }

    /** Keeps the offerings the server says serve the current location. */
    public void updateOfferingsVisibility(product.clicklabs.jugnoo.retrofit.OfferingsVisibilityResponse.OfferingsVisibilityData data) {
        // Kept in ApiFindADriver, not in this activity.
        product.clicklabs.jugnoo.apis.ApiFindADriver.setOfferingsVisibility(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The UPI app's answer for the order being paid goes to the server through the checkout screen.
        if (requestCode == com.mimevo.utils.PaySdkUtils.REQUEST_CODE_PAY && getCurrentFragment() instanceof FreshCheckoutMergedFragment) {
            ((FreshCheckoutMergedFragment) getCurrentFragment()).sendOrderMessage(com.mimevo.utils.PaySdkUtils.readResult(data));
        }
    }
}
