/*
 * Hosts PoolRidesFragment and relays child-fragment events to it: a ride request from
 * RequestedRides refreshes the ongoing rides, and a booking from BookCarPoolFragment switches to
 * the ongoing tab. Errors go through BaseMVP's default alert handling, while onSuccess does
 * nothing.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities

import android.content.Intent
import android.os.Bundle
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.fragments.PoolRidesFragment
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.fragment.BookCarPoolFragment
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.fragment.RequestedRides
import product.clicklabs.jugnoo.white.R

class PoolRides : BaseAppCompatActivity(), BaseMVP, RequestedRides.InteractionListener,
    BookCarPoolFragment.InteractionListener {
    /**
     * Looked up on each access; the cast relies on onCreate having put a PoolRidesFragment into
     * the container.
     */
    private val poolRidesFragment: PoolRidesFragment
        get() = supportFragmentManager.findFragmentById(R.id.container) as PoolRidesFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 401 and RESULT_OK closes this screen too; any other result is
        // ignored.
        if (requestCode == 401
            && resultCode == RESULT_OK
        ) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pool_rides_activity)
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            showPoolRidesFragment()
        }
    }

    private fun showPoolRidesFragment() {
        supportFragmentManager.beginTransaction().replace(R.id.container, PoolRidesFragment.newInstance()).commit()
    }

    override fun onRequestARide() {
        poolRidesFragment.refreshOngoingRides()
    }

    override fun onRideBooked() {
        poolRidesFragment.showOngoingTab()
    }

    override fun showError(
        pResponse: String,
        flag: Int
    ) {
        // Delegates straight to the default in BaseMVP.
        super.showError(pResponse, flag)
    }

    override fun onSuccess(pResponse: Any) {
    }
}
