/*
 * pType is the server code to compare with the pass model's type; for example, 2 means a day pass.
 */
package product.clicklabs.jugnoo.subscriptions.models

/**
 * Kinds of shuttle pass by the server's "type": a pass of a number of rides, or of a number of days.
 */
enum class SubscriptionType(val pType: Int) {
    RIDE_TYPE(1),
    DAY_TYPE(2)
}
