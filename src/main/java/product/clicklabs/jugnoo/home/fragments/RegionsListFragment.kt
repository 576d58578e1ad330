/*
 * Shows the list of ride regions inside a bottom sheet, along with the intercity
 * one-way/round-trip toggle, the booking date and time, and the offers and referral entry points.
 * The fragment keeps no booking data of its own apart from the round-trip flag, loading flag,
 * sheet state and a measured header height; everything else is read from the host activity through
 * InteractionListener. bindData, hideLoading and toggleRoundTrip push that data into the views,
 * and taps are passed back to the listener. The host passes bottom-sheet slide offsets and states
 * to applySlideOffset and setSheetState, which move the header views and the list up by the same
 * measured distance.
 */
package product.clicklabs.jugnoo.home.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mimevo.utils.applyTextDecoration

import java.text.DateFormat
import java.util.Date

import kotlinx.android.synthetic.main.layout_home_activity_regions_list.*

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.JSONParser
import product.clicklabs.jugnoo.white.R
import product.clicklabs.jugnoo.base.BaseFragment
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.datastructure.MenuInfoTags
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.datastructure.UserData
import product.clicklabs.jugnoo.home.adapters.MenuAdapter
import product.clicklabs.jugnoo.home.adapters.RegionsListAdapter
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.retrofit.model.ScheduleDispatchValues
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils

class RegionsListFragment : BaseFragment(), RegionsListAdapter.Callback {

    /**
     * These are pixel sizes from Utils.dpToPx, computed lazily with requireContext(), so the first
     * read must happen while the fragment is attached; after that the cached value is reused.
     */
    private val dp18Px: Int by lazy { Utils.dpToPx(requireContext(), 18f) }
    private val dp12Px: Int by lazy { Utils.dpToPx(requireContext(), 12f) }
    private val dp10Px: Int by lazy { Utils.dpToPx(requireContext(), 10f) }

    /**
     * Set by showLoading and cleared by hideLoading; while it is true, the trip-type and
     * booking-time taps are ignored, but the offers, free-rides and outstation taps still go
     * through.
     */
    private var loading: Boolean = false
    private val TAG = RegionsListFragment::class.java.simpleName

    /**
     * Only this fragment owns this flag. bindData resets it to false for non-intercity services,
     * and setRoundTrip changes it without refreshing any view.
     */
    private var roundTrip: Boolean = false

    /**
     * Stays collapsed until setSheetState is called; onRegionSelected uses it to choose between
     * notifying the sheet, selecting inside it, or opening it.
     */
    private var sheetState: Int = BottomSheetBehavior.STATE_COLLAPSED

    private var adapter: RegionsListAdapter? = null

    /**
     * Stays 0 until one of the posted measure callbacks runs. It sets how far applySlideOffset
     * moves the header and how much setListBottomPadding subtracts.
     */
    private var topViewHeight: Int = 0

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: InteractionListener

    /**
     * Read through the listener each time, so it always matches the host's current selection and
     * is only valid after onAttach.
     */
    override val selectedRegion: Region?
        get() = listener.getSelectedRegion()


    private fun onOutstationDestinationClicked(view: View) {
        listener.onOutstationDestinationTapped()
    }

    private fun onFreeRidesClicked(view: View) {
        // Opens the free-rides menu entry with the listener's current location, which may be null,
        // and passes 0 for both numeric arguments.
        MenuAdapter.openMenuItem(MenuInfoTags.FREE_RIDES_NEW.tag, 0, 0, requireActivity(), listener.getCurrentLatLng())
    }

    private fun onOffersClicked(view: View) {
        listener.onOffersSelected()
    }

    private fun onOneWayClicked(view: View) {
        if (loading) return
        // The listener is notified only on an actual change, so tapping the already selected
        // option does nothing.
        if (roundTrip) {
            roundTrip = false
            listener.onTripTypeChanged()
        }
    }

    private fun onRoundTripClicked(view: View) {
        if (loading) return
        if (!roundTrip) {
            roundTrip = true
            listener.onTripTypeChanged()
        }
    }

    private fun onBookingDateTimeClicked(view: View) {
        if (loading) return
        // In round-trip mode the pickup time is picked on booking tab 0, while
        // onBookingReturnClicked uses tab 1; in one-way mode the listener handles the pick.
        if (roundTrip) listener.selectBookingTab(0)
        else listener.onOneWaySelected()
    }

    // Refreshes the scheduled time when an instant rental/outstation or airport booking has a stale pickup time
    private fun autoShowDispatchPrompt() {
        // The view check avoids touching the UI after onDestroyView. Both branches below use the
        // same test and differ only in service type: rental/outstation or airport.
        if (view != null) {
            val autoData = listener.getAutoData()
            if (autoData != null) {
                // The host's offset is added in milliseconds; for example, an offset of 30 minutes
                // adds 1,800,000 ms, so a pickup 20 minutes from now counts as stale and triggers
                // a refresh.
                val currentTime =
                    Date(System.currentTimeMillis() + listener.getOffsetMinutes() * 60000)
                if (autoData.selectedServiceType.isRentalOrOutstation && listener.getIsScheduleEnabled()
                    && listener.getScheduleDispatchType() == ScheduleDispatchValues.INSTANT_RENTAL_OUTSTATION.type && (listener.getPickupTime() == null ||
                            currentTime.after(listener.getPickupTime()))
                ) {
                    listener.onDateTimeRefreshRequested()
                } else if (autoData.selectedServiceType.isAirport && listener.getIsScheduleEnabled()
                    && listener.getScheduleDispatchType() == ScheduleDispatchValues.INSTANT_RENTAL_OUTSTATION.type && (listener.getPickupTime() == null ||
                            currentTime.after(listener.getPickupTime()))
                ) {
                    listener.onDateTimeRefreshRequested()
                }
            }
        }
    }

    private fun setupTypefaces() {
        tvFreeRidesForLife.typeface = Fonts.mavenRegular(requireContext())
        tvChooseARide.typeface = Fonts.mavenRegular(requireContext())
        tvOutstationDestination.typeface = Fonts.mavenRegular(requireContext())
        tvOneWay.setTypeface(Fonts.mavenRegular(requireContext()), Typeface.BOLD)
        tvBookingFor.typeface = Fonts.mavenRegular(requireContext())
        tvBookingDateTime.setTypeface(Fonts.mavenRegular(requireContext()), Typeface.BOLD)
        tvBookingDateTime.applyTextDecoration()
        tvBookingDateTimeReturn.setTypeface(Fonts.mavenRegular(requireContext()), Typeface.BOLD)
        tvBookingDateTimeReturn.applyTextDecoration()
        tvGetDroppedOff.typeface = Fonts.mavenRegular(requireContext())
        tvRoundTrip.setTypeface(Fonts.mavenRegular(requireContext()), Typeface.BOLD)
        tvKeepTheCar.typeface = Fonts.mavenRegular(requireContext())

        // Each post runs after layout, so measuredHeight is non-zero. All five callbacks write the
        // same topViewHeight, and whichever runs last sets the value used for sliding and padding.
        tvChooseARide.post{ measureChooseARide() }
        tvOutstationDestination.post { measureOutstationDestination() }
        tvOutstationDestination.post { measureOneWayRoundTripFromOutstation() }
        tvBookingDateTime.post {measureOneWayRoundTripFromDateTime() }
        tvBookingFor.post { measureOneWayRoundTripFromBookingFor()}


    }

    private fun measureChooseARide() {
        if (view != null) {
            topViewHeight = tvChooseARide.measuredHeight
        }
    }

    private fun measureOutstationDestination() {
        if (view != null) {
            topViewHeight = tvOutstationDestination.measuredHeight
        }
    }

    private fun measureOneWayRoundTripFromOutstation() {
        if (view != null) {
            topViewHeight = viewOnewayRoundTrip.measuredHeight
        }
    }

    private fun measureOneWayRoundTripFromDateTime() {
        if (view != null) {
            topViewHeight = viewOnewayRoundTrip.measuredHeight
        }
    }

    private fun measureOneWayRoundTripFromBookingFor() {
        if (view != null) {
            topViewHeight = viewOnewayRoundTrip.measuredHeight
        }
    }

    private fun updateTripTypeViews() {
        // This also runs when the auto data or service type is null, because null != false; only a
        // confirmed non-intercity service skips the restyling.
        if (listener.getAutoData()?.selectedServiceType?.isInterCity != false){
            // The selected option gets the gradient background, a tick and button-colored text,
            // and the other option gets a transparent background and plain or grey text.
            if (roundTrip) {
                tvOneWay.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                tvGetDroppedOff.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_grey))
                ivOnWayTick.visibility = View.GONE
                llOneWay.setBackgroundResource(R.drawable.background_transparent)
                tvRoundTrip.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_color))
                tvKeepTheCar.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_color))
                ivRoundTripTick.visibility = View.VISIBLE
                llRoundTrip.setBackgroundResource(R.drawable.background_theme_gradient_3dp_round)

            } else {
                tvOneWay.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_color))
                tvGetDroppedOff.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_color))
                ivOnWayTick.visibility = View.VISIBLE
                llOneWay.setBackgroundResource(R.drawable.background_theme_gradient_3dp_round)
                tvRoundTrip.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                tvKeepTheCar.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_grey))
                ivRoundTripTick.visibility = View.GONE
                llRoundTrip.setBackgroundResource(R.drawable.background_transparent)
            }
        }
    }

    private fun setupClickListeners() {
        tvFreeRidesForLife.setOnClickListener {onFreeRidesClicked(it)  }
        imageViewOffersSelection.setOnClickListener { onOffersClicked(it) }
        llOneWay.setOnClickListener { onOneWayClicked(it) }
        llRoundTrip.setOnClickListener { onRoundTripClicked(it) }
        tvBookingDateTime.setOnClickListener { onBookingDateTimeClicked(it) }
        tvBookingDateTimeReturn.setOnClickListener { onBookingReturnClicked(it) }
        tvOutstationDestination.setOnClickListener { onOutstationDestinationClicked(it) }
    }

    private fun onBookingReturnClicked(view: View) {
        if (loading) return
        listener.selectBookingTab(1)
    }

    /**
     * The indeterminate spinner stays visible until hideLoading is called.
     */
    fun showLoading() {
        loading = true
        progressBar.visibility = View.VISIBLE
        progressBar.isIndeterminate = true
    }

    fun hideLoading() {
        loading = false
        progressBar.isIndeterminate = false
        progressBar.visibility = View.GONE
        // Restyles the trip-type and date views once loading ends, so any roundTrip or pickup-time
        // change made during loading becomes visible.
        updateTripTypeViews()
        updateBookingDateTimeViews()
    }

    /**
     * Does nothing unless both user data and auto data are present. It is safe to call again
     * because the adapter is created only once and then refilled with new items.
     */
    fun bindData() {
        val userData = listener.getUserData()
        if (userData != null) {
            val autoData = listener.getAutoData()
            if (autoData != null) {
                if (userData.referralMessages.isState && !JSONParser.isOfflineMode()) {
                    tvFreeRidesForLife.visibility = View.VISIBLE
                } else {
                    tvFreeRidesForLife.visibility = View.INVISIBLE

                }
                tvFreeRidesForLife.visibility = View.GONE

                // The adapter is built on the first bind and reused afterwards, so later binds
                // only replace its items through refreshAdapterList.
                if (adapter == null) {
                    adapter = RegionsListAdapter(
                        recyclerViewVehiclesConfirmRide,
                        this
                    )
                    recyclerViewVehiclesConfirmRide.adapter = adapter

                }
                refreshAdapterList()

                updateOffersVisibility(listener.getSelectedRegion())

                // For non-intercity services, the whole trip-type and booking block is hidden and
                // roundTrip is forced back to one-way, so a later switch to intercity starts from
                // one-way.
                if (!autoData.selectedServiceType.isInterCity) {
                    tvOutstationDestination.visibility = View.GONE
                    vSepBelowOutstationDest.visibility = View.GONE
                    viewTopPull.visibility = View.VISIBLE
                    ivPullArrow.visibility = View.VISIBLE
                    tvChooseARide.visibility = View.VISIBLE
                    viewOnewayRoundTrip.visibility = View.GONE
                    ivOnWayTick.visibility = View.GONE
                    ivRoundTripTick.visibility = View.GONE
                    tvBookingDateTime.visibility = View.GONE
                    tvBookingDateTimeReturn.visibility = View.GONE
                    vBookingDateTimeHyphen.visibility = View.GONE
                    vSepBelowBookingDateTime.visibility = View.GONE
                    tvBookingFor.visibility = View.GONE
                    roundTrip = false
                } else {
                    viewOnewayRoundTrip.visibility = View.VISIBLE
                    ivOnWayTick.visibility = View.VISIBLE
                    tvOutstationDestination.visibility = View.VISIBLE
                    // The banner text comes from the global Data.autoData, not from the listener's
                    // auto data used elsewhere in this method.
                    tvOutstationDestination.text = Data.autoData.getServiceMessage()
                    vSepBelowOutstationDest.visibility = View.VISIBLE
                    viewTopPull.visibility = View.INVISIBLE
                    ivPullArrow.visibility = View.INVISIBLE
                    tvChooseARide.visibility = View.INVISIBLE
                    updateTripTypeViews()
                }
                // This runs before updateBookingDateTimeViews, so a refresh that the listener
                // performs synchronously is already reflected in the displayed times.
                autoShowDispatchPrompt()
                updateBookingDateTimeViews()
            }
        }
    }

    /**
     * The return value is the listener's stateChanged result. The sheet is touched only if it is
     * expanded or the selection did not change; for example, tapping the already selected rental
     * region while collapsed calls onRegionSheetChanged.
     */
    override fun onRegionSelected(region: Region): Boolean {
        val stateChanged = listener.selectRegion(region, true, false)
        if (sheetState == BottomSheetBehavior.STATE_EXPANDED || !stateChanged) {
            // Regions other than outstation and airport only report the sheet state; the two of
            // them either select inside the expanded sheet or open the sheet.
            if (region.serviceType != ServiceTypeValue.OUTSTATION.type && region.serviceType != ServiceTypeValue.AIRPORT.type) {
                listener.onRegionSheetChanged(sheetState, region)
                return stateChanged
            }
            if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                listener.onRegionSelectedInSheet(region)
            } else {
                listener.showRegionSheet()
            }
        }
        return stateChanged
    }

    fun updateOffersVisibility(region: Region?) {
        // The tick is updated before the button's visibility is set below, so it checks the
        // button's visibility as it was before this call.
        updateOffersTick(listener.getSelectedCoupon())
        // The offers button is hidden when the offers menu tag is absent, no region is selected,
        // or the region is a rental, outstation or airport service; its tick is hidden along with
        // it.
        if (!Data.hasMenuTag(MenuInfoTags.OFFERS)
            || region == null
            || region.serviceType == ServiceTypeValue.RENTAL.type
            || region.serviceType == ServiceTypeValue.OUTSTATION.type
            || region.serviceType == ServiceTypeValue.AIRPORT.type
        ) {
            imageViewOffersSelection.visibility = View.GONE
            ivOffersSelectionTick.visibility = View.GONE
        } else {
            imageViewOffersSelection.visibility = View.VISIBLE
        }
    }

    fun updateOffersTick(promoCoupon: PromoCoupon?) {
        ivOffersSelectionTick.visibility = View.GONE
        // The tick appears only for a non-null coupon with a positive promoId while the offers
        // button is visible; in every other case it stays hidden.
        if (promoCoupon != null && imageViewOffersSelection.visibility == View.VISIBLE && promoCoupon.promoId > 0) {
            ivOffersSelectionTick.visibility = View.VISIBLE
        }
    }

    /**
     * The header height and the two gaps are subtracted from the requested padding. For example,
     * with bottomPadding 600, topViewHeight 100, dp18Px 54 and dp12Px 36, the list gets 410 px of
     * bottom padding.
     */
    fun setListBottomPadding(bottomPadding: Int) {
        recyclerViewVehiclesConfirmRide.setPadding(
            0,
            0,
            0,
            bottomPadding - (topViewHeight + dp18Px + dp12Px)
        )
    }

    fun updateBookingDateTimeViews() {
        if (view != null) {
            val autoData = listener.getAutoData()
            if (autoData != null) {
                // Booking time rows appear only for intercity services with scheduling enabled;
                // otherwise all five booking views are hidden, including the return time and
                // hyphen.
                if (listener.getIsScheduleEnabled() && autoData.selectedServiceType.isInterCity) {
                    tvBookingFor.visibility = View.VISIBLE
                    tvBookingDateTime.visibility = View.VISIBLE
                    vSepBelowBookingDateTime.visibility = View.VISIBLE
                    val pickupTime = listener.getPickupTime()
                    if (pickupTime != null) {
                        // If the listener has no DateFormat, the safe call returns null and the
                        // text is cleared.
                        tvBookingDateTime.text = listener.getDateFormat()?.format(pickupTime)
                    } else {
                        tvBookingDateTime.setText(R.string.home_screen_tv_select_pickup_time)
                    }
                    // The return time and hyphen are shown only in round-trip mode, with
                    // placeholder text until a return time exists.
                    if (roundTrip) {
                        tvBookingDateTimeReturn.visibility = View.VISIBLE
                        vBookingDateTimeHyphen.visibility = View.VISIBLE
                        val returnTime = listener.getReturnTime()
                        if (returnTime != null) {
                            tvBookingDateTimeReturn.text = listener.getDateFormat()?.format(returnTime)
                        } else {
                            tvBookingDateTimeReturn.setText(R.string.home_screen_tv_select_return_time)
                        }
                    } else {
                        tvBookingDateTimeReturn.visibility = View.GONE
                        vBookingDateTimeHyphen.visibility = View.GONE
                    }
                } else {
                    tvBookingFor.visibility = View.GONE
                    tvBookingDateTime.visibility = View.GONE
                    vBookingDateTimeHyphen.visibility = View.GONE
                    tvBookingDateTimeReturn.visibility = View.GONE
                    vSepBelowBookingDateTime.visibility = View.GONE
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement InteractionListener; attaching to any other context
        // fails immediately with IllegalStateException.
        if (context is InteractionListener) {
            listener = context
        } else {
            throw IllegalStateException("context not implementing RegionsListFragment.InteractionListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_home_activity_regions_list,
            container,
            false
        )
    }

    /**
     * Typefaces and measurement posts, click listeners and the vertical layout manager are all set
     * here, before any bindData, so the views exist and the list can lay out items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTypefaces()
        setupClickListeners()
        recyclerViewVehiclesConfirmRide.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        progressBar.visibility = View.GONE
    }

    fun refreshAdapterList() {
        listener.getAutoData()?.let {
            // The filtered list is handed to the adapter only if the adapter already exists;
            // before the first bindData the items are dropped.
            val items = it.getFilteredRegions(requireContext())
            adapter?.setItems(items)
        }
    }

    /**
     * slideOffset runs from 0 when collapsed to 1 when expanded. With 0.5, topViewHeight 100 and
     * dp18Px 54, the arrow turns 90 degrees, the header views fade to half opacity, and every
     * listed view moves up 77 px.
     */
    fun applySlideOffset(slideOffset: Float) {
        ivPullArrow.rotation = slideOffset * 180f
        tvChooseARide.alpha = 1 - slideOffset
        tvOutstationDestination.alpha = 1 - slideOffset
        tvFreeRidesForLife.alpha = 1 - slideOffset
        imageViewOffersSelection.alpha = 1 - slideOffset
        ivOffersSelectionTick.alpha = 1 - slideOffset
        vSepBelowOutstationDest.setTranslationY(-(topViewHeight + dp18Px ) * slideOffset)
        tvChooseARide.setTranslationY(-(topViewHeight + dp18Px) * slideOffset)
        tvOutstationDestination.setTranslationY(-(topViewHeight + dp18Px) * slideOffset)
        tvBookingDateTime.setTranslationY(-(topViewHeight + dp18Px) * slideOffset)
        tvBookingDateTimeReturn.setTranslationY(-(topViewHeight + dp18Px) * slideOffset)
        vBookingDateTimeHyphen.setTranslationY(-(topViewHeight + dp18Px) * slideOffset)
        vSepBelowBookingDateTime.setTranslationY(-(topViewHeight + dp18Px) * slideOffset)
        tvBookingFor.setTranslationY(-(topViewHeight + dp18Px ) * slideOffset)
        viewOnewayRoundTrip.setTranslationY(-(topViewHeight + dp18Px) * slideOffset)
        llOneWay.setTranslationY(-(topViewHeight + dp18Px ) * slideOffset)
        ivOnWayTick.setTranslationY(-(topViewHeight + dp18Px ) * slideOffset)
        llRoundTrip.setTranslationY(-(topViewHeight + dp18Px ) * slideOffset)
        ivRoundTripTick.setTranslationY(-(topViewHeight + dp18Px ) * slideOffset)
        recyclerViewVehiclesConfirmRide.translationY =
            -(topViewHeight + dp18Px) * slideOffset
        // The progress bar moves dp10Px further than the other views, so it stays above the list
        // as it slides.
        progressBar.translationY =
            -(topViewHeight + dp18Px + dp10Px) * slideOffset
    }

    /**
     * Only the expanded and collapsed states snap the views to offset 1 or 0; any other state is
     * just stored for onRegionSelected.
     */
    fun setSheetState(newState: Int) {
        sheetState = newState
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> applySlideOffset(1f)
            BottomSheetBehavior.STATE_COLLAPSED -> {
                applySlideOffset(0f)
                // Collapsing also scrolls the list back to the first region.
                recyclerViewVehiclesConfirmRide.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Unlike setRoundTrip, this refreshes the trip-type and booking views straight away, but it
     * does not notify the listener.
     */
    fun toggleRoundTrip() {
        roundTrip = !roundTrip
        updateTripTypeViews()
        updateBookingDateTimeViews()
    }

    fun setRoundTrip(roundTrip: Boolean) {
        this.roundTrip = roundTrip
    }

    fun isRoundTrip(): Boolean {
        return roundTrip
    }

    /**
     * Implemented by the host activity and used for all data reads and navigation. selectRegion's
     * Boolean result becomes the value returned by onRegionSelected.
     */
    interface InteractionListener {

        fun showRegionSheet()
        fun onRegionSheetChanged(oldState: Int, selectedRegion: Region)

        fun onRegionSelectedInSheet(region: Region): Boolean
        fun selectRegion(region: Region, scrollToTop: Boolean, animate: Boolean): Boolean
        fun onTripTypeChanged()
        fun onOffersSelected()
        fun onOutstationDestinationTapped()
        fun onOneWaySelected()
        fun selectBookingTab(index: Int)
        fun onDateTimeRefreshRequested()
        fun getUserData(): UserData?
        fun getAutoData(): AutoData?
        fun getSelectedCoupon(): PromoCoupon?
        fun getSelectedRegion(): Region?
        fun getPickupTime(): Date?
        fun getReturnTime(): Date?
        fun getIsScheduleEnabled(): Boolean
        fun getDateFormat(): DateFormat?
        fun getCurrentLatLng(): LatLng?
        fun getOffsetMinutes(): Int
        fun getScheduleDispatchType(): Int
    }

    companion object {
        /**
         * The fragment is created with an empty argument bundle, since all of its data comes from
         * the listener after attach.
         */
        fun newInstance(): RegionsListFragment {
            val fragment =
                RegionsListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
