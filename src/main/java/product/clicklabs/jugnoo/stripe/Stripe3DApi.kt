/*
 * Runs the two server calls for Stripe 3D card setup and reports their outcomes through
 * Stripe3DCallback. getClientSecretFor3DCardFromServer fetches a client secret and passes it to
 * onClientSecret. confirm3DCard sends a setup intent id, given as result, together with the card
 * details to confirmStripe3DCard and reports success and the server message to onConfirmResult.
 * Both calls read the flag from the raw response body, treat a missing flag as success, and use
 * the shared context for loaders and dialogs. showDialog controls only the loader and the alerts;
 * connection failures and the offline check always show an error dialog.
 */
package product.clicklabs.jugnoo.stripe

import android.app.Activity
import android.content.Context
import android.view.View
import com.mimevo.feed.models.FeedCommonResponse
import com.stripe.android.model.Card
import com.stripe.android.model.CardBrand
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.JSONParser
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.DialogErrorType
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

class Stripe3DApi(pContext: Context, pstripe3dcallback: Stripe3DCallback) {
    /**
     * Alerts and error dialogs cast this context to Activity, so a non-Activity context throws
     * ClassCastException on those paths.
     */
    private var context: Context = pContext
    private var callback: Stripe3DCallback = pstripe3dcallback

    /**
     * Requires a connection, a non-empty result and a non-null card. If any of these is missing,
     * the same NO_NET dialog is shown and the callback is not called.
     */
    fun confirm3DCard(card : Card?, result : String?, pPaymentOption: PaymentOption, showDialog: Boolean){

        if (MyApplication.getInstance().isOnline() && !(result.isNullOrEmpty()) && card != null) {

            // The loader is always created but is shown only when showDialog is true.
            val pd = DialogPopup.createLoadingDialog(context, context.resources.getString(R.string.progress_wheel_loading))

            if (showDialog)
                pd.show()

            val params = hashMapOf<String, String>()
            params["access_token"] = Data.userData.accessToken
            params["setup_intent_id"] = result!!
            params["last_4"] = card.last4.toString()
            // Stripe's brand names are mapped to the spellings sent to the server.
            params["brand"] = normalizeBrand(card.brand.toString())
            // The month is zero-padded, so 3 becomes "03".
            params["exp_month"] = formatTwoDigits(card.expMonth)
            params["exp_year"] = card.expYear.toString()
            params["is_delete"] = "0"
            // The payment option is sent as its ordinal number.
            params["payment_option"] = pPaymentOption.getOrdinal().toString()
            params["name_on_card"] = card.name.toString()


            HomeUtil().putDefaultParams(params)


            RestClient.getApiService().confirmStripe3DCard(params, object : Callback<FeedCommonResponse> {
                override fun success(settleUserDebt: FeedCommonResponse, response: Response) {
                    pd.dismiss()
                    val responseStr = String((response.body as TypedByteArray).bytes)
                    try {
                        val jsonObject = JSONObject(responseStr)

                        // When Data.userData is null, the response is ignored and the callback is
                        // not invoked.
                        Data.userData?.let {
                            // A body without "flag" counts as ACTION_COMPLETE.
                            val flag = jsonObject.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal())
                            val message = JSONParser.getServerMessage(jsonObject)

                            // Success and any other flag both reach the callback with the server
                            // message; on a non-success flag the message is also shown when showDialog is true.
                            if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                callback.onConfirmResult(true , message)
                            } else {
                                if (showDialog)
                                    DialogPopup.showSimpleAlert(context as Activity, "", message)
                                callback.onConfirmResult(false, message)
                            }
                        }

                    } catch (e: Exception) {
                        // If the response cannot be parsed, onConfirmResult is never called; the
                        // server-error dialog appears only when showDialog is true.
                        e.printStackTrace()
                        if (showDialog)
                            retryDialog(DialogErrorType.SERVER_ERROR)
                    }

                }

                // The connection-lost dialog is shown whatever showDialog is, and the callback is
                // not called.
                override fun failure(error: RetrofitError) {
                    if (showDialog)
                        pd.dismiss()
                    retryDialog(DialogErrorType.CONNECTION_LOST)
                }
            })


        } else {
            retryDialog(DialogErrorType.NO_NET)
        }

    }

    /**
     * AmericanExpress becomes "Amex" and MasterCard becomes "Mastercard"; every other brand string
     * passes through unchanged.
     */
    private fun normalizeBrand(brand : String):  String{
        if (brand == CardBrand.AmericanExpress.toString()){
            return "Amex"
        }

        if (brand == CardBrand.MasterCard.toString()){
            return "Mastercard"
        }
        return brand
    }

    /**
     * Null gives "", 7 gives "07" and 12 gives "12".
     */
    private fun formatTwoDigits(int : Int?): String {
        return when {
            int == null -> ""
            int < 10 -> "0$int"
            else -> "$int"
        }
    }

    /**
     * Both buttons do nothing, so the dialog only informs the user and nothing is retried.
     */
    private fun retryDialog(type: DialogErrorType) {
        DialogPopup.showErrorDialog(context as Activity,
            type,
            object : Utils.AlertCallBackWithButtonsInterface {
                override fun positiveClick(view: View) {

                }

                override fun negativeClick(view: View) {
                }
            })
    }



    /**
     * Sends only the access token and the default params; the secret comes back through
     * onClientSecret.
     */
    fun getClientSecretFor3DCardFromServer(showDialog: Boolean) {
        if (MyApplication.getInstance().isOnline()) {
            val pd = DialogPopup.createLoadingDialog(context, context.resources.getString(R.string.progress_wheel_loading))
            if (showDialog)
                pd.show()

            val params = hashMapOf<String, String>()
            params["access_token"] = Data.userData.accessToken

            HomeUtil().putDefaultParams(params)


            RestClient.getApiService().getStripeClientSecret(params, object : Callback<FeedCommonResponse> {
                override fun success(settleUserDebt: FeedCommonResponse, response: Response) {
                    pd.dismiss()
                    val responseStr = String((response.body as TypedByteArray).bytes)
                    try {
                        val jsonObject = JSONObject(responseStr)

                        Data.userData?.let {
                            val flag = jsonObject.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal())
                            val message = JSONParser.getServerMessage(jsonObject)

                            if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                // A missing client_secret is passed on as "".
                                callback.onClientSecret(jsonObject.optString("client_secret", ""))
                            } else {
                                // On a non-success flag, onClientSecret is not called, so the
                                // caller gets no result; the alert appears only when showDialog is
                                // true.
                                if (showDialog)
                                DialogPopup.showSimpleAlert(context as Activity, "", message) else {}
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (showDialog)
                        retryDialog(DialogErrorType.SERVER_ERROR)
                    }

                }

                override fun failure(error: RetrofitError) {
                    if (showDialog)
                        pd.dismiss()
                    retryDialog(DialogErrorType.CONNECTION_LOST)
                }
            })

        } else {
            retryDialog(DialogErrorType.NO_NET)
        }
    }

    /**
     * Callback that receives the results of the Stripe 3D card API calls.
     */
    interface Stripe3DCallback {
        /**
         * The return values of both methods are discarded at every call site in this class.
         */
        fun onClientSecret(clientSecret: String): String
        fun onConfirmResult(success: Boolean, message: String): Boolean
    }
}
