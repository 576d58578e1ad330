/*
 * Names the two row kinds of the list, each carrying the integer that identifies its kind.
 */
package product.clicklabs.jugnoo.carrental.views.rentalrequest

/**
 * The rows of the rental request list: a booking, or the show-more footer that loads the next page.
 */
enum class ViewType(val type: Int) {
    BOOKING(0),
    FOOTER(1)
}
