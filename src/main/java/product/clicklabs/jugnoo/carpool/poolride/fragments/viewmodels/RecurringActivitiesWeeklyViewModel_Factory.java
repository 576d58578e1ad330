/*
 * Builds a new RecurringActivitiesWeeklyViewModel on every get call, with no dependencies to
 * supply.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels;

import dagger.internal.Factory;

/**
 * Dagger factory of RecurringActivitiesWeeklyViewModel (generated style): its @Inject constructor takes nothing.
 */
public final class RecurringActivitiesWeeklyViewModel_Factory implements Factory<RecurringActivitiesWeeklyViewModel> {
  /**
   * Holds no state, so create always returns this one shared instance.
   */
  private static final RecurringActivitiesWeeklyViewModel_Factory INSTANCE = new RecurringActivitiesWeeklyViewModel_Factory();

  @Override
  public RecurringActivitiesWeeklyViewModel get() {
    return new RecurringActivitiesWeeklyViewModel();
  }

  public static RecurringActivitiesWeeklyViewModel_Factory create() {
    return INSTANCE;
  }
}
