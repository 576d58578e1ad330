/*
 * Carries one fixed-route departure from the server's JSON (Gson fills the annotated fields) to
 * screens, through a Parcel or Java serialization, and orders departures for display. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. selected is the
 * only non-nullable field and travels as a plain int. SlotComparator sorts by the time string
 * alone, never by startTime.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One departure (journey) of a fixed route: its start time ("HH:mm"), the vehicle, the seat
 * availability text and the cancellation policy that applies. selected == 1 marks the slot the
 * user picked.
 */
class Slots(
        @Expose @SerializedName("journey_id") val journeyId: Int? = null,
        @Expose @SerializedName("time") val time: String? = null,
        @Expose @SerializedName("start_time") val startTime: String? = null,
        @Expose @SerializedName("vehicle_name") val vehicleName: String? = null,
        @Expose @SerializedName("available_seats_status") val availableSeatsStatus: String? = null,
        @Expose @SerializedName("cancellation_policy_id") val cancellationPolicyId: Int? = null,
        @Expose @SerializedName("selected") var selected: Int = 0
) : Parcelable, Serializable {
    /**
     * The two nullable ids went out through writeValue, so readValue can return null and the safe
     * cast keeps them nullable; selected went out through writeInt and so comes back through
     * readInt.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(journeyId)
        parcel.writeString(time)
        parcel.writeString(startTime)
        parcel.writeString(vehicleName)
        parcel.writeString(availableSeatsStatus)
        parcel.writeValue(cancellationPolicyId)
        parcel.writeInt(selected)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Slots> {
        override fun createFromParcel(parcel: Parcel): Slots = Slots(parcel)
        override fun newArray(size: Int): Array<Slots?> = arrayOfNulls(size)
    }
}

/**
 * Orders slots by their start time, earliest first; "HH:mm" strings sort in time order, and a
 * slot without a time goes last.
 */
class SlotComparator : Comparator<Slots> {
    override fun compare(o1: Slots, o2: Slots): Int {
        val t1 = o1.time
        val t2 = o2.time
        // A null time sorts after any value, and two nulls tie. The rest compare as strings, so
        // "09:30" comes before "14:05" because '0' < '1'; this matches time order only while hours
        // have two digits.
        if (t1 == null) return if (t2 == null) 0 else 1
        if (t2 == null) return -1
        return t1.compareTo(t2)
    }
}
