package product.clicklabs.jugnoo.carrental.models.myvehicledetails

/**
 * One availability session of a host's vehicle, as upsert_vehicle_sessions takes it.
 */
data class Session(
    val session_id: Int? = null,
    val start_time: String = "",
    val end_time: String = ""
)
