/*
 * Carries one payment record as Gson reads it from JSON, each property bound by @SerializedName to
 * its snake_case key (payment_status to paymentStatus, payment_object to carRentalPaymentObject),
 * and each left null when its key is absent. Every field has @Expose, so the class still
 * deserializes under a Gson built to require that annotation. equals, hashCode and toString all
 * cover the same eleven fields, giving value semantics for comparison, hashing and logs.
 */
package product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import product.clicklabs.jugnoo.retrofit.model.PaymentResponse

/**
 * Implements Serializable, so Java serialization of an instance also needs the nested
 * carRentalPaymentObject type to be serializable whenever that field is set.
 */
class PaymentDataObject : Serializable {
    @Expose
    @SerializedName("amount")
    var amount: Double? = null

    @Expose
    @SerializedName("payment_status")
    var paymentStatus: Int? = null

    @Expose
    @SerializedName("order_id")
    var orderId: Int? = null

    @Expose
    @SerializedName("phone_no")
    var phoneNumber: String? = null

    @Expose
    @SerializedName("user_email")
    var userEmail: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("auth_order_id")
    var authOrderId: Int? = null

    @Expose
    @SerializedName("notes")
    var notes: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("payment_object")
    var carRentalPaymentObject: PaymentResponse.CarRentalPaymentObject? = null

    @Expose
    @SerializedName("currency")
    var currency: String? = null

    /**
     * Two instances are equal only when all eleven properties match pairwise; two nulls count as a
     * match, and carRentalPaymentObject is compared by its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentDataObject) return false
        if (amount != other.amount) return false
        if (paymentStatus != other.paymentStatus) return false
        if (orderId != other.orderId) return false
        if (phoneNumber != other.phoneNumber) return false
        if (userEmail != other.userEmail) return false
        if (description != other.description) return false
        if (authOrderId != other.authOrderId) return false
        if (notes != other.notes) return false
        if (name != other.name) return false
        if (carRentalPaymentObject != other.carRentalPaymentObject) return false
        if (currency != other.currency) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with the 31 multiplier and 0 for null, so objects
        // equal under equals give the same hash; e.g. with only orderId = 7 set, the result is 7
        // times 31 to the eighth power, wrapped to Int.
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (paymentStatus?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (userEmail?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (authOrderId?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (carRentalPaymentObject?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels paymentStatus as status and orderId as order_id in the output, so log searches
        // must use those labels rather than the property names.
        return "PaymentDataObject(amount=$amount, status=$paymentStatus, order_id=$orderId, phoneNumber=$phoneNumber, userEmail=$userEmail, description=$description, authOrderId=$authOrderId, notes=$notes, name=$name, carRentalPaymentObject=$carRentalPaymentObject, currency=$currency)"
    }


}
