/*
 * Carries a scheduled flag and a list of rides that Gson parses into a FeedCommonResponse
 * subclass, and passes both through a Parcel, rebuilding the list with ScheduledRides.CREATOR.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * The ride list is taken from scheduled_rides, or from booked_rides when the JSON uses that key.
 */
open class CarPoolingRideSummary(@SerializedName("is_scheduled") val isScheduled : Int,
                                 @SerializedName(value = "scheduled_rides", alternate = ["booked_rides"]) val scheduledRides : List<ScheduledRides>) : FeedCommonResponse(), Parcelable {
    /**
     * Only the flag and the list go through the parcel; no FeedCommonResponse field is written or
     * read here.
     */
    constructor(parcel : Parcel) : this(parcel.readInt(),
            parcel.createTypedArrayList(ScheduledRides.CREATOR)!!)

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeInt(isScheduled)
        parcel.writeTypedList(scheduledRides)
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarPoolingRideSummary> {
        override fun createFromParcel(parcel : Parcel) : CarPoolingRideSummary {
            return CarPoolingRideSummary(parcel)
        }

        override fun newArray(size : Int) : Array<CarPoolingRideSummary?> {
            return arrayOfNulls(size)
        }
    }
}
