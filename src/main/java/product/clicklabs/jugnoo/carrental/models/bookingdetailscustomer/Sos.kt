/*
 * Holds an SOS entry's name and phone number, both defaulting to empty.
 */
package product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel

data class Sos(val name: String = "",
    val phone_number: String = ""
) : AbstractModel()
