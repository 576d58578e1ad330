/*
 * Holds the stage as an observable string that the layout and the screen read.
 */
package product.clicklabs.jugnoo.carrental.views.additionalinformation

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM

/** Which stage of a trip the guest is at: verifying the car before it starts, or ending it. */
class RentalAdditionalInformationVM : RentalVM() {

    val additionalInfoType = ObservableField(STAGE_START)

    /**
     * True only for ongoingTrip; STAGE_START, other strings and null all read as not ending.
     */
    val isEnding get() = additionalInfoType.get() == STAGE_ONGOING_TRIP

    companion object {
        const val STAGE_START = "startRide"
        const val STAGE_ONGOING_TRIP = "ongoingTrip"
    }
}
