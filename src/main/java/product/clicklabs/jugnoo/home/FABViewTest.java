/*
 * Drives a floating action menu that lets the user jump to another in-app service, either by
 * opening the menu and picking a button or, in toggle mode, by tapping the menu button once. The
 * constructor finds the menu and its eight buttons under rootView, wires one shared click
 * listener, and calls updateVisibility(false). That method reads flags from Data.userData to build
 * the list of available service keys, then hides the layout, sets a single-target toggle mode, or
 * shows the normal menu. applyToggleMode restyles the menu button from a lazily built static map
 * of ToggleModeData. onOfferingsChanged reruns the same decision when server flags differ.
 */
package product.clicklabs.jugnoo.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.mivevex.pay.activities.MainActivity;
import com.mimevo.home.FreshActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.apis.ApiFindADriver;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.retrofit.OfferingsVisibilityResponse;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;
import product.clicklabs.jugnoo.widgets.FAB.FloatingActionButton;
import product.clicklabs.jugnoo.widgets.FAB.FloatingActionMenu;

public class FABViewTest {
    private Handler handler = new Handler();
    /**
     * Boxed, so it stays null until applyToggleMode first runs; isToggleModeOn treats that null as
     * false.
     */
    private Boolean toggleModeOn;
    /**
     * The mode whose key a menu-button tap switches to while toggle mode is on; applyToggleMode
     * sets it to null when toggle mode is turned off.
     */
    private ToggleModeData currentMode;

    /**
     * Static, so the one map built by getToggleModes is shared by every instance of this class.
     */
    private static HashMap<String, ToggleModeData> toggleModes;
    public FloatingActionMenu menu;
    private RelativeLayout menuLayout;
    private FloatingActionButton mealsButton, freshButton, autosButton
            , menusButton, payButton, feedButton, prosButton, deliveryButton;
    Activity activity;

    /**
     * One listener serves all eight buttons and tells them apart by view id; it resolves a
     * location, closes the menu, then schedules the app switch.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            try {
                // When both stored coordinates compare equal to zero, they are refilled from
                // Data.autoData.getPendingRides(); any exception there is printed and the zeros
                // are kept.
                if (Utils.compareDouble(Data.latitude, 0d) == 0 && Utils.compareDouble(Data.longitude, 0d) == 0) {
                    Data.latitude = Data.autoData.getPendingRides().latitude;
                    Data.longitude = Data.autoData.getPendingRides().longitude;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LatLng latLng = new LatLng(Data.latitude, Data.longitude);
            // Host activities of these three types supply their own location, which replaces the
            // Data-based one; any other activity keeps the coordinates from Data.
            if (activity instanceof HomeActivity) {
                latLng = ((HomeActivity) activity).getCurrentLatLng();
            } else if (activity instanceof FreshActivity) {
                latLng = ((FreshActivity) activity).getLocation();
            } else if (activity instanceof MainActivity) {
                latLng = ((MainActivity) activity).getLocation();
            }
            // The menu is closed first, and each switch below is posted 300 ms later on a new
            // Handler, so the close runs before the app changes.
            menu.close(true, false);
            // Copied into a final local so the delayed runnables can capture it.
            final LatLng target = latLng;

            // Each case passes the matching Config client id to switchAppInternal with the same
            // location and a false flag; an id with no case only closes the menu.
            switch (v.getId()) {
                case R.id.fabMealsTest:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().getAppSwitcher().switchAppInternal(activity, Config.getMealsClientId(), target, false);
                        }
                    }, 300);

                    break;
                case R.id.fabFreshTest:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().getAppSwitcher().switchAppInternal(activity, Config.getFreshClientId(), target, false);
                        }
                    }, 300);

                    break;

                case R.id.fabAutosTest:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().getAppSwitcher().switchAppInternal(activity, Config.getAutosClientId(), target, false);
                        }
                    }, 300);

                    break;

                case R.id.fabMenusTest:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().getAppSwitcher().switchAppInternal(activity, Config.getMenusClientId(), target, false);
                        }
                    }, 300);

                    break;

                case R.id.fabDeliveryCustomer:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().getAppSwitcher().switchAppInternal(activity, Config.getDeliveryCustomerClientId(), target, false);
                        }
                    }, 300);

                    break;
                case R.id.fabPayTest:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().getAppSwitcher().switchAppInternal(activity, Config.getPayClientId(), target, false);
                        }
                    }, 300);

                    break;
                case R.id.fabFeedTest:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().getAppSwitcher().switchAppInternal(activity, Config.getFeedClientId(), target, false);
                        }
                    }, 300);

                    break;
                case R.id.fabProsTest:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().getAppSwitcher().switchAppInternal(activity, Config.getProsClientId(), target, false);
                        }
                    }, 300);

                    break;
            }

        }
    };
    private boolean menuOpen;
    public View rootView;

    /**
     * Builds the animator set the menu runs when its icon toggles: the icon shrinks to 0.2 scale
     * in 100 ms, then grows back to full size in 150 ms. The image is swapped at the start of the
     * grow phase, so the change happens while the icon is smallest.
     */
    private void animateMenuIcon() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(100);
        scaleOutY.setDuration(100);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A non-zero referral count is cleared once, and the icon is set to the jeanie
                // image on a light grey button. Later toggles then fall to the else branch, which
                // picks the icon from the menu's open state on a white button.
                if (Data.userData != null && Data.userData.getReferralCount() != 0) {
                    if (Data.userData != null) {
                        Data.userData.setReferralCount(0);
                        menu.getMenuIconView().setImageResource(R.drawable.ic_fab_jeanie);
                        menu.setMenuButtonColorNormal(ContextCompat.getColor(activity, R.color.grey_light));
                    }
                } else {
                    menu.getMenuIconView().setImageResource(menu.isOpened() ?
                            R.drawable.ic_fab_jeanie : R.drawable.ic_fab_cross);
                    menu.setMenuButtonColorNormal(ContextCompat.getColor(activity, R.color.white));
                }
            }
        });

        // Both axes of each phase run together, and the grow phase is chained after scaleOutX, so
        // the two phases never overlap.
        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The overshoot interpolator with tension 2 makes the growing icon briefly pass full size
        // before it settles.
        set.setInterpolator(new OvershootInterpolator(2));

        menu.setIconToggleAnimatorSet(set);
    }

    /**
     * Keeps the host activity and root view, since every later call reads resources, preferences
     * and the host type through them, then sets up the views and the first visibility state.
     */
    public FABViewTest(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        initViews();
    }

    /**
     * Collects the client ids of the services whose Data.userData flag equals exactly 1, so any
     * other value, including 2, leaves that service out. The list order follows the checks below,
     * and both updateVisibility branches that read get(0) and get(1) depend on that order.
     */
    private List<String> getAvailableModeKeys() {
        List<String> appKeysList = new ArrayList<>();

        if (Data.userData.getDeliveryCustomerEnabled() == 1) {
            appKeysList.add(Config.getDeliveryCustomerClientId());
        }
        if (Data.userData.getCompletedRides() == 1) {
            appKeysList.add(Config.getMenusClientId());
        }
        if (Data.userData.getCashbackPoints() == 1) {
            appKeysList.add(Config.getMealsClientId());
        }
        if (Data.userData.getPendingOrders() == 1) {
            appKeysList.add(Config.getFreshClientId());
        }
        if (Data.userData.getDeclinedRides() == 1) {
            appKeysList.add(Config.getFeedClientId());
        }
        if (Data.userData.getPendingRides() == 1) {
            appKeysList.add(Config.getProsClientId());
        }
        if (Data.userData.getRatingCount() == 1) {
            appKeysList.add(Config.getGroceryClientId());
        }
        // The delivery customer id is also added by the first check, so when both flags are 1 the
        // list holds it twice and size counts both entries.
        if (Data.userData.getCancelledRides() == 1) {
            appKeysList.add(Config.getDeliveryCustomerClientId());
        }
        if (Data.userData.getCancellationCount() == 1) {
            appKeysList.add(Config.getAutosClientId());
        }
        if (Data.userData.getActiveRides() == 1) {
            appKeysList.add(Config.getPayClientId());
        }
        return appKeysList;
    }

    private void initViews() {
        try {
            // The root view itself is the layout that gets shown or hidden. The menu and buttons
            // are looked up inside it, and a missing id or wrong type drops into the catch below.
            menuLayout = (RelativeLayout) rootView;
            menu = (FloatingActionMenu) rootView
                    .findViewById(R.id.menu_labels_right_Test);
            mealsButton = (FloatingActionButton) rootView.findViewById(R.id.fabMealsTest);
            freshButton = (FloatingActionButton) rootView.findViewById(R.id.fabFreshTest);
            autosButton = (FloatingActionButton) rootView.findViewById(R.id.fabAutosTest);
            menusButton = (FloatingActionButton) rootView.findViewById(R.id.fabMenusTest);
            deliveryButton = (FloatingActionButton) rootView.findViewById(R.id.fabDeliveryCustomer);
            payButton = (FloatingActionButton) rootView.findViewById(R.id.fabPayTest);
            feedButton = (FloatingActionButton) rootView.findViewById(R.id.fabFeedTest);
            prosButton = (FloatingActionButton) rootView.findViewById(R.id.fabProsTest);

            menu.setIconAnimated(true);
            menu.setClosedOnTouchOutside(true);
            mealsButton.setLabelTextColor(ContextCompat.getColor(activity, R.color.black));
            freshButton.setLabelTextColor(ContextCompat.getColor(activity, R.color.black));
            menusButton.setLabelTextColor(ContextCompat.getColor(activity, R.color.black));
            deliveryButton.setLabelTextColor(ContextCompat.getColor(activity, R.color.black));
            autosButton.setLabelTextColor(ContextCompat.getColor(activity, R.color.black));
            payButton.setLabelTextColor(ContextCompat.getColor(activity, R.color.black));
            feedButton.setLabelTextColor(ContextCompat.getColor(activity, R.color.black));
            prosButton.setLabelTextColor(ContextCompat.getColor(activity, R.color.black));

            // All buttons share the one listener, which branches on the clicked view's id.
            menusButton.setOnClickListener(buttonClickListener);
            deliveryButton.setOnClickListener(buttonClickListener);
            payButton.setOnClickListener(buttonClickListener);

            mealsButton.setOnClickListener(buttonClickListener);
            freshButton.setOnClickListener(buttonClickListener);
            autosButton.setOnClickListener(buttonClickListener);
            feedButton.setOnClickListener(buttonClickListener);
            prosButton.setOnClickListener(buttonClickListener);

            // Starts hidden; updateVisibility at the end of this method decides whether to show
            // it.
            menuLayout.setVisibility(View.GONE);

            // The label text comes from Data for this activity, at 14 as the text size.
            feedButton.setLabelText(Data.getFatafatOfferingName(activity), 14f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset here because the toggle listener below is the only other code that writes this
        // flag.
        menuOpen = false;

        // In toggle mode a tap on the menu button goes straight to the current mode's app instead
        // of opening the menu. Otherwise opening refreshes the buttons and records state.
        menu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                try {
                    if (isToggleModeOn()) {
                        // Toggle mode with no current mode does nothing; this avoids calling
                        // getKey on null.
                        if (currentMode == null) return;
                        try {
                            if (Utils.compareDouble(Data.latitude, 0d) == 0 && Utils.compareDouble(Data.longitude, 0d) == 0) {
                                Data.latitude = Data.autoData.getPendingRides().latitude;
                                Data.longitude = Data.autoData.getPendingRides().longitude;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Same location fallback and activity override as in the button listener,
                        // but the switch here runs at once rather than after a delay.
                        LatLng latLng = new LatLng(Data.latitude, Data.longitude);
                        if (activity instanceof HomeActivity) {
                            latLng = ((HomeActivity) activity).getCurrentLatLng();
                        } else if (activity instanceof FreshActivity) {
                            latLng = ((FreshActivity) activity).getLocation();
                        } else if (activity instanceof MainActivity) {
                            latLng = ((MainActivity) activity).getLocation();
                        }
                        MyApplication.getInstance().getAppSwitcher().switchAppInternal(activity, currentMode.getKey(), latLng, false);
                        // Returns early so the open/close handling below never runs in toggle
                        // mode.
                        return;
                    }

                    if (opened) {
                        // Buttons are made visible only when the menu opens, so their state
                        // follows the latest user flags.
                        updateButtonVisibility();
                        menuOpen = true;

                        // Stores 1 under this preference key each time the menu opens.
                        Prefs.with(activity)
                                .save("geanie_help", 1);

                        // Hides the soft keyboard so it doesn't cover the open menu.
                        Utils.hideSoftKeyboard(activity, menuLayout);

                    } else {

                        menuOpen = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs the full visibility decision once, which may turn on toggle mode or reveal the
        // layout hidden above.
        updateVisibility(false);
    }

    /**
     * Maps each client id to its icon and its normal and pressed color resources, which
     * applyToggleMode reads; the rides and grocery entries have no button of their own.
     */
    private void initToggleModes() {
        toggleModes = new HashMap<>();
        toggleModes.put(Config.getAutosClientId(), new ToggleModeData(Config.getAutosClientId(),
                R.drawable.ic_home_icon_fab, R.color.theme_color, R.color.theme_color_alpha));
        toggleModes.put(Config.getDeliveryCustomerClientId(), new ToggleModeData(Config.getDeliveryCustomerClientId(),
                R.drawable.delivery_order_txn_icon, R.color.green_delivery_customer_fab, R.color.green_delivery_customer_fab));
        toggleModes.put(Config.getMealsClientId(), new ToggleModeData(Config.getMealsClientId(),
                R.drawable.ic_meals, R.color.pink_meals_fab, R.color.pink_meals_fab_pressed));
        toggleModes.put(Config.getFreshClientId(), new ToggleModeData(Config.getFreshClientId(),
                R.drawable.ic_groceries_new_vector, R.color.green_fresh_fab, R.color.green_fresh_fab_pressed));
        toggleModes.put(Config.getMenusClientId(), new ToggleModeData(Config.getMenusClientId(),
                R.drawable.ic_menus, R.color.purple_menus_fab, R.color.purple_menus_fab_pressed));
        toggleModes.put(Config.getPayClientId(), new ToggleModeData(Config.getPayClientId(),
                R.drawable.ic_pay, R.color.yellow_pay_fab, R.color.yellow_pay_fab_pressed));
        toggleModes.put(Config.getFeedClientId(), new ToggleModeData(Config.getFeedClientId(),
                R.drawable.anywhere_fab_icon, R.color.anywhere_fab_color_normal, R.color.anywhere_fab_color_pressed));
        toggleModes.put(Config.getProsClientId(), new ToggleModeData(Config.getProsClientId(),
                R.drawable.ic_pros, R.color.orange_pros_fab, R.color.orange_pros_fab_pressed));
        // Grocery reuses the Fresh icon and colors.
        toggleModes.put(Config.getGroceryClientId(), new ToggleModeData(Config.getGroceryClientId(),
                R.drawable.ic_groceries_new_vector, R.color.green_fresh_fab, R.color.green_fresh_fab_pressed));
        toggleModes.put(Config.getRidesClientId(), new ToggleModeData(Config.getRidesClientId(),
                R.drawable.autos_ride_txn_icon, R.color.theme_color, R.color.theme_color_alpha));
    }

    /**
     * True only when all eleven stored user flags equal the matching values in data. Each Integer
     * is unboxed with intValue, so a null field throws, and onOfferingsChanged catches that and
     * returns false.
     */
    private boolean matchesVisibility(OfferingsVisibilityResponse.OfferingsVisibilityData data) {
        return Data.userData.getDeliveryCustomerEnabled() == data.getDeliveryCustomerEnabled().intValue() &&
                Data.userData.getCancellationCount() == data.getAutosEnabled().intValue() &&
                Data.userData.getPendingOrders() == data.getFreshEnabled().intValue() &&
                Data.userData.getCashbackPoints() == data.getMealsEnabled().intValue() &&
                Data.userData.getCancelledRides() == data.getDeliveryEnabled().intValue() &&
                Data.userData.getRatingCount() == data.getGroceryEnabled().intValue() &&
                Data.userData.getCompletedRides() == data.getMenusEnabled().intValue() &&
                Data.userData.getActiveRides() == data.getPayEnabled().intValue() &&
                Data.userData.getDeclinedRides() == data.getFeedEnabled().intValue() &&
                Data.userData.getPendingRides() == data.getProsEnabled().intValue() &&
                Data.userData.getDefaultMode() == data.getIntegratedMivevexEnabled().intValue();
    }

    /**
     * Only ever sets buttons to VISIBLE and never hides one, so a button shown once stays shown
     * until some other code hides it. The flag checks match those in getAvailableModeKeys.
     */
    private void updateButtonVisibility() {
        try {
            if (Data.userData.getCancellationCount() == 1) {
                autosButton.setVisibility(View.VISIBLE);
            }
            if (Data.userData.getPendingOrders() == 1) {
                freshButton.setVisibility(View.VISIBLE);
            }
            if (Data.userData.getCashbackPoints() == 1) {
                mealsButton.setVisibility(View.VISIBLE);
            }
            if (Data.userData.getCompletedRides() == 1) {
                menusButton.setVisibility(View.VISIBLE);
            }
            if (Data.userData.getDeliveryCustomerEnabled() == 1) {
                deliveryButton.setVisibility(View.VISIBLE);
            }
            if (Data.userData.getActiveRides() == 1) {
                payButton.setVisibility(View.VISIBLE);
            }
            if (Data.userData.getDeclinedRides() == 1) {
                feedButton.setVisibility(View.VISIBLE);
            }
            if (Data.userData.getPendingRides() == 1) {
                prosButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turning on needs both the flag and a non-null key. A null key, as passed from the multi-key
     * branch of updateVisibility, takes the off branch and restores the normal menu.
     */
    private void applyToggleMode(boolean toggleModeOn, String key) {
        if (toggleModeOn && key != null) {

            this.toggleModeOn = true;
            menu.setFABToggleModeOn(true);
            // The menu is closed before restyling, because in toggle mode the button acts as a
            // shortcut and not as an opener.
            menu.close(true,true);
            currentMode = getToggleModes().get(key);
            menu.setMenuIcon(ContextCompat.getDrawable(activity, currentMode.getIconRes()));
            menu.setMenuButtonColorNormal(ContextCompat.getColor(activity, currentMode.getNormalColor()));
            menu.setMenuButtonColorPressed(ContextCompat.getColor(activity, currentMode.getPressedColor()));
            // Ripple uses the pressed color because ToggleModeData has no separate ripple color.
            menu.setMenuButtonColorRipple(ContextCompat.getColor(activity, currentMode.getPressedColor()));

        } else {
            currentMode = null;
            this.toggleModeOn = false;
            menu.setFABToggleModeOn(false);
            // Off mode picks the icon from the menu's open state: cross when open, jeanie when
            // closed.
            menu.setMenuIcon(ContextCompat.getDrawable(activity, menu.isOpened() ?
                    R.drawable.ic_fab_cross : R.drawable.ic_fab_jeanie));
            menu.setMenuButtonColorNormal(activity.getResources().getColor(R.color.white));
            menu.setMenuButtonColorPressed(activity.getResources().getColor(R.color.grey_light));
            menu.setMenuButtonColorRipple(activity.getResources().getColor(R.color.grey_light_alpha));
            // Reinstalls the icon toggle animation so that later open and close animations run in
            // normal mode.
            animateMenuIcon();
        }
    }

    /**
     * Builds the shared static map on first use; later calls from any instance return the same
     * map.
     */
    public HashMap<String, ToggleModeData> getToggleModes() {
        if (toggleModes == null) {
            initToggleModes();
        }
        return toggleModes;
    }

    /**
     * Decides what the menu should look like from the available keys. With checkOnly true it only
     * returns View.VISIBLE or View.GONE. With false it applies the result and returns View.VISIBLE
     * even when it hid the layout or caught an exception.
     */
    public int updateVisibility(boolean checkOnly) {
        try {
            List<String> appKeysList = getAvailableModeKeys();
            int size = appKeysList.size();
            // Hidden when no service is available, when the user turned the menu off (preference
            // 0, default 1), or when getDefaultMode is 0.
            if (size == 0 ||
                    Prefs.with(activity).getInt("fab_enabled_by_user", 1) == 0 ||
                    Data.userData.getDefaultMode() == 0) {
                if (checkOnly) {
                    return View.GONE;
                }
                setLayoutVisibility(View.GONE);
            } else if (size == 1) {
                boolean isVisible = false;
                if (activity instanceof HomeActivity) {
                    isVisible = Data.userData.getCancellationCount() != 1;
                } else if (activity instanceof MainActivity) {
                    isVisible = Data.userData.getActiveRides() != 1;
                } else if (activity instanceof FreshActivity) {
                    isVisible = Data.userData.getCancellationCount() == 1 || Data.userData.getActiveRides() == 1
                            || !((FreshActivity) activity).getAppKey().equals(appKeysList.get(0));
                }
                if (checkOnly) {
                    return isVisible ? View.VISIBLE : View.GONE;
                } else {
                    if (isVisible) {
                        applyToggleMode(true, appKeysList.get(0));
                        setLayoutVisibility(View.VISIBLE);
                    } else {
                        setLayoutVisibility(View.GONE);
                    }
                }
            } else {
                if (checkOnly) {
                    return View.VISIBLE;
                } else {
                    String preferredKey = null;
                    String activeRideKey = null;
                    if (activity instanceof HomeActivity) {
                        if (Data.userData.getCancellationCount() == 1) {
                            // Only reached when at least two keys exist, so get(1) is in range.
                            preferredKey = appKeysList.get(0).equals(Config.getAutosClientId()) ? appKeysList.get(1) : appKeysList.get(0);
                        }
                    } else if (activity instanceof MainActivity) {
                        if (Data.userData.getActiveRides() == 1) {
                            activeRideKey = appKeysList.get(0).equals(Config.getPayClientId()) ? appKeysList.get(1) : appKeysList.get(0);
                        }
                    } else if (activity instanceof FreshActivity) {
                        // In Fresh, if the current app is one of the first two keys, the other of
                        // those two becomes the target; otherwise no target is set.
                        String currentAppKey = ((FreshActivity) activity).getAppKey();
                        if (currentAppKey.equals(appKeysList.get(0)) || currentAppKey.equals(appKeysList.get(1))) {
                            preferredKey = appKeysList.get(0).equals(currentAppKey) ? appKeysList.get(1) : appKeysList.get(0);
                        }
                    }
                    // When neither key was set, applyToggleMode gets null and the full menu is
                    // shown instead of a toggle.
                    applyToggleMode(true, preferredKey != null ? preferredKey : activeRideKey);
                    setLayoutVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return View.VISIBLE;
    }

    public FloatingActionMenu getMenu() {
        return this.menu;
    }

    /**
     * Converts dp to pixels with dpToPx, then applies it as the bottom padding.
     */
    public void setBottomPaddingDp(float dp) {
        setBottomPadding(dpToPx(dp));
    }

    /**
     * Start and end padding are both 40 scaled by ASSL.minRatio(), top padding is zero, and the
     * given pixels go to the bottom.
     */
    public void setBottomPadding(int paddingPx) {
        if (activity instanceof FreshActivity) {
            menu.setPaddingRelative((int) (40 * ASSL.minRatio()), 0,
                    (int) (40 * ASSL.minRatio()), paddingPx);
        } else {
            menu.setPaddingRelative((int) (40 * ASSL.minRatio()), 0,
                    (int) (40 * ASSL.minRatio()), paddingPx);
        }
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, so 8 px.
     */
    public int dpToPx(float dp) {
        return (int) ((dp * activity.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * VISIBLE is applied only if updateVisibility(true) agrees, and GONE is applied as given; any
     * other value leaves the first step unchanged. The service checks after that hide the layout
     * whatever was requested.
     */
    public void setLayoutVisibility(int visibility) {
        try {
            // updateVisibility(true) returns before calling this method again, so the nested call
            // cannot recurse.
            if (visibility == View.VISIBLE && updateVisibility(true) == View.VISIBLE) {
                menuLayout.setVisibility(View.VISIBLE);
            } else if (visibility == View.GONE) {
                menuLayout.setVisibility(View.GONE);
            }

            // Any of these service combinations from Data.userData forces the layout hidden, even
            // right after it was made visible.
            if (Data.userData.hasOnlyMarketplaceService()
                    || Data.userData.hasOnlyCourierService()) {
                menuLayout.setVisibility(View.GONE);
            } else if (Data.userData.hasTwoServices()) {
                menuLayout.setVisibility(View.GONE);
            } else if (Data.userData.hasSpecialService()
                    && Data.userData.hasRentalService()
                    && !Data.userData.hasEnabledService()) {
                menuLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the new data differs from the stored flags. It is then passed to
     * ApiFindADriver.setOfferingsVisibility before the visibility decision reruns, so that
     * decision reads the new flags.
     */
    public boolean onOfferingsChanged(OfferingsVisibilityResponse.OfferingsVisibilityData data) {
        try {
            if (!matchesVisibility(data)) {
                ApiFindADriver.setOfferingsVisibility(data);
                updateVisibility(false);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null Boolean, before any call to applyToggleMode, counts as off.
     */
    public boolean isToggleModeOn() {
        return toggleModeOn != null && toggleModeOn;
    }

    /**
     * Holds one service's client key, icon resource and normal and pressed color resources for
     * styling the menu button in toggle mode. It is an inner class, so each instance is tied to
     * the FABViewTest that created it.
     */
    public class ToggleModeData {
        private String key;
        private int iconRes;
        private int normalColor;
        private int pressedColor;


        ToggleModeData(String key, int iconRes, int normalColor, int pressedColor) {
            this.key = key;
            this.iconRes = iconRes;
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
        }

        public String getKey() {
            return key;
        }

        public int getNormalColor() {
            return normalColor;
        }

        public int getPressedColor() { return pressedColor; }

        public int getIconRes() {
            return iconRes;
        }
    }

}
