/*
 * Gson model of one cancellation policy. The minute bounds arrive as strings and must be parsed
 * before they can be compared, and the texts are for display. Each percent defaults to 0.0 when
 * its key is absent, which reads the same as a rule that refunds nothing.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The three refund rules of a shuttle cancellation policy: cancelling before rule 1's minutes,
 * between rule 2's start and end minutes, or later, refunds the given percent of the fare.
 */
class PolicyData {
    @Expose @SerializedName("rule1_minutes") var rule1Minutes: String? = null
    @Expose @SerializedName("rule1_refund_text") var rule1RefundText: String? = null
    @Expose @SerializedName("rule1_refund_percent") var rule1RefundPercent: Double = 0.0
    @Expose @SerializedName("rule2_start_minutes") var rule2StartMinutes: String? = null
    @Expose @SerializedName("rule2_end_minutes") var rule2EndMinutes: String? = null
    @Expose @SerializedName("rule2_refund_text") var rule2RefundText: String? = null
    @Expose @SerializedName("rule2_refund_percent") var rule2RefundPercent: Double = 0.0
    @Expose @SerializedName("rule3_refund_text") var rule3RefundText: String? = null
    @Expose @SerializedName("rule3_refund_percent") var rule3RefundPercent: Double = 0.0
}
