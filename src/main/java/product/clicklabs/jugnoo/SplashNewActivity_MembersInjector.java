/*
 * Dagger members injector for SplashNewActivity. create wraps a ViewModelFactory provider, and
 * each injectMembers call takes one factory from that provider and assigns it directly to the
 * activity's viewModelFactory field through the static helper.
 */
package product.clicklabs.jugnoo;

import dagger.MembersInjector;

import javax.inject.Provider;

import product.clicklabs.jugnoo.carpool.poolride.dependInj.ViewModelFactory;

public final class SplashNewActivity_MembersInjector implements MembersInjector<SplashNewActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SplashNewActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashNewActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SplashNewActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashNewActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SplashNewActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
