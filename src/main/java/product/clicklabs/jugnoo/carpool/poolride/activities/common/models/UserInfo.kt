/*
 * Parsed by Gson and parcelled between screens in the order id, name, image, phone, rating, the
 * same on both sides. Strings that read back as null become empty strings. The three short-named
 * properties only return userName, userImage and phoneNo, so both spellings always agree.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The passenger of an active request as the driver sees it. Callers read the name, image and
 * phone under both their short and their user_ names.
 */
data class UserInfo(@Expose @SerializedName("user_id") val userId: Int = 0,
                    @Expose @SerializedName("user_name") val userName: String = "",
                    @Expose @SerializedName("user_image") val userImage: String = "",
                    @Expose @SerializedName("phone_no") val phoneNo: String = "",
                    @Expose @SerializedName("rating") val rating: Double = 0.0) : Serializable, Parcelable {

    /**
     * Computed, with no backing field, so Gson and the parcel see only the constructor fields.
     */
    val name: String
        get() = userName

    val image: String
        get() = userImage

    val userPhoneNo: String
        get() = phoneNo

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "",
            parcel.readString() ?: "", parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(userName)
        parcel.writeString(userImage)
        parcel.writeString(phoneNo)
        parcel.writeDouble(rating)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo = UserInfo(parcel)
        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
