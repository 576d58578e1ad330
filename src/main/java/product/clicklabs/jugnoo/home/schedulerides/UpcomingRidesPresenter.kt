/*
 * Fetches scheduled rides through ApiCommon and keeps the merged result in upcomingRides, which
 * serves both the cached path of loadUpcomingRides and the hasUpcomingRides binding. Every
 * callback outcome sets dataState and then hands the view a list (empty on error or when offline),
 * so the view always gets a list once a request ends. dataState only decides what an empty list
 * shows, which is why success also sets EMPTY_DATA.
 */
package product.clicklabs.jugnoo.home.schedulerides

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName

/**
 * Presenter for the upcoming (scheduled) rides list. It hands itself to the view when built, so
 * the view can bind to it before any data has loaded. The list shown is the scheduled rides
 * followed by the ongoing shuttle rides of the answer.
 */
class UpcomingRidesPresenter(val view: UpcomingRidesContract.View,
                             private val apiCommon: ApiCommon<FeedCommonResponse>) : BaseObservable(),
        UpcomingRidesContract.Presenter {

    /**
     * Null until the first successful answer and again after an error answer. Otherwise it holds
     * the last merged list, which is reused when loadUpcomingRides is called without forceUpdate.
     */
    private var upcomingRides: List<UpcomingRide>? = null

    /** What the empty state shows: loading while a request runs, then no internet or no rides. */
    val dataState = ObservableField(DataState.LOADING)

    /**
     * dataState and upcomingRides are declared above this block, so both already hold their
     * initial values when the view first receives the presenter.
     */
    init {
        view.attachPresenter(this)
    }

    /** Fetches the list: when the screen opens and again after one of its rides was modified. */
    fun start() {
        // Always passes true, so opening or refreshing the screen never takes the cached path.
        loadUpcomingRides(true)
    }

    /**
     * Returns the cached list: null before the first success or after an error, and possibly an
     * empty list.
     */
    fun getUpcomingRides(): List<UpcomingRide>? = upcomingRides

    /** Property 12 of the screen binding: the list is shown only when there is a ride. */
    @get:Bindable
    val hasUpcomingRides: Boolean
        get() {
            // Copied to a local so that the null check and isNotEmpty read the same value; a smart
            // cast cannot be made on a mutable property.
            val rides = upcomingRides
            return rides != null && rides.isNotEmpty()
        }

    override fun loadUpcomingRides(forceUpdate: Boolean) {
        // Cached path: with forceUpdate false and a list kept from an earlier success, even an
        // empty one, the view gets that list again without a request. dataState is left as it was.
        if (!forceUpdate && upcomingRides != null) {
            view.showUpcomingRides(upcomingRides)
            return
        }
        // No parameters of its own are sent; showLoader(true) is set on ApiCommon before execute
        // starts the call.
        apiCommon.showLoader(true)
                .execute(HashMap<String, String>(), ApiName.GET_SCHEDULED_RIDES,
                        object : APICommonCallback<UpcomingRideResponse>() {
                            override fun onStart() {
                                dataState.set(DataState.LOADING)
                            }

                            override fun onSuccess(response: UpcomingRideResponse?, message: String?, flag: Int) {
                                // Starts from a fresh list each time. A null part is skipped: for
                                // example, 2 scheduled rides and no shuttle list give 2 rows, and
                                // a null response gives an empty list.
                                val rides = ArrayList<UpcomingRide>()
                                response?.rides?.let { rides.addAll(it) }
                                response?.ongoingShuttleRides?.let { rides.addAll(it) }
                                upcomingRides = rides
                                // EMPTY_DATA is set even when rides were found, because dataState
                                // only matters when the list shown is empty.
                                dataState.set(DataState.EMPTY_DATA)
                                // Raised after upcomingRides and dataState are updated and before
                                // the view gets the list, so bound views read the new values.
                                notifyPropertyChanged(12)
                                view.showUpcomingRides(rides)
                            }

                            override fun onError(response: UpcomingRideResponse?, message: String?, flag: Int): Boolean {
                                // An error answer drops the cache, so the next call without
                                // forceUpdate sends a request instead of showing the rides from
                                // before.
                                upcomingRides = null
                                dataState.set(DataState.EMPTY_DATA)
                                notifyPropertyChanged(12)
                                view.showUpcomingRides(emptyList())
                                return false
                            }

                            // Offline and failure leave upcomingRides unchanged, so a list cached
                            // by an earlier success still serves later non-forced loads, while the
                            // view is shown an empty list with the no-internet state.
                            override fun onNotConnected(): Boolean {
                                dataState.set(DataState.NO_INTERNET)
                                view.showUpcomingRides(emptyList())
                                return super.onNotConnected()
                            }

                            override fun onFailure(error: Exception): Boolean {
                                dataState.set(DataState.NO_INTERNET)
                                view.showUpcomingRides(emptyList())
                                return super.onFailure(error)
                            }
                        })
    }

    /** A tap on a row's cancel icon: the view asks and cancels the ride. */
    fun onUpcomingRideSelected(upcomingRide: UpcomingRide) {
        // Only forwards to the view. The cache is untouched and no request is made here, so the
        // list changes only through start() or loadUpcomingRides.
        view.showUpcomingRide(upcomingRide)
    }
}
