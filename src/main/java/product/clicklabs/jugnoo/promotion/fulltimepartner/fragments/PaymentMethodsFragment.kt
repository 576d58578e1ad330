/*
 * Shows a list of payment choices (Paytm, Paytm all-in-one and RazorPay) as tappable rows with
 * radio icons, and keeps the current choice in a CallbackPaymentOptionSelector supplied by the
 * host. newInstance packs the arguments, and onViewCreated reads them and runs setupViews, which
 * sets fonts, row listeners, the first selection, the highlight and the wallet-balance row. Each
 * selection change goes through the selector; updatePaytmBalance then passes it to the wallet core
 * and redraws the radio icons. With a confirm button, a tap only marks a row and the button
 * commits it; without one, a tap asks the selector to dismiss the dialog.
 */
package product.clicklabs.jugnoo.promotion.fulltimepartner.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.mimevo.home.CallbackPaymentOptionSelector

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

class PaymentMethodsFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onAttach only when the host implements Callback. While it is null, the ?. calls do
     * nothing, and each !! call throws inside a try block that prints the error and ends that
     * method.
     */
    private var paymentOptionSelector: CallbackPaymentOptionSelector? = null
    private var activity: Activity? = null

    /**
     * Set once in bindViews from the inflated layout; these three rows are the only views wired to
     * onClick.
     */
    private var relativeLayoutPaytm: RelativeLayout? = null
    private var rlPaytmAllInOne: LinearLayout? = null
    private var llRazorPay: LinearLayout? = null
    private var rootView: View? = null

    // Options read from the fragment arguments
    private var showConfirmation: Boolean = false
    private var confirmationButtonText: String = ""
    private var onlyOnlinePayments: Boolean = false
    /**
     * Caches findViewById results by id for the current view. Only non-null results are stored, so
     * an id that is absent from the layout is searched again on every call.
     */
    private val viewsById: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        // A null title or confirmation text is stored as an empty string. Passing -1 as
        // paymentOption keeps the selector's existing choice, as setupViews shows.
        fun newInstance(paymentOption: Int, title: String?, showConfirmation: Boolean, confirmationButtonText: String?, onlyOnlinePayments: Boolean): PaymentMethodsFragment {
            val fragment = PaymentMethodsFragment()
            val args = Bundle().apply {
                putInt("payment_option", paymentOption)
                putString("title", title ?: "")
                putBoolean("showConfirmation", showConfirmation)
                putString("confirmationButtonText", confirmationButtonText ?: "")
                putBoolean("onlyOnlinePayments", onlyOnlinePayments)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The fragment stores no selection of its own; it reads and writes the selector that the host
     * returns here.
     */
    interface Callback {
        fun getPaymentOptionSelector(): CallbackPaymentOptionSelector?
    }

    /**
     * Runs before onCreateView, so the selector and activity are in place before setupViews uses
     * them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            paymentOptionSelector = context.getPaymentOptionSelector()
        }
        if (context is Activity) {
            activity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_payment_methods, container, false)

        // Bind the option rows that act as click targets
        bindViews(rootView)

        return rootView
    }

    /**
     * The casts throw if an id is missing or belongs to another view type. A null view skips
     * binding and leaves all three rows null.
     */
    private fun bindViews(view: View?) {
        view?.let {
            relativeLayoutPaytm = it.findViewById<View>(R.id.relativeLayoutPaytm) as RelativeLayout
            rlPaytmAllInOne = it.findViewById<View>(R.id.rlPaytmAllInOne) as LinearLayout
            llRazorPay = it.findViewById<View>(R.id.llRazorPay) as LinearLayout
        }
    }

    /**
     * Ticks one icon green and turns the rest grey. Null icons, such as ids absent from the
     * layout, are skipped.
     */
    private fun updateRadioButtons(selectedImageView: ImageView?, vararg unselectedImageViews: ImageView?) {
        try {
            selectedImageView?.setImageResource(R.drawable.ic_radio_tick_green)
            unselectedImageViews.forEach { imageView ->
                imageView?.setImageResource(R.drawable.ic_radio_empty_grey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the selector's ordinal to the icon to tick. For example, RAZOR_PAY ticks radioRazorPay
     * and greys radioPaytm and radioPaytmAllInOne. Any other value ticks Paytm, which matches the
     * Paytm default that setupViews chooses.
     */
    private fun highlightSelectedOption() {
        try {
            when (paymentOptionSelector!!.getSelectedPaymentOption()) {
                PaymentOption.PAYTM.getOrdinal() -> {
                    updateRadioButtons(
                        findCachedView(R.id.radioPaytm) as ImageView?, findCachedView(R.id.radioPaytmAllInOne) as ImageView?,
                        findCachedView(R.id.radioRazorPay) as ImageView?
                    )
                }

                PaymentOption.RAZOR_PAY.getOrdinal() -> {
                    updateRadioButtons(
                        findCachedView(R.id.radioRazorPay) as ImageView?, findCachedView(R.id.radioPaytm) as ImageView?,
                        findCachedView(R.id.radioPaytmAllInOne) as ImageView?
                    )
                }

                PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal() -> {
                    updateRadioButtons(
                        findCachedView(R.id.radioPaytmAllInOne) as ImageView?, findCachedView(R.id.radioPaytm) as ImageView?,
                        findCachedView(R.id.radioRazorPay) as ImageView?
                    )
                }

                else -> {
                    updateRadioButtons(
                        findCachedView(R.id.radioPaytm) as ImageView?, findCachedView(R.id.radioPaytmAllInOne) as ImageView?,
                        findCachedView(R.id.radioRazorPay) as ImageView?
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This runs from onViewCreated, after getView() is set; findCachedView needs that view and
     * returns null before it. The title argument is not used here.
     */
    private fun setupViews(paymentOption: Int, title: String?) {
        // One try covers every step, so a failed cast early on, such as a missing font target,
        // skips the listeners, the selection and the confirm-button setup that follow.
        try {
            // Set fonts
            (findCachedView(R.id.textViewPaytmValue) as TextView).setTypeface(Fonts.regular(requireActivity()))
            (findCachedView(R.id.textViewPaytm) as TextView).setTypeface(Fonts.regular(requireActivity()))
            (findCachedView(R.id.tvRazorPay) as TextView).setTypeface(Fonts.regular(requireActivity()))
            (findCachedView(R.id.btnConfirm) as AppCompatButton).setTypeface(Fonts.regular(requireActivity()))

            // Set listeners
            relativeLayoutPaytm?.setOnClickListener(this)
            rlPaytmAllInOne?.setOnClickListener(this)
            llRazorPay?.setOnClickListener(this)

            // The passed paymentOption becomes the selection when one was given; otherwise the
            // stored selection is kept, or Paytm (drawn as selected) when none is stored yet.
            // updatePaytmBalance then passes that value through the wallet's resolvePaymentOption.
            if (paymentOption != -1) {
                paymentOptionSelector?.setSelectedPaymentOption(paymentOption)
            } else if (paymentOptionSelector?.getSelectedPaymentOption() == -1) {
                paymentOptionSelector?.setSelectedPaymentOption(PaymentOption.PAYTM.getOrdinal())
            }
            // Highlight the current selection AFTER UI is ready
            highlightSelectedOption()

            // Runs after the first highlight because it may replace the selection through
            // validateSelectedOption, and then it highlights again.
            updatePaytmBalance()

            // Show and setup confirmation button if needed
            if (showConfirmation) {
                (findCachedView(R.id.btnConfirm) as AppCompatButton).setVisibility(View.VISIBLE)
                (findCachedView(R.id.btnConfirm) as AppCompatButton).setOnClickListener {
                    // Only NONE's ordinal counts as no selection; any other ordinal the selector
                    // holds is committed.
                    val isPaymentModeSelected = paymentOptionSelector?.getSelectedPaymentOption() != PaymentOption.NONE.getOrdinal()
                    if (!isPaymentModeSelected) {
                        Utils.showToast(activity, "Please select any one payment method.")
                    } else {
                        // Turns the ordinal back into a PaymentOption and hands it to the wallet
                        // core together with the Activity captured in onAttach, then tells the
                        // host that the mode changed.
                        MyApplication.getInstance().getWalletCore().selectPaymentOption(activity, PaymentOption.getPaymentOptionByValue(paymentOptionSelector?.getSelectedPaymentOption()!!), paymentOptionSelector)
                        paymentOptionSelector!!.onPaymentModeUpdated()

                    }

                }
            } else {
                (findCachedView(R.id.btnConfirm) as AppCompatButton).setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Public, so it can be run again to refresh the Paytm row. It first overwrites the selection
     * with whatever validateSelectedOption returns for it, so the stored choice may change here.
     */
    fun updatePaytmBalance() {
        try {
            paymentOptionSelector!!.setSelectedPaymentOption(MyApplication.getInstance().getWalletCore().validateSelectedOption(paymentOptionSelector!!.getSelectedPaymentOption()))
            // A value of 1 shows the formatted balance in its colour with the wallet label. Any
            // other value hides the balance and shows the add-wallet label instead.
            if (Data.userData.getPaytmEnabled() == 1) {
                (findCachedView(R.id.textViewPaytmValue) as TextView?)?.text = UtilsKt.formatCurrency(
                    Data.userData.getPaytmBalanceText(), requireActivity()
                )
                (findCachedView(R.id.textViewPaytmValue) as TextView?)?.setTextColor(Data.userData.getPaytmBalanceColor(activity))
                (findCachedView(R.id.textViewPaytmValue) as TextView?)?.setVisibility(View.VISIBLE)
                (findCachedView(R.id.textViewPaytm) as TextView?)?.text = requireActivity().getResources().getString(R.string.refer_earn_screen_tv_paytm_wallet)
            } else {
                (findCachedView(R.id.textViewPaytmValue) as TextView?)?.setVisibility(View.GONE)
                (findCachedView(R.id.textViewPaytm) as TextView?)?.text = requireActivity().getResources().getString(
                    R.string.payment_options_screen_tv_add_paytm_wallet
                )
            }
            // Re-highlight after balance changes/update
            highlightSelectedOption()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        try {
            // A null view throws at !! and is caught, so nothing is selected or notified.
            when (v!!.getId()) {
                R.id.relativeLayoutPaytm -> {
                    paymentOptionSelector?.setSelectedPaymentOption(PaymentOption.PAYTM.getOrdinal())
                }

                R.id.rlPaytmAllInOne -> {
                    paymentOptionSelector?.setSelectedPaymentOption(PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal())
                }

                R.id.llRazorPay -> {
                    paymentOptionSelector?.setSelectedPaymentOption(PaymentOption.RAZOR_PAY.getOrdinal())
                }
            }

            // Runs for any click that reaches this point, even one from an id outside the three
            // rows, in which case the selection stays unchanged.
            paymentOptionSelector!!.onPaymentOptionSelected()
            // Without a confirm button the selection closes the dialog, otherwise the UI is refreshed
            if (!showConfirmation) {
                paymentOptionSelector?.onPaymentDialogDismiss()
            } else {
                updatePaytmBalance()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments setupViews never runs, so no listeners, highlight or confirm button
        // are set up.
        if (arguments != null) {
            // -1 marks that no option was passed, which setupViews treats as keeping the
            // selector's current value.
            val paymentOption = requireArguments().getInt("payment_option", -1)
            val title = requireArguments().getString("title")
            showConfirmation = requireArguments().getBoolean("showConfirmation", false)
            confirmationButtonText = requireArguments().getString("confirmationButtonText") ?: ""
            onlyOnlinePayments = requireArguments().getBoolean("onlyOnlinePayments", false)
            setupViews(paymentOption, title)
        }
    }

    fun clearViewCache() {
        viewsById.clear()
    }

    /**
     * Returns null before getView() is set, after the view is destroyed, and for ids not in the
     * layout.
     */
    fun findCachedView(id: Int): View? {
        var view = viewsById[id]
        if (view == null) {
            val root = view ?: getView()
            if (root != null) {
                view = root.findViewById(id)
                if (view != null) {
                    viewsById[id] = view
                }
            }
        }
        return view
    }

    /**
     * Emptying the cache here stops a recreated view from being served views from the destroyed
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
