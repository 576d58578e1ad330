/*
 * Feeds the two-tab pass pager: tab 0 holds active passes and tab 1 holds passes on sale, each
 * with a title string. Both fragments are made lazily and kept, so getActiveSubscriptions returns
 * the same instance the pager shows. ShuttleSubscriptions relies on that to reach the active
 * adapter's detail sheet. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab reach
 * the resumed state.
 */
package product.clicklabs.jugnoo.subscriptions.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import product.clicklabs.jugnoo.subscriptions.fragment.activesubscriptions.fragment.ActiveSubscriptions
import product.clicklabs.jugnoo.subscriptions.fragment.purchasesubscriptions.fragment.PurchaseSubscriptions
import product.clicklabs.jugnoo.white.R

class ShuttleSubscriptionViewPageAdapters(
    private val mFragmentManager: FragmentManager,
    private val mContext: Context
) :
    FragmentPagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var activeSubscriptions: ActiveSubscriptions? = null
    private var purchaseSubscriptions: PurchaseSubscriptions? = null

    /**
     * Made on the first call and returned after that, whether the pager or another caller asks
     * first.
     */
    fun getActiveSubscriptions(): ActiveSubscriptions {
        if (activeSubscriptions == null)
            activeSubscriptions = ActiveSubscriptions()
        return activeSubscriptions!!
    }

    fun getPurchaseSubscriptions(): PurchaseSubscriptions {
        if (purchaseSubscriptions == null)
            purchaseSubscriptions = PurchaseSubscriptions()
        return purchaseSubscriptions!!
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> getActiveSubscriptions()
            1 -> getPurchaseSubscriptions()
            else -> Fragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> mContext.getString(R.string.shuttle_screen_tv_active_subs)
            1 -> mContext.getString(R.string.shuttle_screen_tv_purchase_subs)
            else -> ""
        }
    }

    override fun getCount(): Int {
        // Must match the positions handled in getItem and getPageTitle.
        return 2
    }
}
