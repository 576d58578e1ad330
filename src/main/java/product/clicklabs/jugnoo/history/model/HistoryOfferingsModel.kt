package product.clicklabs.jugnoo.history.model

/**
 * isSelected is mutable, so selection state can change on the instance kept in the list.
 */
data class HistoryOfferingsModel(
    val service_id: Int,
    val service_type: String,
    var isSelected: Boolean,
)
