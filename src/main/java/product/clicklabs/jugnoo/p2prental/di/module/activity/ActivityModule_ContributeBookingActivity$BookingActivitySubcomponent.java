/*
 * Dagger Android subcomponent whose inject method supplies the dependencies declared by a
 * BookingActivity.
 */
package product.clicklabs.jugnoo.p2prental.di.module.activity;

import dagger.android.AndroidInjector;

import product.clicklabs.jugnoo.fixedRoute.BookingActivity;

public interface ActivityModule_ContributeBookingActivity$BookingActivitySubcomponent
    extends
      AndroidInjector<BookingActivity> {
  /**
   * Takes the BookingActivity as its seed instance before building the injector.
   */
  abstract class Builder extends AndroidInjector.Builder<BookingActivity> {}
}
