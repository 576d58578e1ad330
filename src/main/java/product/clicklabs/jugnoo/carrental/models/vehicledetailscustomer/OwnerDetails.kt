package product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer

/**
 * The host of a vehicle as a guest sees it.
 */
data class OwnerDetails(
    val user_id: Int = 0,
    val name: String? = null
)
