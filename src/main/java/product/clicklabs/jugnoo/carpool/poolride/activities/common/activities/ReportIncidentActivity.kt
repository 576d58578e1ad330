/*
 * Opens ReportIncidentFragment with arguments naming the ride to report. buildArguments turns the
 * engagement_id extra into a driver request when is_cp_ride is true and into a customer request
 * otherwise, each stored under its own class name. The fragment is added only on first creation.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.stripe.android.payments.R
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.carpool.poolride.fragments.ReportIncidentFragment
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentCustomerRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentDriverRequest

class ReportIncidentActivity : BaseAppCompatActivity() {
    /**
     * Both extras must be present; if either is missing, an empty bundle is returned. For example,
     * is_cp_ride true with an engagement id yields a ReportIncidentDriverRequest under that
     * class's name.
     */
    private fun buildArguments(): Bundle? {
        val bundle = Bundle()
        // A null intent gives the fragment null arguments instead of an empty bundle.
        if (null != intent) {
            if (intent.hasExtra("engagement_id") &&
                intent.hasExtra("is_cp_ride")
            ) {
                if (intent.getBooleanExtra("is_cp_ride", false)) {
                    bundle.putSerializable(
                        ReportIncidentDriverRequest::class.java.name,
                        ReportIncidentDriverRequest(intent.getStringExtra("engagement_id")!!)
                    )
                } else if (!intent.getBooleanExtra("is_cp_ride", false)) {
                    bundle.putSerializable(
                        ReportIncidentCustomerRequest::class.java.name,
                        ReportIncidentCustomerRequest(intent.getStringExtra("engagement_id")!!)
                    )
                }
            }
        } else return null
        return bundle
    }

    private fun showReportFragment() {
        // Arguments are attached before the transaction commits, so the fragment has them when it
        // is created.
        val fragment: Fragment = ReportIncidentFragment.newInstance()
        fragment.arguments = buildArguments()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(product.clicklabs.jugnoo.white.R.layout.report_incident_activity)
        if (savedInstanceState == null) {
            showReportFragment()
        }
    }
}
