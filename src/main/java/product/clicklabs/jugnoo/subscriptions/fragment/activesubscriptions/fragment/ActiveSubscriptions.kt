/*
 * Shows the active shuttle passes from ActiveSubscriptionsViewModel in a RecyclerView, or a "no
 * active" text when the list is empty. onActivityCreated gets the view model, observes its
 * LiveData, wires pull-to-refresh and asks for a fetch, and onResume asks again. Each posted list
 * goes through updateList, which drops the cached adapter when a different list object arrives, so
 * that getActiveAdapter builds a new one over that list.
 */
package product.clicklabs.jugnoo.subscriptions.fragment.activesubscriptions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.subscriptions.adapters.ActiveShuttleSubscriptionAdapters
import product.clicklabs.jugnoo.subscriptions.fragment.activesubscriptions.viewmodels.ActiveSubscriptionsViewModel
import product.clicklabs.jugnoo.subscriptions.models.ShuttleSubscriptionsModel

class ActiveSubscriptions : Fragment() {

    private lateinit var viewModel: ActiveSubscriptionsViewModel
    private var activeAdapter : ActiveShuttleSubscriptionAdapters? = null
    private var subscriptions: ArrayList<ShuttleSubscriptionsModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(product.clicklabs.jugnoo.white.R.layout.active_subscriptions_fragment, container, false)
    }

    private fun updateList(list : ArrayList<ShuttleSubscriptionsModel>) {
        // Compared by reference: a new list object clears the adapter so the next getActiveAdapter
        // call wraps it, while the same object keeps the current adapter.
        if (list !== this.subscriptions) activeAdapter = null
        this.subscriptions = list
        // An empty list shows the empty-state text and hides the RecyclerView, and the cached
        // adapter is left unbuilt.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_no_active_view).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.active_rv).visibility = View.GONE
        } else {
            // A new layout manager is set on every update, not only the first.
            requireView().findViewById<RecyclerView>(R.id.active_rv).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.active_rv).adapter = getActiveAdapter()
            // Needed when the adapter was reused for the same list object, so that changes to that
            // list's contents are redrawn.
            getActiveAdapter()?.notifyDataSetChanged() // Safe call to notify changes
            requireView().findViewById<TextView>(R.id.tv_no_active_view).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.active_rv).visibility = View.VISIBLE
        }
    }

    /**
     * Builds the adapter once a list has been stored and reuses it until a new list is stored; returns null before
     * the first list arrives.
     */
    fun getActiveAdapter():ActiveShuttleSubscriptionAdapters? {
        if (activeAdapter == null && subscriptions != null) {
            subscriptions?.let {
            activeAdapter = ActiveShuttleSubscriptionAdapters(it)
            } }
        return activeAdapter
    }

    /** The adapter as it stands, null before a list of passes is shown; builds none. */
    fun getSubscriptionAdapter() = activeAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ActiveSubscriptionsViewModel::class.java)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // requireView in updateList is not reached without a view.
        viewModel.activeSubscriptions.observe(viewLifecycleOwner) { fetchedSubscriptions ->
            updateList(fetchedSubscriptions)
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_active).setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The spinner is hidden at once, before the background fetch finishes, so it
                    // never stays up while loading.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_active).isRefreshing = false
                    viewModel.fetchActiveSubscriptions()
                }
            }
        )
        // First load; onResume runs after this and requests another fetch.
        viewModel.fetchActiveSubscriptions()
    }

    override fun onResume() {
        // viewModel is already set here, because onActivityCreated runs before onResume.
        viewModel.fetchActiveSubscriptions()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
