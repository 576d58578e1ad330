/*
 * Shows a list of pending rides on a full screen and lets the user delete one. onCreate builds a
 * presenter, asks it to refresh, binds it to the layout and hands it to the list adapter; the
 * presenter reports back through showPendingRides, which feeds the adapter. Deleting asks for
 * confirmation, calls the delete endpoint, and on success has the stored presenter reload the
 * list.
 */
package product.clicklabs.jugnoo.home.pendingrides

import android.graphics.Typeface
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName

import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.databinding.ActivityPendingRidesBinding
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class PendingRidesActivity : BaseAppCompatActivity(), PendingRidesContract.View {

    /**
     * Set only through attachPresenter; the delete success callback uses it, so it must be
     * attached before a delete completes.
     */
    lateinit var mPresenter: PendingRidesContract.Presenter
    lateinit var adapter: PendingRidesAdapter

    override fun attachPresenter(presenter: PendingRidesContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun showPendingRides(list: List<PendingRide>) {
        adapter.submitList(list)
    }

    override fun deletePendingRide(pendingRide: PendingRide) {
        // The request runs only after the user confirms the dialog; it sends the ride id as the
        // pending request id with status -1.
        DialogPopup.showMessageDialog(this, getString(R.string.pending_rides_screen_alert_are_you_sure_delete_pending_ride)) {
            ApiCommon<FeedCommonResponse>(this).showLoader(true).execute(mapOf(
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val presenter = PendingRidesPresenter(this, ApiCommon(this))
        presenter.refresh()
        val binding: ActivityPendingRidesBinding = DataBindingUtil.setContentView(this, R.layout.activity_pending_rides)
        binding.imageViewBack.setOnClickListener { onBackPressed() }
        binding.presenter = presenter
        binding.textViewTitle.setTypeface(Fonts.appFont(this), Typeface.BOLD)

        adapter = PendingRidesAdapter(this, presenter)
        binding.recyclerView.adapter = adapter

    }
}
