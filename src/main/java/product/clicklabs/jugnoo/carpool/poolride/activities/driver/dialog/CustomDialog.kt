/*
 * Builds and shows a dimmed, title-less two-button dialog and reports which button was pressed
 * through Callback. showTwoButtonDialog inflates the layout, fills in the message and any
 * non-empty button labels, and wires both buttons to private handlers that dismiss the dialog
 * before notifying the optional callback.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import product.clicklabs.jugnoo.white.R

object CustomDialog {

    interface Callback {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    @JvmStatic
    fun showTwoButtonDialog(
        activity: Activity,
        message: String?,
        positiveBtnText: String?,
        negativeBtnText: String?,
        cancelable: Boolean,
        callback: Callback?
    ) {
        try {
            // The translucent, title-less theme leaves all visible chrome to the inflated layout,
            // and the dim settings below darken the activity behind it.
            val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.window!!.attributes.windowAnimations = R.style.Animations_LoadingDialogFade

            dialog.setContentView(R.layout.dialog_two_buttons_capsule_vert_2)
            dialog.window!!.attributes.dimAmount = 0.6f
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // One flag controls both back-press and outside-tap cancellation, and a cancel done
            // that way calls neither callback method.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)

            val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)
            val positiveBtn = dialog.findViewById<Button>(R.id.bPositive)
            val negativeBtn = dialog.findViewById<Button>(R.id.bNegative)

            tvMessage.text = message

            // A null or empty label keeps the layout's default button text.
            if (!TextUtils.isEmpty(positiveBtnText)) {
                positiveBtn.text = positiveBtnText
            }
            if (!TextUtils.isEmpty(negativeBtnText)) {
                negativeBtn.text = negativeBtnText
            }

            positiveBtn.setOnClickListener { onPositiveClick(dialog, callback, it) }
            negativeBtn.setOnClickListener { onNegativeClick(dialog, callback, it) }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPositiveClick(dialog: Dialog, callback: Callback?, view: View) {
        // Dismissal happens before the callback, and with a null callback a click only closes the
        // dialog.
        dialog.dismiss()
        callback?.onPositiveClick()
    }

    private fun onNegativeClick(dialog: Dialog, callback: Callback?, view: View) {
        dialog.dismiss()
        callback?.onNegativeClick()
    }
}
