/*
 * Gson model that is also Parcelable, so it can travel in an Intent or Bundle. The parcel
 * constructor and writeToParcel must keep the same field order.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One on/off carpool preference of the user. The list toggles isActive; the save reads the same
 * flag as value.
 */
class UserPreferences(@Expose @SerializedName("id") val id: Int?,
                      @Expose @SerializedName("name") val name: String?,
                      @Expose @SerializedName("is_active") var isActive: Int?) : Serializable, Parcelable {

    /**
     * Has no backing field, so a change to isActive shows here at once, and Gson does not
     * serialize value.
     */
    val value: Int?
        get() = isActive

    /**
     * Reads id, name and isActive in the order writeToParcel writes them; readValue keeps a null
     * Int as null.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeValue(isActive)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserPreferences> {
        override fun createFromParcel(parcel: Parcel): UserPreferences = UserPreferences(parcel)
        override fun newArray(size: Int): Array<UserPreferences?> = arrayOfNulls(size)
    }
}
