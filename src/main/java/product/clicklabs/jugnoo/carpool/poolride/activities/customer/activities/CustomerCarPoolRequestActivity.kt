/*
 * Reads the booking request and the ride from the intent, wires two LiveData observers, binds the
 * views and asks for the fare at once. The view model keeps the fare request it was given.
 * onPickupDropSelected edits both the booking request and that stored fare request in place, then
 * asks again without building a new request. The fare observer formats the amount, and the booking
 * observer closes the screen with RESULT_OK for the ride list.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.FetchEstimatedFareRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.viewmodel.CustomerCarPoolRequestViewModels
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.adapters.OnGoingRecycleViewAdapters
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.fragment.OnGoingRidesFragment
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.BookOnGoingRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.OnGoingRideCore
import product.clicklabs.jugnoo.datastructure.SearchResult
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * The rider's request for one offered carpool ride: shows the ride, asks the server for the fare
 * of the seats between the rider's pickup and drop (cp/fetch_estimated_fare), and books it
 * (cp/book_ride). A booking answers RESULT_OK to the ride list, which then closes too. The extra
 * keyed by this class's name holds the booking request (under OnGoingRidesFragment's name) and
 * the ride (under OnGoingRecycleViewAdapters' name).
 */
class CustomerCarPoolRequestActivity : BaseAppCompatActivity() {

    private lateinit var viewModel: CustomerCarPoolRequestViewModels
    private var bookRequest: BookOnGoingRideRequest? = null
    private var ride: OnGoingRideCore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_car_pool_request)
        val bundle = intent.getBundleExtra(CustomerCarPoolRequestActivity::class.java.name)
        // as? gives null instead of throwing when the key is missing or holds another type, and
        // later code copes through safe calls and defaults.
        bookRequest = bundle?.getSerializable(OnGoingRidesFragment::class.java.name) as? BookOnGoingRideRequest
        ride = bundle?.getSerializable(OnGoingRecycleViewAdapters::class.java.name) as? OnGoingRideCore

        viewModel = ViewModelProviders.of(this).get(CustomerCarPoolRequestViewModels::class.java)
        viewModel.fetchEstimatedFareLiveData.observe(this) {
            // Falls back to the app-wide currency when the reply has none, and to 0.0 when it has
            // no fare, so a reply with a null fare shows a zero amount.
            findViewById<TextView>(R.id.tvFare).text = Utils.formatCurrencyAmount(it.currency ?: Data.autoData?.currency, it.fare ?: 0.0)
        }
        viewModel.bookOnGoingRideLiveData.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener { finish() }
        // Books with whatever bookRequest holds at click time, including pickup and drop changed
        // by onPickupDropSelected.
        findViewById<Button>(R.id.btnBookRide).setOnClickListener { viewModel.bookOnGoingRide(bookRequest, true) }
        bindRide()
        // routeId is taken from the ride if present, else from the booking request, else 0. For
        // example, with no ride and a booking routeId of 42, the request sends 42. Seats default
        // to 1, matching what bindRide shows.
        viewModel.requestEstimatedFare(
            FetchEstimatedFareRequest(
                Data.userData?.accessToken ?: "",
                ride?.routeId ?: bookRequest?.routeId ?: 0,
                bookRequest?.pickup,
                bookRequest?.destination,
                bookRequest?.seatRequired ?: 1
            ), true
        )
    }

    private fun bindRide() {
        findViewById<TextView>(R.id.tvDriverName).text = ride?.driverInfo?.name
        findViewById<TextView>(R.id.tvPickup).text = bookRequest?.pickup?.address
        findViewById<TextView>(R.id.tvDropLocation).text = bookRequest?.destination?.address
        findViewById<TextView>(R.id.tvSeats).text = (bookRequest?.seatRequired ?: 1).toString()
    }

    /**
     * New pickup and drop picked on the place search: the booking uses them and the fare is asked
     * again for them.
     */
    fun onPickupDropSelected(pickup: SearchResult, drop: SearchResult) {
        val pickupLocation = UserLocations(pickup.latitude, pickup.longitude, pickup.address ?: "")
        val dropLocation = UserLocations(drop.latitude, drop.longitude, drop.address ?: "")
        bookRequest?.pickup = pickupLocation
        bookRequest?.destination = dropLocation
        // The stored fare request is changed in place, so the call below re-sends it with the new
        // points. If the view model holds no request yet, only the booking request changes.
        viewModel.getFetchEstimatedFareRequest()?.let {
            it.pickup = pickupLocation
            it.drop = dropLocation
        }
        bindRide()
        viewModel.requestEstimatedFare(showProgress = true)
    }
}
