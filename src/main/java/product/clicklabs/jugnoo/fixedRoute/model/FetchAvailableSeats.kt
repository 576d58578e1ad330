package product.clicklabs.jugnoo.fixedRoute.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Answer of fetch_available_seats: every seat of the vehicle on the journey, the seats already
 * booked, the seat count and which side the driver sits on (see DriverSeatPosition).
 */
@Parcelize
class FetchAvailableSeats(
        @Expose @SerializedName("flag") var flag: Int = 0,
        @Expose @SerializedName("message") var message: String? = null,
        @Expose @SerializedName("all_seats") var allSeats: ArrayList<BookedSeats>? = null,
        @Expose @SerializedName("booked_seats") var bookedSeats: ArrayList<BookedSeats>? = null,
        @Expose @SerializedName("total_seats") var totalSeats: Int? = null,
        @Expose @SerializedName("driver_seat_position") var driverSeatPosition: Int? = null
) : Parcelable
