/*
 * Ordinals follow declaration order, from VEHICLE_DETAILS at 0 to DELIVERY at 7.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicledetails

/**
 * The setup steps a host goes through before a vehicle can be listed, in the screens' order.
 */
enum class StepId {
    VEHICLE_DETAILS, IMAGES, DOCUMENTS, FEATURES, LOCATION, AVAILABILITY, PRICE, DELIVERY
}
