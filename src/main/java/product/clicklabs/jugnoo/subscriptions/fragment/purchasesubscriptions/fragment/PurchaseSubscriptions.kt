/*
 * Shows the user's purchased shuttle subscriptions in a list, or a no-purchase message when the
 * list is empty. The fragment gets its view model in onActivityCreated and observes the view
 * model's list for as long as the view lives. It asks for a fetch there, on each swipe-to-refresh
 * and on each resume. Each posted list replaces the stored one and drops the adapter, so
 * getAdapter builds a fresh adapter around the new list.
 */
package product.clicklabs.jugnoo.subscriptions.fragment.purchasesubscriptions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.purchase_subscriptions_fragment.*

import product.clicklabs.jugnoo.subscriptions.adapters.PurchaseShuttleSubscriptionAdapters
import product.clicklabs.jugnoo.subscriptions.fragment.purchasesubscriptions.viewmodels.PurchaseSubscriptionsViewModel
import product.clicklabs.jugnoo.subscriptions.models.ShuttleSubscriptionsModel
import product.clicklabs.jugnoo.white.R

class PurchaseSubscriptions : Fragment() {
    private lateinit var viewModel: PurchaseSubscriptionsViewModel
    private var adapter: PurchaseShuttleSubscriptionAdapters? = null
    private var subscriptions: ArrayList<ShuttleSubscriptionsModel>? = null
    private fun showSubscriptions(it:ArrayList<ShuttleSubscriptionsModel>){
        // The adapter is rebuilt from each list stored here.
        subscriptions=(it)
        // Clearing the adapter makes getAdapter wrap the new list rather than return the adapter
        // built for the previous one.
        adapter = null
        if (it.isEmpty()){
            tv_no_purchase_view.visibility=View.VISIBLE
            purchase_rv.visibility=View.GONE
        }else if(it.isNotEmpty()) {
            // Only this branch sets the layout manager and adapter, so a first list that is empty
            // leaves the RecyclerView without either while it is hidden.
            purchase_rv.layoutManager = LinearLayoutManager(context)
            purchase_rv.adapter = getAdapter()
            getAdapter()?.notifyDataSetChanged()
            tv_no_purchase_view.visibility=View.GONE
            purchase_rv.visibility=View.VISIBLE
        }
    }
    companion object {
        fun newInstance(): PurchaseSubscriptions {
            return PurchaseSubscriptions()
        }
    }
    /**
     * Returns null until a list has arrived; after that the same adapter instance is returned
     * until the next list arrives.
     */
    fun getAdapter(): PurchaseShuttleSubscriptionAdapters? {
        if (adapter == null) {
           subscriptions?.let {
               adapter = PurchaseShuttleSubscriptionAdapters(it)
           }
        }
        return adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PurchaseSubscriptionsViewModel::class.java)
        viewModel.getSubscriptions().observe(viewLifecycleOwner, Observer {
           showSubscriptions(it)
        })
        swipe_refresh_purchase.setOnRefreshListener {
            // The spinner is cleared before the fetch starts, so it is not shown while the request
            // runs.
            swipe_refresh_purchase.isRefreshing=false
            viewModel.fetchPurchaseSubscriptions()
        }
        // On first start onResume follows and fetches again, so two requests go out and each posts
        // its own result.
        viewModel.fetchPurchaseSubscriptions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.purchase_subscriptions_fragment, container, false)
    }
    override fun onResume() {
        // This relies on onActivityCreated having already set the lateinit viewModel, which the
        // fragment lifecycle guarantees before resume.
        viewModel.fetchPurchaseSubscriptions()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
