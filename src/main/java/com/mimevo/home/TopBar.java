package com.mimevo.home;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.mimevo.analytics.GAUtils;
import com.mimevo.fragments.FreshHomeFragment;
import com.mimevo.fragments.MealFragment;
import com.mimevo.fragments.MenusFragment;

import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.ProgressWheel;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Holds the shared top bar views found inside the drawer layout and routes their clicks to the
 * hosting activity; every action is skipped unless the activity is a FreshActivity.
 */
public class TopBar {
    public RelativeLayout topLayout;
    public EditText searchEditText;
    public EditText deliveryAddressEditText;
    public ImageView deleteIcon, deliveryAddressCross, searchCross;
    public ProgressWheel deliveryAddressPinWheel, searchProgressWheel;
    public ImageView freshSortIcon, freshCallIcon, backIcon,menuIcon;
    public RelativeLayout searchLayout, filterLayout;
    public RelativeLayout freshSortLayout, freshCallLayout;
    public TextView title;
    public ImageView searchIcon, filterAppliedIcon;
    public LinearLayout searchContainer;
    public TextView deliveryAddressText;
    private RelativeLayout searchCartContainer;
    private LinearLayout searchCart;
    private LinearLayout deliveryAddressLayout;
    private TextView deliveryAddressLocation, addressLayoutTitle;
    Activity activity;
    DrawerLayout drawerLayout;
    RelativeLayout tutorialLayout;

    public TopBar( Activity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        initViews();
    }

    private void initViews() {

        // All views are looked up from drawerLayout, so the constructor needs the drawer already
        // inflated with these ids; a missing id leaves a null field and the listener calls below
        // would throw.
        topLayout = (RelativeLayout) drawerLayout.findViewById(R.id.topRl);
        // menu icon top left
        menuIcon = (ImageView) drawerLayout.findViewById(R.id.imageViewMenu);

        // title text view of home screen
        title = (TextView) drawerLayout.findViewById(R.id.title);
        title.setTypeface(Fonts.titleTypeface(activity));

        searchCartContainer = (RelativeLayout) drawerLayout.findViewById(R.id.llSearchCartContainer);
        searchCart = (LinearLayout) drawerLayout.findViewById(R.id.llSearchCart);

        deliveryAddressLayout = (LinearLayout) drawerLayout.findViewById(R.id.llTopBarDeliveryAddress);
        deliveryAddressLocation = (TextView) drawerLayout.findViewById(R.id.tvTopBarDeliveryAddressLocation);
        addressLayoutTitle = (TextView) drawerLayout.findViewById(R.id.tvAddressLayoutTitle);

        // back icon
        backIcon = (ImageView) drawerLayout.findViewById(R.id.imageViewBack);

        //Tutorial section
        tutorialLayout = (RelativeLayout)topLayout.findViewById(R.id.ivTutorial);

        deliveryAddressEditText = (EditText) drawerLayout.findViewById(R.id.editTextDeliveryAddress);
        deliveryAddressEditText.setTypeface(Fonts.addressTypeface(activity));

        // delivery address text view, hidden initially
        deliveryAddressText = (TextView) drawerLayout.findViewById(R.id.tvDeliveryAddress);
        deliveryAddressText.setVisibility(View.GONE);

        // cross icon in delivery address bar
        deliveryAddressCross = (ImageView) drawerLayout.findViewById(R.id.ivDeliveryAddressCross);

        // delete icon
        deleteIcon = (ImageView) drawerLayout.findViewById(R.id.imageViewDelete);

        // progress Wheel for pin code check delivery address
        deliveryAddressPinWheel = (ProgressWheel) drawerLayout.findViewById(R.id.progressWheelDeliveryAddressPin);
        deliveryAddressPinWheel.setVisibility(View.GONE);

        // search layout
        searchContainer = (LinearLayout) drawerLayout.findViewById(R.id.llSearchContainer);

        searchEditText = (EditText) drawerLayout.findViewById(R.id.etSearch);
        searchEditText.setTypeface(Fonts.searchTypeface(activity));
        searchIcon = (ImageView) drawerLayout.findViewById(R.id.ivSearch);

        searchLayout = (RelativeLayout) drawerLayout.findViewById(R.id.rlSearch);
        searchProgressWheel = (ProgressWheel) drawerLayout.findViewById(R.id.pbSearch);

        filterLayout = (RelativeLayout) drawerLayout.findViewById(R.id.rlFilter);
        filterAppliedIcon = (ImageView) drawerLayout.findViewById(R.id.ivFilterApplied);
        searchCross = (ImageView) drawerLayout.findViewById(R.id.ivSearchCross);

        filterAppliedIcon.setVisibility(View.GONE);

        freshSortIcon = (ImageView) drawerLayout.findViewById(R.id.ivFreshSort);
        freshCallIcon = (ImageView) drawerLayout.findViewById(R.id.ivFreshCall);

        freshSortLayout = (RelativeLayout) drawerLayout.findViewById(R.id.rlFreshSort);
        freshCallLayout = (RelativeLayout) drawerLayout.findViewById(R.id.rlFreshCall);

        // One shared listener handles every view and branches on the view id, so a view added here
        // also needs a matching case in clickListener.
        topLayout.setOnClickListener(clickListener);
        menuIcon.setOnClickListener(clickListener);
        searchLayout.setOnClickListener(clickListener);
        filterLayout.setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);
        freshSortLayout.setOnClickListener(clickListener);
        freshCallLayout.setOnClickListener(clickListener);
        tutorialLayout.setOnClickListener(clickListener);
        deliveryAddressLayout.setOnClickListener(clickListener);

        title.setOnClickListener(clickListener);

    }


    private Animation searchOpenAnim, searchCloseAnim;

    /**
     * Plays the search bar open or close animation; does nothing when the search container was
     * never found.
     */
    public void animateSearchBar(boolean in) {
        if (searchContainer == null) {
            return;
        }
        if (in) {
            // Each animation is loaded once and reused, so the close listener below is attached
            // only on the first close.
            if (searchOpenAnim == null) {
                searchOpenAnim = AnimationUtils.loadAnimation(activity, R.anim.search_open_anim);
            }
            searchContainer.startAnimation(searchOpenAnim);
        } else {
            if (searchCloseAnim == null) {
                searchCloseAnim = AnimationUtils.loadAnimation(activity, R.anim.search_close_anim);;
                searchCloseAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding happens at the end of the close animation so the bar stays
                        // visible while it slides out.
                        searchContainer.setVisibility(View.GONE);
                        searchContainer.invalidate();
                        // The address and search layouts are brought back only when the menus
                        // fragment is showing; other screens keep the container hidden and nothing
                        // else changes.
                        if(activity instanceof FreshActivity && ((FreshActivity)activity).getCurrentFragment()!= null && ((FreshActivity)activity).getCurrentFragment() instanceof MenusFragment) {
                            // Alpha is set to zero before making the views visible so they fade in
                            // over the next 200 ms instead of popping in.
                            getDeliveryAddressLayout().setAlpha(0f);
                            searchLayout.setAlpha(0f);
                            getDeliveryAddressLayout().setVisibility(View.VISIBLE);
                            searchLayout.setVisibility(View.VISIBLE);
                            if(activity instanceof FreshActivity && ((FreshActivity) activity).getMenusFragment().shouldShowBackButton()){
                                backIcon.setVisibility(View.VISIBLE);
                                backIcon.invalidate();
                                menuIcon.setVisibility(View.GONE);
                                // With the back button shown, the left drawer is locked closed so
                                // a swipe cannot open the menu that is hidden.
                                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
                            } else {
                                backIcon.setVisibility(View.GONE);
                                backIcon.invalidate();
                                menuIcon.setVisibility(View.VISIBLE);
                                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
                            }
                            getDeliveryAddressLayout().animate().alpha(1f).setDuration(200);
                            searchLayout.animate().alpha(1f).setDuration(200);
                            menuIcon.animate().alpha(1f).setDuration(200);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            searchContainer.startAnimation(searchCloseAnim);
        }
    }


    /**
     * Every action depends on the activity being a FreshActivity; any other host makes these
     * clicks do nothing.
     */
    public View.OnClickListener clickListener = (view) -> {
        switch (view.getId()) {
            case R.id.imageViewBack:
                if (activity instanceof FreshActivity) {
                    ((FreshActivity) activity).handleBack(true);
                }
                break;


            case R.id.imageViewMenu:
                drawerLayout.openDrawer(GravityCompat.START);
                // The keyboard is hidden when the drawer opens so it does not cover the menu.
                Utils.hideKeyboard(activity,searchEditText);
                if(activity instanceof FreshActivity){
                    int appType = ((FreshActivity)activity).getAppType();
                    // The event label depends on the app type; a value with no case below logs
                    // nothing.
                    switch (appType){
                        case 1:
                            GAUtils.logEvent("J ", "F Home ", "Left Menu Click ");
                            break;
                        case 2:
                            GAUtils.logEvent("J ", "ML Home ", "Left Menu Click ");
                            break;
                        case 4:
                            GAUtils.logEvent("J ", "Menus Home ", "Left Menu Click ");
                            break;
                        case 8:
                            GAUtils.logEvent("J ", "MP Home ", "Left Menu Click ");
                            break;
                        case 6:
                            GAUtils.logEvent("J ", "Feed Home ", "Left Menu Click ");
                            break;
                        case 7:
                            GAUtils.logEvent("J ", "P Home ", "Left Menu Click ");
                            break;
                    }

                }
                break;


            case R.id.rlSearch:
                if(activity instanceof FreshActivity){
                    ((FreshActivity) activity).openSearch();
                }
                break;


            case R.id.rlFilter:
                if (activity instanceof FreshActivity) {
                    Utils.hideKeyboard(activity,searchEditText);
                    ((FreshActivity) activity).openFilterDrawer();
                }
                break;

            // A tap on the title starts a new session in the activity.
            case R.id.title:
                if(activity instanceof FreshActivity){
                    ((FreshActivity)activity).resetSession();

                }
                break;


            case R.id.rlFreshSort:
                if (activity instanceof FreshActivity) {
                    ((FreshActivity) activity).showSortDialog();
                }
                break;

            case R.id.rlFreshCall:
                if (activity instanceof FreshActivity) {
                    ((FreshActivity) activity).showVendorCallOptions();
                }
                break;

            case R.id.llTopBarDeliveryAddress:
                if (activity instanceof FreshActivity) {
                    final Fragment fragment = ((FreshActivity) activity).getCurrentFragment();
                    // The address picker opens only from the menus, meal, fresh or anywhere home fragments;
                    // a tap on any other screen, or with no current fragment, is ignored.
                    if (fragment != null && (fragment instanceof MenusFragment || fragment instanceof MealFragment || fragment instanceof FreshHomeFragment
                            || fragment instanceof com.mimevo.fragments.AnywhereHomeFragment)) {
                        ((FreshActivity) activity).openDeliveryAddress();
                    }
                }
                break;

            case R.id.ivTutorial:
                if (activity instanceof FreshActivity) {
                    ((FreshActivity) activity).refreshAnywhereHome();
                }
                break;

            default:
                break;
        }
    };

    /**
     * Takes a View visibility constant; only VISIBLE starts the spinner, while INVISIBLE or GONE
     * stop it before it is hidden.
     */
    public void setSearchProgress(int progressVisibility) {
        if (progressVisibility == View.VISIBLE) {
            searchProgressWheel.startSpinning();
        } else {
            searchProgressWheel.stopSpinning();
        }
        searchProgressWheel.setVisibility(progressVisibility);
    }

    public ImageView getSearchIcon() {
        return searchIcon;
    }

    public LinearLayout getSearchCart() {
        return searchCart;
    }

    public RelativeLayout getSearchCartContainer() {
        return searchCartContainer;
    }

    public RelativeLayout getMainLayout() { return topLayout; }

    public RelativeLayout getActionsLayout() { return searchCartContainer; }

    public LinearLayout getSearchContainer() {
        return searchContainer;
    }

    public LinearLayout getDeliveryAddressLayout() {
        return deliveryAddressLayout;
    }

    public RelativeLayout getSearchLayout() {
        return searchLayout;
    }

    public TextView getAddressLayoutTitle() {
        return addressLayoutTitle;
    }

    public TextView getDeliveryAddressLocation() {
        return deliveryAddressLocation;
    }

    /**
     * Only VISIBLE changes the background; any other value leaves the current one in place.
     */
    public void setSearchContainerBackground(int backgroundVisibility) {
        if (backgroundVisibility == View.VISIBLE)
            searchContainer.setBackgroundResource(R.drawable.capsule_white_stroke);
    }
}
