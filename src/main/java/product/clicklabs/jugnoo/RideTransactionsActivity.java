/*
 * Runs the ride history screen. A tab bar and view pager hold the history list and, when a stored
 * preference allows, a pending-rides page. An end-side drawer holds product-type checkboxes whose
 * choices live in selectedProductTypes. That list is saved to Paper storage on pause and read back
 * on create. onCreate wires the views, then opens an order status or car-pool summary from intent
 * extras, or else builds the tabs. Back presses go first to the order status fragment, then to the
 * drawer, then to the back stack or finish. A back-stack listener locks the drawer while a
 * fragment is pushed and refreshes the list once none is.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mimevo.analytics.GAUtils;
import com.mimevo.fragments.FeedbackFragment;

import dagger.android.AndroidInjection;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ActiveRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog.JoinAndSupportRideDialog;
import product.clicklabs.jugnoo.carrental.CarRentalActivity;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.datastructure.PushFlags;
import product.clicklabs.jugnoo.fragments.CarPoolingRideSummaryFragment;
import product.clicklabs.jugnoo.fragments.RideTransactionsFragment;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.adapters.PagerAdapter;
import product.clicklabs.jugnoo.home.dialogs.CancellationOptionsDialog;
import product.clicklabs.jugnoo.home.pendingrides.PendingRidesFragment;
import product.clicklabs.jugnoo.support.TransactionUtils;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.KeyboardLayoutListener;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Acitivty for all rides transactions(Past and Pending).
 */
public class RideTransactionsActivity extends  BaseAppCompatActivity
        implements JoinAndSupportRideDialog.Callback,
        FeedbackFragment.ParentActivityMethods,
        CancellationOptionsDialog.Callback {


    public TextView titleView;
    RelativeLayout containerLayout;
    ImageView backButton;
    TextView resetButton;
    RelativeLayout ridesOption, mealsOption, freshOption, feedOption;
    public RelativeLayout filterButton;
    RelativeLayout menusOption, deliveryCustomerOption, prosOption;
    TextView feedLabel;
    ImageView ridesRadio, mealsRadio, freshRadio, menusRadio, deliveryCustomerRadio, prosRadio, feedRadio;
    ImageView filterAppliedIcon;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    /**
     * Set to true by any checkbox change and reset to false when the drawer opens, so closing the
     * drawer refetches rides only if the filter changed while it was open.
     */
    boolean skipDrawerRefresh;

    /**
     * Cached by getProductPrefix on first use; stays null until then.
     */
    private String productPrefix;
    private final String logTag = RideTransactionsActivity.class.getSimpleName();

    DrawerLayout drawerLayout;
    RelativeLayout rootLayout;
    private Handler handler;

    /**
     * Product-type ordinals currently ticked in the filter drawer; an empty list means no filter,
     * and the filter-applied icon is then hidden.
     */
    ArrayList<Integer> selectedProductTypes = new ArrayList<>();

    /**
     * Builds the pager from the history fragment, plus the pending-rides fragment when the
     * preference is 1. Until this runs, pagerAdapter is null and getRideTransactionsFragment
     * returns null.
     */
    private void setupTabs() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        ArrayList<String> titles = new ArrayList<String>();
        // Must stay first: getRideTransactionsFragment casts fragment 0 of the adapter to this
        // type.
        fragments.add(new RideTransactionsFragment());
        titles.add(getString(R.string.pending_rides_screen_tv_history));
        // Only a stored value of exactly 1 adds the second page; a missing key reads as 0, giving
        // a single history page.
        if(Prefs.with(this).getInt("automatic_ride_dispatcher_disabled", 0) == 1){
            fragments.add(PendingRidesFragment.Companion.newInstance());
            titles.add(getString(R.string.pending_rides_screen_tv_pending_rides));
        }

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Tabs are added by hand, separately from the pager titles, so the two pending-rides
        // checks must stay in agreement; a rentals tab here has no matching pager fragment and
        // opens the rentals instead (see the tab listener).
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.pending_rides_screen_tv_history)));
        if(Prefs.with(this).getInt("automatic_ride_dispatcher_disabled", 0) == 1) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.pending_rides_screen_tv_pending_rides)));
        }
        if(Data.userData != null && Data.userData.hasRentalService()){
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.history_screen_tv_rentals)));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    }

    /**
     * One listener serves every product row; it maps the clicked view id to a product ordinal and
     * toggles that ordinal in the selection.
     */
    private View.OnClickListener productClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int productType;
            switch (v.getId()) {
                case R.id.rlFeed:
                    productType = ProductType.FEED.getOrdinal();
                    break;
                case R.id.rlMeals:
                    productType = ProductType.MEALS.getOrdinal();
                    break;
                case R.id.rlFresh:
                    productType = ProductType.FRESH.getOrdinal();
                    break;
                case R.id.rlMenus:
                    productType = ProductType.MENUS.getOrdinal();
                    break;
                case R.id.rlDeliveryCustomer:
                    productType = ProductType.DELIVERY_CUSTOMER.getOrdinal();
                    break;
                case R.id.rlPros:
                    productType = ProductType.PROS.getOrdinal();
                    break;
                case R.id.rlRides:
                // Any id not matched above, including the rides row, counts as the AUTO product.
                default:
                    productType = ProductType.AUTO.getOrdinal();
                    break;

            }

            // Integer.valueOf makes remove drop the element equal to the ordinal rather than the
            // element at that index. For example, with [3, 1] and ordinal 1, the value 1 is
            // removed and [3] is left.
            if(selectedProductTypes.contains(productType))
                selectedProductTypes.remove(Integer.valueOf(productType));
            else
                selectedProductTypes.add(productType);

            updateProductCheckboxes();
        }
    };


    /**
     * Redraws every checkbox from selectedProductTypes, so it must run after each change to that
     * list, including the reset and the load in onCreate.
     */
    private void updateProductCheckboxes() {
        ridesRadio.setImageResource(selectedProductTypes.contains(ProductType.AUTO.getOrdinal())
                ? R.drawable.ic_checkbox_orange_checked
                :R.drawable.check_box_unchecked);

        mealsRadio.setImageResource(selectedProductTypes.contains(ProductType.MEALS.getOrdinal())
                ? R.drawable.ic_checkbox_orange_checked
                :R.drawable.check_box_unchecked);

        freshRadio.setImageResource(selectedProductTypes.contains(ProductType.FRESH.getOrdinal())
                ? R.drawable.ic_checkbox_orange_checked
                :R.drawable.check_box_unchecked);

        menusRadio.setImageResource(selectedProductTypes.contains(ProductType.MENUS.getOrdinal())
                ? R.drawable.ic_checkbox_orange_checked
                :R.drawable.check_box_unchecked);

        deliveryCustomerRadio.setImageResource(selectedProductTypes.contains(ProductType.DELIVERY_CUSTOMER.getOrdinal())
                ? R.drawable.ic_checkbox_orange_checked
                :R.drawable.check_box_unchecked);

        prosRadio.setImageResource(selectedProductTypes.contains(ProductType.PROS.getOrdinal())
                ?R.drawable.ic_checkbox_orange_checked
                :R.drawable.check_box_unchecked);

        feedRadio.setImageResource(selectedProductTypes.contains(ProductType.FEED.getOrdinal())
                ?R.drawable.ic_checkbox_orange_checked
                :R.drawable.check_box_unchecked);

        // Marks the filter as changed so the drawer-close listener refetches. onCreate clears this
        // again right after its first call, so loading saved choices does not count as a change.
        skipDrawerRefresh = true;
        filterAppliedIcon.setVisibility(selectedProductTypes.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Forwards the unlink to the car-pool summary fragment, found by its class-name tag, when one
     * is attached; otherwise nothing happens.
     */
    @Override
    public void onUnlink(ActiveRequest activeRequest) {
        Fragment fragment = this.getSupportFragmentManager()
                .findFragmentByTag(CarPoolingRideSummaryFragment.class.getName());
        if(fragment != null){
            ((CarPoolingRideSummaryFragment)fragment).confirmCancelRide(activeRequest, true);
        }
    }

    @Override
    public void onFeedbackDismissed() {

    }

    @Override
    public void onReasonsSubmitted(String tag, String value) {

    }

    @Override
    public void onCancelHandled(boolean firstFlag, boolean secondFlag) {

    }

    @Override
    public void startRide(ActiveRequest activeRequest) {

    }

    @Override
    public void endRide(ActiveRequest activeRequest) {

    }

    /**
     * Always false. Together with the empty callbacks above, this means the pool and feedback
     * hooks take no action on this screen.
     */
    @Override
    public boolean canStartRide(ActiveRequest activeRequest) {
        return false;
    }

    /**
     * Computes the prefix once and then returns the cached value, so a later change to the stored
     * app type is not reflected. For example, an app type of 4 gives "MN ", and any unlisted type
     * gives "F ".
     */
    public String getProductPrefix(){
        if(productPrefix == null) {
            // prefix is chosen by the stored app type code
            int appType = this.getAppType();
            if (appType == 2) {
                productPrefix = "ML ";
            } else if (appType == 4) {
                productPrefix = "MN ";
            } else if (appType == 8) {
                productPrefix = "MP ";
            } else if (appType == 7) {
                productPrefix = "P ";
            } else if (appType == 6) {
                productPrefix = Data.getFatafatOfferingName(this) + " ";
            } else {
                productPrefix = "F ";
            }
        }
        return productPrefix;

    }

    public int getAppType(){
        // Reads the stored app type and falls back to Data.maxRecentItems when the key is absent.
        return Prefs.with(this).getInt("sp_apptype", Data.maxRecentItems);
    }

    /**
     * Returns the order status fragment attached under its class-name tag, or null when it is not
     * attached.
     */
    public OrderStatusFragment getOrderStatusFragment(){
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(OrderStatusFragment.class.getName());
        if(fragment != null) {
            return (OrderStatusFragment)fragment;
        }
        return null;
    }



    public RelativeLayout getContainerLayout(){
        return containerLayout;
    }

    @Override
    public Handler getHandler(){
        // Created lazily on first request and reused for the life of the activity.
        if(handler == null){
            handler = new Handler();
        }

        return handler;
    }

    /**
     * Returns null when setupTabs never ran, as when the screen opened straight into an order
     * status or car-pool summary.
     */
    public RideTransactionsFragment getRideTransactionsFragment() {
        if(pagerAdapter != null && pagerAdapter.getFragments().size() > 0){
            return (RideTransactionsFragment) pagerAdapter.getFragments().get(0);
        }

        return null;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public void setToolbarTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers alter the filter and
     * what onPause saves.
     */
    public ArrayList<Integer> getSelectedProductTypes() {
        return selectedProductTypes;
    }

    /**
     * Handles back presses in priority order: the order status fragment may consume the press, an
     * open filter drawer is closed, and only then is the activity finished or a fragment popped.
     */
    public void handleBack() {
        Utils.hideSoftKeyboard(this, containerLayout);

        OrderStatusFragment fragment = getOrderStatusFragment();
        if (fragment != null && fragment.handleBackPress()) {
            return;
        }


        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return;
        }

        // Finishes with a slide-out animation when nothing is pushed or there is no history
        // fragment. When the screen was opened from an order_id extra, the adapter is null, so
        // back finishes the activity even with a fragment on the stack.
        if (getSupportFragmentManager().getBackStackEntryCount()==0||getRideTransactionsFragment()==null){
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
        else
        super.onBackPressed();
    }

    /**
     * Finds the fragment pushed last, using its back-stack entry name as the tag. With an empty
     * stack, getBackStackEntryAt(-1) throws and null is returned, so null means no pushed
     * fragment.
     */
    public Fragment getTopFragment(){
        try {
            FragmentManager fm = getSupportFragmentManager();
            return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount()-1).getName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 101, first goes back one step, then refreshes the history list if its
        // fragment is still attached. The back step may itself finish the activity.
        if (resultCode == 101) {
            onBackPressed();
            if (getRideTransactionsFragment()!=null&&getRideTransactionsFragment().isAdded()) {
                getRideTransactionsFragment().onRefresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(R.color.theme_color,this);
        // Dependencies are injected after super.onCreate and before any view or member that may
        // use them is set up.
        AndroidInjection.inject(this);

        setContentView(R.layout.activity_rides_transactions);

        GAUtils.trackScreen("History ");
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        rootLayout = (RelativeLayout) findViewById(R.id.relative);

        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setTypeface(Fonts.defaultTypeface(this));
        titleView.setAllCaps(true);
        backButton = (ImageView) findViewById(R.id.ivBack);
        containerLayout = (RelativeLayout)findViewById(R.id.relativeLayoutContainer);

        titleView.setText(MyApplication.getInstance().screenTitle);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });


        resetButton = (TextView) findViewById(R.id.tvReset);
        ridesOption = (RelativeLayout) findViewById(R.id.rlRides);
        mealsOption = (RelativeLayout) findViewById(R.id.rlMeals);
        freshOption = (RelativeLayout) findViewById(R.id.rlFresh);
        menusOption = (RelativeLayout) findViewById(R.id.rlMenus);
        deliveryCustomerOption = (RelativeLayout) findViewById(R.id.rlDeliveryCustomer);
        prosOption = (RelativeLayout) findViewById(R.id.rlPros);
        feedOption = (RelativeLayout) findViewById(R.id.rlFeed);

        ridesRadio = (ImageView) findViewById(R.id.ivRidesRadio);
        mealsRadio = (ImageView) findViewById(R.id.ivMealsRadio);
        freshRadio = (ImageView) findViewById(R.id.ivFreshRadio);
        menusRadio = (ImageView) findViewById(R.id.ivMenusRadio);
        deliveryCustomerRadio = (ImageView) findViewById(R.id.ivDeliveryCustomerRadio);
        prosRadio = (ImageView) findViewById(R.id.ivProsRadio);
        feedRadio = (ImageView) findViewById(R.id.ivFeedRadio);

        feedLabel = (TextView) findViewById(R.id.tvFeed);

        filterButton = (RelativeLayout) findViewById(R.id.rlFilter);
        filterAppliedIcon = (ImageView) findViewById(R.id.ivFilterApplied);

        // The filter button starts hidden; it is shown only by code that is not in this file.
        filterButton.setVisibility(View.GONE);


        tabLayout = (TabLayout) findViewById(R.id.tabRides);
        viewPager = (ViewPager) findViewById(R.id.viewPagerRides);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The rentals tab, past the pager's pages, opens the rentals as the bookings
                // screen's rentals tab does; the tab of the page still shown is selected again.
                if (tab.getPosition() >= pagerAdapter.getCount()) {
                    startActivity(new Intent(RideTransactionsActivity.this, CarRentalActivity.class));
                    tabLayout.getTabAt(viewPager.getCurrentItem()).select();
                    return;
                }
                RideTransactionsActivity.this.viewPager.setCurrentItem(tab.getPosition());
                // The pending-rides page has no filter, so the drawer is locked shut and the
                // filter button hidden; on the history page the fragment decides its own drawer
                // lock.
                if(tab.getPosition() == 1){
                    getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    RideTransactionsActivity.this.filterButton.setVisibility(View.GONE);
                }
                else{
                    RideTransactionsFragment rideTransactionsFragment = getRideTransactionsFragment();
                    if(rideTransactionsFragment != null)
                        rideTransactionsFragment.updateDrawerLock();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RideTransactionsActivity.this.selectedProductTypes.clear();
                updateProductCheckboxes();
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        ridesOption.setOnClickListener(this.productClickListener);
        mealsOption.setOnClickListener(this.productClickListener);
        freshOption.setOnClickListener(this.productClickListener);
        menusOption.setOnClickListener(this.productClickListener);
        deliveryCustomerOption.setOnClickListener(this.productClickListener);
        prosOption.setOnClickListener(this.productClickListener);
        feedOption.setOnClickListener(this.productClickListener);

        // Locks the end drawer shut at start; the history fragment may unlock it later through
        // updateDrawerLock.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);

        // Each product row is shown only when its matching user-data value is exactly 1; with no
        // user data, the rows keep their layout visibility.
        if(Data.userData != null) {
            mealsOption.setVisibility(Data.userData.getCashbackPoints() == 1 ? View.VISIBLE : View.GONE);
            freshOption.setVisibility(Data.userData.getPendingOrders() == 1 ? View.VISIBLE : View.GONE);
            menusOption.setVisibility(Data.userData.getCompletedRides() == 1 ? View.VISIBLE : View.GONE);
            deliveryCustomerOption.setVisibility(Data.userData.getReviewCount() == 1 ? View.VISIBLE : View.GONE);
            prosOption.setVisibility(Data.userData.getPendingRides() == 1 ? View.VISIBLE : View.GONE);
            feedOption.setVisibility(Data.userData.getDeclinedRides() == 1 ? View.VISIBLE : View.GONE);
        }


        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {


            @Override
            public void onDrawerOpened(View drawerView) {
                skipDrawerRefresh = false;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                RideTransactionsFragment rideTransactionsFragment =
                        getRideTransactionsFragment();
                // Refetches only after a filter change, only when no fragment is pushed over the
                // list, and only when the history fragment exists.
                if(skipDrawerRefresh && getTopFragment() == null && rideTransactionsFragment != null) {
                    rideTransactionsFragment.fetchRecentRides(RideTransactionsActivity.this, false);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {}

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {}
        });

        // Restores the filter saved by onPause and defaults to an empty list on first use.
        selectedProductTypes = Paper.book().read("history_product_types", new ArrayList<Integer>());
        updateProductCheckboxes();
        // Clears the change flag set by updateProductCheckboxes, so the first drawer close after
        // start does not refetch.
        skipDrawerRefresh = false;

        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        filterButton.setVisibility(View.GONE);

        // An order_id of 0 counts as absent. product_type defaults to the MEALS ordinal and
        // open_live_tracking to 0.
        if (this.getIntent().getIntExtra("order_id",0)!= 0) {

            new TransactionUtils().showOrderStatus(this,this.getContainerLayout(),this.getIntent().getIntExtra("order_id",0),
                    this.getIntent().getIntExtra("product_type", ProductType.MEALS.getOrdinal()),
                    this.getIntent().getIntExtra("open_live_tracking",0), false, true);

        } else if(getIntent().hasExtra("cp_push_data")){
            try {
                JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("cp_push_data"));
                int flag = jsonObject.optInt("flag", 0);
                int sessionId = jsonObject.optInt("session_id", 0);
                int engagementId = jsonObject.optInt("engagement_id", 0);

                // A customer cancel uses session_id with type 1, and any other flag uses
                // engagement_id with type 0. For example, with the cancel flag, session_id 12 and
                // engagement_id 34 give reqId 12 and type 1. Missing keys read as 0.
                boolean isRejectAsCustomer = PushFlags.CP_CANCEL_AS_CUSTOMER.getOrdinal() == flag;

                int reqId = isRejectAsCustomer ? sessionId : engagementId;
                int type = isRejectAsCustomer ? 1 : 0;
                    new TransactionUtils()
                            .showCarPoolingSummary(this, getContainerLayout(), reqId, type);

            } catch (JSONException e) {
                e.printStackTrace();
                setupTabs();
            }
        } else{
            setupTabs();
        }


        if (getIntent().getExtras()!=null&&getIntent().getExtras().containsKey("fugu_channel_id")){
        }


        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {


            @Override
            public void onBackStackChanged() {
                // While a fragment is pushed, the drawer stays locked and the filter is hidden.
                // Once the stack empties, the title is restored and the history list may refetch.
                if (getTopFragment()!=null){
                    getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    RideTransactionsActivity.this.filterButton.setVisibility(View.GONE);
                } else {
                    setToolbarTitle(MyApplication.getInstance().screenTitle);
                    RideTransactionsFragment rideTransactionsFragment = getRideTransactionsFragment();
                    if (rideTransactionsFragment != null) {
                        // Only isMultiRouteEnabled is cleared here, so while isPoolEnabled stays
                        // true, every return to the list refetches.
                        if(Data.isMultiRouteEnabled || Data.isPoolEnabled) {
                            Data.isMultiRouteEnabled = false;
                            rideTransactionsFragment.fetchRecentRides(RideTransactionsActivity.this, true);
                        }
                        rideTransactionsFragment.updateDrawerLock();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // Clears the multi-route flag so it does not carry over to the next time this screen
            // opens.
            Data.isMultiRouteEnabled = false;
        } catch (Exception e){}
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the filter choices on each pause; onCreate reads them back under the same key.
        Paper.book().write("history_product_types", this.selectedProductTypes);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, not only on first start.
        HomeActivity.checkForAccessTokenChange(RideTransactionsActivity.this);
    }

    /** "Get a ride" of the empty history: back to the home screen. */
    public void openHomeScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void setKeyboardStateHandler(KeyboardLayoutListener.KeyBoardStateHandler keyboardStateHandler) {
    }

    @Override
    public View getContainerView(){
        return this.getContainerLayout();
    }
}
