/*
 * Shows a fare summary for a ride booking as one or two cards in a RecyclerView, with a list of
 * rule lines below them. The host activity supplies all booking data through InteractionListener,
 * which onAttach requires. Each card bind reads the region fare, selected package, addresses and
 * times from the host and fills that row's views. The first card also rebuilds the shared rules
 * list and hands it to OutstationRulesAdapter. fareDetailsExpanded holds one expanded flag per
 * card and has to follow the adapter's item count, so refreshAdapter rebuilds it before notifying.
 */
package product.clicklabs.jugnoo.home.fragments

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.utils.DiscountedFareTextView
import com.mimevo.utils.applyTextStyle
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import product.clicklabs.jugnoo.base.BaseFragment
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.datastructure.FareStructure
import product.clicklabs.jugnoo.datastructure.UserData
import product.clicklabs.jugnoo.home.adapters.OutstationRulesAdapter
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.retrofit.model.Package
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * Holds no booking data of its own and asks the host through listener on every bind, so each
 * rebind shows the host's current values.
 */
@SuppressLint("SetTextI18n")
class FareSummaryFragmentNew : BaseFragment() {

    /**
     * Set in onAttach from the host context. Because the property is lateinit, reading it before
     * attachment throws, so every bind depends on the fragment being attached.
     */
    private lateinit var listener: InteractionListener
    /**
     * Created in onViewCreated and fed the rules list only when the first, non-return card is
     * bound; it stays null until onViewCreated, hence the safe calls.
     */
    private var rulesAdapter: OutstationRulesAdapter? = null
    /**
     * Adapter for the trip cards. refreshAdapter notifies it after rebuilding fareDetailsExpanded,
     * so the flags and the item count stay the same size.
     */
    private var rideAdapter: FareSummaryRideAdapter? = null
    /**
     * Maps a view id to a view found under the fragment's root, so repeated lookups skip
     * findViewById. It is cleared in onDestroyView because its entries belong to that one view
     * hierarchy.
     */
    val viewCache = mutableMapOf<Int, View>()

    private val tag = FareSummaryFragmentNew::class.java.simpleName
    /**
     * English symbols keep '.' as the decimal separator whatever the device locale. The "#.#"
     * pattern prints at most one fractional digit and drops a trailing zero, so 12.34 becomes
     * "12.3" and 12.0 becomes "12".
     */
    private val oneDecimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))
    /**
     * Prints a number with no fraction. It is used for day, hour and minute counts that are
     * already floored, so 1.0 prints as "1".
     */
    private val wholeNumberFormat = DecimalFormat("#", DecimalFormatSymbols(Locale.ENGLISH))

    /**
     * Rule lines shown under the cards. The list is cleared and refilled each time the first card
     * is bound, and rulesAdapter receives it at the end of that bind.
     */
    private val rules = arrayListOf<String>()
    /**
     * One expanded flag per card, indexed by adapter position. A true entry shows that card's fare
     * components. Its size is set by refreshExpandedState and grown by bindItem when a position is
     * past its end.
     */
    val fareDetailsExpanded = arrayListOf<Boolean>()

    /**
     * Contract the host activity must implement. Every getter is called again on each bind. When
     * getUserData, getAutoData or getRegion returns null, the card bind stops or skips its fare
     * part.
     */
    interface InteractionListener {
        // Read together with isRoundTrip to set the card count. A round trip that is also
        // one-way-only gives two cards, outbound and return; every other pair of values gives one
        // card.
        fun isOneWayOnly(): Boolean
        fun getRegion(): Region?
        fun getSelectedPackage(): Package?
        fun getUserData(): UserData?
        fun getAutoData(): AutoData?
        fun isRoundTrip(): Boolean
        // Together with a non-null pickup time, this decides whether the booking date line
        // appears.
        fun isScheduled(): Boolean
        fun getPickupTime(): Date?
        fun getReturnTime(): Date?
        fun getDateFormat(): DateFormat?
    }

    /**
     * Fails at attach time with IllegalStateException when the host does not implement
     * InteractionListener, since every bind reads through it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is InteractionListener) {
            throw IllegalStateException("context not implementing FareSummaryFragment.InteractionListener")
        }
        listener = context
    }

    /**
     * Only inflates the layout. Wiring of the two lists waits for onViewCreated, because
     * getCachedView can only find views once the fragment's view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_home_activity_fare_summary_new, container, false)
    }

    /**
     * Enables CHANGING transitions on the root so that a card expanding or collapsing animates the
     * layout around it. It then sets up the rules list and the trip list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(R.id.clRoot) as ConstraintLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        (getCachedView(R.id.rvRulesRegulations)!! as RecyclerView).apply {
            // Vertical, non-reversed list for the rule lines.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The callback object is empty, and the adapter is given the RecyclerView it belongs
            // to.
            rulesAdapter = OutstationRulesAdapter(this, object : OutstationRulesAdapter.Callback {})
            adapter = rulesAdapter
        }

        (getCachedView(R.id.rvTripDetails)!! as RecyclerView).apply {
            // Vertical list holding one or two trip cards.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Runs before the adapter is attached, so the flags list already has one entry per
            // card when the first bind reads it.
            refreshExpandedState()
            rideAdapter = FareSummaryRideAdapter()
            adapter = rideAdapter
        }
    }

    /**
     * After this call, getCachedView searches the current view again instead of returning earlier
     * results.
     */
    fun clearCachedViews() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or finds it under the fragment's root and caches it. If the
     * fragment has no view, or the id is absent, it returns null and caches nothing, so a later
     * call tries the lookup again.
     */
    fun getCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    /**
     * Clearing after the view is destroyed keeps a recreated view from receiving references into
     * the old hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    /**
     * Example: a round trip that is one-way-only gives [false, false], so both cards start
     * collapsed. Any other case gives [false], which is then set to [true], so a single card
     * always starts expanded.
     */
    private fun refreshExpandedState() {
        fareDetailsExpanded.clear()
        fareDetailsExpanded.add(false)
        if (listener.isRoundTrip() && listener.isOneWayOnly()) fareDetailsExpanded.add(false)
        if (fareDetailsExpanded.size == 1) fareDetailsExpanded[0] = true
    }

    /**
     * Called once per row from the ViewHolder constructor, so the typefaces are set when the row
     * is created and kept through later rebinds. tvRulesRegulations is looked up through
     * getCachedView, which searches the fragment's root, not this row.
     */
    private fun applyTypefaces(view: View) {
        view.apply {
            findViewById<TextView>(R.id.tvTripOneWay).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvBookingDateTime).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvBookingDateTimeReturn).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<AppCompatTextView>(R.id.tvPickup).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<AppCompatTextView>(R.id.tvDrop).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvFareEstimate1).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvRidePickupReturn).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvEstimatedFare).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvEstimatedFareValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<DiscountedFareTextView>(R.id.tvEstimatedFareValueStrike).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvEstimatedDistanceTime).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvBaseFare).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvBaseFareValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvTollFare).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvTollFareValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvCongestionCharge).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvCongestionChargeValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvAirportCharge).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvAirportChargeValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvPerKm).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvPerKmValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvPerKm2).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvPerKmValue2).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvPerMin).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvPerMinValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvPerMin2).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvPerMinValue2).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvPerWaitMin).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvPerWaitMinValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvDiscount).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvDiscountValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvNightCharges).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvNightChargesValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvDriverAllowance).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvDriverAllowanceValue).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvNetTax1).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvNetTaxValue1).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            findViewById<TextView>(R.id.tvNetTax2).setTypeface(Fonts.getDefaultTypeface(requireContext()))
            findViewById<TextView>(R.id.tvNetTaxValue2).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            (getCachedView(R.id.tvRulesRegulations) as TextView).setTypeface(Fonts.getDefaultTypeface(requireContext()), Typeface.BOLD)
            // applyTextStyle is applied to both booking date views after their bold typeface is
            // set.
            findViewById<TextView>(R.id.tvBookingDateTime).applyTextStyle()
            findViewById<TextView>(R.id.tvBookingDateTimeReturn).applyTextStyle()
        }
    }

    /**
     * For the return card the first date line shows the return time; for the first card it shows
     * the pickup time. When getAutoData returns null nothing is changed, so visibilities stay as
     * last bound. Example: a scheduled round trip that is not one-way-only gives one card showing
     * both the pickup date and the return date.
     */
    private fun bindBookingTimes(view: View, isReturn: Boolean) {
        listener.getAutoData()?.let { autoData ->

            // Schedule Booking
            val pickupTime: Date? = (if (isReturn) listener.getReturnTime() else listener.getPickupTime())
            // Read regardless of isReturn, because the second date line always shows the return
            // time.
            val returnTime: Date? = listener.getReturnTime()

            // When the booking is not scheduled, or there is no time for this card, both date
            // lines are hidden.
            if (listener.isScheduled() && pickupTime != null) {
                view.findViewById<TextView>(R.id.tvBookingDateTime).visibility = View.VISIBLE

                view.findViewById<TextView>(R.id.tvBookingDateTime).text = listener.getDateFormat()?.format(pickupTime)

                // Round Trip Booking
                if (listener.isRoundTrip() && listener.isOneWayOnly().not() && returnTime != null) {
                    // The second date line appears only for a scheduled round trip that is not
                    // one-way-only and has a return time.
                    view.findViewById<Group>(R.id.groupBookingTimeReturn).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tvBookingDateTimeReturn).text = listener.getDateFormat()?.format(returnTime)
                } else {
                    view.findViewById<Group>(R.id.groupBookingTimeReturn).visibility = View.GONE
                }
            } else {
                view.findViewById<TextView>(R.id.tvBookingDateTime).visibility = View.GONE
                view.findViewById<Group>(R.id.groupBookingTimeReturn).visibility = View.GONE
            }
        }
    }

    /**
     * Fills one card. It returns early with nothing bound when getUserData is null, and does
     * nothing more when getAutoData is null. For the first card the rules are built in this order:
     * rule 1, the availability note, the entries bindFareBreakdown adds, then rules 4 to 7. Only
     * after that is the list passed to rulesAdapter; the return card binds its own views but does
     * not pass the list on.
     */
    @SuppressLint("SetTextI18n", "StringFormatMatches")
    private fun bindRideCard(view: View, isReturn: Boolean) {
        if (listener.getUserData() == null) return
        listener.getAutoData()?.let { autoData ->

            if (isReturn.not()) {
                // Clearing first stops rebinds, such as the one a collapse toggle triggers through
                // notifyItemChanged, from piling up duplicate rules.
                rules.clear()
                rules.add(getString(R.string.fare_summary_screen_tv_rule_1))
                addAvailabilityNote()
            }

            // Schedule Booking
            bindBookingTimes(view, isReturn)

            // Round Trip Booking
            if (isReturn) {
                // The return card swaps the address fields: pickup shows autoData.message and drop
                // shows the address near searchLatLng, the reverse of the first card.
                view.findViewById<TextView>(R.id.tvTripOneWay).setText(R.string.fare_summary_screen_tv_return_trip)
                view.findViewById<TextView>(R.id.tvRidePickupReturn).setText(R.string.fare_summary_screen_tv_return_only)
                view.findViewById<TextView>(R.id.tvRidePickupReturn).visibility = View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.tvPickup).text = autoData.message
                view.findViewById<AppCompatTextView>(R.id.tvDrop).text = autoData.getAddressNear(autoData.searchLatLng)
            } else {
                // The label reads one-way when the trip is not a round trip or is one-way-only. It
                // reads return-trip only for a full round trip shown in a single card.
                view.findViewById<TextView>(R.id.tvTripOneWay).setText(if (listener.isRoundTrip().not()) R.string.fare_summary_screen_tv_one_way else if (listener.isOneWayOnly()) R.string.fare_summary_screen_tv_one_way else R.string.fare_summary_screen_tv_return_trip)
                view.findViewById<TextView>(R.id.tvRidePickupReturn).setText(R.string.fare_summary_screen_tv_pickup)
                // The pickup caption is hidden only for a round trip that is not one-way-only;
                // every other case shows it.
                view.findViewById<TextView>(R.id.tvRidePickupReturn).visibility = if (listener.isRoundTrip().not()) View.VISIBLE else if (listener.isOneWayOnly().not()) View.GONE else View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.tvPickup).text = autoData.getAddressNear(autoData.searchLatLng)
                view.findViewById<AppCompatTextView>(R.id.tvDrop).text = autoData.message
            }

            // Fare
            listener.getRegion()?.let { region ->

                var fare = region.regionFare
                // The return card uses returnRegionFare when present and falls back to regionFare;
                // bindFareBreakdown makes the same choice on its own.
                if (isReturn && region.returnRegionFare != null) fare = region.returnRegionFare
                view.findViewById<TextView>(R.id.tvEstimatedFareValue).text = fare?.getEstimatedFareText(region.fareDisplayType, region, false)
                // Shows the same estimated fare text as tvEstimatedFareValue.
                view.findViewById<TextView>(R.id.tvFareEstimate1).text = fare?.getEstimatedFareText(region.fareDisplayType, region, false)

                view.findViewById<DiscountedFareTextView>(R.id.tvEstimatedFareValueStrike).text = fare?.getStrikeThroughFareText(region.fareDisplayType, region, false)
                // INVISIBLE, not GONE, keeps the strike view's space so the layout does not shift.
                // The strike fare is shown only when its text is non-empty and differs from the
                // estimate. For example, an estimate of 450 with a strike of 500 shows the struck
                // 500, while equal texts hide it.
                view.findViewById<DiscountedFareTextView>(R.id.tvEstimatedFareValueStrike).visibility =
                    if (TextUtils.isEmpty(view.findViewById<TextView>(R.id.tvEstimatedFareValueStrike).text.toString())) {
                        View.INVISIBLE
                    } else {
                        if (fare?.getEstimatedFareText(region.fareDisplayType, region, false) == fare?.getStrikeThroughFareText(region.fareDisplayType, region, false)) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                    }

                // Runs before rules 4 to 7 are added, so the fare-specific rule lines land between
                // the availability note and the fixed closing rules.
                bindFareBreakdown(view, region, isReturn)

                // The airport service type hides the whole rules group; any other service type
                // shows it.
                region.serviceType.let {
                    (getCachedView(R.id.groupRules) as Group).visibility = if (it == ServiceTypeValue.AIRPORT.type) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

            }

            // ETA
            bindEstimatedTime(view, autoData, isReturn)

            // Rules
            if (isReturn.not()) {
                // Appended last, so these four rules always close the list after the
                // fare-dependent entries.
                rules.apply {
                    add(getString(R.string.fare_summary_screen_tv_rule_4))
                    add(getString(R.string.fare_summary_screen_tv_rule_5))
                    add(getString(R.string.fare_summary_screen_tv_rule_6))
                    add(getString(R.string.fare_summary_screen_tv_rule_7))
                }
                // Only the first card reaches this, so the adapter receives the list once per
                // first-card bind.
                rulesAdapter?.setRules(rules)
            }

        }
    }

    /**
     * Builds the distance text, then appends a duration. The return card takes distance from
     * getExtraFee and time from getDiscountAmount; the first card uses getDistanceBase and
     * getSurgeAmount. The distance is divided by 1000 and printed with one decimal. The time value
     * is multiplied by 1000 into milliseconds, so it is read as seconds.
     */
    @SuppressLint("SetTextI18n")
    private fun bindEstimatedTime(
        view: View,
        autoData: AutoData,
        isReturn: Boolean
    ): String {

        val distance = if (isReturn) autoData.getExtraFee() else autoData.getDistanceBase()
        val extraTime = if (isReturn) autoData.getDiscountAmount() else autoData.getSurgeAmount()

        view.findViewById<TextView>(R.id.tvEstimatedDistanceTime).text = ""
        view.findViewById<TextView>(R.id.tvEstimatedDistanceTime).text =
            getString(
                R.string.fare_summary_screen_tv_km_format,
                oneDecimalFormat.format(distance / 1000)
            )

        val pickupTime = listener.getPickupTime()
        val returnTime = listener.getReturnTime()

        // Example: a time value of 5400 gives 5,400,000 ms, which is 1 hour 30 mins.
        var totalTimeMillis = (extraTime * 1000L).toLong()

        // For a full round trip with both times known, the span from pickup to return replaces the
        // time value. The result is the same for both cards because it does not depend on
        // isReturn.
        if (pickupTime != null && returnTime != null && listener.isRoundTrip() && listener.isOneWayOnly().not()) {
            // Both pickupTime and returnTime are not null here
            val diffMillis = returnTime.time - pickupTime.time
            totalTimeMillis = diffMillis
        }

        // Worked example: 93,780,000 ms gives days 1 with remainder 7,380,000, then hours 2 with
        // remainder 180,000, then mins 3. The text becomes the distance followed by ", 1 <day> 2
        // <hours> 3 <mins>". Leftover seconds are dropped, so 59,000 ms adds no duration at all.
        val days = Math.floor(totalTimeMillis / (24 * 60 * 60 * 1000.0))
        Log.d("setEstimatedDistanceTimeText", "diffMillis = $totalTimeMillis")
        Log.d("setEstimatedDistanceTimeText", "days = $days")
        val daysRemainder = totalTimeMillis % (24 * 60 * 60 * 1000)
        Log.d("setEstimatedDistanceTimeText", "daysRemainder = $daysRemainder")
        val hours = Math.floor(daysRemainder / (1000 * 60 * 60.0))
        Log.d("setEstimatedDistanceTimeText", "hours = $hours")
        val hoursRemainder = daysRemainder % (1000 * 60 * 60)
        Log.d("setEstimatedDistanceTimeText", "hoursRemainder = $hoursRemainder")
        val mins = Math.floor(hoursRemainder / (1000 * 60.0))
        Log.d("setEstimatedDistanceTimeText", "mins = $mins")
        val tvEstimatedDistanceTimeValue =
            view.findViewById<TextView>(R.id.tvEstimatedDistanceTime)
        // The separator is added only when at least one unit follows. A zero or negative span,
        // such as a return time before the pickup, leaves only the distance.
        if (days > 0 || hours > 0 || mins > 0) {
            tvEstimatedDistanceTimeValue.append(", ")
        }
        if (days > 0) {
            tvEstimatedDistanceTimeValue.append(
                wholeNumberFormat.format(days)
            )
            tvEstimatedDistanceTimeValue.append(" ")
            // The singular string is used only when the count is exactly 1, since every count
            // reaching this point is a whole number of at least 1.
            tvEstimatedDistanceTimeValue.append(

                getString(if (days > 1) R.string.fare_summary_screen_tv_days else R.string.fare_summary_screen_tv_day)
            )
            tvEstimatedDistanceTimeValue.append(" ")
        }
        if (hours > 0) {
            tvEstimatedDistanceTimeValue.append(
                wholeNumberFormat.format(hours)
            )
            tvEstimatedDistanceTimeValue.append(" ")
            tvEstimatedDistanceTimeValue.append(getString(if (hours > 1) R.string.hours else R.string.hour))
            tvEstimatedDistanceTimeValue.append(" ")
        }
        if (mins > 0) {
            tvEstimatedDistanceTimeValue.append(
                wholeNumberFormat.format(mins)
            )
            tvEstimatedDistanceTimeValue.append(" ")
            tvEstimatedDistanceTimeValue.append(getString(if (mins > 1) R.string.mins else R.string.min))
        }
        // Returns the full text as it now appears in the view.
        return tvEstimatedDistanceTimeValue.text.toString()

    }

    /**
     * Fills the fare rows and toggles their groups, showing each row only when its amount is
     * positive. A rental or outstation region with a selected package takes its rates from the
     * package and can add rule lines. Every other case takes rates from region.fareStructure and
     * hides the night-charge and driver-allowance rows. The discount and tax sections run in both
     * cases. Because this method appends to rules, it must run inside bindRideCard before rules 4
     * to 7.
     */
    private fun bindFareBreakdown(view: View, region: Region, isReturn: Boolean) {

        var fare = region.regionFare
        if (isReturn && region.returnRegionFare != null) fare = region.returnRegionFare

        // Toll Charges
        val tollFare = fare?.let { it.tollCharges + it.extraTollCharges } ?: 0.0
        view.findViewById<TextView>(R.id.tvTollFareValue).text = Utils.formatCurrencyAmount(
            region.fareStructure.currency, tollFare, false
        )

        // Hide Toll Charge horizontal section
        view.findViewById<Group>(R.id.groupTollFare).visibility = if (tollFare <= 0.0) View.GONE else View.VISIBLE

        // Congestion Charge
        view.findViewById<TextView>(R.id.tvCongestionChargeValue).text = Utils.formatCurrencyAmount(
            region.fareStructure.currency, fare?.congestionCharges ?: 0.0, false
        )
        // A null fare, or a charge of zero or less, hides the congestion row.
        view.findViewById<Group>(R.id.groupCongestionCharge).visibility =
            fare?.congestionCharges?.let { if (it > 0.0) View.VISIBLE else View.GONE } ?: View.GONE

        // Airport Charge
        view.findViewById<TextView>(R.id.tvAirportChargeValue).text = Utils.formatCurrencyAmount(
            region.fareStructure.currency, fare?.airportCharges ?: 0.0, false
        )
        // Same rule for the airport charge: shown only when it is positive.
        view.findViewById<Group>(R.id.groupAirportCharge).visibility =
            fare?.airportCharges?.let { if (it > 0.0) View.VISIBLE else View.GONE } ?: View.GONE

        val selectedPackage = listener.getSelectedPackage()

        // Takes the package branch only when the service type matches and a package is selected. A
        // rental or outstation trip without a package falls through to the simple branch.
        if ((region.serviceType == ServiceTypeValue.RENTAL.type || region.serviceType == ServiceTypeValue.OUTSTATION.type) && selectedPackage != null) {
            // Rental or outstation package
            view.findViewById<TextView>(R.id.tvBaseFareValue).text = Utils.formatCurrencyAmount(
                region.fareStructure.currency, selectedPackage.fareFixed ?: 0.0, false
            )
            // The package is passed as Any, and bindFareComponents maps its fields the same way it
            // maps a FareStructure.
            bindFareComponents(view, region.fareStructure.currency, region.fareStructure.distanceUnit, selectedPackage)

            // Example: a second threshold time of 30.0 adds the formatted second per-minute rate,
            // the per-min-after string, " 30 " and the min string as a rule. toInt truncates, so
            // 30.5 also shows as 30.
            if ((selectedPackage.secondThresholdTime ?: 0.0) > 0.0) {
                val text =
                    Utils.formatCurrencyAmount(region.fareStructure.currency, selectedPackage.secondFarePerMin ?: 0.0, false)
                // Both branches hide this view, so the threshold text reaches the user only as a
                // rule line.
                view.findViewById<TextView>(R.id.textViewThresholdPerMin).visibility = View.GONE
                rules.add(
                    text + getString(R.string.fare_summary_screen_tv_per_min_after) + " " + (selectedPackage.secondThresholdTime
                        ?: 0.0).toInt() + " " + getString(R.string.min)
                )
            } else {
                view.findViewById<TextView>(R.id.textViewThresholdPerMin).visibility = View.GONE
            }

            // A fare summary that is not empty is added as a rule line, and the view is hidden
            // either way. getFareSummary is called a second time to get the text it adds.
            if (!"".equals(region.fareStructure.getFareSummary(activity), ignoreCase = true)) {
                view.findViewById<TextView>(R.id.textViewThreshold).visibility = View.GONE
                rules.add(region.fareStructure.getFareSummary(activity))
            } else {
                view.findViewById<TextView>(R.id.textViewThreshold).visibility = View.GONE
            }

            // The wait row appears only when the package's per-waiting-minute rate is positive.
            // Its label gains a small "after N min" line only when the waiting threshold is also
            // positive.
            if ((selectedPackage.farePerWaitingMin ?: 0.0) > 0.0) {
                if ((selectedPackage.waitingThresholdTime ?: 0.0) > 0.0) {
                    view.findViewById<TextView>(R.id.tvPerWaitMin).text = getString(
                        R.string.fare_summary_screen_tv_congestion_charges_per_min
                    )
                    appendSmallText(
                        view.findViewById(R.id.tvPerWaitMin),
                        "\n" + getString(
                            R.string.fare_summary_screen_tv_after_min_format,
                            Utils.getDecimalFormat().format(selectedPackage.waitingThresholdTime ?: 0.0)
                        )
                    )
                } else {
                    view.findViewById<TextView>(R.id.tvPerWaitMin).text = getString(
                        R.string.fare_summary_screen_tv_congestion_charges_per_min
                    )

                }
                // The amount shows the package's per-waiting-minute rate.
                view.findViewById<Group>(R.id.groupWaitTime).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvPerWaitMinValue).text =
                    Utils.formatCurrencyAmount(region.fareStructure.currency, selectedPackage.farePerWaitingMin ?: 0.0, false)
            } else {
                view.findViewById<Group>(R.id.groupWaitTime).visibility = View.GONE
            }

            // Night Charges
            if (fare?.nightCharges ?: 0.0 > 0) {
                view.findViewById<Group>(R.id.groupNightCharges).visibility = View.VISIBLE
                // Example: a nightCount of 2 gives a label with the night-charges string followed
                // by "(2 <nights>)". A count of 1 or a null count uses the singular string.
                view.findViewById<TextView>(R.id.tvNightCharges).text =
                    getString(R.string.fare_summary_screen_tv_night_charges)+" ("+fare?.nightCount+" "+
                    getString(if (fare?.nightCount ?: 0 > 1) R.string.fare_summary_screen_tv_nights else R.string.fare_summary_screen_tv_night)+")"

                view.findViewById<TextView>(R.id.tvNightChargesValue).text = Utils.formatCurrencyAmount(
                    region.fareStructure.currency,
                    fare?.nightCharges ?: 0.0, false
                )
                // The night window comes from stored prefs. When either the start or the end is
                // empty, the fixed default window text is used instead.
                val startTime = Prefs.with(requireContext()).getString("night_start_time", "")
                val endTime = Prefs.with(requireContext()).getString("night_end_time", "")
                val timeText = if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    "${DateOperations.formatTime(startTime, true)} - ${DateOperations.formatTime(endTime, true)}"
                } else {
                    "11:00 PM - 6:00 AM"
                }
                // The rule shows the per-night amount: nightCharges divided by nightCount, or by 1
                // when the count is null. Example: 600 over 2 nights shows 300 followed by the
                // per-night string.
                rules.add(getString(R.string.fare_summary_screen_tv_night_charges)+" ("+timeText+") - "+
                        Utils.formatCurrencyAmount(region.fareStructure.currency, (fare?.nightCharges?.div(fare?.nightCount ?: 1)) ?: 0.0, false)+ getString(R.string.fare_summary_screen_tv_per_night))
            } else {
                view.findViewById<Group>(R.id.groupNightCharges).visibility = View.GONE
            }

            // Driver Allowance
            if (fare?.driverAllowance ?: 0.0 > 0) {
                // The row and the rule both show the same driverAllowance amount.
                view.findViewById<Group>(R.id.groupDriverAllowance).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvDriverAllowanceValue).text = Utils.formatCurrencyAmount(
                    region.fareStructure.currency,
                    fare?.driverAllowance ?: 0.0, false
                )
                rules.add(getString(R.string.fare_summary_screen_tv_driver_allowance)+" ("+
                        getString(R.string.fare_summary_screen_tv_food_other_requirements)+") - "+
                        Utils.formatCurrencyAmount(region.fareStructure.currency, fare?.driverAllowance ?: 0.0, false))
            } else {
                view.findViewById<Group>(R.id.groupDriverAllowance).visibility = View.GONE
            }
        } else {
            // Simple
            view.findViewById<TextView>(R.id.tvBaseFareValue).text =
                Utils.fromHtml(region.fareStructure.getFareText(activity))
            // The base fare value is HTML from getFareText. The rate rows then come from the
            // region's fareStructure.
            bindFareComponents(view, region.fareStructure.currency, region.fareStructure.distanceUnit, region.fareStructure)
            // The simple branch always hides this view.
            view.findViewById<TextView>(R.id.textViewThresholdPerMin).visibility = View.GONE

            if (!"".equals(region.fareStructure.getFareSummary(activity), ignoreCase = true)) {
                view.findViewById<TextView>(R.id.textViewThreshold).visibility = View.GONE
                // Same handling as the package branch: the summary appears only as a rule line.
                rules.add(region.fareStructure.getFareSummary(activity))
            } else {
                view.findViewById<TextView>(R.id.textViewThreshold).visibility = View.GONE
            }

            // The wait row here is driven by fareStructure.tollCharge, which supplies the amount,
            // and by surgeMultiplier, which supplies the "after N min" note. Both fields are used
            // as they stand.
            if (region.fareStructure.tollCharge > 0.0) {
                view.findViewById<Group>(R.id.groupWaitTime).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvPerWaitMin).text = getString(
                    R.string.fare_summary_screen_tv_congestion_charges_per_min
                )

                // The small note is added only when surgeMultiplier is positive; otherwise the
                // label is just the per-minute string.
                if (region.fareStructure.surgeMultiplier > 0.0) {
                    appendSmallText(
                        view.findViewById(R.id.tvPerWaitMin),
                        "\n" + getString(
                            R.string.fare_summary_screen_tv_after_min_format,
                            Utils.getDecimalFormat().format(region.fareStructure.surgeMultiplier)
                        )
                    )
                }

                view.findViewById<TextView>(R.id.tvPerWaitMinValue).text =
                    Utils.formatCurrencyAmount(region.fareStructure.currency, region.fareStructure.tollCharge, false)
            } else {
                view.findViewById<Group>(R.id.groupWaitTime).visibility = View.GONE
            }

            // The night and driver-allowance rows exist only in the package branch and are always
            // hidden here.
            view.findViewById<Group>(R.id.groupNightCharges).visibility = View.GONE
            view.findViewById<Group>(R.id.groupDriverAllowance).visibility = View.GONE
        }

        // Discount
        if (fare?.discount ?: 0.0 > 0) {
            // The discount row shows fare.discount when it is positive.
            view.findViewById<Group>(R.id.groupDiscount).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvDiscountValue).text = Utils.formatCurrencyAmount(
                region.fareStructure.currency,
                fare?.discount ?: 0.0, false
            )
        } else {
            view.findViewById<Group>(R.id.groupDiscount).visibility = View.GONE
        }

        // Net tax
        if (fare != null) {
            // A fare object supplies its own tax percentage and net tax amount.
            bindNetTax(view, region.fareStructure.currency, fare.taxPercentage, fare.netTax)
        } else if (region.fareStructure != null) {
            // With no fare, the tax amount is computed by fareStructure from the estimated fare of
            // this card, either the return estimate or the regular one.
            bindNetTax(
                view,
                region.fareStructure.currency,
                region.fareStructure.getTaxPercentage(),
                region.fareStructure.getTaxAmount(if (isReturn) region.returnEstimatedFare else region.estimatedFare)
            )
        } else {
            // With neither source available, both tax rows are hidden.
            view.findViewById<Group>(R.id.groupNetTax1).visibility = View.GONE
            view.findViewById<Group>(R.id.groupNetTax2).visibility = View.GONE
        }
    }

    /**
     * Adds at most one rule, and only when the availability pref equals 1. It uses the stored
     * start and end times when both are non-empty, otherwise the fixed 6:00 AM to 11:00 PM text.
     * It is called only while the first card rebuilds the list, right after rule 1.
     */
    private fun addAvailabilityNote() {
        if (Prefs.with(requireContext()).getInt("service_availability_time_enabled", 0) == 1) {
            val startTime = Prefs.with(requireContext()).getString("service_availability_start_time", "")
            val endTime = Prefs.with(requireContext()).getString("service_availability_end_time", "")
            val defaultTimeText = "6:00 AM ${getString(R.string.fare_summary_screen_tv_to_wo)} 11:00 PM"
            val timeText = if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                "${DateOperations.formatTime(startTime, true)} ${getString(R.string.fare_summary_screen_tv_to_wo)} ${DateOperations.formatTime(endTime, true)}"
            } else {
                defaultTimeText
            }
            rules.add(
                "${getString(R.string.fare_summary_screen_tv_outstation_booking_can_be_made_from)} $timeText"
            )
        }
    }

    /**
     * Accepts a FareStructure or a Package. Any other value, including null, maps to all nulls,
     * which hides every rate row and adds no notes. The local FareComponentEvent names differ from
     * the source fields. waitingCharges holds thresholdDistance, nightCharges holds thresholdTime
     * and tollFare holds secondThresholdDistance. minimumFare holds secondFarePerKm,
     * fixedFareThresholdDistance holds secondThresholdTime and fixedFareThresholdWaiting holds
     * secondFarePerMin.
     */
    private fun bindFareComponents(view: View, currencyCode: String, unit: String, fareComponents: Any?) {

        data class FareComponentEvent(
            val waitingCharges: Double?,
            val nightCharges: Double?,
            val perMinuteFare: Double?,
            val tollFare: Double?,
            val minimumFare: Double?,
            val perKMFare: Double?,
            val fixedFareThresholdDistance: Double?,
            val fixedFareThresholdWaiting: Double?
        )
        // Both supported types are copied field for field into the same shape, so the row logic
        // below handles either one the same way.
        val parsedFareComponents: FareComponentEvent = when (fareComponents) {
            is FareStructure -> {
                FareComponentEvent(
                    waitingCharges = fareComponents.thresholdDistance,
                    nightCharges = fareComponents.thresholdTime,
                    perMinuteFare = fareComponents.farePerMin,
                    tollFare = fareComponents.secondThresholdDistance,
                    minimumFare = fareComponents.secondFarePerKm,
                    perKMFare = fareComponents.farePerKm,
                    fixedFareThresholdDistance = fareComponents.secondThresholdTime,
                    fixedFareThresholdWaiting = fareComponents.secondFarePerMin
                )
            }

            is Package -> {
                FareComponentEvent(
                    waitingCharges = fareComponents.thresholdDistance,
                    nightCharges = fareComponents.thresholdTime,
                    perMinuteFare = fareComponents.farePerMin,
                    tollFare = fareComponents.secondThresholdDistance,
                    minimumFare = fareComponents.secondFarePerKm,
                    perKMFare = fareComponents.farePerKm,
                    fixedFareThresholdDistance = fareComponents.secondThresholdTime,
                    fixedFareThresholdWaiting = fareComponents.secondFarePerMin
                )
            }

            else -> {
                FareComponentEvent(
                    null, null, null, null, null, null, null, null
                )
            }

        }

        // Starts the small note appended under the base fare label with a line break and the
        // including string.
        val baseStartingLabel = "\n" + getString(R.string.fare_summary_screen_tv_including)
        val baseStartingLabelSb = StringBuilder(baseStartingLabel)
        var hasBaseChargesDescription = false

        // Each label is set fresh before any note is appended. Without this, rebinding the same
        // row would stack the notes repeatedly.
        view.findViewById<TextView>(R.id.tvBaseFare).text = getString(R.string.fare_summary_screen_tv_base_fare)
        // Adds at most one distance part. It uses the first threshold distance when the first
        // per-distance rate is positive, otherwise the second threshold distance when the second
        // rate is positive.
        if ((parsedFareComponents.perKMFare ?: 0.0) > 0.0 && (parsedFareComponents.waitingCharges
                ?: 0.0) > 0.0
        ) {
            baseStartingLabelSb.append(" ")
            baseStartingLabelSb.append(Utils.getDecimalFormat().format(parsedFareComponents.waitingCharges ?: 0.0))
            baseStartingLabelSb.append(unit)
            baseStartingLabelSb.append(" ")
            hasBaseChargesDescription = true
        } else if ((parsedFareComponents.minimumFare ?: 0.0) > 0.0 && (parsedFareComponents.tollFare
                ?: 0.0) > 0.0
        ) {
            baseStartingLabelSb.append(" ")
            baseStartingLabelSb.append(Utils.getDecimalFormat().format(parsedFareComponents.tollFare ?: 0.0))
            baseStartingLabelSb.append(unit)
            baseStartingLabelSb.append(" ")
            hasBaseChargesDescription = true
        }
        // Adds at most one time part, using the same first-then-second choice. The "and" string
        // goes in only when a distance part was already added.
        if ((parsedFareComponents.perMinuteFare ?: 0.0) > 0.0 && (parsedFareComponents.nightCharges
                ?: 0.0) > 0.0
        ) {
            // Example: waitingCharges 5, perKMFare 12, nightCharges 10, perMinuteFare 1 and unit
            // "km" give a note of the including string, " ", the formatted 5, "km ", the and
            // string, " ", then the formatted 10 and the min string.
            if (hasBaseChargesDescription) baseStartingLabelSb.append(getString(R.string.fare_summary_screen_tv_and))
            baseStartingLabelSb.append(" ")
            baseStartingLabelSb.append(Utils.getDecimalFormat().format(parsedFareComponents.nightCharges ?: 0.0))
            baseStartingLabelSb.append(getString(R.string.min))
            hasBaseChargesDescription = true
        } else if ((parsedFareComponents.fixedFareThresholdWaiting ?: 0.0) > 0.0 && (parsedFareComponents.fixedFareThresholdDistance
                ?: 0.0) > 0.0
        ) {
            if (hasBaseChargesDescription) baseStartingLabelSb.append(getString(R.string.fare_summary_screen_tv_and))
            baseStartingLabelSb.append(" ")
            baseStartingLabelSb.append(Utils.getDecimalFormat().format(parsedFareComponents.fixedFareThresholdDistance ?: 0.0))
            baseStartingLabelSb.append(getString(R.string.min))
            hasBaseChargesDescription = true
        }
        // The note is appended only when some part was added; otherwise the label stays as the
        // plain base fare string.
        if (hasBaseChargesDescription)
            appendSmallText(
                view.findViewById(R.id.tvBaseFare),
                baseStartingLabelSb.toString()
            )

        // First per-distance row: its label gets an "after N" note from waitingCharges, its amount
        // is perKMFare, and it is shown only when perKMFare is positive.
        view.findViewById<TextView>(R.id.tvPerKm).text = getString(R.string.per_format, Utils.getDistanceUnitLabel(unit))
        if ((parsedFareComponents.waitingCharges ?: 0.0) > 0.0) {
            appendSmallText(
                view.findViewById(R.id.tvPerKm),
                "\n" + getString(
                    R.string.fare_summary_screen_tv_after_km_format,
                    Utils.getDecimalFormat().format(parsedFareComponents.waitingCharges ?: 0.0)
                )
            )
        }

        view.findViewById<TextView>(R.id.tvPerKmValue).text =
            Utils.formatCurrencyAmount(currencyCode, parsedFareComponents.perKMFare ?: 0.0, false)
        view.findViewById<Group>(R.id.groupPerKm).visibility = if ((parsedFareComponents.perKMFare
                ?: 0.0) > 0
        ) View.VISIBLE else View.GONE

        view.findViewById<TextView>(R.id.tvPerKm2).text = getString(R.string.per_format, Utils.getDistanceUnitLabel(unit))
        if ((parsedFareComponents.tollFare ?: 0.0) > 0.0) {
            appendSmallText(
                view.findViewById(R.id.tvPerKm2),
                "\n" + getString(
                    R.string.fare_summary_screen_tv_after_km_format,
                    Utils.getDecimalFormat().format(parsedFareComponents.tollFare ?: 0.0)
                )
            )
        }

        view.findViewById<TextView>(R.id.tvPerKmValue2).text =
            Utils.formatCurrencyAmount(currencyCode, parsedFareComponents.minimumFare ?: 0.0, false)
        // The second per-distance row appears only when minimumFare is positive and differs from
        // perKMFare. For example, 12 and 12 hides it, while 10 and 12 shows it, so equal rates
        // never appear twice.
        view.findViewById<Group>(R.id.groupPerKm2).visibility = if ((parsedFareComponents.minimumFare
                ?: 0.0) > 0
        ) (if (((parsedFareComponents.minimumFare
                ?: 0.0).compareTo(parsedFareComponents.perKMFare ?: 0.0) == 0)
        ) View.GONE else View.VISIBLE) else View.GONE

        // First per-minute row: its note comes from nightCharges, its amount is perMinuteFare, and
        // it is shown only when that rate is positive.
        view.findViewById<TextView>(R.id.tvPerMin).text = getString(R.string.fare_summary_screen_tv_per_min)
        if ((parsedFareComponents.nightCharges ?: 0.0) > 0.0) {
            appendSmallText(
                view.findViewById(R.id.tvPerMin),
                "\n" + getString(
                    R.string.fare_summary_screen_tv_after_min_format,
                    Utils.getDecimalFormat().format(parsedFareComponents.nightCharges ?: 0.0)
                )
            )
        }


        view.findViewById<TextView>(R.id.tvPerMinValue).text =
            Utils.formatCurrencyAmount(currencyCode, parsedFareComponents.perMinuteFare ?: 0.0, false)
        view.findViewById<Group>(R.id.groupPerMin).visibility = if ((parsedFareComponents.perMinuteFare
                ?: 0.0) > 0
        ) View.VISIBLE else View.GONE

        // Second per-minute row: its note comes from fixedFareThresholdDistance and its amount
        // from fixedFareThresholdWaiting.
        view.findViewById<TextView>(R.id.tvPerMin2).text = getString(R.string.fare_summary_screen_tv_per_min)
        if ((parsedFareComponents.fixedFareThresholdDistance ?: 0.0) > 0.0) {
            appendSmallText(
                view.findViewById(R.id.tvPerMin2),
                "\n" + getString(
                    R.string.fare_summary_screen_tv_after_min_format,
                    Utils.getDecimalFormat().format(parsedFareComponents.fixedFareThresholdDistance ?: 0.0)
                )
            )
        }

        view.findViewById<TextView>(R.id.tvPerMinValue2).text =
            Utils.formatCurrencyAmount(currencyCode, parsedFareComponents.fixedFareThresholdWaiting ?: 0.0, false)
        // Shown only when fixedFareThresholdWaiting is positive and differs from perMinuteFare,
        // following the same rule as the second per-distance row.
        view.findViewById<Group>(R.id.groupPerMin2).visibility = if ((parsedFareComponents.fixedFareThresholdWaiting
                ?: 0.0) > 0 && (parsedFareComponents.fixedFareThresholdWaiting
                ?: 0.0).compareTo(parsedFareComponents.perMinuteFare ?: 0.0) != 0
        ) View.VISIBLE else View.GONE

    }

    /**
     * Hides both rows when netTax is zero or less. With the GST split pref at 1, it shows two
     * rows, each labelled with half of the tax percentage and each showing half of netTax; for
     * example, tax 18 and netTax 36 give labels with the formatted 9 and amounts of the symbol
     * plus the formatted 18. Otherwise it shows one row.
     */
    private fun bindNetTax(view: View, currencyCode: String, tax: Double, netTax: Double) {
        if (netTax > 0.0) {
            if (Prefs.with(requireContext()).getInt("gst_tax_split_enabled", 0) == 1) {
                val cgst = tax / 2.0
                val sgst = netTax / 2.0
                val cgstLabel = getString(R.string.cgst) + " (${Utils.getDecimalFormat().format(cgst)}%)"
                val sgstLabel = getString(R.string.sgst_utgst) + " (${Utils.getDecimalFormat().format(cgst)}%)"
                view.findViewById<TextView>(R.id.tvNetTax1).text = cgstLabel
                view.findViewById<TextView>(R.id.tvNetTax2).text = sgstLabel
                view.findViewById<TextView>(R.id.tvNetTaxValue1).text = Utils.getCurrencySymbol(currencyCode) + Utils.getMoneyDecimalFormat().format(sgst)
                view.findViewById<TextView>(R.id.tvNetTaxValue2).text = Utils.getCurrencySymbol(currencyCode) + Utils.getMoneyDecimalFormat().format(sgst)
                view.findViewById<Group>(R.id.groupNetTax1).visibility = View.VISIBLE
                view.findViewById<Group>(R.id.groupNetTax2).visibility = View.VISIBLE
            } else {
                var netTaxText = getString(R.string.fare_summary_screen_tv_net_tax)
                // The percentage is added to the label only when it is positive. The template
                // prints the raw Double, so 18.0 appears as " (18.0%)".
                if (Utils.compareDouble(tax, 0.0) > 0) {
                    netTaxText += " ($tax%)"
                }
                view.findViewById<TextView>(R.id.tvNetTax1).text = netTaxText
                view.findViewById<TextView>(R.id.tvNetTaxValue1).text =
                    Utils.formatCurrency(currencyCode, netTax)
                view.findViewById<Group>(R.id.groupNetTax1).visibility = View.VISIBLE
                view.findViewById<Group>(R.id.groupNetTax2).visibility = View.GONE
            }
        } else {
            view.findViewById<Group>(R.id.groupNetTax1).visibility = View.GONE
            view.findViewById<Group>(R.id.groupNetTax2).visibility = View.GONE
        }
    }

    /**
     * Wraps the whole chunk in a 0.7 relative-size span and appends it to the view's current text.
     * Callers set the base text first, so repeated binds do not accumulate notes.
     */
    private fun appendSmallText(view: TextView, text: String) {
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(RelativeSizeSpan(0.7f), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.append(spannable)
    }

    /**
     * Call this after the host's round-trip or one-way-only state changes. It resizes the flags to
     * the new card count and rebinds every card, which also rebuilds the rules.
     */
    fun refreshAdapter() {
        refreshExpandedState()
        rideAdapter?.notifyDataSetChanged()
    }

    /**
     * Inner class so that rows can read listener and the fragment's shared state.
     */
    inner class FareSummaryRideAdapter : RecyclerView.Adapter<FareSummaryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareSummaryViewHolder {
            return FareSummaryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_fare_summary_ride, parent, false))
        }

        /**
         * Must match the card count that refreshExpandedState builds; both use the same round-trip
         * and one-way-only test.
         */
        override fun getItemCount(): Int {
            if (listener.isRoundTrip() && listener.isOneWayOnly()) return 2
            return 1
        }

        override fun onBindViewHolder(holder: FareSummaryViewHolder, position: Int) {
            // Position 1 is always the return card, and it exists only when there are two cards.
            holder.bindItem(position, position == 1)
        }

    }

    /**
     * Inner class so that it can reach fareDetailsExpanded, rideAdapter and the fragment's bind
     * methods.
     */
    inner class FareSummaryViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {
            applyTypefaces(itemView)
            // The collapse arrow toggles this row's expanded flag.
            itemView.findViewById<AppCompatImageView>(R.id.ivCollapse).setOnClickListener { onCollapseClicked(this, it) }
        }

        /**
         * Flips the flag at the holder's position and rebinds only that row. The root's layout
         * transition animates the change.
         */
        private fun onCollapseClicked(holder: FareSummaryViewHolder, view: View) {
            fareDetailsExpanded[holder.absoluteAdapterPosition] = !fareDetailsExpanded[holder.absoluteAdapterPosition]
            rideAdapter?.notifyItemChanged(holder.absoluteAdapterPosition)
        }

        fun bindItem(position: Int, isReturn: Boolean) {
            itemView.apply {
                // When the flags list is shorter than the position, a collapsed flag is appended
                // so the read below has an entry to use.
                if (position > fareDetailsExpanded.size - 1) {
                    fareDetailsExpanded.add(false)
                }
                // An expanded card shows its fare components with the arrow at 0 degrees; a
                // collapsed card hides them and turns the arrow to 180 degrees.
                if (fareDetailsExpanded[position]) {
                    itemView.findViewById<ConstraintLayout>(R.id.clFareComponents).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatImageView>(R.id.ivCollapse).rotation = 0f
                } else {
                    itemView.findViewById<ConstraintLayout>(R.id.clFareComponents).visibility = View.GONE
                    itemView.findViewById<AppCompatImageView>(R.id.ivCollapse).rotation = 180f
                }

                // The arrow and separator appear only when there are two cards, so a single card
                // stays expanded with no control to collapse it.
                if (listener.isRoundTrip() && listener.isOneWayOnly()) {
                    itemView.findViewById<AppCompatImageView>(R.id.ivCollapse).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.vSepBelowFareComponents).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.ivCollapse).visibility = View.GONE
                    itemView.findViewById<View>(R.id.vSepBelowFareComponents).visibility = View.GONE
                }
                // Passes the row view, so all lookups inside bindRideCard search this card.
                // Position 0 also rebuilds the rules list.
                bindRideCard(this, isReturn)
            }
        }
    }

    companion object {
        /**
         * The arguments bundle is empty; everything the fragment shows comes from the host through
         * listener.
         */
        fun newInstance() = FareSummaryFragmentNew().apply { arguments = Bundle() }
    }
}
