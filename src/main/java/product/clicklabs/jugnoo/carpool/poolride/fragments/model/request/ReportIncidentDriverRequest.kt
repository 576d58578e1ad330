/*
 * Driver incident report body, shaped like the customer one but keyed by session id instead of
 * engagement id. Both fields are nullable and default to null.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import product.clicklabs.jugnoo.home.HomeUtil

data class ReportIncidentDriverRequest(
    @SerializedName("session_id")
    private var pSessionId: String? = null,

    @SerializedName("suggestion")
    private var pSuggestion: String? = null,

    ) : HomeUtil.DefaultParams(), Serializable
