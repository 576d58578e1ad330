/*
 * Shows a phone-number form that invites another rider to split the current fare. It shares an
 * activity-scoped SplitFareListViewModel with SplitFareListFragment and reads the list that
 * fragment loaded to find numbers that already accepted. Continue joins the chosen dial code and
 * the typed digits, then either sends a request through the view model or shows an "already
 * invited" dialog that returns to the list.
 */
package product.clicklabs.jugnoo.splitfare.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.country.picker.Country
import com.country.picker.CountryPicker
import com.country.picker.OnCountryPickerListener
import kotlinx.android.synthetic.main.split_fare_fragment.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity
import product.clicklabs.jugnoo.splitfare.common.SplitFareCommons.splitFareSharedStatus
import product.clicklabs.jugnoo.splitfare.dao.apis.SplitFareRequestedResponse
import product.clicklabs.jugnoo.splitfare.fragments.viewmodels.SplitFareListViewModel
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class SplitFareFragment : Fragment() {
    /**
     * Assigned in onViewCreated; the click handlers that read it only run after that.
     */
    private lateinit var viewModel: SplitFareListViewModel
    /**
     * Built on the first tap and reused after that.
     */
    private var countryPicker: CountryPicker? = null

    /**
     * Whether the given full phone number already has an accepted split fare request
     * **/
    private fun hasAcceptedRequest(response: SplitFareRequestedResponse?, phoneNumber: String): Boolean {
        val data = response?.dataOrNull
        if (data != null) {
            val isEmpty = data.isEmpty()
            if (isEmpty == true) return false
            if (isEmpty == false) {
                for (item in data) {
                    // Matches on the exact joined string, with no separator. Dial code "+1" and
                    // digits "5550100" give "+15550100", which matches only an item whose phoneNo
                    // is that exact string and whose status is the accepted code.
                    if (item.phoneNo.equals(phoneNumber) && item.status == splitFareSharedStatus.ACCEPTED.pSplitFareSharedStatus) return true
                }
            }
        }
        // Reached when there is no response yet, the response has no data, or no item matches; the
        // caller then sends the request.
        return false
    }

    companion object {
        fun newInstance() = SplitFareFragment()
    }

    private fun showCountryPicker() {
        if (countryPicker == null) {
            countryPicker = CountryPicker.Builder().with(requireContext()).listener(countryListener).build()
        }
        // Uses childFragmentManager so the picker belongs to this fragment.
        countryPicker!!.show(childFragmentManager)
    }

    private val countryListener: OnCountryPickerListener<Country> =
        OnCountryPickerListener<Country> {
            // Replaces the displayed dial code and shows the chosen country's flag at the left of
            // the text.
            tvCountryCode.text = it?.dialCode
            tvCountryCode.setCompoundDrawablesWithIntrinsicBounds(it?.flag!!, 0, 0, 0)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.split_fare_fragment, container, false)
    }

    override fun onResume() {
        // Runs on every resume, so coming back from the list always shows the default code and an
        // empty number field.
        tvCountryCode.text = Utils.getDefaultCountryCode(requireContext())
        etPhone.text.clear()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this is the same instance SplitFareListFragment observes, and
        // its last response is visible here.
        activity?.let { activity ->
            viewModel =
                ViewModelProviders.of(activity).get(SplitFareListViewModel::class.java)
        }

        tvCountryCode.text = Utils.getDefaultCountryCode(requireContext())
        etPhone.text.clear()

        /**
         * Show country picker
         * **/
        tvCountryCode.setOnClickListener {
            showCountryPicker()
        }

        /**
         * Initiate Split fare request
         * **/
        btContinue.setOnClickListener {
            // A blank dial code or phone field stops the request and only shows a toast.
            if (etPhone.text.toString().isEmpty() || tvCountryCode.text.toString().isEmpty()) {
                Toast.makeText(requireContext(), resources.getString(R.string.split_fare_screen_alert_please_add_phone_number), Toast.LENGTH_SHORT)
                    .show()
            } else {
                val phone_number = tvCountryCode.text.toString() + etPhone.text
                // Uses the view model's current value without refreshing it. If the list has not
                // loaded yet, the value is null and the request is sent.
                val has_accepted_request = hasAcceptedRequest(viewModel.getRequestedResponses().value, phone_number)
                if (!has_accepted_request) {
                    // Sends the current engagement id and the same joined number that was checked
                    // above.
                    viewModel.requestWithPhone(
                        Data.autoData.getcEngagementId(),
                        tvCountryCode.text.toString() + etPhone.text
                    )
                }
                else {
                    val activity = activity
                    if (activity != null && !activity.isFinishing) {
                        // The dialog only appears when the host is SplitFareListActivity; closing
                        // it switches the host back to the list screen.
                        if (activity is SplitFareListActivity) {
                            DialogPopup.showSimpleDialog(activity,"",resources.getString(R.string.split_fare_screen_alert_already_invited)){
                                activity.showListFragment()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Back to ride page
         * **/
        btBackToRide.setOnClickListener {
            // Leaves through the activity's normal back handling, unlike the list screen, which
            // finishes the activity outright.
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
