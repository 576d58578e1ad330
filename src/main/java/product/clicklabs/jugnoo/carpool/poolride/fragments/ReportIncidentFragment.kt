/*
 * Shows a carpool incident-report screen where the user types a description and submits it through
 * ReportIncidentViewModel. The layout is inflated and the action bar wired first;
 * onActivityCreated then builds the view model, hands it any customer or driver request found in
 * the arguments, subscribes to both response streams, and only then wires the submit button.
 * Non-blank text is passed to submitReport, whichever response arrives is shown in a dialog, and
 * dismissing that dialog or pressing back finishes the host activity.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentCustomerRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentDriverRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReportIncidentCustomerResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReportIncidentDriverResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.ReportIncidentViewModel
import product.clicklabs.jugnoo.utils.DialogPopup

class ReportIncidentFragment : Fragment() {
    companion object {
        fun newInstance(): ReportIncidentFragment {
            return ReportIncidentFragment()
        }
    }

    /**
     * Assigned in setupViewModel; the submit handler reads it, so the button is wired only after
     * this is set.
     */
    lateinit var viewModel: ReportIncidentViewModel

    /**
     * setupViewModel must run before setupSubmitButton so a click can never reach an uninitialised
     * viewModel; requireView is safe here because onCreateView has already returned the layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViewModel()
        setupSubmitButton()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.report_incident_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
    }

    private fun setupActionBar(title: String = "") {
        requireView().findViewById<AppCompatImageView>(R.id.bt_back)
                .setOnClickListener {
                    onBackClick(it)
                }
        // The title always comes from the string resource, whatever the title argument holds.
        requireView().findViewById<TextView>(R.id.actionbar_title).text = resources.getString(R.string.carpool_sos_report_incident)
    }

    /**
     * Closes the whole host activity rather than popping this fragment.
     */
    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun setupSubmitButton() {
        requireView().findViewById<Button>(R.id.bt_submit)
                .setOnClickListener {
                    onSubmitClick(it)
                }
    }

    /**
     * A blank or whitespace-only description marks the field with an error and shows a toast; only
     * non-blank text is sent as the report.
     */
    private fun onSubmitClick(view: View) {
        requireView().apply {
            // isNullOrBlank treats text made only of spaces or newlines as empty, so "   " takes
            // the error branch.
            val isDetailsShared = !(findViewById<EditText>(R.id.et_SharedDetails).text.isNullOrBlank())
            if (isDetailsShared) {
                // Trimming drops surrounding whitespace, so "  broke down \n" is sent as "broke
                // down".
                viewModel.submitReport(findViewById<EditText>(R.id.et_SharedDetails).text.toString().trim())
            } else if (!isDetailsShared) {
                findViewById<EditText>(R.id.et_SharedDetails).error = this@ReportIncidentFragment.getString(R.string.carpool_screen_tv_required_field)
                Toast.makeText(this@ReportIncidentFragment.requireContext(),
                        getString(R.string.carpool_screen_tv_empty_reported_incident_mssg),
                        Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setupViewModel() {
        // The provider keeps one view model per fragment, so the same instance and its state
        // survive configuration changes.
        viewModel = ViewModelProviders.of(this)
                .get(ReportIncidentViewModel()::class.java)

        // Each request is stored under its class's fully qualified name; either one, both or
        // neither may be present, and each one found is passed on independently.
        if (arguments != null) {
            if (arguments?.containsKey(ReportIncidentCustomerRequest::class.java.name) ==
                    true) {
                viewModel
                        .setCustomerRequest(arguments?.getSerializable(ReportIncidentCustomerRequest::class.java.name)
                                as ReportIncidentCustomerRequest)
            } else if
                    (arguments?.containsKey(ReportIncidentCustomerRequest::class.java.name) ==
                    false) {
                //Data not passed
            }
            if (arguments?.containsKey(ReportIncidentDriverRequest::class.java.name) ==
                    true) {
                viewModel
                        .setDriverRequest(arguments?.getSerializable(ReportIncidentDriverRequest::class.java.name)
                                as ReportIncidentDriverRequest)
            } else if
                    (arguments?.containsKey(ReportIncidentDriverRequest::class.java.name) ==
                    false) {
                //Data not passed
            }
        }

        // The activity is the lifecycle owner here, so these observers stay registered while the
        // activity lives, not just while this view exists.
        viewModel.customerResponse.observe(requireActivity(),
                Observer {
                    onCustomerResponse(it)
                })
        viewModel.driverResponse.observe(requireActivity(),
            Observer {
                onDriverResponse(it)
            })
    }

    private fun onCustomerResponse(response: ReportIncidentCustomerResponse) {
        // Only the message field is used; the rest of the response is ignored.
        showSuccessDialog(response.message)
    }

    private fun onDriverResponse(response: ReportIncidentDriverResponse) {
        showSuccessDialog(response.message)
    }

    /**
     * Shows the server's answer to the sent report.
     */
    private fun showSuccessDialog(message: String?) {
        // A null message shows as an empty dialog body instead of failing.
        DialogPopup.showSimpleDialog(requireActivity(),
                requireContext().getString(R.string.carpool_sos_report_incident),
                message ?: "") {
            onSuccessDialogClick(it)
        }
    }
    /**
     * Acknowledging the result ends the report flow by finishing the activity.
     */
    private fun onSuccessDialogClick(view: View) {
        requireActivity().finish()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
