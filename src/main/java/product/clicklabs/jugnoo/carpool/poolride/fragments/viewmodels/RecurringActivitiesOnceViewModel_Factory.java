/*
 * Builds a new RecurringActivitiesOnceViewModel on every get call, with no dependencies to supply.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels;

import dagger.internal.Factory;

/**
 * Dagger factory of RecurringActivitiesOnceViewModel (generated style): its @Inject constructor takes nothing.
 */
public final class RecurringActivitiesOnceViewModel_Factory implements Factory<RecurringActivitiesOnceViewModel> {
  /**
   * Holds no state, so create always returns this one shared instance.
   */
  private static final RecurringActivitiesOnceViewModel_Factory INSTANCE = new RecurringActivitiesOnceViewModel_Factory();

  @Override
  public RecurringActivitiesOnceViewModel get() {
    return new RecurringActivitiesOnceViewModel();
  }

  public static RecurringActivitiesOnceViewModel_Factory create() {
    return INSTANCE;
  }
}
