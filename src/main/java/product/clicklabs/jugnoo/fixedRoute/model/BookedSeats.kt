package product.clicklabs.jugnoo.fixedRoute.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * One seat of a shuttle: its id, type (see SeatTypes), place in the seat grid (row and column
 * from 1) and the number printed on it. A seat number of 0 marks an empty grid cell. The three
 * flags hold the seat's state on the seat selection screen.
 */
@Parcelize
data class BookedSeats(
        @Expose @SerializedName("seat_id") var seatId: Int = 0,
        @Expose @SerializedName("seat_type") var seatType: Int = 0,
        @Expose @SerializedName("row") var row: Int = 0,
        @Expose @SerializedName("seat_number") var seatNumber: Int = 0,
        @Expose @SerializedName("column") var column: Int = 0,
        @Expose @SerializedName("is_booked") var isBooked: Boolean = false,
        @Expose @SerializedName("is_selected") var isSelected: Boolean = false,
        @Expose @SerializedName("is_pre_selected") var isPreSelected: Boolean = false
) : Serializable, Parcelable
