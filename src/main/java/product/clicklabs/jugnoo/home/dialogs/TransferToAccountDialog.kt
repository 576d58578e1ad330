/*
 * Shows the remaining balance and reads the typed amount, passing it on only if it parses and lies
 * in (0, balance]. The host receives it through Callback, picked up in onAttach, and the dialog
 * closes. A bad amount marks the field with an error and keeps the dialog open.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * Moves referral earnings to the linked bank account: shows the balance, takes an amount of at
 * most that balance and hands it to the host to confirm.
 */
class TransferToAccountDialog : DialogFragment() {

    interface Callback {
        fun confirmTransfer(currency: String, amount: Double)
    }

    companion object {
        @JvmStatic
        fun newInstance(currency: String, balanceLeft: Double): TransferToAccountDialog {
            val dialog = TransferToAccountDialog()
            val bundle = Bundle()
            bundle.putString("currency", currency)
            bundle.putDouble("balance_left", balanceLeft)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a Callback leaves this null, and a valid amount then just closes the
        // dialog.
        callback = context as? Callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_transfer_to_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currency = requireArguments().getString("currency") ?: ""
        val balanceLeft = requireArguments().getDouble("balance_left")
        view.findViewById<TextView>(R.id.tvBalance).text =
                getString(R.string.transfer_to_account_dialog_tv_balance_format, Utils.formatCurrencyAmount(currency, balanceLeft, false))
        val etAmount = view.findViewById<EditText>(R.id.etAmount)
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.btnTransfer).setOnClickListener {
            // Surrounding spaces are dropped, and anything that is not a number becomes null.
            val amount = etAmount.text.toString().trim().toDoubleOrNull()
            // With a balance of 500, "500" passes, while "500.01", "0", "-5" and "abc" are all
            // refused.
            if (amount == null || amount <= 0.0 || amount > balanceLeft) {
                etAmount.error = getString(R.string.transfer_to_account_dialog_alert_invalid_amount)
            } else {
                callback?.confirmTransfer(currency, amount)
                dismiss()
            }
        }
    }
}
