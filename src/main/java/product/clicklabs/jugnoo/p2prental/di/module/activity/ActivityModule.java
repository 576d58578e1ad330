/*
 * Declares for Dagger which activities can receive members injection and which view models go into
 * the ViewModel map. Each @ContributesAndroidInjector method gives that activity its own
 * subcomponent, though the activity still has to ask for injection itself. Each @Binds @IntoMap
 * method puts a view model, built through its injectable constructor, into the map under its class
 * key.
 */
package product.clicklabs.jugnoo.p2prental.di.module.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.MapKey;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.OTPConfirmScreen;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.RecurringActivities;
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesOnceViewModel;
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesWeeklyViewModel;
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.ReportIncidentViewModel;
import product.clicklabs.jugnoo.fixedRoute.BookingActivity;
import product.clicklabs.jugnoo.history.HistoryActivity;
import product.clicklabs.jugnoo.home.HomeActivity;

/**
 * The activities that get an injector (each one an ActivityModule_Contribute*$*Subcomponent) and
 * the view models that ViewModelFactory can create.
 */
@Module
public abstract class ActivityModule {

  /**
   * An activity must be listed here before it can be injected; injecting an unlisted activity
   * fails at runtime because no injector factory is bound for its class.
   */
  @ContributesAndroidInjector
  abstract HomeActivity contributeHomeActivity();

  @ContributesAndroidInjector
  abstract HomeSwitcherActivity contributeHomeSwitcherActivity();

  @ContributesAndroidInjector
  abstract BookingActivity contributeBookingActivity();

  @ContributesAndroidInjector
  abstract HistoryActivity contributeHistoryActivity();

  @ContributesAndroidInjector
  abstract RideTransactionsActivity contributeRideTransactionsActivity();

  @ContributesAndroidInjector
  abstract SplashNewActivity contributeSplashNewActivity();

  @ContributesAndroidInjector
  abstract OTPConfirmScreen contributeOTPConfirmScreen();

  /**
   * Same pattern for the carpool recurring screen; the three view models below belong to its
   * screens and are reached through the map rather than through this injector.
   */
  @ContributesAndroidInjector
  abstract RecurringActivities contributeToRecurringActivities();

  @Binds
  @IntoMap
  @ViewModelKey(RecurringActivitiesWeeklyViewModel.class)
  abstract ViewModel bindRecurringActivitiesWeeklyViewModel(RecurringActivitiesWeeklyViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(RecurringActivitiesOnceViewModel.class)
  abstract ViewModel bindRecurringActivitiesOnceViewModel(RecurringActivitiesOnceViewModel viewModel);

  @Binds
  @IntoMap
  @ViewModelKey(ReportIncidentViewModel.class)
  abstract ViewModel bindReportIncidentViewModel(ReportIncidentViewModel viewModel);

  /** Map key of the view model bindings above. */
  @MapKey
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ViewModelKey {
    /**
     * The key is the view model's class, so the map is keyed by Class<? extends ViewModel>. A
     * factory can then find the binding from the class that is passed to ViewModelProvider.get.
     */
    Class<? extends ViewModel> value();
  }
}
