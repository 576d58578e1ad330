/*
 * Shows a non-cancelable, dimmed partner promotion dialog whose banner, button action and language
 * toggle depend on partner data in Data.autoData. show sets the caller's title and message and
 * then takes one of two paths. One shows a local map banner and a button that opens a stored
 * partner web address. The other loads a remote banner with Glide, gives the button a menu action
 * and lets tvChangeLanguage swap all texts between two sets of string resources. The banner's
 * aspect ratio is set through a ConstraintSet cloned from the root layout and applied after that
 * choice.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.model.LatLng
import com.mimevo.utils.Utils
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R as MivevexR
import product.clicklabs.jugnoo.datastructure.MenuInfoTags
import product.clicklabs.jugnoo.home.adapters.MenuAdapter
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.white.R

class PartnerWithMivevexDialog {

    /**
     * Holds the latest dialog built by show, even after it is dismissed; show checks it to avoid
     * stacking a second copy and dismiss acts on it.
     */
    private var dialog: Dialog? = null
    // Tracks which language the partner texts currently show; toggled by tvChangeLanguage
    private var isHindi: Boolean = true


    /**
     * Back and outside taps are disabled, so only the close icon, the partner button or a call to
     * dismiss closes it. isHindi is not reset here, so on a reused instance the language toggle
     * carries on from its last state.
     */
    fun show(activity: Activity, title: String, message: String, callback: Callback) {
        try {
            // While a dialog from this instance is visible a second show is ignored, keeping the
            // first callback.
            if (dialog != null && dialog!!.isShowing) {
                return
            }

            dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog!!.setContentView(R.layout.dialog_partner)
            dialog!!.window!!.attributes.dimAmount = 0.6f
            dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.findViewById<AppCompatImageView>(MivevexR.id.ivClose).setOnClickListener { dialog!!.dismiss() }
            dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvTitle).text = title
            dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvMessage).text = message
            // The default label formats the app_name string into the non-_hi partner format; the
            // remote-banner path overwrites it below.
            dialog!!.findViewById<AppCompatButton>(MivevexR.id.bPartnerWithMivevex).text = activity.getString(R.string.home_screen_dialog_tv_partner_with_format, activity.getString(com.razorpay.R.string.app_name))
            dialog!!.setOnDismissListener { callback.onDismissed() }
            val mainLayout = dialog!!.findViewById<ConstraintLayout>(R.id.clPartnerWithUs)
            // Edits to this copy stay pending until applyTo near the end, so both paths can set
            // the banner ratio before the layout changes.
            val newConstraintSet = ConstraintSet()
            newConstraintSet.clone(mainLayout)
            // The partner list's first image wins, then the partner info image; when both are
            // missing the local map image is used at 1:1 and the button opens a website. An empty
            // list is treated as having no first image.
            if((Data.autoData?.partnerList?.getOrNull(0)?.imageUrl ?: Data.autoData?.partnerInfo?.imageUrl) == null) {

                
                dialog!!.findViewById<AppCompatImageView>(MivevexR.id.imageViewBanner).setImageResource(R.drawable.ic_partner_map)
                newConstraintSet.setDimensionRatio(R.id.imageViewBanner, "1:1")
                dialog!!.findViewById<AppCompatButton>(MivevexR.id.bPartnerWithMivevex).setOnClickListener {
                    try {
                        // The address comes from the customer_partner_url preference, with a
                        // built-in default when that key is unset. A failure to open it is only
                        // printed, and the dialog still closes.
                        Utils.openWebsite(activity, Prefs.with(activity).getString("customer_partner_url", "https://www.partner-site.example/franchise/"))
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }

                    dialog!!.dismiss()
                }
            } else {
                val requestOptions = RequestOptions()
                        .placeholder(R.drawable.ic_fresh_item_placeholder)
                Glide.with(activity)
                        .load(Data.autoData?.partnerList?.getOrNull(0)?.imageUrl ?: (Data.autoData?.partnerInfo?.imageUrl))
                        .apply(requestOptions).into(dialog!!.findViewById<AppCompatImageView>(MivevexR.id.imageViewBanner))

                // A wide 3:1 banner for the remote image, against 1:1 for the local map.
                newConstraintSet.setDimensionRatio(R.id.imageViewBanner, "3:1")

                dialog!!.findViewById<AppCompatButton>(MivevexR.id.bPartnerWithMivevex).setOnClickListener {
                    try {
                        // Opens the FREE_RIDES menu item at the last stored position from
                        // Data.previousLatitude and Data.previousLongitude. Errors are printed and
                        // the dialog closes anyway.
                        MenuAdapter.openMenuItem(MenuInfoTags.FREE_RIDES.getTag(), 0, 0, activity, LatLng(Data.previousLatitude, Data.previousLongitude))
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }

                    dialog!!.dismiss()
                }


                // This path starts the button in the _hi format while the title and message keep
                // the caller's text. Because isHindi starts true, the first toggle tap switches
                // all three to the non-_hi resources.
                dialog!!.findViewById<AppCompatButton>(MivevexR.id.bPartnerWithMivevex).text = activity.getString(R.string.partner_with_format_hi, activity.getString(com.razorpay.R.string.app_name))

                dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvChangeLanguage).setOnClickListener {
                    // Each tap flips isHindi and rewrites the title, message and button together
                    // from matching resources, so from the first tap on the three texts always
                    // share one language.
                    if (isHindi) {
                        isHindi = false
                        dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvTitle).text = activity.getString(R.string.customer_partner_dialog_title)
                        dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvMessage).text = activity.getString(R.string.customer_partner_dialog_message)
                        dialog!!.findViewById<AppCompatButton>(MivevexR.id.bPartnerWithMivevex).text = activity.getString(R.string.home_screen_dialog_tv_partner_with_format, activity.getString(com.razorpay.R.string.app_name))
                    } else {
                        isHindi = true
                        dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvTitle).text = activity.getString(R.string.customer_partner_dialog_title_hi)
                        dialog!!.findViewById<AppCompatTextView>(MivevexR.id.tvMessage).text = activity.getString(R.string.customer_partner_dialog_message_hi)
                        dialog!!.findViewById<AppCompatButton>(MivevexR.id.bPartnerWithMivevex).text = activity.getString(R.string.partner_with_format_hi, activity.getString(com.razorpay.R.string.app_name))
                    }
                }
            }
            // Runs after either path so the chosen dimension ratio is on the layout before the
            // dialog is shown.
            newConstraintSet.applyTo(mainLayout)

            dialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing before the first show; otherwise it dismisses the most recent dialog, and if
     * that dialog is showing, the listener set in show reports onDismissed.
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
