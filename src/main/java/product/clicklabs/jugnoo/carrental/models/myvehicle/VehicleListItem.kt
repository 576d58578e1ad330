/*
 * Holds one rental-vehicle listing read from JSON under the keys named in @SerializedName, and
 * derives the display strings a list row shows for fare, rating and distance. The images and
 * imagesAdapter properties carry no JSON mapping, so they are not tied to any response key. Every
 * derived getter computes its text again on each read.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicle

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.DecimalFormat
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

@Parcelize
data class VehicleListItem(
    @Expose
    @SerializedName("image")
    val image: String? = null,
    @Expose
    @SerializedName("distance")
    val distance: Float? = null,
    @Expose
    @SerializedName("user_name")
    val userName: String? = null,
    @Expose
    @SerializedName("rating")
    val rating: Double? = 0.0,
    @Expose
    @SerializedName("session_id")
    val sessionId: String? = null,
    @Expose
    @SerializedName("transmission_type")
    val transmissionType: String? = null,
    @Expose
    @SerializedName("fare_per_hour")
    val farePerHour: Double? = null,
    @Expose
    @SerializedName("model_name")
    val modelName: String? = null,
    @Expose
    @SerializedName("region_name")
    val regionName: String? = null,
    @Expose
    @SerializedName("fuel_type")
    val fuelType: String? = null,
    @Expose
    @SerializedName("vehicle_id")
    val vehicleId: Int? = null,
    @Expose
    @SerializedName("brand")
    val brand: String? = null,
    @Expose
    @SerializedName("no_of_seat_belts")
    val noOfSeatBelts: String? = null,
    @Expose
    @SerializedName("no_of_seats")
    val noOfSeats: Int? = null,
    @Expose
    @SerializedName("tags")
    val pTags: ArrayList<String> = arrayListOf(),
    @Expose
    @SerializedName("multiple_vehicle_images")
    val multipleVehicleImages: ArrayList<String>? = arrayListOf(),
    @Expose
    @SerializedName("pricing_model")
    val pricingModel: Int? = null,
    @Expose
    @SerializedName("base_fare")
    val baseFare: Double? = 0.0,
    var images: ArrayList<ImageModel> = arrayListOf(),
    var imagesAdapter: RecyclerAdapter<ImageModel> = RecyclerAdapter(R.layout.item_car_image)
) : AbstractModel(), Serializable,Parcelable {

    val fareToDisplay: String
        get() {
            // The currently shown activity is read on every call, so the currency format and the
            // suffix strings come from that activity.
            val appContext = MyApplication.getInstance().currentActivity
            // The base fare is passed in as text; for example, 250.0 is passed as "250.0".
            val pricing = UtilsKt.formatCurrency(baseFare.toString(), appContext)
            // Only pricingModel 1 picks the per-hour suffix. Any other value, including null,
            // falls through to per-day.
            val rentPerduration: String = if (pricingModel != null && pricingModel == 1) {
                appContext.getString(R.string.per_hour)
            } else {
                appContext.getString(R.string.per_day)
            }

            // The suffix is appended directly with no separator, so any spacing has to come from
            // the string resource.
            return pricing.plus(rentPerduration)
        }

    @IgnoredOnParcel
    val formattedRating: String
        get() {
            try {
                // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 4.567
                // becomes "4.57" and 4.0 becomes "4". A rating that cannot be formatted, such as
                // null, gives "0".
                return DecimalFormat("#.##").format(rating)
            } catch (e: Exception) {
                return "0"
            }

        }

    @IgnoredOnParcel
    val distanceAway: String
        get() = "%.2f".format(distance).toString()

    @IgnoredOnParcel
    val distanceUnit: String
        get() = "Kms Away"

}
