/*
 * Keeps one screen per tab in the container and rebuilds that screen on every tab choice. Flows
 * inside a tab stack on the back stack, and any tab change drops them again. The tab number in
 * selectedTab is the only state the activity saves; isHost is worked out again from the intent
 * each time the activity is created.
 */
package product.clicklabs.jugnoo.carrental

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.carrental.views.GuestChatFragment
import product.clicklabs.jugnoo.carrental.views.history.HistoryCarRental
import product.clicklabs.jugnoo.carrental.views.home.HomeCarRental
import product.clicklabs.jugnoo.carrental.views.myvehicles.MyVehicles
import product.clicklabs.jugnoo.carrental.views.profile.ProfileCarRental
import product.clicklabs.jugnoo.carrental.views.rentalrequest.RentalRequests
import product.clicklabs.jugnoo.carrental.views.triphost.TripHost
import product.clicklabs.jugnoo.datastructure.MenuInfoTags
import product.clicklabs.jugnoo.databinding.ActivityCarRentalBinding
import product.clicklabs.jugnoo.white.R

/**
 * Host screen of car rental (reached from the drawer's rental rows, BookingActivity and
 * ShuttleSubscriptions): the guest's bottom tabs (home, trips, history, profile, inbox) or, when
 * opened from the My vehicles or Rental requests row, the host's (vehicles, inbox, requests,
 * profile), whose selection the layout shows through [selectedTab]. The chosen tab's screen goes
 * into the nav host container; a screen moves on to the next with [show].
 */
class CarRentalActivity : BaseAppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var binding: ActivityCarRentalBinding

    /** The chosen tab, by the numbers the layout compares: 1 history, 2 trip, 3 business,
     * 4 profile, 7 inbox (guest); 5 vehicles, 6 inbox, 8 business, 9 profile (host). */
    val selectedTab = ObservableInt(TAB_BUSINESS)

    /** True when the host's tabs are shown. */
    var isHost = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_rental)
        // Gives the layout this activity, so its bindings can read selectedTab and update when it
        // changes.
        binding.setActivity(this)
        val tag = intent.getStringExtra(EXTRA_MENU_TAG)
        // The match ignores case. A missing extra gives a null tag, which matches neither tag, so
        // the guest tabs show.
        isHost = MenuInfoTags.MY_VEHICLES.tag.equals(tag, true) || MenuInfoTags.RENTAL_REQUEST.tag.equals(tag, true)
        binding.guestLayout.visibility = if (isHost) View.GONE else View.VISIBLE
        binding.hostLayout.visibility = if (isHost) View.VISIBLE else View.GONE

        binding.viewHome.setOnClickListener { selectTab(TAB_BUSINESS) }
        binding.viewTrip.setOnClickListener { selectTab(TAB_TRIP) }
        binding.viewHistory.setOnClickListener { selectTab(TAB_HISTORY) }
        binding.viewProfile.setOnClickListener { selectTab(TAB_PROFILE) }
        // Two views open the guest inbox, and both pick the same tab.
        binding.navInbox.setOnClickListener { selectTab(TAB_INBOX) }
        binding.tabInbox.setOnClickListener { selectTab(TAB_INBOX) }
        binding.viewHostVehicles.setOnClickListener { selectTab(TAB_HOST_VEHICLES) }
        binding.viewHostInbox.setOnClickListener { selectTab(TAB_HOST_INBOX) }
        binding.viewHostBusiness.setOnClickListener { selectTab(TAB_HOST_BUSINESS) }
        binding.viewHostProfile.setOnClickListener { selectTab(TAB_HOST_PROFILE) }
        // On first creation only: rental requests opens the host's business tab, my vehicles opens
        // the host's vehicles tab, and anything else opens the guest home.
        if (savedInstanceState == null) {
            selectTab(when {
                MenuInfoTags.RENTAL_REQUEST.tag.equals(tag, true) -> TAB_HOST_BUSINESS
                isHost -> TAB_HOST_VEHICLES
                else -> TAB_BUSINESS
            })
        } else {
            // After recreation only the number is restored. The fragment manager brings back the
            // screens itself, and calling selectTab here would replace them.
            selectedTab.set(savedInstanceState.getInt(STATE_SELECTED_TAB, TAB_BUSINESS))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SELECTED_TAB, selectedTab.get())
    }

    /** Marks [tab] chosen and shows its screen, with nothing behind it. */
    fun selectTab(tab: Int) {
        selectedTab.set(tab)
        // Clears every screen pushed by show, so back can never return to a screen from an earlier
        // flow.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // TAB_BUSINESS and any unlisted number fall through to the guest home. The profile and
        // inbox screens are shared by guest and host.
        val screen: Fragment = when (tab) {
            TAB_HISTORY -> HistoryCarRental()
            TAB_TRIP -> RentalRequests()
            TAB_PROFILE, TAB_HOST_PROFILE -> ProfileCarRental()
            TAB_INBOX, TAB_HOST_INBOX -> GuestChatFragment()
            TAB_HOST_VEHICLES -> MyVehicles()
            TAB_HOST_BUSINESS -> TripHost()
            else -> HomeCarRental()
        }
        // Tagged with the screen's simple class name. commitAllowingStateLoss still commits after
        // state is saved, but that change is lost if the activity is then recreated.
        supportFragmentManager.beginTransaction()
            .replace(binding.navHostFragment.id, screen, screen.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    /** Puts the next screen of a flow on top of the current one (the field typed in lets go); back returns to it. */
    fun show(screen: Fragment) {
        currentFocus?.clearFocus()
        // Unlike selectTab, this transaction goes on the back stack under the screen's class name,
        // so back pops it and shows the previous screen.
        supportFragmentManager.beginTransaction()
            .replace(binding.navHostFragment.id, screen, screen.javaClass.simpleName)
            .addToBackStack(screen.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    /** Leaves a finished flow: back to its tab's first screen. */
    fun backToTab() = selectTab(selectedTab.get())

    companion object {
        /** The drawer row's tag (MenuInfoTags) the screen was opened from. */
        const val EXTRA_MENU_TAG = "menu_tag"
        private const val STATE_SELECTED_TAB = "selected_tab"
        const val TAB_HISTORY = 1
        const val TAB_TRIP = 2
        const val TAB_BUSINESS = 3
        const val TAB_PROFILE = 4
        const val TAB_HOST_VEHICLES = 5
        const val TAB_HOST_INBOX = 6
        const val TAB_INBOX = 7
        const val TAB_HOST_BUSINESS = 8
        const val TAB_HOST_PROFILE = 9
    }
}
