/*
 * Holds one cancellation reason by name with a mutable selected flag.
 */
package product.clicklabs.jugnoo.datastructure

class CancelOption constructor(val name: String) {
    var isSelected: Boolean = false
}
