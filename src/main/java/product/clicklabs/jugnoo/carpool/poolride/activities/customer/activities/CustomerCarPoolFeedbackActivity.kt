/*
 * Picks the rating fragment once, on first creation, from whether the extra bundle contains the
 * DriverCarPoolFeedbackFragment key. A missing extra or any other key shows the passenger's
 * fragment. The chosen fragment replaces the container's content and is tagged with its class
 * name.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment.CustomerCarPoolFeedbackFragment
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.fragments.DriverCarPoolFeedbackFragment
import product.clicklabs.jugnoo.white.R

/**
 * Host of the carpool rating screens. The extra keyed by this class's name holds a bundle under
 * the name of the fragment to show: the passenger rating the driver or a co-passenger
 * (CustomerCarPoolFeedbackFragment), or the driver rating a passenger (DriverCarPoolFeedbackFragment).
 */
class CustomerCarPoolFeedbackActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carpool_container)
        // After recreation the fragment manager restores the fragment already shown; replacing it
        // again would reset that fragment's state.
        if (savedInstanceState == null) {
            val extra = intent?.getBundleExtra(CustomerCarPoolFeedbackActivity::class.java.name)
            // DriverCarPoolRideActivity.openFeedback nests its bundle under exactly this key, so
            // the driver's rating fragment is chosen from there.
            val fragment: Fragment = if (extra != null && extra.containsKey(DriverCarPoolFeedbackFragment::class.java.name)) {
                DriverCarPoolFeedbackFragment.newInstance()
            } else {
                CustomerCarPoolFeedbackFragment.newInstance()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, fragment.javaClass.name)
                .commit()
        }
    }
}
