/*
 * A full-screen dialog lets the rider pick one cancellation reason from the options held on
 * Data.autoData, or type a free-text reason under the "other" row. With onlyReasonNeeded it hands
 * the reason back through Callback.onReasonsSubmitted; otherwise it posts the reason to the
 * cancel-ride API. onViewCreated reads the argument, styles the views and then builds the list,
 * and the list adapter reports taps through onCancelOptionSelected. Selection state is split
 * between each shared CancelOption's isSelected flag and the otherReasonSelected field. Each
 * handler re-reads Data.autoData.getCancelOptions(), so it works on the same objects the adapter
 * shows.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.mimevo.analytics.GAUtils
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import kotlinx.android.synthetic.main.dialog_cancellation_options.*
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.CancelOption
import product.clicklabs.jugnoo.home.adapters.CancelOptionsListAdapter
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class CancellationOptionsDialog : DialogFragment(), CancelOptionsListAdapter.Callback {

    companion object {

        /**
         * Stores the flag in the arguments under "onlyReasonNeeded", where onViewCreated reads it
         * back; the default false makes the dialog cancel the ride through the API itself.
         */
        fun newInstance(onlyReasonNeeded: Boolean = false): CancellationOptionsDialog {
            return CancellationOptionsDialog().apply {
                val bundle = Bundle()
                bundle.putBoolean("onlyReasonNeeded", onlyReasonNeeded)
                arguments = bundle
            }
        }

    }

    /**
     * Implemented by the hosting context; in the shown code onCancelHandled is only called with
     * (true, false), after the cancel API succeeds, and onReasonsSubmitted is only called in
     * reason-only mode.
     */
    interface Callback {
        fun onCancelHandled(completed: Boolean, error: Boolean)
        fun onReasonsSubmitted(reason: String, additionalReason: String?)
    }

    /**
     * Set in onAttach only when the context implements Callback; when it stays null, the ?. calls
     * do nothing and results reach no one.
     */
    private var callback: CancellationOptionsDialog.Callback? = null
    private val simpleName = CancellationOptionsDialog::class.java.simpleName
    private var adapter: CancelOptionsListAdapter? = null
    private var onlyReasonNeeded: Boolean = false

    private fun setupViews() {
        textViewCancelRide.setTypeface(Fonts.titleTypeface(activity), Typeface.BOLD)
        textViewPleaseMentionReason.typeface = Fonts.regularTypeface(activity)
        textViewOtherCancelOption.typeface = Fonts.regularTypeface(activity)
        editTextOtherCancelOption.typeface = Fonts.regularTypeface(activity)
        buttonYes.typeface = Fonts.buttonTypeface(activity)
        textViewNo.typeface = Fonts.buttonTypeface(activity)
        textViewCancelInfo.typeface = Fonts.regularTypeface(activity)
        rvCancelOptions.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Default info text with the currency symbol filled in; setupCancelOptions runs right
        // after and replaces it with the server message or hides it.
        textViewCancelInfo.text = this@CancellationOptionsDialog.getString(R.string.home_screen_dialog_tv_cancellation_more_than_5_min_cancellation_charges_20, Utils.getCurrencySymbol(Data.autoData.getCurrency()))

        textViewOtherCancelOption.setOnClickListener { selectOtherReport() }
        buttonYes.setOnClickListener { submitOrCancelReport() }
        textViewNo.setOnClickListener {
            this@CancellationOptionsDialog.dismiss()
        }
    }

    private fun submitCancellation(cancelReason: String, cancelAdditionalReason: String) {
        if (onlyReasonNeeded) {
            // When "other" is chosen, the typed text is passed as both arguments; otherwise the
            // picked option's name comes first, e.g. ("Driver late", "").
            callback?.onReasonsSubmitted(if (otherReasonSelected) cancelAdditionalReason else cancelReason, cancelAdditionalReason)
        } else {
            val userData = Data.userData

            // With no userData nothing is sent and the dialog stays open.
            if (userData != null) {

                val params = HashMap<String, String>()
                params["reasons"] = cancelReason
                params["addn_reason"] = cancelAdditionalReason

                // Only the first subscription's autos benefit id is sent, and only when the list
                // is non-empty.
                if (userData.getSubscriptionData().getUserSubscriptions() != null && userData.getSubscriptionData().getUserSubscriptions().size > 0) {
                    params["autos_benefit_id"] = userData.getSubscriptionData().getUserSubscriptions()[0].getBenefitIdAutos().toString()
                }

                // Uses RIDE_CANCELLED_BY_CUSTOMER's kOrdinal as the success flag for this call;
                // shouldRetry returns false, so a failed cancel is not sent again.
                ApiCommon<SettleUserDebt>(requireActivity()).successFlag(ApiResponseFlags.RIDE_CANCELLED_BY_CUSTOMER.kOrdinal).execute(params, ApiName.CANCEL_RIDE_BY_CUSTOMER, object : APICommonCallback<SettleUserDebt>() {

                    override fun showProgress(): Boolean {
                        return true
                    }

                    override fun onSuccess(settleUserDebt: SettleUserDebt?, message: String?, flag: Int) {
                        // The dialog is dismissed before the host is told, then the server message
                        // is shown as an alert.
                        this@CancellationOptionsDialog.dismiss()
                        callback?.onCancelHandled(true, false)
                        DialogPopup.showSimpleAlert(activity, "", message)
                        GAUtils.logEvent("R ", "Waiting for Driver ", "Ride Cancel ")
                        Log.d("FBevents", "cancelled")
                        Utils.trackEvent("Android-Customer-Ride-cancel")
                    }

                    override fun shouldRetry(settleUserDebt: SettleUserDebt?, message: String?, flag: Int): Boolean {
                        return false
                    }

                    // The raw response is parsed again to refresh wallet balances and payment-mode
                    // configs; any parse error is only printed and does not affect the rest of the
                    // callback.
                    override fun onResponse(message: String?) {
                        super.onResponse(message)
                        try {
                            val jObj = JSONObject(message!!)
                            Data.userData?.let {
                                it.updateBalancesFromJson(jObj, false)
                                MyApplication.getInstance().getWalletCore().updatePaymentModeConfigs(jObj)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                })
            }
        }
    }

    /**
     * Fills the list and the "other" row from the current cancel options; nothing happens when
     * autoData or its options are null.
     */
    private fun setupCancelOptions() {
        val autoData = Data.autoData
        autoData?.let {
            val cancelOption = it.getCancelOptions()
            cancelOption?.let { options ->

                if (TextUtils.isEmpty(options.message)) {
                    textViewCancelInfo.visibility = View.GONE
                } else {
                    textViewCancelInfo.visibility = View.VISIBLE
                    textViewCancelInfo.text = options.message
                }

                // The options are shared objects on Data.autoData, so selections left from an
                // earlier opening are cleared here.
                options.cancelOptions.forEach {
                    it.isSelected = false
                }

                // The adapter is built once and keeps a reference to this list; later changes to
                // isSelected only show after notifyDataSetChanged.
                if (adapter == null) {
                    adapter = CancelOptionsListAdapter(rvCancelOptions, options.cancelOptions, this)
                    rvCancelOptions.adapter = adapter
                }

                // The "other" row and its text box appear only when the server gives an
                // additionalReason label.
                if (TextUtils.isEmpty(options.additionalReason)) {
                    textViewOtherCancelOption.visibility = View.GONE
                    editTextOtherCancelOption.visibility = View.GONE
                } else {
                    textViewOtherCancelOption.visibility = View.VISIBLE
                    editTextOtherCancelOption.visibility = View.VISIBLE
                    textViewOtherCancelOption.text = options.additionalReason
                }
                otherReasonSelected = false
                // Resetting to false hides the text box again, so it becomes visible only after
                // the user taps the "other" row.
                updateOtherOptionView()

            }
        }
    }

    /**
     * True while the free-text row is chosen; setting it clears every list option's isSelected in
     * updateOtherOptionView, so the two choices never hold together.
     */
    private var otherReasonSelected = false

    /**
     * Tapping "other" has no effect when no additionalReason is configured.
     */
    private fun selectOtherReport() {
        val autoData = Data.autoData
        autoData?.let {
            val cancelOption = it.getCancelOptions()
            cancelOption?.let {
                if (!TextUtils.isEmpty(cancelOption.additionalReason)) {
                    otherReasonSelected = true
                    updateOtherOptionView()
                    editTextOtherCancelOption.requestFocus()
                }
            }
        }
    }


    private fun submitOrCancelReport() {
        val autoData = Data.autoData
        autoData?.let {
            val cancelOption = it.getCancelOptions()
            cancelOption?.let {

                // Guards against a stale flag when the options no longer offer an "other" reason.
                if (TextUtils.isEmpty(cancelOption.additionalReason)) {
                    otherReasonSelected = false
                }

                if (otherReasonSelected) {
                    val cancelAdditionalReason = editTextOtherCancelOption.text.toString().trim()
                    if (!TextUtils.isEmpty(cancelAdditionalReason)) {
                        // The "other" label goes as the reason and the trimmed typed text as the
                        // additional reason; blank input only shows a toast.
                        submitCancellation(cancelOption.additionalReason, cancelAdditionalReason)
                    } else {
                        Utils.showToast(requireContext(), getString(R.string.home_screen_dialog_alert_please_enter_some_reason))
                    }
                } else {
                    // If several options were marked, the last one wins, but the selection
                    // handlers keep at most one marked.
                    var cancelReason: String = ""
                    cancelOption.cancelOptions.forEach {
                        if (it.isSelected) {
                            cancelReason = it.name
                        }
                    }
                    // An empty name means no option was picked, so the user is asked to pick one.
                    if (!TextUtils.isEmpty(cancelReason)) {
                        submitCancellation(cancelReason, "")
                    } else {
                        Utils.showToast(requireContext(), getString(R.string.home_screen_dialog_alert_please_select_one_reason))
                    }

                }
            }
        }
    }


    /**
     * Syncs the "other" tick icon and text box with otherReasonSelected, clearing list selections
     * when "other" is on, then redraws the list.
     */
    private fun updateOtherOptionView() {
        val autoData = Data.autoData
        autoData?.let {
            val cancelOption = it.getCancelOptions()
            cancelOption?.let {
                if (otherReasonSelected) {

                    cancelOption.cancelOptions.forEach {
                        it.isSelected = false
                    }
                    textViewOtherCancelOption.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_tick_green_square, 0, 0, 0)
                    editTextOtherCancelOption.visibility = View.VISIBLE
                } else {
                    textViewOtherCancelOption.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_untick_grey_square, 0, 0, 0)
                    editTextOtherCancelOption.visibility = View.GONE
                }
                adapter?.notifyDataSetChanged()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_cancellation_options, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CancellationOptionsDialog.Callback) {
            callback = context
        }
    }

    /**
     * Stretches the window to full screen and makes its background transparent so only the
     * layout's own background shows.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.setCancelable(true)
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before setupViews and setupCancelOptions so the submit path knows its mode.
        onlyReasonNeeded = arguments?.getBoolean("onlyReasonNeeded") ?: false
        setupViews()
        setupCancelOptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog?.window
        // Applies the fade animation to the dialog window.
        window?.attributes?.windowAnimations = R.style.Animations_LoadingDialogFade
    }

    /**
     * Marks only the tapped option: e.g. tapping the second option after the first leaves just the
     * second selected and unticks "other".
     */
    override fun onCancelOptionSelected(cancelOption: CancelOption) {
        val autoData = Data.autoData
        autoData?.let {
            val options = it.getCancelOptions()
            options?.let {
                options.cancelOptions.forEach {
                    it.isSelected = false
                }
                cancelOption.isSelected = true
                otherReasonSelected = false
                updateOtherOptionView()
            }
        }
    }
}
