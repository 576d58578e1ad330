/*
 * Serializable Gson model of how a ride was paid, holding a cash amount, an online amount and a
 * status code, compared by value.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * paidCash is a primitive double, so a reply without "paid_cash" reads as 0.0. The other two
 * fields stay null when absent.
 */
class PaymentDetails(@field:SerializedName("paid_cash")
                     val paidCash: Double = 0.0, @field:SerializedName("paid_online")
                     private val paidOnline: Double? = null, @field:SerializedName("payment_status")
                     private val paymentStatus: Int? = null) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PaymentDetails) return false
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches the
        // bit-based hashCode below.
        val that = o as PaymentDetails?
        return if (java.lang.Double.compare(that!!.paidCash, paidCash) != 0) false else !(if (paidOnline != null) !paidOnline.equals(that.paidOnline) else that.paidOnline != null) && if (paymentStatus != null) paymentStatus == that.paymentStatus else that.paymentStatus == null

    }

    override fun hashCode(): Int {
        var result: Int
        var temp: Long
        temp = java.lang.Double.doubleToLongBits(paidCash)
        // Folds the 64 bits of paidCash to 32, as Double.hashCode does. For paidCash 0.0 the bits
        // are 0, so with both nullable fields null the final result is 0.
        result = (temp xor (temp ushr 32)).toInt()
        result = 31 * result + if (paidOnline != null) paidOnline.hashCode() else 0
        result = 31 * result + if (paymentStatus != null) paymentStatus.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "PaymentDetails(paidCash=$paidCash, paidOnline=$paidOnline, paymentStatus=$paymentStatus)"
    }
}
