/*
 * Shows the review step of a fixed-route shuttle booking and sends the booking request. One of the
 * two companion factories packs the route, fare estimate, slot, journey date, and either a seat
 * list or a seat count into the arguments. populateViews reads them back, fills the summary,
 * starts the cancellation policy fetch and wires the buttons. The Done button calls
 * bookRideSelected. Its response either shows a success dialog for a settled payment or starts a
 * Razorpay or Paytm payment for a pending one. Payment results come back through two local
 * broadcasts or handlePaymentResponse, and each of these calls bookRideSelected again with the
 * order id. Views must exist first: onCreateView sets rootView, onViewCreated registers the
 * receivers and then populates the screen, and onDestroyView unregisters the receivers and empties
 * the view cache.
 */
package product.clicklabs.jugnoo.fixedRoute.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.imageview.ShapeableImageView
import com.paytm.pgsdk.PaytmOrder
import com.mimevo.home.CallbackPaymentOptionSelector
import org.json.JSONArray
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.JSONParser
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.apis.ApiFetchWalletBalance
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.DialogErrorType
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.fixedRoute.CancellationRefundPolicyDialogInteractor
import product.clicklabs.jugnoo.fixedRoute.ShowSeatsNumberDialogInteractor
import product.clicklabs.jugnoo.fixedRoute.model.BookFixedRideResponse
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats
import product.clicklabs.jugnoo.fixedRoute.model.BookingData
import product.clicklabs.jugnoo.fixedRoute.model.CancellationPolicyModel
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.fixedRoute.model.Slots
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.home.dialogs.BookingSuccessDialog
import product.clicklabs.jugnoo.home.dialogs.ReviewRequestPaymentOptionDialog
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.PaymentResponse
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.subscriptions.models.FetchFairEstimate
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.UtilsKt
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Fragment that holds the booking state for one review screen. Most fields are filled once from
 * the arguments in populateViews. paymentOption, notificationsEnabled and orderId change while the
 * screen is open and are read each time a booking request is built.
 */
class ReviewRequestFragment : Fragment() {
    /**
     * Built on the first call to fetchWalletBalance and reused afterwards, so its callback object
     * is created only once per fragment instance.
     */
    private var walletBalanceApi: ApiFetchWalletBalance? = null
    /**
     * Assigned in onCreateView. Every findViewById on it, including those in network callbacks and
     * receivers, throws if it runs before inflation.
     */
    private lateinit var rootView: View
    /**
     * Ticket count used only when seatSelectionEnabled is false. In seat mode the ticket count is
     * the size of selectedSeats instead.
     */
    private var selectedSeatsCount = 0
    /**
     * Sent as journey_id. It is read from the arguments with toString(), so a missing key becomes
     * the literal text "null" rather than an empty string.
     */
    private var journeyId: String = ""
    /**
     * Date string supplied by the caller and passed through unchanged as journey_date in the
     * booking request.
     */
    private var formattedJourneyDate: String = ""
    private var fairEstimate: FetchFairEstimate? = null
    /**
     * Built by prefixing each seat number with a comma. The leading comma is cut off when the text
     * is shown.
     */
    private var seatNumbersText = ""
    private var selectedSlot: Slots? = null
    private var journeyDate: Date? = null
    private var routeData: RouteData? = null
    /**
     * Chooses between the two booking modes: seat ids plus list size when true, or a plain count
     * when false. The true default is overwritten from the arguments.
     */
    private var seatSelectionEnabled = true
    /**
     * Seats chosen on the previous screen. In seat mode, their seatId values become the
     * seats_selected JSON array and their count becomes no_of_tickets.
     */
    private var selectedSeats = ArrayList<BookedSeats>()
    private var bookedSeatsList = ArrayList<BookedSeats>()
    /**
     * Set only when the policy response flag is ACTION_COMPLETE. The click handler in
     * setupCancellationPolicy reads it, so it is non-null whenever that handler can run.
     */
    private var cancellationPolicy: CancellationPolicyModel? = null
    /**
     * Ordinal of the chosen payment option. It starts from the wallet's default and is changed
     * only through this class's selector callbacks and onPaymentModeUpdated. It is sent as
     * payment_preference and decides which payment flow starts after a pending booking.
     */
    var paymentOption = MyApplication.getInstance().walletCore.defaultPaymentOption.getOrdinal()
        private set
    /**
     * Web view for the Razorpay checkout. It is made visible before the checkout starts, and both
     * broadcast receivers hide it when a result arrives.
     */
    private var razorpayWebView: WebView? = null
    private var interactionListener: InteractionListener? = null
    /**
     * Fixed English locale, so the day and month names stay English on every device, e.g. "Tue, 5
     * Mar".
     */
    private val dayDateFormat = SimpleDateFormat("EEE, d MMM", Locale.ENGLISH)
    /**
     * Uses the device locale, unlike dayDateFormat, so month names follow the user's language.
     */
    private val shortDateFormat = SimpleDateFormat("d MMM", Locale.getDefault())
    /**
     * Order id from a booking whose payment is still pending. handlePaymentResponse sends it back
     * as order_id once the payment callback arrives.
     */
    private var orderId = ""
    /**
     * Toggled by the bell icon and sent as notify_for_pickup_stop, "1" when on and "0" when off.
     */
    private var notificationsEnabled: Boolean = false
    /**
     * Built lazily on the first policy click. It captures cancellationPolicy and the estimate's
     * base fare at that moment, and the !! requires fairEstimate to be set by then. populateViews
     * sets it before any listener can fire.
     */
    private val showPolicyDialogInteractor: CancellationRefundPolicyDialogInteractor by lazy {
        CancellationRefundPolicyDialogInteractor(
            requireActivity(),
            cancellationPolicy,
            fairEstimate!!.fareDetails.baseFare,
            object : CancellationRefundPolicyDialogInteractor.Callback {
                override fun onCancel() {
                }
            }
        )
    }

    /**
     * Also lazy. It keeps the selectedSeats reference it saw first, but show() is called with the
     * current list each time.
     */
    private val showTicketsDetailsInteractor: ShowSeatsNumberDialogInteractor by lazy {
        ShowSeatsNumberDialogInteractor(
            requireActivity(),
            selectedSeats,
            object : ShowSeatsNumberDialogInteractor.Callback {
                override fun onClose() {
                }
            }

        )
    }

    /**
     * Creates the UTC formatter on first use and caches it in utcDateFormat. Example: a journey
     * date at local midnight in a UTC+5:30 zone formats as the previous day at 18:30:00.
     */
    private fun getUtcDateFormat(): SimpleDateFormat {
        return if (::utcDateFormat.isInitialized) utcDateFormat else SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.ENGLISH
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.also { utcDateFormat = it }
    }

    /**
     * Backing field for getUtcDateFormat. Read it only through that method, because it is
     * uninitialized until the first call.
     */
    private lateinit var utcDateFormat: SimpleDateFormat

    // Selected journey date in UTC, empty when no date is set
    val formattedDate: String
        get() = if (journeyDate != null) getUtcDateFormat().format(journeyDate) else ""

    /**
     * Receives INTENT_ACTION_SHUTTLE_RAZOR_PAY broadcasts. An order id of -1, or a missing extra,
     * means the payment failed. Any other id re-sends the booking so the server can match the
     * payment to it.
     */
    private val shuttleRazorpayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requireActivity().runOnUiThread {
                try {
                    razorpayWebView?.visibility = View.GONE
                    DialogPopup.dismissProgressDialog()

                    // Read as an int with -1 as the default. For example, an extra of 512 re-books
                    // with order id "512", while an absent extra takes the error branch.
                    val orderId = intent.getIntExtra("feedback_order_id", -1)
                    if (orderId == -1) {
                        val errorMessage = intent.getStringExtra("error")
                        DialogPopup.showSimpleDialog(
                            requireActivity(),
                            "",
                            errorMessage
                        ) {
                            // When the error dialog is dismissed, the host activity resets the
                            // shuttle booking flow, but only if it is a HomeActivity.
                            if (requireActivity() is HomeActivity) {
                                (requireContext() as HomeActivity).resetShuttleBooking()
                            }
                        }
                    } else {
                        // Uses the size of the seat list as the ticket count, or the selected
                        // count when the booking was made by count.
                        bookRideSelected((if (seatSelectionEnabled) selectedSeats.size else selectedSeatsCount).toString(), paymentOption,routeData!!,journeyId,
                            orderId.toString()
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Receives INTENT_ACTION_RAZOR_PAY_CALLBACK broadcasts carrying the raw gateway response as a
     * JSON string and hands it to handlePaymentResponse.
     */
    private val razorpayCallbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requireActivity().runOnUiThread {
                try {
                    razorpayWebView?.visibility = View.GONE
                    DialogPopup.dismissProgressDialog()

                    val response = intent.getStringExtra("response")
                    // A missing or empty response becomes null, which shows the connection-lost
                    // alert. Text that is not valid JSON throws inside the try and is only
                    // printed.
                    if (!TextUtils.isEmpty(response)) {
                        val jObj = JSONObject(response)
                         handlePaymentResponse(jObj)
                    } else {
                        handlePaymentResponse(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Fills the summary from the arguments and attaches every click listener. Call it after the
     * view is inflated, because it reads rootView and the view cache. If routeData is null, the
     * return inside the let block exits this whole method, so the listeners and the payment row
     * below are never set up.
     */
    private fun populateViews() {

        arguments?.let {
            // Runs only when arguments exist, so requireArguments() here cannot fail. Each read
            // must match the keys written by the two companion factories.
            seatSelectionEnabled = requireArguments().getBoolean("seatSelectionEnable")
            routeData = requireArguments().getParcelable("routeData")
            fairEstimate = requireArguments().getSerializable("fetchFairEstimate") as FetchFairEstimate?

            if(seatSelectionEnabled){
                (findCachedView(R.id.tvSeatTextr) as TextView).text = requireContext().resources.getString(product.clicklabs.jugnoo.white.R.string.review_booking_details_screen_tv_seat_number)
                // The seat list must be present in seat mode, otherwise the !! throws while the
                // view is being populated.
                selectedSeats = requireArguments().getParcelableArrayList("seatsData")!!

                // Up to two seats are listed in full. For example, seats A1 and A2 build ",A1,A2",
                // and substring(1) shows "A1,A2". The substring call needs at least one seat.
                if (selectedSeats.size <= 2) {
                    selectedSeats.forEach {
                        seatNumbersText += ","+it.seatNumber
                    }

                    rootView.findViewById<AppCompatTextView>(R.id.tvSeatNumbers).text = seatNumbersText.substring(1)
                } else {
                    // With more than two seats, only the first is shown, plus the count of the
                    // rest. For example, four seats starting with B3 show "B3, +3 more..". Tapping
                    // the text opens the full list.
                    val firstTwoArtists = selectedSeats[0].seatNumber
                    rootView.findViewById<AppCompatTextView>(R.id.tvSeatNumbers).text =
                        "$firstTwoArtists, +${selectedSeats.size -1} more.."

                    rootView.findViewById<AppCompatTextView>(R.id.tvSeatNumbers).setOnClickListener {
                        showTicketsDetailsInteractor.show(selectedSeats)
                    }
                }

            }else{
                // Count mode: the number alone is shown, and the label switches to the seats-count
                // string.
                selectedSeatsCount = requireArguments().getInt("selectedSeatsCount")
                rootView.findViewById<AppCompatTextView>(R.id.tvSeatNumbers).text = selectedSeatsCount.toString()
                (findCachedView(R.id.tvSeatTextr) as TextView).text = requireContext().resources.getString(product.clicklabs.jugnoo.white.R.string.review_booking_details_screen_tv_seats_count)
            }
            journeyId = requireArguments().getString("journeyId").toString()
            // Hard casts: a missing date or slot argument throws here instead of yielding null.
            journeyDate = requireArguments().getSerializable("dateSelected") as Date
            formattedJourneyDate = requireArguments().getString("formateddateSelected").toString()
            // The policy fetch starts immediately. Its result arrives later on the callback and
            // calls setupCancellationPolicy, which needs the policy views from the cached root.
            selectedSlot = requireArguments().getSerializable("selectedSlot") as Slots
            if (selectedSlot != null) {
                fetchCancellationPolicyDetails(selectedSlot!!)
            }
            // This return leaves populateViews itself, not just the let block, because let is
            // inline.
            if(routeData==null)
                return


            // Walk time from the requested pickup point to the route's pickup stop. It falls back
            // to 5 minutes when no requested pickup exists, and a computed 0 is also replaced by
            // 5.
            var originStop = 5
            routeData?.getRequestPickupLatLng().let {
            originStop = if(it!=null) UtilsKt.getWalkTimeMinutes(requireContext(),it,routeData!!.getPickupLatLng()) else 5
            }
            if(originStop==0)
                originStop=5
            var destinationStop = 5
            // Same rule in the other direction: walk time from the drop stop to the requested drop
            // point, with 5 minutes for a missing point or a result of 0.
            routeData?.getDropLatLng().let {
            destinationStop = if(it!=null) UtilsKt.getWalkTimeMinutes(requireContext(),routeData!!.getDropStopLatLng(),it) else 5
            }
            if(destinationStop==0)
                destinationStop=5
            // The customer's end address row and its two connector dots appear only when
            // serviceMessage is non-empty, because that message is the text shown as the drop
            // address.
            if (Data.autoData.serviceMessage !=null && Data.autoData.serviceMessage !="") {
                rootView.findViewById<TextView>(R.id.tvCustomerEndAddress).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.ivForthDot).visibility= View.VISIBLE
                rootView.findViewById<AppCompatImageView>(R.id.vDotsStop2).visibility= View.VISIBLE
            } else {
                rootView.findViewById<TextView>(R.id.tvCustomerEndAddress).visibility = View.GONE
                rootView.findViewById<ImageView>(R.id.ivForthDot).visibility=  View.GONE
                rootView.findViewById<AppCompatImageView>(R.id.vDotsStop2).visibility=  View.GONE
            }
            // Fills the walk line, e.g. "5" minutes plus the address found near the stored pickup
            // location.
            rootView.findViewById<TextView>(R.id.tvCustomerStartAddress).text =
                getString(
                    product.clicklabs.jugnoo.white.R.string.shuttle_screen_tv_walk_min_from_address_format,
                    originStop.toString(),
                    Data.autoData.getAddressNear(Data.autoData.pickupLatLng)
                )
            rootView.findViewById<TextView>(R.id.tvCustomerEndAddress).text =
                getString(
                    product.clicklabs.jugnoo.white.R.string.shuttle_screen_tv_walk_min_to_address_format,
                    destinationStop.toString(),
                    Data.autoData.serviceMessage
                )
            rootView.findViewById<TextView>(R.id.tvStartPointAddress).text =
                routeData!!.pickupStopAddress
            rootView.findViewById<TextView>(R.id.tvEndPointAddress).text =
                routeData!!.dropStopAddress
            // Start and end times come from the slot start and the route duration through the
            // UTC-to-local helpers below. A failed conversion shows the raw slot time.
            rootView.findViewById<TextView>(R.id.tvStartTime).text =
                formatStartTime(selectedSlot!!.startTime!!, routeData!!.duration)
            rootView.findViewById<TextView>(R.id.tvEndTime).text =
                formatEndTime(selectedSlot!!.startTime!!, routeData!!.duration)
            rootView.findViewById<TextView>(R.id.BookingDateTime).text = routeData!!.getFormattedJourneyDate()
            rootView.findViewById<TextView>(R.id.BookingPriceValue).text =
                routeData!!.fare!!.toString()
            rootView.findViewById<TextView>(R.id.tvRootStartEndTime).text =
                formatTimeRange(selectedSlot!!.startTime!!, routeData!!.duration)

            // The shown price is the estimate amount in the app currency, not the route fare. A
            // null amount shows as zero.
            rootView.findViewById<TextView>(R.id.BookingPriceValue).text =
                Utils.formatCurrencyAmount(
                    Data.autoData.currency,
                    fairEstimate!!.fareDetails.amount ?: 0.0
                )

            // Ride fare and payable amount show the same estimate amount. No discount or extra
            // charge is applied on this screen.
            rootView.findViewById<TextView>(R.id.tvRideFareValue).text = Utils.formatCurrencyAmount(
                Data.autoData.currency,
                fairEstimate!!.fareDetails.amount ?: 0.0
            )

            rootView.findViewById<TextView>(R.id.tvPayableAmountValue).text = Utils.formatCurrencyAmount(
                Data.autoData.currency,
                fairEstimate!!.fareDetails.amount ?: 0.0
            )
            // Shows the journey date, e.g. "Tue, 5 Mar".
            rootView.findViewById<TextView>(R.id.BookingDateTime).text =
                dayDateFormat.format(journeyDate)
            rootView.findViewById<TextView>(R.id.tvCustomerStartPoint).text =
                shortDateFormat.format(journeyDate)
            rootView.findViewById<TextView>(R.id.tvVehicleName).text =
                selectedSlot!!.vehicleName

            // The bell appears only when the pickup stop id differs from the route's origin stop
            // id. The price view is hidden in every branch.
            routeData?.let { route ->
                val q = route.pickupStopId
                val i = route.originStopId
                val isNotificationVisible = q != i
                if (isNotificationVisible) {
                    rootView.findViewById<ShapeableImageView>(R.id.NotificationBell).visibility =
                            View.VISIBLE
                    rootView.findViewById<TextView>(R.id.BookingPriceValue).visibility =
                            View.GONE
                } else {
                    rootView.findViewById<ShapeableImageView>(R.id.NotificationBell).visibility =
                        View.GONE
                    rootView.findViewById<TextView>(R.id.BookingPriceValue).visibility =
                        View.GONE
                }
            } ?: run {
                // routeData is null
                rootView.findViewById<ShapeableImageView>(R.id.NotificationBell).visibility =
                        View.GONE
                rootView.findViewById<TextView>(R.id.BookingPriceValue).visibility =
                        View.GONE
            }
            // The info icon appears only when the estimate carries fare info text. Its click
            // handler below shows that text.
            if (!fairEstimate!!.fareDetails.fareInfoText.isNullOrEmpty()) {
                rootView.findViewById<AppCompatImageView>(R.id.ivInfo).visibility = View.VISIBLE
            } else {
                rootView.findViewById<AppCompatImageView>(R.id.ivInfo).visibility = View.GONE
            }
        }

        // Single-button dialog with the fare info text. The dismiss action is empty.
        rootView.findViewById<AppCompatImageView>(R.id.ivInfo).setOnClickListener {
            DialogPopup.showOneButtonDialog(
                requireActivity(),
                "",
                fairEstimate!!.fareDetails.fareInfoText,
                "",
                true,
                { },
                false,
                false,
                false
            )
        }

        // Each tap flips the pickup notification flag and swaps the bell icon. The phone vibrates
        // for 200 ms only when the flag turns on.
        rootView.findViewById<ShapeableImageView>(R.id.NotificationBell).setOnClickListener {
            notificationsEnabled = !notificationsEnabled

            val iconResId = if (notificationsEnabled) {
                product.clicklabs.jugnoo.white.R.drawable.notification_selected_bell
            } else {
                product.clicklabs.jugnoo.white.R.drawable.notification_unselected_bell
            }

            rootView.findViewById<ShapeableImageView>(R.id.NotificationBell).setImageResource(iconResId)
            if (notificationsEnabled) {
                // "vibrator" is the value of Context.VIBRATOR_SERVICE. The VibrationEffect API
                // exists only from API 26, so older devices use the plain duration call.
                val vibrator = context?.getSystemService("vibrator") as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(200L)
                }
            }
        }
        // Dismisses any visible payment dialog before creating a new one, so taps never stack two.
        // The new dialog reports choices through the host, which ends in
        // getCallbackPaymentOptionSelector or onPaymentModeUpdated.
        rootView.findViewById<CardView>(R.id.cvPaymentMethod).setOnClickListener {

            if (paymentOptionDialog != null && paymentOptionDialog!!.isVisible) {
                paymentOptionDialog?.dismiss()
            }
            paymentOptionDialog = ReviewRequestPaymentOptionDialog.newInstance(-1, null)
            paymentOptionDialog?.show(
                requireActivity().supportFragmentManager.beginTransaction(),
                ReviewRequestPaymentOptionDialog::class.java.name
            )
        }

        rootView.findViewById<ImageView>(R.id.imageViewBack).setOnClickListener {
            interactionListener?.onBackClicked()
        }

        // The button is disabled first so repeated taps cannot send duplicate bookings.
        // bookRideSelected re-enables it in its success, failure and exception paths. An empty
        // order id marks a first booking attempt.
        rootView.findViewById<AppCompatButton>(R.id.btnDone).setOnClickListener {
            rootView.findViewById<AppCompatButton>(R.id.btnDone).isEnabled = false
            if (seatSelectionEnabled) {
                bookRideSelected(selectedSeats.size.toString(), paymentOption, routeData!!, journeyId, "")
            } else {
                bookRideSelected(selectedSeatsCount.toString(), paymentOption, routeData!!, journeyId, "")
            }
        }
        // Shows the initial payment option. The wallet balance callback refreshes it again later.
        updatePaymentMethodView()
    }


    /**
     * Turns the slot start time into a local, formatted end time. It joins the UTC date part with
     * the slot time and seconds, converts the result with utcToLocal, keeps hours and minutes,
     * adds the duration (30 when null), and formats the result. Any exception returns the raw slot
     * time.
     */
    private fun formatEndTime(time: String, duration: Int?): CharSequence {
        var formattedTime = time

        try {
            // Parse the time and adjust based on duration
            val dateTime = DateOperations.utcToLocal("${formattedDate.split(" ")[0]} $time:00")
            // Expects utcToLocal to return "date time" separated by a space, with colon-separated
            // time fields. Any other shape throws an index error, which the catch absorbs.
            val timePart = dateTime.split(" ")[1].split(":")
            val fullTime = "${timePart[0]}:${timePart[1]}"
            val adjustedTime = DateOperations.addMinutes(fullTime, duration ?: 30)

            // Convert to a readable format
            formattedTime = DateOperations.formatTime(adjustedTime, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedTime
    }


    /**
     * Produces the local, formatted start time from the same UTC date-plus-slot-time string that
     * formatEndTime uses. Any failure returns the raw slot time unchanged.
     */
    private fun formatStartTime(time: String, duration: Int?): CharSequence {
        var formattedTime = time

        try {
            // Parse the local start time
            val dateTime = DateOperations.utcToLocal("${formattedDate.split(" ")[0]} $time:00")
            val timePart = dateTime.split(" ")[1].split(":")
            val fullTime = "${timePart[0]}:${timePart[1]}"
            DateOperations.addMinutes(fullTime, duration ?: 30)

            // Convert to a readable format
            formattedTime = DateOperations.formatTime(fullTime, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedTime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Shown only when the booking response reports a settled payment (payment status 1).
     */
    private fun showBookingSuccessDialog(data: BookingData) {


        val dialog = BookingSuccessDialog.newInstance(data)
        dialog.show(
            requireActivity().supportFragmentManager.beginTransaction(),
            BookingSuccessDialog::class.java.name
        )
    }

    /**
     * Builds and posts a fixed-ride booking. s carries the payment order id: "" from the Done
     * button, or a gateway order id after a payment callback. Both "" and "-1" leave order_id out.
     * nooftickets is the seat list size or the count, depending on the mode.
     */
    private fun bookRideSelected(
        nooftickets: String?,
        paymentOption: Int,
        routedata: RouteData,
        journeyId: String,
        s:String
    ) {
        try {
            // Closes any open dialog first, so only the loading dialog shown below stays on screen
            // during the request.
            DialogPopup.dismissCurrentDialog()
            val params: MutableMap<String, String> = HashMap()

            params["access_token"] = Data.userData.accessToken
            params["ip_addr"] = Utils.getLocalIpAddress()

            params["payment_preference"] = paymentOption.toString()
            params["amount"] = fairEstimate!!.fareDetails.amount.toString()
            val pickupLatLng = Data.autoData.pickupLatLng
            val dropLatLng = Data.autoData.getDestLatLng()
            // The requested pickup and drop fields are sent only when both locations are known.
            // Otherwise all six keys are omitted together. The drop address is the serviceMessage
            // text.
            if (pickupLatLng != null && dropLatLng != null) {
                params["request_pickup_latitude"] = pickupLatLng.latitude.toString()
                params["request_pickup_longitude"] = pickupLatLng.longitude.toString()
                params["request_pickup_address"] = Data.autoData.getAddressNear(pickupLatLng)
                params["request_drop_latitude"] = dropLatLng.latitude.toString()
                params["request_drop_longitude"] = dropLatLng.longitude.toString()
                params["request_drop_address"] = Data.autoData.serviceMessage.toString()

            }

            // Card payments attach the stored card id. The default "0" means no card is stored, so
            // card_id is sent only for a real id.
            if (paymentOption == PaymentOption.STRIPE_CARDS.getOrdinal()) {
                val storedCardID = Prefs.with(requireActivity())
                    .getString("selected_stripe_card", "0")

                if (!storedCardID.equals("0", ignoreCase = true)) {
                    params["card_id"] = storedCardID
                }
            }
            // Example: "877" adds order_id=877, while "" and "-1" add nothing.
            if(!s.equals("")) {
                if(!s.equals("-1"))
                    params["order_id"] = s
            }
            params["journey_date"] = formattedJourneyDate

            nooftickets?.let {
                params["no_of_tickets"] = it
            }
            params["route_id"] = routedata.routeId.toString()
            params["journey_id"] = journeyId
            params["pickup_stop_id"] = routedata.pickupStopId.toString()
            params["drop_stop_id"] = routedata.dropStopId.toString()
            // Seat mode sends seat ids as a JSON array, e.g. ids 12 and 13 become "[12,13]". An
            // empty list or count mode sends no seats_selected key.
            if(seatSelectionEnabled){
                val seatsArray = JSONArray()
                if(selectedSeats.size>0) {
                    for (i in selectedSeats.indices) {
                        seatsArray.put(selectedSeats[i].seatId)
                    }
                    params["seats_selected"] = seatsArray.toString()
                }
            }

            params["notify_for_pickup_stop"] = if (notificationsEnabled) "1" else "0"


            // Shared default params are added last. Any key they set may replace a value already
            // in the map.
            HomeUtil().putDefaultParams(params)

            DialogPopup.showLoadingDialog(activity, "")
            // The access token is filtered out of the logged copy only. The request itself still
            // carries it.
            Log.d("bookingParams", params.filterKeys { it != "access_token" }.toString())
            RestClient.getApiService().bookFixedRide(
                params,
                object : Callback<BookFixedRideResponse> {


                    // Re-enables Done before branching, so every server answer lets the user try
                    // again.
                    override fun success(
                        bookFixedRideResponse: BookFixedRideResponse,
                        response: Response
                    ) {
                        rootView.findViewById<AppCompatButton>(R.id.btnDone).isEnabled = true
                        DialogPopup.dismissProgressDialog()

                        // Any flag other than ACTION_FAILED stores the returned order id in prefs
                        // before the payment status is checked.
                        if (bookFixedRideResponse.flag != ApiResponseFlags.ACTION_FAILED.getOrdinal()
                        ) {
                                bookFixedRideResponse.data?.let {
                                    Prefs.with(requireContext()).save("sp_rzp_booking_order_id", it.orderId!!)
                                }
                                // ACTION_COMPLETE with payment status 1 means the booking is paid,
                                // and the success dialog closes the flow.
                                if (bookFixedRideResponse.flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal() && bookFixedRideResponse.data!!
                                    .paymentStatus != null && bookFixedRideResponse.data!!
                                    .paymentStatus!!.toInt() == 1
                            ) {
                                showBookingSuccessDialog(bookFixedRideResponse.data)
                            } else if (bookFixedRideResponse.flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal() && bookFixedRideResponse.data!!
                                    .paymentStatus != null && bookFixedRideResponse.data!!
                                    .paymentStatus!!.toInt() == 0) {
                                Log.d(
                                    "booked_order_id",
                                    bookFixedRideResponse.data!!.bookingId
                                )
                                this@ReviewRequestFragment.orderId =
                                    bookFixedRideResponse.data!!.orderId.toString()
                                // Razorpay checkout runs in the web view owned by the host
                                // activity. Its result comes back through the two broadcast
                                // receivers, not this callback.
                                if (paymentOption == PaymentOption.RAZOR_PAY.getOrdinal()) {
                                    try {
                                        razorpayWebView!!.visibility = View.VISIBLE
                                        if (requireActivity() is HomeActivity) {
                                            (requireActivity() as HomeActivity)
                                                .startShuttlePayment(
                                                    bookFixedRideResponse.data!!.paymentObject,
                                                    razorpayWebView, ""
                                                )
                                        }
                                    } catch (e: Exception) {
                                        Log.e(
                                            "TAG",
                                            "Error in starting Razorpay Checkout"
                                        )
                                        e.printStackTrace()
                                    }

                                } else if (paymentOption == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()) {
                                    if (requireActivity() is HomeActivity) {
                                        val paymentObject =
                                            PaymentResponse.PaymentObject(
                                                bookFixedRideResponse.data?.paymentObject
                                                    ?.amount?.toFloat() ?: 0.0f,
                                                bookFixedRideResponse.data?.paymentObject
                                                    ?.authOrderId ?: 0,
                                                bookFixedRideResponse.data?.paymentObject
                                                    ?.txnToken
                                            )
                                        (activity as HomeActivity).savePaytmOrderPrefs(
                                            paymentObject.authOrderId,
                                            paymentObject.txnToken
                                        )
                                        // Every value is turned into a string with "". The
                                        // callback URL is the configured base with the auth order
                                        // id appended.
                                        val paytmOrder = PaytmOrder(
                                            "" + paymentObject.authOrderId,
                                            Config.getPaytmMid(),
                                            "" + paymentObject.txnToken,
                                            "" + paymentObject.amount,
                                            Config.getPaytmCallbackUrl() + paymentObject.authOrderId
                                        )
                                        (activity as HomeActivity).startPaytmTransaction(paytmOrder)

                                    }
                                }
                            } else if (bookFixedRideResponse.message != null && bookFixedRideResponse.message != "") {
                                DialogPopup.showSimpleAlert(
                                    activity,
                                    "",
                                    bookFixedRideResponse.message
                                )
                            } else {
                                DialogPopup.showSimpleAlert(activity, "", bookFixedRideResponse.error)
                            }
                        } else {
                            if (bookFixedRideResponse.message != null && bookFixedRideResponse.message != "") {
                                DialogPopup.showSimpleAlert(activity, "", bookFixedRideResponse.message)
                            } else {
                                DialogPopup.showSimpleAlert(activity, "", bookFixedRideResponse.error)
                            }
                        }
                    }

                    // On network failure, the retry button re-sends the same booking with an empty
                    // order id.
                    override fun failure(error: RetrofitError) {
                        rootView.findViewById<AppCompatButton>(R.id.btnDone).isEnabled = true
                        DialogPopup.dismissProgressDialog()
                        DialogPopup.showErrorDialog(activity, DialogErrorType.SERVER_ERROR,
                            object : Utils.AlertCallBackWithButtonsInterface {
                                override fun positiveClick(view: View) {
                                    bookRideSelected(nooftickets,paymentOption,routedata,journeyId
                                        , "")
                                }

                                override fun negativeClick(view: View) {
                                }
                            })
                    }
                })
        }
        catch (e:Exception){
            // Any exception while building the request lands here, e.g. a null fairEstimate or
            // missing user data. It shows the slot toast and re-enables Done.
            Utils.showToast(activity,"Please select a slot before proceeding")
            rootView.findViewById<AppCompatButton>(R.id.btnDone).isEnabled = true

        }

    }

    /**
     * Fetches the slot's cancellation policy by its id. On ACTION_COMPLETE it stores the policy
     * and sets up the policy card. Other answers show an alert.
     */
    private fun fetchCancellationPolicyDetails(slot: Slots) {
        try {
            // Closes an open dialog first. The success and failure callbacks both dismiss a
            // progress dialog, although none is shown here.
            DialogPopup.dismissCurrentDialog()
            val params: MutableMap<String, String> = HashMap()
            params["access_token"] = Data.userData.accessToken
            params["cancellation_policy_id"] = slot.cancellationPolicyId.toString()
            Log.d("policyParams", params.filterKeys { it != "access_token" }.toString())
            RestClient.getApiService().fetchCancellationPolicy(
                params,
                object : Callback<CancellationPolicyModel> {


                    override fun success(
                        cancellationPolicyModel: CancellationPolicyModel,
                        response: Response
                    ) {
                        DialogPopup.dismissProgressDialog()

                        // Only ACTION_COMPLETE stores the policy. Every other flag shows the
                        // message, or the error when the message is empty, and leaves
                        // cancellationPolicy null.
                        if (cancellationPolicyModel.flag != ApiResponseFlags.ACTION_FAILED.getOrdinal()) {
                            if (cancellationPolicyModel.flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                cancellationPolicy = cancellationPolicyModel
                                setupCancellationPolicy()
                            } else if (cancellationPolicyModel.message != null && cancellationPolicyModel.message != "") {
                                DialogPopup.showSimpleAlert(
                                    activity,
                                    "",
                                    cancellationPolicyModel.message
                                )
                            } else {
                                DialogPopup.showSimpleAlert(activity, "", cancellationPolicyModel.error)
                            }
                        } else {
                            if (cancellationPolicyModel.message != null && cancellationPolicyModel.message != "") {
                                DialogPopup.showSimpleAlert(
                                    activity,
                                    "",
                                    cancellationPolicyModel.message
                                )
                            } else {
                                DialogPopup.showSimpleAlert(activity, "", cancellationPolicyModel.error)
                            }
                        }
                    }

                    // Failure shows a server error dialog whose buttons do nothing. The policy
                    // card stays in its layout default state.
                    override fun failure(error: RetrofitError) {
                        DialogPopup.dismissProgressDialog()
                        DialogPopup.showErrorDialog(activity, DialogErrorType.SERVER_ERROR,
                            object : Utils.AlertCallBackWithButtonsInterface {
                                override fun positiveClick(view: View) {
                                }

                                override fun negativeClick(view: View) {
                                }
                            })
                    }
                })
        } catch (e: Exception) {
            Utils.showToast(activity, "unknown error")
        }
    }

    /**
     * Shows the policy card only when the policy has at least one entry. The click opens the
     * policy dialog with the estimate amount, or shows a "no cancellation" toast when the list is
     * empty.
     */
    private fun setupCancellationPolicy() {


        if(cancellationPolicy!!.policyData.size>0) {
            (findCachedView(R.id.cvPolicys) as CardView).visibility =
                View.VISIBLE
        }
        else{
            (findCachedView(R.id.cvPolicys) as CardView).visibility =
                View.GONE
        }

        (findCachedView(R.id.rl_cancelandRefundPolicy) as RelativeLayout).setOnClickListener {
            if(cancellationPolicy!!.policyData.size>0)
            showPolicyDialogInteractor.show(cancellationPolicy, fairEstimate!!.fareDetails.amount)
            else
                Toast.makeText(
                    requireContext(),
                    requireActivity().getString(product.clicklabs.jugnoo.white.R.string.shuttle_screen_tv_no_cancellation_added),
                    Toast.LENGTH_LONG
                ).show()

        }

    }

    /**
     * Entry point for a gateway result. null shows the connection-lost alert. Otherwise the result
     * is parsed and the booking is re-sent with the stored orderId, so the server can confirm the
     * payment. An exception also shows the connection-lost alert.
     */
    fun handlePaymentResponse(jObj: JSONObject?) {
        try {
            if (jObj == null) {
                DialogPopup.showSimpleAlert(
                    activity,
                    "",
                    requireActivity().getString(product.clicklabs.jugnoo.white.R.string.alert_connection_lost_please_try_again)
                )
            } else {
                // Parsed before the re-booking so the parsed callback data is in place when the
                // request is built.
                JSONParser.parsePaymentCallback(jObj)

                bookRideSelected(
                    (if (seatSelectionEnabled) selectedSeats.size else selectedSeatsCount).toString(), paymentOption,routeData!!,journeyId,
                    orderId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DialogPopup.showSimpleAlert(
                activity,
                "",
                requireActivity().getString(product.clicklabs.jugnoo.white.R.string.alert_connection_lost_please_try_again)
            )
        }
    }


    /**
     * Last payment option dialog created by the payment card click. It is kept so it can be
     * dismissed after a choice or by hidePaymentOptionDialog.
     */
    var paymentOptionDialog: ReviewRequestPaymentOptionDialog? = null
        private set

    /**
     * Returns a new selector object on each call, all backed by this fragment's paymentOption. It
     * reports payments as disabled and the recharge amount as empty.
     */
    fun getCallbackPaymentOptionSelector(): CallbackPaymentOptionSelector {
        return object : CallbackPaymentOptionSelector {

            /**
             * Choosing an option saves its ordinal, refreshes the payment row and closes the
             * dialog.
             */
            override fun onPaymentOptionSelected(paymentOption: PaymentOption) {
                this@ReviewRequestFragment.paymentOption = paymentOption.getOrdinal()
                updatePaymentMethodView()
                paymentOptionDialog?.dismiss()
            }

            override fun getSelectedPaymentOption(): Int {
                return paymentOption
            }

            override fun onPaymentOptionSelected() {
            }

            override fun onPaymentDialogDismiss() {
                paymentOptionDialog?.dismiss()
            }

            /**
             * Only stores the ordinal and does not refresh the payment row. Call
             * updatePaymentMethodView afterwards if the row must change.
             */
            override fun setSelectedPaymentOption(paymentOption: Int) {
                this@ReviewRequestFragment.paymentOption = paymentOption
            }

            override fun getRechargeAmount(): String {
                return ""
            }

            override fun isPaymentEnabled(): Boolean {
                return false
            }

            override fun onPaymentModeConfirmationClicked() {
            }

            override fun onPaymentModeUpdated() {

            }

            override fun onWalletAdd(paymentOption: PaymentOption) {

            }


        }
    }

    /**
     * Shows the name and small icon that the wallet reports for the current paymentOption ordinal.
     */
    fun updatePaymentMethodView() {
        rootView.findViewById<TextView>(R.id.tvSelectPaymentMethodName).text =
            MyApplication.getInstance().walletCore
                .getPaymentOptionName(paymentOption, requireContext())
        rootView.findViewById<ImageView>(R.id.ivSelectPaymentOption).setImageResource(
            MyApplication.getInstance().walletCore.getSmallIconRes(
                paymentOption
            )
        )

    }

    /**
     * Receivers are unregistered before super so no payment broadcast reaches a fragment without
     * views. The cache is cleared afterwards so cached views from the destroyed layout are not
     * returned.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(shuttleRazorpayReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(razorpayCallbackReceiver)
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Same effect as onPaymentOptionSelected on the selector: store the ordinal, refresh the row,
     * close the dialog.
     */
    fun onPaymentModeUpdated(paymentOption: PaymentOption) {
        this@ReviewRequestFragment.paymentOption = paymentOption.getOrdinal()
        updatePaymentMethodView()
        paymentOptionDialog?.dismiss()
    }

    /**
     * Builds "start - end" in local time by the same steps as formatEndTime. For example, 09:15
     * with a 45-minute duration yields the formatted forms of 09:15 and 10:00. A null duration
     * counts as 30, and any failure returns the raw time.
     */
    fun formatTimeRange(time: String, duration: Int?): String {
        var formattedTime = time

        try {
            // Parse the initial time
            val dateTime = DateOperations.utcToLocal("${formattedDate.split(" ")[0]} $time:00")
            val timePart = dateTime.split(" ")[1].split(":")
            val startTime = "${timePart[0]}:${timePart[1]}"

            // Calculate the end time by adding the duration to the start time
            val endTime = DateOperations.addMinutes(startTime, duration ?: 30)

            // Convert both start and end times to readable formats
            val formattedStartTime = DateOperations.formatTime(startTime, true)
            val formattedEndTime = DateOperations.formatTime(endTime, true)

            formattedTime = "$formattedStartTime - $formattedEndTime"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return formattedTime
    }


    /**
     * Order matters here: fonts first, then the web view lookup, then the receivers, registered
     * before any booking can start a payment. The wallet fetch follows, and populateViews runs
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(rootView) {
            findViewById<TextView>(R.id.textViewTop).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvStartTime).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvEndTime).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvStartPointAddress).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvEndPointAddress).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.BookingPriceValue).setTypeface(
                Fonts.secondaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvRootStartEndTime).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvVehicleName).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvSeatTextr).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvRideFare).setTypeface(
                Fonts.secondaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvPayableAmount).setTypeface(
                Fonts.secondaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvSelectPaymentMethodName).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvSeatNumbers).setTypeface(
                Fonts.secondaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvPayableAmountValue).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.tvRideFareValue).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )
            findViewById<TextView>(R.id.BookingDateTime).setTypeface(
                Fonts.primaryFont(requireContext()),
                Typeface.BOLD
            )

            // The web view lives in the hosting screen, so look it up from the topmost view
            razorpayWebView = this.rootView.findViewById(product.clicklabs.jugnoo.white.R.id.webviewRazorpay)
            // Registered on the activity's local broadcast manager and removed in onDestroyView. A
            // fragment whose view is recreated registers again on each pass.
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(
                    shuttleRazorpayReceiver,
                    IntentFilter("INTENT_ACTION_SHUTTLE_RAZOR_PAY")
                )

            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                razorpayCallbackReceiver,
                IntentFilter("INTENT_ACTION_RAZOR_PAY_CALLBACK")
            )
                // The balance request completes asynchronously and refreshes the payment row again
                // once it returns.
                fetchWalletBalance(requireActivity(), false)

            populateViews()
        }
    }


    /**
     * Returns true only when a visible payment dialog was dismissed. Otherwise it returns false
     * and does nothing.
     */
    fun hidePaymentOptionDialog(): Boolean {
        paymentOptionDialog?.let {
            if (it.isVisible) {
                it.dismiss()
                return true
            }
        }
        return false
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks up a view id once and keeps it. A miss searches the current view, and a null view or
     * an absent id returns null without caching anything.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = getView()?.findViewById(viewId) ?: return null
            viewCache[viewId] = view
        }
        return view
    }
    /**
     * Holds views from the current layout only. clearViewCache in onDestroyView keeps them from
     * outliving it.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stores the inflated layout in rootView, which the rest of the class uses for its view
        // lookups.
        rootView = inflater.inflate(product.clicklabs.jugnoo.white.R.layout.fragment_review_request, container, false)
        return rootView
    }

    /**
     * A host that implements InteractionListener receives back clicks. Any other host leaves the
     * listener null, so the back button does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            interactionListener = context
        }
    }
    /**
     * Creates the balance API once. Its success callback resets the wallet's default payment
     * option unless the passenger screen is at ride end. Each call asks for the balance with the
     * current pickup location and the shuttle service type.
     */
    private fun fetchWalletBalance(
        mActivity: Activity,
        autoFetch: Boolean
    ) {
        try {
            if (walletBalanceApi == null) {
                walletBalanceApi = ApiFetchWalletBalance(
                    requireActivity(),
                    object : ApiFetchWalletBalance.Callback {
                        override fun onSuccess() {
                            if (HomeActivity.passengerScreenMode != PassengerScreenMode.P_RIDE_END)
                                MyApplication.getInstance().walletCore.setDefaultPaymentOption(null)
                        }

                        override fun onFirstButton(view: View) {
                        }

                        override fun onSecondButton(view: View) {
                        }

                        override fun onFailure() {
                        }

                        override fun onFinish() {}
                    }
                )

            }
            // The pickup location is optional. Without it, the request is sent with a null
            // location.
            var loc: LatLng? = null
            if (Data.autoData != null && Data.autoData.pickupLatLng != null) {
                loc = Data.autoData.pickupLatLng
            }

            // On completion, this block records in prefs that the shuttle balance was fetched and
            // refreshes the payment row. It returns null as its result.
            walletBalanceApi!!.requestWalletBalance(
                false,
                false,
                loc, ServiceTypeValue.SHUTTLE.getType()
            ) {
                Prefs.with(requireContext())
                    .save("shuttle_fetch_wallet_balance_hit", true)
                updatePaymentMethodView()
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Implemented by the host activity to handle the back arrow. It is picked up in onAttach.
     */
    interface InteractionListener{
        fun onBackClicked()
    }

    companion object {
        /**
         * Factory for seat mode. It stores the seat list under "seatsData", which populateViews
         * requires when seatSelectionEnable is true. The other keys match those of newInstance.
         */
        fun newInstanceWithSeats(  response: RouteData, preSeat: FetchFairEstimate,  seatsSelected: List<BookedSeats>, journeyId: String,
            formatedDate:String,
            selectedDateTime: Date,
            selectedSlot: Slots, seatSelectionEnable :Boolean): ReviewRequestFragment {
                val fragment = ReviewRequestFragment()

                val args = Bundle()
                args.putParcelable("routeData", response)
                args.putString("journeyId", journeyId)
                args.putSerializable("fetchFairEstimate", preSeat)
                args.putParcelableArrayList("seatsData", seatsSelected as ArrayList<BookedSeats>)
            args.putString("formateddateSelected", formatedDate)
            args.putSerializable("dateSelected", selectedDateTime)
            args.putSerializable("selectedSlot", selectedSlot)
            args.putBoolean("seatSelectionEnable", seatSelectionEnable)
                fragment.arguments = args

                return fragment
            }

        /**
         * Factory for count mode. It stores the ticket count under "selectedSeatsCount", which
         * populateViews reads when seatSelectionEnable is false.
         */
        fun newInstance(
            response: RouteData,
            preSeat: FetchFairEstimate,
            numberOfSeats: Int,
            journeyId: String,
            formatedDate: String,
            selectedDateTime: Date,
            selectedSlot: Slots, seatSelectionEnable :Boolean
        ): ReviewRequestFragment {

            val fragment = ReviewRequestFragment()

            val args = Bundle()
            args.putParcelable("routeData", response)
            args.putString("journeyId", journeyId)
            args.putSerializable("fetchFairEstimate", preSeat)
            args.putInt("selectedSeatsCount", numberOfSeats)
            args.putString("formateddateSelected", formatedDate)
            args.putSerializable("dateSelected", selectedDateTime)
            args.putSerializable("selectedSlot", selectedSlot)
            args.putBoolean("seatSelectionEnable", seatSelectionEnable)
            fragment.arguments = args

            return fragment
        }
    }
}
