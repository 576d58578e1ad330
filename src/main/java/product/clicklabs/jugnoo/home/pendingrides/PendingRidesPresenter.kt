/*
 * Loads the user's pending rides through ApiCommon with a loader shown and stores the result in
 * pendingRides. A successful list is also passed to the view, while failure, lost connection and
 * error responses clear the stored list. When a request ends, onFinish notifies data-binding
 * observers. The view receives this presenter at construction, and a selected ride is handed back
 * to the view for deletion.
 */
package product.clicklabs.jugnoo.home.pendingrides

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import java.util.HashMap

class PendingRidesPresenter(val view: PendingRidesContract.View,
                            private val apiCommon: ApiCommon<PendingRideResponse>) : BaseObservable(),
        PendingRidesContract.Presenter {
    /**
     * Holds the last list loaded. It is null before the first load and after any failure, lost
     * connection or error response, so hasPendingRides returns false in those states.
     */
    var pendingRides: List<PendingRide>? = null

    val dataState = ObservableField(DataState.EMPTY_DATA)

    init {
        // The fields above are already initialized when the view receives this presenter, so the
        // view can read pendingRides at once; it is still null at that point.
        view.attachPresenter(this)
    }

    override fun loadPendingRides() {
        // Each call starts a new request with an empty parameter map, and its outcome is written
        // to pendingRides by whichever callback below runs.
        apiCommon
                .showLoader(true)
                .execute(HashMap<String, String>(),
                        ApiName.GET_PENDING_RIDES,
                        object : APICommonCallback<PendingRideResponse>() {
                            override fun onFailure(error: Exception): Boolean {
                                pendingRides = null
                                return super.onFailure(error)
                            }

                            override fun onNotConnected(): Boolean {
                                pendingRides = null
                                return super.onNotConnected()
                            }

                            override fun onSuccess(response: PendingRideResponse,
                                                   message: String?,
                                                   flag: Int) {
                                // This local val shadows the property, so the next line needs the
                                // qualified this to store the list on the presenter.
                                val pendingRides = response.pendingRides
                                this@PendingRidesPresenter.pendingRides = pendingRides
                                view.showPendingRides(pendingRides)
                            }

                            override fun onFinish() {
                                // notify observers of the bound property with id 7 (the list just loaded or cleared)
                                this@PendingRidesPresenter.notifyPropertyChanged(7)
                            }

                            override fun onError(resp: PendingRideResponse?,
                                                         message: String?,
                                                         flag: Int): Boolean {
                                // Unlike the two handlers above, this one does not defer to the
                                // superclass and returns false directly.
                                pendingRides = null
                                return false
                            }
                        })
    }

    fun onPendingRideSelected(pendingRide: PendingRide) {
        // Only the view is asked to delete the ride; pendingRides is not changed here.
        view.deletePendingRide(pendingRide)
    }

    fun hasPendingRides(): Boolean {
        // The property is copied into a local so the null check smart-casts; a mutable property
        // could not be smart-cast.
        val pendingRides = pendingRides
        return pendingRides != null && pendingRides.isNotEmpty()
    }

    fun refresh() {
        // Repeats the same request as loadPendingRides, loader included.
        loadPendingRides()
    }
}
