/*
 * Injects the fragment injector into a BaseAppCompatActivity. The constructor or create keeps a
 * provider; each injectMembers call asks that provider for a DispatchingAndroidInjector and passes
 * it to the static injectFragmentInjector, which writes it straight into the activity's
 * fragmentInjector field.
 */
package product.clicklabs.jugnoo;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class BaseAppCompatActivity_MembersInjector implements MembersInjector<BaseAppCompatActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BaseAppCompatActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<BaseAppCompatActivity> create(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new BaseAppCompatActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseAppCompatActivity instance) {
    // The provider is asked afresh on every injection, so whether activities share one injector
    // depends on how the provider is bound.
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

    public static void injectFragmentInjector(BaseAppCompatActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
