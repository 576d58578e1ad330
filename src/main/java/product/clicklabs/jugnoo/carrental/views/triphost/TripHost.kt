/*
 * Shows the host's trips as two swipeable pages with tabs. Page 0 is the pending requests and page
 * 1 is the history. The pager creates each page's fragment, and TabLayoutMediator keeps the tabs
 * and pages in step, titling each tab from the array at the same position.
 */
package product.clicklabs.jugnoo.carrental.views.triphost

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.triphost.historyhost.RentalHistoryHost
import product.clicklabs.jugnoo.carrental.views.triphost.rentalrequesthost.RentalRequestHost
import product.clicklabs.jugnoo.databinding.TripHostBinding
import product.clicklabs.jugnoo.white.R

/** The host's trips tab: the requests to answer and the past trips, as two pages. */
class TripHost : RentalScreen<TripHostBinding>(R.layout.trip_host) {

    override fun bind() {
        // The adapter is owned by this fragment, so the pages follow its lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Any position other than 0 gives the history page, so the count and this choice must
            // change together.
            override fun createFragment(position: Int): Fragment = if (position == 0) RentalRequestHost() else RentalHistoryHost()
        }
        // Indexed by page position, so the order must match createFragment.
        val titles = intArrayOf(R.string.car_rental_trip_host_screen_tab_requests, R.string.car_rental_trip_host_screen_tab_history)
        // Without attach() the tabs would neither show the titles nor follow swipes.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position -> tab.setText(titles[position]) }.attach()
    }
}
