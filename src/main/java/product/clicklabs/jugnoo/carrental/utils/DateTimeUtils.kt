/*
 * One helper that reformats a date string between two patterns and returns null instead of
 * throwing.
 */
package product.clicklabs.jugnoo.carrental.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Date conversions of the rental screens.
 */
object DateTimeUtils {

    /**
     * Reads [input] in [inputFormat] (as UTC when [isUtc]) and writes it in [outputFormat] in the
     * device's zone; null when it cannot be read.
     */
    @JvmStatic
    fun formatDate(input: String?, inputFormat: String, outputFormat: String, isUtc: Boolean = false): String? {
        if (input == null) return null
        return try {
            // Locale.ENGLISH keeps month names and AM/PM in English. A bad pattern throws here and
            // is caught, giving null.
            val parser = SimpleDateFormat(inputFormat, Locale.ENGLISH)
            // Without isUtc the input is read in the device's zone, so only the layout changes.
            if (isUtc) parser.timeZone = TimeZone.getTimeZone("UTC")
            val date = parser.parse(input) ?: return null
            SimpleDateFormat(outputFormat, Locale.ENGLISH).format(date)
        } catch (e: Exception) {
            null
        }
    }
}
