/*
 * Dagger Android subcomponent that injects the dependencies declared by a HomeSwitcherActivity.
 */
package product.clicklabs.jugnoo.p2prental.di.module.activity;

import dagger.android.AndroidInjector;

import product.clicklabs.jugnoo.HomeSwitcherActivity;

public interface ActivityModule_ContributeHomeSwitcherActivity$HomeSwitcherActivitySubcomponent
    extends
      AndroidInjector<HomeSwitcherActivity> {
  /**
   * Takes the HomeSwitcherActivity as its seed instance, then builds the injector.
   */
  abstract class Builder extends AndroidInjector.Builder<HomeSwitcherActivity> {}
}
