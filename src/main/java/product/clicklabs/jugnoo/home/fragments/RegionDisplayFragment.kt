/*
 * Shows the chosen vehicle region in a panel with its name, seat count, ETA, icon and fare, plus a
 * horizontal package list and a one-way/round-trip switch for outstation and rental regions. The
 * host context must implement InteractionListener, which supplies the region, auto data, fare API,
 * route points and coupon, and receives selection confirmations and offers requests. bindRegion
 * sets selectedPackage and isRoundTrip from the region, fills regionPackages and adjusts the
 * constraint layout. Package taps and the trip switch change selectedPackage and call
 * requestFareEstimate, which shows a spinner until showFareEstimate or showFareRange stops it.
 * regionPackages is the same list object handed to the adapter, so populatePackages changes it in
 * place and then notifies the adapter.
 */
package product.clicklabs.jugnoo.home.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.google.android.gms.maps.model.LatLng
import com.mimevo.utils.applyTextStyle
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_region_display.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.adapters.RegionPackagesAdapter
import product.clicklabs.jugnoo.apis.ApiFareEstimate
import product.clicklabs.jugnoo.base.BaseFragment
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.datastructure.CouponInfo
import product.clicklabs.jugnoo.datastructure.MenuInfoTags
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.retrofit.model.Package
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * Holds its selection state in selectedPackage and isRoundTrip, and reads everything else through
 * the listener on each call.
 */
class RegionDisplayFragment : BaseFragment() {

    private val TAG = RegionDisplayFragment::class.java.simpleName

    // Region packages (one-way or round-trip)
    private val regionPackages by lazy { arrayListOf<Package>() }
    /**
     * Shared by the adapter callback, bindRegion, the trip switch and
     * requestFareEstimateIfAvailable; it is null when no package matches the current trip type.
     */
    private var selectedPackage: Package? = null
    /**
     * Stays null unless setupPackagesAdapter finds both auto data and a region, and
     * populatePackages then skips the notify through the safe call.
     */
    private var packagesAdapter: RegionPackagesAdapter? = null

    // Current trip type for outstation/rental
    private var isRoundTrip: Boolean = false

    /**
     * Set in onAttach, so any method that reads it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: InteractionListener

    /**
     * The attaching Context must implement this, or onAttach throws.
     */
    interface InteractionListener {
        fun getAutoData(): AutoData?
        fun getRegion(): Region?
        fun getApiFareEstimate(): ApiFareEstimate
        /**
         * Read only to decide whether the offers tick is shown.
         */
        fun getSelectedCoupon(): PromoCoupon?
        fun onSelectionConfirmed()
        fun onOffersRequested()
        /**
         * This fragment always passes false when it asks for points for a fare request.
         */
        fun getRoutePoints(refresh: Boolean): ArrayList<LatLng>
    }

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment takes no start arguments and gets all its data
         * from the listener.
         */
        fun createInstance(): RegionDisplayFragment {
            val fragment = RegionDisplayFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        /**
         * Kept in the companion so any set of views can be bound without a fragment instance. For
         * a title "Sedan" with seatCount 4, the name reads "Sedan", two spaces, the person icon, a
         * space, then "4" in bold-free theme colour at 80% size.
         */
        fun bindVehicleViews(
            context: Context,
            region: Region,
            textViewVehicleName: TextView,
            tvETA: TextView,
            imageViewTab: ImageView,
            tvVehicleFare: TextView,
            tvVehicleFareStrike: TextView
        ) {
            val vehicleNameSpan = SpannableStringBuilder(region.title)
            vehicleNameSpan.setSpan(StyleSpan(Typeface.BOLD), 0, vehicleNameSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textViewVehicleName.text = vehicleNameSpan
            // Later pieces are appended to the styled text, so the bold span covers only the
            // title.
            textViewVehicleName.append("  ")

            // The single space is the slot that the ImageSpan draws the drawable over, on the text
            // baseline.
            val imageSpanString = SpannableStringBuilder(" ")
            val imageSpan = ImageSpan(context,
                R.drawable.ic_user_small_drawable, ImageSpan.ALIGN_BASELINE)
            imageSpanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textViewVehicleName.append(imageSpanString)
            textViewVehicleName.append(" ")
            val spannable = SpannableStringBuilder(region.seatCount.toString())
            spannable.setSpan(RelativeSizeSpan(0.8f), 0, spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.theme_color)), 0, spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textViewVehicleName.append(spannable)
            // With eta "5", the format string receives "5 " followed by the localised minute word.
            tvETA.text = context.getString(R.string.region_display_screen_tv_away_format, region.eta.toString() + " " + context.getString(R.string.min))

            // With no icon URL nothing is loaded, and the image view keeps whatever it already
            // showed.
            if (!TextUtils.isEmpty(region.vehicleIcon.imageUrl)) {
                Picasso.with(context).load(region.vehicleIcon.imageUrl)
                    .placeholder(region.placeholderRes).into(imageViewTab)
            }

            val fare = region.fare
            // Only fareType 0 with a fare shows a price here. The struck-through fare is made
            // INVISIBLE, which keeps its space, when it is empty or matches the normal fare, for
            // example when both format to "100".
            if (fare != null && region.fareType == 0) {
                tvVehicleFare.visibility = View.VISIBLE
                tvVehicleFare.text = fare.formattedFare(region.currency, region, true)

                val spannable1 =
                    SpannableStringBuilder(fare.formattedStrikeFare(region.currency, region, true))
                spannable1.setSpan(StrikethroughSpan(), 0, spannable1.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvVehicleFareStrike.text = spannable1

                tvVehicleFareStrike.visibility =
                    if (tvVehicleFareStrike.text.toString().isEmpty() ||
                        fare.formattedFare(region.currency,
                            region,
                            true) ==
                        fare.formattedStrikeFare(region.currency,
                            region,
                            true)
                    ) View.INVISIBLE
                    else View.VISIBLE

            } else if (region.eta.startsWith("-", ignoreCase = true)) {
                // An ETA beginning with "-" shows a "--" placeholder in place of a price.
                tvVehicleFare.visibility = View.VISIBLE
                tvVehicleFare.text = "--"
                tvVehicleFareStrike.visibility = View.GONE
            } else {
                // INVISIBLE keeps the fare's space in the layout, while the strike text is removed
                // with GONE.
                tvVehicleFare.visibility = View.INVISIBLE
                tvVehicleFareStrike.visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at once so that later listener calls never act on an unset field.
        if (context !is InteractionListener) {
            throw IllegalStateException("context not implementing RegionDisplayFragment.InteractionListener")
        }
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_region_display, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onAttach, so setupPackagesAdapter can already call the listener.
        setupFonts()
        setupClickListeners()
        setupPackagesRecycler()
    }

    /**
     * Every label uses the regular font, with the fare and package header set bold.
     */
    private fun setupFonts() {
        tvETA.typeface = Fonts.regular(requireContext())
        tvVehicleFare.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD)
        tvVehicleFare.applyTextStyle()
        tvVehicleFareStrike.typeface = Fonts.regular(requireContext())
        tvOneWay.typeface = Fonts.regular(requireContext())
        tvRoundTrip.typeface = Fonts.regular(requireContext())
        tvOneWayOrRoundTrip.typeface = Fonts.regular(requireContext())
        tvPackagesHeader.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD)
        textViewVehicleName.apply {
            typeface = Fonts.regular(requireContext())
            applyTextStyle()
        }
    }

    private fun setupPackagesRecycler() {
        // Packages scroll sideways in a single row.
        rvPackages.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        setupPackagesAdapter()
    }

    private fun setupClickListeners() {
        // Tapping the ETA or either fare text confirms the selection and requests no fare.
        val fareClickListener = View.OnClickListener {
            onFareClicked()
        }
        tvETA.setOnClickListener(fareClickListener)
        tvVehicleFare.setOnClickListener(fareClickListener)
        tvVehicleFareStrike.setOnClickListener(fareClickListener)

        viewSwitchBg.setOnClickListener {
            onTripSwitchClicked()
        }

        imageViewOffersSelection.setOnClickListener {
            onOffersClicked()
        }
    }

    private fun onFareClicked() {
        // Trigger selection confirmation
        listener.onSelectionConfirmed()
    }

    /**
     * toggleTripType repopulates the packages and picks the first one. The post defers the fare
     * request until after the queued layout change, and by then selectedPackage already holds the
     * new first package.
     */
    private fun onTripSwitchClicked() {
        // Toggle trip type and refresh packages
        toggleTripType()
        // Request the fare for the new selection once the layout has been updated
        clRoot.post {
            requestFareEstimateAfterSwitch()
        }
    }

    private fun onOffersClicked() {
        listener.onOffersRequested()
    }

    /**
     * A value of 0 falls back to 115dp converted to pixels. Any other value goes straight into the
     * constraint margin with no unit conversion, and a constraint margin is in pixels.
     */
    fun updateBottomMargin(dp: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(clRoot)
        val marginValue = if (dp == 0) Utils.dpToPx(requireContext(), 115f) else dp
        constraintSet.connect(vBottomEmpty.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM, marginValue)
        constraintSet.applyTo(clRoot)
    }

    private fun setupPackagesAdapter() {
        // The adapter is built only when both auto data and a region exist, and otherwise
        // rvPackages has no adapter.
        listener.getAutoData()?.let { autoData ->
            listener.getRegion()?.let { region ->
                packagesAdapter = RegionPackagesAdapter(
                    requireContext(),
                    regionPackages,
                    autoData.getCurrency(),
                    autoData.getDistanceUnit(),
                    rvPackages,
                    Fonts.medium(requireContext()),
                    object : RegionPackagesAdapter.OnSelectedCallback {
                        // A second tap on the package that is already selected confirms it. A tap
                        // on another package makes it current and requests its fare. The match
                        // uses Package equality.
                        override fun onPackageSelected(selectedPackage: Package) {
                            // If the same package is already selected, confirm the selection
                            if (selectedPackage == this@RegionDisplayFragment.selectedPackage) {
                                listener.onSelectionConfirmed()
                            } else {
                                this@RegionDisplayFragment.selectedPackage = selectedPackage
                                requestFareEstimate(this@RegionDisplayFragment.selectedPackage)
                            }
                        }

                        // The adapter reads the current selection through this callback rather
                        // than keeping its own copy.
                        override fun getSelectedPackage(): Package? {
                            return this@RegionDisplayFragment.selectedPackage
                        }
                    }
                )
                rvPackages.adapter = packagesAdapter
            }
        }
    }

    /**
     * Always hides both fare texts. The spinner runs only while there is a package to price, and
     * it is stopped and removed when there is none.
     */
    private fun updateFareLoading(selectedPackage: Package?) {
        tvVehicleFare.visibility = View.GONE
        tvVehicleFareStrike.visibility = View.GONE
        if (selectedPackage != null) {
            progressBarFare.visibility = View.VISIBLE
            progressBarFare.spin()
        } else {
            progressBarFare.stopSpinning()
            progressBarFare.visibility = View.GONE
        }
    }

    /**
     * When the switch group is hidden but the service is outstation, a single label shows the only
     * trip type available. That label reads two-way for tripType 1 and one-way otherwise.
     */
    private fun updateTripTypeViews(visibility: Int) {
        groupOneWayRoundTrip.visibility = visibility

        tvOneWayOrRoundTrip.visibility =
            if (listener.getAutoData()?.getSelectedServiceType()?.isOutstation == true &&
                visibility == View.GONE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        tvOneWayOrRoundTrip.setText(if (selectedPackage?.tripType == 1) {
            R.string.region_display_screen_tv_two_way
        } else {
            R.string.region_display_screen_tv_one_way
        })
    }

    /**
     * Flips isRoundTrip, moves the pointer under the chosen label, swaps the label colours with an
     * animated transition, then refilters the packages for the new trip type.
     */
    private fun toggleTripType() {
        isRoundTrip = !isRoundTrip

        val constraintSet = ConstraintSet()
        constraintSet.clone(clRoot)

        if (isRoundTrip) {
            constraintSet.connect(viewSwitchPointer.id, ConstraintSet.START, tvRoundTrip.id, ConstraintSet.START)
            constraintSet.connect(viewSwitchPointer.id, ConstraintSet.END, tvRoundTrip.id, ConstraintSet.END)

            tvOneWay.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_color))
            tvRoundTrip.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_color))
        } else {
            constraintSet.connect(viewSwitchPointer.id, ConstraintSet.START, tvOneWay.id, ConstraintSet.START)
            constraintSet.connect(viewSwitchPointer.id, ConstraintSet.END, tvOneWay.id, ConstraintSet.END)

            tvOneWay.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_color))
            tvRoundTrip.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_color))
        }

        // Animate the change
        TransitionManager.beginDelayedTransition(clRoot)
        // beginDelayedTransition must come before applyTo so the constraint change is animated.
        constraintSet.applyTo(clRoot)

        // Update packages for the new trip type
        listener.getRegion()?.let { region ->
            populatePackages(region, isRoundTrip)
        }
    }

    /**
     * Auto-coupon is requested only when there is more than one multi-route suggestion count above
     * 0 and the service is neither rental nor outstation. The package is stored in auto data
     * before the request. When auto data or the region is missing, nothing happens and no spinner
     * is shown.
     */
    private fun requestFareEstimate(selectedPackage: Package?) {
        val applyAutoCoupon = Data.getMultiRouteSuggestions(requireContext()) > 0 &&
            !Data.autoData.getSelectedServiceType().isRentalOrOutstation

        listener.getAutoData()?.let { autoData ->
            listener.getRegion()?.let { region ->
                autoData.setSelectedPackage(selectedPackage)
                updateFareLoading(selectedPackage)
                listener.getApiFareEstimate().getDirectionsAndComputeFare(
                    autoData.getSearchLatLng(),
                    autoData.getPickupLatLng(),
                    listener.getRoutePoints(false),
                    0,
                    true,
                    region,
                    CouponInfo(-1, ""),
                    selectedPackage,
                    "c_fero",
                    false,
                    false,
                    false,
                    applyAutoCoupon
                )
            }
        }
    }

    /**
     * Keeps only tripType 1 for round trip and tripType 0 for one-way, and any other tripType is
     * dropped. For types [0,1,0] in one-way mode, two packages remain and the first is selected,
     * which replaces any earlier selection.
     */
    private fun populatePackages(region: Region, isRoundTrip: Boolean) {
        regionPackages.clear()
        region.packages.forEach {
            if (isRoundTrip && it.tripType == 1) {
                regionPackages.add(it)
            } else if (!isRoundTrip && it.tripType == 0) {
                regionPackages.add(it)
            }
        }

        // Select first package by default
        selectedPackage = if (regionPackages.size > 0) regionPackages[0] else null
        packagesAdapter?.notifyDataSetChanged()
    }

    private fun requestFareEstimateAfterSwitch() {
        requestFareEstimate(selectedPackage)
    }

    /**
     * Binds the shared vehicle views, then sets up packages by service type. It sizes the icon,
     * sets the bottom constraints and the switch position, and then updates the trip label and the
     * offers icon.
     */
    fun bindRegion(bottomMargin: Int) {
        listener.getRegion()?.let { region ->
            // Visibility of the one-way/round-trip switch
            var viewsVisibility = View.GONE
            bindVehicleViews(
                requireContext(),
                region,
                textViewVehicleName,
                tvETA,
                imageViewTab,
                tvVehicleFare,
                tvVehicleFareStrike
            )

            // The switch is shown only when both a one-way and a round-trip package exist, and it
            // starts on one-way. Otherwise whichever package exists sets the trip type, with
            // one-way preferred.
            when (region.serviceType) {
                ServiceTypeValue.OUTSTATION.type -> {
                    val packageOneWay = region.getPackage(0)
                    val packageRoundTrip = region.getPackage(1)
                    selectedPackage = if (packageOneWay != null && packageRoundTrip != null) {
                        viewsVisibility = View.VISIBLE
                        isRoundTrip = false
                        packageOneWay
                    } else {
                        selectedPackage = if (packageOneWay != null) packageOneWay else packageRoundTrip
                        isRoundTrip = selectedPackage?.tripType == 1
                        selectedPackage
                    }
                    updateFareLoading(selectedPackage)
                    groupPackages.visibility = View.VISIBLE
                    populatePackages(region, isRoundTrip)
                }

                // Rental uses the region's default package, and its tripType decides which
                // packages are listed. The switch stays hidden.
                ServiceTypeValue.RENTAL.type -> {
                    selectedPackage = region.getDefaultPackage()
                    isRoundTrip = selectedPackage?.tripType == 1
                    updateFareLoading(selectedPackage)
                    groupPackages.visibility = View.VISIBLE
                    populatePackages(region, isRoundTrip)
                }

                else -> {
                    // Other service types have no packages, so the spinner, the package group and
                    // the list are all cleared.
                    progressBarFare.stopSpinning()
                    progressBarFare.visibility = View.GONE
                    groupPackages.visibility = View.GONE
                    regionPackages.clear()
                }
            }

            // With the switch visible the icon is 86x52dp, and otherwise it is 120x72dp.
            val lp = imageViewTab.layoutParams
            lp.height = Utils.dpToPx(requireContext(), if (viewsVisibility == View.VISIBLE) {
                52f
            } else {
                72f
            })
            lp.width = Utils.dpToPx(requireContext(), if (viewsVisibility == View.VISIBLE) {
                86f
            } else {
                120f
            })
            imageViewTab.layoutParams = lp

            val constraintSet = ConstraintSet()
            constraintSet.clone(clRoot)

            // A bottomMargin of 0 becomes 115dp. Any other value is used as pixels.
            val marginValue = if (bottomMargin == 0) {
                Utils.dpToPx(requireContext(), 115f)
            } else {
                bottomMargin
            }
            constraintSet.connect(vBottomEmpty.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM, marginValue)

            // For fareType 1 this second connect replaces the bottom margin set above with 175dp.
            if (region.fareType == 1) {
                val finalMargin = Utils.dpToPx(requireContext(), 175f)
                constraintSet.connect(vBottomEmpty.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, finalMargin)
            }

            if (viewsVisibility == View.VISIBLE) {
                // With the switch shown, the icon aligns to the start of the name with no end
                // constraint. Otherwise it is centred between the parent's edges.
                constraintSet.connect(imageViewTab.id, ConstraintSet.START, textViewVehicleName.id, ConstraintSet.START)
                constraintSet.clear(imageViewTab.id, ConstraintSet.END)

                constraintSet.connect(viewSwitchPointer.id, ConstraintSet.START, tvOneWay.id, ConstraintSet.START)
                constraintSet.connect(viewSwitchPointer.id, ConstraintSet.END, tvOneWay.id, ConstraintSet.END)

                tvOneWay.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                tvRoundTrip.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_color))
            } else {
                constraintSet.connect(imageViewTab.id, ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START)
                constraintSet.connect(imageViewTab.id, ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END)
            }

            constraintSet.applyTo(clRoot)

            // Update visibility of trip type views based on current data
            clRoot.post {
                // Runs after the constraints are applied. By then populatePackages has reset
                // selectedPackage to the first filtered package, which decides the label text.
                updateTripTypeViews(viewsVisibility)
            }

            // set promotion tick
            updateOffersVisibility(region)
        }
    }

    /**
     * Only currency and totalFare build the text. When the stored preference equals 1, the
     * currency is appended in bracket format. The spinner is stopped at the end.
     */
    fun showFareEstimate(
        currency: String,
        totalFare: Double,
        fixedFare: Double,
        rideDistanceUnit: String,
        cappingKm: Double,
        rideTimeUnit: String,
        baseTimeMins: Int,
        taxApplied: Double,
        text: String,
        discountAmount: Double
    ) {
        tvVehicleFare.visibility = View.VISIBLE
        tvVehicleFare.text = Utils.formatCurrencyAmount(currency, totalFare)
        // The preference defaults to 0, so the currency suffix is added only when it is set to 1.
        val forS = Prefs.with(context).getInt("customer_currency_code_with_fare_estimate", 0)
        if (forS == 1) {
            tvVehicleFare.append(" ")
            tvVehicleFare.append(getString(R.string.region_display_screen_tv_bracket_in_format, currency))
        }

        progressBarFare.stopSpinning()
        progressBarFare.visibility = View.GONE
    }

    /**
     * Shows "min - max", with each end formatted with the currency, and follows the same
     * currency-suffix rule as showFareEstimate.
     */
    fun showFareRange(currency: String, minFare: String, maxFare: String, taxApplied: Double,
                      discountAmount: Double) {
        tvVehicleFare.visibility = View.VISIBLE
        tvVehicleFare.text =
            "${Utils.formatFareString(currency, minFare)} - ${Utils.formatFareString(currency, maxFare)}"
        val forS = Prefs.with(context).getInt("customer_currency_code_with_fare_estimate", 0)
        if (forS == 1) {
            tvVehicleFare.append(" ")
            tvVehicleFare.append(getString(R.string.region_display_screen_tv_bracket_in_format, currency))
        }

        progressBarFare.stopSpinning()
        progressBarFare.visibility = View.GONE
    }

    /**
     * Removes both the fare text and the spinner, leaving no fare area shown.
     */
    private fun hideFareProgress() {
        tvVehicleFare.visibility = View.GONE
        progressBarFare.stopSpinning()
        progressBarFare.visibility = View.GONE
    }

    /**
     * Returns true only for an outstation or rental region with a selected package, after
     * requesting its fare. On false, no request is made.
     */
    fun requestFareEstimateIfAvailable(): Boolean {
        val region = listener.getRegion()
        return if (region != null &&
            (region.serviceType == ServiceTypeValue.OUTSTATION.type
                || region.serviceType == ServiceTypeValue.RENTAL.type)
            && selectedPackage != null
        ) {
            requestFareEstimate(selectedPackage)
            true
        } else {
            false
        }
    }

    /**
     * The tick is checked against the offers button's visibility before this call changes it. When
     * the button turns invisible, the tick is hidden afterwards.
     */
    fun updateOffersVisibility(region: Region?) {
        updateOffersTick(listener.getSelectedCoupon())

        // The offers button is hidden without the OFFERS menu tag, without a region, for fareType
        // 1, and for rental or outstation services.
        val visibility = if (!Data.hasMenuTag(MenuInfoTags.OFFERS) || region == null || region.fareType == 1 ||
            region.serviceType == ServiceTypeValue.RENTAL.type ||
            region.serviceType == ServiceTypeValue.OUTSTATION.type) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        imageViewOffersSelection.visibility = visibility
        if (visibility == View.INVISIBLE) {
            ivOffersSelectionTick.visibility = View.INVISIBLE
        }
    }

    /**
     * The tick shows only for a coupon with a positive promoId while the offers button is visible.
     */
    fun updateOffersTick(promoCoupon: PromoCoupon?) {
        // set promotion tick
        ivOffersSelectionTick.visibility = View.INVISIBLE
        if (promoCoupon != null &&
            imageViewOffersSelection.visibility == View.VISIBLE &&
            promoCoupon.promoId > 0) {
            ivOffersSelectionTick.visibility = View.VISIBLE
        }
    }

    /**
     * Has the same effect as onRegionRefreshed: it flips the trip type and hides the fare.
     */
    fun onRegionUpdated() {
        toggleTripTypeAndHideFare()
    }

    fun onRegionRefreshed() {
        toggleTripTypeAndHideFare()
    }

    /**
     * Flips the trip type, which also refilters the packages. It hides the fare and spinner after
     * the posted layout pass and requests no new fare.
     */
    private fun toggleTripTypeAndHideFare() {
        toggleTripType()

        // Hide fare progress once the layout has been updated
        clRoot.post {
            hideFareProgress()
        }
    }
}
