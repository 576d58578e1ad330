/*
 * Shows the summary of one shuttle booking: ride date, status, pickup and drop stops with times,
 * seats, driver, fare breakdown and a static map of the route. onCreateView reads the arguments,
 * styles the text views, starts loading the map and fetches the booking details in parallel. The
 * route is drawn by whichever of onMapReady or bindRideDetails runs second, because each calls
 * fetchAndDrawRoute and that method does nothing until both googleMap and routeData are set.
 * Drawing first frames pickup and drop, then requests directions, and on success adds markers and
 * a polyline and reframes the camera on the whole path.
 */
package product.clicklabs.jugnoo.fixedRoute.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.apis.ApiFareEstimate
import product.clicklabs.jugnoo.databinding.FragmentShuttleRideSummaryBinding
import product.clicklabs.jugnoo.directions.JungleApisImpl
import product.clicklabs.jugnoo.fixedRoute.ShowSeatsNumberDialogInteractor
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats
import product.clicklabs.jugnoo.fixedRoute.model.FetchFixedRouteModel
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.fixedRoute.model.ShuttleEngagementStatus
import product.clicklabs.jugnoo.utils.CustomMapMarkerCreator
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.MapLatLngBoundsCreator
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * Registers itself as the map callback through getMapAsync(this), so onMapReady is where googleMap
 * gets set.
 */
class ShuttleRideSummaryFragment : Fragment(), OnMapReadyCallback {
    private lateinit var binding: FragmentShuttleRideSummaryBinding
    /**
     * Null until the booking fetch succeeds; it then holds the first element of the response list,
     * and onMapReady checks it to decide whether to draw.
     */
    private var routeData: RouteData? = null
    /**
     * Read from the arguments and sent unchanged as the booking_id request parameter.
     */
    private var bookingId: Int = 0
    /**
     * A value of 1 forces the cancelled status text, red colours and refund handling, whatever the
     * server status is; it is also sent to the server.
     */
    private var isCancelledRide: Int = 0

    /**
     * Kept so the previous polyline and pickup/drop markers can be removed before the route is
     * drawn again; stop markers are not kept here.
     */
    private var routePolyline: Polyline? = null
    private var pickupMarker: Marker? = null
    private var dropMarker: Marker? = null
    private var googleMap: GoogleMap? = null
    /**
     * Replaced with a new list on every bind, so seats from an earlier bind never pile up.
     */
    private var bookedSeats = ArrayList<BookedSeats>()
    /**
     * Lazy, so requireActivity runs only on the first tap of the seats text, when the fragment is
     * attached; show() is passed the current list on each tap anyway.
     */
    private val showTicketsDetailsInteractor by lazy {
        ShowSeatsNumberDialogInteractor(requireActivity(), bookedSeats, object: ShowSeatsNumberDialogInteractor.Callback{
            override fun onClose() {
            }
        })
    }

    private var listener: InteractionListener? = null

    interface InteractionListener

    companion object {
        /**
         * The bundle keys must match the ones readArguments reads, or both values fall back to 0.
         */
        fun newInstance(bookingId: Int,isCancelledRide: Int): ShuttleRideSummaryFragment {
            return ShuttleRideSummaryFragment().apply {
                arguments = Bundle().apply {
                    putInt("booking_id", bookingId)
                    putInt("is_cancelled_ride", isCancelledRide)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements InteractionListener is kept; otherwise listener stays null.
        if (context is InteractionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_shuttle_ride_summary,
            container,
            false
        )
        val view = binding.root
        // Must run before fetchBookingDetails, because the request uses bookingId and
        // isCancelledRide read here.
        readArguments()
        applyTypefaces()
        setupViews()

        // The child fragment R.id.mapLite must be in the inflated layout; the cast to
        // SupportMapFragment throws if it is missing.
        initMap()
        fetchBookingDetails(bookingId)

        return view
    }

    private fun readArguments() {
        arguments?.let { args ->
            bookingId = args.getInt("booking_id", 0)
            isCancelledRide = args.getInt("is_cancelled_ride", 0)
        }
    }

    /**
     * Values are bold on the default typeface, while stop times and driver details use the
     * secondary typeface.
     */
    private fun applyTypefaces() {
        binding.rideDateText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.rideStatusText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.pickupStopTimeText.setTypeface(Fonts.secondaryTypeface(requireContext()))
        binding.dropStopTimeText.setTypeface(Fonts.secondaryTypeface(requireContext()))
        binding.pickupStopAddressText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.dropStopAddressText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.noOfStopsText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.noOfStopsValuesText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.vehicleNumberText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.vehicleNumberValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.vehicleSeatsText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.vehicleSeatsValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.driverNameText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.driverNameDetailsText.setTypeface(Fonts.secondaryTypeface(requireContext()))
        binding.driverRatingText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.fareDetailsText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.endRideFareText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.endRideFareValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.endRideRefundFareText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.endRideRefundFareValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.luggageChargesText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.luggageChargesValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.endRideTaxNetText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.endRideTaxNetValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.endRideMivevexCashText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.endRideMivevexCashValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.endRidePaytmText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.endRidePaytmValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.endRideMobikwikText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.endRideMobikwikValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.endRideFreeChargeText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.endRideFreeChargeValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.endRideRazorpayText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.endRideRazorpayValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.endRideCorporateText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.endRideCorporateValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.toBePaidText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.toBePaidValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
        binding.totalPaidAmountText.setTypeface(Fonts.defaultTypeface(requireContext()))
        binding.totalPaidAmountValueText.setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)
    }
    private fun bindRideDetails() {
        // Without fetched data there is nothing to bind, so the views keep their layout defaults.
        val data = routeData ?: return

        binding.rideDateText.text = data.getFormattedJourneyDate()

        // A null status together with a null engagementId is treated as an expired request, which
        // gets the same red styling as a cancelled ride.
        if (isCancelledRide == 1 || (data.status== null && data.engagementId == null)){
            binding.rideStatusText.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.shuttle_status_red_bg))
            binding.rideStatusText.setTextColor(ContextCompat.getColor(requireContext(),R.color.shuttle_status_red))
        }else{
            binding.rideStatusText.setBackgroundColor(ContextCompat.getColor(requireContext(),data.getStatusBgColor()))
            binding.rideStatusText.setTextColor(ContextCompat.getColor(requireContext(),data.getStatusColor()))
        }

        setPickupStopTime(data, binding.pickupStopTimeText)
        setDropStopTime(data, binding.dropStopTimeText)

        binding.pickupStopAddressText.text = data.pickupStopName
        binding.dropStopAddressText.text = data.dropStopName

        binding.noOfStopsValuesText.text = data.numberOfStops.toString()
        binding.vehicleNumberValueText.text = data.vehicleNo.toString()

        // Starts from an empty list so a repeated bind does not append to the old seats.
        bookedSeats = ArrayList()
        try {
            // seatNumber is a comma-separated list of integers such as "4,5,6"; a null value or a
            // token that is not a number throws and is handled by the catch below.
            val seats = data.seatNumber!!.split(",")
            for (seat in seats) {
                Log.d("seats", seat.toString())
                bookedSeats.add(BookedSeats(0, 0, 0, seat.toInt(), 0, false, false, false))
            }

            // Example: "4,5,6" shows "4,more.." and a tap opens the seat dialog, "4,5" shows
            // "4,5", and "4" shows "4"; an empty string splits into one empty token, fails toInt
            // and lands in the catch.
            if (seats.size > 2) {
                binding.vehicleSeatsValueText.setText(bookedSeats[0].seatNumber.toString() + ",more..")
                binding.vehicleSeatsValueText.setOnClickListener {
                    showTicketsDetailsInteractor.show(bookedSeats)
                }
            } else if (bookedSeats.size == 2) {
                binding.vehicleSeatsValueText.text =
                    bookedSeats[0].seatNumber.toString() + "," + bookedSeats[1].seatNumber.toString()
            } else {
                binding.vehicleSeatsValueText.text = bookedSeats[0].seatNumber.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Falls back to showing the raw seatNumber text when parsing fails.
            binding.vehicleSeatsValueText.text = data.seatNumber.toString()
        }

        // Loads the driver photo cropped to a circle, with the placeholder shown while loading, on
        // error, and when no image is given.
        if (!TextUtils.isEmpty(data.driverImage)) {
            Picasso.with(requireContext())
                .load(data.driverImage)
                .placeholder(R.drawable.ic_driver_placeholder)
                .transform(CircleTransform())
                .error(R.drawable.ic_driver_placeholder)
                .into(binding.driverImage)
        } else {
            binding.driverImage.setImageResource(R.drawable.ic_driver_placeholder)
        }

        binding.driverNameText.text = data.driverName
        // With a vehicle name the line reads name, bullet, vehicle number; otherwise only the
        // vehicle number is shown.
        if (data.vehicleName != null && data.vehicleName != ""){
            binding.driverNameDetailsText.text =  ("${data.vehicleName} ${getString(R.string.bullet)} ${data.vehicleNo}")
        }
        else
            binding.driverNameDetailsText.text = data.vehicleNo
        binding.driverRatingText.text = data.getDriverRatingDisplay()

        // Status text priority: the cancelled flag first, then the expired case (both status and
        // engagementId null), then the text the data gives for its status.
        if (isCancelledRide == 1) {
            binding.rideStatusText.text = getString(R.string.shuttle_screen_tv_cancelled)
        } else if (data.status == null && data.engagementId == null){
            binding.rideStatusText.text = getString(R.string.shuttle_ride_summary_screen_tv_request_expired)
        }else {
            // fare details
            binding.refundFareLayout.visibility = View.GONE
            binding.rideStatusText.text = data.getStatusText(requireContext())
        }

        // A payment status of 1 always hides the refund row; otherwise it is shown only for
        // cancelled or driver-rejected rides, and refundAmount must then be non-null.
        if (data.getPaymentStatus()?.equals(1) == true) {
            binding.refundFareLayout.visibility = View.GONE
        } else {
            if (isCancelledRide == 1 || data.status == ShuttleEngagementStatus.REJECTED_BY_DRIVER.type
            ) {
                binding.refundFareLayout.visibility = View.VISIBLE
                binding.endRideRefundFareValueText.text =
                    Utils.formatCurrencyAmount((data.currency ?: Data.getCurrency()), data.refundAmount!!, false)
            } else
                binding.refundFareLayout.visibility = View.GONE
        }

        // fare must be non-null here, since its amount is always shown.
        binding.endRideFareValueText.text =
            Utils.formatCurrencyAmount(data.currency ?: Data.getCurrency(), data.fare!!.amount)

        // Total paid is 0 when payment status is 1 and the ride is cancelled, driver-rejected or
        // expired, and 0 for an expired request whatever the payment status; otherwise it is the
        // net amount. Example: payment status 1 and rejected gives 0.0, while payment status 0 and
        // rejected gives the net amount.
        if (data.getPaymentStatus()?.equals(1) == true) {
            if (isCancelledRide == 1 ) {
                binding.totalPaidAmountValueText.text = Utils.formatCurrencyAmount(data.currency ?: Data.getCurrency(), 0.0)
            }else if (data.status == ShuttleEngagementStatus.REJECTED_BY_DRIVER.type){
                binding.totalPaidAmountValueText.text = Utils.formatCurrencyAmount(data.currency ?: Data.getCurrency(), 0.0)
            }else {
                if ( data.status == null && data.engagementId == null) {
                    binding.totalPaidAmountValueText.text = Utils.formatCurrencyAmount(data.currency ?: Data.getCurrency(), 0.0)
                } else {
                    binding.totalPaidAmountValueText.text =
                        Utils.formatCurrencyAmount(data.currency ?: Data.getCurrency(), data.getNetAmount(), false)
                }
            }
        } else {
            if ( data.status == null && data.engagementId == null) {
                binding.totalPaidAmountValueText.text = Utils.formatCurrencyAmount(data.currency ?: Data.getCurrency(), 0.0)
            } else {
                binding.totalPaidAmountValueText.text =
                    Utils.formatCurrencyAmount(data.currency ?: Data.getCurrency(), data.getNetAmount(), false)
            }
        }

        binding.paymentModeNameText.setText(data.getPaymentPreferenceText(requireContext()))

        // Draws now only if the map is already ready; otherwise onMapReady draws later.
        fetchAndDrawRoute(data)
    }
    /**
     * The map loads asynchronously; onMapReady receives it once it is ready.
     */
    private fun initMap() {
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapLite) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap?.apply {
            setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style_json_new))
            mapType = GoogleMap.MAP_TYPE_NORMAL

            uiSettings.apply {
                isZoomControlsEnabled = false
                isMyLocationButtonEnabled = false
                isCompassEnabled = false
                isMapToolbarEnabled = false
                // All gestures and controls are off, so the map acts as a static preview.
                setAllGesturesEnabled(false)
            }
        }
        // Covers the case where the booking details were bound before the map was ready.
        routeData?.let { fetchAndDrawRoute(it) }
    }

    private fun fetchAndDrawRoute(data: RouteData) {
        // Nothing is drawn when the map is not ready yet; onMapReady calls back into this method
        // when the booking details arrived before the map.
        googleMap?.let { map ->
            val pickupLatLng = data.getPickupLatLng()
            // The drop coordinate must be non-null.
            val dropLatLng = data.getDropLatLng()!!
            val builder = LatLngBounds.Builder()
            builder.include(pickupLatLng)
            builder.include(dropLatLng)
            // The first camera move frames only pickup and drop, using the helper's minimum
            // diagonal of 100.0 and no padding; drawRoutePolyline later reframes it on the full
            // path.
            val bounds = MapLatLngBoundsCreator.createBoundsWithMinDiagonal(builder, 100.0)
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, 0)
            )
            // Clears the earlier polyline and pickup/drop markers so a redraw does not stack
            // copies.
            routePolyline?.remove()
            pickupMarker?.remove()
            dropMarker?.remove()

            // The stop coordinates are passed to the directions request as waypoints between
            // pickup and drop.
            val stopLatLngs = data.stops.map { it.getLatLng()} as ArrayList<LatLng>

            // The loading dialog is dismissed in both the success and failure callbacks.
            DialogPopup.showLoadingDialog(
                requireContext(),
                getString(R.string.shuttle_screen_tv_loading_route)
            )

            JungleApisImpl.getDirectionsPath(
                pickupLatLng,
                dropLatLng,
                stopLatLngs,
                ApiFareEstimate.getDistanceUnit(),
                "c_shuttle_path",
                false,
                false,
                object :
                    JungleApisImpl.Callback {
                    override fun onSuccess(routes: ArrayList<JungleApisImpl.DirectionsResult>) {
                        DialogPopup.dismissProgressDialog()
                        // The dialog is dismissed first, then drawing is skipped if the fragment
                        // is detached, since markers need requireActivity and getString.
                        if (!isAdded) return

                        addMapMarkers(data, pickupLatLng, dropLatLng)
                        // Only the first returned route is drawn; an empty result list would throw
                        // here.
                        val pathPoints = routes[0].latLngs
                        drawRoutePolyline(pathPoints, pickupLatLng, dropLatLng)
                    }

                    override fun onFailure() {
                        DialogPopup.dismissProgressDialog()
                    }
                }, false
            )
        } ?: return
    }

    /**
     * Draws the path in the theme colour at 2dp width, then animates the camera to fit pickup,
     * drop and every path point.
     */
    private fun drawRoutePolyline(
        pathPoints: List<LatLng>,
        pickupLatLng: LatLng,
        dropLatLng: LatLng,
    ) {
        val polylineOptions = PolylineOptions().apply {
            color(ContextCompat.getColor(requireContext(), R.color.theme_color))
            width(Utils.dpToPx(requireContext(), 2).toFloat())
            addAll(pathPoints)

        }
        // Replaces any polyline drawn before.
        routePolyline?.remove()
        routePolyline = googleMap?.addPolyline(polylineOptions)

        val boundsBuilder = LatLngBounds.Builder()
        boundsBuilder.include(pickupLatLng)
        boundsBuilder.include(dropLatLng)
        for (point in pathPoints) {
            boundsBuilder.include(point)
        }

        val bounds = boundsBuilder.build()
        // Uses 200 px of padding, so the route sits clear of the map edges.
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(bounds, 200)
        )
    }

    /**
     * Adds one marker per stop, then the pickup and drop markers; only pickup and drop are stored
     * in fields.
     */
    private fun addMapMarkers(
        data: RouteData,
        pickupLatLng: LatLng,
        dropLatLng: LatLng,
    ) {
        val stopList = data.stops
        stopList.forEach { stop ->
            val parseLatitude = stop.latitude!!.toDouble()
            val parseLongitude = stop.longitude!!.toDouble()

            val stopPos = LatLng(parseLatitude, parseLongitude)
            val stopMarkerOptions = MarkerOptions()
                .title(getString(R.string.shuttle_screen_tv_route_stops))
                .position(stopPos)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        CustomMapMarkerCreator.createScaledDrawableMarker(
                            requireActivity(),
                            R.drawable.map_stops_past_ride,
                            28f,
                            28f,
                        )
                    )
                )
            googleMap?.addMarker(stopMarkerOptions)
        }

        val pickupMarkerOptions = MarkerOptions()
            .title(getString(R.string.shuttle_screen_tv_pickup_location))
            .position(pickupLatLng)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    CustomMapMarkerCreator.createScaledDrawableMarker(
                        requireActivity(),
                        R.drawable.map_start_past_ride,
                        28f,
                        28f,
                    )
                )
            )

        // The drop icon is scaled to 20 by 28, unlike the 28 by 28 stop and pickup icons.
        val dropMarkerOptions = MarkerOptions()
            .title(getString(R.string.shuttle_screen_tv_drop_location))
            .position(dropLatLng)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    CustomMapMarkerCreator.createScaledDrawableMarker(
                        requireActivity(),
                        R.drawable.ic_drop_new_grad,
                        20f,
                        28f,
                    )
                )
            )

        pickupMarker = googleMap?.addMarker(pickupMarkerOptions)
        dropMarker = googleMap?.addMarker(dropMarkerOptions)
    }


    /**
     * Requests the booking details with the loader shown; success stores the first entry and binds
     * every view.
     */
    private fun fetchBookingDetails(bookingId: Int) {
        val params = hashMapOf(
            "booking_id" to bookingId.toString(),
            "is_cancelled_ride" to isCancelledRide.toString()
        )

        ApiCommon<FetchFixedRouteModel>(requireActivity())
            .showLoader(true)
            .execute(
                params,
                ApiName.FIXED_ROUTE_FETCH_BOOKING_DETAILS,
                object : APICommonCallback<FetchFixedRouteModel>() {
                    override fun onSuccess(
                        model: FetchFixedRouteModel?,
                        message: String,
                        flag: Int,
                    ) {
                        // Ignores responses that arrive after the fragment is detached, because
                        // binding needs requireContext and the views.
                        if (!isAdded) return
                        model?.let {
                            // The response list must be non-null and non-empty; only its first
                            // element is used.
                            val data = it.data!!
                            routeData = data[0]
                            bindRideDetails()
                        }
                    }

                    override fun onError(
                        model: FetchFixedRouteModel?,
                        message: String,
                        flag: Int,
                    ): Boolean {
                        // Nothing is bound on error, so the screen keeps its layout defaults.
                        return false
                    }

                })
    }

    /**
     * Joins the date part of journeyDate (before "T") with time, converts that UTC value to local,
     * keeps hours and minutes, and adds timeToReachDrop minutes. Example: a converted value whose
     * time part is 14:45:00 gives "14:45", and with timeToReachDrop null 30 minutes are added.
     */
    fun setDropStopTime(routeData: RouteData, tvDropStopTime: TextView) {
        try {
            val dateFormatDate = DateOperations.utcToLocal(
                routeData.journeyDate!!.split("T")[0]
                        + " " + routeData.time
            )

            // Expects the converted value to be a date and a time separated by a space, with
            // colon-separated time parts.
            val dropTime = dateFormatDate.split(" ")[1].split(":")
                .let { "${it[0]}:${it[1]}" }

            val dropStopTimeCal =
                DateOperations.addMinutesToTime(dropTime, routeData.timeToReachDrop ?: 30)

            var stopTime = DateOperations.formatTimeForDisplay(dropStopTimeCal)
            tvDropStopTime.setText(stopTime)
        } catch (e: Exception) {
            // On any parsing failure the text view keeps whatever text it already had.
            e.printStackTrace()
        }
    }

    /**
     * Uses the same UTC-to-local conversion as setDropStopTime but adds no offset; the text view
     * parameter receives the pickup time.
     */
    fun setPickupStopTime(routeData: RouteData, tvDropStopTime: TextView) {
        try {

            val dateFormatDate = DateOperations.utcToLocal(
                routeData.journeyDate!!.split("T")[0]
                        + " " + routeData.time
            )

            // The pickup time is the converted start time itself.
            val dropTime = dateFormatDate.split(" ")[1].split(":")
                .let { "${it[0]}:${it[1]}" }

            // Formats the hours and minutes for display through DateOperations.formatTime with the
            // flag set to true.
            var stopTime = DateOperations.formatTime(dropTime, true)
            tvDropStopTime.setText(stopTime)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Nothing to set up beyond the bindings applied in onCreateView.
    private fun setupViews() {
    }

    /**
     * Releases no extra state; the map objects and binding stay in their fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
