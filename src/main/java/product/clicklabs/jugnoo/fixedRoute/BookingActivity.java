/*
 * Hosts a "my rides" screen in which a row of tabs swaps the shared container between upcoming
 * rides and past ride transactions, and a rentals tab opens CarRentalActivity. Choosing an
 * upcoming ride or a past shuttle ride adds a seat-selection or ride-summary fragment over the
 * container and pushes it on the back stack, tagged and named by its class name. A back-stack
 * listener hides the tab row while any entry exists and hides the top bar while the seat fragment
 * is on top. Every back press goes through onFinish. It pops one entry and refreshes the tab that
 * selectedTab records, or leaves the activity when the stack is empty.
 */
package product.clicklabs.jugnoo.fixedRoute;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.mimevo.fragments.FeedbackFragment;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import product.clicklabs.jugnoo.BaseAppCompatActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.carrental.CarRentalActivity;
import product.clicklabs.jugnoo.fixedRoute.fragments.SelectSeatFragment;
import product.clicklabs.jugnoo.fixedRoute.fragments.ShuttleRideSummaryFragment;
import product.clicklabs.jugnoo.fixedRoute.fragments.UpcomingRidesFragment;
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats;
import product.clicklabs.jugnoo.fragments.RideTransactionsFragment;
import product.clicklabs.jugnoo.home.dialogs.CancellationOptionsDialog;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.utils.KeyboardLayoutListener;
import product.clicklabs.jugnoo.white.R;

public class BookingActivity extends BaseAppCompatActivity implements CancellationOptionsDialog.Callback,
        RideTransactionsFragment.InteractionListener, UpcomingRidesFragment.InteractionListener, SelectSeatFragment.SeatSelectListener, FeedbackFragment.ParentActivityMethods {

    private RelativeLayout topBar;
    private ImageView backImageView;
    private TextView titleView;
    private TextView rentalsTab;
    private TextView upcomingTab;
    private TextView pastRidesTab;
    private HorizontalScrollView tabsScrollView;
    private ViewPager2 viewPager;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Both tab fragments are created once in onCreate and reused each time their tab is selected.
     */
    UpcomingRidesFragment upcomingRidesFragment;
    RideTransactionsFragment rideTransactionsFragment;
    // 1 = upcoming rides, 2 = past rides
    private int selectedTab;
    /**
     * Created lazily by getHandler and then reused.
     */
    private Handler handler;

    /**
     * Serves as the container for the tab fragments placed by showFragment and for the fragments
     * added over them in onRideSelected and onShuttleRideClicked.
     */
    public RelativeLayout containerLayout;

    /**
     * setSystemUiVisibility replaces the whole flag set, so only the light-status-bar flag
     * remains, which gives dark icons on the white bar set next.
     */
    private void applyLightStatusBar() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Picks the first screen from userData. With both services, all three tabs show with upcoming
     * rides open. With shuttle only, the rentals tab is gone. With rental only, CarRentalActivity
     * starts and this activity stays beneath it. With neither, nothing is shown and selectedTab
     * stays 0.
     */
    private void updateTabVisibility() {
        if (Data.userData.isShuttleEnabled() && Data.userData.hasRentalService()) {
            selectedTab = 1;
            upcomingTab.setVisibility(View.VISIBLE);
            pastRidesTab.setVisibility(View.VISIBLE);
            rentalsTab.setVisibility(View.VISIBLE);
            showFragment(upcomingRidesFragment);
        } else if (!Data.userData.isShuttleEnabled() && Data.userData.hasRentalService()) {
            startActivity(new Intent(this, CarRentalActivity.class));
        } else if (Data.userData.isShuttleEnabled() && !Data.userData.hasRentalService()) {
            selectedTab = 1;
            upcomingTab.setVisibility(View.VISIBLE);
            pastRidesTab.setVisibility(View.VISIBLE);
            rentalsTab.setVisibility(View.GONE);
            showFragment(upcomingRidesFragment);
        }
    }

    /**
     * Puts all three tabs in the unselected style; callers then highlight the chosen one.
     */
    private void resetTabStyles() {
        upcomingTab.setBackgroundResource(R.drawable.button_white_grey_theme_border_selector);
        pastRidesTab.setBackgroundResource(R.drawable.button_white_grey_theme_border_selector);
        rentalsTab.setBackgroundResource(R.drawable.button_white_grey_theme_border_selector);

        upcomingTab.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        pastRidesTab.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        rentalsTab.setTextColor(ContextCompat.getColor(this, R.color.theme_color));

    }


    /**
     * Reloads only the fragment for the recorded tab; any value other than 1 or 2, such as the 0
     * left when no branch of updateTabVisibility ran, does nothing.
     */
    private void refreshCurrentTab() {
        if (selectedTab == 1) {
            upcomingRidesFragment.reloadRides();
        } else if (selectedTab == 2) {
            rideTransactionsFragment.onRefresh();
        }
    }

    @Override
    public void onReasonsSubmitted(String txnId, String orderId) {

    }

    /**
     * With one overlay fragment on the stack (count 1), the synchronous pop leaves count 0, the
     * current tab reloads and the title resets. With count 0 it calls super.onBackPressed, because
     * this class's onBackPressed would only lead back here.
     */
    @Override
    public void onFinish() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            refreshCurrentTab();
            setToolbarTitle(getString(R.string.history_screen_tv_my_rides));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFeedbackDismissed() {

    }

    /**
     * Created on the first call with the no-argument constructor, so it is bound to the looper of
     * the thread that calls first.
     */
    @Override
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * Finds the fragment by the name of the top back-stack entry, which works because overlays use
     * their class name as both tag and stack name; on an empty stack getBackStackEntryAt(-1)
     * throws and null is returned.
     */
    public Fragment getCurrentFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            return fragmentManager.findFragmentByTag(tag);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        AndroidInjection.inject(this);
        applyLightStatusBar();
        topBar = findViewById(R.id.topBar);
        viewPager = findViewById(R.id.viewPager);
        backImageView = findViewById(R.id.imageViewBack);
        upcomingTab = findViewById(R.id.tvUpcomingRide);
        pastRidesTab = findViewById(R.id.tvPastRides);
        rentalsTab = findViewById(R.id.tvRentalsRides);
        containerLayout = findViewById(R.id.relativeLayoutContainer);
        titleView = findViewById(R.id.textViewTitle);
        tabsScrollView = findViewById(R.id.hsvTabs);
        setToolbarTitle(getString(R.string.history_screen_tv_my_rides));
        // Highlights a tab from the page position: 0 highlights upcoming, 2 highlights past rides,
        // and any other position highlights rentals.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                resetTabStyles();
                if (position == 0) {
                    upcomingTab.setTextColor(ContextCompat.getColor(BookingActivity.this, R.color.white));
                    upcomingTab.setBackgroundResource(R.drawable.button_theme);
                } else if (position == 2) {
                    pastRidesTab.setTextColor(ContextCompat.getColor(BookingActivity.this, R.color.white));
                    pastRidesTab.setBackgroundResource(R.drawable.button_theme);
                } else {
                    rentalsTab.setTextColor(ContextCompat.getColor(BookingActivity.this, R.color.white));
                    rentalsTab.setBackgroundResource(R.drawable.button_theme);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // Both fragments must exist before updateTabVisibility, since it may call showFragment
        // with upcomingRidesFragment.
        upcomingRidesFragment = new UpcomingRidesFragment();
        rideTransactionsFragment = new RideTransactionsFragment();
        updateTabVisibility();
        // Recording selectedTab here lets refreshCurrentTab and onFinish reload the fragment the
        // user is looking at.
        upcomingTab.setOnClickListener(view -> {
            selectedTab = 1;
            resetTabStyles();
            upcomingTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            upcomingTab.setBackgroundResource(R.drawable.button_theme);
            showFragment(upcomingRidesFragment);
        });
        pastRidesTab.setOnClickListener(view -> {
            selectedTab = 2;
            resetTabStyles();
            pastRidesTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            pastRidesTab.setBackgroundResource(R.drawable.button_theme);
            showFragment(rideTransactionsFragment);
        });

        // Only starts CarRentalActivity; selectedTab and this screen stay unchanged.
        rentalsTab.setOnClickListener(view -> {
            Intent intent = new Intent(this, CarRentalActivity.class);
            startActivity(intent);
        });

        backImageView.setOnClickListener(this::onBackClicked);


        // Runs after every back-stack change, including pops made in onFinish.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment topFragment = getCurrentFragment();

                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    tabsScrollView.setVisibility(View.GONE);
                } else {
                    tabsScrollView.setVisibility(View.VISIBLE);
                }
                // The top bar is hidden only while SelectSeatFragment is the top entry and is not
                // being removed; the ride-summary fragment keeps the bar.
                if (topFragment instanceof SelectSeatFragment && topFragment != null && !topFragment.isRemoving()) {
                    topBar.setVisibility(View.GONE);
                } else {
                    topBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns null until onRideSelected has added a fragment under this tag.
     */
    private SelectSeatFragment findSelectSeatFragment() {
        SelectSeatFragment selectSeatFragment = (SelectSeatFragment) getSupportFragmentManager().findFragmentByTag(SelectSeatFragment.class.getName());
        return selectSeatFragment;
    }

    private ShuttleRideSummaryFragment findShuttleRideSummaryFragment() {
        ShuttleRideSummaryFragment shuttleRideSummaryFragment = (ShuttleRideSummaryFragment) getSupportFragmentManager().findFragmentByTag(ShuttleRideSummaryFragment.class.getName());
        return shuttleRideSummaryFragment;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void setToolbarTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setKeyboardStateHandler(KeyboardLayoutListener.KeyBoardStateHandler keyBoardStateHandler) {
    }

    public RelativeLayout getContainerLayout() {
        return containerLayout;
    }

    @Override
    public View getContainerView() {
        return getContainerLayout();
    }

    /**
     * A new seat fragment is added only when none exists or the existing one is being removed, so
     * repeated taps do not stack copies.
     */
    @Override
    public void onRideSelected(UpcomingRide ride) {
        SelectSeatFragment selectSeatFragment = findSelectSeatFragment();
        if (selectSeatFragment == null || selectSeatFragment.isRemoving()) {
            SelectSeatFragment fragment = SelectSeatFragment.Companion.newUpdateInstance(ride, true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(containerLayout.getId(), fragment, SelectSeatFragment.class.getName())
                    .addToBackStack(SelectSeatFragment.class.getName())
                    .commit();
        }
    }

    /**
     * replace without addToBackStack keeps tab switches off the back stack, so back from a tab
     * leaves through onFinish's super path.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.relativeLayoutContainer, fragment);
        ft.commit();
    }

    @Override
    public void onShuttleRideClicked(HistoryResponse.Datum data, int pos) {
        ShuttleRideSummaryFragment shuttleRideSummaryFragment = findShuttleRideSummaryFragment();

        if (shuttleRideSummaryFragment == null || shuttleRideSummaryFragment.isRemoving()) {
            setToolbarTitle(getString(R.string.history_screen_tv_past_rides));
            // Sets the past-rides title before adding the summary; onFinish sets the "my rides"
            // title again after the pop.
            ShuttleRideSummaryFragment fragment = ShuttleRideSummaryFragment.Companion.newInstance(data.getBookingId(), pos);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(containerLayout.getId(), fragment, ShuttleRideSummaryFragment.class.getName())
                    .addToBackStack(ShuttleRideSummaryFragment.class.getName())
                    .commit();
        }
    }


    @Override
    public void onSeatSelected(BookedSeats bookedSeats) {

    }

    @Override
    public void onSeatsConfirmed() {

    }

    @Override
    public void onSeatDeselected(BookedSeats bookedSeats) {

    }

    @Override
    public void onPreSeatsUpdated(ArrayList<BookedSeats> list) {

    }

    @Override
    public void onCloseSelection() {

    }

    @Override
    public void onCancelHandled(boolean completed, boolean error) {

    }

    /**
     * Both the system back key and the back image arrive here, so every back action follows
     * onFinish's pop-or-leave rule.
     */
    @Override
    public void onBackPressed() {
        onFinish();
    }

}
