/*
 * Request body with a start date, end date, start time and a list of recurrences, built on
 * HomeUtil.DefaultParams, and Serializable so it can be passed in an Intent or Bundle.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import product.clicklabs.jugnoo.home.HomeUtil

data class RecurringWeeklyRequest(
    @SerializedName("")
    @Expose
    private var pStartDate: String,

    @SerializedName("")
    @Expose
    private var pEndDate: String,

    @SerializedName("")
    @Expose
    private var pStartTime: String,

    @SerializedName("")
    @Expose
    private var pRecurring: ArrayList<Any>,

    ) : HomeUtil.DefaultParams(), Serializable
