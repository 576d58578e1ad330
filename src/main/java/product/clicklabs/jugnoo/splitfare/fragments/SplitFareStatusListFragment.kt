/*
 * Shows the status of the split fare requests for the current engagement in a dialog that cannot
 * be cancelled. onViewCreated binds the view model owned by the activity and observes its status
 * response. Each onResume asks that view model to load status for the engagement id stored in
 * Data.autoData, and the observer rebuilds the list's adapter from the response. The fragment
 * lifecycle runs onViewCreated before onResume, so viewModel is set before loadStatus uses it.
 * Only the dismiss text closes the dialog.
 */
package product.clicklabs.jugnoo.splitfare.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.split_fare__view_status_list_fragment.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.splitfare.adapters.SplitFareStatusRequestedListAdapter
import product.clicklabs.jugnoo.splitfare.dao.apis.SplitFareRequestedResponse
import product.clicklabs.jugnoo.splitfare.fragments.viewmodels.SplitFareViewStatusListViewModel
import product.clicklabs.jugnoo.white.R

class SplitFareStatusListFragment : DialogFragment() {

    companion object {}

    lateinit var viewModel: SplitFareViewStatusListViewModel
    private lateinit var adapter: SplitFareStatusRequestedListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog style with no title bar. setStyle must run before the dialog is
        // created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentStyle)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.split_fare__view_status_list_fragment, container, false)
    }

    /**
     * Runs on every resume, so coming back to this screen refreshes the statuses.
     */
    override fun onResume() {
        activity?.let {
            viewModel.loadStatus(Data.autoData.getcEngagementId())
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and taps outside are both blocked, which leaves tvDismiss as the only way
        // to close.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(SplitFareViewStatusListViewModel::class.java)
            viewModel.statusResponse.observe(it, { response ->
              updateStatusList(response)
            })

        }
        tvDismiss.setOnClickListener {
            onDismissClicked(it)
        }
    }

    private fun updateStatusList(response: SplitFareRequestedResponse) {
        // Ignores responses that arrive while the dialog is being removed or is not shown, and
        // responses with no data. An empty result therefore leaves the current list on screen.
        if (!isRemoving && isVisible && !response.dataOrNull.isNullOrEmpty()) {
            if (activity != null && (activity?.isFinishing!! == false)) {
                // Each accepted response gets a new adapter instead of updating the previous one.
                adapter = SplitFareStatusRequestedListAdapter(response.data, this)
                rvSplitPersonsViews.layoutManager = LinearLayoutManager(requireContext())
                rvSplitPersonsViews.adapter = adapter
                adapter.notifyDataSetChanged()
            }

        }
    }

    private fun onDismissClicked(view: View) {
        // Allows dismissal even after the host has saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
