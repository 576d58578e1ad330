/*
 * Runnable that refills the place search list fragment's pickup or drop field from stored data.
 * For a pickup on the initial screen, with a search point stored in auto data, it also hands that
 * point to the activity. The fragment is looked up by screen mode, so the same runnable serves
 * both the search and the final-request screens.
 */
package product.clicklabs.jugnoo.home;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment;
import product.clicklabs.jugnoo.utils.Log;

        class HomeActivity$49 implements Runnable {
            final HomeActivity homeActivity;
            final PlaceSearchListFragment.PlaceSearchMode placeSearchMode;

            @Override
            public void run() {
                // The initial and search modes both ask for the search fragment; every other mode,
                // in-ride included, asks for the final-request one, and the null check below
                // covers the case where no fragment comes back.
                PlaceSearchListFragment placeSearchListFragment = HomeActivity.getPlaceSearchListFragment(this.homeActivity,
                        HomeActivity.passengerScreenMode == PassengerScreenMode.P_INITIAL || HomeActivity.passengerScreenMode == PassengerScreenMode.P_SEARCH ?
                                PassengerScreenMode.P_SEARCH : PassengerScreenMode.P_REQUEST_FINAL);
                Log.d("getAddressAsync post delayed", "placeSearchListFragment1 = " + placeSearchListFragment + " , " +
                        "placeSearchMode = " + placeSearchMode);
                if (placeSearchListFragment != null) {
                    // A mode other than PICKUP or DROP, null included, fills nothing.
                    if (placeSearchMode == PlaceSearchListFragment.PlaceSearchMode.PICKUP) {
                        placeSearchListFragment.fillPickupFromData();
                    } else if (placeSearchMode == PlaceSearchListFragment.PlaceSearchMode.DROP) {
                        placeSearchListFragment.fillDropFromData();
                    }
                }


                // Runs even when no fragment was found, since it depends only on the mode, the
                // current screen and a non-null search point.
                if(PlaceSearchListFragment.PlaceSearchMode.PICKUP == placeSearchMode
                        && HomeActivity.passengerScreenMode == PassengerScreenMode.P_INITIAL &&
                        Data.autoData.getSearchLatLng() != null){
                    this.homeActivity.handleSearchLatLng();
                }
            }

            HomeActivity$49(HomeActivity homeActivity, PlaceSearchListFragment.PlaceSearchMode placeSearchMode) {
                this.homeActivity = homeActivity;
                this.placeSearchMode = placeSearchMode;
            }
        }
