/*
 * Runs a flow for buying a partner subscription: a what-to-do screen, an optional what-we-do
 * screen and a payment-method screen, each added as a tagged fragment on the back stack inside
 * rlContainer. When a payment option is chosen through the selector from getPaymentOptionSelector,
 * submitPartnerPayment posts the subscription id and the option to the MAKE_PARTNER_PAYMENT API.
 * Depending on the option, it then starts a Paytm transaction, starts Razorpay in a WebView or
 * shows the result at once. Razorpay results and push results arrive as local broadcasts handled
 * by paymentReceiver, which hides the WebView and opens PaymentStatusDialog. A back-stack listener
 * registered in onCreate keeps the header text matched to the top fragment.
 */
package product.clicklabs.jugnoo.promotion.fulltimepartner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mivevex.pay.utils.ApiResponseFlags
import com.paytm.pgsdk.PaytmOrder
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.mimevo.home.CallbackPaymentOptionSelector
import java.util.HashMap
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.PaytmBaseActivity
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.datastructure.PushFlags
import product.clicklabs.jugnoo.home.models.BuySubscriptionData
import product.clicklabs.jugnoo.promotion.fulltimepartner.fragments.PaymentMethodsFragment
import product.clicklabs.jugnoo.promotion.fulltimepartner.fragments.PaymentStatusDialog
import product.clicklabs.jugnoo.promotion.fulltimepartner.fragments.WhatToDoFragment
import product.clicklabs.jugnoo.promotion.fulltimepartner.fragments.WhatWeDoFragment
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.setTopMargin
import product.clicklabs.jugnoo.utils.setTransparentStatusBar
import product.clicklabs.jugnoo.white.R
import product.clicklabs.jugnoo.youtube.YoutubeVideoActivity

class FullTimePartnerActivity : PaytmBaseActivity(),WhatToDoFragment.InteractionListener, WhatWeDoFragment.InteractionListener, PaymentMethodsFragment.Callback {
    /**
     * The top system-window inset, recorded in applyWindowInsets.
     */
    private var statusBarInset = 0
    /**
     * Stays 0 until onPayNow sets it; sent as subscription_id.
     */
    private var subscriptionId = 0
    /**
     * Created on the first getPaymentOptionSelector call and reused after that.
     */
    private var callbackPaymentOptionSelector: CallbackPaymentOptionSelector? = null
    /**
     * Kept so that a second status result is ignored while one dialog is visible.
     */
    private var paymentStatusDialog: PaymentStatusDialog? = null
    /**
     * Ordinal of the chosen PaymentOption, or -1 before any selection; its value picks the branch
     * taken in submitPartnerPayment.
     */
    private var paymentOption: Int = -1

    /**
     * Handles the two actions listed in createIntentFilter. The push-style broadcast carries flag
     * and partner_id extras, and the Razorpay callback carries a JSON response string with
     * data.payment_status and data.partner_id. Both actions drop the progress dialog, return early
     * while a status dialog is visible, and hide the Razorpay WebView before showing the outcome.
     * Any exception, such as a response that cannot be parsed, is printed and swallowed.
     */
    private val paymentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runOnUiThread {
                try {
                    when (intent.action) {
                        "fatafat-cart-broadcast" -> {
                            runOnUiThread {
                                DialogPopup.dismissProgressDialog()
                                if (paymentStatusDialog != null && paymentStatusDialog!!.isVisible) {
                                    return@runOnUiThread
                                }
                                if (this@FullTimePartnerActivity.findViewById<WebView>(R.id.webviewRazorpay) != null) this@FullTimePartnerActivity.findViewById<WebView>(
                                    R.id.webviewRazorpay
                                ).visibility =
                                    View.GONE
                                // Success only when the flag equals the ordinal of
                                // RAZORPAY_PAYMENT_SUCCESS; a missing flag or partner_id reads as
                                // 0.
                                val paymentFlag =
                                    intent.getIntExtra("flag", 0)
                                val partnerId =
                                    intent.getIntExtra("partner_id", 0)
                                showPaymentStatusDialog(
                                    paymentFlag == PushFlags.RAZORPAY_PAYMENT_SUCCESS.getOrdinal(),
                                    partnerId
                                )
                            }
                        }
                        "INTENT_ACTION_RAZOR_PAY_CALLBACK" -> {
                            runOnUiThread {
                                DialogPopup.dismissProgressDialog()
                                if (paymentStatusDialog != null && paymentStatusDialog!!.isVisible) {
                                    return@runOnUiThread
                                }
                                if (this@FullTimePartnerActivity.findViewById<WebView>(R.id.webviewRazorpay) != null) this@FullTimePartnerActivity.findViewById<WebView>(
                                    R.id.webviewRazorpay
                                ).visibility =
                                    View.GONE
                                val resp = intent.getStringExtra("response")
                                // A payment_status of 1 counts as success, and any other value
                                // shows the failure state; a missing key throws into the catch
                                // below.
                                showPaymentStatusDialog(
                                    JSONObject(resp).getJSONObject("data").getInt(
                                        "payment_status"
                                    ) == 1,
                                    JSONObject(resp).getJSONObject("data").getInt(
                                        "partner_id"
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Adds WhatToDoFragment only when none is found under its tag or the one found is being
     * removed, so repeated calls do not stack copies.
     */
    private fun showWhatToDoFragment() {
        var fragment: WhatToDoFragment? = whatToDoFragment
        if (fragment == null || fragment.isRemoving) {
            fragment = WhatToDoFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(this.findViewById<RelativeLayout>(R.id.rlContainer).id, fragment, WhatToDoFragment::class.java.name)
                .addToBackStack(WhatToDoFragment::class.java.name)
                .commit()
        }
    }

    /**
     * Looks up the fragment tagged with the name of the last back-stack entry. This works because
     * each add in this activity uses the class name as both tag and back-stack name. With an empty
     * back stack the index is -1, the call throws, and null is returned.
     */
    private fun getTopFragment(): Fragment? {
        var fragment: Fragment? = null
        try {
            fragment = supportFragmentManager
                .findFragmentByTag(supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fragment
    }
    /**
     * Sends the access token, the subscription id, the chosen option's ordinal and the last known
     * coordinates, with the default parameters and a loader.
     */
    private fun submitPartnerPayment() {

        val params = HashMap<String, String>()
        params["access_token"] = Data.userData.accessToken
        params["subscription_id"] = subscriptionId.toString()
        params["payment_preference"] = paymentOption.toString()
        params["latitude"] = Data.previousLatitude.toString()
        params["longitude"] = Data.previousLongitude.toString()

        ApiCommon<BuySubscriptionData>(this@FullTimePartnerActivity)
            .showLoader(true)
            .putDefaultParams(true)
            .execute(params, ApiName.MAKE_PARTNER_PAYMENT, object : APICommonCallback<BuySubscriptionData>() {
                override fun onSuccess(data: BuySubscriptionData?, message: String?, flag: Int) {
                    run{

                        data?.run {
                            // Paytm: the order id, token and payment id are saved first through
                            // savePartnerPaymentPrefs. The order is then started with a callback
                            // URL made by appending the order id to the configured base URL.
                            if (paymentOption == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()) {

                                val paytm = data.data.paymentObject
                                savePartnerPaymentPrefs(paytm.authOrderId,paytm.txnToken,data.data.paymentId)


                                startPaytmTransaction(PaytmOrder("${paytm.authOrderId}",Config.getPaytmMid(),"${paytm.txnToken}","${paytm.amount}",Config.getPaytmCallbackUrl() + paytm.authOrderId))

                            }else if(paymentOption ==PaymentOption.RAZOR_PAY.getOrdinal()){

                                // Razorpay: the payment id and order id are stored with the
                                // partner marker set to true before the WebView payment starts;
                                // the outcome then arrives through paymentReceiver.
                                val paymentFlag = data.data.paymentId
                                val authOrderId = data.data.razorpayPaymentObject.authOrderId

                                storeRazorpayOrderWithPartnerFlag(paymentFlag,authOrderId,true)
                                startRazorpayPayment(data.data.razorpayPaymentObject,findViewById<WebView>(R.id.webviewRazorpay),"")
                            }else {

                                // Any other option: the API flag counts as success when it equals
                                // ACTION_COMPLETE, and a missing partner id becomes 0.
                                val isPaytm=ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == data.flag
                                val partnerId=data.data?.partnerId?:0
                                showPaymentStatusDialog(isPaytm,partnerId)
                            }
                        }


                    }
                }

                override fun onError(data: BuySubscriptionData?, message: String?, flag: Int): Boolean {
                    // After a failed request the pay button is made clickable, so the user
                    // can send the request again.
                    findViewById<AppCompatButton>(R.id.btnPayNow).isClickable=true
                    return false
                }
            })
    }

    /**
     * Keeps the top inset and moves the back button down by that inset plus 12dp. It returns the
     * insets with the top set to 0, so the status bar height is not applied again further down.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        statusBarInset = insets.getSystemWindowInsetTop()
        findViewById<AppCompatImageView>(R.id.ivBack).setTopMargin(insets.getSystemWindowInsetTop() + Utils.dpToPx(this@FullTimePartnerActivity, 12f))
        return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Creates a new dialog with the given result unless the current one is visible, in which case
     * the existing instance is kept.
     */
    private fun showPaymentStatusDialog(isSuccess: Boolean, serviceId: Int) {
        if (paymentStatusDialog != null) {
            if (!paymentStatusDialog!!.isVisible) {
                paymentStatusDialog = PaymentStatusDialog.newInstance(isSuccess, serviceId)
            }
        } else {
            paymentStatusDialog = PaymentStatusDialog.newInstance(isSuccess, serviceId)
        }
        if (paymentStatusDialog != null) {
            paymentStatusDialog!!.show(supportFragmentManager.beginTransaction(), PaymentStatusDialog::class.java.name)
        }
    }
    /**
     * Lists the two actions that paymentReceiver handles; used when the receiver is registered in
     * onCreate.
     */
    fun createIntentFilter(): IntentFilter {
        val temp = IntentFilter()
        temp.addAction("fatafat-cart-broadcast")
        temp.addAction("INTENT_ACTION_RAZOR_PAY_CALLBACK")
        return temp
    }

    /**
     * Uses the same guard as showWhatToDoFragment: WhatWeDoFragment is added only when none is
     * found under its tag or the one found is being removed.
     */
    override fun onWhatWeDoButtonClicked() {
        var fragment: WhatWeDoFragment? = whatWeDoFragment
        if (fragment == null || fragment.isRemoving) {
            fragment = WhatWeDoFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(this.findViewById<RelativeLayout>(R.id.rlContainer).id, fragment, WhatWeDoFragment::class.java.name)
                .addToBackStack(WhatWeDoFragment::class.java.name)
                .commit()
        }
    }

    /**
     * Returns one cached selector. Choosing an option records its ordinal and submits the payment
     * at once; a null option keeps the current ordinal. getSelectedPaymentOption and
     * setSelectedPaymentOption read and write the same activity field.
     */
    override fun getPaymentOptionSelector(): CallbackPaymentOptionSelector {
        return callbackPaymentOptionSelector ?: object : CallbackPaymentOptionSelector {
            override fun onPaymentOptionSelected(paymentOption: PaymentOption?) {
                this@FullTimePartnerActivity.paymentOption = paymentOption?.getOrdinal() ?: this@FullTimePartnerActivity.paymentOption
                submitPartnerPayment()
            }

            override fun onPaymentOptionSelected() {
            }

            override fun getRechargeAmount(): String {
                return ""
            }

            override fun onWalletAdd(paymentOption: PaymentOption?) {
            }

            override fun getSelectedPaymentOption(): Int {
                return paymentOption
            }

            override fun onPaymentModeConfirmationClicked() {
            }

            override fun onPaymentDialogDismiss() {
            }

            override fun onPaymentModeUpdated() {
            }

            override fun isPaymentEnabled(): Boolean {
                return true
            }

            override fun setSelectedPaymentOption(i: Int) {
                paymentOption = i
            }
        }.also { callbackPaymentOptionSelector = it }
    }

    /**
     * Back first closes an open Razorpay WebView while the payment screen is visible. Otherwise it
     * pops the back stack while more than one entry remains, and with one entry or none the
     * activity finishes with a slide animation.
     */
    override fun onBackPressed() {
        val fragment: PaymentMethodsFragment? = paymentMethodsFragment
        if (fragment != null && fragment.isVisible && findViewById<WebView>(R.id.webviewRazorpay).visibility == View.VISIBLE) {
            findViewById<WebView>(R.id.webviewRazorpay).visibility = View.GONE
            return
        }
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
    }
    /**
     * The receiver is registered before any fragment is shown, and the inset listener on the root
     * view relies on the fullscreen layout flags set just before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_time_partner)
        LocalBroadcastManager.getInstance(this).registerReceiver(paymentReceiver, createIntentFilter())
        this.findViewById<ConstraintLayout>(R.id.clFullTimePartner).systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById<ConstraintLayout>(R.id.clFullTimePartner)) { v, insets -> applyWindowInsets(v, insets) }
        setTransparentStatusBar(this)
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        this.findViewById<TextView>(R.id.tvFullTimePartnerHeader).typeface = Fonts.headerTypeface(this)
        // Adds the first screen; the back-stack listener below then keeps the header matched to
        // the top fragment.
        showWhatToDoFragment()

        findViewById<AppCompatImageView>(R.id.ivBack)?.setOnClickListener(this@FullTimePartnerActivity::onBackClicked)

        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val fragment: Fragment? = getTopFragment()
                // Any top fragment other than the two info screens, the payment screen included,
                // gets the pay header.
                if (fragment is WhatToDoFragment) {
                    findViewById<AppCompatTextView>(R.id.tvFullTimePartnerHeader)?.text =
                        getString(R.string.refer_earn_screen_tv_what_to_do_header)
                } else if (fragment is WhatWeDoFragment) {
                    findViewById<AppCompatTextView>(R.id.tvFullTimePartnerHeader)?.text =
                        getString(R.string.refer_earn_screen_tv_what_we_do_header)
                } else {
                    findViewById<AppCompatTextView>(R.id.tvFullTimePartnerHeader)?.text =
                        getString(R.string.refer_earn_screen_btn_bhugtaan_karein)
                }
            }
        })
    }

    override fun onDestroy() {
        // Unregisters the receiver registered in onCreate, so broadcasts no longer reach this
        // activity after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(paymentReceiver)
        System.gc()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs the base activity's pending-payment check each time the screen resumes.
        checkPendingPaymentStatus()
    }

    /**
     * Records the subscription id for submitPartnerPayment and adds the payment-method screen only
     * when it is not already present. The amount label formats 100 * 1.0, which is 100.0, in the
     * currency from autoData.
     */
    override fun onPayNow(subscriptionId: Int) {
        this.subscriptionId = subscriptionId
        val fragment: PaymentMethodsFragment? = paymentMethodsFragment
        if (fragment == null || fragment.isRemoving) {
            findViewById<AppCompatTextView>(R.id.tvFullTimePartnerHeader)?.text =
                getString(R.string.refer_earn_screen_btn_bhugtaan_karein)
            supportFragmentManager.beginTransaction()
                .add(this.findViewById<RelativeLayout>(R.id.rlContainer).id, PaymentMethodsFragment.newInstance(
                    -1, getString(R.string.refer_earn_screen_tv_pay_for_full_time_partner), true, getString(R.string.refer_earn_screen_tv_pay_amount_format, Utils.formatCurrencyAmount(Data.autoData.currency,100 * 1.0)),true),
                    PaymentMethodsFragment::class.java.name)
                .addToBackStack(PaymentMethodsFragment::class.java.name)
                .commit()
        }
    }

    override fun playVideo(title: String, videoURL: String) {
        startActivity(YoutubeVideoActivity.buildIntent(this, videoURL,false, title))
    }

    /**
     * Returns the shared autoData held in Data, which may be null.
     */
    override fun getAutoData(): AutoData?
        = Data.autoData

    /**
     * Each tag lookup relies on the fragment having been added with its class name as the tag;
     * each returns null when no such fragment is present.
     */
    private val paymentMethodsFragment: PaymentMethodsFragment?
        get() = supportFragmentManager.findFragmentByTag(PaymentMethodsFragment::class.java.name) as PaymentMethodsFragment?

    private val whatToDoFragment: WhatToDoFragment?
        get() = supportFragmentManager.findFragmentByTag(WhatToDoFragment::class.java.name) as WhatToDoFragment?

    private val whatWeDoFragment: WhatWeDoFragment?
        get() = supportFragmentManager.findFragmentByTag(WhatWeDoFragment::class.java.name) as WhatWeDoFragment?

    override fun onScreenReady() {
        // Sets the what-to-do header when that screen reports it is ready.
        findViewById<AppCompatTextView>(R.id.tvFullTimePartnerHeader)?.text =
            getString(R.string.refer_earn_screen_tv_what_to_do_header)
    }

    override fun onPreviewReady() {
        // Sets the what-we-do header when that screen reports it is ready.
        findViewById<AppCompatTextView>(R.id.tvFullTimePartnerHeader)?.text =
            getString(R.string.refer_earn_screen_tv_what_we_do_header)
    }
}
