/*
 * Carries a guest's search between screens as a Serializable fragment argument and offers the
 * display helpers its layouts bind to. reformat reads a yyyy-MM-dd HH:mm text and writes it in the
 * pattern asked. Any text it cannot read, null included, is shown as it is.
 */
package product.clicklabs.jugnoo.carrental.views.carslist

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A guest's search (the place as [heading], its position, pick-up and drop-off as
 * yyyy-MM-dd HH:mm), and as it goes on the car chosen and, once requested, its fare and distance.
 */
data class FindVehiclesDC(
    val heading: String,
    val latitude: Double,
    val longitude: Double,
    val pickupDateTime: String,
    val dropDateTime: String,
    var selectedVehicle: SelectedVehicle? = null,
    var fare: String? = null,
    var distance: String? = null
) : Serializable {

    fun formatDate(dateTime: String?): String = reformat(dateTime, "dd MMM yyyy")

    fun formatTime(dateTime: String?): String = reformat(dateTime, "hh:mm a")

    /** A number with two decimals; any other text as it is. */
    fun formatValue(value: String?): String =
        value?.toDoubleOrNull()?.let { String.format(Locale.ENGLISH, "%.2f", it) } ?: value.orEmpty()

    /**
     * Both formatters use English, so month names and AM/PM stay English whatever the device
     * locale. The two assertions turn null input or a failed parse into an exception that the
     * catch handles.
     */
    private fun reformat(dateTime: String?, pattern: String): String = try {
        SimpleDateFormat(pattern, Locale.ENGLISH).format(SimpleDateFormat(FORMAT, Locale.ENGLISH).parse(dateTime!!)!!)
    } catch (e: Exception) {
        dateTime.orEmpty()
    }

    companion object {
        /**
         * The same pattern the booking screens use to read the server's times.
         */
        const val FORMAT = "yyyy-MM-dd HH:mm"
    }
}
