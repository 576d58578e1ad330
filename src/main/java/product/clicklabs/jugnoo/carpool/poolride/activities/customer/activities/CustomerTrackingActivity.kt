/*
 * createIntent builds the only intent shape this screen reads. onCreate places a new
 * CustomerTrackingFragment in the container on first creation only, and leaves the restored
 * fragment in place after a configuration change.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ScheduledRides
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment.CustomerTrackingFragment
import product.clicklabs.jugnoo.white.R

/**
 * Host of the passenger's live carpool ride (CustomerTrackingFragment). The ride comes in an extra
 * keyed by this class's name, a bundle holding it under the fragment's class name; without it the
 * fragment loads the ride named by the push payload ("message").
 */
class CustomerTrackingActivity : BaseAppCompatActivity() {

    companion object {
        fun createIntent(context: Context, scheduledRides: ScheduledRides): Intent {
            val bundle = Bundle()
            // The inner key is the fragment's class name, while the activity's class name keys the
            // outer extra. ScheduledRides must be Serializable for this call.
            bundle.putSerializable(CustomerTrackingFragment::class.java.name, scheduledRides)
            return Intent(context, CustomerTrackingActivity::class.java)
                .putExtra(CustomerTrackingActivity::class.java.name, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carpool_container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CustomerTrackingFragment.newInstance(), CustomerTrackingFragment::class.java.name)
                .commit()
        }
    }
}
