/*
 * Hosts a tabbed subscriptions screen, a ViewPager with its TabLayout whose pages come from
 * ShuttleSubscriptionViewPageAdapters. Views are found through getCachedView, which looks ids up
 * once per view hierarchy and keeps them until onDestroyView clears the cache. The pager is bound
 * in both onViewCreated and onResume, and both reuse the same adapter from getPagerAdapter. When
 * the host is ShuttleSubscriptions and has an access token, the second tab is selected.
 */
package product.clicklabs.jugnoo.subscriptions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import product.clicklabs.jugnoo.subscriptions.activities.ShuttleSubscriptions
import product.clicklabs.jugnoo.subscriptions.adapters.ShuttleSubscriptionViewPageAdapters
import product.clicklabs.jugnoo.subscriptions.viewmodels.ShuttleSubscriptionsViewModel
import product.clicklabs.jugnoo.white.R

class ShuttleSubscriptionsFragment : Fragment() {

    /**
     * Maps view ids to views found in the current layout, so that repeated property reads skip
     * findViewById.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private var pagerAdapter: ShuttleSubscriptionViewPageAdapters? = null
    private lateinit var viewModel: ShuttleSubscriptionsViewModel

    /**
     * The cast throws if the view is absent, so this property may only be read while the
     * fragment's view exists.
     */
    private val viewPager: ViewPager
        get() = getCachedView(R.id.shuttlesubscriptions_viewpager) as ViewPager

    private val tabLayout: TabLayout
        get() = getCachedView(R.id.shuttlesubscriptions_tabs) as TabLayout

    companion object {
        fun newInstance(): ShuttleSubscriptionsFragment {
            return ShuttleSubscriptionsFragment();

        }
    }

    private fun setupViewPager() {
        viewPager.adapter = getPagerAdapter()
        tabLayout.setupWithViewPager(viewPager)
        // With an access token the pager opens on index 1, the second tab; otherwise it stays on
        // its current page, which is the first one on a new pager.
        if (activity is ShuttleSubscriptions) {
            if ((activity as ShuttleSubscriptions).hasAccessToken()) {
                viewPager.currentItem = 1
            }
        }

    }

    /**
     * Builds the adapter on first use and then returns the same instance, so each call to
     * setupViewPager keeps the pages already made. The trailing !! cannot fail, because both
     * branches yield a non-null adapter.
     */
    fun getPagerAdapter() = when (pagerAdapter) {
        null -> {
            pagerAdapter = ShuttleSubscriptionViewPageAdapters(childFragmentManager, requireContext())
            pagerAdapter
        }
        else -> {
            pagerAdapter
        }
    }!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ShuttleSubscriptionsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.shuttle_subscriptions_fragment, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        setupViewPager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null before onCreateView or after the view is destroyed. Null results are not
     * stored, so a later call after the view exists searches again.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id);
            if (view != null) {
                viewCache[id] = view;
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the cache would hand back views from the destroyed hierarchy once a new
        // view is created.
        clearViewCache()
    }
}
