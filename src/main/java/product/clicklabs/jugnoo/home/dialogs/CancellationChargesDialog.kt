/*
 * Asks the user to confirm a cancellation that may carry a charge. It shows two message lines
 * taken from the fragment arguments and reports a confirmation to a host that implements Callback.
 * onAttach captures the host, and onViewCreated binds the lines once the view exists. If either
 * line is empty, no prompt is shown: the dialog dismisses itself and confirms straight away. An
 * "{amount}" placeholder in either line is replaced with the formatted cancellation charge from
 * Data.autoData.cancellationInfo.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R as WhiteR

class CancellationChargesDialog : DialogFragment() {
    /**
     * Kept from onAttach and used as the context for loading typefaces; it stays null if the host
     * is not an Activity.
     */
    private var activity: Activity? = null
    /**
     * Null when the host does not implement Callback, in which case confirmations close the dialog
     * without notifying anyone.
     */
    private var callback: Callback? = null
    private val TAG = CancellationChargesDialog::class.java.simpleName

    companion object {
        fun newInstance(line1Text: String, line2Text: String): CancellationChargesDialog {
            return CancellationChargesDialog().apply {
                arguments = Bundle().apply {
                    putString("line_1_text", line1Text)
                    putString("line_2_text", line2Text)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
        if (context is Activity) {
            activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, WhiteR.style.CustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        saveInstanceState: Bundle?
    ): View? {
        return inflater.inflate(WhiteR.layout.dialog_cancellation_charges, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is bound, and the buttons get no click listeners.
        if (arguments != null) {
            val line1Text = arguments!!.getString("line_1_text")
            val line2Text = arguments!!.getString("line_2_text")
            // A missing key makes the non-null assertion throw before binding starts.
            bindMessageLines(line1Text!!, line2Text!!)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attaches the fade animation style to the dialog window, so showing and hiding it uses
        // that transition.
        dialog?.window?.attributes?.windowAnimations = WhiteR.style.Animations_LoadingDialogFade
    }

    private fun bindMessageLines(line1Text: String, line2Text: String) {
        try {
            // The case-insensitive comparison with the empty string is just an emptiness check.
            // Either line being empty skips the prompt entirely and confirms the cancellation at
            // once.
            if ("".equals(line1Text, ignoreCase = true) || "".equals(line2Text, ignoreCase = true)) {
                dismiss()
                callback?.onCancelConfirmed()
            } else {
                requireView().findViewById<TextView>(R.id.textViewCancelRide).setTypeface(
                    Fonts.titleTypeface(activity), Typeface.BOLD
                )
                requireView().findViewById<TextView>(R.id.textViewOnHisWay).typeface =
                    Fonts.messageTypeface(activity)
                requireView().findViewById<TextView>(R.id.textViewContinue).typeface =
                    Fonts.messageTypeface(activity)
                requireView().findViewById<Button>(R.id.buttonYes).typeface =
                    Fonts.regularTypeface(activity)
                requireView().findViewById<TextView>(R.id.textViewNo).typeface =
                    Fonts.regularTypeface(activity)

                // Both lines pass through placeholder replacement, so "{amount}" may appear in
                // either one.
                requireView().findViewById<TextView>(R.id.textViewOnHisWay).text =
                    replaceAmountPlaceholder(line1Text)
                requireView().findViewById<TextView>(R.id.textViewContinue).text =
                    replaceAmountPlaceholder(line2Text)

                // Confirming dismisses first and then notifies the callback, the same order used
                // by the empty-line shortcut above.
                requireView().findViewById<Button>(R.id.buttonYes).setOnClickListener {
                    dismiss()
                    callback?.onCancelConfirmed()
                }

                requireView().findViewById<TextView>(R.id.textViewNo).setOnClickListener {
                    dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun replaceAmountPlaceholder(text: String): String {
        var processedText = text
        try {
            // Only the literal "{amount}" token is replaced. Every occurrence of it is substituted
            // with the same formatted value.
            if (processedText.contains("{amount}")) {
                val cancellationCharges = Data.autoData.cancellationInfo
                // With a charge of zero or less, the text is returned unchanged, so the raw
                // "{amount}" token stays visible. For example, "Pay {amount}" with a charge of 50
                // becomes "Pay " followed by 50 formatted in the charge currency, while with a
                // charge of 0 it stays "Pay {amount}".
                if (cancellationCharges.cancellationCharges > 0) {
                    val formattedAmount = Utils.formatCurrencyAmount(
                        cancellationCharges.currency,
                        cancellationCharges.cancellationCharges.toDouble(), false
                    )
                    processedText = processedText.replace("{amount}", formattedAmount)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return processedText
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.setCancelable(true)
            dialog.window?.setBackgroundDrawableResource(WhiteR.color.transparent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the hosting context, which onAttach detects. onCancelConfirmed runs only when
     * the user confirms or when a message line is empty.
     */
    interface Callback {
        fun onCancelConfirmed()
    }
}
