/*
 * Gives every screen built on it three things in a fixed order. First, attachBaseContext applies
 * the saved language to its context. Then onCreate injects its members before the framework
 * restores its state. Last, it holds one lazily made LocationFetcher that is destroyed on each
 * pause. Subclasses receive location fixes by overriding the empty onLocationChanged.
 */
package product.clicklabs.jugnoo;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import product.clicklabs.jugnoo.utils.LocaleHelper;

/**
 * Base of the app's AppCompat screens: injected by the application's activity injector when the
 * screen has a binding (its fragment injector comes from there), shown in the saved language, and
 * given a location fetcher whose fixes arrive in onLocationChanged.
 */
public class BaseAppCompatActivity extends AppCompatActivity implements HasAndroidInjector, LocationUpdate {

    /**
     * Filled only when the application's injector has a binding for this screen; otherwise it
     * stays null, and androidInjector then returns null.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    private LocationFetcher locationFetcher;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any resource is loaded, makes every string and
        // layout of the screen resolve in the saved language.
        super.attachBaseContext(LocaleHelper.setLocale(newBase, LocaleHelper.getDefaultLanguage(newBase)));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The application's activity injector injects the screens that have a binding; the others
        // are left alone.
        if (getApplication() instanceof HasAndroidInjector) {
            AndroidInjector<Object> injector = ((HasAndroidInjector) getApplication()).androidInjector();
            if (injector instanceof DispatchingAndroidInjector) {
                ((DispatchingAndroidInjector<Object>) injector).maybeInject(this);
            }
        }
        // Injection comes before super.onCreate because that call may recreate saved fragments,
        // which then find fragmentInjector already set.
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public AndroidInjector<Object> androidInjector() {
        return (AndroidInjector) fragmentInjector;
    }

    public LocationFetcher getLocationFetcher() {
        if (locationFetcher == null) {
            // Made on first request only, so a screen that never asks for a fetcher never starts
            // one.
            locationFetcher = new LocationFetcher(this);
        }
        return locationFetcher;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A screen that never asked for a fetcher has nothing to stop here.
        if (locationFetcher != null) {
            locationFetcher.destroy();
        }
    }
}
