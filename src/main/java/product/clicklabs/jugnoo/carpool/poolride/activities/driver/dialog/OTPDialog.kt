/*
 * Shows a dialog where the user types a four-digit code for one ActiveRequest and tells the host
 * when it matches. newInstance puts the request into the fragment arguments, and onCreateView
 * reads it back and links the four digit fields so focus moves forward on input and back on
 * delete. The submit button runs only when all four fields are filled, then compares their digits
 * with a code built from the request's engagement OTP. On a match it calls Callback.onOtpVerified
 * and dismisses, and on a mismatch it shows a toast and stays open.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ActiveRequest
import product.clicklabs.jugnoo.white.R as WhiteR

class OTPDialog : DialogFragment() {

    private lateinit var mView: View
    /**
     * Set only in onAttach when the host context implements Callback, so a host that does not
     * implement it leaves this unset, and a matching submit then throws on access.
     */
    private lateinit var callback: Callback
    private lateinit var linkedCustomer: ActiveRequest
    /**
     * Drives the focus loop and the expected code length, but areAllOtpFieldsFilled and isOtpValid
     * assume exactly four fields, so changing this means changing both.
     */
    private val otpLength = 4

    interface Callback {
        fun onOtpVerified(request: ActiveRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? Callback)?.let {
            callback = it
        }
    }

    companion object {
        fun newInstance(linkedCustomer: ActiveRequest): OTPDialog {
            val fragment = OTPDialog()
            val args = Bundle()
            args.putSerializable(ActiveRequest::class.java.name, linkedCustomer)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(WhiteR.layout.dialog_enter_otp, container, false)

        // Creating the dialog through newInstance is required, because without arguments this `!!`
        // throws.
        linkedCustomer = arguments!!.getSerializable(ActiveRequest::class.java.name) as ActiveRequest

        dialog?.run {
            window?.run {
                setBackgroundDrawableResource(WhiteR.drawable.bg_draw_corner)
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        // Back press and outside touches cannot close the dialog, so it closes only through
        // ivClose or a matching submit.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        handleOtpContainerFields()

        mView.findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener {
            // Because of short-circuiting, isOtpValid and its toast run only when all four fields
            // hold text, and an incomplete code does nothing.
            if (areAllOtpFieldsFilled() && isOtpValid()) {
                callback.onOtpVerified(linkedCustomer)
                dismiss()
            }
        }

        mView.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            if (dialog?.isShowing == true) {
                dismiss()
            }
        }

        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleOtpContainerFields() {
        for (i in 0 until otpLength) {
            // The first four children of llOtpContainer must be AppCompatEditText in digit order,
            // or this cast fails.
            val edit: AppCompatEditText = mView.findViewById<LinearLayout>(R.id.llOtpContainer)
                .getChildAt(i) as AppCompatEditText
            // Each listener keeps its own copy of the index, so it knows which field it belongs
            // to.
            val position = i

            if (i < otpLength) {
                // Handle backspace key for navigation
                edit.setOnKeyListener(fun(
                    view: View,
                    keyCode: Int,
                    keyEvent: KeyEvent
                ): Boolean {
                    // Pressing delete in an empty field moves focus to the previous one, so with
                    // field 3 empty, focus goes to field 2, while field 0 has nothing before it
                    // and keeps focus.
                    if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                        // Check if current field is empty and there's a previous field
                        if (edit.text.toString().trim().isEmpty() && position != 0) {
                            // Move focus to the previous field
                            mView.findViewById<LinearLayout>(R.id.llOtpContainer)
                                .getChildAt(position - 1).requestFocus()
                        }
                    }
                    // The key is not consumed, so the field still handles the delete itself.
                    return false
                })

                // Handle automatic focus to next field
                edit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable) {
                        // Typing "7" into field 0 moves focus to field 1, and the last field keeps
                        // focus so the user can press submit.
                        if (edit.text.toString().trim().isNotEmpty() && position != otpLength - 1) {
                            // Move focus to the next field
                            mView.findViewById<LinearLayout>(R.id.llOtpContainer)
                                .getChildAt(position + 1).requestFocus()
                        }
                    }
                })
            }
        }
    }

    private fun areAllOtpFieldsFilled(): Boolean {
        val otpDigit1 = mView.findViewById<AppCompatEditText>(R.id.etOtp1).text
        val otpDigit2 = mView.findViewById<AppCompatEditText>(R.id.etOtp2).text
        val otpDigit3 = mView.findViewById<AppCompatEditText>(R.id.etOtp3).text
        val otpDigit4 = mView.findViewById<AppCompatEditText>(R.id.etOtp4).text

        return !otpDigit1.isNullOrEmpty() && !otpDigit2.isNullOrEmpty() &&
                !otpDigit3.isNullOrEmpty() && !otpDigit4.isNullOrEmpty()
    }

    private fun isOtpValid(): Boolean {
        val validOtp = getExpectedOtp()

        val container = mView.findViewById<LinearLayout>(R.id.llOtpContainer)
        val enteredOtpBuilder = StringBuilder()
        // The digits are joined in container order, so fields holding 1, 2, 3, 4 give "1234".
        for (i in 0..3) {
            val editText = container.getChildAt(i) as AppCompatEditText
            val digit = editText.text.toString().trim()
            enteredOtpBuilder.append(digit)
        }
        val enteredOtp = enteredOtpBuilder.toString()

        // This is an exact string match, so leading zeros and length both matter.
        return if (validOtp == enteredOtp) {
            true
        } else {
            Toast.makeText(
                context,
                getString(WhiteR.string.carpool_ride_screen_alert_enter_otp_is_invalid),
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    // Last four digits of the engagement value, padded with trailing zeros when shorter
    private fun getExpectedOtp(): String {
        var otp = linkedCustomer.engagementInfo.otp.toString()

        when {
            // An engagement OTP of 123456 keeps only its last four characters, "3456".
            otp.length > otpLength -> otp = otp.substring(otp.length - otpLength)
            // 12 becomes "1200" and 7 becomes "7000", with one, two or three zeros chosen by the
            // current length.
            otp.length < otpLength -> otp += when (otp.length) {
                3 -> "0"
                2 -> "00"
                else -> "000"
            }
        }
        return otp
    }

}
