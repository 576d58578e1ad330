/*
 * Lists fixed shuttle routes for one of the next seven days and leads the user from a route to
 * stop details, seat selection, a fare estimate or a booking review. The hosting activity supplies
 * user and location data through InteractionListener and receives every navigation request back
 * through it. A date tap or a swipe refresh reloads routes into the shared routes list, which the
 * routes adapter displays. The adapter calls back into this fragment for slot choices, addresses,
 * dates and booking actions. The seat screen reports picks through addSeat and removeSeat, and
 * confirmSeatSelection applies them and then requests the fare.
 */
package product.clicklabs.jugnoo.fixedRoute.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.fragment_shuttle_routes_list.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.datastructure.UserData
import product.clicklabs.jugnoo.fixedRoute.adapter.RouteTimingsAdapter
import product.clicklabs.jugnoo.fixedRoute.adapter.ShuttleDateSelectAdapter
import product.clicklabs.jugnoo.fixedRoute.adapter.ShuttleRoutesListAdapter
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats
import product.clicklabs.jugnoo.fixedRoute.model.FetchAvailableSeats
import product.clicklabs.jugnoo.fixedRoute.model.FetchFixedRouteModel
import product.clicklabs.jugnoo.fixedRoute.model.FetchFixedStopsDetailsModel
import product.clicklabs.jugnoo.fixedRoute.model.RouteData
import product.clicklabs.jugnoo.fixedRoute.model.Slots
import product.clicklabs.jugnoo.fixedRoute.model.StopDetails
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.subscriptions.models.FetchFairEstimate
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

/**
 * One fragment serves as the callback for all three adapters, so slot state, the selected date and
 * seat lists are read from the same fields whichever list raised the event.
 */
class RoutesListFragment : Fragment(), ShuttleDateSelectAdapter.Callback, ShuttleRoutesListAdapter.Callback, RouteTimingsAdapter.Callback {

    /**
     * Must be implemented by the host activity, as onAttach enforces; userData and autoData may be
     * null, and route loading silently stops when either is.
     */
    interface InteractionListener {
        val userData: UserData?
        val autoData: AutoData?
        fun onBack()
        fun openBookingReview(selectedRoute: RouteData, liveRouteResponse: FetchFairEstimate, seats: ArrayList<BookedSeats>, intJourneyId: String, routeJourneyDate: String, selectedDate: Date)
        fun openFareEstimate(selectedRoute: RouteData, liveRouteResponse: FetchFairEstimate, selectedTickets: Int, intJourneyId: String, routeJourneyDate: String, selectedDate: Date)
        fun openSeatSelection(list: FetchAvailableSeats, selectedSeats: ArrayList<BookedSeats>, selectedSlot: Slots, selectedRoute: RouteData, pickupAddaress: String, dropAddress: String, selectedDate: Date)

        fun showStopDetails(stops: ArrayList<StopDetails>, tabIndex: Int, pickupStopIndex: Int)
    }

    /**
     * Read from the fragment arguments in onViewCreated; stays null before that, and null is
     * treated the same as true by loadRoutes.
     */
    private var isBannerClicked:Boolean?=null

    /**
     * Only ever assigned by the two format helpers; each helper builds and returns its own fresh
     * instance rather than reading this field.
     */
    private var serverDateFormat: DateFormat? = null

    private lateinit var listener: InteractionListener

    /**
     * Holds daysToShow consecutive days starting from the moment setupDates runs, so each entry
     * carries the current time of day.
     */
    private var dates: ArrayList<Date>? = null
    private var selectedDate: Date? = null
    private var dateAdapter: ShuttleDateSelectAdapter? = null
    private var routesAdapter: ShuttleRoutesListAdapter? = null
    /**
     * Route whose fare, seats or booking is being processed; set by onBookClicked and
     * onSeatsRequested before the network calls that read it.
     */
    private var selectedRoute: RouteData? = null
    /**
     * Same list instance is handed to the routes adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val routes = ArrayList<RouteData>()
    /**
     * Seats committed for a multi-seat booking; the same list object is passed to
     * openSeatSelection and openBookingReview.
     */
    private var selectedSeats: ArrayList<BookedSeats> = ArrayList()
    /**
     * Pending seat picks from the seat screen, applied to selectedSeats only when
     * confirmSeatSelection runs.
     */
    private var seatsToAdd: ArrayList<BookedSeats> = ArrayList()
    /**
     * Pending seat drops from the seat screen; addSeat and removeSeat keep a seat out of both
     * pending lists at once.
     */
    private var seatsToRemove: ArrayList<BookedSeats> = ArrayList()
    private val daysToShow = 7
    private val dayDateFormat: DateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
    private val shortDateFormat: DateFormat = SimpleDateFormat("d MMM", Locale.getDefault())

    /**
     * Requests routes for selectedDate around the current search location; showLoader is false for
     * swipe refresh because the refresh spinner already shows progress.
     */
    private fun loadRoutes(showLoader: Boolean) {
        if (selectedDate == null) return
        // Empties the visible list first so routes from the previously chosen date are not shown
        // while the new request is pending.
        if (routesAdapter != null) {
            routes.clear()
            routesAdapter?.updateRoutes(routes)
            routesAdapter?.notifyDataSetChanged()
        }
        // These early returns happen after the list was cleared, so a missing host value leaves an
        // empty list with no request sent.
        val userData = listener.userData ?: return
        val autoData = listener.autoData ?: return
        val params = HashMap<String, String>()
        params["pickup_latitude"] = autoData.searchLatLng.latitude.toString()
        params["pickup_longitude"] = autoData.searchLatLng.longitude.toString()
        try {
            // Banner mode, or an unset flag, asks for shuttles near the pickup only; otherwise the
            // autoData pickupLatLng is sent as the drop point.
            if(isBannerClicked!=false) {
                params["fetch_shuttles_near_pickup_location"] = "1"
            }
            else{
                params["drop_latitude"] = autoData.pickupLatLng.latitude.toString()
                params["drop_longitude"] = autoData.pickupLatLng.longitude.toString()
                params["fetch_shuttles_near_pickup_location"] = "0"
            }
        }
        catch (e:NullPointerException) {
            e.printStackTrace()
        }
        DateOperations.getCurrentTime()
        val selectedDateObj = Calendar.getInstance()
        selectedDateObj.time = selectedDate!!
        val currentDateObj = Calendar.getInstance()
        // Compares calendar day, month and year in the device time zone, so a time-of-day
        // difference on the same day still counts as today.
        val isCurrentDate = (currentDateObj[Calendar.DAY_OF_MONTH] == selectedDateObj[Calendar.DAY_OF_MONTH]
                && currentDateObj[Calendar.MONTH] == selectedDateObj[Calendar.MONTH]
                && currentDateObj[Calendar.YEAR] == selectedDateObj[Calendar.YEAR])
        // today is sent with its time, other days from midnight
        if (isCurrentDate) {
            // Server format is UTC, so the current instant is sent converted, e.g. a local evening
            // time may land on the next or previous UTC day.
            params["journey_date"] = getServerDateFormat().format(selectedDate!!)
        } else {
            // Midnight is built in the device time zone from a date-only string and then converted
            // with localToUTC.
            params["journey_date"] = DateOperations.localToUTC(getDateOnlyFormat().format(selectedDate!!) + " 00:00:00")
        }
        params["no_of_tickets"] = "1"
        // Default parameters are added before the access token, so the token read from the
        // listener is the value that gets sent.
        HomeUtil().putDefaultParams(params)
        params["access_token"] = userData.accessToken

        ApiCommon<FetchFixedRouteModel>(requireActivity()).showLoader(showLoader).execute(params, ApiName.FETCH_FIXED_ROUTES, object : APICommonCallback<FetchFixedRouteModel>() {
            override fun onError(liveRoutes: FetchFixedRouteModel?, message: String?, flag: Int): Boolean {
                // The callback can arrive after the view is destroyed; the synthetic widget
                // lookups need a live view, so nothing is touched then.
                if (this@RoutesListFragment.view == null) return false
                tvStopsNearYou.text = message ?: getString(R.string.home_screen_tv_no_routes_found)
                return false
            }

            override fun onSuccess(liveRoutes: FetchFixedRouteModel?, message: String?, flag: Int) {
                if (this@RoutesListFragment.view == null) return
                if (liveRoutes != null) {
                    showRoutes(liveRoutes.routes, liveRoutes.message)
                }
            }

            override fun onFinish() {
                super.onFinish()
                // Stops the pull-to-refresh spinner on both success and error, as long as the view
                // still exists.
                if (this@RoutesListFragment.view != null) swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * Returns a new UTC formatter on each call, so callers never share one SimpleDateFormat
     * between threads.
     */
    private fun getServerDateFormat(): DateFormat {
        val serverDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        serverDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        this.serverDateFormat=serverDateFormat;
        return serverDateFormat
    }
    /**
     * No time zone is set here, so dates format in the device time zone, unlike
     * getServerDateFormat.
     */
    private fun getDateOnlyFormat(): DateFormat {
        val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        this.serverDateFormat=serverDateFormat
        return serverDateFormat
    }
    /**
     * A null slot makes the !! below throw, which the catch turns into the select-a-slot toast
     * before any request is made.
     */
    private fun fetchAvailableSeats(selectedRoute: RouteData, selectedSlot: Slots?, ){
        try {
            val params = HashMap<String,String>()
            params["route_id"]=selectedRoute.routeId.toString()
            params["pickup_stop_id"]=selectedRoute.pickupStopId.toString()
            params["drop_stop_id"]=selectedRoute.dropStopId.toString()
            params["journey_date"]=formatJourneyDate(selectedSlot!!);
            params["journey_id"]= selectedSlot.journeyId.toString()

            ApiCommon<FetchAvailableSeats?>(requireActivity()).showLoader(true).execute(params,ApiName.FETCH_AVAILABLE_SEATS,object :APICommonCallback<FetchAvailableSeats?>(){
                override fun onSuccess(list: FetchAvailableSeats?, message: String?, flag: Int) {
                    if (list != null) {
                        // Only a non-null body opens the seat screen; a null body shows a generic
                        // error toast instead.
                        onSeatsFetched(list,selectedRoute)
                    }else{
                        Utils.showToast(requireContext(), getString(R.string.some_error_occured_try_again))
                    }
                }

                override fun onError(autoSwipeVerifyResponse: FetchAvailableSeats?, message: String?, flag: Int): Boolean {
                    return false
                }
            })
        }
        catch (e:Exception){
            e.printStackTrace()
            Utils.showToast(activity, "Please select a slot before proceeding")
        }
    }
    /**
     * Builds the local date of selectedDate plus the slot time and converts it to UTC, e.g. slot
     * time 09:30 gives the local string with 09:30:00 before conversion.
     */
    private fun formatJourneyDate(selectedSlot: Slots?):String{
        var journeyDate :String;
        try {
            val journeyDateRaw = getDateOnlyFormat().format(selectedDate!!)
            journeyDate = DateOperations.localToUTC(
                journeyDateRaw + " " + DateOperations.convertSlotTime(
                    selectedSlot!!.time,
                    getDateOnlyFormat().format(selectedDate!!)
                ) + ":00"
            )
        }catch (e:Exception){
            e.printStackTrace()
            journeyDate = getDateOnlyFormat().format(selectedDate) + " " + DateOperations.convertSlotTime(
                selectedSlot!!.time,
                getDateOnlyFormat().format(selectedDate)
            ) + ":00"
        }
        return journeyDate;
    }
    /**
     * Requests the stop list for a route and forwards the server-provided tab index and pickup
     * stop index to the host.
     */
    private fun fetchStopDetails(tabIndex: Int,routeD: RouteData){
        val params: HashMap<String, String> = HashMap()
        params["route_id"] = routeD.routeId.toString();
        params["pickup_stop_id"] = routeD.pickupStopId.toString();
        params["drop_stop_id"] = routeD.dropStopId.toString();
        HomeUtil().putDefaultParams(params)
        // Token comes from the global Data.userData here, not from the listener as in loadRoutes.
        params["access_token"] = Data.userData.accessToken
        ApiCommon<FetchFixedStopsDetailsModel?>(requireActivity()).showLoader(true).execute(params,ApiName.FETCH_FIXED_ROUTE_LIST,object :APICommonCallback<FetchFixedStopsDetailsModel?>(){
            override fun onSuccess(list: FetchFixedStopsDetailsModel?, message: String?, flag: Int) {
                if (list != null) {
                    // Both indices are required in the response; a null either way throws inside
                    // the success callback.
                    listener.showStopDetails(list.data.stops,list.data.tabIndex!!,list.data.pickupStopIndex!!)
                }
            }

            override fun onError(autoSwipeVerifyResponse: FetchFixedStopsDetailsModel?, message: String?, flag: Int): Boolean {
                return false
            }
        })
    }
    /**
     * Shared by both booking paths: true uses selectedSeats as the ticket count for seat-map
     * bookings, false uses seatCount for quantity-only bookings.
     */
    private fun fetchFairEstimate(isMultipleSeatBooking: Boolean,seatCount:Int){
        try {
            val params = HashMap<String, String>()
            if(isMultipleSeatBooking) {
                // An empty seat list shows the select-a-seat toast; a missing route with seats
                // present throws and ends in the select-a-slot toast from the catch.
                if (selectedRoute == null || selectedSeats.isEmpty()){
                    if(selectedSeats.isEmpty()||selectedSeats.size<1){
                        Utils.showToast(activity, requireActivity().getString(R.string.home_screen_alert_please_select_a_seat));
                    }
                    else{
                        throw Exception()
                    }
                }
                else{
                    val selectedJourneyTime = DateOperations.utcToLocal(getServerDateFormat().format(selectedDate!!)).split(" ")[0]+" "+findSelectedSlot(selectedRoute!!).time+":00"
                    params["route_id"]=selectedRoute!!.routeId.toString()
                    params["pickup_stop_id"]=selectedRoute!!.pickupStopId.toString()
                    params["drop_stop_id"]=selectedRoute!!.dropStopId.toString()
                    // Journey date and journey id both come from the route's currently selected
                    // slot, so a slot must be chosen before booking.
                    params["journey_date"]=formatJourneyDate(selectedRoute!!.getSelectedSlot())
                    params["journey_id"]=selectedRoute!!.getSelectedSlot().journeyId.toString()
                    // Ticket count equals the number of committed seats, e.g. two seats picked
                    // gives 2.
                    params["no_of_tickets"]= selectedSeats.size.toString();
                    params["trip_type"]= "0"
                    HomeUtil().putDefaultParams(params)
                    Log.d("dataPrinted",Gson().toJson(params))
                }
            }
            else{
                // Any failure while building parameters, including a missing route or slot, ends
                // in the select-a-slot toast below.
                if(selectedRoute==null)throw Exception();
                val selectedJourneyTime = DateOperations.utcToLocal(getServerDateFormat().format(selectedDate!!)).split(" ")[0]+" "+findSelectedSlot(selectedRoute!!).time+":00"
                params["route_id"]=selectedRoute!!.routeId.toString()
                params["pickup_stop_id"]=selectedRoute!!.pickupStopId.toString()
                params["drop_stop_id"]=selectedRoute!!.dropStopId.toString()
                params["journey_date"]=formatJourneyDate(selectedRoute!!.getSelectedSlot())
                params["journey_id"]=selectedRoute!!.getSelectedSlot().journeyId.toString()
                params["no_of_tickets"]= seatCount.toString();
                params["trip_type"]= "0"
                HomeUtil().putDefaultParams(params)
                Log.d("dataPrinted",Gson().toJson(params))
            }
            ApiCommon<FetchFairEstimate?>(getActivity()).putAccessToken(true).showLoader(true)
                .execute(
                    params, ApiName.FETCH_FAIR_ESTIMATE, object : APICommonCallback<FetchFairEstimate?>() {
                        override fun onError(validateCouponResponse: FetchFairEstimate?, message: String?, flag: Int): Boolean {
                            return false
                        }

                        override fun onSuccess(
                            liveRouteResponse: FetchFairEstimate?,
                            message: String?,
                            flag: Int
                        ) {
                            // Only an ACTION_COMPLETE flag with a non-null data payload opens the
                            // next screen; other flags do nothing here.
                            if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                if (liveRouteResponse!!.data != null) {
                                    if(isMultipleSeatBooking)
                                    // journey id and journey date are recomputed from the selected
                                    // slot at response time, so a slot change before the reply
                                    // would alter what is passed.
                                    listener.openBookingReview(selectedRoute!!, liveRouteResponse,selectedSeats,selectedRoute!!.getSelectedSlot().journeyId.toString(), formatJourneyDate(selectedRoute!!.getSelectedSlot()),selectedDate!!)
                                    else
                                        listener.openFareEstimate(selectedRoute!!, liveRouteResponse,seatCount,selectedRoute!!.getSelectedSlot().journeyId.toString(), formatJourneyDate(selectedRoute!!.getSelectedSlot()),selectedDate!!)

                                }
                            }
                        }
                    }
                )
        }
        catch(e:Exception){
            Utils.showToast(activity, requireActivity().getString(R.string.home_screen_alert_please_select_a_slot));
        }
    }
    /**
     * Resets committed and pending seats so the seat screen starts empty, then passes the
     * fragment's own selectedSeats list to it.
     */
    private fun onSeatsFetched(list: FetchAvailableSeats,selectedRoute: RouteData){
        selectedSeats.clear()
        seatsToAdd.clear()
        seatsToRemove.clear();
        listener.openSeatSelection(list,selectedSeats,selectedRoute.getSelectedSlot(),selectedRoute,getPickupAddress(),getDropAddress(),selectedDate!!)
    }

    /**
     * Rebuilds the date list on every call but keeps an earlier selectedDate, so returning to the
     * view keeps the chosen day.
     */
    private fun setupDates() {
        if (dates == null) {
            dates = ArrayList()
        } else {
            dates?.clear()
        }
        val cal = Calendar.getInstance()
        // Each step adds one calendar day to the same Calendar, e.g. daysToShow of 7 yields today
        // through six days ahead.
        for (i in 0 until daysToShow) {
            dates?.add(cal.time)
            cal.add(Calendar.DATE, 1)
        }
        if (selectedDate == null) {
            selectedDate = dates?.get(0)
        }
        if (dateAdapter == null) {
            // Existing adapter is reused and given the new dates, then reattached because the
            // RecyclerView is new after view recreation.
            dateAdapter = ShuttleDateSelectAdapter(dates, selectedDate, dayDateFormat, this)
        } else {
            dateAdapter?.setDates(dates, selectedDate)
        }
        rvRoutesDates.adapter = dateAdapter

    }
    /**
     * Refills the shared routes list; an empty or null result shows the server message, or a
     * default text when there is none.
     */
    private fun showRoutes(liveRoutes: ArrayList<RouteData>?,message:String?) {
        routes.clear()
        if (liveRoutes != null && !liveRoutes.isEmpty()) {
            routes.addAll(liveRoutes)
            // The adapter is created lazily on the first non-empty result, which is why loadRoutes
            // checks for null before clearing it.
            if (routesAdapter == null) {
                routesAdapter = ShuttleRoutesListAdapter(routes, this)
                rvRoutesList.adapter = routesAdapter
            } else {
                routesAdapter?.updateRoutes(routes)
                routesAdapter?.notifyDataSetChanged()
            }
            tvStopsNearYou.setText(R.string.home_screen_tv_stops_near_you)
        } else {
            tvStopsNearYou.text = message ?: getString(R.string.home_screen_tv_no_routes_found)
        }

    }
    override fun onRouteTapped(position: Int, liveRoute: RouteData) {
        fetchStopDetails(position,liveRoute)
    }

    /**
     * The adapter is refreshed with the new selection after the reload has been started.
     */
    override fun onDateSelected(date: Date) {
        selectedDate = date
        loadRoutes(true)
        dateAdapter?.setDates(dates, selectedDate)
    }

    /**
     * Quantity-only booking: any seat state left from an earlier seat-map attempt is cleared
     * before the fare is requested.
     */
    override fun onBookClicked(position: Int, liveRoute: RouteData,seatCount:Int) {
        selectedRoute = liveRoute
        selectedSeats.clear()
        seatsToAdd.clear()
        seatsToRemove.clear();
        fetchFairEstimate(false,seatCount)
    }

    override fun onSeatsRequested(position: Int, liveRoute: RouteData) {
        selectedRoute = liveRoute
        fetchAvailableSeats(liveRoute,liveRoute.getSelectedSlot());
    }

    /**
     * Keeps exactly one selected slot per route: every slot is reset to 0, then the tapped one is
     * set to 1.
     */
    override fun onSlotSelected(requestCode: Int, adapterPosition: Int, timingItem: Slots, routeData: RouteData) {
            (routeData.slots).forEach {
                it.selected = 0
            }
            (timingItem).selected = 1;
            // requestCode is passed as the change payload, so the adapter can rebind only part of
            // that row.
            routesAdapter?.notifyItemChanged(adapterPosition, requestCode)
    }

    override fun findSelectedSlot(routeData: RouteData):Slots {
        return routeData.getSelectedSlot();
    }

    /**
     * Pickup address is looked up from searchLatLng; an empty string is returned when there is no
     * location data.
     */
    override fun getPickupAddress(): String {
        val autoData = listener.autoData
        return autoData?.getAddressNear(autoData.searchLatLng) ?: ""
    }

    /**
     * Drop text is the service message from autoData, matching getDropLatLng, which uses
     * pickupLatLng.
     */
    override fun getDropAddress(): String {
        return listener.autoData?.getServiceMessage() ?: ""
    }

    override fun getPickupLatLng(): LatLng? {
        return listener.autoData?.searchLatLng
    }

    override fun getDropLatLng(): LatLng? {
        return listener.autoData?.pickupLatLng
    }
    override fun getDisplayDate(): String {
        return if (selectedDate != null) shortDateFormat.format(selectedDate!!) else ""
    }

    /**
     * Returns the UTC server form of the selected date, unlike getDisplayDate, which uses the
     * short local format.
     */
    override fun getSelectedDate(): String {
        return if (selectedDate != null) getServerDateFormat().format(selectedDate) else ""
    }

    override fun getCurrency(): String {
        return listener.autoData?.currency ?: getString(R.string.default_currency)
    }

    override fun getTimingsCallback(): RouteTimingsAdapter.Callback? {
        return this
    }

    /**
     * Assigns the lateinit listener before any view callback can use it; a host that does not
     * implement the interface fails here at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            listener = context
        } else {
            throw IllegalStateException("context not implementing RoutesListFragment.InteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shuttle_routes_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvRoutesDates.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvRoutesList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Reattaches the adapter kept across view recreation; it is null on first creation and set
        // later by showRoutes.
        rvRoutesList.adapter = routesAdapter
        tvPickupDropTitle.setTypeface(tvPickupDropTitle.typeface, Typeface.BOLD)
        ivBack.setOnClickListener { listener.onBack() }
        swipeRefreshLayout.setOnRefreshListener { loadRoutes(false) }
        // Flag must be read before loadRoutes, which decides the request parameters from it.
        isBannerClicked=requireArguments().getBoolean("isBannerClicked");
        clearSeatSelection()
        // setupDates must run before loadRoutes, because loadRoutes returns at once while
        // selectedDate is null.
        setupDates()
        loadRoutes(true)
        setPickupDropTitle(tvPickupDropTitle, getPickupAddress(),  getDropAddress())
    }

    fun clearSeatSelection(){
        selectedSeats.clear()
        seatsToAdd.clear()
        seatsToRemove.clear()
    }

    // applies the pending additions and removals to the selected seats, then fetches the fare
    fun confirmSeatSelection(){

        // Each pending removal cancels the first pending add with the same seatId and drops the
        // first committed seat with that id; e.g. selected A, B with add C and remove B, C leaves
        // A.
        for( i in seatsToRemove.indices) {
            for (j in seatsToAdd.indices) {
                if (seatsToRemove[i].seatId == seatsToAdd[j].seatId) {
                    seatsToAdd.removeAt(j)
                    break
                }
            }
            for (j in selectedSeats.indices) {
                if (seatsToRemove[i].seatId == selectedSeats[j].seatId) {
                    selectedSeats.removeAt(j)
                    break
                }
            }
        }
        // Pending adds are then appended unless an equal seat is already committed, so repeats are
        // not booked twice.
        for( i in seatsToAdd.indices) {
            if(!selectedSeats.contains(seatsToAdd[i]))
                selectedSeats.add(seatsToAdd[i])
        }
        seatsToAdd.clear()
        seatsToRemove.clear()
        // Always requests the multi-seat fare afterwards, even when the result is empty, which
        // then shows the select-a-seat toast.
        fetchFairEstimate(true,0)
    }
    /**
     * Picking a seat cancels a pending removal of it, so a seat tapped off and on again counts
     * only as an add.
     */
    fun addSeat(seatInfo: BookedSeats){
        if(!seatsToAdd.contains(seatInfo))
        seatsToAdd.add(seatInfo)
        if(seatsToRemove.contains(seatInfo))
            seatsToRemove.remove(seatInfo);
    }

    /**
     * Dropping a seat cancels a pending add of it, mirroring addSeat.
     */
    fun removeSeat(seatInfo: BookedSeats){
        if(!seatsToRemove.contains(seatInfo))
        seatsToRemove.add(seatInfo)
        if(seatsToAdd.contains(seatInfo))
            seatsToAdd.remove(seatInfo);
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        /**
         * The argument key must match the one read in onViewCreated.
         */
        fun newInstance(isBannerClicked:Boolean) =
            RoutesListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isBannerClicked", isBannerClicked)
                }
            }
        /**
         * Shows the shortened pickup, and appends an arrow and the shortened drop only when the
         * trimmed drop text is longer than one character.
         */
        fun setPickupDropTitle(tvPickupDropTitle: TextView,  pickupAddress: String,  dropAddress: String) {
            tvPickupDropTitle.text = UtilsKt.shortenAddress(pickupAddress)
            if (!dropAddress.isEmpty() && dropAddress.trim().length > 1) {
                // Of the three spaces, the image span covers only the middle one, leaving a space
                // on each side of the arrow.
                val sb = SpannableStringBuilder("   ")
                sb.setSpan(ImageSpan(tvPickupDropTitle.context, R.drawable.ic_arrow_forward_black), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvPickupDropTitle.append(sb)
                tvPickupDropTitle.append(UtilsKt.shortenAddress(dropAddress))
            }
        }
        /**
         * Writes the given time text unchanged.
         */
        fun setPickupDropTime(tvPickupDropTime: TextView, pickupDropTime: String) {
            tvPickupDropTime.text = pickupDropTime
        }
    }
}
