/*
 * Dagger Android subcomponent that injects the dependencies declared by a
 * RideTransactionsActivity.
 */
package product.clicklabs.jugnoo.p2prental.di.module.activity;

import dagger.android.AndroidInjector;

import product.clicklabs.jugnoo.RideTransactionsActivity;

public interface ActivityModule_ContributeRideTransactionsActivity$RideTransactionsActivitySubcomponent
    extends
      AndroidInjector<RideTransactionsActivity> {
  /**
   * Takes the RideTransactionsActivity as its seed instance, then builds the injector.
   */
  abstract class Builder extends AndroidInjector.Builder<RideTransactionsActivity> {}
}
