/*
 * Gson answer of the cancellation policy call: a flag, a message or error, and the policy rules,
 * whose list stays empty rather than null when its key is absent.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import com.google.gson.annotations.SerializedName

class CancellationPolicyModel {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("error")
    var error: String? = null

    // The refund rules of the route's cancellation policy (the first entry is shown).
    @SerializedName("policy_data")
    var policyData: ArrayList<PolicyData> = ArrayList()
}
