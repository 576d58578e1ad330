/*
 * Holds the values recorded when a ride ends: end address and coordinates, fuel status, odometer
 * reading with its images, and the booking details.
 */
package product.clicklabs.jugnoo.carrental.views.dashboarddetails

import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData

/**
 * Every field has a default (engagementId -1, empty strings, zero coordinates, empty image list,
 * null booking), so an instance can be built empty and filled in later.
 */
data class EndRideDC(
    var engagementId: Int = -1,
    var rideEndAddress: String = "",
    var rideEndAddressDescription: String = "",
    var rideEndLatitude: Double = 0.0,
    var rideEndLongitude: Double = 0.0,
    var rideEndFuelStatus: String = "",
    var rideEndOdometerReading: String = "",
    var rideEndOdometerImages: ArrayList<String> = arrayListOf(),
    var bookingDetails: BookingDetailsCustomerData? = null
)
