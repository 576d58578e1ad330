/*
 * A non-cancelable dialog that edits the ride search request held by its parent's view model. It
 * shows the seat count, pickup and drop, and lets the user change seats between 1 and 10 or pick
 * places through a search activity. Each change is written straight into that shared request.
 * Confirm reloads the parent's rides with the edited request, closes the dialog and notifies the
 * listener. It must be shown as a child of OnGoingRidesFragment, since reading the request casts
 * parentFragment to that type.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.PlaceSearchActivty
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.OnGoingRidesRequest
import product.clicklabs.jugnoo.carpool.poolride.utiles.CarPoolUtils
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment
import product.clicklabs.jugnoo.white.R

class BookCarPoolFragment : DialogFragment() {

    /**
     * Set in onAttach only when the attached context implements it; otherwise confirming notifies
     * no one.
     */
    interface InteractionListener {
        fun onRideBooked()
    }

    private lateinit var mView: View

    private var listener: InteractionListener? = null

    /**
     * Emptied through clearViews when the view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        mView = inflater.inflate(R.layout.pool_ride_dialog_book_ride, container, false)
        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.drawable.bg_draw_corner_more_round)
                // requestFeature has to run before the dialog's content is set, which
                // DialogFragment does after onCreateView returns.
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

        // Back presses and outside taps cannot close the dialog, so Confirm is the only dismissal
        // the shown code offers.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        bindRideRequest()
        return mView
    }

    override fun onStart() {
        super.onStart()

        // Set here rather than in onCreateView because the dialog window is shown by now; 0.85
        // darkens the screen behind it heavily.
        modifyDialogDim(0.85f, 2)
    }

    private fun modifyDialogDim(dimAmount: Float, alphaOption: Int)
    {
        // The flag is OR-ed in so existing window flags are kept, and reassigning attributes
        // pushes the changed params to the window.
        dialog!!.window!!.apply {
            val lp = attributes
            lp.dimAmount = dimAmount                    // dim
            lp.flags = lp.flags or alphaOption  // 2 = FLAG_DIM_BEHIND

            attributes = lp
        }
    }

    private fun bindRideRequest() {
        // Each label is filled only when the request and that value are non-null; otherwise the
        // layout's own text stays.
        getRideRequest()?.noOfSeats?.let { mView.findViewById<TextView>(R.id.no_of_seats).text = getRideRequest()?.noOfSeats?.toString() }
        getRideRequest()?.dropLocation?.let { mView.findViewById<TextView>(R.id.tvDropLocation).text = getRideRequest()?.dropLocation?.address }
        getRideRequest()?.pickupLocation?.let { mView.findViewById<TextView>(R.id.tvPickup).text = getRideRequest()?.pickupLocation?.address }

        mView.findViewById<Button>(R.id.inc_seat).setOnClickListener(::incrementSeats)
        mView.findViewById<Button>(R.id.dec_seat).setOnClickListener(::decrementSeats)
        mView.findViewById<TextView>(R.id.tvPickup).setOnClickListener(::onPickupClick)
        mView.findViewById<TextView>(R.id.tvDropLocation).setOnClickListener(::onDropClick)

        mView.findViewById<Button>(R.id.bConfirm).setOnClickListener(::onConfirmClick)
    }

    private fun incrementSeats(view: View) {
        // The label is the only record of the count and is parsed on every tap, so it must always
        // hold an integer. For example, at 10 increments stop and at 1 decrements stop.
        if (mView.findViewById<TextView>(R.id.no_of_seats).text.toString().toInt() < 10) {
            mView.findViewById<TextView>(R.id.no_of_seats).text = (mView.findViewById<TextView>(R.id.no_of_seats).text.toString().toInt() + 1).toString()
            // Writes the new count into the shared request at once, without reloading rides.
            updateRideRequest(seats = mView.findViewById<TextView>(R.id.no_of_seats).text.toString().toInt())
        }
    }

    private fun decrementSeats(view: View) {
        if (mView.findViewById<TextView>(R.id.no_of_seats).text.toString().toInt() > 1) {
            mView.findViewById<TextView>(R.id.no_of_seats).text = (mView.findViewById<TextView>(R.id.no_of_seats).text.toString().toInt() - 1).toString()
            updateRideRequest(seats = mView.findViewById<TextView>(R.id.no_of_seats).text.toString().toInt())
        }
    }

    private fun onPickupClick(view: View) {
        openPlaceSearch(PlaceSearchListFragment.PlaceSearchMode.PICKUP.getOrdinal())
    }

    private fun onDropClick(view: View) {
        openPlaceSearch(PlaceSearchListFragment.PlaceSearchMode.DROP.getOrdinal())
    }

    private fun openPlaceSearch(mode: Int) {
        // Request code 1011 is matched again in onActivityResult.
        startActivityForResult(PlaceSearchActivty.createIntent(requireContext(),
            mode), 1011)
    }

    private fun onConfirmClick(view: View) {
        // Seat and place edits are already in the request, so only the reload is needed before
        // dismissing.
        updateRideRequest(refresh = true)
        dismiss()
        listener?.onRideBooked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked, so any returned intent with data is read.
        if (requestCode == 1011 && data != null) {
            val bundle = data.getBundleExtra("data")
            // A missing mode falls back to DROP; a null bundle gives a null mode, which matches
            // neither branch and changes nothing.
            val mode = bundle?.getInt("mode", PlaceSearchListFragment.PlaceSearchMode.DROP.getOrdinal())
            val placeLocation: UserLocations? = bundle?.getParcelable("userLocation")
            when (mode) {
                PlaceSearchListFragment.PlaceSearchMode.DROP.getOrdinal() -> {
                    mView.findViewById<TextView>(R.id.tvDropLocation).text = placeLocation?.address
                    updateRideRequest(drop = placeLocation)
                }
                PlaceSearchListFragment.PlaceSearchMode.PICKUP.getOrdinal() -> {
                    mView.findViewById<TextView>(R.id.tvPickup).text = placeLocation?.address
                    updateRideRequest(pickup = placeLocation)
                }
            }
        }
    }

    /**
     * Null arguments leave their fields untouched, and gender is stored as its ordinal. It does
     * nothing when the parent is not OnGoingRidesFragment.
     */
    private fun updateRideRequest(seats: Int? = null,
                                  gender: CarPoolUtils.Gender? = null,
                                  pickup: UserLocations? = null,
                                  drop: UserLocations? = null,
                                  refresh: Boolean? = false) {
        if (parentFragment is OnGoingRidesFragment) {
            seats?.let { getRideRequest()?.noOfSeats = seats }
            gender?.let { getRideRequest()?.gender = it.ordinal }
            pickup?.let { getRideRequest()?.pickupLocation = pickup }
            drop?.let { getRideRequest()?.dropLocation = drop }
            if (refresh == true) {
                (parentFragment as OnGoingRidesFragment).viewModel.loadOnGoingRides(getRideRequest(), true)
            }
        }
    }

    /**
     * Throws on a missing or differently typed parent, unlike updateRideRequest, which checks the
     * type first.
     */
    private fun getRideRequest(): OnGoingRidesRequest? = (parentFragment as OnGoingRidesFragment).viewModel.getCurrentRequest()

    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
