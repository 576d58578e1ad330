/*
 * Shows a dismissable, dimmed dialog listing four service kinds, where tapping a tile dismisses
 * the dialog and opens a fixed web page through the Utils website helper. The instance keeps its
 * Dialog in a field, so show refuses to build a second copy while one is visible and dismiss can
 * close it from outside. The close icon, any tile, back and an outside touch all end in the
 * dismiss listener, which reports to Callback.onDismissed.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mimevo.utils.Utils
import product.clicklabs.jugnoo.R as MivevexR
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class NoServiceDialog {


    /**
     * Null until the first show; afterwards it holds the most recent dialog even once dismissed,
     * which is what dismiss acts on.
     */
    private var dialog: Dialog? = null

    fun show(activity: Activity, callback: Callback) {
        try {
            // A repeat call while the dialog is visible is ignored, so the earlier callback stays
            // the one that gets notified.
            if (dialog != null && dialog!!.isShowing) {
                return
            }

            dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog!!.setContentView(R.layout.dialog_no_service)
            dialog!!.window!!.attributes.dimAmount = 0.6f
            dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.findViewById<AppCompatImageView>(MivevexR.id.ivClose).setOnClickListener { dialog!!.dismiss() }
            dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvNoServiceDiscover).typeface = Fonts.headerTypeface(activity)
            dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvTaxiServiceHeader).typeface = Fonts.headerTypeface(activity)
            dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvShuttleServiceHeader).typeface = Fonts.headerTypeface(activity)
            dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvCarRentalServiceHeader).typeface = Fonts.headerTypeface(activity)
            dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvAirportTaxiServiceHeader).typeface = Fonts.headerTypeface(activity)

            // Since every tile dismisses the dialog, onDismissed also fires for tile taps, not
            // only for plain closes.
            dialog!!.setOnDismissListener { callback.onDismissed() }
            dialog!!.findViewById<ConstraintLayout>(MivevexR.id.clTaxiServiceParent).setOnClickListener {
                dialog!!.dismiss()
                Utils.openWebsite(activity, "https://software-vendor.example/taxi-software/")
            }

            dialog!!.findViewById<ConstraintLayout>(MivevexR.id.clShuttleServiceParent).setOnClickListener {
                dialog!!.dismiss()
                Utils.openWebsite(activity, "https://software-vendor.example/shuttle-software/")
            }

            dialog!!.findViewById<ConstraintLayout>(MivevexR.id.clCarRentalServiceParent).setOnClickListener {
                dialog!!.dismiss()
                Utils.openWebsite(activity, "https://software-vendor.example/car-rental-software/")
            }

            dialog!!.findViewById<ConstraintLayout>(MivevexR.id.clAirportTaxiServiceParent).setOnClickListener {
                dialog!!.dismiss()
                Utils.openWebsite(activity, "https://software-vendor.example/airport-taxi-software/")
            }


            dialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing before the first show; otherwise dismisses the last dialog that show built.
     */
    fun dismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    interface Callback {
        fun onDismissed()
    }
}
