/*
 * Shows ride history per service offering, using the offerings list held on the shared
 * Data.userData. When there is more than one offering, a selectable row is shown. A
 * RideTransactionsFragment inside flContainerOfferingHistory lists rides for the current
 * serviceId. Picking an offering clears the stored filter mode and switches or reloads that list.
 * The filter popup starts from the stored mode and passes its upcoming and past flags to the
 * fragment. Detail screens are stacked through the fragment back stack, and back handling uses the
 * stack depth to pop, refresh or finish.
 */
package product.clicklabs.jugnoo.history

import android.app.ActionBar
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.mimevo.fragments.FeedbackFragment
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Constants.HistoryFilterSelection
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.databinding.ActivityHistoryBinding
import product.clicklabs.jugnoo.fixedRoute.fragments.SelectSeatFragment
import product.clicklabs.jugnoo.fixedRoute.fragments.ShuttleRideSummaryFragment
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats
import product.clicklabs.jugnoo.fragments.RideTransactionsFragment
import product.clicklabs.jugnoo.history.adapter.HistoryOfferingsAdapter
import product.clicklabs.jugnoo.history.model.HistoryOfferingsModel
import product.clicklabs.jugnoo.home.dialogs.EditDropDialog
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.KeyboardLayoutListener
import product.clicklabs.jugnoo.white.R

class HistoryActivity : BaseAppCompatActivity(),
    View.OnClickListener,
    HistoryOfferingsAdapter.CustomItemClickListener,
    EditDropDialog.Callback,
    RideTransactionsFragment.InteractionListener,
    SelectSeatFragment.SeatSelectListener, FeedbackFragment.ParentActivityMethods {

    /**
     * Stays null until onCreate inflates activity_history, which is why every use goes through
     * safe calls.
     */
    private var binding: ActivityHistoryBinding? = null
    private lateinit var historyOfferingsAdapter: HistoryOfferingsAdapter
    private var rideTransactionsFragment: RideTransactionsFragment? = null
    /**
     * Starts at 1 and is replaced by the first offering's serviceId in setupOfferings, then by
     * each click in onItemClick; loadRideTransactions reads it, so it must be set before that
     * runs.
     */
    private var serviceId : Int = 1

    /**
     * Each call builds a new Handler bound to the calling thread's looper; none is kept.
     */
    override fun getHandler(): Handler
        = Handler()
    /**
     * Rebuilt on every showFilterMenu call, so it must not be touched before the filter menu has
     * opened once.
     */
    lateinit var popupWindow: PopupWindow
    
    
    /**
     * The seat callbacks take no action in this activity; it only hosts SelectSeatFragment, which
     * onRideSelected opens.
     */
    override fun onSeatSelected(seatInfo: BookedSeats) { }
    override fun onPreSeatsUpdated(currentSeatsSelected: ArrayList<BookedSeats>) { }
    override fun onSeatDeselected(seatInfo: BookedSeats) { }
    override fun onSeatsConfirmed() { }
    override fun onCloseSelection() { }
    /**
     * Returns null until onCreate assigns containerLayout.
     */
    override fun getContainerView(): View? = containerLayout

    override fun setKeyboardStateHandler(keyBoardStateHandler: KeyboardLayoutListener.KeyBoardStateHandler?) { }
    var containerLayout: RelativeLayout? = null
        private set

    override fun onFeedbackDismissed() {

    }

    /**
     * Adds the seat picker over clTop rather than replacing, so the list stays underneath. The tag
     * and the back stack name are the same string, which lets getCurrentFragment find this
     * fragment again.
     */
    override fun onRideSelected(ride: UpcomingRide?) {
        supportFragmentManager.beginTransaction()
            .add(R.id.clTop, SelectSeatFragment.newUpdateInstance(ride, true),
                SelectSeatFragment::class.java.name)
            .addToBackStack(SelectSeatFragment::class.java.name)
            .commit()
    }


    /**
     * Returns null when no fragment with this tag is attached.
     */
    private fun getRideTransactionsFragment(): RideTransactionsFragment? {
        return supportFragmentManager.findFragmentByTag(RideTransactionsFragment::class.java.name) as RideTransactionsFragment?
    }

    private fun setupTitleFont() {
        binding?.titleText?.typeface = Fonts.getTypeface(this)
    }

    private fun refreshRideTransactions() {
        loadRideTransactions() 
    }

    /**
     * Reuses the attached list fragment only when it is also the top back-stack entry. Otherwise
     * it pops one entry and puts a fresh fragment in the container, passing serviceId as
     * "service_id". On the first call from onCreate the stack is empty, so the pop does nothing.
     */
    private fun loadRideTransactions() {
        
        rideTransactionsFragment = getRideTransactionsFragment()
        if (rideTransactionsFragment == null || getCurrentFragment() !is RideTransactionsFragment) {
            rideTransactionsFragment = RideTransactionsFragment()
            // Drops only the top entry before the replace, so a detail screen on top is not left
            // over the new list.
            supportFragmentManager.popBackStackImmediate() 
            val args = Bundle()
            args.putInt("service_id", serviceId)
            rideTransactionsFragment!!.arguments = args
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.flContainerOfferingHistory,
                rideTransactionsFragment!!,
                RideTransactionsFragment::class.java.name
            ).addToBackStack(RideTransactionsFragment::class.java.name)
            fragmentTransaction.commit()
        } else {
            // The same fragment instance just switches service instead of being rebuilt.
            rideTransactionsFragment!!.switchService(serviceId)
        }
    }
    
    /**
     * Adds the summary on top of the list, keyed by the ride's bookingId; a null bookingId throws
     * here.
     */
    override fun onShuttleRideClicked(data: HistoryResponse.Datum, isCancelledRide: Int) {
        val shuttleRideSummaryFragment = ShuttleRideSummaryFragment()

        val bundle = Bundle()
        bundle.putInt("booking_id", data?.bookingId!!)
        bundle.putInt("is_cancelled_ride", isCancelledRide)
        shuttleRideSummaryFragment.arguments = bundle

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.flContainerOfferingHistory, shuttleRideSummaryFragment, ShuttleRideSummaryFragment::class.java.name)
            .addToBackStack(ShuttleRideSummaryFragment::class.java.name)

        fragmentTransaction.commit()
    }


    /**
     * Zero offerings (or no user data) shows noRidesLayout and loads nothing. Exactly one offering
     * keeps the row out of view and loads that offering. Two or more show the row as well, and the
     * first entry's serviceId is loaded in each case.
     */
    private fun setupOfferings() {
        if (Data.userData != null && !Data.userData.historyEnabledOfferings.isNullOrEmpty() && Data.userData.historyEnabledOfferings.size > 0) {
            if (Data.userData.historyEnabledOfferings.size > 1) {
                binding?.recyclerGroup?.visibility = View.VISIBLE
                historyOfferingsAdapter = HistoryOfferingsAdapter(
                    this, Data.userData.historyEnabledOfferings, this
                )
                binding?.offeringsList?.adapter = historyOfferingsAdapter
            }
            serviceId = Data.userData.historyEnabledOfferings[0].serviceId
            loadRideTransactions()
            binding?.filterIcon?.visibility = View.VISIBLE
        } else binding?.noRidesLayout?.visibility = View.VISIBLE
    }

    /**
     * Looks up the fragment whose tag equals the top back-stack entry's name, which works because
     * every transaction here uses one string for both. With an empty stack,
     * getBackStackEntryAt(-1) throws, the exception is caught, and null is returned.
     */
    fun getCurrentFragment(): Fragment? {
        var currFrag: Fragment? = null
        try {
            var fm = supportFragmentManager
            val count = fm.backStackEntryCount
            currFrag =
                supportFragmentManager
                    .findFragmentByTag(fm.getBackStackEntryAt(count - 1).name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return currFrag
    }

    /**
     * The two flags are locals captured by the click lambdas, so the choice only lives while this
     * popup is open and only reaches the fragment through Apply.
     */
    private fun showFilterMenu(view: View?) {
        var isUpComingChecked = false
        var isPastChecked = false

        val layoutInflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val filterView = layoutInflater.inflate(R.layout.pop_menu_filter_history, null)

        popupWindow = PopupWindow(
            filterView,
            ActionBar.LayoutParams.WRAP_CONTENT,
            ActionBar.LayoutParams.WRAP_CONTENT
        )
        val clUpcomingFilter: ConstraintLayout = filterView.findViewById(R.id.clUpcoming)
        val clPastFilter: ConstraintLayout = filterView.findViewById(R.id.clPast)
        val ivUpcomingFilter: AppCompatImageView = filterView.findViewById(R.id.ivUpComing)
        val ivPastFilter: AppCompatImageView = filterView.findViewById(R.id.ivPast)
        val tvPastFilter: AppCompatTextView = filterView.findViewById(R.id.tvPast)
        val tvUpcomingFilter: AppCompatTextView = filterView.findViewById(R.id.tvUpcoming)
        val btHistoryFilterApply: AppCompatButton = filterView.findViewById(R.id.btHistoryFilterApply)

        // Reads Data.userData without a null check, so it needs user data to be present.
        val previousSelectedFilter = Data.userData.getCouponSortMode()

        // A stored mode that matches none of the four statuses leaves both flags false and the
        // rows in their inflated look.
        if (previousSelectedFilter == HistoryFilterSelection.UPCOMING_FILTER_SELECTED.status) {
            isUpComingChecked = true
            setUpcomingFilterChecked(tvUpcomingFilter, ivUpcomingFilter)
        } else if (previousSelectedFilter == HistoryFilterSelection.PAST_FILTER_SELECTED.status) {
            isPastChecked = true
            setPastFilterChecked(tvPastFilter, ivPastFilter)
        } else if (previousSelectedFilter == HistoryFilterSelection.BOTH_FILTER_SELECTED.status) {
            isUpComingChecked = true
            isPastChecked = true
            setUpcomingFilterChecked(tvUpcomingFilter, ivUpcomingFilter)
            setPastFilterChecked(tvPastFilter, ivPastFilter)
        } else if (previousSelectedFilter == HistoryFilterSelection.BOTH_FILTER_NOT_SELECTED.status) {
            setUpcomingFilterUnchecked(tvUpcomingFilter, ivUpcomingFilter)
            setPastFilterUnchecked(tvPastFilter, ivPastFilter)
        }

        // Each tap flips both the flag and its text colour and icon, so the two always agree.
        clUpcomingFilter.setOnClickListener {
            if (isUpComingChecked) {
                setUpcomingFilterUnchecked(tvUpcomingFilter, ivUpcomingFilter)
                isUpComingChecked = false
            } else {
                setUpcomingFilterChecked(tvUpcomingFilter, ivUpcomingFilter)
                isUpComingChecked = true
            }
        }

        clPastFilter.setOnClickListener {
            if (isPastChecked) {
                setPastFilterUnchecked(tvPastFilter, ivPastFilter)
                isPastChecked = false
            } else {
                setPastFilterChecked(tvPastFilter, ivPastFilter)
                isPastChecked = true
            }
        }

        // If no list fragment has been loaded yet, Apply only dismisses the popup.
        btHistoryFilterApply.setOnClickListener {
            rideTransactionsFragment?.applyRideStatusFilter(isUpComingChecked, isPastChecked)
            popupWindow.dismiss()
        }

        popupWindow.isOutsideTouchable = true
        // Anchors the popup just below the tapped view; touches outside it dismiss it.
        popupWindow.showAsDropDown(view)
    }


    private fun setUpcomingFilterChecked(tvUpcomingFilter: AppCompatTextView?, ivUpcomingFilter: AppCompatImageView?) {
        /**
         * Setting the theme colour for upcoming and setting the tick image
         */
        tvUpcomingFilter?.setTextColor(
            ContextCompat.getColor(
                this, R.color.theme_color
            )
        )
        ivUpcomingFilter?.setImageResource(R.drawable.tick)
    }

    private fun setPastFilterChecked(tvPastFilter: AppCompatTextView?, ivPastFilter: AppCompatImageView?) {
        tvPastFilter?.setTextColor(
            ContextCompat.getColor(
                this, R.color.theme_color
            )
        )
        ivPastFilter?.setImageResource(R.drawable.tick)
    }

    /**
     * The checked state uses theme_color with the tick, and the unchecked state uses text_color
     * with ic_history_uncheck; both helpers skip null views.
     */
    private fun setUpcomingFilterUnchecked(
        tvUpcomingFilter: AppCompatTextView?,
        ivUpcomingFilter: AppCompatImageView?
    ) {
        tvUpcomingFilter?.setTextColor(
            ContextCompat.getColor(
                this, R.color.text_color
            )
        )
        ivUpcomingFilter?.setImageResource(R.drawable.ic_history_uncheck)
    }

    private fun setPastFilterUnchecked(tvPastFilter: AppCompatTextView?, ivPastFilter: AppCompatImageView?) {
        tvPastFilter?.setTextColor(
            ContextCompat.getColor(
                this, R.color.text_color
            )
        )
        ivPastFilter?.setImageResource(R.drawable.ic_history_uncheck)
    }


    /**
     * Service 8 hides the filter icon; any other service shows it. Clearing every isSelected flag
     * before setting pos keeps exactly one offering marked for the adapter. The stored filter mode
     * is cleared so the next popup opens with both rows unchecked. Any exception, such as a pos
     * beyond the list, is printed, and the fields already changed stay changed.
     */
    override fun onItemClick(data: HistoryOfferingsModel, pos: Int) {
        if (data?.serviceId == 8) binding?.filterIcon?.visibility =
            View.GONE else binding?.filterIcon?.visibility = View.VISIBLE
        try {
            if (Data.userData.historyEnabledOfferings.size > 0) {
                for (i in Data.userData.historyEnabledOfferings.indices) {
                    Data.userData.historyEnabledOfferings[i].isSelected = false
                }
                Data.userData.historyEnabledOfferings[pos].isSelected = true
                val list = Data.userData.historyEnabledOfferings
                historyOfferingsAdapter.updateData(list)
                // Has to be set before refreshRideTransactions, which hands serviceId to the
                // fragment.
                serviceId = data?.serviceId!!
                Data.userData.setCouponSortMode(HistoryFilterSelection.BOTH_FILTER_NOT_SELECTED.status)
                refreshRideTransactions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDropUpdateConfirmed(
        latLng: LatLng?,
        address: String?,
        placeId: String?,
        errorCode: Int?
    ) {
        // The change is passed on only while the list fragment has a view, which skips the case
        // where it is detached or its view is gone.
        if (rideTransactionsFragment?.view != null) {
            rideTransactionsFragment?.modifyPickupLocation(latLng, address, placeId, errorCode)
        }
    }

    /**
     * Decides by the back-stack depth. With 0 entries it runs the superclass back handling
     * directly, bypassing this class's override and so avoiding recursion. With 1 entry (the list
     * alone) it does nothing. With 2, for example list plus a shuttle summary, it pops the summary
     * and refreshes the list. With 3 or more it finishes the activity.
     */
    override fun onFinish() {
        when (supportFragmentManager.backStackEntryCount) {
            0 -> super@HistoryActivity.onBackPressed()
            1 -> { }
            2 -> {
                supportFragmentManager.popBackStack()
                rideTransactionsFragment?.onRefresh()
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * The superclass back step runs first, so onFinish and the count check see the stack after it.
     * Then the title, top bar, offerings row and filter icon are restored, except the icon for
     * service 8.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        binding?.titleText?.text = this.getString(R.string.history_screen_tv_my_rides)
        onFinish()
        // Any remaining entry makes the list reload or switch, so it reflects changes made in the
        // screen just closed.
        if (supportFragmentManager.backStackEntryCount > 0) refreshRideTransactions()
        if (Data.userData?.historyEnabledOfferings.isNullOrEmpty() || Data.userData.historyEnabledOfferings.size > 1) {
            binding?.recyclerGroup?.visibility = View.VISIBLE
        } else binding?.recyclerGroup?.visibility = View.GONE
        if (binding?.topBar?.visibility == View.GONE) binding?.topBar?.visibility = View.VISIBLE
        if (serviceId != 8) binding?.filterIcon?.visibility = View.VISIBLE
    }

    /** A ride or order summary is shown over the list: the offerings row and the filter go until back. */
    fun onTransactionOpened() {
        binding?.recyclerGroup?.visibility = View.GONE
        binding?.filterIcon?.visibility = View.GONE
    }

    /** The stops of a shuttle route are shown full screen, with their own header, until back. */
    fun onShuttleStopsOpened() {
        onTransactionOpened()
        binding?.topBar?.visibility = View.GONE
    }

    /**
     * Both views get this listener in onCreate; other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackIcon -> onBackPressed()
            R.id.ivFilterHistory -> showFilterMenu(v)
        }
    }

    /**
     * The stored filter mode is reset on every open, so the popup always starts with both rows
     * unchecked. containerLayout is assigned before setupOfferings, which may already load the
     * list fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history)
        try {
            Data.userData?.setCouponSortMode(HistoryFilterSelection.BOTH_FILTER_NOT_SELECTED.status)
        }catch (ex : NullPointerException){
            ex.printStackTrace()
        }
        containerLayout = findViewById(R.id.flContainerOfferingHistory)

        binding?.backIcon?.setOnClickListener(this)
        binding?.filterIcon?.setOnClickListener(this)
        setupTitleFont()
        setupOfferings()
    }

    override fun setToolbarTitle(title: String?) {
        binding?.titleText?.text = title
    }

    /**
     * Marks the first offering as selected again, matching setupOfferings, which always starts
     * from index 0 on the next open.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Data.userData != null) {
            if (!Data.userData.historyEnabledOfferings.isNullOrEmpty() && Data.userData.historyEnabledOfferings.size > 0) {
                if (Data.userData.historyEnabledOfferings.size > 0) {
                    for (i in Data.userData.historyEnabledOfferings.indices) {
                        Data.userData.historyEnabledOfferings[i].isSelected = false
                    }
                    Data.userData.historyEnabledOfferings[0].isSelected = true
                }
            }
        }
    }

    /**
     * For hosted fragments that need the whole screen; onBackPressed brings back the top bar and
     * filter icon, and the row when there is more than one offering.
     */
    fun hideAllViews() {
        binding?.topBar?.visibility = View.GONE
        binding?.recyclerGroup?.visibility = View.GONE
        binding?.filterIcon?.visibility = View.GONE
    }

    /**
     * Leaves the top bar in view; the same back handling restores what it hides.
     */
    fun hideOfferingsViews() {
        binding?.recyclerGroup?.visibility = View.GONE
        binding?.filterIcon?.visibility = View.GONE
    }
}
