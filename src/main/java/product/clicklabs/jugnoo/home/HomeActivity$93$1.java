/*
 * UI-thread step that shows the loading dialog before the user status request, but only when the
 * outer runnable was built with showLoading.
 */
package product.clicklabs.jugnoo.home;

import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

        class HomeActivity$93$1 implements Runnable {
            final HomeActivity$93 outer;

            @Override
            public void run() {
                try {
                    // With showLoading false nothing is shown, though the result step still
                    // dismisses the progress dialog.
                    if(this.outer.showLoading) {
                        DialogPopup.showLoadingDialog(this.outer.homeActivity, this.outer.homeActivity.getString(R.string.progress_wheel_loading));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            HomeActivity$93$1(HomeActivity$93 outer) {
                this.outer = outer;
            }
        }
