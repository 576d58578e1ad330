/*
 * Each constant holds the server's status number in i, from 0 to 4 in declaration order.
 */
package product.clicklabs.jugnoo.fragments

/**
 * Status of an uploaded document as the server sends it in "status" (same numbers as
 * Constants.DocStatuses).
 */
enum class DocStatus(val i: Int) {
    NOT_UPLOADED(0),
    APPROVAL_PENDING(1),
    REJECTED(2),
    VERIFIED(3),
    UPLOADED(4)
}
