/*
 * Dagger Android subcomponent whose inject method supplies the dependencies declared by an
 * OTPConfirmScreen.
 */
package product.clicklabs.jugnoo.p2prental.di.module.activity;

import dagger.android.AndroidInjector;

import product.clicklabs.jugnoo.OTPConfirmScreen;

public interface ActivityModule_ContributeOTPConfirmScreen$OTPConfirmScreenSubcomponent
    extends
      AndroidInjector<OTPConfirmScreen> {
  /**
   * Seeded with the OTPConfirmScreen before build is called.
   */
  abstract class Builder extends AndroidInjector.Builder<OTPConfirmScreen> {}
}
