/*
 * UI-thread step that handles the user status response. It dismisses the progress dialog and stops
 * early if the activity has stopped or the response is "reject_api". When the screen fell back to
 * the initial mode during the request, it resets request state or clears the stored user
 * identifier. Last, it refreshes the passenger screen with the status-refreshing flag raised
 * around the refresh.
 */
package product.clicklabs.jugnoo.home;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;

        class HomeActivity$93$2 implements Runnable {
            /**
             * The screen mode captured before the request, compared with the current mode to see
             * whether the screen changed meanwhile.
             */
            final PassengerScreenMode screenMode;
            final String response;
            final HomeActivity$93 outer;

            @Override
            public void run() {
                try {
                    DialogPopup.dismissProgressDialog();
                    if (this.outer.homeActivity.activityStopped) {
                        return;
                    }

                    if (PassengerScreenMode.P_IN_RIDE != this.screenMode
                            && PassengerScreenMode.P_IN_RIDE == HomeActivity.passengerScreenMode) {
                        Data.autoData.getPickupLatLng();
                    }

                    // Matched case-insensitively; it ends the step before any reset or refresh.
                    if (response.equalsIgnoreCase("reject_api")) {
                        return;
                    }


                    // For example, a request sent in P_REQUEST_FINAL whose screen is now P_INITIAL
                    // resets the request state with both flags true.
                    if (PassengerScreenMode.P_REQUEST_FINAL == this.screenMode
                            || PassengerScreenMode.P_DRIVER_ARRIVED == this.screenMode) {
                        if (PassengerScreenMode.P_INITIAL == HomeActivity.passengerScreenMode) {
                            HomeActivity.resetRequestState(this.outer.homeActivity, true, true);
                        }

                    }

                    // Any starting mode other than initial or search that has since fallen to
                    // initial, such as P_IN_RIDE to P_INITIAL, saves an empty user identifier.
                    if (PassengerScreenMode.P_INITIAL != this.screenMode
                            && PassengerScreenMode.P_SEARCH != this.screenMode
                            && PassengerScreenMode.P_INITIAL == HomeActivity.passengerScreenMode) {
                        Prefs.with(this.outer.homeActivity)
                                .save("user_identifier", "");
                    }

                    // The flag is raised only around refreshPassengerScreen; an exception there
                    // skips the reset to false.
                    HomeActivity.setStatusRefreshing(this.outer.homeActivity, true);
                    this.outer.homeActivity.refreshPassengerScreen();
                    HomeActivity.setStatusRefreshing(this.outer.homeActivity, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            HomeActivity$93$2(HomeActivity$93 outer, PassengerScreenMode screenMode3, String response) {
                this.outer = outer;
                this.screenMode = screenMode3;
                this.response = response;
            }
        }
