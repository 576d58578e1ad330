/*
 * Keeps one lifecycle-callback object registered with the application, created on the first call
 * to either getInstance or init. All seven callbacks have empty bodies, so it records no activity
 * state.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class Foreground implements Application.ActivityLifecycleCallbacks {

	public static final String TAG = Foreground.class.getName();

	private static Foreground instance;


	public static Foreground getInstance(Application application){
		if (instance == null) {
			init(application);
		}
		return instance;
	}

	public static Foreground init(Application application){
		// The null check means registration happens once. Later calls, with any application,
		// return the existing instance without registering it again.
		if (instance == null) {
			instance = new Foreground();
			application.registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

	@Override
	public void onActivityStarted(Activity activity) {}

	@Override
	public void onActivityResumed(Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {}

	@Override
	public void onActivityStopped(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	@Override
	public void onActivityDestroyed(Activity activity) {}
}
