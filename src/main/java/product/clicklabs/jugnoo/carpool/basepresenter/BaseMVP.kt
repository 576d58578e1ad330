/*
 * Gives implementers a default error path: showError posts handling onto the current activity's UI
 * thread and logs the message at once, and handleErrorResponse then chooses by API flag between
 * invalid-token handling, an alert with the server text, or a generic connection-lost alert.
 * Implementers supply onSuccess themselves.
 */
package product.clicklabs.jugnoo.carpool.basepresenter

import android.util.Log
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carpool.poolride.utiles.CarPoolUtils
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.white.R

interface BaseMVP {

    fun showError(pResponse: String, flag: Int) {
        // When MyApplication has no current activity, nothing is posted, so the only effect is the
        // log line below; the log is written before the posted handler runs.
        MyApplication.getInstance()?.getCurrentActivity()?.runOnUiThread {
            handleErrorResponse(flag, pResponse)
        }
        Log.e(javaClass.simpleName, pResponse)
    }

    // handle all types of error
    private fun handleErrorResponse(flag: Int, pResponse: String) {

        // The current activity is handed to CarPoolUtils for the invalid-token case;
        // ACTION_FAILED, SHOW_MESSAGE and SHOW_ERROR_MESSAGE all show pResponse in an untitled
        // alert.
        if (flag == ApiResponseFlags.INVALID_ACCESS_TOKEN.kOrdinal) {
            CarPoolUtils().handleInvalidAccessToken(MyApplication.getInstance()?.getCurrentActivity()!!)
        } else if (flag == ApiResponseFlags.ACTION_FAILED.kOrdinal) {
            DialogPopup.showSimpleAlert(
                MyApplication.getInstance()?.getCurrentActivity(),
                "",
                pResponse
            )
        } else if (flag == ApiResponseFlags.SHOW_MESSAGE.kOrdinal) {
            DialogPopup.showSimpleAlert(
                MyApplication.getInstance()?.getCurrentActivity(),
                "",
                pResponse
            )
        } else if (flag == ApiResponseFlags.SHOW_ERROR_MESSAGE.kOrdinal) {
            DialogPopup.showSimpleAlert(
                MyApplication.getInstance()?.getCurrentActivity(),
                "",
                pResponse
            )
        } else {
            // Any other flag ignores pResponse and shows the connection-lost text instead.
            DialogPopup.showSimpleAlert(
                MyApplication.getInstance()?.getCurrentActivity(),
                "",
                MyApplication.getInstance().getString(R.string.alert_connection_lost_desc)
            )
        }

    }

    fun onSuccess(pResponse: Any)
}
