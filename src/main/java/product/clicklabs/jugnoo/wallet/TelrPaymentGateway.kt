/*
 * Runs a Telr payment in two server calls and returns the outcome to the launching screen as an
 * activity result. onCreate reads the product type and order details from intent extras, picks a
 * TelrFactory to build the request map and calls endPayment. When endPayment succeeds, it stores
 * the response in initateresponse and shows the returned payment URL in a
 * TelrPaymentGatewayFragment. startPayment then sends the stored order id through initiatePayment,
 * whose success and error paths both end in finishWithResult. Every intent extra key is the class
 * simple name followed by a suffix such as "product" or "amount".
 */
package product.clicklabs.jugnoo.wallet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import java.io.Serializable
import java.util.HashMap
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.wallet.fragments.TelrPaymentGatewayFragment
import product.clicklabs.jugnoo.wallet.models.TelrPaymentResponse
import product.clicklabs.jugnoo.white.R

class TelrPaymentGateway : AppCompatActivity() {

    /**
     * Read from the "product" extra in onCreate; it decides the factory, the first API and how
     * startPayment builds its follow-up request.
     */
    lateinit var mProductType: ProductType

    /**
     * Assigned only in endPayment's success callback, which is why startPayment checks
     * isInitialized before reading it.
     */
    lateinit var initateresponse: TelrPaymentResponse

    lateinit var mTelrFactory: TelrFactory

    /**
     * Builds the request map for endPayment. Each implementation fills in one method and returns
     * null from the other, so onCreate's params!! holds only while each product type calls its
     * matching method.
     */
    abstract class TelrFactory {

        /**
         * b takes only an engagement id and serves the autos path; a also carries client id and
         * amount and serves the menus path.
         */
        abstract fun b(pEngagementId: String): HashMap<String, String>?

        abstract fun a(pEngagementId: String, pClientId: String, amount: Double): HashMap<String, String>?
    }

    class AutoTelrFactoryImpl() : TelrFactory() {
        override fun b(pEngagementId: String):HashMap<String, String>? {
            val map = HashMap<String, String>()
            map["engagement_id"] = pEngagementId
            // The payment mode is sent as the decimal string of the Telr option's ordinal.
            map["preferred_payment_mode"] = PaymentOption.TELR.getOrdinal().toString()
            return map
        }

        override fun a(pEngagementId: String, pClientId: String, amount: Double): HashMap<String, String>? {
            // onCreate never calls a for AUTOS, so this null is not dereferenced there.
            return null
        }

    }

    class MenusTelrFactoryImpl() : TelrFactory() {
        override fun a(
            pEngagementId: String,
            pClientId: String,
            amount: Double
        ): HashMap<String, String>? {
            val params = HashMap<String, String>()
            params["payment_mode"] = PaymentOption.TELR.getOrdinal().toString()
            params["access_token"] = Data.userData.accessToken
            params["order_id"] = pEngagementId
            params["client_id"] = pClientId
            // Double.toString is sent as is, so an amount of 25.0 becomes "25.0" and 12.5 becomes
            // "12.5".
            params["amount"] = amount.toString()
            return params
        }

        override fun b(pEngagementId: String): HashMap<String, String>? {
            // onCreate never calls b for MENUS.
            return null
        }

    }

    /**
     * A flag equal to either success ordinal gives result code 1001 with payment_complete true;
     * any other flag, including those passed from onError, gives 1002 with payment_complete false.
     * The extras go into the activity's own intent, which is handed to setResult, so the caller
     * reads them from the returned data.
     */
    private fun finishWithResult(
        resultCode: Int,
        resultMessage: String?
    ) {
        val success =
            (resultCode == ApiResponseFlags.ACTION_COMPLETE.getOrdinal() || resultCode == ApiResponseFlags.TELR_PAYMENT_SUCCESS.getOrdinal())
        if (success) {
            intent.putExtra(
                TelrPaymentGateway::class.java.simpleName + "payment_complete",
                true
            )
            intent.putExtra(
                TelrPaymentGateway::class.java.simpleName + "payment_status_message",
                resultMessage
            )
            setResult(1001, intent)
            finish()
        } else {
            intent.putExtra(
                TelrPaymentGateway::class.java.simpleName + "payment_complete",
                false
            )
            intent.putExtra(
                TelrPaymentGateway::class.java.simpleName + "payment_status_message",
                resultMessage
            )
            setResult(1002, intent)
            finish()
        }
    }

    /**
     * Second server call, keyed by the order id from the endPayment response. feedClientId only
     * decides whether client_id is sent: autos passes "" and omits it, while menus passes the
     * feedbackClientId extra.
     */
    private fun initiatePayment(transactionId: String, feedClientId: String?) {

        val params = HashMap<String, String>()
        params["auth_order_id"] = transactionId
        params["access_token"] = Data.userData.accessToken
        params["login_type"] = "0"
        if (!feedClientId.isNullOrEmpty()) {
            params["client_id"] = Config.getAutosClientId()
        }
        ApiCommon<TelrPaymentResponse>(this@TelrPaymentGateway)
            .showLoader(true)
            .execute(
                params,
                ApiName.PAYMENT_INITIATE_TELR,
                object : APICommonCallback<TelrPaymentResponse>() {
                    // A server error still closes the activity through finishWithResult, which
                    // reports failure unless the flag matches a success ordinal.
                    override fun onError(feedCommonResponse: TelrPaymentResponse, message: String, flag: Int): Boolean {
                        finishWithResult(
                            flag,
                            message
                        )
                        return false
                    }

                    override fun onSuccess(
                        paymentResponse: TelrPaymentResponse,
                        message: String,
                        flag: Int
                    ) {

                        // Both product types report the same way; only the flag decides the result
                        // code.
                        when (mProductType) {
                            ProductType.AUTOS -> finishWithResult(
                                flag,
                                message
                            )

                            ProductType.MENUS -> finishWithResult(
                                flag,
                                message
                            )
                        }
                    }


                    // These callbacks neither finish the activity nor set a result.
                    override fun onNotConnected(): Boolean {
                        return false
                    }

                    override fun onException(error: Exception): Boolean {
                        return false
                    }

                    override fun onFailure(error: Exception): Boolean {
                        return false
                    }

                    override fun onFinish() {
                    }


                }
            )
    }

    /**
     * Serializable so it can travel as the "product" extra and be read back with
     * getSerializableExtra.
     */
    enum class ProductType : Serializable {
        AUTOS, MENUS
    }

    /**
     * First server call; onCreate chooses apiName and the params.
     */
    private fun endPayment(params: java.util.HashMap<String, String>, apiName: ApiName) {

        ApiCommon<TelrPaymentResponse>(this@TelrPaymentGateway)
            .showLoader(true)
            .execute(
                params,
                apiName,
                object : APICommonCallback<TelrPaymentResponse>() {
                    override fun onError(
                        paymentResponse: TelrPaymentResponse, message: String, flag: Int
                    ): Boolean {
                        // Finishes without setResult, so the caller receives the default canceled
                        // result with no extras.
                        this@TelrPaymentGateway.finish()
                        return false
                    }

                    override fun onSuccess(
                        paymentResponse: TelrPaymentResponse,
                        message: String,
                        flag: Int
                    ) {
                        initateresponse = paymentResponse
                        // The !! throws if the response lacks data, paymentObj or paymentUrl.
                        showPaymentFragment(paymentResponse.data?.paymentObj?.paymentUrl!!)

                    }


                    override fun onNotConnected(): Boolean {
                        return false
                    }

                    override fun onException(error: Exception): Boolean {
                        return false
                    }

                    override fun onFailure(error: Exception): Boolean {
                        return false
                    }

                    override fun onFinish() {
                    }


                }
            )


    }

    /**
     * replace swaps out whatever fragment occupies fragLayout rather than stacking a new one, and
     * tags it with the fragment's class name.
     */
    private fun showPaymentFragment(accessUrl: String) {
        val updateFragment = TelrPaymentGatewayFragment.newInstance(accessUrl)
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragLayout,
                updateFragment,
                TelrPaymentGatewayFragment::class.java.name
            )
            .commit()
    }

    /**
     * Public entry for the second step. It does nothing until endPayment has succeeded, and the
     * orderId!! throws if the stored response has no order id.
     */
    fun startPayment() {
        if (::initateresponse.isInitialized) {
            when (mProductType) {
                ProductType.AUTOS -> {
                    val transNum = initateresponse.data?.paymentObj?.orderId!!.toString()
                    // Passing "" makes initiatePayment leave out client_id.
                    initiatePayment(transNum, "")
                }
                ProductType.MENUS -> {
                    val transNum = initateresponse.data?.paymentObj?.orderId!!.toString()
                    // The !! relies on this extra, which onCreate already required before starting
                    // the menus flow.
                    val feedCLientId = (intent.getStringExtra(
                        TelrPaymentGateway::class.java.simpleName + "feedbackClientId"))!!
                    initiatePayment(transNum, feedCLientId)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_telr_payment_gateway)

        // A missing product extra closes the activity.
        if (intent.hasExtra(TelrPaymentGateway::class.java.simpleName + "product")) {
            mProductType = intent
                .getSerializableExtra(TelrPaymentGateway::class.java.simpleName + "product")!! as ProductType
        } else {
            finish()
        }
        // finish() only schedules closing and onCreate keeps running, so this check stops the when
        // below from reading an unset lateinit property.
        if (::mProductType.isInitialized) {
            when (mProductType) {
                ProductType.AUTOS -> {
                    mTelrFactory = AutoTelrFactoryImpl()
                    // Without an engagementId extra no request is sent and the activity stays
                    // open.
                    if (intent.hasExtra(TelrPaymentGateway::class.java.simpleName + "engagementId")) {
                        val params =
                            mTelrFactory.b(
                                intent.getStringExtra(TelrPaymentGateway::class.java.simpleName + "engagementId")!!
                            )
                        endPayment(params!!, ApiName.INITIATE_TELR_END_PAYMENT)

                    }
                }
                ProductType.MENUS -> {
                    mTelrFactory = MenusTelrFactoryImpl()
                    // The engagementId, feedbackClientId and amount extras are all required; if
                    // any is missing nothing is sent and the activity stays open.
                    if (intent.hasExtra(TelrPaymentGateway::class.java.simpleName + "engagementId") && intent.hasExtra(
                            TelrPaymentGateway::class.java.simpleName + "feedbackClientId"
                        ) && intent.hasExtra(TelrPaymentGateway::class.java.simpleName + "amount")
                    ) {
                        val feedClientId = intent.getStringExtra(TelrPaymentGateway::class.java.simpleName + "feedbackClientId")
                        // The menus client id routes to the menus pay-for-order API; any other id,
                        // including null, goes to the feed API.
                        var apiName: ApiName = if (feedClientId == Config.getMenusClientId()) ApiName.TELR_MENUS_PAY_FOR_ORDER
                        else ApiName.TELR_FEED_PAY_FOR_ORDER

                        val params =
                            mTelrFactory.a(
                                intent.getStringExtra(TelrPaymentGateway::class.java.simpleName + "engagementId")!!,
                                intent.getStringExtra(TelrPaymentGateway::class.java.simpleName + "feedbackClientId")!!,
                                intent.getDoubleExtra(TelrPaymentGateway::class.java.simpleName + "amount",0.0)
                            )
                        endPayment(params!!,apiName)
                    }
                }
            }
        } else {
            finish()
        }
    }


}
