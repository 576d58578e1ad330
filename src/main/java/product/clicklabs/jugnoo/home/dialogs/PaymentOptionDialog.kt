/*
 * Presents the payment options as radio rows and applies the one tapped. onAttach takes the host's
 * payment selector, onCreate reads the arguments, and onCreateView builds the rows from the wallet
 * configuration with the current choice checked. A tap pushes the choice through the selector, or
 * into Data.autoData when there is no selector. It then asks a HomeActivity host to refresh its
 * request's payment option and closes the dialog. refreshPaymentOptions can rebuild the rows while
 * the view is alive.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mimevo.home.CallbackPaymentOptionSelector
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.white.R

/**
 * Lists the ways to pay the user has (cash first, then the configured wallets and cards) and
 * hands the chosen one to the host's payment selector, or stores it as the ride's payment mode.
 */
class PaymentOptionDialog : DialogFragment() {

    /**
     * Either TYPE_HOME or TYPE_OTHER; only TYPE_OTHER makes a tap also confirm the payment mode
     * through the selector.
     */
    private var type = TYPE_HOME
    private var title: String? = null
    /**
     * Stays null unless the host implements Callback; with no selector, choices go to
     * Data.autoData instead.
     */
    private var selector: CallbackPaymentOptionSelector? = null
    /**
     * Null until onCreateView, which is why refreshPaymentOptions returns early before then.
     */
    private var container: LinearLayout? = null
    private var asSheet = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            selector = context.getCallbackPaymentOptionSelector()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt(KEY_TYPE, TYPE_HOME) ?: TYPE_HOME
        title = arguments?.getString(KEY_TITLE)
        // The sheet is used only when the flag is stored as false. A missing key defaults to true,
        // and missing arguments compare null with false, so both give the plain dialog. So does
        // the titled newInstance, which never stores the flag.
        asSheet = arguments?.getBoolean(KEY_SHOW_AS_DIALOG, true) == false
    }

    /** Not as a dialog: a sheet across the bottom of the screen, over the confirm options. */
    override fun onStart() {
        super.onStart()
        if (asSheet) {
            dialog?.window?.setGravity(android.view.Gravity.BOTTOM)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_payment_option, parent, false)
        root.findViewById<TextView>(R.id.tvPaymentTitle).text = title ?: getString(R.string.payment_option_dialog_tv_title)
        container = root.findViewById(R.id.llPaymentOptions)
        refreshPaymentOptions()
        return root
    }

    private fun selectedOption(): Int {
        // Priority is the selector's current option, then the ride's stored option, then cash; for
        // example, no selector and no autoData gives the CASH ordinal.
        return selector?.getSelectedPaymentOption() ?: (Data.autoData?.paymentOption ?: PaymentOption.CASH.getOrdinal())
    }

    /** The options to offer: cash and every option the wallet configuration enables. */
    private fun availableOptions(): List<PaymentOption> {
        // Cash leads the list whatever the configuration says, and enabled configs follow in their
        // given order. A config for an option already present is skipped, so configs A enabled, A
        // enabled again and B disabled give [CASH, A].
        val options = arrayListOf(PaymentOption.CASH)
        // If reading the configuration throws, the options gathered before the throw are still
        // returned, so cash is always offered.
        try {
            MyApplication.getInstance().getWalletCore().getPaymentModeConfigs()?.forEach {
                val option = PaymentOption.getPaymentOptionByValue(it.paymentOption)
                if (it.enabled == 1 && !options.contains(option)) options.add(option)
            }
        } catch (e: Exception) {
        }
        return options
    }

    fun refreshPaymentOptions() {
        val layout = container ?: return
        // Rows are rebuilt from scratch each time, so repeated calls never stack duplicates.
        layout.removeAllViews()
        val selected = selectedOption()
        for (option in availableOptions()) {
            // The rows sit in a plain LinearLayout, not a RadioGroup, so the check only marks the
            // option that was current when the list was built. A tap closes the dialog rather than
            // moving the check.
            val row = RadioButton(layout.context)
            row.text = MyApplication.getInstance().getWalletCore().getPaymentOptionName(option.getOrdinal(), layout.context)
            row.isChecked = option.getOrdinal() == selected
            row.setOnClickListener { onOptionChosen(option) }
            layout.addView(row)
        }
    }

    private fun onOptionChosen(option: PaymentOption) {
        val s = selector
        if (s != null) {
            // The ordinal is stored on the selector before the selection, mode-update and
            // confirmation signals run.
            s.setSelectedPaymentOption(option.getOrdinal())
            s.onPaymentOptionSelected(option)
            s.onPaymentModeUpdated()
            if (type == TYPE_OTHER) s.onPaymentModeConfirmationClicked() // a titled dialog pays for what it names
        } else {
            // Without a selector the choice is written straight to the ride data; with no autoData
            // it is dropped, though the dialog still closes.
            Data.autoData?.setPaymentOption(option.getOrdinal())
        }
        val host = activity
        // Whichever path ran, a HomeActivity host then refreshes its ride request's payment option
        // from the new state.
        if (host is product.clicklabs.jugnoo.home.HomeActivity) {
            host.getRequestModel().updatePaymentOption()
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises once the host has
        // saved its state; the cost is that this dismissal is not restored.
        dismissAllowingStateLoss()
    }

    /**
     * Implemented by the host context to lend this dialog its payment selector; it is checked in
     * onAttach.
     */
    interface Callback {
        fun getCallbackPaymentOptionSelector(): CallbackPaymentOptionSelector
    }

    companion object {
        const val TYPE_HOME = 0
        const val TYPE_OTHER = 1
        private const val KEY_TYPE = "type"
        private const val KEY_PAYMENT_OPTION = "payment_option"
        private const val KEY_TITLE = "title"
        private const val KEY_SHOW_AS_DIALOG = "show_as_dialog"

        @JvmStatic
        @JvmOverloads
        fun newInstance(type: Int, paymentOption: Int, showAsDialog: Boolean = true): PaymentOptionDialog {
            return PaymentOptionDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                    putInt(KEY_PAYMENT_OPTION, paymentOption)
                    putBoolean(KEY_SHOW_AS_DIALOG, showAsDialog)
                }
            }
        }

        @JvmStatic
        fun newInstance(paymentOption: Int, title: String?): PaymentOptionDialog {
            return PaymentOptionDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, TYPE_OTHER)
                    putInt(KEY_PAYMENT_OPTION, paymentOption)
                    putString(KEY_TITLE, title)
                }
            }
        }
    }
}
