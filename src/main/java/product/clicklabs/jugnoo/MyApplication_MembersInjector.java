/*
 * Gives a MyApplication instance its activity injector: injectMembers asks the held provider for a
 * DispatchingAndroidInjector and passes it to the static injectDispatchingAndroidInjector, which
 * assigns it to the instance's field.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  public MyApplication_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    return new MyApplication_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // get() runs on every injection rather than once in the constructor, so the instance receives
    // whatever the provider returns at that moment.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      MyApplication instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // The field is assigned directly, so it must stay visible from this package.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
