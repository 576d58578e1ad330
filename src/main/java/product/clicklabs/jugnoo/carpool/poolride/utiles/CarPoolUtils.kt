/*
 * Holds two car-pool enums and the flow that logs the user out when the session expires. logout
 * wipes the "myPref" preferences, the session data and the Picasso image cache, then shows a
 * dialog on the UI thread. The dialog cannot be cancelled, and its OK button restarts the app at
 * the splash screen. handleInvalidAccessToken only calls logout. Each path casts its Context to
 * Activity, so callers must pass an Activity.
 */
package product.clicklabs.jugnoo.carpool.poolride.utiles

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoTools
import io.branch.referral.Branch
import java.io.Serializable
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.SplashNewActivity
import product.clicklabs.jugnoo.utils.FacebookLoginHelper
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.white.R

class CarPoolUtils {

    /**
     * The constructor argument is not kept as a property, so only the constant's name and ordinal
     * can be read.
     */
    enum class FeedbackOpenFrom private constructor(pFeedbackOpenFrom: Int) : Serializable {
        FROMHISTORY(0), FROMRIDE(1),
    }


    /**
     * Unlike FeedbackOpenFrom, the numeric value is kept and readable as pGenderValue.
     */
    enum class Gender private constructor(val pGenderValue: Int) : Serializable {
        ALL(0), MALE(1), FEMALE(2), OTHERS(3),
    }

    private fun showSessionExpiredDialog(cont: Context) {
        FacebookLoginHelper.logoutFacebook()
        val builder = AlertDialog.Builder(cont)
        builder.setMessage((cont as Activity).resources
                .getString(R.string.home_screen_alert_your_login_session_expired))
                .setTitle(cont.resources.getString(R.string.alert_title_alert))
        // Because the dialog is not cancelable, OK is the only way out, and it always leads to the
        // restart.
        builder.setCancelable(false)
        builder.setPositiveButton(cont.resources.getString(R.string.dialog_ok)) { dialog, id -> onSessionExpiredOk(cont, dialog, id) }
        val alert = builder.create()
        alert.show()
    }

    private fun onSessionExpiredOk(cont: Context, dialog: DialogInterface?, id: Int) {
        try {
            dialog?.dismiss()
            val intent = Intent(cont, SplashNewActivity::class.java)
            intent.putExtra("no_anim", "yes")
            cont.startActivity(intent)
            (cont as Activity).finishAffinity()
            cont.overridePendingTransition(R.anim.left_in, R.anim.left_out)
        } catch (e: Exception) {
            Log.i("excption logout", e.toString())
        }

    }

    fun logout(cont: Context) {
        try {
            // Mode 0 is a private preferences file. clear() with apply() removes every stored key,
            // and the write finishes asynchronously.
            val editor = cont.getSharedPreferences("myPref", 0).edit()
            editor.clear()
            editor.apply()
            Data.clearSession(cont as Activity)

            PicassoTools.clearCache(Picasso.with(cont))
            // The dialog is posted to the UI thread so logout can be called from a network
            // callback thread. An exception in any earlier step skips the dialog and is only
            // printed.
            cont.runOnUiThread { showSessionExpiredDialog(cont) }
            Branch.getInstance(cont).logout()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The server said the session's access token is no longer valid: the user is logged out and
     * told so.
     */
    fun handleInvalidAccessToken(activity: Activity) {
        logout(activity)
    }


}
