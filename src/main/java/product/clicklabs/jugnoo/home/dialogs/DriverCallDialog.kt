/*
 * Shows a full-screen dialog for a ride request with three parts: the chosen vehicle's fare, an
 * optional tip that is added into a live total, and a list of nearby drivers who can be called.
 * newInstance puts a RequestRideConfirm into the arguments bundle, and bindData reads it back.
 * onCreateView inflates the layout, applies fonts and then calls bindData, which wires every view
 * and listener. Cancel and OK report to the hosting context through CallDriverListener, and OK
 * first saves a positive tip into Data.autoData. callDriverShown and tipShown track the two
 * collapsible sections, so the toggle handlers keep at most one of them expanded.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.annotation.NonNull
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.dialog_no_rides_found_drivers.view.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.datastructure.DriverInfo
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.home.adapters.DriverListAdapter
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.RequestRideConfirm
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class DriverCallDialog : DialogFragment() {

    private lateinit var rootView: View

    /**
     * True while groupCallDriver is expanded; bindData sets it to true because that section starts
     * open.
     */
    private var callDriverShown = false

    /**
     * True while the tip section is expanded; it is cleared whenever the call-driver section is
     * opened.
     */
    private var tipShown = false

    /**
     * Uses the tip field's window token because that field is the only text input here, and skips
     * the call when no input method is active.
     */
    private fun hideKeyboard() {
        val imm = rootView.etAdditionalFare.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(rootView.etAdditionalFare.windowToken, 0)
        }
    }

    /**
     * Reports a call to the server without waiting for the result: both callbacks are empty, so
     * the response and any failure are ignored, and nothing is sent when Data.autoData is null.
     */
    private fun logDriverCall(@NonNull driverId: String) {
        if(Data.autoData!=null) {
            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            params["session_id"] = Data.autoData.getcSessionId()
            params["driver_id"] = driverId
            HomeUtil().putDefaultParams(params)
            RestClient.getApiService().logDriverCall(params, object : Callback<SettleUserDebt> {
                override fun success(settleUserDebt: SettleUserDebt?, response: Response?) {
                }

                override fun failure(error: RetrofitError?) {
                }
            })
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun bindData() {
        var requestRide: RequestRideConfirm? = null

        // Starts from any tip stored earlier, so reopening the dialog restores it.
        var additionalTip = Data.autoData.getAddedTip()

        var displayRangeFare = false

        if (arguments != null) {
            requestRide = arguments?.getParcelable<RequestRideConfirm>("requestRide")!!
            rootView.tvVehicleName.text = requestRide.getVehicleName()
            // Picks the fare display: a fare of 120 shows a fixed "120"; a fare of 0 with min 100
            // and max 150 shows "100 - 150" and sets range mode; otherwise the fare line is
            // hidden.
            if (requestRide.getFare() != 0.0) {
                // fixed fare
                displayRangeFare = false
                rootView.tvFare.text = Utils.formatCurrencyAmount(requestRide.getCurrency(),
                    requestRide.getFare())
            } else if (requestRide.getFare() == 0.0 && requestRide.getMinFare() != 0.0 &&
                requestRide.getMaxFare() != 0.0
            ) {
                // minimum and maximum fare
                displayRangeFare = true
                rootView.tvFare.text =
                    Utils.formatCurrencyAmount(requestRide.getCurrency(), requestRide.getMinFare()) +
                            " - " + Utils.formatCurrencyAmount(requestRide.getCurrency(), requestRide.getMaxFare())
            } else {
                displayRangeFare = false
                rootView.tvFare.visibility = View.GONE
                rootView.tvFare.visibility = View.GONE
            }
            // Shows the starting total, which includes the restored tip.
            updateTotalFare(requestRide, additionalTip, displayRangeFare)

            val imageUrl = requestRide.getVehicleImage()

            if (!imageUrl.isNullOrEmpty()) {

                // Rewrites http: to https: in the image URL before Glide loads it.
                Glide.with(rootView.context)
                    .load(requestRide.getVehicleImage()?.replace("http:", "https:"))
                    .into(rootView.ivVehicle)
            }
        }

        rootView.rvNearbyDrivers.layoutManager = LinearLayoutManager(activity)

        val filteredAutos = ArrayList<DriverInfo>()
        // Drivers are filtered only when the host is HomeActivity; any other host leaves the list
        // empty, so the no-driver message is shown.
        if (activity is HomeActivity) {
            val homeActivity: HomeActivity = activity as HomeActivity
            val service = homeActivity.getRequestModel().getSelectedRegion()
            for (i in 0 until Data.autoData.getDriverInfos()
                .size) {
                val autoData = Data.autoData
                    .getDriverInfos()[i]
                // A driver must match the selected region's vehicle type, and the region id must
                // be among the driver's allowed ids.
                if (service != null && autoData.getVehicleType() == service.getVehicleType() &&
                    autoData.getAllowedIds()
                        .contains(service.getRegionId())

                ) {
                    /*Driver accepts the selected payment option*/
                    if (autoData.getPaymentMethod() == DriverInfo.PaymentMethod.BOTH.getOrdinal() ||
                        (autoData.getPaymentMethod() == 0) ||
                        Data.autoData.getPickupPaymentOption() == PaymentOption.CASH.getOrdinal()
                    ) {
                        // Writes the region's icon set name onto the shared DriverInfo object
                        // itself, not onto a copy.
                        autoData.setVehicleIconSet(service.getVehicleIconSet().getName())
                        filteredAutos.add(autoData)
                    }
                }
            }
        }

        if (filteredAutos.isNotEmpty()) {
            rootView.rvNearbyDrivers.visibility = View.VISIBLE
            rootView.tvNoDriverNearBy.visibility = View.GONE

            rootView.rvNearbyDrivers.adapter =
                DriverListAdapter(
                    activity,
                    filteredAutos,
                    object : DriverListAdapter.DriverContactListener {
                        override fun onDriverContact(driverInfo: DriverInfo) {

                            // Drivers without a phone number are neither called nor logged.
                            if (!driverInfo
                                    .phoneNumber
                                    .isNullOrEmpty()
                            ) {
                                Utils.openCallIntent(
                                    activity,
                                    driverInfo
                                        .phoneNumber
                                )

                                logDriverCall(
                                    driverInfo
                                        .userId
                                )
                            }
                        }
                    })
        } else {
            rootView.rvNearbyDrivers.visibility = View.GONE
            rootView.tvNoDriverNearBy.visibility = View.VISIBLE
        }

        // The hosting context must implement CallDriverListener, or this cast throws when Cancel
        // is tapped.
        rootView!!.btnCancel.setOnClickListener {
            (context as CallDriverListener).onCancelRequest()
            dismiss()
        }

        rootView!!.btnOk.setOnClickListener {
            // Only a positive tip is written, so a tip of zero leaves any value already stored in
            // Data.autoData unchanged.
            if (additionalTip > 0) {
                Data.autoData.setAddedTip(
                    additionalTip
                )
            }
            (context as CallDriverListener).onTipConfirmed()
            dismiss()
        }

        // Waits one second so the root view has been laid out, then caps the scroll area at 70% of
        // the root height; for example, a 1000 px root gives 1000 - 300 = 700.
        val handler = Handler()
        handler.postDelayed({
            try {
                val displaymetrics = DisplayMetrics()
                this.activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
                rootView!!.programmaticScrollView.maxHeight =
                    rootView!!.height - (0.3f * rootView!!.height).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1000)


        // The dialog opens with the driver list expanded and the tip section collapsed.
        rootView.groupCallDriver.visibility = View.VISIBLE
        rootView.groupTip.visibility = View.GONE
        callDriverShown = true


        // When tips are disabled, the tip section, its toggle and the OK button are hidden, which
        // leaves Cancel as the only way to close the non-cancelable dialog.
        if (!requestRide?.getTipEnabled()!!) {
            rootView.groupTip.visibility = View.GONE
            rootView.tvTipMessage.visibility = View.GONE
            rootView.btnOk.visibility = View.GONE
        }

        // Tapping here closes the driver list if it is open. Otherwise it opens the list,
        // collapses the tip section and dismisses the keyboard.
        rootView.tvCallDriver.setOnClickListener {
            if (callDriverShown) {
                rootView.groupCallDriver.visibility = View.GONE
                callDriverShown = false
            } else {
                rootView.groupCallDriver.visibility = View.VISIBLE
                rootView.groupTip.visibility = View.GONE
                rootView.etAdditionalFare.clearFocus()
                hideKeyboard()
                callDriverShown = true
                tipShown = false
            }
        }

        // Tapping here closes the tip section and dismisses the keyboard if the section is open.
        // Otherwise it opens the section and collapses the driver list.
        rootView.tvTipMessage.setOnClickListener {
            if (tipShown) {
                rootView.groupTip.visibility = View.GONE
                rootView.etAdditionalFare.clearFocus()
                hideKeyboard()
                tipShown = false
            } else {
                rootView.groupTip.visibility = View.VISIBLE
                rootView.groupCallDriver.visibility = View.GONE
                callDriverShown = false
                tipShown = true
            }
        }

        rootView.etAdditionalFare.addTextChangedListener(object : TextWatcher {

            // Holds the text length from before each edit, so onTextChanged can detect the first
            // character typed into an empty field.
            var lastLength: Int? = 0

            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isNotEmpty() && editable.toString() != ".") {
                    additionalTip = editable.toString().toDouble()
                    updateTotalFare(requestRide, additionalTip, displayRangeFare)
                } else {
                    additionalTip = 0.0
                    updateTotalFare(requestRide, 0.0, displayRangeFare)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastLength = s.toString().length
            }

            @SuppressLint("NewApi")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val currentLength = s.toString().length
                if (currentLength > 0) {
                    // On the first character typed into an empty field, the hint is removed and
                    // the currency prefix is shown. The return skips the empty-text check below.
                    if (lastLength == 0) {
                        rootView.etAdditionalFare.hint = null
                        if (rootView.etAdditionalFare.textDrawable == null)
                            rootView.etAdditionalFare.setPrefix(Utils.getCurrencySymbol(requestRide?.getCurrency()))
                        else {
                            rootView.etAdditionalFare.setCompoundDrawables(
                                rootView.etAdditionalFare.textDrawable,
                                null, null, null
                            )
                        }
                        return
                    }
                }

                // When the field becomes empty, the hint comes back and the prefix drawable is
                // removed.
                if (s.toString().isEmpty()) {
                    rootView.etAdditionalFare.setHint(R.string.home_screen_dialog_et_tip_amount)
                    rootView.etAdditionalFare.setCompoundDrawables(null, null, null, null)
                }
            }
        })

        // A stored tip of 25.75 is shown as "25". Because the watcher is already attached, this
        // setText runs afterTextChanged, which resets additionalTip to 25.0 and updates the total.
        if (additionalTip > 0) {
            rootView.etAdditionalFare.setText("${additionalTip.toInt()}")
            rootView.etAdditionalFare.setPrefix(Utils.getCurrencySymbol(requestRide?.getCurrency()))
        }
    }

    /**
     * Adds the tip to both ends of a range, so 100–150 with a tip of 20 shows "120 - 170";
     * otherwise the tip is added to the fixed fare. When the fare line was hidden, the fare is 0
     * and the total shows the tip alone.
     */
    private fun updateTotalFare(requestRide: RequestRideConfirm?, additionalTip: Double, displayRangeFare: Boolean){
        if (displayRangeFare) {
            rootView.tvTotalFare.text =
                Utils.formatCurrencyAmount(requestRide?.getCurrency(), requestRide?.getMinFare()!! + additionalTip) +
                        " - " + Utils.formatCurrencyAmount(requestRide.getCurrency(),
                    requestRide.getMaxFare() + additionalTip)
        } else {
            rootView.tvTotalFare.text = Utils.formatCurrencyAmount(requestRide?.getCurrency(),
                requestRide?.getFare()!! + additionalTip)
        }
    }

    private fun applyFonts() {
        rootView.tvLabel.setTypeface(Fonts.regular(rootView.context), Typeface.BOLD)
        rootView.tvCallDriver.setTypeface(Fonts.regular(rootView.context), Typeface.BOLD)
        rootView.tvTipMessage.setTypeface(Fonts.regular(rootView.context), Typeface.BOLD)
        rootView.tvListOfSomeDriversNearby.typeface = Fonts.regular(rootView.context)
        rootView.tvFare.typeface = Fonts.regular(rootView.context)
        rootView.tvLabel.typeface = Fonts.regular(rootView.context)
        rootView.tvVehicleName.typeface = Fonts.regular(rootView.context)
        rootView.tvTotalFareLabel.typeface = Fonts.regular(rootView.context)
        rootView.tvTotalFare.typeface = Fonts.regular(rootView.context)
        rootView.tvTipLabel.typeface = Fonts.medium(rootView.context)
        rootView.etAdditionalFare.typeface = Fonts.medium(rootView.context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom dialog theme before the dialog is created.
        setStyle(STYLE_NORMAL,
            R.style.CustomDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title bar so that only the inflated layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must be inflated first, because applyFonts and bindData both read views
        // through rootView.
        rootView = inflater.inflate(R.layout.dialog_no_rides_found_drivers, container, false);
        applyFonts()
        bindData()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen. Back presses and outside taps do not close it,
        // so the dialog ends only through its buttons.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the hosting context, which bindData casts to this type when Cancel or OK is
     * tapped.
     */
    interface CallDriverListener {
        fun onTipConfirmed()
        fun onCancelRequest()
    }

    companion object {
        @JvmStatic
        fun newInstance(requestRide: RequestRideConfirm): DriverCallDialog {
            val f = DriverCallDialog()
            val args = Bundle()
            args.putParcelable("requestRide", requestRide);
            f.arguments = args
            return f
        }
    }
}
