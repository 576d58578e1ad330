package product.clicklabs.jugnoo;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  public static void injectDispatchingAndroidInjector(
      MyApplication instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // Writes the field directly, so it must stay non-private in MyApplication and be set before
    // any activity asks for injection.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
