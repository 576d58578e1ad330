/*
 * Shows one shuttle subscription in a rounded dialog and runs its purchase. setSubscription must
 * supply the model before the view is created, since onViewCreated binds it straight away. Proceed
 * opens a PaymentOptionDialog. A later call to purchaseSubscription dismisses it, asks the view
 * model to buy with the current payment option and refreshes the wallet balance. The outcome
 * arrives through the view model's LiveData, and on success the host activity refreshes and the
 * dialog closes. A wallet balance fetch on each resume also drops the cached payment dialog and
 * resets the default payment option.
 */
package product.clicklabs.jugnoo.subscriptions.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.sydedex.utils.DateUtils
import com.mimevo.feed.models.FeedCommonResponse
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.apis.ApiFetchWalletBalance
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.home.dialogs.PaymentOptionDialog
import product.clicklabs.jugnoo.subscriptions.activities.ShuttleSubscriptions
import product.clicklabs.jugnoo.subscriptions.models.ShuttleSubscriptionsModel
import product.clicklabs.jugnoo.subscriptions.models.SubscriptionType
import product.clicklabs.jugnoo.subscriptions.viewmodels.SubscriptionDetailViewModel
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.RoundDialogTheme
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class SubscriptionDetailFragment : RoundDialogTheme(true) {
    /**
     * Caches views by id for the current hierarchy and is emptied in onDestroyView.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private lateinit var subscriptionModel: ShuttleSubscriptionsModel
    private lateinit var viewModel: SubscriptionDetailViewModel
    /**
     * True when the subscription is already owned: it shows the used count in place of the Proceed
     * button.
     */
    private var used = false

    /**
     * Created once and reused for every balance fetch.
     */
    private var walletBalanceApi: ApiFetchWalletBalance? = null

    private fun fetchWalletBalance(activity: Activity) {
        try {
            if (walletBalanceApi == null) {
                walletBalanceApi = ApiFetchWalletBalance(activity, object : ApiFetchWalletBalance.Callback {
                    override fun onSuccess() {
                        try {
                            // A successful balance fetch drops the cached dialog, so the next
                            // getPaymentDialog builds a fresh one.
                            paymentDialog = null
                            MyApplication.getInstance().getWalletCore().setDefaultPaymentOption(null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure() {

                    }

                    override fun onFinish() {

                    }

                    override fun onFirstButton(view: View) {
                    }

                    override fun onSecondButton(view: View) {
                    }
                })
            }
            walletBalanceApi?.fetchBalance(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by showPaymentOptions, refreshPaymentMode, purchaseSubscription and onResume; stays
     * null until Proceed is first tapped.
     */
    private var paymentDialog: PaymentOptionDialog? = null


    companion object {
        fun newInstance(): SubscriptionDetailFragment {
            return SubscriptionDetailFragment();
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // ViewModelProviders.of(this) hands back the same instance that onViewCreated already
        // obtained for this fragment.
        viewModel = ViewModelProviders.of(this).get(SubscriptionDetailViewModel::class.java)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.subscription_detail_fragment, container, false)
        return view
    }

    override fun onResume() {
        // Any open payment dialog is closed on resume before the balance is fetched again.
        paymentDialog?.dismiss()
        fetchWalletBalance(requireActivity())
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onActivityCreated, so the view model has to be obtained here
        // for the observer to be attached.
        viewModel = ViewModelProviders.of(this).get(SubscriptionDetailViewModel::class.java)
        viewModel.getPurchaseData().observe(this, Observer {
            showPurchaseResult(it)
        })
        refreshDetails()
    }

    private fun refreshDetails() {
        bindSubscriptionDetails()
    }

    private fun bindSubscriptionDetails() {
        // Text and the Proceed listener are set only once a model has been supplied.
        if (::subscriptionModel.isInitialized) {
            (getCachedView(R.id.tv_subscription_namee) as TextView).text = subscriptionModel.name
            (getCachedView(R.id.tvDaysValue) as TextView).text = subscriptionModel.days.toString()
            (getCachedView(R.id.tvRidesValue) as TextView).text = subscriptionModel.rides.toString()
            (getCachedView(R.id.tvRoutesValue) as TextView).text = subscriptionModel.routes
            (getCachedView(R.id.tvExpiryValue) as TextView).text =
                DateUtils.getInstance().convertToLocal(subscriptionModel.expiryDate, DateUtils.STANDARD_DATE_ONLY_FORMAT)
            (getCachedView(R.id.tvTermsValue) as TextView).text = Html.fromHtml(subscriptionModel.terms)
            (getCachedView(R.id.tvCostValue) as TextView).text =
                Utils.getCurrencySymbol(Data.autoData.getPickupLatLng()) + " " + subscriptionModel.amount

            (getCachedView(R.id.btProceed) as Button).setOnClickListener {
                showPaymentOptions()
            }
        }

        // For an owned subscription, Proceed is hidden and the used-count row shows the model's
        // usedCount through a format string.
        if (used) {
            (getCachedView(R.id.tvUsedTimes) as TextView).text =
                resources.getString(R.string.shuttle_subscription_screen_tv_no_of_used_format_view, subscriptionModel.usedCount)
            (getCachedView(R.id.btProceed) as Button).visibility = View.GONE
            (getCachedView(R.id.ly_used_count) as LinearLayout).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.btProceed) as Button).visibility = View.VISIBLE
            (getCachedView(R.id.tvExpiryValue) as TextView).visibility = View.VISIBLE
            (getCachedView(R.id.ly_used_count) as LinearLayout).visibility = View.GONE
        }



        // The expiry row is hidden only for the ride subscription type whose expiryType is 1;
        // every other combination shows it.
        if(subscriptionModel.type == SubscriptionType.RIDE_TYPE.pType && subscriptionModel.expiryType == 1){
            (getCachedView(R.id.lyExpiryDate) as LinearLayout).visibility = View.GONE
        }else{
            (getCachedView(R.id.lyExpiryDate) as LinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Must be called before the view is created, because binding happens only in onViewCreated.
     */
    fun setSubscription(pSubsCriptionItemMode: ShuttleSubscriptionsModel, used: Boolean) {
        this@SubscriptionDetailFragment.subscriptionModel = pSubsCriptionItemMode
        this@SubscriptionDetailFragment.used = used;
    }

    private fun showPaymentOptions() {
        getPaymentDialog()?.show(requireActivity().supportFragmentManager.beginTransaction(), PaymentOptionDialog::class.java.name)
    }

    /**
     * Creates the dialog lazily with the ordinal of STRIPE_CARDS and the buy-subscription string,
     * then reuses it until a balance fetch clears it.
     */
    fun getPaymentDialog(): PaymentOptionDialog? {
        if (this.paymentDialog == null) {
            this.paymentDialog = PaymentOptionDialog.newInstance(
                PaymentOption.STRIPE_CARDS.ordinal,
                getString(R.string.shuttle_subscription_screen_tv_buy_subs)
            )
        }
        return paymentDialog
    }

    /** The payment mode was changed elsewhere: the open payment options show the new choice. */
    fun refreshPaymentMode() {
        paymentDialog?.refreshPaymentOptions()
    }

    fun purchaseSubscription() {
        // The purchase request goes out with whatever payment option Data.autoData currently
        // holds; its result comes back through getPurchaseData.
        paymentDialog?.dismiss()
        viewModel.buySubscription(subscriptionModel, Data.autoData.getPaymentOption())

        // The balance is refreshed only while the activity is not finishing and the fragment is
        // still added.
        when (requireActivity().isFinishing || isAdded == false) {
            false -> {
                fetchWalletBalance(requireActivity())
            }
            else -> {

            }
        }

    }

    private fun showPurchaseResult(response: FeedCommonResponse?) {
        response!!.let {
            // Only the ACTION_COMPLETE flag counts as success, and only that case closes the
            // screen once the popup is acknowledged. Any other flag just shows the message.
            when (it.flag ==  ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                true -> {
                    DialogPopup.showSimpleDialog(activity, "", it.message, {
                        finishAfterPurchase()
                    })
                }
                false -> {
                    DialogPopup.showSimpleDialog(activity, "", it.message, {
                        // nothing to do
                    })
                }
            }

        }
    }

    private fun finishAfterPurchase() {
        // This runs only while the dialog is active and the host is ShuttleSubscriptions. It calls
        // the activity's onResume so its screen refreshes, navigates home when purchaseMode is
        // set, and then closes this dialog.
        if (isDialogActive()) {
            if (requireActivity() is ShuttleSubscriptions) {
                (activity as ShuttleSubscriptions).onResume()
                if ((activity as ShuttleSubscriptions).purchaseMode) {
                    (activity as ShuttleSubscriptions).goHome()
                }
                requireDialog().dismiss()
            }
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null while no view exists. Null results are not cached, so a later call searches
     * again.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id);
            if (view != null) {
                viewCache[id] = view;
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
