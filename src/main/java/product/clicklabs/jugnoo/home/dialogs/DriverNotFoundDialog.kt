/*
 * Shows a full-screen dialog that summarises a pending ride request (pickup, drop, vehicle and
 * fare) and lets the rider add a tip before confirming or cancelling. newInstance stores a
 * RequestRideConfirm in the fragment arguments. onCreateView inflates the layout, applies fonts
 * and then calls setData, which reads those arguments. A text watcher on the tip field recomputes
 * the total through setTotalFare on each edit. The buttons write the tip back to
 * Data.autoData.addedTip and report the choice to the host context, which must implement
 * RideRequestConfirmListener.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.retrofit.model.RequestRideConfirm
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.widgets.PrefixedEditText

class DriverNotFoundDialog : DialogFragment() {
    /**
     * Assigned in onCreateView before any other method touches a view, so every findViewById call
     * here depends on that order.
     */
    private lateinit var rootView: View

    /**
     * Keeps the dialog's working state in locals that the watcher and button lambdas capture.
     * additionalFare starts from the stored tip, and isMinMax records whether the fare is shown as
     * a range, so later total updates use the same format.
     */
    private fun setData() {
        var additionalFare = Data.autoData.addedTip
        var requestRide: RequestRideConfirm? = null
        var isMinMax = false
        rootView.findViewById<AppCompatTextView>(R.id.tvLabel).visibility = View.GONE
        if (arguments != null) {
            requestRide = requireArguments().getParcelable(KEY_REQUEST_RIDE)
            rootView.findViewById<AppCompatTextView>(R.id.tvPickup).text = requestRide!!.pickupAddress
            rootView.findViewById<AppCompatTextView>(R.id.tvDrop).text = requestRide.dropAddress
            rootView.findViewById<AppCompatTextView>(R.id.tvVehicleName).text = requestRide.vehicleName
            // A nonzero fare shows one amount. A zero fare with nonzero min and max shows a range,
            // e.g. min 100 and max 150 give "100 - 150" in the currency format. Any other case
            // hides the fare line.
            if (requestRide.fare != 0.0) {
                isMinMax = false
                rootView.findViewById<AppCompatTextView>(R.id.tvFare).text = Utils.formatCurrencyAmount(
                    requestRide.currency,
                    requestRide.fare
                )
            } else if (requestRide.fare == 0.0 && requestRide.minFare != 0.0 && requestRide.maxFare != 0.0) {
                isMinMax = true
                rootView.findViewById<AppCompatTextView>(R.id.tvFare).text =
                    Utils.formatCurrencyAmount(
                        requestRide.currency,
                        requestRide.minFare
                    ) + " - " + Utils.formatCurrencyAmount(requestRide.currency, requestRide.maxFare)
            } else {
                isMinMax = false
                rootView.findViewById<AppCompatTextView>(R.id.tvFare).visibility = View.GONE
            }
            // The first total already includes the stored tip, so reopening the dialog shows the
            // fare plus the previous tip.
            setTotalFare(requestRide, additionalFare, isMinMax)
            // No image is requested when the URL is null or empty, and an http: scheme is
            // rewritten to https: before Glide loads it.
            if (!requestRide.vehicleImage.isNullOrEmpty()) Glide.with(rootView.context)
                .load(requestRide.vehicleImage?.replace("http:", "https:"))
                .into(rootView.findViewById<AppCompatImageView>(R.id.ivVehicle))
            if (requestRide.dropAddress.isNullOrEmpty()) {
                rootView.findViewById<Group>(R.id.groupDrop).visibility = View.GONE
            }
        }
        // Holds the text length from just before each edit, so onTextChanged can tell when the
        // field goes from empty to non-empty.
        var lastLength = 0
        rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
            .addTextChangedListener(object : android.text.TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    lastLength = s.toString().length
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // On the first typed character the hint is cleared and the currency prefix is
                    // shown. If the field already built a text drawable, that drawable is attached
                    // again as the left compound drawable. When the field is emptied, the hint
                    // returns and all drawables are removed, so no prefix sits beside the hint.
                    if ((s.toString().length > 0 && lastLength == 0)) {
                        rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
                            .setHint(null)
                        if (rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
                                .getTextDrawable() == null
                        )
                            rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
                                .setPrefix(Utils.getCurrencySymbol(requestRide?.currency))
                        else {
                            rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
                                .setCompoundDrawables(
                                    rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare).getTextDrawable(),
                                    null,
                                    null,
                                    null
                                )
                        }
                    } else if (s.toString().length == 0) {
                        rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
                            .setHint(product.clicklabs.jugnoo.white.R.string.home_screen_dialog_et_tip_amount)
                        rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
                            .setCompoundDrawables(null, null, null, null)
                    }
                }

                override fun afterTextChanged(s: android.text.Editable?) {

                    // Empty text and a lone "." both count as a zero tip. Otherwise the text is
                    // parsed, e.g. "2.5" with fare 100 shows a total of 102.5.
                    if (s.toString().length > 0 && s.toString() != ".") {
                        additionalFare = java.lang.Double.parseDouble(s.toString())
                        setTotalFare(requestRide, additionalFare, isMinMax)
                    } else {
                        additionalFare = 0.0
                        setTotalFare(requestRide, additionalFare, isMinMax)
                    }
                }
            })


        rootView.findViewById<AppCompatButton>(R.id.btnCancel)
            .setOnClickListener { onCancelClick(it) }
        // The lambda reads additionalFare at click time, so it passes the latest value set by the
        // watcher.
        rootView.findViewById<AppCompatButton>(R.id.btnOk)
            .setOnClickListener { onOkClick(additionalFare, it) }

        // Pre-fills a stored tip as a whole number, e.g. 12.5 appears as "12". Because the watcher
        // is already attached, this setText runs afterTextChanged, which resets additionalFare to
        // 12.0.
        if (additionalFare > 0) {
            rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
                .setText(additionalFare.toInt().toString())
            rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
                .setPrefix(Utils.getCurrencySymbol(requestRide?.currency))
        }
    }

    /**
     * Casts the host context to the listener, so the hosting activity must implement
     * RideRequestConfirmListener. The dialog notifies it and then dismisses itself.
     */
    private fun onCancelClick(view: View) {
        (context as RideRequestConfirmListener).onCancelRideRequest()
        dismiss()
    }

    /**
     * The tip is stored before onConfirmRideRequest runs, so the listener can read the updated
     * Data.autoData.addedTip.
     */
    private fun onOkClick(additionalFare: Double, view: View) {
        // A zero tip clears the stored tip.
        if (additionalFare >= 0) {
            Data.autoData.addedTip = additionalFare
        }
        (context as RideRequestConfirmListener).onConfirmRideRequest()
        dismiss()
    }

    /**
     * Fare, labels, totals and buttons use the medium face, while the addresses, tip label and
     * input use the regular face. The no-rides heading combines the regular face with bold style.
     */
    private fun setFonts() {
        rootView.findViewById<AppCompatTextView>(R.id.tvFare)
            .typeface = Fonts.mediumTypeface(rootView.context)
        rootView.findViewById<AppCompatTextView>(R.id.tvLabel)
            .typeface = Fonts.mediumTypeface(rootView.context)
        rootView.findViewById<AppCompatTextView>(R.id.tvVehicleName)
            .typeface = Fonts.mediumTypeface(rootView.context)
        rootView.findViewById<AppCompatTextView>(R.id.tvTotalFareLabel)
            .typeface = Fonts.mediumTypeface(rootView.context)
        rootView.findViewById<AppCompatTextView>(R.id.tvTotalFare)
            .typeface = Fonts.mediumTypeface(rootView.context)
      rootView.findViewById<AppCompatTextView>(R.id.tvPickup)
          .typeface = Fonts.regularTypeface(rootView.context)
        rootView.findViewById<AppCompatTextView>(R.id.tvDrop)
            .typeface = Fonts.regularTypeface(rootView.context)
        rootView.findViewById<AppCompatTextView>(R.id.tvTipLabel)
            .typeface = Fonts.regularTypeface(rootView.context)
        rootView.findViewById<PrefixedEditText>(R.id.etAdditionalFare)
            .typeface = Fonts.regularTypeface(rootView.context)
        rootView.findViewById<AppCompatTextView>(R.id.tvNoRidesFound)
            .setTypeface(Fonts.regularTypeface(rootView.context), Typeface.BOLD)
      rootView.findViewById<AppCompatButton>(R.id.btnOk)
          .typeface = Fonts.mediumTypeface(rootView.context)
      rootView.findViewById<AppCompatButton>(R.id.btnCancel)
          .typeface = Fonts.mediumTypeface(rootView.context)
    }

    /**
     * Adds the tip to the single fare, or to both ends of the range when isMinMax is set. For
     * example, a 100 - 150 range with a tip of 20 shows "120 - 170".
     */
    private fun setTotalFare(
        requestRide: RequestRideConfirm?,
        additionalFare: Double,
        isMinMax: Boolean
    ) {
        if (isMinMax) {
            rootView.findViewById<AppCompatTextView>(R.id.tvTotalFare).text =
                Utils.formatCurrencyAmount(
                    requestRide!!.currency,
                    requestRide.minFare!! + additionalFare
                ) + " - " + Utils.formatCurrencyAmount(
                    requestRide.currency,
                    requestRide.maxFare + additionalFare
                )
        } else {
            rootView.findViewById<AppCompatTextView>(R.id.tvTotalFare).text =
                Utils.formatCurrencyAmount(requestRide!!.currency, requestRide.fare!! + additionalFare)
        }
    }

  companion object {

        /**
         * The same key is written by newInstance and read back in setData.
         */
        private const val KEY_REQUEST_RIDE = "requestRide"

        @JvmStatic
        fun newInstance(requestRideConfirm: RequestRideConfirm): DriverNotFoundDialog {
          val frag = DriverNotFoundDialog()
          frag.arguments = bundleOf(KEY_REQUEST_RIDE to requestRideConfirm)
          return frag
      }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before onCreateDialog, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, product.clicklabs.jugnoo.white.R.style.CustomDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title bar is dropped before any content is set on the dialog's window.
        dialog.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(product.clicklabs.jugnoo.white.R.layout.dialog_no_rides_found, container, false)
        // Both calls look up views in rootView, so they must follow the inflate.
        setFonts()
        setData()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? =  dialog
        if (dialog != null) {
          // The window exists by onStart, so it is stretched to full screen here.
          // setCancelable(false) blocks back presses and outside taps, which leaves the two
          // buttons as the only way out.
          dialog.window?.run { setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
            dialog.setCancelable(false)
        }
    }

    /**
     * Implemented by the host context, which gets exactly one of these calls each time a button is
     * pressed.
     */
    interface RideRequestConfirmListener {
        fun onCancelRideRequest()
        fun onConfirmRideRequest()
    }
}
