/*
 * Shows the ride panel for a booked, arriving or in-progress ride, filling its views from the
 * AutoData, DriverInfo and PassengerScreenMode that the host activity exposes through
 * InteractionListener. onViewCreated sets fonts and click handlers, and then updateRideDetails
 * reads the listener's state and sets each section's text and visibility. To do this it calls
 * narrower update methods for payment, drop location, tips, services and split fare, and it
 * rewires the constraints for the current mode last. The host can call the public update methods
 * again as the ride changes, and each call reads the ride data again. Taps go back to the
 * activity, to dialogs held here or to other screens, and adding a drop location posts to the
 * server before saving the updated AutoData through the listener.
 */
package product.clicklabs.jugnoo.home.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mimevo.analytics.GAUtils
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import com.squareup.picasso.RoundBorderTransform
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import product.clicklabs.jugnoo.ChatActivity
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.white.R
import product.clicklabs.jugnoo.base.BaseFragment
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.datastructure.DriverInfo
import product.clicklabs.jugnoo.datastructure.MenuInfoTags
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.datastructure.SearchResult
import product.clicklabs.jugnoo.home.DeepLinkAction
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.home.dialogs.CancellationChargesDialog
import product.clicklabs.jugnoo.home.dialogs.CancellationOptionsDialog
import product.clicklabs.jugnoo.home.dialogs.DriverTipInteractor
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt
import product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity
import product.clicklabs.jugnoo.splitfare.dao.apis.SplitFareRequestedResponse
import product.clicklabs.jugnoo.splitfare.fragments.viewmodels.SplitFareViewStatusListViewModel
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.tagview.Tag
import product.clicklabs.jugnoo.utils.tagview.TagView

/**
 * Must be attached to an activity that implements InteractionListener. Almost every method here
 * reads driver and ride data through that listener, so onAttach has to run before any view or
 * click code.
 */
class EngagedLayoutFragment : BaseFragment() {

    /**
     * Set in onAttach from the host context. Being lateinit, reading it before attach throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    lateinit var listener: InteractionListener

    /**
     * Scoped to this fragment by ViewModelProviders.of(this). Its statusResponse drives the
     * split-status link, and onActivityReady triggers its loadStatus.
     */
    private var splitFareViewModel: SplitFareViewStatusListViewModel? = null
    /**
     * Holds the last charges dialog shown, so onDestroy and dismissDialogs can close it. Each new
     * show replaces the reference.
     */
    private var cancellationChargesDialog: CancellationChargesDialog? = null
    /**
     * Holds the last options dialog created by showCancellationOptions, for the same dismissal
     * paths as the charges dialog.
     */
    private var cancellationOptionsDialog: CancellationOptionsDialog? = null
    private val tag = EngagedLayoutFragment::class.java.simpleName

    /**
     * One fractional digit for the driver rating. For example, 4.67 formats as "4.7" and 5.0 as
     * "5".
     */
    private val decimalFormat1DigitAD by lazy { DecimalFormat("#.#") }
    /**
     * Up to two fractional digits for the fare factor. For example, 1.25 gives "1.25" and 1.5
     * gives "1.5".
     */
    private val decimalFormat by lazy { DecimalFormat("#.##") }
    /**
     * Last display name for the drop point. setDropLocation and updateDropLocation set it, and it
     * is cleared when there is no drop point. When it is non-empty the label uses it in preference
     * to autoData.serviceMessage.
     */
    private var dropLocationName = ""

    /**
     * Created on first use because it needs requireActivity(), so it only works once the fragment
     * is attached. After a tip change, the callback re-runs updateTipViews with the listener's
     * current mode, so the "tip added" row reflects the new amount. Cancelling does nothing.
     */
    private val driverTipInteractor by lazy {
        DriverTipInteractor(requireActivity(), object : DriverTipInteractor.Callback {
            override fun onCancel() {
            }

            override fun onTipUpdated(amount: Double?, engagementId: String) {
                updateTipViews(listener.passengerScreenMode)
            }
        });
    }

    /**
     * Fails at attach time with IllegalStateException when the host does not implement
     * InteractionListener. Without this, the failure would only appear at the first listener read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            listener = context
        } else {
            throw IllegalStateException("context not implementing EngagedLayoutFragment.InteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is fetched on every create, including after state restore, so
        // split-fare status is observed and loaded.
        if (splitFareViewModel == null) {
            // ViewModelProviders returns the instance already stored for this fragment if there is
            // one, so the null check only skips a repeated lookup on the same fragment object.
            splitFareViewModel =
                ViewModelProviders.of(this).get(SplitFareViewStatusListViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain every view id that the methods below look up. Lookups are done
        // with findViewById on each call and are never cached.
        return inflater.inflate(R.layout.layout_home_activity_request_final, container, false)
    }

    companion object {
        /**
         * Puts nothing into the Bundle. All data comes from the listener at runtime.
         */
        fun newInstance(): EngagedLayoutFragment {
            val fragment = EngagedLayoutFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only dialogs that are still added are dismissed. Any exception from a dismiss during
        // teardown is caught and printed, so onDestroy itself completes.
        try {
            if (cancellationOptionsDialog != null && cancellationOptionsDialog!!.isAdded) {
                cancellationOptionsDialog!!.dismiss()
            }
            if (cancellationChargesDialog != null && cancellationChargesDialog!!.isAdded) {
                cancellationChargesDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each step looks views up through view!! or requireView(), which are only usable from this
     * callback onward. updateRideDetails runs after the click handlers are wired, so a first tap
     * already sees filled views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTypefaces()
        setupClickListeners()
        updateRideDetails()
        setupSplitFareListeners()
    }

    /**
     * The observer's lifecycle owner is the fragment (this), not the view lifecycle. Because of
     * that, it can fire while no view exists, and the lambda returns early when view is null.
     */
    private fun setupSplitFareListeners() {
        splitFareViewModel?.statusResponse?.observe(
            this,
            Observer { response: SplitFareRequestedResponse? ->
                if (response == null || view == null) return@Observer
                val binding = view!!.findViewById<View>(
                    R.id.tvViewSplitStatus
                )
                // Only a completed response changes the link. A non-empty data list shows it. An
                // empty list makes it INVISIBLE, which keeps its layout space. Any other flag
                // leaves the visibility as it was.
                if (response.flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                    if (!response.data.isEmpty()) {
                        binding.visibility = View.VISIBLE
                    } else {
                        binding.visibility = View.INVISIBLE
                    }
                }
            })

        // Opens the split-fare list screen directly, while the status link beside it asks the
        // activity to open the status view.
        view!!.findViewById<View>(R.id.tvSplitFareView).setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    requireContext(),
                    SplitFareListActivity::class.java
                )
            )
        }
        view!!.findViewById<View>(R.id.tvViewSplitStatus)
            .setOnClickListener { v: View? -> listener.openSplitFareStatus() }
    }

    /**
     * Each handler reads listener state at tap time rather than capturing it here, so a tap acts
     * on the ride as it is then and not as it was when wired.
     */
    private fun setupClickListeners() {
        view!!.findViewById<View>(R.id.tvCancelRide).setOnClickListener {
            onCancelRideClicked()
        }
        requireView().findViewById<View>(R.id.tvPayInRide).setOnClickListener {
            showInRidePaymentDialog()
        }
        // The edit request is forwarded only while the listener has driver info. Otherwise the tap
        // is ignored.
        view!!.findViewById<View>(R.id.tvDropLocationModify).setOnClickListener {
            val di = listener.driverInfo
            if (di != null) {
                listener.editDropLocation(di)
            }
        }
        // Both tip entry points, this one and buttonTipDriver, go through onTipDriverClicked,
        // which only acts in P_IN_RIDE. Removing a tip calls the interactor directly, and its
        // callback then refreshes the tip views.
        view!!.findViewById<View>(R.id.tvEditTip).setOnClickListener {
            onTipDriverClicked()
        }
        view!!.findViewById<View>(R.id.tvRemoveTip).setOnClickListener {
            driverTipInteractor.deleteTip()
        }
        view!!.findViewById<View>(R.id.textViewSendInvites).setOnClickListener {
            val autoData = listener.autoData
            if (autoData != null) {
                // Data.deepLinkIndex is set from autoData.minRideCount before handleAppLink runs,
                // so the deep-link handling sees the new index. Without autoData the tap does
                // nothing.
                Data.deepLinkIndex = autoData.minRideCount
                DeepLinkAction.handleAppLink(
                    requireActivity(),
                    listener.dropLatLng
                )
                GAUtils.logEvent("R ", "Ride Progress ", "ReferralClick ")
            }
        }
        view!!.findViewById<View>(R.id.ivChatDriver).setOnClickListener {
            // The stored unread count is reset to 0 and the badge is hidden even when autoData is
            // null and no chat screen opens.
            Prefs.with(requireContext()).save("chat_count", 0)
            view!!.findViewById<View>(R.id.tvChatCount).visibility = View.GONE
            val autoData = listener.autoData
            if (autoData != null) {
                startActivity(
                    ChatActivity.newIntent(
                        requireContext(),
                        autoData.driverInfo.driverName,
                        autoData.driverInfo.phone,
                        autoData.getcEngagementId()
                    )
                )
            }
        }
        view!!.findViewById<View>(R.id.ivCallDriver).setOnClickListener {
            // The phone number is null when autoData or its driver info is null, and it is passed
            // to Utils.openCallIntent as it is.
            Utils.openCallIntent(
                requireActivity(),
                listener.autoData?.driverInfo?.phone
            )
        }
        view!!.findViewById<View>(R.id.buttonTipDriver).setOnClickListener { v: View? ->
            onTipDriverClicked()
        }
        view!!.findViewById<View>(R.id.tvFeelingUnsafe).setOnClickListener {
            // Starts the emergency screen in its activate mode, passed as an ordinal, with the
            // engagement and driver ids. Either id extra is null when the listener has no matching
            // data.
            startActivity(Intent(requireContext(), product.clicklabs.jugnoo.emergency.EmergencyActivity::class.java)
                .putExtra("emergency_activity_mode", product.clicklabs.jugnoo.emergency.EmergencyActivity.EmergencyActivityMode.EMERGENCY_ACTIVATE.getOrdinal())
                .putExtra("engagement_id", listener.autoData?.getcEngagementId())
                .putExtra("driver_id", listener.driverInfo?.id))
        }
        view!!.findViewById<View>(R.id.tvShareLiveRide).setOnClickListener {
            listener.resetRide()
        }
        // Tapping the pull handle or the background view both hand this fragment to
        // listener.trackFragment.
        view!!.findViewById<View>(R.id.viewTopPull).setOnClickListener {
            listener.trackFragment(this)
        }
        view!!.findViewById<View>(R.id.viewBg).setOnClickListener {
            listener.trackFragment(this)
        }
    }

    /**
     * Chooses between two dialogs. If driverInfo.label is non-empty and, read as UTC and converted
     * to local time, is already past, the charges dialog opens with the two popup text lines.
     * Otherwise the options dialog opens. Example: a label that gives 10:00 local, tapped at
     * 10:05, shows the charges dialog; tapped at 09:55, it shows the options. Nothing happens
     * without autoData or driverInfo.
     */
    private fun onCancelRideClicked() {
        val autoData = listener.autoData
        if (autoData != null) {
            val di = listener.driverInfo
            if (di != null) {
                if (!di.label.equals("", ignoreCase = true)
                    && System.currentTimeMillis() > DateOperations.getMilliseconds(DateOperations.utcToLocal(di.label))
                ) {
                    // Shown through childFragmentManager, so the dialog belongs to this fragment's
                    // own fragment manager.
                    cancellationChargesDialog = CancellationChargesDialog.newInstance(
                        autoData.cancellationChargesPopupTextLine1,
                        autoData.cancellationChargesPopupTextLine2
                    )
                    if (cancellationChargesDialog != null) {
                        cancellationChargesDialog!!.show(
                            childFragmentManager.beginTransaction(),
                            CancellationChargesDialog::class.java.name
                        )
                    }
                } else {
                    showCancellationOptions()
                }
            }
        }
    }

    fun showCancellationOptions() {
        // Public so the host can open the options dialog directly. A new dialog is created each
        // time, and the reference is kept for dismissal.
        cancellationOptionsDialog = CancellationOptionsDialog.newInstance()
        if (cancellationOptionsDialog != null) {
            cancellationOptionsDialog!!.show(
                childFragmentManager.beginTransaction(),
                CancellationOptionsDialog::class.java.name
            )
        }
    }

    private fun showInRidePaymentDialog() {
        // Confirms in-ride payment. It shows latestFare formatted with the driver's brandingName,
        // and a message from the "in_ride_payment_text" pref that falls back to the default alert
        // string. The positive action runs onPayInRideClicked, and the negative one does nothing.
        DialogPopup.showInRidePaymentConfirmation(
            activity, { view: View? -> onPayInRideClicked() }, { view: View? -> },
            Utils.formatCurrencyAmount(
                listener.autoData?.driverInfo?.brandingName,
                listener.autoData?.driverInfo?.latestFare!!
            ),
            Prefs.with(getActivity()).getString(
                "in_ride_payment_text", activity
                    ?.getString(R.string.home_screen_alert_def_val_in_ride_payment_alert)
            )
        )
    }

    /**
     * The eligibility checks run again here, so a condition that lapsed while the dialog was open
     * hides the button and shows an alert instead of paying.
     */
    private fun onPayInRideClicked() {
        val autoData = listener.autoData
        if (autoData != null) {
            // promoCode is read as a UTC time and must still be in the future. For example, a
            // value 5 minutes ahead passes, and one 1 minute behind falls through to the alert.
            if (!autoData.promoCode.equals("", ignoreCase = true)
                && System.currentTimeMillis() < DateOperations.getMilliseconds(DateOperations.utcToLocal(autoData.promoCode))
            ) {
                val driverInfo = listener.driverInfo
                // Also needs driverInfo.flag to be 1, waitSeconds not to be 27, and serviceIds to
                // contain the RAZOR_PAY ordinal. Only then does the activity open the payment flow
                // and the method return early.
                if (driverInfo != null && driverInfo.flag == 1
                    && autoData.waitSeconds != 27 &&
                    autoData.serviceIds.contains(PaymentOption.RAZOR_PAY.getOrdinal())
                ) {
                    requireView().findViewById<TextView>(R.id.tvPayInRide).visibility = View.VISIBLE
                    listener.openRazorPayment()
                    return
                }
            }
            // Reached when any check fails. The button is hidden so it is not offered again, and a
            // "time gone" alert is shown with an empty title.
            requireView().findViewById<TextView>(R.id.tvPayInRide).visibility = View.GONE
            DialogPopup.showSimpleAlert(
                requireActivity(), "", getString(
                    R.string
                        .home_screen_alert_time_gone_for_in_ride_payment
                )
            )
        }
    }

    /**
     * Opens the tip dialog, prefilled with the current tipAmount and brandingName for this
     * engagement. It does this only when driver info exists and the mode is P_IN_RIDE.
     */
    private fun onTipDriverClicked() {
        val autoData = listener.autoData
        if (autoData != null) {
            val di = listener.driverInfo
            if (di == null || listener.passengerScreenMode !== PassengerScreenMode.P_IN_RIDE) return
            driverTipInteractor.show(
                di.tipAmount,
                di.brandingName,
                autoData.getcEngagementId()
            )
        }
    }

    /**
     * Shows the chosen place right away and remembers its name. addDropLocation then sends it to
     * the server, and only a successful reply changes the stored ride data.
     */
    fun setDropLocation(searchResult: SearchResult, poolFareId: Int) {
        view!!.findViewById<TextView>(R.id.tvDropLocationValue)
            .text = searchResult.getDisplayName(requireContext())
        dropLocationName = searchResult.getDisplayName(requireContext())
        addDropLocation(searchResult, poolFareId)
    }

    /**
     * Posts the drop point to ADD_DROP_LOCATION with the session and engagement ids. The stored
     * AutoData only changes in onSuccess, so on failure it keeps its previous drop point while the
     * label still shows the new name from setDropLocation.
     */
    private fun addDropLocation(searchResult: SearchResult, poolFareId: Int) {
        val autoData = listener.autoData
        if (autoData != null) {
            val params = HashMap<String, String>()
            params["session_id"] = autoData.getcSessionId()
            params["op_drop_latitude"] = searchResult.latLng.latitude.toString()
            params["op_drop_longitude"] = searchResult.latLng.longitude.toString()
            // encoded_polyline is read from the global Data.autoData, not from the listener's copy
            // checked above.
            params["encoded_polyline"] = Data.autoData.encodedPolyline
            // An address equal to "Unnamed" in any case is sent as an empty string. For example,
            // "unnamed" gives "" and "Sector 5" is sent unchanged.
            if (!searchResult.address.equals("Unnamed", ignoreCase = true)) {
                params["drop_location_address"] = searchResult.address
            } else {
                params["drop_location_address"] = ""
            }
            params["engagement_id"] = autoData.getcEngagementId()
            // pool_fare_id is only sent when it is positive, so 0 or a negative value omits the
            // key entirely.
            if (poolFareId > 0) {
                params["pool_fare_id"] = poolFareId.toString()
            }
            // Sends the current multiDestJson along with the single drop point.
            params["multiple_destinations"] = autoData.multiDestJson
            ApiCommon<SettleUserDebt>(requireActivity()).execute(
                params,
                ApiName.ADD_DROP_LOCATION, object : APICommonCallback<SettleUserDebt>() {
                    override fun onSuccess(
                        settleUserDebt: SettleUserDebt?,
                        message: String,
                        flag: Int
                    ) {
                        // autoData is read again because the reply arrives later. The drop point
                        // is stored in pickupLatLng and its address in serviceMessage.
                        // updateDropLocationViews reads both back, and saveAutoData then persists
                        // the result.
                        val autoData = listener.autoData
                        if (autoData != null) {
                            autoData.pickupLatLng = searchResult.latLng
                            autoData.serviceMessage = searchResult.address
                            updateDropLocationViews()
                            listener.saveAutoData(autoData)
                        }
                    }

                    override fun onError(
                        settleUserDebt: SettleUserDebt?,
                        message: String,
                        flag: Int
                    ): Boolean {
                        // No local error handling here; false is returned to ApiCommon from every
                        // error.
                        return false
                    }
                })
        }
    }

    /**
     * Full refresh of the panel. It does nothing unless both autoData and driverInfo are present.
     * Most sections set both their shown and hidden states, so calling it again after a mode
     * change moves the panel to the new state. The later steps depend on views set by earlier ones
     * (tip button before map padding, promo label before constraints).
     */
    fun updateRideDetails() {
        val passengerScreenMode = listener.passengerScreenMode
        val autoData = listener.autoData
        if (autoData != null) {
            val driverInfo = listener.driverInfo
            if (driverInfo != null) {
                //In ride promo code
                if (!getString(R.string.home_screen_tv_no_promo_code_applied).equals(
                        driverInfo.promoCodeApplied,
                        ignoreCase = true
                    )
                ) {
                    // The promo label shows unless promoCodeApplied equals the "no promo code
                    // applied" string, ignoring case.
                    requireView().findViewById<TextView>(R.id.textViewInRidePromoName).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textViewInRidePromoName).text =
                        driverInfo.promoCodeApplied
                } else {
                    requireView().findViewById<TextView>(R.id.textViewInRidePromoName).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.textViewInRidePromoName).text = ""
                }

                // Facebook graph image URLs are switched from http to https before loading, and
                // the change is written back into driverInfo.image.
                if (driverInfo.image.contains("http://graph.facebook")) {
                    driverInfo.image = driverInfo.image
                        .replace("http://graph.facebook", "https://graph.facebook")
                }
                if (!TextUtils.isEmpty(driverInfo.image)) {
                    // Loaded as a 65dp circle with a placeholder. With an empty image nothing is
                    // loaded, and the ImageView keeps what it showed before.
                    Picasso.with(requireContext()).load(driverInfo.image)
                        .placeholder(
                            R.drawable
                                .ic_driver_placeholder
                        )
                        .transform(CircleTransform())
                        .resize(
                            Utils.dpToPx(requireContext(), 65), Utils.dpToPx(
                                requireContext(),
                                65
                            )
                        )
                        .centerCrop().into(
                            requireView().findViewById<View>(R.id.imageViewInRideDriver) as
                                    ImageView
                        )
                }

                val ssb = SpannableStringBuilder(driverInfo.driverName)
                // A single bold span covers the whole driver name, from 0 to its length.
                ssb.setSpan(StyleSpan(Typeface.BOLD), 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(R.id.textViewInRideDriverName).text = ssb



                try {
                    // Any exception while reading or drawing the rating is swallowed, which leaves
                    // the rating view as the last refresh left it. A rating of 0 or below hides
                    // it.
                    val rating = driverInfo.rating.toDouble()
                    if (rating > 0) {
                        // The text is cleared first because the rating is built with append.
                        // Without clearing, every refresh would add another copy after the old
                        // one.
                        view!!.findViewById<TextView>(R.id.textViewInRideDriverRating).text = ""
                        view!!.findViewById<TextView>(R.id.textViewInRideDriverRating).visibility =
                            View.VISIBLE
                        // For example, rating 4.66 becomes "4.7" at 90% size, followed by a space
                        // and then a star, giving "4.7 ★".
                        val spannableString = SpannableStringBuilder("" + decimalFormat1DigitAD.format(rating))
                        val relativeSizeSpan = RelativeSizeSpan(0.9f)
                        spannableString.setSpan(
                            relativeSizeSpan,
                            0,
                            spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        view!!.findViewById<TextView>(R.id.textViewInRideDriverRating).append(
                            spannableString
                        )
                        val spannableString1 = SpannableStringBuilder(" ")
                        view!!.findViewById<TextView>(R.id.textViewInRideDriverRating).append(" ")
                        // Alignment 1 is DynamicDrawableSpan.ALIGN_BASELINE. The span covers the
                        // one-space string, so the star image replaces that character.
                        val img = ImageSpan(requireContext(), R.drawable.ic_star_yellow, 1)
                        spannableString1.setSpan(img, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        view!!.findViewById<TextView>(R.id.textViewInRideDriverRating).append(
                            spannableString1
                        )
                    } else {
                        requireView().findViewById<TextView>(R.id.textViewInRideDriverRating).visibility =
                            View.GONE
                    }
                } catch (e: Exception) {
                }

                // The ride OTP is shown only before the ride starts, in request-final or
                // driver-arrived mode, and only when the "ride_otp_enabled" pref is 1. In every
                // other case it is hidden.
                if (PassengerScreenMode.P_REQUEST_FINAL === passengerScreenMode ||
                    PassengerScreenMode.P_DRIVER_ARRIVED === passengerScreenMode
                ) {
                    if (Prefs.with(requireContext()).getInt("ride_otp_enabled", 0) == 1) {

                        // The OTP is taken from the global Data.autoData engagement id. It is
                        // left-padded with zeros to at least four characters, and then the last
                        // four are kept. For example, "57" gives "0057" and "123456" gives "3456".
                        var rawOtp: String = Data.autoData.getcEngagementId()
                        if (rawOtp.length < 4) {
                            val len = 4 - rawOtp.length
                            for (i in 0 until len) {
                                rawOtp = "0$rawOtp"
                            }
                        }
                        val str = rawOtp.substring(rawOtp.length - 4)
                        // Copying the characters one by one yields the same four-character string.
                        val sb = StringBuilder()
                        for (ele in str.toCharArray()) {
                            sb.append(ele)
                        }


                        view!!.findViewById<View>(R.id.textViewNewRideOtp).visibility = View.VISIBLE
                        (view!!.findViewById<View>(R.id.textViewNewRideOtp) as TextView).text = getString(R.string.home_screen_tv_ride_otp_format, sb.toString())
                    } else {
                        view!!.findViewById<View>(R.id.textViewNewRideOtp).visibility = View.GONE
                    }
                } else {
                    view!!.findViewById<View>(R.id.textViewNewRideOtp).visibility = View.GONE
                }


                requireView().findViewById<TextView>(R.id.textViewInRideDriverCarNumber).text = driverInfo.vehicleNumber
                view!!.findViewById<TextView>(R.id.tvVehicleName).text = driverInfo.vehicleName
                // Sets the default state line. updateEtaText, called later in this method, may
                // overwrite it in P_REQUEST_FINAL with the arrival ETA.
                when (passengerScreenMode) {
                    PassengerScreenMode.P_REQUEST_FINAL -> view!!.findViewById<TextView>(R.id.textViewNewInRideState)
                        .setText(R.string.home_screen_tv_booking_confirmed)
                    PassengerScreenMode.P_DRIVER_ARRIVED -> view!!.findViewById<TextView>(R.id.textViewNewInRideState)
                        .setText(R.string.home_screen_tv_driver_has_arrived)
                    else -> view!!.findViewById<TextView>(R.id.textViewNewInRideState)
                        .setText(R.string.home_screen_tv_ride_in_progress)
                }
                // The test is true for any distanceKm except exactly 1.0 (NaN also takes the else
                // branch). In both branches groupRideSurge ends up hidden, and the factor text is
                // only written in the first. For example, 1.25 writes "1.25x".
                if (autoData.distanceKm > 1.0 || autoData.distanceKm < 1.0) {
                    //Ride multiplier
                    view!!.findViewById<View>(R.id.groupRideSurge).visibility = View.GONE
                    val valueFare = decimalFormat.format(autoData.distanceKm) + "x"
                    view!!.findViewById<TextView>(R.id.textViewInRideFareFactor).text = valueFare
                } else {
                    view!!.findViewById<View>(R.id.groupRideSurge).visibility = View.GONE
                }

                // Vehicle Image
                if (!TextUtils.isEmpty(driverInfo.vehicleImage)) {
                    // Loads the vehicle image with a 5dp rounded-border transform, at the same
                    // 65dp size as the driver photo.
                    Picasso.with(requireContext()).load(driverInfo.vehicleImage)
                        .placeholder(
                            R.drawable
                                .ic_driver_placeholder
                        )
                        .transform(
                            RoundBorderTransform(
                                Utils.dpToPx(
                                    requireContext(),
                                    5
                                ), 0
                            )
                        )
                        .resize(
                            Utils.dpToPx(requireContext(), 65), Utils.dpToPx(
                                requireContext(),
                                65
                            )
                        )
                        .centerCrop()
                        .into(requireView().findViewById<View>(R.id.imageViewInRideVehicle) as ImageView)
                }
                view!!.findViewById<TextView>(R.id.tvVehicleModel).text = driverInfo.vehicleModel

                // The vehicle group hides only when the image and the model are both empty. If
                // either is set, it shows.
                if (TextUtils.isEmpty(driverInfo.vehicleImage)
                    && TextUtils.isEmpty(driverInfo.vehicleModel)
                ) {
                    view!!.findViewById<View>(R.id.groupVehicleInfo).visibility = View.GONE
                } else {
                    view!!.findViewById<View>(R.id.groupVehicleInfo).visibility = View.VISIBLE
                }


                // updatePaymentOptionView also refreshes the pay-in-ride and tip views from
                // listener state, and both are refreshed again below with this method's mode.
                updatePaymentOptionView()
                updateDropLocationViews()

                // Cancel Ride Option
                view!!.findViewById<View>(R.id.tvCancelRide).visibility =
                    if ((passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL
                                || passengerScreenMode == PassengerScreenMode.P_DRIVER_ARRIVED)
                        && Prefs.with(
                            requireContext()
                        ).getInt("customer_cancel_ride_enabled", 1) == 1
                    ) View.VISIBLE else View.GONE
                updatePayInRideVisibility(passengerScreenMode)


                // The pool group shows when poolStatus is 1, with the status string and the
                // co-rider tag names passed to setSharingText. Any other value hides it.
                if (driverInfo.poolStatus == 1) {
                    requireView().findViewById<Group>(R.id.groupPoolRide).visibility = View.VISIBLE
                    val text = driverInfo.poolRideStatusString
                    setSharingText(text, driverInfo.tags)
                } else {
                    requireView().findViewById<Group>(R.id.groupPoolRide).visibility = View.GONE
                }

                updateTipViews(passengerScreenMode)

                // The invite strip appears only in P_IN_RIDE when a free-rides menu tag exists and
                // at least one of pickupZone or dropZone is set. The text is cleared before
                // appending so repeated refreshes do not stack.
                if (passengerScreenMode == PassengerScreenMode.P_IN_RIDE && (Data.hasMenuTag(MenuInfoTags.FREE_RIDES)
                            || Data.hasMenuTag(MenuInfoTags.FREE_RIDES_NEW))
                    && (!TextUtils.isEmpty(autoData.pickupZone) || !TextUtils.isEmpty(autoData.dropZone))
                ) {
                    view!!.findViewById<View>(R.id.groupSendInvites).visibility = View.VISIBLE
                    (view!!.findViewById<View>(R.id.textViewSendInvites) as AppCompatTextView).text = ""
                    // pickupZone is bold in the theme colour. dropZone follows after a space as
                    // plain text, and the space is added even when pickupZone is empty.
                    if (!TextUtils.isEmpty(autoData.pickupZone)) {
                        val spannableStringBuilder = SpannableStringBuilder(autoData.pickupZone)
                        spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.theme_color)), 0, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        (view!!.findViewById<View>(R.id.textViewSendInvites) as AppCompatTextView).append(spannableStringBuilder)
                    }
                    if (!TextUtils.isEmpty(autoData.dropZone)) {
                        (view!!.findViewById<View>(R.id.textViewSendInvites) as AppCompatTextView).append(" ")
                        (view!!.findViewById<View>(R.id.textViewSendInvites) as AppCompatTextView).append(autoData.dropZone)
                    }
                } else {
                    view!!.findViewById<View>(R.id.groupSendInvites).visibility = View.GONE
                }

                // Refreshes the unread badge here. The chat block further down may hide it again
                // when chat is not offered.
                updateChatCount()
                view!!.findViewById<TextView>(R.id.tvRideIdValue).text = getString(R.string.home_screen_tv_ride_id) + " " + autoData.getcEngagementId()
                // The string passed as the ETA is autoData.vehicleName in P_IN_RIDE, and
                // driverInfo.ratingLimit in the other modes.
                updateEtaText(
                    passengerScreenMode,
                    if (passengerScreenMode == PassengerScreenMode.P_IN_RIDE) autoData.vehicleName else driverInfo.ratingLimit
                )

                // Depends on the tip button state that updateTipViews set above, so it must run
                // after it. Map padding is 195dp with the button and 145dp without, and bottom
                // padding is a fixed 120dp, converted to pixels.
                if (view!!.findViewById<View>(R.id.buttonTipDriver).visibility == View.VISIBLE) {
                    listener.setMapPadding(Utils.dpToPx(requireContext(), 195f))
                } else {
                    listener.setMapPadding(Utils.dpToPx(requireContext(), 145f))
                }
                listener.setBottomPadding(Utils.dpToPx(requireContext(), 120f))

                // Chat shows only when driverInfo.rank is 1 and the mode is not P_IN_RIDE. Hiding
                // chat also hides the unread badge that updateChatCount may have just shown.
                if (driverInfo.rank == 1 && passengerScreenMode != PassengerScreenMode.P_IN_RIDE) {
                    view!!.findViewById<View>(R.id.ivChatDriver).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<View>(R.id.ivChatDriver).visibility = View.GONE
                    (view!!.findViewById<View>(R.id.tvChatCount) as TextView).visibility = View.GONE
                }

                // Runs near the end so the constraint rules can read the promo label visibility
                // set at the top of this method.
                applyConstraints(passengerScreenMode)
                updateServicesTags()
                updateSplitFareVisibility()
            }
        }
    }

     /**
      * With no drop point (pickupLatLng null), the label and the cached name are cleared and the
      * button reads Add. Otherwise the label is refreshed, and the button shows Modify only when
      * canModifyDropLocation allows it; if not, the button is hidden.
      */
     fun updateDropLocationViews() {
        val autoData = listener.autoData
        if (autoData != null) {
            if (autoData.pickupLatLng == null) {
                view!!.findViewById<TextView>(R.id.tvDropLocationValue).text = ""
                dropLocationName = ""
                view!!.findViewById<TextView>(R.id.tvDropLocationModify).visibility = View.VISIBLE
                (view!!.findViewById<View>(R.id.tvDropLocationModify) as TextView).setText(R.string.home_screen_tv_add)
            } else {
                updateDropLocation()
                if (!listener.canModifyDropLocation(autoData.driverInfo)) {
                    view!!.findViewById<TextView>(R.id.tvDropLocationModify).visibility = View.GONE
                } else {
                    view!!.findViewById<TextView>(R.id.tvDropLocationModify).visibility = View.VISIBLE
                    (view!!.findViewById<View>(R.id.tvDropLocationModify) as TextView).setText(R.string.home_screen_tv_modify)
                }
            }
        }
    }

    /**
     * Looks the stored point up among saved search results through HomeUtil.findSearchResult. On a
     * match, the point, the serverId (stored into nearbyCount), the address and the display name
     * are taken from the saved result. The label prefers dropLocationName and uses serviceMessage
     * when that name is empty.
     */
    private fun updateDropLocation() {
        val autoData = listener.autoData
        if (autoData != null) {
            if (autoData.pickupLatLng != null) {
                val searchResult = HomeUtil.findSearchResult(requireContext(), autoData.pickupLatLng, true)
                if (searchResult != null) {
                    autoData.pickupLatLng = searchResult.latLng
                    autoData.nearbyCount = searchResult.serverId!!
                    autoData.serviceMessage = searchResult.address
                    dropLocationName = searchResult.getDisplayName(requireContext())
                }
                if (dropLocationName.isEmpty()) {
                    view!!.findViewById<TextView>(R.id.tvDropLocationValue).text = autoData.serviceMessage
                } else {
                    view!!.findViewById<TextView>(R.id.tvDropLocationValue).text = dropLocationName
                }
            } else {
                view!!.findViewById<TextView>(R.id.tvDropLocationValue).text = ""
            }
        }
    }

    /**
     * Runs once per view creation. The update methods only change text, colour and visibility, so
     * these fonts stay in place across refreshes.
     */
    private fun applyTypefaces() {
        requireView().findViewById<TextView>(R.id.textViewInRidePromoName).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<TextView>(R.id.textViewInRideDriverName).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<TextView>(R.id.textViewNewRideOtp).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.textViewInRideDriverCarNumber).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.textViewInRideDriverRating).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.tvDriverEta).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.tvVehicleName).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.textViewNewInRideState).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<TextView>(R.id.tvVehicleModel).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<TextView>(R.id.tvCancelRide).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.tvPayInRide).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.tvDropLocationModify).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.tvDropLocation).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<TextView>(R.id.tvPaymentBy).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<TextView>(R.id.textViewIRPaymentOptionValue).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.textViewInRideFareFactor).setTypeface(Fonts.getTypeface(requireContext()))
        requireView().findViewById<TextView>(R.id.textViewFellowRider).setTypeface(Fonts.getTypeface(requireContext()))
        requireView().findViewById<TextView>(R.id.tvDropLocationValue).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
        requireView().findViewById<TextView>(R.id.tvTipAmount).setTypeface(Fonts.getTypeface(requireContext()))
        requireView().findViewById<AppCompatTextView>(R.id.textViewSendInvites).typeface = Fonts.getTypeface(requireContext())

        requireView().findViewById<TextView>(R.id.tvChatCount).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<Button>(R.id.buttonTipDriver).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<TextView>(R.id.tvFeelingUnsafe).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<TextView>(R.id.tvRideIdValue).typeface = Fonts.getTypeface(requireContext())
        requireView().findViewById<TextView>(R.id.tvShareLiveRide).setTypeface(Fonts.getTypeface(requireContext()), Typeface.BOLD)
    }

    /**
     * Mirrors the checks in onPayInRideClicked and adds a P_IN_RIDE mode and a non-empty
     * serviceIds. The && chain stops at the first false. For example, in P_IN_RIDE with the
     * promoCode time 5 minutes ahead, flag 1, serviceIds holding the RAZOR_PAY ordinal and
     * waitSeconds 0, the button is visible; in P_DRIVER_ARRIVED it is hidden before any other
     * check runs.
     */
    private fun updatePayInRideVisibility(passengerScreenMode: PassengerScreenMode) {
        val textView = requireView().findViewById<TextView>(R.id.tvPayInRide)
        val data = listener.autoData
        val driverInfo = listener.driverInfo
        val visible = passengerScreenMode === PassengerScreenMode.P_IN_RIDE &&
                !data?.promoCode.equals("", ignoreCase = true) &&
                System.currentTimeMillis() < DateOperations.getMilliseconds(DateOperations.utcToLocal(data?.promoCode)) &&
                driverInfo != null && driverInfo.flag == 1 &&
                !data?.serviceIds.isNullOrEmpty() &&
                data?.serviceIds!!.contains(PaymentOption.RAZOR_PAY.getOrdinal())
                && data?.waitSeconds != 27

        textView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Split fare shows only for shared rides whose payment option is not cash. With no autoData,
     * the group keeps its previous visibility.
     */
    private fun updateSplitFareVisibility() {
        val autoData = listener.autoData
        if (autoData != null) {
            if (autoData.isSharedRide) {
                if (autoData.paymentOption == PaymentOption.CASH.getOrdinal()) {
                    view!!.findViewById<Group>(R.id.groupSplitFare).visibility = View.GONE
                } else {
                    view!!.findViewById<Group>(R.id.groupSplitFare).visibility = View.VISIBLE
                }
            } else {
                view!!.findViewById<Group>(R.id.groupSplitFare).visibility = View.GONE
            }
        }
    }

    /**
     * The tip button shows only in P_IN_RIDE when isScheduleEnabled is true, corporateType is 0,
     * latestDistance is at most 0 and waitSeconds is not 27. The "tip added" row also needs a
     * non-null tipAmount and shows it formatted with brandingName. Any failed condition hides
     * both.
     */
    private fun updateTipViews(passengerScreenMode: PassengerScreenMode) {
        val autoData = listener.autoData
        if (autoData != null) {
            val driverInfo = listener.driverInfo
            if (driverInfo != null) {
                if (passengerScreenMode === PassengerScreenMode.P_IN_RIDE
                    && autoData.isScheduleEnabled && driverInfo.corporateType == 0 && driverInfo.latestDistance <= 0.0 && autoData.waitSeconds != 27
                ) {
                    view!!.findViewById<View>(R.id.buttonTipDriver).visibility = View.VISIBLE
                    if (driverInfo.tipAmount != null) {
                        view!!.findViewById<View>(R.id.groupTipAdded).visibility = View.VISIBLE
                        (view!!.findViewById<View>(R.id.tvTipAmount) as TextView).text = getString(
                            R.string.home_screen_tv_label_tip_added, Utils.formatCurrencyAmount(
                                driverInfo.brandingName, driverInfo.tipAmount.toDouble()
                            )
                        )
                    } else {
                        view!!.findViewById<View>(R.id.groupTipAdded).visibility = View.GONE
                    }
                } else {
                    view!!.findViewById<View>(R.id.buttonTipDriver).visibility = View.GONE
                    view!!.findViewById<View>(R.id.groupTipAdded).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Clones clRoot's current constraints, rewires them for the mode and applies them back.
     * Because each call starts from the live layout, links set by an earlier call stay in place
     * unless this call overwrites them. That is why every path also resets the promo label's end
     * link and the cancel separator's top link.
     */
    private fun applyConstraints(passengerScreenMode: PassengerScreenMode): Boolean {
        val cs = ConstraintSet()
        cs.clone(requireView().findViewById<ConstraintLayout>(R.id.clRoot))
        if (passengerScreenMode === PassengerScreenMode.P_IN_RIDE) {
            // In P_IN_RIDE, the services list sits directly under the drop-location separator, and
            // the promo label ends 10dp before the call icon.
            cs.connect(
                view!!.findViewById<TextView>(R.id.tvServicesAvailable).id, ConstraintSet.TOP,
                view!!.findViewById<View>(R.id.viewSepDropLocation).id, ConstraintSet.BOTTOM
            )
            cs.connect(
                view!!.findViewById<TextView>(R.id.textViewInRidePromoName).id,
                ConstraintSet.END,
                view!!.findViewById<ImageView>(R.id.ivCallDriver).id,
                ConstraintSet.START,
                Utils.dpToPx(requireContext(), 10f)
            )
            // With a visible promo label, payment moves 14dp below the vehicle separator with its
            // bottom link cleared, and the cancel separator goes under the promo label. Otherwise
            // payment is centred on the call icon's top and bottom, and the cancel separator goes
            // under the icon.
            if (view!!.findViewById<TextView>(R.id.textViewInRidePromoName).visibility == View.VISIBLE) {
                cs.connect(
                    view!!.findViewById<TextView>(R.id.tvPaymentBy).id, ConstraintSet.TOP,
                    view!!.findViewById<View>(R.id.viewSepVehicleInfo).id, ConstraintSet.BOTTOM,
                    Utils.dpToPx(requireContext(), 14f)
                )
                cs.clear(
                    view!!.findViewById<TextView>(R.id.tvPaymentBy).id, ConstraintSet.BOTTOM
                )
                cs.connect(
                    view!!.findViewById<View>(R.id.viewSepCancelRide).id, ConstraintSet.TOP,
                    view!!.findViewById<TextView>(R.id.textViewInRidePromoName).id,
                    ConstraintSet.BOTTOM
                )
            } else {
                cs.connect(
                    view!!.findViewById<TextView>(R.id.tvPaymentBy).id, ConstraintSet.TOP,
                    view!!.findViewById<ImageView>(R.id.ivCallDriver).id, ConstraintSet.TOP, 0
                )
                cs.connect(
                    view!!.findViewById<TextView>(R.id.tvPaymentBy).id, ConstraintSet.BOTTOM,
                    view!!.findViewById<ImageView>(R.id.ivCallDriver).id, ConstraintSet.BOTTOM
                )
                cs.connect(
                    view!!.findViewById<View>(R.id.viewSepCancelRide).id, ConstraintSet.TOP,
                    view!!.findViewById<ImageView>(R.id.ivCallDriver).id, ConstraintSet.BOTTOM
                )
            }
        } else {
            // Outside P_IN_RIDE, payment sits 14dp under the drop-location separator, services sit
            // under the payment separator, and the promo label ends 24dp from the parent's end.
            cs.connect(
                view!!.findViewById<TextView>(R.id.tvPaymentBy).id, ConstraintSet.TOP,
                view!!.findViewById<View>(R.id.viewSepDropLocation).id, ConstraintSet.BOTTOM,
                Utils.dpToPx(requireContext(), 14f)
            )
            // The bottom link is cleared so payment is pinned only from its top.
            cs.clear(view!!.findViewById<TextView>(R.id.tvPaymentBy).id, ConstraintSet.BOTTOM)
            cs.connect(
                view!!.findViewById<TextView>(R.id.tvServicesAvailable).id, ConstraintSet.TOP,
                view!!.findViewById<View>(R.id.viewSepPaymentOption).id, ConstraintSet.BOTTOM
            )
            cs.connect(
                view!!.findViewById<TextView>(R.id.textViewInRidePromoName).id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END,
                Utils.dpToPx(requireContext(), 24f)
            )
            cs.connect(
                view!!.findViewById<View>(R.id.viewSepCancelRide).id, ConstraintSet.TOP,
                view!!.findViewById<ImageView>(R.id.ivCallDriver).id, ConstraintSet.BOTTOM
            )
        }
        cs.applyTo(requireView().findViewById<ConstraintLayout>(R.id.clRoot))
        // The payment separator's visibility is set 200 ms later, after the new constraints take
        // effect, and only while the fragment is still visible. The view is looked up again with
        // ?. because it may be gone by then. The returned Boolean is postDelayed's result, which
        // says whether the runnable was queued.
        return view!!.findViewById<View>(R.id.viewSepPaymentOption).postDelayed({
            if (isVisible) {
                val separator = view?.findViewById<View>(R.id.viewSepPaymentOption)
                if (separator != null) {
                    separator.visibility =
                        if (passengerScreenMode === PassengerScreenMode.P_IN_RIDE) View.GONE else View.VISIBLE
                }
            }
        }, 200)
    }

    /**
     * The arrow turns to 180° when the sheet is expanded and back to 0° when collapsed. Other
     * states, such as dragging or settling, leave it unchanged.
     */
    fun rotatePullArrow(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                view!!.findViewById<ImageView>(R.id.ivPullArrow).rotation = 180f
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                view!!.findViewById<ImageView>(R.id.ivPullArrow).rotation = 0f
            }
        }
    }

    // Simulates a click on the tip interactor's view, if it has one
    fun performTipAction() {
        // Reading driverTipInteractor here creates it if it does not exist yet, which needs the
        // fragment to be attached.
        if (driverTipInteractor.doneButton != null) {
            driverTipInteractor.doneButton.performClick()
        }
    }

    // passing an empty message will set default message
    fun setSharingText(message1: String, tags: ArrayList<String>?) {
        // Example: message "Sharing with " and tags ["A","B","C"] give "Sharing with A and 2
        // others."; two tags end in "and 1 other."; one tag gives just the message plus that name.
        // The first tag is appended with no separator, and null tags leave only the message.
        var message = message1
        if (message.equals("", ignoreCase = true)) {
            message = resources.getString(R.string.home_screen_tv_sharing_your_ride_with)
        }
        val builder = StringBuilder()
        builder.append(message)
        if (tags != null) {
            if (tags.size > 0) {
                builder.append(tags.get(0))
            }
            if (tags.size > 1) {
                if (tags.size == 2) {
                    builder.append(" and " + (tags.size - 1) + " other.")
                } else {
                    builder.append(" and " + (tags.size - 1) + " others.")
                }
            }
        }
        // The text is set on the UI thread, so callers on other threads can use this method.
        // view!! is read when the runnable runs, not when it is posted.
        requireActivity().runOnUiThread {
            (view!!.findViewById<View>(R.id.textViewFellowRider) as TextView).setText(
                builder
            )
        }
    }

    /**
     * Builds one tag for each vehicle service whose status is 1 and whose name is non-null. Each
     * tag is the bullet string, a space and the name, with 10sp text on white. It reads the global
     * Data.autoData, not the listener. The group shows only if at least one tag was built.
     */
    fun updateServicesTags() {
        var color: Int
        var tag: Tag
        val list = ArrayList<Tag>()
        var rateProfileExist = false
        val autoData = Data.autoData
        if (autoData != null && autoData.vehicleServices != null
            && !autoData.vehicleServices.isEmpty()
        ) {
            val size = autoData.vehicleServices.size
            for (i in 0 until size) {
                if (autoData.vehicleServices.get(i).status != null && autoData.vehicleServices.get(
                        i
                    ).status == 1 && autoData.vehicleServices.get(i).name != null
                ) {
                    rateProfileExist = true
                    tag = Tag(
                        getString(R.string.home_screen_tv_bullet_spaces) + " " + autoData
                            .vehicleServices[i].name
                    )
                    tag.setTextSize(10f)
                    color = ContextCompat.getColor(requireContext(), R.color.text_color)
                    tag.setTextColor(color)
                    tag.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    list.add(tag)
                }
            }
            (view!!.findViewById<View>(R.id.tgServices) as TagView).addTags(list)
            (view!!.findViewById<View>(R.id.tvServicesAvailable) as TextView)
                .setTypeface(
                    Fonts.getTypeface(
                        requireContext()
                    )
                )
            if (rateProfileExist) {
                view!!.findViewById<View>(R.id.groupServices).visibility = View.VISIBLE
            } else {
                view!!.findViewById<View>(R.id.groupServices).visibility = View.GONE
            }
        } else {
            view!!.findViewById<View>(R.id.groupServices).visibility = View.GONE
        }
    }

    /**
     * Registers the activity with the application. Unless the activity is finishing, it also loads
     * split-fare status when an engagement id exists and the mode is request-final, driver-arrived
     * or in-ride. The result reaches the observer set up in setupSplitFareListeners.
     */
    fun onActivityReady(activity: Activity) {
        MyApplication.getInstance().registerActivity(activity)
        if (!activity.isFinishing) {
            if (listener.autoData?.getcEngagementId() != null
                && (listener.passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL
                        || listener.passengerScreenMode == PassengerScreenMode.P_DRIVER_ARRIVED
                        || listener.passengerScreenMode == PassengerScreenMode.P_IN_RIDE)
            ) {
                splitFareViewModel?.loadStatus(listener.autoData?.getcEngagementId()!!)
            }
        }
    }

    /**
     * Dismisses the last created instance of each dialog, without the isAdded check that onDestroy
     * uses.
     */
    fun dismissDialogs() {
        if (null != cancellationOptionsDialog) {
            cancellationOptionsDialog!!.dismiss()
        }
        if (null != cancellationChargesDialog) {
            cancellationChargesDialog!!.dismiss()
        }
    }

    /**
     * Shows the stored "chat_count" on the badge when it is above 0. Otherwise it hides the badge
     * and writes the pref back as 0, so a negative stored value ends up as 0.
     */
    fun updateChatCount() {
        if (Prefs.with(requireContext()).getInt("chat_count", 0) > 0) {
            view!!.findViewById<View>(R.id.tvChatCount).visibility = View.VISIBLE
            (view!!.findViewById<View>(R.id.tvChatCount) as TextView)
                .setText(Prefs.with(requireContext()).getInt("chat_count", 0).toString())
        } else {
            view!!.findViewById<View>(R.id.tvChatCount).visibility = View.GONE
            Prefs.with(requireContext()).save("chat_count", 0)
        }
    }

    /**
     * A null or empty eta only clears tvDriverEta's text, leaving its visibility and the state
     * line untouched. In P_REQUEST_FINAL the ETA goes into the state line (eta "5" gives
     * "<arriving in> 5 <min> <away>"), and the ETA view is hidden. P_DRIVER_ARRIVED sets the
     * arrived text but keeps it hidden. P_IN_RIDE shows the drop-off ETA. Other modes change
     * nothing.
     */
    fun updateEtaText(mode: PassengerScreenMode, eta: String?) {
        if (!TextUtils.isEmpty(eta)) {
            if (mode == PassengerScreenMode.P_REQUEST_FINAL) {
                view!!.findViewById<TextView>(R.id.textViewNewInRideState).text =
                    getString(R.string.home_screen_tv_your_driver_arriving_in) + " " + eta + " " +
                            getString(R.string.min) + " " + getString(R.string.home_screen_tv_your_driver_away)
                view!!.findViewById<TextView>(R.id.tvDriverEta).visibility = View.GONE
            } else if (mode == PassengerScreenMode.P_DRIVER_ARRIVED) {
                view!!.findViewById<TextView>(R.id.tvDriverEta).setText(R.string.home_screen_tv_arrived)
                view!!.findViewById<TextView>(R.id.tvDriverEta).visibility = View.GONE
            } else if (mode == PassengerScreenMode.P_IN_RIDE) {
                view!!.findViewById<TextView>(R.id.tvDriverEta).text =
                    getString(R.string.home_screen_tv_drop_off_in) + " " + eta + " " + getString(R.string.min)
                view!!.findViewById<TextView>(R.id.tvDriverEta).visibility = View.VISIBLE
            }
        } else {
            view!!.findViewById<TextView>(R.id.tvDriverEta).text = ""
        }
    }

    fun updatePaymentOptionView() {
        val driverInfo = listener.driverInfo
        if (driverInfo != null) {
            val imageView: ImageView = view!!.findViewById<View>(
                R.id.imageViewIRPaymentOption
            ) as ImageView
            // The icon and text colour come from walletCore for driverInfo.paymentOption. The
            // branches below then pick the label, and the corporate case also replaces the icon.
            imageView.setImageResource(
                MyApplication.getInstance().walletCore
                    .getSmallIconRes(
                        driverInfo.paymentOption
                    )
            )
            val textView: TextView = view!!.findViewById<View>(
                R.id.textViewIRPaymentOptionValue
            ) as TextView
            textView.setTextColor(
                MyApplication.getInstance().walletCore.getWalletColor(
                    driverInfo.paymentOption
                )
            )
            // corporateType 1 takes priority over the payment option. Cash uses the cash string,
            // and any other option uses walletCore's name for it.
            if (driverInfo.corporateType == 1) {
                textView.text = getString(R.string.home_screen_tv_corporate)
                imageView.setImageResource(R.drawable.ic_corporate)
            } else if (PaymentOption.CASH.getOrdinal() == driverInfo.paymentOption) {
                textView.text = getString(R.string.home_screen_tv_cash)
            } else {
                textView.text = MyApplication.getInstance().walletCore
                    .getPaymentOptionName(driverInfo.paymentOption, requireContext())
            }

            // For cash rides where the "show_in_ride_payment_option" pref is not 1, both the icon
            // and the text are hidden. The pref defaults to 1, so cash shows by default.
            if (PaymentOption.CASH.getOrdinal() == driverInfo.paymentOption
                && Prefs.with(requireContext()).getInt("show_in_ride_payment_option", 1) != 1
            ) {
                imageView.visibility = View.GONE
                textView.visibility = View.GONE
            } else {
                // When the bool resource ride_end_direct_show_online_payment_screen is true, only
                // the text is made visible and the icon keeps its previous visibility. With no
                // activity the flag stays false and both are shown.
                var valueShowOnlinePaymentScreen = false
                activity?.resources?.apply {
                    valueShowOnlinePaymentScreen = this.getBoolean(
                        R.bool.ride_end_direct_show_online_payment_screen
                    )
                }
                if (valueShowOnlinePaymentScreen) {
                    textView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.VISIBLE
                    textView.visibility = View.VISIBLE
                }
            }
        }
        // These run even without driverInfo, using the listener's current mode. Each one guards on
        // its own data.
        updatePayInRideVisibility(listener.passengerScreenMode)
        updateTipViews(listener.passengerScreenMode)
    }

    fun resetTipInteraction() {
        // Closes the tip dialog. Reading driverTipInteractor here also creates it on first use.
        driverTipInteractor.dismissDialog()
    }

    /**
     * Implemented by the host activity. Its properties are read again at each use, so they should
     * return the current ride state. driverInfo and autoData may be null, and most callers here
     * skip their work when they are.
     */
    interface InteractionListener {
        /**
         * Its result decides whether the drop-location button shows Modify or is hidden, when a
         * drop point exists.
         */
        fun canModifyDropLocation(driverInfo: DriverInfo?): Boolean
        fun editDropLocation(driverInfo: DriverInfo?)
        fun openSplitFareStatus()
        /**
         * Called after a successful ADD_DROP_LOCATION, with the same AutoData object this fragment
         * just changed.
         */
        fun saveAutoData(autoData: AutoData?)
        fun resetRide()
        fun trackFragment(fragment: Fragment?)
        fun openRazorPayment()
        /**
         * Receives pixels, already converted from 120dp by updateRideDetails.
         */
        fun setBottomPadding(i: Int)
        /**
         * Receives pixels: 195dp when the tip button is visible, 145dp otherwise.
         */
        fun setMapPadding(i: Int)
        val driverInfo: DriverInfo?
        val autoData: AutoData?
        val passengerScreenMode: PassengerScreenMode
        /**
         * Non-null, and passed as it is to DeepLinkAction.handleAppLink from the invite link.
         */
        val dropLatLng: LatLng
    }
}
