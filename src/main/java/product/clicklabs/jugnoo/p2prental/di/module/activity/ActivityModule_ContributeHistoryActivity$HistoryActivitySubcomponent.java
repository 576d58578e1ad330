/*
 * Dagger Android subcomponent that injects the dependencies declared by a HistoryActivity.
 */
package product.clicklabs.jugnoo.p2prental.di.module.activity;

import dagger.android.AndroidInjector;

import product.clicklabs.jugnoo.history.HistoryActivity;

public interface ActivityModule_ContributeHistoryActivity$HistoryActivitySubcomponent
    extends
      AndroidInjector<HistoryActivity> {
  /**
   * Receives the HistoryActivity as its seed instance, then builds the injector.
   */
  abstract class Builder extends AndroidInjector.Builder<HistoryActivity> {}
}
