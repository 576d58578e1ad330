/*
 * Builds the application's dependency graph. A builder that requires an Application produces the
 * component, and its inject(MyApplication) hands the application a dispatcher that maps eight
 * activity classes to providers of per-activity subcomponent builders. When that dispatcher
 * injects an activity, it looks up the activity's class, takes a fresh builder, seeds it with the
 * instance, builds the subcomponent and calls its inject, which sets a fragment dispatcher with no
 * registered fragments. SplashNewActivity also receives one shared view-model factory, which
 * initialize builds from one-instance providers of three view models.
 */
package product.clicklabs.jugnoo.dependecyInj;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import product.clicklabs.jugnoo.BaseAppCompatActivity_MembersInjector;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.MyApplication_MembersInjector;
import product.clicklabs.jugnoo.OTPConfirmScreen;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.SplashNewActivity_MembersInjector;
import product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.RecurringActivities;
import product.clicklabs.jugnoo.carpool.poolride.dependInj.ViewModelFactory;
import product.clicklabs.jugnoo.carpool.poolride.dependInj.ViewModelFactory_Factory;
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesOnceViewModel;
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesOnceViewModel_Factory;
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesWeeklyViewModel;
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesWeeklyViewModel_Factory;
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.ReportIncidentViewModel;
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.ReportIncidentViewModel_Factory;
import product.clicklabs.jugnoo.fixedRoute.BookingActivity;
import product.clicklabs.jugnoo.history.HistoryActivity;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.p2prental.di.module.activity.ActivityModule_ContributeBookingActivity$BookingActivitySubcomponent;
import product.clicklabs.jugnoo.p2prental.di.module.activity.ActivityModule_ContributeHistoryActivity$HistoryActivitySubcomponent;
import product.clicklabs.jugnoo.p2prental.di.module.activity.ActivityModule_ContributeHomeActivity$HomeActivitySubcomponent;
import product.clicklabs.jugnoo.p2prental.di.module.activity.ActivityModule_ContributeHomeSwitcherActivity$HomeSwitcherActivitySubcomponent;
import product.clicklabs.jugnoo.p2prental.di.module.activity.ActivityModule_ContributeOTPConfirmScreen$OTPConfirmScreenSubcomponent;
import product.clicklabs.jugnoo.p2prental.di.module.activity.ActivityModule_ContributeRideTransactionsActivity$RideTransactionsActivitySubcomponent;
import product.clicklabs.jugnoo.p2prental.di.module.activity.ActivityModule_ContributeSplashNewActivity$SplashNewActivitySubcomponent;
import product.clicklabs.jugnoo.p2prental.di.module.activity.ActivityModule_ContributeToRecurringActivities$RecurringActivitiesSubcomponent;

/**
 * All provider fields are assigned once, in initialize during construction, and only read
 * afterwards, so the activity map and the view-model wiring never see them change.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each of these eight builder providers returns a new builder on every get. That gives every
   * injected activity its own builder and subcomponent, so seeding one activity cannot leak into
   * another.
   */
  private Provider<ActivityModule_ContributeHomeActivity$HomeActivitySubcomponent.Builder>
      homeActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeHomeSwitcherActivity$HomeSwitcherActivitySubcomponent.Builder>
      homeSwitcherActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeBookingActivity$BookingActivitySubcomponent.Builder>
      bookingActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeHistoryActivity$HistoryActivitySubcomponent.Builder>
      historyActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeRideTransactionsActivity$RideTransactionsActivitySubcomponent.Builder>
      rideTransactionsActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeSplashNewActivity$SplashNewActivitySubcomponent.Builder>
      splashNewActivitySubcomponentBuilder;

  private Provider<ActivityModule_ContributeOTPConfirmScreen$OTPConfirmScreenSubcomponent.Builder>
      otpConfirmScreenSubcomponentBuilder;

  private Provider<ActivityModule_ContributeToRecurringActivities$RecurringActivitiesSubcomponent.Builder>
      recurringActivitiesSubcomponentBuilder;

  /**
   * Wrapped in DoubleCheck, so the first get creates the view model and every later get on this
   * component returns that same object.
   */
  private Provider<RecurringActivitiesWeeklyViewModel> recurringActivitiesWeeklyViewModelProvider;

  private Provider<RecurringActivitiesOnceViewModel> recurringActivitiesOnceViewModelProvider;

  private Provider<ReportIncidentViewModel> reportIncidentViewModelProvider;

  /**
   * Maps each view-model class to its provider rather than to an instance, so nothing is created
   * until an entry's get is called; only viewModelFactoryProvider reads it.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  /**
   * Also a DoubleCheck provider, so every SplashNewActivity injected through this component
   * receives the same ViewModelFactory instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Reachable only from Builder.build, which has already rejected a missing Application, so
   * initialize can assume the builder passed its check.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Builds a new dispatcher on each call from the eight-entry class map. The second, empty map
   * means no activity is registered by class-name string, so an activity absent from the class map
   * has no factory to find.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance((Map) getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Sizes the map for the eight puts below. The raw Provider casts are needed because Java
   * generics will not accept a Provider of one specific subcomponent builder where a Provider of
   * AndroidInjector.Factory is expected. The dispatcher then treats each builder as a factory for
   * its activity class.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(8)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentBuilder)
        .put(HomeSwitcherActivity.class, (Provider) homeSwitcherActivitySubcomponentBuilder)
        .put(BookingActivity.class, (Provider) bookingActivitySubcomponentBuilder)
        .put(HistoryActivity.class, (Provider) historyActivitySubcomponentBuilder)
        .put(RideTransactionsActivity.class, (Provider) rideTransactionsActivitySubcomponentBuilder)
        .put(SplashNewActivity.class, (Provider) splashNewActivitySubcomponentBuilder)
        .put(OTPConfirmScreen.class, (Provider) otpConfirmScreenSubcomponentBuilder)
        .put(RecurringActivities.class, (Provider) recurringActivitiesSubcomponentBuilder).build();
  }

  /**
   * Step order matters. The three view-model providers must be assigned before the map factory
   * reads those fields, and the map provider must be assigned before
   * ViewModelFactory_Factory.create reads it. Moving any of these later would pass null fields
   * into the wiring.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // An anonymous provider rather than a shared builder: get constructs a new
    // HomeActivitySubcomponentBuilder every time. The seven providers that follow use the same
    // pattern for their own activity classes.
    this.homeActivitySubcomponentBuilder = new Provider<ActivityModule_ContributeHomeActivity$HomeActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeHomeActivity$HomeActivitySubcomponent.Builder get() {
        return new HomeActivitySubcomponentBuilder();
      }     };
    this.homeSwitcherActivitySubcomponentBuilder = new Provider<ActivityModule_ContributeHomeSwitcherActivity$HomeSwitcherActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeHomeSwitcherActivity$HomeSwitcherActivitySubcomponent.Builder get() {
        return new HomeSwitcherActivitySubcomponentBuilder();
      }     };
    this.bookingActivitySubcomponentBuilder = new Provider<ActivityModule_ContributeBookingActivity$BookingActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeBookingActivity$BookingActivitySubcomponent.Builder get() {
        return new BookingActivitySubcomponentBuilder();
      }     };
    this.historyActivitySubcomponentBuilder = new Provider<ActivityModule_ContributeHistoryActivity$HistoryActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeHistoryActivity$HistoryActivitySubcomponent.Builder get() {
        return new HistoryActivitySubcomponentBuilder();
      }     };
    this.rideTransactionsActivitySubcomponentBuilder = new Provider<ActivityModule_ContributeRideTransactionsActivity$RideTransactionsActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeRideTransactionsActivity$RideTransactionsActivitySubcomponent.Builder get() {
        return new RideTransactionsActivitySubcomponentBuilder();
      }     };
    this.splashNewActivitySubcomponentBuilder = new Provider<ActivityModule_ContributeSplashNewActivity$SplashNewActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeSplashNewActivity$SplashNewActivitySubcomponent.Builder get() {
        return new SplashNewActivitySubcomponentBuilder();
      }     };
    this.otpConfirmScreenSubcomponentBuilder = new Provider<ActivityModule_ContributeOTPConfirmScreen$OTPConfirmScreenSubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeOTPConfirmScreen$OTPConfirmScreenSubcomponent.Builder get() {
        return new OTPConfirmScreenSubcomponentBuilder();
      }     };
    this.recurringActivitiesSubcomponentBuilder = new Provider<ActivityModule_ContributeToRecurringActivities$RecurringActivitiesSubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeToRecurringActivities$RecurringActivitiesSubcomponent.Builder get() {
        return new RecurringActivitiesSubcomponentBuilder();
      }     };
    // Each factory's create is called with no providers, so no other binding of this component
    // feeds these view models.
    this.recurringActivitiesWeeklyViewModelProvider = DoubleCheck.provider(RecurringActivitiesWeeklyViewModel_Factory.create());
    this.recurringActivitiesOnceViewModelProvider = DoubleCheck.provider(RecurringActivitiesOnceViewModel_Factory.create());
    this.reportIncidentViewModelProvider = DoubleCheck.provider(ReportIncidentViewModel_Factory.create());
    // The capacity of 3 matches the three puts. Adding a view model means adding a put here and a
    // provider field assigned above this statement.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
        .put(RecurringActivitiesWeeklyViewModel.class, (Provider) recurringActivitiesWeeklyViewModelProvider)
        .put(RecurringActivitiesOnceViewModel.class, (Provider) recurringActivitiesOnceViewModelProvider)
        .put(ReportIncidentViewModel.class, (Provider) reportIncidentViewModelProvider)
        .build();
    // The factory receives the map provider itself, not a resolved map, and the DoubleCheck
    // wrapper makes the factory a single instance per component.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
  }

  /**
   * Callers get the component through builder().application(app).build() and then call this with
   * the application. It is the only method here that hands out the activity dispatcher, so
   * activity injection through this component depends on it having run.
   */
  @Override
  public void inject(MyApplication instance) {
    // A fresh dispatcher is built for each call. Calling inject twice gives the application a
    // second dispatcher over the same builder providers.
    MyApplication_MembersInjector.injectDispatchingAndroidInjector(instance, activityInjector());
  }

  /**
   * Returns a new, empty builder on each call. Its build fails until application(...) has been
   * given a non-null value.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the one required seed. build can be called more than once, and each call makes a
   * separate component with its own one-instance providers, so view models are not shared across
   * those components.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppComponent build() {
      // Calling build without application(...) throws IllegalStateException naming the Application
      // class.
      if(application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Null is rejected here, because checkNotNull throws NullPointerException. The check in
      // build therefore only trips when application(...) was never called. Returns this so calls
      // can be chained.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Builder for HomeActivity's subcomponent. seedInstance must run before build, otherwise build
   * throws IllegalStateException.
   */
  private final class HomeActivitySubcomponentBuilder extends ActivityModule_ContributeHomeActivity$HomeActivitySubcomponent.Builder {
    private HomeActivity activity;

    @Override
    public ActivityModule_ContributeHomeActivity$HomeActivitySubcomponent build() {
      if(activity == null) {
        throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeActivitySubcomponentImpl();
    }

    /**
     * A null activity throws NullPointerException here, before build is reached.
     */
    @Override
    public void seedInstance(HomeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * HomeActivity's subcomponent. Its inject gives the activity a fragment dispatcher; both of that
   * dispatcher's maps are empty, so no fragment type has a registered injector.
   */
  private final class HomeActivitySubcomponentImpl implements ActivityModule_ContributeHomeActivity$HomeActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(HomeActivity instance) {
      // A new fragment dispatcher is created on each inject call, not cached on the subcomponent.
      BaseAppCompatActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    }
  }

  /**
   * Same seed-then-build contract for HomeSwitcherActivity: build throws if seedInstance was not
   * called first.
   */
  private final class HomeSwitcherActivitySubcomponentBuilder extends ActivityModule_ContributeHomeSwitcherActivity$HomeSwitcherActivitySubcomponent.Builder {
    private HomeSwitcherActivity activity;

    @Override
    public ActivityModule_ContributeHomeSwitcherActivity$HomeSwitcherActivitySubcomponent build(
        ) {
      if(activity == null) {
        throw new IllegalStateException(HomeSwitcherActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeSwitcherActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(HomeSwitcherActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for HomeSwitcherActivity. Like HomeActivity's, it only sets a fragment dispatcher
   * with no registered fragments.
   */
  private final class HomeSwitcherActivitySubcomponentImpl implements ActivityModule_ContributeHomeSwitcherActivity$HomeSwitcherActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(HomeSwitcherActivity instance) {
      BaseAppCompatActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    }
  }

  /**
   * Builder for BookingActivity. A missing seed fails in build with IllegalStateException, and a
   * null seed fails in seedInstance with NullPointerException.
   */
  private final class BookingActivitySubcomponentBuilder extends ActivityModule_ContributeBookingActivity$BookingActivitySubcomponent.Builder {
    private BookingActivity activity;

    @Override
    public ActivityModule_ContributeBookingActivity$BookingActivitySubcomponent build() {
      if(activity == null) {
        throw new IllegalStateException(BookingActivity.class.getCanonicalName() + " must be set");
      }
      return new BookingActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(BookingActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for BookingActivity. It injects only the fragment dispatcher, built fresh on each
   * inject call.
   */
  private final class BookingActivitySubcomponentImpl implements ActivityModule_ContributeBookingActivity$BookingActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BookingActivity instance) {
      BaseAppCompatActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    }
  }

  /**
   * Builder for HistoryActivity, following the same seed-before-build rule as the other activity
   * builders.
   */
  private final class HistoryActivitySubcomponentBuilder extends ActivityModule_ContributeHistoryActivity$HistoryActivitySubcomponent.Builder {
    private HistoryActivity activity;

    @Override
    public ActivityModule_ContributeHistoryActivity$HistoryActivitySubcomponent build() {
      if(activity == null) {
        throw new IllegalStateException(HistoryActivity.class.getCanonicalName() + " must be set");
      }
      return new HistoryActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(HistoryActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for HistoryActivity. Its fragment dispatcher has empty class and string maps.
   */
  private final class HistoryActivitySubcomponentImpl implements ActivityModule_ContributeHistoryActivity$HistoryActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(HistoryActivity instance) {
      BaseAppCompatActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    }
  }

  /**
   * Builder for RideTransactionsActivity. A new instance comes from its provider for every
   * activity being injected.
   */
  private final class RideTransactionsActivitySubcomponentBuilder extends ActivityModule_ContributeRideTransactionsActivity$RideTransactionsActivitySubcomponent.Builder {
    private RideTransactionsActivity activity;

    @Override
    public ActivityModule_ContributeRideTransactionsActivity$RideTransactionsActivitySubcomponent build(
        ) {
      if(activity == null) {
        throw new IllegalStateException(RideTransactionsActivity.class.getCanonicalName() + " must be set");
      }
      return new RideTransactionsActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(RideTransactionsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for RideTransactionsActivity, injecting only the empty fragment dispatcher.
   */
  private final class RideTransactionsActivitySubcomponentImpl implements ActivityModule_ContributeRideTransactionsActivity$RideTransactionsActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(RideTransactionsActivity instance) {
      BaseAppCompatActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    }
  }

  /**
   * Builder for SplashNewActivity. Its subcomponent is the only one here that reads state from the
   * outer component.
   */
  private final class SplashNewActivitySubcomponentBuilder extends ActivityModule_ContributeSplashNewActivity$SplashNewActivitySubcomponent.Builder {
    private SplashNewActivity activity;

    @Override
    public ActivityModule_ContributeSplashNewActivity$SplashNewActivitySubcomponent build() {
      if(activity == null) {
        throw new IllegalStateException(SplashNewActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashNewActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(SplashNewActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for SplashNewActivity. It sets two members, the fragment dispatcher and then the
   * shared view-model factory.
   */
  private final class SplashNewActivitySubcomponentImpl implements ActivityModule_ContributeSplashNewActivity$SplashNewActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(SplashNewActivity instance) {
      BaseAppCompatActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      // Reaches the outer component through DaggerAppComponent.this, which works because this
      // inner class is not static. get on the DoubleCheck provider returns the same
      // ViewModelFactory on every call, so all SplashNewActivity instances injected by this
      // component share one factory.
      SplashNewActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
    }
  }

  /**
   * Builder for OTPConfirmScreen. The seed field is named screen, but the null checks are the same
   * as for the activity builders.
   */
  private final class OTPConfirmScreenSubcomponentBuilder extends ActivityModule_ContributeOTPConfirmScreen$OTPConfirmScreenSubcomponent.Builder {
    private OTPConfirmScreen screen;

    @Override
    public ActivityModule_ContributeOTPConfirmScreen$OTPConfirmScreenSubcomponent build() {
      if(screen == null) {
        throw new IllegalStateException(OTPConfirmScreen.class.getCanonicalName() + " must be set");
      }
      return new OTPConfirmScreenSubcomponentImpl();
    }

    @Override
    public void seedInstance(OTPConfirmScreen screen) {
      this.screen = Preconditions.checkNotNull(screen);
    }
  }

  /**
   * Subcomponent for OTPConfirmScreen. It injects only the fragment dispatcher, even though that
   * dispatcher has no registered fragments.
   */
  private final class OTPConfirmScreenSubcomponentImpl implements ActivityModule_ContributeOTPConfirmScreen$OTPConfirmScreenSubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(OTPConfirmScreen instance) {
      BaseAppCompatActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    }
  }

  /**
   * Builder for RecurringActivities. Calling build without a prior seedInstance throws
   * IllegalStateException naming RecurringActivities.
   */
  private final class RecurringActivitiesSubcomponentBuilder extends ActivityModule_ContributeToRecurringActivities$RecurringActivitiesSubcomponent.Builder {
    private RecurringActivities activity;

    @Override
    public ActivityModule_ContributeToRecurringActivities$RecurringActivitiesSubcomponent build(
        ) {
      if(activity == null) {
        throw new IllegalStateException(RecurringActivities.class.getCanonicalName() + " must be set");
      }
      return new RecurringActivitiesSubcomponentImpl();
    }

    @Override
    public void seedInstance(RecurringActivities activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for RecurringActivities. It sets only the empty fragment dispatcher and does not
   * receive the view-model factory, unlike SplashNewActivity.
   */
  private final class RecurringActivitiesSubcomponentImpl implements ActivityModule_ContributeToRecurringActivities$RecurringActivitiesSubcomponent {
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(RecurringActivities instance) {
      // As in the other subcomponents, a fresh fragment dispatcher is built for this single inject
      // call.
      BaseAppCompatActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    }
  }
}
