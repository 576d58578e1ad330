/*
 * Builds and shows a translucent, dimmed dialog with a title, two message lines and four buttons,
 * and offers a preset of it for contacting a user by phone or by an in-app call. showDialog wires
 * each button to dismiss the dialog first and then call one Callback method, so callers only react
 * to the choice made. showCallDialog fills that dialog from string resources and uses the phone
 * number as the positive button's label. It routes the two middle buttons into an audio or video
 * call through HippoConfig, after calling HippoCallStub.initialize.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.sydedex.HippoConfig
import java.util.ArrayList
import product.clicklabs.jugnoo.HippoCallStub
import product.clicklabs.jugnoo.datastructure.UserData
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

object HippoCallDialog {

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so on failure
     * nothing appears and no callback fires. With a null callback every button still closes the
     * dialog and nothing else happens.
     */
    fun showDialog(activity: Activity, title: String?, message: String?, message2: String?, positiveText: String?, neutralText: String?, neutral2Text: String?, negativeText: String?, cancelable: Boolean, callback: Callback?) {
        try {
            val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.window!!.attributes.windowAnimations = R.style.Animations_LoadingDialogFade
            dialog.setContentView(R.layout.dialog_hippo_call)
            dialog.window!!.attributes.dimAmount = 0.6f
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            tvTitle.typeface = Fonts.titleTypeface(activity)
            tvTitle.text = title
            // A null or empty title, message or message2 collapses that view with GONE so no blank
            // gap is left; for example message2 = "" shows only the title and the first message.
            tvTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
            val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)
            tvMessage.typeface = Fonts.messageTypeface(activity)
            tvMessage.text = message
            tvMessage.visibility = if (TextUtils.isEmpty(message)) View.GONE else View.VISIBLE
            val tvMessage2 = dialog.findViewById<TextView>(R.id.tvMessage2)
            tvMessage2.typeface = Fonts.messageTypeface(activity)
            tvMessage2.text = message2
            tvMessage2.visibility = if (TextUtils.isEmpty(message2)) View.GONE else View.VISIBLE
            val bPositive = dialog.findViewById<Button>(R.id.bPositive)
            bPositive.typeface = Fonts.titleTypeface(activity)
            // An empty or null label keeps whatever text the layout gives the button; the button
            // stays visible and clickable either way.
            if (!TextUtils.isEmpty(positiveText)) {
                bPositive.text = positiveText
            }
            // The dialog is dismissed before the callback runs, the same order used by all four
            // buttons.
            bPositive.setOnClickListener {
                dialog.dismiss()
                callback?.onPositiveClick()
            }
            val bNeutral = dialog.findViewById<Button>(R.id.bNeutral)
            bNeutral.typeface = Fonts.titleTypeface(activity)
            if (!TextUtils.isEmpty(neutralText)) {
                bNeutral.text = neutralText
            }
            bNeutral.setOnClickListener {
                dialog.dismiss()
                callback?.onAudioClick()
            }
            val bNeutral2 = dialog.findViewById<Button>(R.id.bNeutral2)
            bNeutral2.typeface = Fonts.titleTypeface(activity)
            if (!TextUtils.isEmpty(neutral2Text)) {
                bNeutral2.text = neutral2Text
            }
            bNeutral2.setOnClickListener {
                dialog.dismiss()
                callback?.onVideoClick()
            }
            val bNegative = dialog.findViewById<Button>(R.id.bNegative)
            bNegative.typeface = Fonts.titleTypeface(activity)
            if (!TextUtils.isEmpty(negativeText)) {
                bNegative.text = negativeText
            }
            bNegative.setOnClickListener {
                dialog.dismiss()
                callback?.onCancelClick()
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Cancelable is passed as true, so back or an outside touch closes the dialog without calling
     * any Callback method. The name is formatted into the title resource, and phoneNumber doubles
     * as the positive button's label.
     */
    fun showCallDialog(activity: Activity, userData: UserData, name: String, phoneNumber: String?, extra: String?, userIdentifier: String) {
        HippoCallDialog.showDialog(activity, activity.getString(R.string.home_screen_dialog_tv_contact_user_format, name),
                activity.getString(R.string.home_screen_tv_carrier_charges_may_apply),
                activity.getString(R.string.home_screen_dialog_tv_or_call_anonymously),
                phoneNumber, activity.getString(R.string.home_screen_dialog_tv_voice),
                activity.getString(R.string.home_screen_dialog_tv_video),
                activity.getString(R.string.dialog_cancel),
                true, object : HippoCallDialog.Callback {
            // Nothing to do here because the button has already dismissed the dialog.
            override fun onCancelClick() {

            }

            override fun onPositiveClick() {
                Utils.openCallIntent(activity, phoneNumber)
            }

            override fun onAudioClick() {
                startCall("audio")
            }

            override fun onVideoClick() {
                startCall("video")
            }

            // Audio and video share this path; only callType differs. The call id joins the
            // literal prefix, the user's token and the callee identifier with underscores, so
            // token abc and identifier 42 give white_abc_42. A null or empty extra is sent as an
            // empty string, and HippoCallStub.initialize runs on every call just before the start.
            private fun startCall(callType: String) {
                val userIds = ArrayList<String>()
                userIds.add(userIdentifier)
                HippoCallStub.initialize(activity)
                HippoConfig.getInstance().startCall(activity, callType,
                        "white_"+userData.userToken+"_"+userIdentifier, userData.userToken, name,
                        userIds, if(TextUtils.isEmpty(extra)) "" else extra,
                        userData.userPhone, userData.profileImage)
            }
        })
    }

    /**
     * An implementer gets exactly one of these per button tap; closing by back or an outside touch
     * calls none of them.
     */
    interface Callback {
        fun onPositiveClick()

        fun onAudioClick()

        fun onVideoClick()

        fun onCancelClick()
    }
}
