/*
 * Runs the shuttle pass screen: on first creation it reads the launch intent, wires the back, skip
 * and title views, and puts either the purchasable-pass list or the tabbed pass screen into
 * R.id.container, as the "mode" extra decides. As the payment dialog's callback it hands out one
 * selector object that keeps the chosen option in the shared Data.autoData. That object passes the
 * confirm tap to the detail sheet found under this activity's localClassName tag, and passes
 * payment mode changes to the active tab's sheet. Skip leaves the flow by opening home or car
 * rental with the same intent and clearing the task.
 */
package product.clicklabs.jugnoo.subscriptions.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.model.LatLng
import com.mimevo.home.CallbackPaymentOptionSelector

import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.apis.ApiUpdateClientId
import product.clicklabs.jugnoo.carrental.CarRentalActivity
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.dialogs.PaymentOptionDialog
import product.clicklabs.jugnoo.subscriptions.fragment.ShuttleSubscriptionsFragment
import product.clicklabs.jugnoo.subscriptions.fragment.SubscriptionDetailFragment
import product.clicklabs.jugnoo.subscriptions.fragment.purchasesubscriptions.fragment.PurchaseSubscriptions
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.white.R

class ShuttleSubscriptions : BaseAppCompatActivity(),PaymentOptionDialog.Callback {
    /**
     * Set only from the "access_token" extra, so reads must go through hasAccessToken or they
     * throw while it is still unset.
     */
    lateinit var mAccessToken: String
    /**
     * Backs findCachedView, where ids that resolve to null are never stored.
     */
    val viewsById = mutableMapOf<Int, View>()
    /**
     * Taken from the "mode" extra; it picks the first fragment and what back does.
     */
    var purchaseMode = false
        private set

    /**
     * Built once for each activity instance and kept, so onResume and onPaymentModeUpdated reach
     * the same fragment that was committed.
     */
    private val subscriptionsFragment = ShuttleSubscriptionsFragment.newInstance()
    private val purchaseSubscriptions = PurchaseSubscriptions.newInstance()

    override fun getCallbackPaymentOptionSelector(): CallbackPaymentOptionSelector = payment

    private val payment = object : CallbackPaymentOptionSelector{
        override fun getSelectedPaymentOption() = Data.autoData.getPaymentOption()

        override fun onWalletAdd(paymentOption: PaymentOption?) {
        }

        override fun onPaymentOptionSelected() {
        }

        override fun setSelectedPaymentOption(selectedOption: Int) {
            Data.autoData.setPaymentOption(selectedOption)
        }

        // No top-up is involved in buying a pass, so no amount is reported.
        override fun getRechargeAmount() = ""

        // Is false when Data.autoData is null as well as when payment is disabled.
        override fun isPaymentEnabled(): Boolean =  Data.autoData?.isPaymentEnabled() == true

        override fun onPaymentDialogDismiss() {
        }

        // The pass's detail sheet (shown under this tag by the pass lists) buys the pass.
        override fun onPaymentModeConfirmationClicked() {
            (supportFragmentManager.findFragmentByTag(localClassName) as SubscriptionDetailFragment).purchaseSubscription()
        }

        override fun onPaymentOptionSelected(paymentOption: PaymentOption?) {
            Data.autoData.setPaymentOption(paymentOption!!.getOrdinal())
        }

        override fun onPaymentModeUpdated() {
            // Each step is null-safe, so with no pager, tab or adapter yet this does nothing; only
            // the active tab's sheet is refreshed.
            subscriptionsFragment.getPagerAdapter()?.getActiveSubscriptions()?.getSubscriptionAdapter()?.detailFragment?.refreshPaymentMode()
        }

    }


    /**
     * Must run after setContentView, because it looks up bt_skip.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("access_token")) {
            mAccessToken = intent.getStringExtra("access_token")!!
        } else {
            // The session token is only read here; mAccessToken stays unset
            Data.userData.accessToken
        }
        if (intent.hasExtra("skip_feedback")) {
            // bt_skip is shown only when the extra is present and true; when it is missing or
            // false the button is hidden.
            val b = intent.getBooleanExtra("skip_feedback", false)
            if (b) {
                (findCachedView(R.id.bt_skip) as Button).visibility = View.VISIBLE
            } else if (!b) {
                (findCachedView(R.id.bt_skip) as Button).visibility = View.GONE
            }
        }else{
            (findCachedView(R.id.bt_skip) as Button).visibility = View.GONE
        }
        // If the extra is missing the value is false, which opens the tabbed screen.
        purchaseMode = intent.getBooleanExtra("mode", false)
    }

    private fun setupViews() {
        (findCachedView(R.id.bt_back) as ImageView).setOnClickListener {
            // This goes through the override, so in purchase mode the back arrow closes the task
            // as well.
            onBackPressed()
        }
        (findCachedView(R.id.tv_title) as TextView).text =
            getString(R.string.shuttle_subscription_screen_tv_subs_plans)
        (findCachedView(R.id.bt_skip) as Button).setOnClickListener {
            goHome()
        }
    }

    private fun showInitialFragment() {
        if (purchaseMode)
            // This commit is allowed after state is saved, so a late call does not throw, but the
            // change can be lost.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, purchaseSubscriptions).commitAllowingStateLoss()
        else if (!purchaseMode)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, subscriptionsFragment).commitAllowingStateLoss()
    }

   

    fun hasAccessToken(): Boolean {
        // False when no token extra came in and also for an empty one, so "access_token" = ""
        // gives false.
        return this::mAccessToken.isInitialized && mAccessToken.isNotEmpty()
    }

    fun goHome() {
        // setClass changes the launching intent itself, so its extras (access_token, mode,
        // skip_feedback) go along to the next screen.
        var homeIntent = intent
        homeIntent = homeIntent.setClass(this@ShuttleSubscriptions, HomeActivity::class.java)
        // Home screen mode 0 with rental service sends the user to CarRentalActivity instead of
        // HomeActivity.
        if (Data.userData.getHomeScreenMode() == 0 && Data.userData.hasRentalService()) {
            homeIntent = homeIntent.setClass(this@ShuttleSubscriptions, CarRentalActivity::class.java)
        }
        startActivity(homeIntent)
        // Finishes this activity and those below it in the task, so back cannot return here.
        ActivityCompat.finishAffinity(this)
        // Reports the client id with the last known coordinates and saves it as the last opened
        // client.
        ApiUpdateClientId().updateClientId(Config.getClientId(), LatLng(Data.previousLatitude, Data.previousLongitude))
        Prefs.with(this@ShuttleSubscriptions).save("last_opened_client_id", Config.getClientId())
    }

    override fun onBackPressed() {
        // In purchase mode back closes the whole task; otherwise normal back handling runs.
        if (purchaseMode)
            finishAffinity()
        else if (!purchaseMode)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shuttle_subscriptions_activity)
        // Runs only on first creation, because restored fragments come back from the fragment
        // manager; after a recreation purchaseMode keeps false and mAccessToken stays unset.
        if (savedInstanceState == null) {
            readIntentExtras()
            setupViews()
            showInitialFragment()
        }
    }

    public override fun onResume() {
        super.onResume()
        MyApplication.getInstance().registerActivity(this)
        // This is called in addition to the fragment's own lifecycle, so the tabbed screen
        // refreshes whenever the user comes back.
        if (subscriptionsFragment.isAdded) subscriptionsFragment.onResume()
    }

    /**
     * The first call for an id uses findViewById and later calls use the map; an id not in the
     * layout returns null each time.
     */
    fun findCachedView(id: Int): View? {
        var view = this.viewsById[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                this.viewsById[id] = view
            }
        }
        return view
    }
}
