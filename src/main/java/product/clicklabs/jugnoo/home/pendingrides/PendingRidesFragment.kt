/*
 * Embeds the pending ride list as a fragment and does the same work as the pending rides activity.
 * Each onCreateView builds a fresh presenter, starts a refresh, and binds it to both the layout
 * and a new adapter. Results arrive through showPendingRides. Deleting a ride asks for
 * confirmation, calls the delete endpoint, and on success reloads through the presenter stored by
 * attachPresenter.
 */
package product.clicklabs.jugnoo.home.pendingrides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName

import product.clicklabs.jugnoo.base.BaseFragment
import product.clicklabs.jugnoo.databinding.FragmentPendingRidesBinding
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.white.R

class PendingRidesFragment : BaseFragment(), PendingRidesContract.View {
    lateinit var mPresenter: PendingRidesContract.Presenter
    lateinit var adapter: PendingRidesAdapter

    override fun showPendingRides(list: List<PendingRide>) {
        adapter.submitList(list)
    }

    override fun attachPresenter(presenter: PendingRidesContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun deletePendingRide(pendingRide: PendingRide) {
        // Nothing is sent unless the user confirms; the ride id goes out as the pending request id
        // with status -1.
        DialogPopup.showMessageDialog(requireActivity(), getString(R.string.pending_rides_screen_alert_are_you_sure_delete_pending_ride)) {
            ApiCommon<FeedCommonResponse>(requireActivity()).showLoader(true).execute(mapOf(
                    "pending_request_id" to pendingRide.id!!.toString(),
                    "status" to "-1"
            ), ApiName.DELETE_PENDING_RIDE, object: APICommonCallback<FeedCommonResponse>(){
                override fun onError(r: FeedCommonResponse?, message: String?, flag: Int): Boolean {
                    return false
                }

                override fun onSuccess(data: FeedCommonResponse?, message: String?, flag: Int) {
                    // After a successful delete, the list is loaded again through the presenter
                    // rather than edited locally.
                    mPresenter.loadPendingRides()
                }

            })
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new presenter is made each time the view is created, so a recreated view starts from a
        // fresh load.
        val presenter = PendingRidesPresenter(this, ApiCommon(requireActivity()))
        presenter.refresh()

        val pendingRidesBinding: FragmentPendingRidesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pending_rides, container, false)

        pendingRidesBinding.presenter = presenter
        adapter = PendingRidesAdapter(requireContext(), presenter)
        pendingRidesBinding.pendingRidesList.adapter = adapter
        return pendingRidesBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Returns a new fragment whose arguments are an empty Bundle.
         */
        fun newInstance(): PendingRidesFragment {
            val fragment = PendingRidesFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

    }
}
