/*
 * Shows the confirm step of a ride request: payment mode, reverse-bid fare, promo coupon, vehicle
 * services, notes, gift ride, flight number, schedule time and the confirm button. All booking
 * state comes from the host activity through InteractionListener, which onAttach requires the host
 * to implement. The fragment writes back into the host's AutoData only through paymentNote,
 * currentOffer and extraParams. The host drives rendering: refreshFromRegion re-draws every
 * section from the selected region. onConfirmRequest runs an ordered chain of checks, where each
 * failure stops the chain, and it ends in one of confirmRegionRequest, showRequestPopup or
 * confirmRideRequest. The bid text is mirrored into the companion savedBidValue.
 */
package product.clicklabs.jugnoo.home.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.DateFormat
import java.util.Date
import kotlinx.android.synthetic.main.fragment_confirm_options.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.base.BaseFragment
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.datastructure.MenuInfoTags
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.datastructure.ProductType
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.giftride.activity.GiftRidesListActivity
import product.clicklabs.jugnoo.home.dialogs.NotesDialog
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.home.models.RideTypeValue
import product.clicklabs.jugnoo.retrofit.model.ScheduleDispatchValues
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.retrofit.model.VehicleServices
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class ConfirmOptionsFragment : BaseFragment() {

    private val TAG = ConfirmOptionsFragment::class.java.simpleName

    /**
     * Assigned in onAttach; every method reads host state through it, so touching it before attach
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: InteractionListener
    /**
     * Checked by the confirm, notes, payment-mode, schedule, promo and services click handlers;
     * the flight-number remove button, focus and editor-action listeners ignore it.
     */
    private var interactionsLocked: Boolean = false
    /**
     * Region id whose fare last seeded the bid box; 0 means no region yet, so the next
     * updateBidValue call with a fare always reseeds the box.
     */
    private var lastRegionId = 0
    /**
     * Filled by updateServices with the region's services; stays null until the first
     * updateServices call, and callers can read it but not replace it.
     */
    var availableServices: ArrayList<VehicleServices>? = null
        private set
    /**
     * Either the list handed to setSelectedServices, or a list created by updateServices;
     * updateServices clears it on reset or when the region has no services.
     */
    var selectedServices: ArrayList<VehicleServices>? = null
        private set

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and outlives the view;
         * setBidValue and the bid text watcher both keep it in step with the box.
         */
        @get:JvmStatic
        var savedBidValue = ""

        /**
         * Arguments are an empty Bundle; all state arrives later from the host.
         */
        fun newInstance(): ConfirmOptionsFragment {
            val args = Bundle()
            val fragment = ConfirmOptionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            listener = context
        } else {
            // Failing fast here keeps the lateinit listener from ever being read unset.
            throw IllegalStateException("context not implementing ConfirmOptionsFragment.InteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_confirm_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The watcher is attached before any code sets the bid text, so every later setText also
        // updates savedBidValue.
        addBidTextWatcher()
        applyTypefaces()
        setClickListeners()
        updateScheduleSection()
        // The host is told the view is ready only after typefaces, listeners and the schedule
        // section are set up.
        listener.onScreenReady()
        updateFlightNumberVisibility()
    }

    override fun onPause() {
        super.onPause()
        // Dropping focus fires the focus listener, which restores the unfocused background on the
        // flight-number box.
        etFlightNumber.clearFocus()
    }

    private fun saveFlightNumber() {
        // Trimmed text becomes the booking's paymentNote; nothing is written when autoData is
        // null.
        listener.autoData?.paymentNote = etFlightNumber.text.toString().trim()
    }

    /**
     * When shown, the box is filled from paymentNote only if it is empty, so typed text is not
     * overwritten; when hidden, paymentNote is blanked so a flight number does not linger on the
     * booking.
     */
    private fun updateFlightNumberVisibility() {
        listener.autoData?.let {
            if (true == listener.isFlightNumberVisible) {
                groupFlightNumber.visibility = View.VISIBLE
                if (etFlightNumber.text.toString().isEmpty()) {
                    etFlightNumber.setText(it.paymentNote)
                }
            } else {
                groupFlightNumber.visibility = View.GONE
                it.paymentNote = ""
            }
        }
    }

    private fun applyTypefaces() {
        buttonConfirmRequest.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD)
        textViewPaymentModeValueConfirm.typeface = Fonts.regular(requireContext())
        editTextBidValue.typeface = Fonts.regular(requireContext())
        textViewRupee.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD)
        tvPromoCoupon.typeface = Fonts.regular(requireContext())
        tvServices.typeface = Fonts.regular(requireContext())
        tvViewNotes.typeface = Fonts.regular(requireContext())
        etFlightNumber.typeface = Fonts.regular(requireContext())
    }

    /**
     * The gift-ride row appears only when a promo is applied. Tapping opens GiftRidesListActivity
     * with request code 10025. Cancelling empties the whole extraParams map, which is where the
     * recipient phone number is kept.
     */
    private fun updateGiftRideSection() {
        listener.autoData?.let { data ->
            if (data.isPromoApplied) {
                groupGiftRide.visibility = View.VISIBLE
                tvGiftRideTapHere.setOnClickListener {
                    startActivityForResult(Intent(requireContext(), GiftRidesListActivity::class.java), 10025)
                }
                ivGiftRideCancel.setOnClickListener {
                    data.extraParams.clear()
                    updateGiftRideViews()
                }
                // Draws the row's current state right away instead of waiting for a later refresh.
                updateGiftRideViews()
            } else {
                groupGiftRide.visibility = View.GONE
                ivGiftRideCancel.visibility = View.GONE
            }
        }
    }

    /**
     * The promo row is shown only for a non-on-demand service type when the OFFERS menu tag is
     * present. The tick is refreshed afterwards because updatePromoTick reads this row's
     * visibility.
     */
    private fun updatePromoCouponVisibility() {
        val data = listener.autoData
        data?.let {
            if (null != it.selectedServiceType) {
                if (!data.selectedServiceType.isOnDemand && Data.hasMenuTag(MenuInfoTags.OFFERS)) {
                    groupPromoCoupon.visibility = View.VISIBLE
                } else {
                    groupPromoCoupon.visibility = View.GONE
                }
                updatePromoTick(listener.selectedCoupon)
            } else {
                groupPromoCoupon.visibility = View.GONE
            }
        }
    }

    /**
     * When all four option rows are visible, text drops to 16sp with 4dp start padding so the rows
     * fit; otherwise they use 18sp with 10dp. For example, hiding only the notes row gives 18sp
     * and 10dp.
     */
    private fun updateTextSizesAndPadding() {
        if ((groupPaymentModeConfirm.visibility == View.VISIBLE)
                && (groupPromoCoupon.visibility == View.VISIBLE)
                && (groupServices.visibility == View.VISIBLE)
                && (groupNotes.visibility == View.VISIBLE)) {
            textViewPaymentModeValueConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvPromoCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvServices.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvViewNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            val leftPadding = Utils.dpToPx(requireContext(), 4f)
            // setPaddingRelative keeps each view's existing end padding and sets top and bottom
            // padding to 0.
            tvPromoCoupon.setPaddingRelative(leftPadding, 0, tvPromoCoupon.paddingEnd, 0)
            tvServices.setPaddingRelative(leftPadding, 0, tvServices.paddingEnd, 0)
            tvViewNotes.setPaddingRelative(leftPadding, 0, tvViewNotes.paddingEnd, 0)
        } else {
            textViewPaymentModeValueConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tvPromoCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tvServices.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tvViewNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

            val leftPadding = Utils.dpToPx(requireContext(), 10f)
            tvPromoCoupon.setPaddingRelative(leftPadding, 0, tvPromoCoupon.paddingEnd, 0)
            tvServices.setPaddingRelative(leftPadding, 0, tvServices.paddingEnd, 0)
            tvViewNotes.setPaddingRelative(leftPadding, 0, tvViewNotes.paddingEnd, 0)
        }
        if ((groupPaymentModeConfirm.visibility == View.VISIBLE) && groupServices.visibility != View.VISIBLE) {
            tvViewNotes.visibility
        }
        if (groupServices.visibility == View.VISIBLE) {
            tvViewNotes.visibility
        }
    }

    /**
     * Shows the bid row and its currency symbol, falling back to the default_currency string when
     * AutoData has no currency. It seeds the bid with 80% of the region fare: a fare of 250 gives
     * 250 × 0.8 = 200 before Utils.roundOff.
     */
    private fun updateBidValue(regionSelected: Region?) {
        groupBidValue.visibility = View.VISIBLE
        var currency = listener.autoData?.currency
        if (currency == null) {
            currency = resources.getString(R.string.default_currency)
        }
        textViewRupee.text = Utils.getCurrencySymbol(currency)

        regionSelected?.let {
            if (it.getRegionFare() != null) {
                // Reseeding happens only when the region id changes, so repeated updateRegionViews
                // calls for the same region keep the user's bid. refreshFromRegion zeroes
                // lastRegionId first, so each of its calls reseeds.
                if (lastRegionId != it.getRegionId()) {
                    editTextBidValue.setText((Utils.roundOff(it.getRegionFare().getFare() * 0.8)).toString())
                    // Moves the cursor to the end of the new text.
                    editTextBidValue.setSelection(editTextBidValue.length())
                    lastRegionId = it.getRegionId()!!
                }
            }
        }
    }

    /**
     * The presence of the "customer_phone_no" key in extraParams decides between "book a ride for
     * <number>" with Edit and a cancel icon, and the "book for someone else" prompt.
     */
    private fun updateGiftRideViews() {
        listener.autoData?.let {
            if (it.extraParams.containsKey("customer_phone_no")) {
                tvGiftRideNo.text = getString(R.string.home_screen_tv_book_a_ride_for, it.extraParams.get("customer_phone_no"))
                tvGiftRideTapHere.text = getString(R.string.home_screen_tv_edit_caps)
                ivGiftRideCancel.visibility = View.VISIBLE
            } else {
                tvGiftRideNo.text = getString(R.string.home_screen_tv_book_for_someone_else)
                tvGiftRideTapHere.text = getString(R.string.home_screen_tv_tap_here)
                ivGiftRideCancel.visibility = View.GONE
            }
        }
    }

    private fun validateBidValue(bidValue: String) {
        try {
            java.lang.Double.parseDouble(bidValue)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            Utils.showToast(requireActivity(), resources.getString(R.string.home_screen_alert_error_bid_value))
        }
    }

    private fun setClickListeners() {
        buttonConfirmRequest.setOnClickListener { v ->
            if (interactionsLocked) return@setOnClickListener
            onConfirmRequest()
        }
        vBgNotes.setOnClickListener { v ->
            if (interactionsLocked) return@setOnClickListener
            listener.autoData?.apply {
                // The dialog opens with the current note, and the chosen note is stored in
                // AutoData.currentOffer, the field that updateNotesTick later reads.
                NotesDialog(requireContext(), currentOffer) { note ->
                    currentOffer = note
                    updateNotesTick(this)
                }.show2(ProductType.AUTO)
            }
        }
        textViewPaymentModeValueConfirm.setOnClickListener { v ->
            if (interactionsLocked) return@setOnClickListener
            listener.onPaymentModeClicked()
        }
        cvScheduleTime.setOnClickListener { v ->
            if (interactionsLocked) return@setOnClickListener
            listener.onScheduleTimeClicked()
        }
        vBgPromoCoupon.setOnClickListener { _ ->
            if (interactionsLocked) return@setOnClickListener
            listener.onPromoCouponClicked()
        }
        ivRemoveFlightNumber.setOnClickListener {
            // The box is cleared and paymentNote is written at once, so the removal holds even if
            // confirm is never pressed.
            etFlightNumber.setText("")
            saveFlightNumber()
        }
        etFlightNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) etFlightNumber.setBackgroundResource(R.drawable.bg_white_r_b_new_theme)
            else etFlightNumber.setBackgroundResource(R.drawable.bg_white_r_b_new)
        }
        // Returning true consumes every editor action, so the keyboard's default IME action never
        // runs; the action only hides the keyboard.
        etFlightNumber.setOnEditorActionListener { _, _, _ ->
            Utils.hideSoftKeyboard(requireActivity(), etFlightNumber)
            true
        }
    }

    /**
     * The notes tick is shown when currentOffer is non-empty; a null autoData leaves the tick as
     * it is.
     */
    private fun updateNotesTick(autoData: AutoData?) {
        autoData?.let {
            ivNotesTick.visibility = if (TextUtils.isEmpty(it.currentOffer)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Safe to call while the view is gone because it checks the view first. For inter-city service
     * types, all caps is turned off and the label is confirm when isReviewRequestRequired is true
     * and review otherwise; other types show confirm in caps.
     */
    fun updateConfirmButton() {
        if (view !== null) {
            val data = listener.autoData
            data?.apply {
                buttonConfirmRequest.isAllCaps = !selectedServiceType.isInterCity
                buttonConfirmRequest.setText(if (selectedServiceType.isInterCity) {
                        if (listener.isReviewRequestRequired) {
                            R.string.home_screen_btn_confirm_request
                        } else {
                            R.string.home_screen_tv_review_request
                        }
                    } else {
                        R.string.home_screen_btn_confirm_request
                    })
            }
        }
    }

    /**
     * Does nothing when the host has no selected region. Region rows are drawn first, then
     * payment, services, schedule, flight number, promo and gift ride. The host's loading state is
     * cleared partway through.
     */
    fun refreshFromRegion() {
        val region = listener.selectedRegion
        region?.let {
            // Zeroing the id makes updateBidValue reseed the bid from this region's fare.
            lastRegionId = 0
            updateRegionViews(region)
            updatePaymentMode()
            updateServices(it.getVehicleServices(), listener.isServicesReset)
            listener.setLoading(false)
            updateScheduleSection()
            updateFlightNumberVisibility()
            updatePromoCouponVisibility()
            updateGiftRideSection()
        }
    }

    /**
     * Only fills the box; paymentNote picks the value up when saveFlightNumber runs, on confirm or
     * on remove.
     */
    fun setFlightNumber(number: String) {
        if (view != null) {
            etFlightNumber.setText(number)
        }
    }

    /**
     * The tick starts hidden and shows only for a non-null coupon whose promoId is above 0, and
     * only while the promo row is visible.
     */
    fun updatePromoTick(coupon: PromoCoupon?) {
        ivPromoCouponTick.visibility = View.GONE
        coupon?.let {
            if (groupPromoCoupon.visibility == View.VISIBLE) {
                if (coupon.promoId > 0) {
                    ivPromoCouponTick.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A paymentOption of -1 falls back to the wallet's default option ordinal. The resolved id
     * picks the icon and the name, and a name equal to "cash" in any case is swapped for the
     * localized cash string.
     */
    fun updatePaymentMode() {
        listener.autoData?.apply {
            val paymentModeConfig = MyApplication.getInstance().getWalletCore().getDefaultPaymentOption()
            var paymentOptionId = paymentModeConfig.getOrdinal()
            if (paymentOption != -1) {
                paymentOptionId = paymentOption
            }
            imageViewPaymentModeConfirm.setImageResource(MyApplication.getInstance().getWalletCore().getSmallIconRes(paymentOptionId))
            val value = MyApplication.getInstance().getWalletCore().getPaymentOptionName(paymentOptionId, requireContext())
            textViewPaymentModeValueConfirm.text = if (value.equals("cash", true)) {
                resources.getString(R.string.home_screen_tv_cash)
            } else {
                value
            }
        }
    }

    /**
     * A notes flag of exactly 1 shows the notes row; a reverse-bid flag of exactly 1 shows the bid
     * row and scans the wallet configs. The payment row ends up visible on every path.
     */
    fun updateRegionViews(regionSelected: Region) {
        if (regionSelected.getNotesEnabled() == 1) {
            groupNotes.visibility = View.VISIBLE
            updateNotesTick(listener.autoData)
        } else {
            groupNotes.visibility = View.GONE
            ivNotesTick.visibility = View.GONE
        }
        if (regionSelected.getReverseBid() == 1) {
            updateBidValue(regionSelected)
            var noOtherPaymentOptions = true
            if (MyApplication.getInstance().getWalletCore().getPaymentModeConfigs().size > 0) {
                // An option counts as another choice only when it is not cash, is enabled (1), is
                // not in the region's restricted list, and is not 0.
                for (paymentModeConfigData in MyApplication.getInstance().getWalletCore().getPaymentModeConfigs()) {
                    if (paymentModeConfigData.getPaymentOption() != PaymentOption.CASH.getOrdinal() && paymentModeConfigData.getEnabled() == 1)
                        if (!regionSelected.getRestrictedPaymentModes().contains(paymentModeConfigData.getPaymentOption()) && paymentModeConfigData.getPaymentOption() != 0) {
                            noOtherPaymentOptions = false
                        }
                }
            }
            if (noOtherPaymentOptions) {
                groupPaymentModeConfirm.visibility = View.VISIBLE
            } else {
                groupPaymentModeConfirm.visibility = View.VISIBLE
            }

        } else {
            groupBidValue.visibility = View.GONE
            groupPaymentModeConfirm.visibility = View.VISIBLE
        }
        // Runs after the notes and payment rows change visibility, because font size and padding
        // depend on them.
        updateTextSizesAndPadding()
    }

    /**
     * Keeps the caller's list itself, not a copy, so a later clear in updateServices also empties
     * that list. The tick shows when the list is non-empty.
     */
    fun setSelectedServices(selectedServices: ArrayList<VehicleServices>?) {
        this.selectedServices = selectedServices
        ivServicesTick.visibility = if (null != this.selectedServices && this.selectedServices!!.size > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Both lists are created on first use. A non-empty input replaces availableServices item by
     * item and clears the selection only when reset is asked; a null or empty input hides the row
     * and clears both lists.
     */
    fun updateServices(servicesList: ArrayList<VehicleServices>?, resetSelectedServices: Boolean) {
        if (availableServices == null) {
            availableServices = ArrayList()
        }
        if (selectedServices == null) {
            selectedServices = ArrayList()
        }
        if (null != servicesList && servicesList.size > 0) {
            groupServices.visibility = View.VISIBLE
            availableServices!!.clear()
            for (vehicleServices in servicesList) {
                availableServices!!.add(vehicleServices)
            }
            if (resetSelectedServices) {
                selectedServices!!.clear()
            }
            ivServicesTick.visibility = if (null != this.selectedServices && this.selectedServices!!.size > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            updateTextSizesAndPadding()
        } else {
            groupServices.visibility = View.GONE
            ivServicesTick.visibility = View.GONE
            availableServices!!.clear()
            selectedServices!!.clear()
        }
        // The click listener is set again on every call, and it is set even when the row is
        // hidden.
        vBgServices.setOnClickListener(View.OnClickListener { _ ->
            if (interactionsLocked) return@OnClickListener
            listener.showServicesSelection()
        })
    }

    /**
     * Safe while the view is gone. When scheduled with a date, the button reads "schedule ride".
     * Non-inter-city types add a second line with the date at 70% size, while inter-city types
     * replace the whole text with confirm or review. Without a date, or when not scheduled, it
     * uses the same labels as updateConfirmButton.
     */
    fun updateScheduleSection() {
        if (view !== null) {
            val data = listener.autoData
            data?.apply {
                if (listener.isScheduled) {
                    cvScheduleTime.visibility = View.VISIBLE
                    val scheduledDate = listener.scheduledDate
                    if (scheduledDate != null) {
                        // All caps is turned off so the appended date keeps its own letter case.
                        buttonConfirmRequest.isAllCaps = false
                        buttonConfirmRequest.text = getString(R.string.home_screen_btn_schedule_ride)
                        if (!selectedServiceType.isInterCity) {
                            buttonConfirmRequest.append("\n")
                            val spannableStringBuilder = SpannableStringBuilder(listener.dateFormat?.format(scheduledDate))
                            // The span covers the whole date string and nothing else, because it
                            // is applied before the builder is appended to the button text.
                            spannableStringBuilder.setSpan(RelativeSizeSpan(0.70f), 0, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            buttonConfirmRequest.append(spannableStringBuilder)
                        } else {
                            buttonConfirmRequest.setText(if (listener.isReviewRequestRequired) {
                                R.string.home_screen_btn_confirm_request
                            } else {
                                R.string.home_screen_tv_review_request
                            })
                        }
                    } else {
                        buttonConfirmRequest.isAllCaps = !selectedServiceType.isInterCity
                        buttonConfirmRequest.setText(if (selectedServiceType.isInterCity) {
                            if (listener.isReviewRequestRequired) {
                                R.string.home_screen_btn_confirm_request
                            } else {
                                R.string.home_screen_tv_review_request
                            }
                        } else {
                            R.string.home_screen_btn_confirm_request
                        })
                    }
                } else {
                    cvScheduleTime.visibility = View.GONE
                    buttonConfirmRequest.isAllCaps = !selectedServiceType.isInterCity
                    buttonConfirmRequest.setText(if (selectedServiceType.isInterCity) {
                        if (listener.isReviewRequestRequired) {
                            R.string.home_screen_btn_confirm_request
                        } else {
                            R.string.home_screen_tv_review_request
                        }
                    } else {
                        R.string.home_screen_btn_confirm_request
                    })
                }
            }
        }
    }

    /**
     * Each check below either shows a toast or hands off to the host, then returns. Any exception
     * inside the block is caught and printed, so a failure ends the attempt with no message.
     */
    fun onConfirmRequest() {
        if (!listener.isPaymentModeValidForOffer) {
            Utils.showToast(requireActivity(), getString(R.string.home_screen_alert_offer_not_valid_for_selected_payment_mode))
            return
        }

        val data = listener.autoData
        data?.let {
            try {
                // Runs before any check, so even a rejected attempt stores the flight number in
                // paymentNote.
                saveFlightNumber()
                Utils.hideKeyboard(requireActivity())
                val pickupLatLng = it.searchLatLng
                // When the preference is 1, the request needs a search location and a non-empty
                // address near it.
                if (Prefs.with(requireActivity()).getInt("customer_pickup_address_empty_check_enabled", 0) == 1) {
                    if (pickupLatLng == null || TextUtils.isEmpty(it.getAddressNear(pickupLatLng))) {
                        Utils.showToast(requireActivity(), getString(R.string.home_screen_alert_please_confirm_you_have_selected_pickup_address))
                        return
                    }
                }

                // A payment option still at the NONE ordinal stops the request.
                if (it.paymentOption == PaymentOption.NONE.getOrdinal()) {
                    Utils.showToast(requireActivity(), resources.getString(R.string.home_screen_alert_please_select_a_payment_option))
                    return
                }

                // With no selected region, nothing past this point runs and no toast is shown.
                listener.selectedRegion?.let { region ->
                    val filteredRegions: List<*> = it.getFilteredRegions(requireContext())
                    var regionFound = false
                    // The region passes only if a Region with the same id is in the service type's
                    // filtered list; entries that are not Region objects are skipped.
                    for (o in filteredRegions) {
                        if (o is Region && o.getRegionId() == region.getRegionId()) {
                            regionFound = true
                            break
                        }
                    }

                    // This shows a toast when the bid text is not a number and stops the request.
                    if (region.getReverseBid() == 1) {
                        validateBidValue(editTextBidValue.text.toString())
                        if (editTextBidValue.text.toString().toDoubleOrNull() == null) {
                            return
                        }
                    }

                    // A non-empty filtered list means the user should pick a vehicle; an empty one
                    // means the service type has no vehicles, so another type must be chosen. The
                    // host's validateRegionSelection, with logging on, gets the final say.
                    if (!regionFound) {
                        if (filteredRegions.size > 0) {
                            Utils.showToast(requireActivity(), getString(R.string.home_screen_alert_please_select_a_vehicle_to_proceed))
                        } else {
                            Utils.showToast(requireActivity(), getString(R.string.home_screen_alert_please_select_another_service_type))
                        }
                        return
                    } else if (!listener.validateRegionSelection(region, true)) {
                        return
                    }

                    // Rental, outstation and airport rides take their own path to
                    // confirmRegionRequest, skipping the destination, fare and popup checks
                    // further down.
                    if (region.getRideType() == ServiceTypeValue.RENTAL.getType()
                            || region.getRideType() == ServiceTypeValue.OUTSTATION.getType()
                            || region.getRideType() == ServiceTypeValue.AIRPORT.getType()) {
                        if (region.getRideType() == ServiceTypeValue.OUTSTATION.getType()
                                || region.getRideType() == ServiceTypeValue.AIRPORT.getType()) {
                            // For outstation and airport rides, a null pickupLatLng is treated as
                            // a missing destination.
                            if (it.pickupLatLng == null) {
                                Utils.showToast(requireActivity(), getString(R.string.home_screen_alert_destination_required))
                                listener.onDestinationMissing()
                                return
                            }
                        }

                        // Scheduled instant rental or outstation dispatch needs a pickup time, and
                        // round trips also need a return time.
                        if (listener.isScheduled
                                && listener.scheduleDispatchType == ScheduleDispatchValues.INSTANT_RENTAL_OUTSTATION.getType()
                                && listener.scheduledDate == null) {
                            Utils.showToast(requireContext(), getString(R.string.home_screen_alert_please_select_pickup_date_and_time_for_scheduling_ride))
                            return
                        }

                        if (listener.isScheduled
                                && listener.scheduleDispatchType == ScheduleDispatchValues.INSTANT_RENTAL_OUTSTATION.getType()
                                && listener.isRoundTrip
                                && listener.returnTime == null) {
                            Utils.showToast(requireContext(), getString(R.string.home_screen_alert_please_select_return_date_and_time_for_scheduling_ride))
                            return
                        }

                        // Three host vetoes follow; they return here without a toast, so any
                        // message must come from the host.
                        if (listener.isRideBlockedForRegion(region)) {
                            return
                        }
                        if (!listener.canProceedWithRequest()) {
                            return
                        }
                        if (listener.isRequestBlocked) {
                            return
                        }
                        listener.confirmRegionRequest(region)
                        return
                    }

                    // Pool rides or regions marked 1 pass with a destination; otherwise only a value of 0 lets the request through
                    val destinationProvided = (region.getRideType() == ServiceTypeValue.POOL.getType()
                            || region.getDestinationMandatory() == 1) && it.pickupLatLng != null
                    // Worked case: a non-pool region with destinationMandatory 2 and a destination
                    // set still stops here, since destinationProvided requires the flag to be
                    // exactly 1.
                    if (!destinationProvided && (region.getRideType() == ServiceTypeValue.POOL.getType()
                                    || region.getDestinationMandatory() != 0)) {
                        Utils.showToast(requireActivity(), getString(R.string.home_screen_alert_destination_required))
                        listener.onDestinationMissing()
                        return
                    }

                    // When the preference is 1, bid or fare-mandatory regions need a region fare
                    // with fareId above 0. Without one, a missing destination prompts for it;
                    // otherwise the host refreshes fares. The request stops in both cases.
                    if (Prefs.with(requireActivity()).getInt("customer_region_fare_check_enabled", 0) == 1) {
                        if (region.getReverseBid() == 1 || region.getFareMandatory() == 1) {
                            if (!(region.getRegionFare() != null && region.getRegionFare().getFareId() > 0)) {
                                if (it.pickupLatLng == null) {
                                    Utils.showToast(requireActivity(), getString(R.string.home_screen_alert_destination_required))
                                    listener.onDestinationMissing()
                                } else {
                                    listener.onFaresUpdated()
                                    Utils.showToast(requireActivity(), getString(R.string.home_screen_alert_fares_updated))
                                }
                                return
                            }
                        }
                    }

                    // The block flag is checked again here because this path does not pass through
                    // the rental branch's check.
                    if (listener.isRequestBlocked) {
                        return
                    }

                    // When the preference is 1, non-bid regions whose ride type is not BIKE_RENTAL
                    // get the host's popup instead of a direct confirm.
                    if (Prefs.with(requireActivity()).getInt("customer_request_ride_popup", 0) == 1) {
                        if (region.getReverseBid() != 1 && region.getRideType() != RideTypeValue.BIKE_RENTAL.getOrdinal()) {
                            listener.showRequestPopup()
                            return
                        }
                    }

                    listener.confirmRideRequest()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Stores the value before setting the text; the watcher then writes the same value again. The
     * cursor is moved to the end.
     */
    fun setBidValue(bidValue: String) {
        savedBidValue = bidValue
        editTextBidValue.setText(bidValue)
        editTextBidValue.setSelection(editTextBidValue.length())
    }

    private fun addBidTextWatcher() {
        editTextBidValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including programmatic setText calls.
                savedBidValue = s.toString()
            }
        })
    }

    fun setTopShadowVisible(visible: Boolean) {
        // The flag is inverted: passing true hides the view underneath and false shows it.
        vBgConfirmTopShadowUnder.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Blocks the gated click handlers until unlockInteractions is called.
     */
    fun lockInteractions() {
        interactionsLocked = true
    }

    fun unlockInteractions() {
        interactionsLocked = false
    }

    /**
     * Host contract. The fragment keeps no copies of these values and reads them fresh on each
     * use, so they must show the host's current state whenever a fragment method runs.
     */
    interface InteractionListener {
        val selectedRegion: Region?
        fun onPaymentModeClicked()
        fun onScheduleTimeClicked()
        fun isRideBlockedForRegion(regionSelected: Region): Boolean
        fun canProceedWithRequest(): Boolean
        fun showRequestPopup()
        fun confirmRideRequest()
        fun onDestinationMissing()
        fun onPromoCouponClicked()
        fun onFaresUpdated()
        fun onScreenReady()
        fun showServicesSelection()
        fun confirmRegionRequest(regionSelected: Region)
        fun validateRegionSelection(regionSelected: Region, shouldLog: Boolean): Boolean

        /**
         * Nullable; each use in the fragment is guarded, and a null value turns most updates into
         * no-ops.
         */
        val autoData: AutoData?
        val isReviewRequestRequired: Boolean
        val isScheduled: Boolean
        val scheduledDate: Date?
        val dateFormat: DateFormat?
        val returnTime: Date?
        val isRoundTrip: Boolean
        val isRequestBlocked: Boolean
        /**
         * Compared against ScheduleDispatchValues.INSTANT_RENTAL_OUTSTATION in the scheduled
         * rental checks.
         */
        val scheduleDispatchType: Int
        val isPaymentModeValidForOffer: Boolean
        val isFlightNumberVisible: Boolean
        val isServicesReset: Boolean

        /**
         * refreshFromRegion passes false here once the region, payment and services rows have been
         * drawn.
         */
        fun setLoading(loading: Boolean)
        /**
         * Passed to updatePromoTick each time the promo row's visibility is recomputed.
         */
        val selectedCoupon: PromoCoupon?
    }
}
