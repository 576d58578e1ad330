/*
 * Application singleton. onCreate publishes the instance, reads three screen titles, initialises
 * Paper, injects itself through the Dagger component and then tracks the foreground activity
 * through lifecycle callbacks. Other code uses getInstance to reach lazily built helpers (wallet
 * core, app switcher, link store, view model factory), device facts, session state from
 * Data.userData, and analytics helpers that assemble ecommerce hits as raw parameter maps.
 * getInstance returns null until onCreate has run.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.paperdb.Paper;

import javax.inject.Inject;

import product.clicklabs.jugnoo.dependecyInj.DaggerAppComponent;
import product.clicklabs.jugnoo.utils.AnalyticsTrackers;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.wallet.WalletCore;

/**
 * The application: builds the Dagger graph, keeps the activity on screen and the shared helpers
 * (wallet, app switcher, the legacy database) and answers the device questions the API calls send.
 */
public class MyApplication extends Application implements HasAndroidInjector {

    /**
     * Set once in onCreate and never cleared.
     */
    private static MyApplication instance;

    /**
     * Filled by the inject call in onCreate and returned by androidInjector for activity
     * injection.
     */
    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    /** Names of the drawer menu entries as the login answer sends them (MenuBar stores them). */
    public String gameMenuName, freeRidesMenuName, walletMenuName, inboxMenuName, offersMenuName, offersLabel,
            historyMenuName, referDriverMenuName, supportMenuName, aboutMenuName, mivevexStarMenuName;

    /**
     * Written by the lifecycle callbacks and registerActivity, and read by the three activity
     * getters. It is unsynchronised; the lifecycle callbacks run on the main thread.
     */
    private Activity currentActivity;
    private WalletCore walletCore;
    /** Title of the wallet screen. */
    public String walletTitle;
    /** Title of the star membership screen. */
    public String starScreenTitle;
    /** Heading of the plan card in the star checkout. */
    public String starPaymentPlanText;
    /** Title shown on the history screen (RideTransactionsActivity); set by whoever opens it. */
    public String screenTitle;
    /** Context for resource lookups in model classes (this application). */
    public android.content.Context uploadReceiver;
    private AppSwitcher appSwitcher;
    private BranchLinkStore branchLinkStore;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the later steps can already call getInstance.
        instance = this;
        uploadReceiver = this;
        // Read once here, so these strings keep the locale the process started with unless they
        // are reassigned.
        walletTitle = getString(product.clicklabs.jugnoo.white.R.string.wallet_screen_tv_title);
        starScreenTitle = getString(product.clicklabs.jugnoo.white.R.string.mivevex_star_screen_tv_star_title);
        starPaymentPlanText = getString(product.clicklabs.jugnoo.white.R.string.mivevex_star_screen_tv_payment_plan);
        Paper.init(this);
        // Must run in onCreate, which comes before any activity is created, so
        // dispatchingAndroidInjector is ready when activities ask for injection.
        DaggerAppComponent.builder().application(this).build().inject(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Creation and resume both set the current activity, but only resume also updates
                // Data.currentActivity.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                Data.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the current one, so a
                // background activity destroyed after another one resumed leaves the newer one in
                // place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public AndroidInjector<Object> androidInjector() {
        // The raw unchecked cast lets the Activity-typed injector meet the AndroidInjector<Object>
        // signature.
        return (AndroidInjector) dispatchingAndroidInjector;
    }

    /** The activity last created or resumed and not yet destroyed, or null. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The current activity under the name the model classes use (pending rides, history). */
    public Activity getmActivity() {
        return currentActivity;
    }

    /** The current activity under the name the rental statuses use (P2PStatuses). */
    public Activity getmCurrentActivity() {
        return currentActivity;
    }

    /** Makes activity the current one at once (carpool screens call it from onCreate). */
    public void registerActivity(Activity activity) {
        // Does not touch Data.currentActivity; that changes only on resume.
        currentActivity = activity;
    }

    private product.clicklabs.jugnoo.carpool.poolride.dependInj.ViewModelFactory viewModelFactory;

    /**
     * The factory of the view models the Dagger graph binds (carpool recurring and report-incident),
     * one shared instance of each, as DaggerAppComponent gives SplashNewActivity; but each "Repeat
     * once" dialog gets its own once view model, so it sees only its own answer.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized product.clicklabs.jugnoo.carpool.poolride.dependInj.ViewModelFactory getViewModelFactory() {
        // Built once, under the method's lock. The weekly and report-incident providers are
        // wrapped in DoubleCheck, so each returns one cached instance. The once provider is left
        // unwrapped, so every request creates a new view model.
        if (viewModelFactory == null) {
            Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>> viewModels = new HashMap<>();
            viewModels.put(product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesWeeklyViewModel.class,
                    (javax.inject.Provider) dagger.internal.DoubleCheck.provider(product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesWeeklyViewModel_Factory.create()));
            viewModels.put(product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesOnceViewModel.class,
                    (javax.inject.Provider) product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesOnceViewModel_Factory.create());
            viewModels.put(product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.ReportIncidentViewModel.class,
                    (javax.inject.Provider) dagger.internal.DoubleCheck.provider(product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.ReportIncidentViewModel_Factory.create()));
            viewModelFactory = product.clicklabs.jugnoo.carpool.poolride.dependInj.ViewModelFactory_Factory.newInstance(viewModels);
        }
        return viewModelFactory;
    }

    /** The app's name as the screens title themselves with it. */
    public String getAppName() {
        // Read from resources on each call, so it follows the current configuration.
        return getString(product.clicklabs.jugnoo.white.R.string.app_name);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline, and so does an active network that is
        // not connected.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The locale the app shows its texts in. */
    public Locale getCurrentLocale() {
        return getResources().getConfiguration().locale;
    }

    /** A user session is loaded (after login). */
    public boolean isLoggedIn() {
        // True exactly when Data.userData is non-null; nothing else about the session is checked.
        return Data.userData != null;
    }

    /** The logged-in user's data, or null when there is no session. */
    public product.clicklabs.jugnoo.datastructure.UserData getSessionData() {
        return Data.userData;
    }

    /** The image loader for a screen (for DriverInfo's marker images). */
    public static com.squareup.picasso.Picasso getPicasso(android.content.Context context) {
        // Picasso.with hands back its shared instance for the context.
        return com.squareup.picasso.Picasso.with(context);
    }

    public WalletCore getWalletCore() {
        // Created on first call and reused afterwards; getAppSwitcher and getBranchLinkStore
        // follow the same pattern without locking.
        if (walletCore == null) {
            walletCore = new WalletCore(this);
        }
        return walletCore;
    }

    public AppSwitcher getAppSwitcher() {
        if (appSwitcher == null) {
            appSwitcher = new AppSwitcher();
        }
        return appSwitcher;
    }

    public Database getDatabase() {
        // Delegates to Database.getInstance on every call, passing this application.
        return Database.getInstance(this);
    }

    /** The push token saved by the splash, or "not_found". */
    public String getDeviceToken() {
        // Callers get the string "not_found", never null, when the key was never saved.
        return Prefs.with(this).getString("sp_device_token", "not_found");
    }

    public String getDeviceName() {
        // trim removes the joining space when one part is empty. For example, an empty
        // manufacturer with model "X" gives "X".
        return (Build.MANUFACTURER + " " + Build.MODEL).trim();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getCountry() {
        // The English name of the configuration locale's country, for example "India" for country
        // IN. A locale without a country gives an empty string.
        return getResources().getConfiguration().locale.getDisplayCountry(Locale.ENGLISH);
    }

    public String getOperatorToken() {
        return Prefs.with(this).getString("operator_token", "");
    }

    /** The app's analytics tracker; the trackers are set up on first use. */
    public synchronized Tracker getGoogleAnalyticsTracker() {
        // Tries the existing trackers first and treats IllegalStateException as not yet set up,
        // then initialises and fetches again. synchronized keeps two first calls from both
        // initialising.
        try {
            return AnalyticsTrackers.getInstance2().getTracker(AnalyticsTrackers.Target.APP);
        } catch (IllegalStateException notInitialized) {
            AnalyticsTrackers.initialize2(this);
            return AnalyticsTrackers.getInstance2().getTracker(AnalyticsTrackers.Target.APP);
        }
    }

    /** Ecommerce: the products of a checkout step, as one analytics hit. */
    public void logProductsAtStep(int step, List<Product> products) {
        Map<String, String> hit = productsHit(products);
        // Added after the product fields, marking the hit as a checkout action and giving its step
        // number.
        hit.put("&pa", "checkout");
        hit.put("&cos", String.valueOf(step));
        getGoogleAnalyticsTracker().send(hit);
    }

    /** Ecommerce: an action (such as a purchase) on the products, as one analytics hit. */
    public void logProductAction(List<Product> products, ProductAction productAction) {
        Map<String, String> hit = productsHit(products);
        // putAll lets the action's keys overwrite equal keys already in the map.
        hit.putAll(new HitBuilders.EventBuilder().setProductAction(productAction).build());
        getGoogleAnalyticsTracker().send(hit);
    }

    private static Map<String, String> productsHit(List<Product> products) {
        // Hit type and category are set by hand. The EventBuilder only supplies the indexed
        // product fields, so a null or empty list gives a hit with no product fields.
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "event");
        hit.put("&ec", "Ecommerce");
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        for (int i = 0; products != null && i < products.size(); i++) {
            builder.addProduct(products.get(i));
        }
        hit.putAll(builder.build());
        return hit;
    }

    public BranchLinkStore getBranchLinkStore() {
        if (branchLinkStore == null) {
            branchLinkStore = new BranchLinkStore(this);
        }
        return branchLinkStore;
    }

    /**
     * Referring links the app was opened with, kept with the time they arrived, so login can send
     * the recent ones.
     */
    public static class BranchLinkStore {
        /**
         * Stored as one JSON array string of {link, time} objects; every add rewrites the whole
         * array, which only grows.
         */
        private static final String KEY = "branch_referring_links";
        private final Context context;

        BranchLinkStore(Context context) {
            this.context = context;
        }

        public void addReferringLink(String link) {
            try {
                // A missing key parses as an empty array. Any parse or save failure is printed and
                // the link is dropped.
                JSONArray stored = new JSONArray(Prefs.with(context).getString(KEY, "[]"));
                JSONObject entry = new JSONObject();
                entry.put("link", link);
                entry.put("time", System.currentTimeMillis());
                stored.put(entry);
                Prefs.with(context).save(KEY, stored.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** The links that arrived within the last withinMillis, as a JSON array of strings. */
        public String getReferringLinks(long withinMillis) {
            JSONArray links = new JSONArray();
            try {
                JSONArray stored = new JSONArray(Prefs.with(context).getString(KEY, "[]"));
                long now = System.currentTimeMillis();
                for (int i = 0; i < stored.length(); i++) {
                    JSONObject entry = stored.getJSONObject(i);
                    // The age test is inclusive: with withinMillis 60000, a link stored exactly
                    // 60000 ms ago is included and one stored 60001 ms ago is not. Matches keep
                    // their arrival order.
                    if (now - entry.getLong("time") <= withinMillis) {
                        links.put(entry.getString("link"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return links.toString();
        }
    }
}
