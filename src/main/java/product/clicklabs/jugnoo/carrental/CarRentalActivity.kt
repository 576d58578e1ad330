package product.clicklabs.jugnoo.carrental

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.carrental.views.GuestChatFragment
import product.clicklabs.jugnoo.databinding.ActivityCarRentalBinding
import product.clicklabs.jugnoo.white.R

/**
 * Host screen of car rental (reached from BookingActivity, ShuttleSubscriptions and the menu):
 * the guest's bottom tabs (business, trip, history, profile, inbox) and the host's (vehicles,
 * inbox, business, profile), whose selection the layout shows through [selectedTab]; the screen
 * of the chosen tab goes into the nav host container.
 */
class CarRentalActivity : BaseAppCompatActivity() {

    lateinit var binding: ActivityCarRentalBinding

    /** The chosen tab, by the numbers the layout compares: 1 history, 2 trip, 3 business,
     * 4 profile, 7 inbox (guest); 5 vehicles, 6 inbox, 8 business, 9 profile (host). */
    val selectedTab = ObservableInt(TAB_BUSINESS)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_rental)
        binding.setActivity(this)
        binding.guestLayout.visibility = View.VISIBLE
        binding.hostLayout.visibility = View.GONE

        binding.viewHome.setOnClickListener { selectTab(TAB_BUSINESS) }
        binding.viewTrip.setOnClickListener { selectTab(TAB_TRIP) }
        binding.viewHistory.setOnClickListener { selectTab(TAB_HISTORY) }
        binding.viewProfile.setOnClickListener { selectTab(TAB_PROFILE) }
        binding.navInbox.setOnClickListener { selectTab(TAB_INBOX) }
        binding.tabInbox.setOnClickListener { selectTab(TAB_INBOX) }
        binding.viewHostVehicles.setOnClickListener { selectTab(TAB_HOST_VEHICLES) }
        binding.viewHostInbox.setOnClickListener { selectTab(TAB_HOST_INBOX) }
        binding.viewHostBusiness.setOnClickListener { selectTab(TAB_HOST_BUSINESS) }
        binding.viewHostProfile.setOnClickListener { selectTab(TAB_HOST_PROFILE) }
    }

    /** Marks [tab] chosen and shows its screen; the guest's inbox is the chat with the host. */
    fun selectTab(tab: Int) {
        selectedTab.set(tab)
        if (tab == TAB_INBOX) {
            showFragment(GuestChatFragment())
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.navHostFragment.id, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    companion object {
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
