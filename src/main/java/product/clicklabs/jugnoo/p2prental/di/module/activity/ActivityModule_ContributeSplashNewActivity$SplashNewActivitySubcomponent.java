/*
 * Dagger Android subcomponent whose inject method supplies the dependencies declared by a
 * SplashNewActivity.
 */
package product.clicklabs.jugnoo.p2prental.di.module.activity;

import dagger.android.AndroidInjector;

import product.clicklabs.jugnoo.SplashNewActivity;

public interface ActivityModule_ContributeSplashNewActivity$SplashNewActivitySubcomponent
    extends
      AndroidInjector<SplashNewActivity> {
  /**
   * Seeded with the SplashNewActivity before build is called.
   */
  abstract class Builder extends AndroidInjector.Builder<SplashNewActivity> {}
}
