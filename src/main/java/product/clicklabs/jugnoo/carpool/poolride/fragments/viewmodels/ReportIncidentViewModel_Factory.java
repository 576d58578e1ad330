/*
 * Builds ReportIncidentViewModel for Dagger. get makes a new instance on every call and needs no
 * dependencies, while create always hands back the one shared factory held in INSTANCE.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels;

import dagger.internal.Factory;

/**
 * Dagger factory of ReportIncidentViewModel (generated style): its @Inject constructor takes nothing.
 */
public final class ReportIncidentViewModel_Factory implements Factory<ReportIncidentViewModel> {
  private static final ReportIncidentViewModel_Factory INSTANCE = new ReportIncidentViewModel_Factory();

  @Override
  public ReportIncidentViewModel get() {
    return new ReportIncidentViewModel();
  }

  public static ReportIncidentViewModel_Factory create() {
    return INSTANCE;
  }
}
