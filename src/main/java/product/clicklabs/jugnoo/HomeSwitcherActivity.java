/*
 * Shows the home switcher screen: a greeting, a side menu and a vertical list of service offerings
 * whose entries depend on per-user flags in Data.userData. onCreate builds the views, then defers
 * filling the list until the scroll view has been measured, so the list can be sized to the space
 * left under the top padding. The location starts from the launching intent, is replaced by
 * location updates and is read on demand by the list adapter through getCurrentLatLng. The wallet
 * balance is fetched at creation, and the menu is refreshed after it and again on every resume.
 */
package product.clicklabs.jugnoo;

import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.sydedex.HippoNotificationConfig;
import com.mimevo.analytics.GAUtils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.adapters.OfferingListAdapter;
import product.clicklabs.jugnoo.apis.ApiFetchWalletBalance;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.MenuBar;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.white.R;

public class HomeSwitcherActivity extends BaseAppCompatActivity {

    DrawerLayout drawerLayout;
    MenuBar menuBar;
    /**
     * Starts from the intent coordinates in onCreate and is overwritten by each location update,
     * so the adapter callback always sees the latest value.
     */
    LatLng latLng;
    private HippoNotificationConfig hippoConfig = new HippoNotificationConfig();
    /**
     * Built lazily on the first fetchWalletBalance call and reused afterwards, so repeated fetches
     * share one instance and one callback.
     */
    private ApiFetchWalletBalance walletBalanceApi = null;
    private ScrollView contentScroll;
    private View measureHeightView;
    /**
     * Pixel size of the top padding, subtracted from the scroll view's measured height to get the
     * height handed to the list adapter.
     */
    private int topPadding;

    /**
     * Both the success and failure callbacks dereference menuBar, so this must run only after
     * menuBar is assigned; any exception thrown while building or starting the fetch is printed
     * and otherwise ignored.
     */
    private void fetchWalletBalance() {
        try {
            if (walletBalanceApi == null) {
                walletBalanceApi = new ApiFetchWalletBalance(this, new ApiFetchWalletBalance.Callback() {
                    @Override
                    public void onSuccess() {
                        // Only on success is the default payment option set to null before the
                        // menu is redrawn; failure skips this and just refreshes the menu.
                        MyApplication.getInstance().getWalletCore().setDefaultPaymentOption(null);
                        menuBar.refreshMenu();
                    }

                    @Override
                    public void onFailure() {
                        try {
                            menuBar.refreshMenu();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFirstButton(View v) {

                    }

                    @Override
                    public void onSecondButton(View v) {

                    }
                });
            }
            // Runs on every call, whether or not the instance was just created.
            walletBalanceApi.fetchBalance(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rides is always added first, then each other offering in fixed order when its flag equals
     * exactly 1; for example, meals=1, fresh=0, menus=1 and the rest 0 gives rides, meals, menus.
     * If reading the flags throws, the entries added so far are still handed to the adapter.
     */
    private void populateOfferings(RecyclerView recyclerView, int availableHeight) {
        ArrayList<OfferingListAdapter.Offering> offeringArrayList = new ArrayList<>();
        try {

            offeringArrayList.add(new OfferingListAdapter.Offering(
                    Config.getAutosClientId(),
                    getString(R.string.home_screen_tv_rides),
                    getString(R.string.home_screen_tv_affordable_auto_rides_online),
                    R.drawable.ic_rides_switcher,
                    R.drawable.ic_graph_autos,
                    R.drawable.bg_home_switcher_autos
            ));


            if (Data.userData.getMealsEnabled() == 1) {
                offeringArrayList.add(new OfferingListAdapter.Offering(
                        Config.getMealsClientId(),
                        getString(R.string.home_screen_tv_meals),
                        getString(R.string.home_screen_tv_home_styled_breakfast_lunch_dinner),
                        R.drawable.ic_meals_switcher,
                        R.drawable.ic_graph_meals,
                        R.drawable.bg_home_switcher_meals
                ));
            }

            if (Data.userData.getFreshEnabled() == 1) {
                // Fatafat
                offeringArrayList.add(
                        new OfferingListAdapter.Offering(
                                Config.getFreshClientId(),
                                getString(R.string.home_screen_tv_fatafat),
                                getString(R.string.home_screen_tv_order_fruits_veg_groceries),
                                R.drawable.ic_fresh_switcher,
                                R.drawable.ic_grocery_graph,
                                R.drawable.bg_home_switcher_grocery
                        )
                );
            }

            //Menus
            if (Data.userData.getMenusEnabled() == 1) {
                offeringArrayList.add(new OfferingListAdapter.Offering(
                        Config.getMenusClientId(),
                        getString(R.string.home_screen_tv_menus),
                        getString(R.string.home_screen_tv_online_food_delivering),
                        R.drawable.ic_menus_switcher,
                        R.drawable.ic_graph_menus,
                        R.drawable.bg_home_switcher_menus
                ));
            }

            // Delivery
            if (Data.userData.getDeliveryEnabled() == 1) {
                offeringArrayList.add(new OfferingListAdapter.Offering(
                        Config.getDeliveryCustomerClientId(),
                        getString(R.string.delivery_new_name),
                        getString(R.string.home_screen_tv_order_online_from_nearby_stores),
                        R.drawable.ic_delivery_switcher,
                        R.drawable.ic_graph_del_customer,
                        R.drawable.bg_home_switcher_delivery
                ));
            }

            // The feed offering is shown only when this flag equals 1, and its title comes from
            // Data.getFatafatOfferingName rather than a string resource.
            if (Data.userData.getFeedEnabled() == 1) {
                offeringArrayList.add(new OfferingListAdapter.Offering(
                        Config.getFeedClientId(),
                        Data.getFatafatOfferingName(this),
                        getString(R.string.home_screen_tv_get_anything_delivered_from_anywhere),
                        R.drawable.ic_anywhere_switcher,
                        R.drawable.ic_graph_anywhere,
                        R.drawable.bg_home_switcher_feed
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter asks for the location through this callback rather than taking a copy now,
        // so updates that arrive after the list is built are still seen; it also receives the
        // RecyclerView and the available height.
        OfferingListAdapter adapter = new OfferingListAdapter(this, offeringArrayList, new OfferingListAdapter.Callback() {
            @Override
            public LatLng getCurrentLocation() {
                return getCurrentLatLng();
            }
        }, recyclerView, availableHeight);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_switcher);

        topPadding = getResources().getDimensionPixelSize(R.dimen.top_padding_scroll_content_home_switcher);
        drawerLayout = findViewById(R.id.drawerLayout);
        new ASSL(this, drawerLayout, 1134, 720, false);
        ImageView ivMenu = (ImageView) findViewById(R.id.ivMenu);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        TextView tvHeading = (TextView) findViewById(R.id.tvHeading);
        TextView tvGreeting = (TextView) findViewById(R.id.tvGreeting);
        RecyclerView offerings = (RecyclerView) findViewById(R.id.rvOfferings);
        // The list sits inside a ScrollView, so nested scrolling is turned off and the outer
        // ScrollView handles all scrolling.
        offerings.setNestedScrollingEnabled(false);
        offerings.setLayoutManager(new LinearLayoutManager(this));


        tvGreeting.setText(getString(R.string.home_screen_tv_hello_user_format, Data.userData.userName));
        tvHeading.setText(new SpannableStringBuilder(getString(R.string.home_screen_tv_what_would_you_like_to_get_done_today)));
        contentScroll = (ScrollView) findViewById(R.id.content_scroll);
        measureHeightView = findViewById(R.id.view_measure_height);
        Log.i("Tag ", "onCreate:Scroll " + contentScroll.getMeasuredHeight() + "b: " + contentScroll.getLayoutParams().height + "c: ");
        // Posting defers the work until after the first layout pass, when the measured height is
        // known; read directly in onCreate it would still be 0. For example, a measured height of
        // 1600 px and a top padding of 120 px gives the list 1480 px.
        contentScroll.post(new Runnable() {
            @Override
            public void run() {
                // list height is the scroll view's height minus its top padding
                populateOfferings(offerings, contentScroll.getMeasuredHeight() - topPadding);
            }
        });

        // Must be assigned before fetchWalletBalance below and before onResume, both of which call
        // refreshMenu on it.
        menuBar = new MenuBar(this, drawerLayout);
        // Each coordinate falls back to the last known value in Data when the intent carries no
        // extra.
        latLng = new LatLng(getIntent().getDoubleExtra("latitude", Data.latitude), getIntent().getDoubleExtra("longitude", Data.longitude));
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // Only the opened event does work: it logs a side-menu click and a screen view for
        // analytics.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                GAUtils.logEvent("J ", "Home Page ", "SM Click ");
                GAUtils.trackScreen("Home Page SM ");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        GAUtils.trackScreen("J Home Page ");

        // Placed after menuBar is created, since the wallet callbacks refresh the menu.
        fetchWalletBalance();
        // A pending push payload is handled once and then cleared, so recreating this activity
        // does not handle the same notification again.
        if (Data.getHippoPushData() != null) {
            HippoNotificationConfig.handleHippoPushNotification(this, Data.getHippoPushData());
            Data.setHippoPushData(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks for an access-token change on each return to the screen, before location updates
        // restart.
        HomeActivity.checkForAccessTokenChange(this);
        // Reconnects location updates on each resume with an interval argument of 10 * 1000 =
        // 10000; results arrive in onLocationChanged.
        getLocationFetcher().connect(this, 10 * 1000);
        // Redraws the menu on every resume, so changes made on other screens show up without
        // waiting for a new balance fetch.
        menuBar.refreshMenu();
    }


    @Override
    public void onLocationChanged(Location location) {
        // Replaces the stored point outright; the list is not rebuilt, and the adapter picks up
        // the new value the next time it calls getCurrentLatLng.
        latLng = new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Falls back to the default point from Data whenever latLng is null; onCreate and
     * onLocationChanged only ever assign non-null values.
     */
    public LatLng getCurrentLatLng() {
        return latLng == null ? Data.getDefaultLatLng() : latLng;
    }
}
