/*
 * Lists the people invited to split the current fare, using the view model shared with
 * SplitFareFragment. onViewCreated gets the view model and observes its responses. onResume then
 * asks it to fetch requests for the current engagement, so the list reloads each time the screen
 * returns. Each response that carries data rebuilds the RecyclerView adapter.
 */
package product.clicklabs.jugnoo.splitfare.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.split_fare_list_fragment.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity
import product.clicklabs.jugnoo.splitfare.adapters.SplitFareRequestedListAdapter
import product.clicklabs.jugnoo.splitfare.fragments.viewmodels.SplitFareListViewModel
import product.clicklabs.jugnoo.white.R

class SplitFareListFragment : Fragment() {

    /**
     * Set in onViewCreated, which runs before onResume reads it.
     */
    lateinit var viewModel: SplitFareListViewModel
    private var requestedListAdapter: SplitFareRequestedListAdapter? = null

    companion object {
        fun newInstance() = SplitFareListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.split_fare_list_fragment, container, false)
    }

    override fun onResume() {
        activity?.let {
            // Refetches on every resume, so coming back from the phone form shows invitations sent
            // there.
            viewModel.fetchRequests(Data.autoData.getcEngagementId())
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { activity ->
            viewModel = ViewModelProviders.of(activity).get(SplitFareListViewModel::class.java)
            // Observed with the view's lifecycle as owner, so the callback ends with this fragment's view.
            viewModel.getRequestedResponses().observe(viewLifecycleOwner) {

                // An empty list also replaces the adapter, so old rows are cleared from the screen;
                // a response without data changes nothing.
                val data = it?.dataOrNull
                // A finishing activity gets no new adapter.
                if (data != null && !activity.isFinishing) {
                    // Passes the fragment itself to the adapter along with the rows.
                    requestedListAdapter = SplitFareRequestedListAdapter(data, this)
                    rvSplitPersonsViews.layoutManager = LinearLayoutManager(requireContext())
                    rvSplitPersonsViews.adapter = requestedListAdapter
                    requestedListAdapter!!.notifyDataSetChanged()
                }
            }
        }

        btBackToRide.setOnClickListener {
            // Closes the whole split-fare activity rather than popping a fragment.
            activity?.finish()

        }

        // Swaps the host back to the phone form to invite another number.
        btAddmore.setOnClickListener {
            (activity as SplitFareListActivity).showSplitFareFragment()
        }
    }
}
