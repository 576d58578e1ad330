/*
 * Shows a seat map for a fixed-route booking and lets the rider pick seats, either for a new
 * booking or to change the seats of an existing ride. In the new-booking flow the arguments
 * already carry the available seats, so the grid is built at once. In the update flow the seats
 * are fetched from the server, and the ride's current seats are marked pre-selected before the
 * grid is built. setupViews turns the flat seat list into a row-major grid for the RecyclerView,
 * places the steering-wheel image and wires the Done and cancel buttons. Every selection event and
 * the final result go to the host context, which must implement SeatSelectListener; confirming an
 * update sends old-to-new seat pairs to the change-seats API.
 */
package product.clicklabs.jugnoo.fixedRoute.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.fixedRoute.adapter.SeatsAdapter
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats
import product.clicklabs.jugnoo.fixedRoute.model.DriverSeatPosition
import product.clicklabs.jugnoo.fixedRoute.model.FetchAvailableSeats
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.fixedRoute.model.SeatTypes
import product.clicklabs.jugnoo.fixedRoute.model.Slots
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R as WhiteR

class SelectSeatFragment : Fragment() {


    /**
     * Chooses between the two flows in readArguments and onDoneClick; true only when built by
     * newUpdateInstance with isUpdate set.
     */
    private var isUpdate: Boolean = false

    /**
     * Kept from onAttach and cast to SeatSelectListener for every callback, so a host that does
     * not implement the interface throws ClassCastException on first use.
     */
    private lateinit var mContext: Context
    private var routeData: RouteData? = null
    private var pickUpAddress: String = ""
    private var dropAddress: String = ""

    companion object {

        /**
         * Builds the new-booking flow: the seat response, slot, route and date travel in the
         * bundle, and readArguments reads them back under the same keys. isUpdate is always stored
         * as false here.
         */
        fun newInstance(
            response: FetchAvailableSeats,
            selectedSlot: Slots,
            selectedSeats: ArrayList<BookedSeats>?,
            pickUpAddress: String,
            dropAddress: String,
            routeData: RouteData,
            dateSelected: Date,
        ): SelectSeatFragment {
            val fragment = SelectSeatFragment()
            val bundle = Bundle()
            bundle.putBoolean("isUpdate", false)
            bundle.putString("pickupaddress", pickUpAddress)
            bundle.putString("dropaddress", dropAddress)
            bundle.putParcelable("seats", response)
            bundle.putParcelable("selectedSlot", selectedSlot)
            bundle.putParcelable("routeData", routeData)
            bundle.putSerializable("dateSelected", dateSelected)
            bundle.putSerializable("previousSelectedSeats", selectedSeats)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds the update flow: only the ride and the flag are stored, and the seats are loaded
         * later by fetchPreSelectedSeats.
         */
        fun newUpdateInstance(ride: UpcomingRide?, isUpdate: Boolean): SelectSeatFragment {
            val fragment = SelectSeatFragment()
            val bundle = Bundle()
            bundle.putBoolean("isUpdate", isUpdate)
            bundle.putSerializable("upcomingRide", ride)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private lateinit var rootView: View
    private var seats: FetchAvailableSeats? = null
    /**
     * Seats chosen earlier (new flow) or the ride's current seats marked pre-selected (update
     * flow); setupSeatGrid copies their state onto the grid.
     */
    private var mPreSeat: ArrayList<BookedSeats>? = null
    /**
     * Flat row-major grid of maxRows × maxColumns cells, including filler cells where no seat
     * exists; the adapter and onDoneClick both read it.
     */
    private var seatList = ArrayList<BookedSeats>()
    private var maxColumns: Int = 0
    private var maxRows: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // rootView is assigned before readArguments, because the new-booking flow calls
        // setupViews, and through it findViewById, before this method returns.
        rootView = inflater.inflate(WhiteR.layout.fragment_select_seat, container, false)


        readArguments()
        rootView.findViewById<ImageView>(R.id.imageViewBack).setOnClickListener { backClicked(it) }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFonts()

        // The pre-selected legend starts hidden; only a successful fetch in the update flow shows
        // it again, when at least one seat was pre-selected.
        rootView.findViewById<Group>(R.id.groupPreSelected).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.iv_Single_seat_edit).visibility = View.GONE
    }

    /**
     * The grid size comes from the largest row and column found among allSeats, so positions are
     * 1-based and may leave gaps.
     */
    private fun setupSeatGrid() {
        val seats = seats ?: return
        for (i in seats.allSeats!!.indices) {
            if (seats.allSeats!![i].column > maxColumns) {
                maxColumns = seats.allSeats!![i].column
            }
            if (seats.allSeats!![i].row > maxRows) {
                maxRows = seats.allSeats!![i].row
            }
        }
        // Every cell first gets an aisle-type placeholder so that grid positions without a real
        // seat still take a slot in the GridLayoutManager.
        seatList.clear()
        for (i in 0 until maxColumns * maxRows) {
            seatList.add(BookedSeats(0, SeatTypes.AISLE_SEAT.type, 0, 0, 0))
        }
        for (i in seats.allSeats!!.indices) {
            val seatInfo = seats.allSeats!![i]
            // row-major position of the seat in the grid
            val index = ((seatInfo.row - 1) * maxColumns) + seatInfo.column - 1
            seatList[index] = seatInfo
            seats.bookedSeats!!.forEach { bookedSeat ->
                if (bookedSeat.seatId == seatList[index].seatId) {
                    seatList[index].isBooked = !seatList[index].isBooked
                }
            }
            // A seat not flagged pre-selected takes its isSelected state from the earlier choice.
            // A seat flagged pre-selected (update flow) is reported to the listener through
            // onSeatDeselected instead.
            mPreSeat?.forEach { preSelectedSeat ->
                if (seatList[index].seatId == preSelectedSeat.seatId && !seatList[index].isPreSelected) {
                    seatList[index].isSelected = preSelectedSeat.isSelected
                } else if (seatList[index].seatId == preSelectedSeat.seatId && seatList[index].isPreSelected) {
                    (mContext as SeatSelectListener).onSeatDeselected(preSelectedSeat)
                }
            }
        }

        setupSeatRecycler()

        // The wheel image is pinned 25dp inside the seat grid's start or end edge to match the
        // driver side.
        val carWheelMargin = Utils.dpToPx(requireContext(), 25f)
        val set = ConstraintSet()
        set.clone(rootView.findViewById<ConstraintLayout>(R.id.clRoot))
        val chairPosition = seats.driverSeatPosition
        if (chairPosition == DriverSeatPosition.LEFT.type) {
            set.connect(
                rootView.findViewById<AppCompatImageView>(R.id.ivCarWheel).id,
                ConstraintSet.START,
                rootView.findViewById<RecyclerView>(R.id.rvSeats).id,
                ConstraintSet.START,
                carWheelMargin
            )
            // Clearing the opposite side keeps the wheel anchored to one edge only, instead of
            // being placed between two constraints.
            set.clear(rootView.findViewById<AppCompatImageView>(R.id.ivCarWheel).id, ConstraintSet.END)
        } else {
            set.connect(
                rootView.findViewById<AppCompatImageView>(R.id.ivCarWheel).id,
                ConstraintSet.END,
                rootView.findViewById<RecyclerView>(R.id.rvSeats).id,
                ConstraintSet.END,
                carWheelMargin
            )
            set.clear(rootView.findViewById<AppCompatImageView>(R.id.ivCarWheel).id, ConstraintSet.START)
        }
        set.applyTo(rootView.findViewById<ConstraintLayout>(R.id.clRoot))
    }

    private fun applyFonts() {
        rootView.findViewById<TextView>(R.id.tvPickupDropTitle).setTypeface(Fonts.defaultFont(requireContext()), Typeface.BOLD)
        rootView.findViewById<AppCompatTextView>(R.id.tvAvailable).setTypeface(Fonts.defaultFont(requireContext()))
        rootView.findViewById<AppCompatTextView>(R.id.tvBooked).setTypeface(Fonts.defaultFont(requireContext()))
        rootView.findViewById<AppCompatTextView>(R.id.tvSelected).setTypeface(Fonts.defaultFont(requireContext()))
        rootView.findViewById<AppCompatTextView>(R.id.tvPreSelected).setTypeface(Fonts.defaultFont(requireContext()))
        rootView.findViewById<TextView>(R.id.tv_single_seat).setTypeface(Fonts.defaultFont(requireContext()))
    }

    /**
     * Columns of the GridLayoutManager equal maxColumns, so the row-major seatList lines up with
     * the seat rows.
     */
    private fun setupSeatRecycler() {
        var gridLayoutManager = GridLayoutManager(context, maxColumns)
        // With more than three columns, each cell gets an equal share of the screen width minus
        // 70dp. Example: a 1080px screen where 70dp is 210px, with 5 columns, gives (1080 − 210) /
        // 5 = 174.
        var gridItemWidth = if (maxColumns > 3) {
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            val totalMargin = Utils.dpToPx(context, 70f)
            (displayMetrics.widthPixels - totalMargin) / maxColumns
        }
        else {
            // With three or fewer columns the width stays 0, and the min below keeps it 0.
            0
        }
        val gridItemMargin = Utils.dpToPx(context, 5f)
        // Caps the cell width at 70dp, so the 174px in the example stays 174 only if 70dp is at
        // least that many pixels.
        gridItemWidth = Math.min(gridItemWidth, Utils.dpToPx(context, 70f))
        rootView.findViewById<RecyclerView>(R.id.rvSeats).layoutManager = gridLayoutManager
        // Adapter selection events are forwarded unchanged to the host's SeatSelectListener.
        rootView.findViewById<RecyclerView>(R.id.rvSeats).adapter = SeatsAdapter(seatList,
            object : SeatsAdapter.SeatSelect {
                override fun onSeatSelected(seatInfo: BookedSeats) {
                    (mContext as SeatSelectListener).onSeatSelected(seatInfo)
                }

                override fun onSeatDeselected(seatInfo: BookedSeats) {
                    (mContext as SeatSelectListener).onSeatDeselected(seatInfo)
                }
            }, gridItemWidth, gridItemMargin

        )
    }

    /**
     * Runs from onCreateView. The update flow only starts a request here, and its callback builds
     * the views; the new flow builds them at once with setupViews.
     */
    private fun readArguments() {
        if (arguments != null) {
            isUpdate = arguments?.getBoolean("isUpdate", false) ?: false
            if(isUpdate && arguments?.containsKey("upcomingRide") == true){
                val ride = arguments?.getSerializable("upcomingRide") as UpcomingRide?
                upcomingRide = ride
                if(ride != null){
                    pickUpAddress = ride.getPickupStopName() ?: ""
                    dropAddress = ride.getDropStopName() ?: ""
                    // Addresses come from the ride; a null stop name becomes an empty string.
                    fetchPreSelectedSeats(ride.getRouteIdOrDefault(), ride.getPickupStopId(), ride.getDropStopId(), ride.getJourneyDate(), ride.getJourneyId(), ride.getSeatIdList())
                }
            } else {
                seats = arguments?.getParcelable("seats")
                mPreSeat =
                    arguments?.getSerializable("previousSelectedSeats") as ArrayList<BookedSeats>?
                selectedSlot = arguments?.getSerializable("selectedSlot") as Slots?
                routeData = arguments?.getParcelable("routeData")
                pickUpAddress = arguments?.getString("pickupaddress").toString()
                dropAddress = arguments?.getString("dropaddress").toString()
                dateSelected = arguments?.getSerializable("dateSelected") as Date
                setupViews()
            }
        }
    }

    private var upcomingRide : UpcomingRide?= null
    private var selectedSlot: Slots? = null
    private lateinit var dateSelected: Date

    /**
     * Loads the seats for an existing ride, and marks as pre-selected those whose ids are in
     * seatIdList.
     */
    private fun fetchPreSelectedSeats(
        routeId: Int?,
        pickupStopId: Int?,
        dropStopId: Int?,
        journeyDate: String?,
        journeyId: Int?,
        seatIdList: ArrayList<Int>?
    ) {
        try{

            val params = HashMap<String, String>()
            params["route_id"] = routeId.toString()
            params["pickup_stop_id"] = pickupStopId.toString()
            params["drop_stop_id"] = dropStopId.toString()
            params["journey_date"] = journeyDate.toString()
            // With no journey id, no request is sent; the user only sees a toast, and the grid is
            // never built.
            if (journeyId == null) {
                Utils.showToast(requireContext(), getString(WhiteR.string.shuttle_screen_tv_slot_timing_not_selected))
                return
            }
            params["journey_id"] = journeyId.toString()
            ApiCommon<FetchAvailableSeats>(requireActivity()).showLoader(true)
                .execute(params, ApiName.FETCH_AVAILABLE_SEATS,
                    object : APICommonCallback<FetchAvailableSeats>() {
                        override fun onSuccess(
                            result: FetchAvailableSeats?,
                            flag: String?,
                            pageNumber: Int
                        ) {
                            if(result != null){
                                seats = result
                                // mPreSeat is rebuilt from the same objects held in allSeats, so
                                // the isPreSelected flag set here is what setupSeatGrid later sees
                                // on the grid cells.
                                mPreSeat = arrayListOf<BookedSeats>()
                                seats?.allSeats?.forEach {
                                    if(seatIdList != null && seatIdList.contains(it.seatId))
                                    {
                                        it.isPreSelected = true
                                        mPreSeat?.add(it)
                                    }
                                }
                                rootView.findViewById<Group>(R.id.groupPreSelected).visibility = if((mPreSeat?.size ?: 0) > 0) View.VISIBLE else View.GONE
                                setupViews()
                            } else {
                                Utils.showToast(requireContext(), getString(WhiteR.string.some_error_occured_try_again))
                            }
                        }

                        override fun onError(
                            result: FetchAvailableSeats?,
                            flag: String?,
                            pageNumber: Int
                        ): Boolean {
                            return false
                        }
                    })
        }catch (e: Exception){
            e.printStackTrace()
            Utils.showToast(activity, "Please select a slot before proceeding")
        }
    }

    private var dateFormat : DateFormat ?= null

    /**
     * Creates one formatter per fragment on first use and reuses it; it formats in UTC with an
     * English locale.
     */
    private fun getDateFormat() : DateFormat{
        if(dateFormat == null){
            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
                this.timeZone = TimeZone.getTimeZone("UTC")
            }
        }
        return dateFormat!!
    }


    /**
     * A seat count of zero stops here, leaving the title, time and buttons unset. A null seats
     * object still continues, only skipping the grid.
     */
    private fun setupViews() {
        if(seats?.totalSeats == 0){
            return
        }
        if(seats?.allSeats != null){
            setupSeatGrid()
        }
        val tvRoutesTitle = rootView.findViewById<TextView>(R.id.tvPickupDropTitle)
        RoutesListFragment.setPickupDropTitle(tvRoutesTitle, pickUpAddress, dropAddress)
        // A route (new flow) gives the time range from the slot and the drop offset; otherwise the
        // update flow shows the ride's own pickup and drop times.
        routeData?.let {
            setPickupStopTime(it, rootView.findViewById(R.id.tvPickupDropTime))
        }?:run{
            upcomingRide?.let {
                setTimeText(
                    "${it.getPickUpTimeAmPm()} - ${it.getDropTimeAmPm()}",
                    rootView.findViewById(R.id.tvPickupDropTime)
                )
            }
        }
        rootView.findViewById<AppCompatButton>(R.id.btnDone).setOnClickListener {
            onDoneClick(it)
        }

        rootView.findViewById<AppCompatImageView>(R.id.ivCancel).setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * Only cells whose isSelected is true count; filler cells are included in the scan.
     */
    private fun onDoneClick(view: View) {
        val selectedSeatsList = arrayListOf<BookedSeats>()
        selectedSeatsList.addAll(seatList.filter { it.isSelected })
        if (selectedSeatsList.isEmpty()) {
            Utils.showToast(
                requireContext(),
                getString(WhiteR.string.shuttle_screen_alert_please_select_a_seat)
            )
            return
        }
        // In the update flow, a change is sent only when it differs from the current seats and
        // keeps the same count. Example: current [4, 5] and selected [5, 4] count as the same
        // seats; selected [4, 6] are submitted; selected [6] alone is refused.
        upcomingRide?.takeIf { isUpdate }?.let { ride ->
            val isSame = selectedSeatsList.all { ride.getSeatIdList().contains(it.seatId) }
            if(isSame){
                Utils.showToast(requireContext(), getString(WhiteR.string.shuttle_screen_alert_seat_selection_is_same_as_previous))
                return
            }
            if (selectedSeatsList.size != ride.getSeatIdList().size) {
                Utils.showToast(
                    requireContext(),
                    getString(WhiteR.string.shuttle_screen_alert_you_can_only_select_same_number_of_seats_as_previous)
                )
            } else {
                submitSeatChange(
                    ride.getBookingId(),
                    selectedSeatsList,
                    ride.getSeatIdList()
                )
            }
        } ?: kotlin.run {
            (mContext as SeatSelectListener).onSeatsConfirmed()
            (mContext as SeatSelectListener).onFinish()
        }
    }


    /**
     * Cancel and back both tell the listener to close the selection, then to finish.
     */
    private fun onCancelClick(view: View) {
        (mContext as SeatSelectListener).onCloseSelection()
        (mContext as SeatSelectListener).onFinish()
    }


    private fun backClicked(view: View) {
        (mContext as SeatSelectListener).onCloseSelection()
        (mContext as SeatSelectListener).onFinish()
    }

    /**
     * Contract the host context must fulfil. It receives single-seat select and deselect events,
     * the new seat list after a successful change, the confirmation or closing of the selection,
     * and the request to finish.
     */
    interface SeatSelectListener {
        fun onSeatSelected(selectedSeats: BookedSeats)
        fun onSeatDeselected(selectedSeats: BookedSeats)
        fun onPreSeatsUpdated(preSeats: ArrayList<BookedSeats>)
        fun onSeatsConfirmed()
        fun onCloseSelection()
        fun onFinish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Pairs new seats with old seat ids by position. Example: selected [6, 7] with previous [4, 5]
     * becomes [{new 6, old 4}, {new 7, old 5}], sent as a JSON string under update_seat_mapping.
     */
    private fun submitSeatChange(
        bookingId: Int?,
        selectedSeatsList: ArrayList<BookedSeats>,
        previousSeatIds: ArrayList<Int>
    ) {

        try {
            val params = HashMap<String, String>()
            params["booking_id"] = bookingId.toString()

            val jsonArray = JSONArray()
            var index = 0
            selectedSeatsList.forEach {
                val innerJson = JSONObject()
                innerJson.put("new_seat_id",it.seatId)
                // A selected seat with no old seat at the same position is sent with old_seat_id
                // 0.
                if(index<previousSeatIds.size){
                    innerJson.put("old_seat_id",previousSeatIds.get(index))
                } else {
                    innerJson.put("old_seat_id", 0)
                }
                jsonArray.put(innerJson)
                index++
            }

            if(previousSeatIds.size > selectedSeatsList.size) {
                for (j in index..previousSeatIds.size){
                    val innerJson = JSONObject()
                    innerJson.put("new_seat_id", 0)
                    innerJson.put("old_seat_id", previousSeatIds[index])
                    jsonArray.put(innerJson)

                }
            }
            if (jsonArray.length() == 0) {
                Utils.showToast(
                    requireContext(),
                    getString(WhiteR.string.shuttle_screen_alert_please_select_a_seat)
                )
                return
            }
            params["update_seat_mapping"] = jsonArray.toString()
            ApiCommon<FeedCommonResponse>(requireActivity()).showLoader(true)
                .execute(
                    params,
                    ApiName.FIXED_ROUTE_CHANGE_SEATS,
                    object : APICommonCallback<FeedCommonResponse>() {
                        override fun onSuccess(
                            result: FeedCommonResponse?,
                            flag: String?,
                            pageNumber: Int
                        ) {
                            // On success the listener first gets the new seats, then a dialog
                            // shows the server message; the dialog's callback calls onFinish.
                            result?.let {
                                (mContext as SeatSelectListener?)?.onPreSeatsUpdated(selectedSeatsList)
                                DialogPopup.showSimpleDialog(requireActivity(), "", flag
                                ) { (mContext as SeatSelectListener).onFinish() }
                            }
                        }

                        override fun onError(
                            result: FeedCommonResponse?,
                            flag: String?,
                            pageNumber: Int
                        ): Boolean {
                            return false
                        }

                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.showToast(requireContext(), getString(WhiteR.string.some_error_occured_try_again))
        }
    }

    /**
     * Needs dateSelected, which only the new-booking flow sets; called before that, the lateinit
     * read throws.
     */
    fun getFormattedDate(): String {
        return getDateFormat().format(dateSelected)
    }

    /**
     * Builds the date part from dateSelected and the time from the selected slot, with seconds set
     * to 00. The result is passed through DateOperations.utcToLocal, and hours and minutes are
     * taken from its second space-separated part. The end time adds dropStopOffset minutes, or 30
     * when it is null, and both times are shown as 12-hour text.
     */
    fun setPickupStopTime(routeData: RouteData, tvPickupStopTime: TextView) {
        try {
            val time = "${getFormattedDate().split(" ")[0]} ${selectedSlot!!.time}:00"
            val fullDateLocal = DateOperations.utcToLocal(time)
            val dateTime = fullDateLocal.split(" ")[1].split(":")
            val sourceTime =
                "${dateTime[0]}:${dateTime[1]}" //for getting 24 hr before formatting for 12 hrs
            val destinationTime =
                DateOperations.addMinutes(sourceTime, routeData.dropStopOffset ?: 30) //for adding drop stop offset
            RoutesListFragment.setPickupDropTime(
                tvPickupStopTime,
                "${DateOperations.formatTime(sourceTime, true)} - ${
                    DateOperations.formatTime(
                        destinationTime, true
                    )
                }"
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Shows an already formatted range; any exception is only logged, and the text view is left
     * unchanged.
     */
    fun setTimeText(timeString: String, tvPickupStopTime: TextView){
        try {

            RoutesListFragment.setPickupDropTime(
                tvPickupStopTime,
                timeString
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
