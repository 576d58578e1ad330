/*
 * Carries a driver's profile as Gson parses it from JSON: registration date, name, ride count,
 * rating, image, vehicle, and nested badge and feedback lists. Most getters return raw fields, but
 * the date goes through DateOperations and the rating through the decimal format from Utils before
 * display. equals compares all nine fields and hashCode combines the same nine, so the nested
 * BadgesList and FeedbackList equality feeds into the driver's.
 */
package product.clicklabs.jugnoo.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Utils

class DriverData : Serializable {
    @Expose
    @SerializedName("date_registered")
    private var dateRegistered: String? = null

    @Expose
    @SerializedName("driver_name")
    private var driverName: String? = null

    @Expose
    @SerializedName("number_of_rides")
    private var numberOfRides: Int = 0

    @Expose
    @SerializedName("driver_rating")
    private var driverRating: Double? = null

    @Expose
    @SerializedName("badges_list")
    private var badgesList: List<BadgesList>? = null

    @Expose
    @SerializedName("feedbacks_list")
    private var feedbacksList: List<FeedbackList>? = null

    @Expose
    @SerializedName("driver_image")
    private var driverImage: String? = null

    @Expose
    @SerializedName("vehicle_name")
    private var vehicleName: String? = null

    @Expose
    @SerializedName("vehicle_number")
    private var vehicleNumber: String? = null

    fun getDateRegistered(): String {
        // Returns an empty string instead of null when the date is absent; otherwise the raw text
        // goes through DateOperations.formatDate.
        return dateRegistered?.let { DateOperations.formatDate(it) } ?: ""
    }

    fun getDriverImage(): String? {
        return driverImage
    }

    fun getDriverName(): String? {
        return driverName
    }

    // A missing rating is shown as 4
    fun getFormattedDriverRating(): String {
        // The fallback 4 is an Int while a present rating is a Double; both go through the same
        // format call.
        return Utils.getDecimalFormat().format(driverRating ?: 4)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DriverData) return false
        if (dateRegistered != other.dateRegistered) return false
        if (numberOfRides != other.numberOfRides) return false
        // List equality compares element by element, so it relies on BadgesList.equals and
        // FeedbackList.equals in this package.
        if (badgesList != other.badgesList) return false
        if (feedbacksList != other.feedbacksList) return false
        if (driverImage != other.driverImage) return false
        if (driverName != other.driverName) return false
        if (vehicleName != other.vehicleName) return false
        if (vehicleNumber != other.vehicleNumber) return false
        if (driverRating != other.driverRating) return false
        return true
    }

    fun getFeedbacksList(): List<FeedbackList>? {
        return feedbacksList
    }

    fun getNumberOfRides(): Int {
        // When the JSON lacks number_of_rides, the field keeps its initial 0.
        return numberOfRides
    }

    /**
     * Uses the same fields as equals, combined with factor 31, so equal objects hash alike.
     * Nullable fields contribute 0 when absent.
     */
    override fun hashCode(): Int {
        var result = dateRegistered?.hashCode() ?: 0
        result = 31 * result + numberOfRides
        result = 31 * result + (badgesList?.hashCode() ?: 0)
        result = 31 * result + (feedbacksList?.hashCode() ?: 0)
        result = 31 * result + (driverImage?.hashCode() ?: 0)
        result = 31 * result + (driverName?.hashCode() ?: 0)
        result = 31 * result + (vehicleName?.hashCode() ?: 0)
        result = 31 * result + (vehicleNumber?.hashCode() ?: 0)
        result = 31 * result + (driverRating?.hashCode() ?: 0)
        return result
    }

    fun getBadgesList(): List<BadgesList>? {
        return badgesList
    }

    fun getVehicleName(): String? {
        return vehicleName
    }

    fun getVehicleNumber(): String? {
        return vehicleNumber
    }

    override fun toString(): String {
        // The nested lists print through their own toString overrides, so the output shows each
        // badge and feedback field.
        return "DriverData(dateRegistered=$dateRegistered, noOfRides=$numberOfRides, ongoingRideList=$badgesList, feedbackList=$feedbacksList, " +
                "driverImage=$driverImage, driverName=$driverName, vehicleName=$vehicleName, vehicleNumber=$vehicleNumber, driverRating=$driverRating)"
    }


}
