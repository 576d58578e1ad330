/*
 * Background runnable that asks the server for the user's status and hands the answer to the UI
 * thread. It does nothing without user data. Otherwise it posts the loading step and captures the
 * current screen mode. It then builds params with the vehicle service ids and makes the status
 * call on this thread. Last, it posts the result step with the captured mode and the response.
 */
package product.clicklabs.jugnoo.home;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;

 class HomeActivity$93 implements Runnable {
            final HomeActivity homeActivity;
            final boolean showLoading;

            @Override
            public void run() {
                try {
                    // With no user data there is no dialog, no request and no refresh.
                    if (Data.userData != null) {
                        this.homeActivity.runOnUiThread(new HomeActivity$93$1(this));
                        // Captured before the blocking call so the result step can tell whether
                        // the screen moved during the request.
                        PassengerScreenMode screenMode3 = HomeActivity.passengerScreenMode;
                        HashMap<String, String> params = new HashMap<>();
                        this.homeActivity.addVehicleServiceIds(params, "vehicle_service_ids");
                        // Blocks this thread until the status response returns, so it must not run
                        // on the UI thread.
                        String response = new JSONParser().getUserStatus(this.homeActivity, Data.userData.accessToken, 2, HomeActivity.getFindDriverApi(this.homeActivity), this.homeActivity.getCurrentLatLng(), params);
                        this.homeActivity.runOnUiThread(new HomeActivity$93$2(this, screenMode3, response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            HomeActivity$93(HomeActivity homeActivity, boolean showLoading) {
                this.homeActivity = homeActivity;
                // showLoading only decides whether the loading dialog is shown; the request runs
                // either way.
                this.showLoading = showLoading;
            }
        }
