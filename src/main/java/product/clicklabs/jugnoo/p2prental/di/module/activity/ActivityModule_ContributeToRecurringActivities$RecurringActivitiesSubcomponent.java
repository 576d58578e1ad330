/*
 * Dagger Android subcomponent that injects the dependencies declared by a RecurringActivities
 * screen.
 */
package product.clicklabs.jugnoo.p2prental.di.module.activity;

import dagger.android.AndroidInjector;

import product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.RecurringActivities;

public interface ActivityModule_ContributeToRecurringActivities$RecurringActivitiesSubcomponent
    extends
      AndroidInjector<RecurringActivities> {
  /**
   * Takes the RecurringActivities instance as its seed, then builds the injector that fills its
   * fields.
   */
  abstract class Builder extends AndroidInjector.Builder<RecurringActivities> {}
}
