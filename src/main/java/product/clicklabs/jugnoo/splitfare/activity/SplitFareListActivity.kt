/*
 * Picks the first split-fare screen from the launching intent and swaps fragments inside one
 * container. A request push takes priority over the status flag, and when neither is present the
 * split list is shown. show() either replaces the current screen or, for the invite form, puts the
 * new screen over it on the back stack. showListFragment clears that back stack first.
 */
package product.clicklabs.jugnoo.splitfare.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.splitfare.fragments.SplitFareFragment
import product.clicklabs.jugnoo.splitfare.fragments.SplitFareListFragment
import product.clicklabs.jugnoo.splitfare.fragments.SplitFareRequestListFragment
import product.clicklabs.jugnoo.splitfare.fragments.SplitFareStatusListFragment
import product.clicklabs.jugnoo.splitfare.dao.pushes.SplitFarePushRequest
import product.clicklabs.jugnoo.splitfare.fragments.viewmodels.SplitFareRequestListViewModel
import product.clicklabs.jugnoo.white.R

/**
 * Host of the split-fare screens: the people a ride's fare is split with (default), inviting one
 * more, the requests others sent (extra EXTRA_REQUESTS: a split fare push's message) and the status of each share
 * (extra EXTRA_STATUS).
 */
class SplitFareListActivity : BaseAppCompatActivity() {

    companion object {
        /**
         * Holds the push's JSON, which onCreate parses, and its presence alone selects the
         * requests screen.
         */
        const val EXTRA_REQUESTS = "split_fare_requests"
        const val EXTRA_STATUS = "split_fare_status"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_fare_list)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // shown fragment itself, and adding one again would stack a second copy.
        if (savedInstanceState == null) {
            when {
                intent.hasExtra(EXTRA_REQUESTS) -> {
                    show(SplitFareRequestListFragment.newInstance(), false)
                    // The view model is scoped to this activity. Any fragment that asks the
                    // activity for it gets this same instance, with the request already loaded.
                    ViewModelProviders.of(this).get(SplitFareRequestListViewModel::class.java).updateRequestList(
                        Gson().fromJson(intent.getStringExtra(EXTRA_REQUESTS), SplitFarePushRequest::class.java))
                }
                intent.getBooleanExtra(EXTRA_STATUS, false) -> show(SplitFareStatusListFragment(), false)
                else -> showListFragment()
            }
        }
    }

    /** The list of people the fare is split with. */
    fun showListFragment() {
        // Pops every back-stack entry, so an open invite form is removed before the list replaces
        // what remains.
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        show(SplitFareListFragment.newInstance(), false)
    }

    /** The form to invite one more person. */
    fun showSplitFareFragment() {
        show(SplitFareFragment.newInstance(), true)
    }

    /** A screen put on the back stack goes over the one below, which is hidden but keeps its view (and its observers' views). */
    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) {
            supportFragmentManager.findFragmentById(R.id.splitFareContainer)?.let { transaction.hide(it) }
            transaction.add(R.id.splitFareContainer, fragment, fragment.javaClass.name).addToBackStack(fragment.javaClass.name)
        } else {
            transaction.replace(R.id.splitFareContainer, fragment, fragment.javaClass.name)
        }
        // Unlike commit(), this call won't throw if the state was already saved, though the change
        // may then be lost on restore. In both cases the transaction runs later, not immediately.
        transaction.commitAllowingStateLoss()
    }
}
