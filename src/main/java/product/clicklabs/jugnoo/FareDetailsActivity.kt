/*
 * Fetches the fares that apply at a location and shows them as one scrolling list. onCreate sets
 * up the toolbar and a vertical RecyclerView, then calls loadFareDetails with coordinates from the
 * intent, or the last known ones if the extras are absent. The response is flattened into a mixed
 * row list: for each region, a vehicle header, then one row for each fare component above zero,
 * and finally a single rate-card row. That list is handed to FareDetailsAdapter. On failure a
 * dialog is shown, and dismissing it leaves the screen.
 */
package product.clicklabs.jugnoo

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_fare_details.*
import product.clicklabs.jugnoo.adapters.FareDetailsAdapter
import product.clicklabs.jugnoo.adapters.FareExtra
import product.clicklabs.jugnoo.adapters.FareItem
import product.clicklabs.jugnoo.adapters.FareVehicle
import product.clicklabs.jugnoo.retrofit.model.FareDetailsResponse
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class FareDetailsActivity : BaseAppCompatActivity() {

    fun loadFareDetails(
        latitude: Double, longitude: Double
    ) {
        // Both coordinates go to the API as strings under the keys "latitude" and "longitude".
        val map = HashMap<String, String>()
        map.put("latitude", latitude.toString())
        map.put("longitude", longitude.toString())

        // The request runs through ApiCommon for FARE_DETAILS, and the outcome arrives in
        // onSuccess or onError below.
        ApiCommon<FareDetailsResponse>(this).execute(
            map,
            ApiName.FARE_DETAILS,
            object : APICommonCallback<FareDetailsResponse>() {

                override fun onSuccess(
                    fareDetailsResponse: FareDetailsResponse?,
                    message: String
                    , flag: Int
                ) {
                    // Holds three different row classes in display order, so it is typed Any.
                    val list = ArrayList<Any>()

                    // A null response or null regions adds no region rows, but the adapter below
                    // is still set, possibly with an empty list.
                    fareDetailsResponse?.regions?.let {

                        it.forEach {
                            // Header text joins the two names with no space, e.g. regionName
                            // "City" and vehicleName "Auto" give "City(Auto)".
                            list += FareVehicle(name = "${it.regionName}(${it.vehicleName})")
                            // A region without a fare object gets only its header row.
                            it.fare?.let {
                                // Each component is compared as a Double, so a value of 0 hides
                                // its row; e.g. fareFixed 0 with farePerMin 2 yields only the
                                // per-minute row under that header.
                                if (it.fareFixed.toDouble() > 0) {
                                    list += FareItem(
                                        name = getString(R.string.fare_details_screen_tv_base_fare),
                                        value = Utils.formatCurrencyAmount(
                                            fareDetailsResponse.currency,
                                            it.fareFixed,
                                            false
                                        )
                                    )
                                }
                                if (it.farePerMin.toDouble() > 0) {
                                    list += FareItem(
                                        name = getString(R.string.fare_details_screen_tv_per_min),
                                        value = Utils.formatCurrencyAmount(
                                            fareDetailsResponse.currency,
                                            it.farePerMin,
                                            false
                                        )
                                    )
                                }
                                if (it.farePerWaitingMin.toDouble() > 0) {
                                    list += FareItem(
                                        name = getString(R.string.fare_details_screen_tv_per_wait_min),
                                        value = Utils.formatCurrencyAmount(
                                            fareDetailsResponse.currency,
                                            it.farePerWaitingMin,
                                            false
                                        )
                                    )
                                }
                                if (it.farePerKm.toDouble() > 0) {
                                    // The label is built from the response's distance unit, so
                                    // this row follows whatever unit the server sends rather than
                                    // always reading per kilometre.
                                    list += FareItem(
                                        name = getString(
                                            R.string.per_format,
                                            Utils.getDistanceUnitText(fareDetailsResponse.distanceUnit)
                                        ),
                                        value = Utils.formatCurrencyAmount(
                                            fareDetailsResponse.currency,
                                            it.farePerKm,
                                            false
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // The explicit null check is needed here because the earlier safe call does
                    // not narrow the type; the rate-card row is added only when its text is
                    // non-empty, and always after every region's rows.
                    if (fareDetailsResponse != null && fareDetailsResponse.rateCardInfo.length > 0) {
                        list += FareExtra(fareDetailsResponse.rateCardInfo.toString())
                    }

                    // Each successful load replaces the whole adapter rather than updating the old
                    // one.
                    rvFareDetails.adapter =
                        FareDetailsAdapter(
                            list
                        )
                }

                override fun onError(
                    fareDetailsResponse: FareDetailsResponse?, message: String
                    , flag: Int
                ): Boolean {
                    // Dialog has an empty title; its dismiss action goes back, so a failed load
                    // never leaves a blank screen open.
                    DialogPopup.showSimpleDialog(this@FareDetailsActivity, "", message) {
                        onBackPressed()
                    }
                    return true
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fare_details)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back_selector)
        }
        tvTitle.text = getString(R.string.fare_details_screen_tv_fare_details)

        // The layout manager is set before the request starts, so the adapter assigned in the
        // callback can lay out its rows.
        rvFareDetails.layoutManager = LinearLayoutManager(this)
        // Missing extras fall back to Data.previousLatitude and Data.previousLongitude.
        loadFareDetails(
            intent.getDoubleExtra("latitude", Data.previousLatitude),
            intent.getDoubleExtra("longitude", Data.previousLongitude)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
