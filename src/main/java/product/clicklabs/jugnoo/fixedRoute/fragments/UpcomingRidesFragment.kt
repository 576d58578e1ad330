/*
 * Shows the user's upcoming scheduled and shuttle rides in a pull-to-refresh list and routes each
 * row action to tracking, location editing, seat changes or cancellation. The view is built and
 * bound in onCreateView, while the presenter loads rides and hands them back through
 * showUpcomingRides. Reloads happen after a swipe, after a later resume, through reloadRides, and
 * after a successful cancel or delete. Seat selections from the modify dialog are passed to the
 * host activity when it implements InteractionListener.
 */
package product.clicklabs.jugnoo.fixedRoute.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.databinding.ActivityUpcomingRidesBinding
import product.clicklabs.jugnoo.fixedRoute.ModifyUpcomingFixedRideInteractor
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.TrackShuttleRideActivity
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRideCommonApi
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRideModifyLocation
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRidesAdapter
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRidesContract
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRidesPresenter
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.white.R

class UpcomingRidesFragment : Fragment(), UpcomingRidesContract.View,
        UpcomingRidesAdapter.OnClickFixed,
        UpcomingRidesAdapter.UpcomingRidesAdapterMenuCallback {
    /**
     * Assigned only in attachPresenter, and every reload below goes through this field, so calling
     * any of them before it is set throws.
     */
    lateinit var presenter: UpcomingRidesContract.Presenter
    /**
     * Created only when Data.autoData is non-null, which is why showUpcomingRides checks
     * isInitialized before using it.
     */
    lateinit var adapter: UpcomingRidesAdapter
    private var interactor: ModifyUpcomingFixedRideInteractor? = null
    private var binding: ActivityUpcomingRidesBinding? = null
    private var interactionListener: InteractionListener? = null

    // Set after the first resume so that only later resumes reload the rides
    private var resumed = false

    /**
     * The host is kept as the listener only if it implements InteractionListener; otherwise seat
     * selections are dropped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is InteractionListener -> interactionListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local presenter shadows the field; it is the one bound to the layout and given to
        // the adapter.
        val presenter = UpcomingRidesPresenter(
            this,
            ApiCommon<FeedCommonResponse>(activity)
        )
        presenter.start()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_upcoming_rides,
            container, false
        )
        val view = binding!!.root
        binding!!.topBar.ivBack.setOnClickListener { onBackClicked(it) }
        binding!!.setPresenter(presenter)
        // The top bar's main layout is hidden here, while its back icon and bold title stay.
        binding!!.topBar.mainLyt.visibility = View.GONE
        binding!!.topBar.tvTitle.setTypeface(Fonts.getTypeface(activity), Typeface.BOLD)
        if (Data.autoData != null) {
            adapter = UpcomingRidesAdapter(
                requireContext(),
                presenter,
                Data.autoData.currency ?: Prefs.with(activity).getString("currency", ""),
                this,
                this
            )
            binding!!.recyclerView.adapter = adapter
        }
        binding!!.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        // Reset on every new view so the resume that follows view creation does not trigger a
        // second load.
        resumed = false
        return view
    }

    override fun onResume() {
        // Skips the first resume and reloads on later ones, such as returning from a screen
        // started below.
        if (resumed) {
            this.presenter.loadUpcomingRides(true)
        }
        super.onResume()
        resumed = true
    }

    override fun onModifyRide(item: UpcomingRide) {
        // The interactor is kept in a field so the dialog it shows stays referenced after this
        // method returns.
        interactor = ModifyUpcomingFixedRideInteractor(
                requireActivity(),
                object : ModifyUpcomingFixedRideInteractor.Callback {
                    override fun onCancelRide(upcomingRide: UpcomingRide) {
                        // A cancel chosen in the dialog follows the same confirm or cancel path as
                        // any other row.
                        showUpcomingRide(upcomingRide)
                    }

                    override fun onCancel() {}
                    override fun onSeatsSelected(ride: UpcomingRide?) {
                        interactionListener?.onRideSelected(ride)
                    }
                },
                item
        )
        interactor!!.show()
    }

    fun reloadRides() {
        this.presenter.loadUpcomingRides(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onRefreshRequested() {
        presenter.loadUpcomingRides(false)
    }

    override fun onViewDetails(item: UpcomingRide) {
        // The ride is passed to the same tracking screen in both cases; only the third argument
        // differs, 1 for ongoing rides and 0 otherwise.
        if (item.isOngoing()) {
            activity?.startActivity(
                TrackShuttleRideActivity.createIntent(
                    requireContext(),
                    item,
                    1,false,false
                )
            )
            activity?.overridePendingTransition(R.anim.right_in, R.anim.right_out)
        } else {
            activity?.startActivity(
                    TrackShuttleRideActivity.createIntent(
                            requireContext(),
                            item,
                            0, false, false
                    )
            )
            activity?.overridePendingTransition(R.anim.right_in, R.anim.right_out)
        }
    }

    override fun onModifyMenuSelected(upcomingRide: UpcomingRide) {
        (Intent(requireContext(), UpcomingRideModifyLocation::class.java)).also {
            // The same code, 200, goes into the extras and is used as the request code for the
            // result.
            it.putExtra("request_code", 200)
            it.putExtra("address", upcomingRide)
            startActivityForResult(it, 200)
        }
        requireActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    override fun showUpcomingRides(list: List<UpcomingRide>) {
        if (::adapter.isInitialized) {
            adapter.updateList(list)
        }
        // Stops the swipe spinner whether or not the adapter exists, so a refresh never stays
        // spinning.
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun showUpcomingRide(upcomingRide: UpcomingRide) {
        // Non-shuttle rides ask for confirmation before deleting; shuttle rides are cancelled at
        // once with no dialog.
        if (ServiceTypeValue.SHUTTLE.type != upcomingRide.getRideType()) {
            DialogPopup.showMessageDialog(
                requireActivity(),
                getString(R.string.upcoming_rides_screen_alert_are_you_sure_delete_schedule_ride)
            ) { v ->
                confirmDeleteRide(upcomingRide, v)
            }
        } else {
            UpcomingRideCommonApi.cancelRide(activity, upcomingRide, object : UpcomingRideCommonApi.Callback{
                override fun onResult(result: Boolean?) {
                    if(result!!){
                        // On success the list is reloaded and HomeActivity.x9 is set to true;
                        // nothing is done when the result is false.
                        presenter.loadUpcomingRides(true)
                        HomeActivity.x9 = true
                    }
                }
            })
        }
    }

    private fun confirmDeleteRide(
            ride: UpcomingRide,
            view: View
    ) {
        val apiCommon =
            ApiCommon<FeedCommonResponse>(requireActivity()).showLoader(true)
        // The ride's engagement id is sent as pickup_id, with the loader showing while the request
        // runs.
        apiCommon.execute(mapOf("pickup_id" to ride.getEngagementId()), ApiName.DELETE_SCHEDULE_RIDE,
            object :
                APICommonCallback<FeedCommonResponse>() {
                override fun onSuccess(
                    feedCommonResponse: FeedCommonResponse,
                    method: String?,
                    responseCode: Int
                ) {
                    presenter.loadUpcomingRides(true)
                    HomeActivity.x9 = true
                }

                override fun onError(
                    feedCommonResponse: FeedCommonResponse,
                    message: String?,
                    responseCode: Int
                ): Boolean {
                    // Returns false from the error callback and leaves the list unchanged.
                    return false
                }
            })
    }

    override fun attachPresenter(presenter: UpcomingRidesContract.Presenter) {
        this.presenter = presenter
    }

    interface InteractionListener {
        fun onRideSelected(ride: UpcomingRide?)
    }
}
