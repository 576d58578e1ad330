/*
 * Shows the pending split fare requests from a view model that the host activity owns, and closes
 * that activity once no requests remain. After the view is created, the fragment gets the shared
 * view model and observes its requests LiveData. Each list it receives goes to updateList, which
 * either sets up the adapter and RecyclerView or just redraws. The close icon and an empty list
 * both finish the host activity.
 */
package product.clicklabs.jugnoo.splitfare.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.split_fare_request_list_fragment.*
import product.clicklabs.jugnoo.splitfare.adapters.SplitFareRequestAdapter
import product.clicklabs.jugnoo.splitfare.dao.pushes.SplitFarePushRequest
import product.clicklabs.jugnoo.splitfare.fragments.viewmodels.SplitFareRequestListViewModel
import product.clicklabs.jugnoo.white.R

class SplitFareRequestListFragment : Fragment() {

    companion object {
        fun newInstance() = SplitFareRequestListFragment()
    }

    /**
     * Comes from the activity's ViewModelProvider, so the activity and its other fragments share
     * it. It stays unset if activity is null in onViewCreated.
     */
    lateinit var viewModel: SplitFareRequestListViewModel
    private lateinit var adapter: SplitFareRequestAdapter

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.split_fare_request_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(SplitFareRequestListViewModel::class.java)

            observeViewModel()
        }
        ivClose.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        (activity?.finish())
    }

    private fun observeViewModel() {
        activity?.let {
            // The activity is the lifecycle owner, so this observer stays attached until the
            // activity is destroyed, not only until this view goes away.
            viewModel.requests.observe(it, { list ->
               updateList(list)
            })


        }
    }

    private fun updateList(list: ArrayList<SplitFarePushRequest>) {
        // An empty list means no requests are left, so the screen closes instead of showing an
        // empty list.
        if (list.isNotEmpty()) {
            // Rebuild the adapter unless one exists and the activity is still running
            if (activity?.isFinishing!! || !::adapter.isInitialized) {
                adapter = SplitFareRequestAdapter(list, this)
                rvSplitFareRecycleview.layoutManager = LinearLayoutManager(requireContext())
                rvSplitFareRecycleview.adapter = adapter
                adapter.notifyDataSetChanged()
            } else {
                // This only redraws, and the adapter keeps the list object it was built with.
                adapter.notifyDataSetChanged()
            }

        } else {
           activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
