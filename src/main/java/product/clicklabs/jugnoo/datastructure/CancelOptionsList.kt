/*
 * Bundles cancellation options with a message and an additional reason, copying the given options
 * into a new list owned by this object.
 */
package product.clicklabs.jugnoo.datastructure

class CancelOptionsList constructor(
    cancelOptions: ArrayList<CancelOption>,
    message: String,
    additionalReason: String
) {
    val cancelOptions: ArrayList<CancelOption>
    val message: String
    val additionalReason: String

    init {
        this.cancelOptions = ArrayList()
        this.message = message
        this.additionalReason = additionalReason
        // Because the list is new, later adds or removes on the caller's list do not change this
        // one.
        this.cancelOptions.addAll(cancelOptions)
    }
}
