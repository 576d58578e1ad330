package product.clicklabs.jugnoo;

import dagger.MembersInjector;

import product.clicklabs.jugnoo.carpool.poolride.dependInj.ViewModelFactory;

public final class SplashNewActivity_MembersInjector implements MembersInjector<SplashNewActivity> {
  /**
   * Assigns the injected factory straight to the field, so the field must stay non-private in
   * SplashNewActivity.
   */
  public static void injectViewModelFactory(SplashNewActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
