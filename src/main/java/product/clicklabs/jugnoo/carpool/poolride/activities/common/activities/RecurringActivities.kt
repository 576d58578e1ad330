/*
 * Shows either a one-time or a weekly recurring schedule fragment, chosen by a Recurring value
 * passed inside a bundle extra keyed by this class's name, under the key of Recurring's class
 * name. The choice is made only on first creation; after recreation the fragment manager restores
 * whatever was shown.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.stripe.android.payments.R
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Constants.Recurring
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.RecurringOnceFragment
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.RecurringWeeklyFragment

class RecurringActivities : BaseAppCompatActivity() {
    /**
     * Assigned only in readRecurringType.
     */
    private lateinit var recurringType: Recurring
    /**
     * Both fragments are created with the activity, although only one is ever shown.
     */
    private var onceFragment = RecurringOnceFragment.newInstance()
    private var weeklyFragment = RecurringWeeklyFragment.newInstance()

    /**
     * If the bundle extra or its Recurring key is missing, recurringType stays unassigned and the
     * return throws UninitializedPropertyAccessException.
     */
    private fun readRecurringType(): Recurring {

        if (intent.hasExtra(RecurringActivities::class.java.name)) {
            intent.getBundleExtra(RecurringActivities::class.java.name)?.let {
                if (it.containsKey(Recurring::class.java.name)) {
                    recurringType = it.getSerializable(Recurring::class.java.name) as Recurring
                }
            }
        }
        return recurringType
    }

    private fun showRecurringFragment() {

        // Only RECURRINGONCE and RECURRINGWEEK show a fragment; any other value leaves the
        // container empty.
        when (readRecurringType()) {
            Recurring.RECURRINGONCE -> showFragment(false, onceFragment)
            Recurring.RECURRINGWEEK -> showFragment(false, weeklyFragment)
        }
    }

    /**
     * A DialogFragment is shown as a dialog tagged with its class name only when isDialogFragment
     * is true; every other case replaces the container. All calls here pass false.
     */
    private fun showFragment(
        isDialogFragment: Boolean,
        fragment: Fragment
    ) {

        if (isDialogFragment) {
            if (fragment is DialogFragment) {
                fragment.show(supportFragmentManager, fragment.javaClass.name)
            } else {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
            }
        } else if (!isDialogFragment) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(product.clicklabs.jugnoo.white.R.layout.activity_schedule_recurring)
        if (savedInstanceState == null) {
            showRecurringFragment()
        }

    }

}
