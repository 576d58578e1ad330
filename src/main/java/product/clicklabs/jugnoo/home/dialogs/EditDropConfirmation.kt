/*
 * Handles a rider choosing a new drop point during an engaged ride.
 * getDirectionsWithNewDropAndUpdate fetches a route from pickup to the new point on the IO
 * dispatcher, passing pending multi-destination stops as waypoints when there are any, then
 * switches to the main thread. Pooled rides with an edit-drop count above zero go through
 * buildAndEstimateFare and estimateFare, which fetch old and new fares and then show an
 * EditDropDialog. Other rides copy the route's city name into Data.autoData and pass the search
 * result straight to the engaged fragment. Data.autoData and the static EditDropDialog.cityName
 * are shared between these steps.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.maps.model.LatLng
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.datastructure.SearchResult
import product.clicklabs.jugnoo.directions.JungleApisImpl
import product.clicklabs.jugnoo.home.fragments.EngagedLayoutFragment
import product.clicklabs.jugnoo.retrofit.model.FareEstimateResponse
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.white.R

object EditDropConfirmation {


    /**
     * Posts the engagement id, new drop coordinates and route distance and time to the
     * fare-estimate API. datum.dropLatLng must be non-null, or the !! throws before any request is
     * sent.
     */
    private fun estimateFare(
        activity: AppCompatActivity,
        datum: EditDropDialog.EditDropDatum, totalDistance: Double, totalTime: Double
    ) {

        val newDrop = datum.dropLatLng!!
        val params: HashMap<String, String> = hashMapOf(
            "engagement_id" to datum.engagementId.toString(),
            "latitude" to "${newDrop.latitude}",
            "longitude" to "${datum.dropLatLng!!.longitude}",
            "distance" to totalDistance.toString(),
            "time" to totalTime.toString(),
        )
        ApiCommon<FareEstimateResponse>(activity).execute(
            params,
            ApiName.FARE_ESTIMATE_WITH_NEW_DROP, object : APICommonCallback<FareEstimateResponse>() {
                // Returns false and leaves both datum and the UI untouched.
                override fun onError(response: FareEstimateResponse?, error: String?, flag: Int): Boolean {
                    return false
                }
                override fun onSuccess(response: FareEstimateResponse?, message: String?, flag: Int) {
                    // The fares are written into the same datum object, which then becomes the new
                    // dialog's arguments.
                    if (response != null) {
                        datum.oldFare = response.oldFare
                        datum.newFare = response.newFare
                        datum.poolFareId = response.poolFareId
                        // One transaction removes any dialog already showing under the same tag
                        // and adds the new one, so repeated estimates replace the dialog instead
                        // of stacking copies.
                        val ft = activity.supportFragmentManager.beginTransaction()
                        removeEditDropDialog(ft, activity)
                        val dialog = EditDropDialog.newInstance(datum)
                        dialog.show(ft, EditDropDialog::class.java.simpleName)
                    } else {
                        // A success callback with no body shows a generic alert with an empty
                        // title.
                        DialogPopup.showSimpleAlert(
                            activity,
                            "",
                            activity.getString(R.string.alert_something_went_wrong)
                        )
                    }
                }
            }
        )
    }

    private fun buildAndEstimateFare(
        activity: AppCompatActivity,
        engagementId: Int?,
        oldDrop: LatLng?,
        oldName: String?,
        dropLatLng: LatLng?,
        dropAddress: String?,
        dropName: String?,
        poolFareId: String?,
        totalDistance: Double,
        totalTime: Double,
    ) {
        // The two fare slots start as null and are filled only when the estimate succeeds.
        val datum = EditDropDialog.EditDropDatum(
            engagementId,
            oldDrop,
            oldName,
            dropLatLng,
            dropAddress,
            dropName,
            poolFareId,
            null,
            null,
            "",
            null
        )
        estimateFare(activity, datum, totalDistance, totalTime)
    }

    /**
     * Returns "imperial" only when autoData's distanceUnit contains "mile". The check is
     * case-sensitive, so "miles" gives "imperial" but "Miles" gives "metric". A null autoData or
     * an empty unit also gives "metric".
     */
    private fun getDistanceUnit(): String {
        val autoData = Data.autoData
        var distanceUnit = "metric"
        if (autoData != null && !TextUtils.isEmpty(autoData.distanceUnit)) {
            val unit = Data.autoData.distanceUnit
            if (unit.contains("mile")) {
                distanceUnit = "imperial"
            }
        }
        return distanceUnit
    }

    /**
     * Only queues the removal on ft. Nothing changes until the caller commits that transaction.
     */
    private fun removeEditDropDialog(
        ft: FragmentTransaction,
        activity: AppCompatActivity
    ) {
        val editDropFrag = activity.supportFragmentManager
            .findFragmentByTag(EditDropDialog::class.java.simpleName)
        if (editDropFrag != null) {
            ft.remove(editDropFrag)
        }
    }

    /**
     * Keeps the stops in their original order. With pendingOnly true, completed stops are dropped.
     * Data.autoData must be non-null here.
     */
    fun getMultiDestLatLngs(pendingOnly: Boolean): ArrayList<LatLng> {
        val latLngs = ArrayList<LatLng>()
        for (multiDest in Data.autoData.getMultiDestinations()) {
            if (pendingOnly) {
                if (multiDest.isPending) {
                    latLngs.add(multiDest.latLng)
                }
            } else {
                latLngs.add(multiDest.latLng)
            }

        }
        return latLngs
    }


    fun getDirectionsWithNewDropAndUpdate(
        activity: AppCompatActivity,
        data1: AutoData?,
        searchResult: SearchResult,
        fragEngaged: EngagedLayoutFragment?
    ) {
        // A null AutoData returns at once, so no route is requested and no progress dialog is
        // dismissed.
        val data = data1 ?: return
        val multiDestinations = getMultiDestLatLngs(true)
        // The directions call blocks, so it runs on the IO dispatcher away from the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val directions = if (multiDestinations.isNotEmpty()) {
                JungleApisImpl.getDirectionsWithWaypoints(
                    data.pickupLatLng,
                    searchResult.latLng,
                    multiDestinations,
                    getDistanceUnit(),
                    "c_p2d",
                    false, false, false)
            } else {
                JungleApisImpl.getDirections(
                    data.pickupLatLng, searchResult.latLng, null, getDistanceUnit(),
                    "c_p2d",
                    false, false, false)
            }


            // Dialogs and fragment updates must run on the main thread. The progress dialog is
            // dismissed before the result is checked, so an empty route list leaves the screen
            // unchanged without a spinner.
            withContext(Dispatchers.Main) {
                DialogPopup.dismissProgressDialog()
                if (directions!!.size > 0) {
                    // Only the first returned route supplies distance, time and city name.
                    val distance = directions[0].route.distance
                    val time = directions[0].route.time
                    EditDropDialog.cityName = directions[0].cityName

                    val driverInfoLast = data.driverInfo


                    // Pooled rides need a new fare estimate confirmed before the drop changes
                    if (driverInfoLast != null && driverInfoLast.getIsPooled() == 1 && driverInfoLast.getEditDropCount() > 0) {
                        val oldDrop = data.pickupLatLng
                        val oldName = data.serviceMessage

                        // The engagement id is parsed from a string, so a non-numeric value throws
                        // here.
                        buildAndEstimateFare(
                            activity,
                            data.getcEngagementId().toInt(), oldDrop, oldName,
                            searchResult.latLng, searchResult.address, searchResult.name,
                            driverInfoLast.getPoolFareId(), distance, time
                        )
                    } else {

                        // On this path the city name is committed to autoData. The pooled path
                        // keeps it only in EditDropDialog.cityName.
                        Data.autoData.cityName = EditDropDialog.cityName

                        fragEngaged?.setDropLocation(searchResult,0)
                    }

                }
            }
        }
    }
}
