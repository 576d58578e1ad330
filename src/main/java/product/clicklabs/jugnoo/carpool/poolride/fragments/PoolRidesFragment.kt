/*
 * Shows the pool-rides screen as a two-page ViewPager, requested rides then ongoing rides, with a
 * RadioGroup tab bar. The tabs and pages are kept in sync both ways: checking a tab moves the
 * pager, and selecting a page checks its tab. Views are reached through synthetic properties, so
 * all wiring happens in onActivityCreated, after onCreateView has inflated the layout. The back
 * button finishes the host activity. showOngoingTab and refreshOngoingRides let the host switch to
 * or act on the ongoing page.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import kotlinx.android.synthetic.main.layout_car_pool_rides.*

import product.clicklabs.jugnoo.carpool.poolride.activities.common.adapters.PageAdapters
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.fragment.OnGoingRidesFragment
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.fragment.RequestedRides
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.PoolRidesViewModel
import product.clicklabs.jugnoo.white.R

class PoolRidesFragment : Fragment() {

    private lateinit var viewModel: PoolRidesViewModel
    private lateinit var pageAdapter: PageAdapters


    /**
     * The list order sets the page indices, 0 for requested and 1 for ongoing, which onTabChecked,
     * onPageSelected and refreshOngoingRides all rely on.
     */
    private fun createPageFragments(): ArrayList<Any> {
        var list = ArrayList<Any>()
        list.add(RequestedRides.newInstance())
        list.add(OnGoingRidesFragment.create())
        return list
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_car_pool_rides, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        viewModel = ViewModelProviders.of(this).get(PoolRidesViewModel::class.java)
        val fragManager = childFragmentManager
        val fragmentList = createPageFragments()
        // The pages are nested fragments, so they use childFragmentManager rather than the
        // activity's manager.
        pageAdapter = PageAdapters(fragManager, fragmentList)
        ride_viewpager.adapter = pageAdapter
        setupActionBar()
        ride_tabs.setOnCheckedChangeListener { group, checkedId -> onTabChecked(group, checkedId) }

        ride_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Checking the tab fires onTabChecked, which sets the same page index. Checking an
            // already-checked radio button raises no further change, so the two listeners don't
            // loop.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> tab_request.isChecked = true

                    1 -> tab_ongoing.isChecked = true
                }
            }

        }
        )
    }


    /**
     * Check events for any other id are ignored.
     */
    private fun onTabChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.tab_request -> {
                ride_viewpager.currentItem = 0
            }

            R.id.tab_ongoing -> {
                ride_viewpager.currentItem = 1
            }

        }
    }

    private fun setupActionBar() {
        setTitle(getString(R.string.carpool_screen_tv_pool_rides))
        bt_back.setOnClickListener { onBackClicked() }
    }

    private fun onBackClicked() {
        requireActivity().finish()
    }


    @SuppressLint("DefaultLocale")
    fun setTitle(pTitle: String) {
        // capitalize uppercases only the first character, so "pool rides" becomes "Pool rides".
        actionbar_title.text = pTitle.capitalize()
    }

    companion object {
        fun newInstance(): PoolRidesFragment {
            return PoolRidesFragment()
        }
    }

    fun showOngoingTab() {
        // Scrolls smoothly; onPageSelected then checks the ongoing tab.
        ride_viewpager.setCurrentItem(1, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * pageAdapter must already be set in onActivityCreated. The size check and type check keep
     * this from failing when page 1 is missing or of another type, in which case nothing happens.
     */
    fun refreshOngoingRides() {
        if (pageAdapter.pages.size > 1) {
            val fragment = pageAdapter.pages[1]
            if (fragment is OnGoingRidesFragment) {
                fragment.showBookCarPoolSheet()
            }
        }
    }

}
