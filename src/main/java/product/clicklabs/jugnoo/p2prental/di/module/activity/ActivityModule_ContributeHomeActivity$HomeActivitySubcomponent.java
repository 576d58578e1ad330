/*
 * Dagger Android subcomponent whose inject method supplies the dependencies declared by a
 * HomeActivity.
 */
package product.clicklabs.jugnoo.p2prental.di.module.activity;

import dagger.android.AndroidInjector;

import product.clicklabs.jugnoo.home.HomeActivity;

public interface ActivityModule_ContributeHomeActivity$HomeActivitySubcomponent
    extends
      AndroidInjector<HomeActivity> {
  /**
   * Seeded with the HomeActivity before build is called.
   */
  abstract class Builder extends AndroidInjector.Builder<HomeActivity> {}
}
