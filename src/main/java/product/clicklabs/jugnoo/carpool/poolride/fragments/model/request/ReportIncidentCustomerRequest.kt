/*
 * Customer incident report body that pairs an engagement id with suggestion text. Both fields are
 * nullable and default to null, so either can be left unset.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import product.clicklabs.jugnoo.home.HomeUtil

data class ReportIncidentCustomerRequest(
    @SerializedName("engagement_id")
    private var pEngagementId: String? = null,

    @SerializedName("suggestion")
    private var pSuggestion: String? = null,

    ) : HomeUtil.DefaultParams(), Serializable
