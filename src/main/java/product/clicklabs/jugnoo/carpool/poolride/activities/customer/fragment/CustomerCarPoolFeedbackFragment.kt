/*
 * Shows a carpool rating screen and sends the rating either for the driver or for a co-passenger.
 * onCreateView reads the ride, an optional co-passenger and the open-from mode from a bundle
 * nested inside the host activity's intent, then observes two view-model response streams.
 * onViewCreated fills the title, thanks line, fare and savings, depending on whether a
 * co-passenger was passed. Submitting needs a non-zero rating, stores a request in the view model
 * and submits it. When a response arrives, a dialog is shown, and its callback finishes the
 * activity.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.mimevo.utils.RatingBarMenuFeedback
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CoPassenger
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ScheduledRides
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolFeedbackActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment.viewmodels.CustomerCarPoolFeedbackViewModel
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerFeedbackRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerP2PFeedbackRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerFeedbackResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerP2PFeedbackResponse
import product.clicklabs.jugnoo.carpool.poolride.utiles.CarPoolUtils
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R as WhiteR

class CustomerCarPoolFeedbackFragment : Fragment() {

    private lateinit var viewModelDriver: CustomerCarPoolFeedbackViewModel
    /**
     * Ride data; index 0 of activeRequests supplies the driver info, fare, paid cash and
     * engagement id, so that list must not be empty for the driver path or for either submit path.
     */
    private lateinit var mScheduledRides: ScheduledRides
    /**
     * Null selects the driver feedback layout; non-null switches the title and thanks text and,
     * when opened from history, the submit call.
     */
    private var coPassenger: CoPassenger? = null
    /**
     * Decides which submit branch runs when the button is pressed.
     */
    private lateinit var mFeedbackOpenFrom: CarPoolUtils.FeedbackOpenFrom

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The `!!` throws if the intent lacks the nested bundle or the ride entry, so the host
        // must always pass a ride. The co-passenger on the next line may be absent.
        mScheduledRides = getScheduledRidesFromIntent()!!
        coPassenger = getCoPassengerFromIntent()
        // Like the ride, the open-from mode is required and throws when missing.
        mFeedbackOpenFrom = getFeedbackOpenFromIntent()!!
        viewModelDriver = ViewModelProviders.of(this).get(CustomerCarPoolFeedbackViewModel::class.java)
        // The driver stream is tied to the view's lifecycle, while the co-passenger stream on the
        // next line is tied to the activity and keeps delivering until the activity is destroyed.
        viewModelDriver.feedbackResponse.observe(viewLifecycleOwner, Observer { response -> onDriverFeedbackSubmitted(response) })
        viewModelDriver.p2pFeedbackResponse.observe(requireActivity(), Observer { response -> onCoPassengerFeedbackSubmitted(response) })
        // Keeps the keyboard hidden when the screen opens, even though the layout contains a
        // review text field.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return inflater.inflate(WhiteR.layout.car_pool_feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The savings panel starts hidden and is shown again only on the driver path when fuel or
        // CO2 saved is positive.
        requireView().findViewById<ConstraintLayout>(R.id.clSavings).visibility = View.GONE
        if (mScheduledRides != null) {
            // On the co-passenger path the fare block is hidden, because the fare and cash values
            // belong to the driver ride.
            if (coPassenger != null) {
                requireView().findViewById<TextView>(R.id.textViewTitle).text = getString(WhiteR.string.carpool_feedback_screen_tv_copassenger_feedback)
                requireView().findViewById<TextView>(R.id.textViewThanks).text = getString(WhiteR.string.carpool_feedback_screen_tv_thanks_for_riding_with_format, coPassenger!!.name)
                requireView().findViewById<LinearLayout>(R.id.llTotalFare).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.textViewTitle).text = getString(WhiteR.string.carpool_feedback_screen_tv_driver_feedback)
                // Driver name, fare and cash paid all come from the first active request,
                // formatted in the ride's currency.
                val info = mScheduledRides.activeRequests[0].driverInfo
                requireView().findViewById<TextView>(R.id.textViewThanks).text = getString(WhiteR.string.carpool_feedback_screen_tv_thanks_for_riding_with_format, info?.driverName)
                requireView().findViewById<LinearLayout>(R.id.llTotalFare).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewRSTotalFareValue).text = Utils.formatCurrencyAmount(
                    mScheduledRides.currency, mScheduledRides.activeRequests[0].fare, false
                )

                requireView().findViewById<TextView>(R.id.tvCashToBePaidValue).text = Utils.formatCurrencyAmount(
                    mScheduledRides.currency, mScheduledRides.activeRequests[0].paidCash, false
                )

                // A missing fuel or CO2 value counts as zero. For example, fuel 2.7 with CO2 null
                // shows the panel with CO2 "0" and fuel "2", since toInt truncates.
                val fuelValue = mScheduledRides.fuel ?: 0.0
                val co2Value = mScheduledRides.co2 ?: 0.0
                if (fuelValue > 0 || co2Value > 0) {
                    requireView().findViewById<TextView>(R.id.tvCO2Reduced).text = getString(
                        WhiteR.string.carpool_feedback_screen_tv_co2_reduced_format,
                        co2Value.toInt().toString()
                    )

                    requireView().findViewById<TextView>(R.id.tvFuelSaved).text = getString(
                        WhiteR.string.carpool_feedback_screen_tv_fuel_saved_format,
                        fuelValue.toInt().toString()
                    )

                    requireView().findViewById<ConstraintLayout>(R.id.clSavings).visibility = View.VISIBLE
                }
            }
        }
        // Back closes the whole host activity rather than popping this fragment.
        requireView().findViewById<ImageView>(R.id.imageViewBack).setOnClickListener { clickedView -> onBackClicked(clickedView) }
        requireView().findViewById<Button>(R.id.buttonSubmitFeedback).setOnClickListener { clickedView -> onSubmitFeedbackClicked(clickedView) }
        // Sets this preference each time the view is created, whether or not feedback is later
        // submitted.
        Prefs.with(requireContext()).save("is_eligible_for_review", true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSubmitFeedbackClicked(view: View) {
        val ratingBarRSFeedback = requireView().findViewById<RatingBarMenuFeedback>(R.id.ratingBarRSFeedback)
        // A score of zero means no star was chosen, so the user gets a toast and no request is
        // built.
        if (ratingBarRSFeedback.score == 0f) {
            Utils.showToast(requireContext(), getString(WhiteR.string.carpool_screen_alert_please_give_some_rating))
            return
        }
        // From history, the co-passenger's presence picks co-passenger or driver feedback. From a
        // ride, driver feedback is always sent, even if a co-passenger was passed. Any other mode
        // does nothing on submit.
        when (mFeedbackOpenFrom) {
            CarPoolUtils.FeedbackOpenFrom.FROMHISTORY -> if (coPassenger != null) {
                // The review text is trimmed, and the regions argument is always an empty string
                // from this screen.
                submitCoPassengerFeedback(
                    coPassenger!!,
                    ratingBarRSFeedback.score,
                    requireView().findViewById<EditText>(R.id.editTextRSFeedback).text.toString().trim(),
                    ""
                )
            } else {
                submitDriverFeedback(
                    ratingBarRSFeedback.score,
                    requireView().findViewById<EditText>(R.id.editTextRSFeedback).text.toString().trim(),
                    ""
                )
            }
            CarPoolUtils.FeedbackOpenFrom.FROMRIDE -> submitDriverFeedback(
                ratingBarRSFeedback.score,
                requireView().findViewById<EditText>(R.id.editTextRSFeedback).text.toString().trim(),
                ""
            )
            else -> {}
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().finish()
    }

    private fun submitDriverFeedback(rating: Float, review: String, regions: String) {
        // The engagement id of the first active request identifies which ride the driver rating
        // applies to.
        val engagementId = mScheduledRides.activeRequests[0]
            .engagementInfo.engagementId.toString()
        // The request is stored in the view model first, and submitFeedback then reads it back
        // through feedbackRequestOrNull, so the update must happen before the submit.
        viewModelDriver.updateFeedbackRequest(
            CustomerFeedbackRequest(
                engagementId,
                rating.toInt(),
                review,
                regions
            )
        )
        viewModelDriver.submitFeedback(viewModelDriver.feedbackRequestOrNull, true)
    }

    private fun submitCoPassengerFeedback(
        coPassenger: CoPassenger,
        rating: Float,
        review: String,
        regions: String
    ) {
        // Session id, engagement id and the co-passenger's user id together say which passenger on
        // which ride is being rated.
        val sessionId = mScheduledRides.sessionId.toString()
        val engagementId = mScheduledRides.activeRequests[0].engagementInfo.engagementId.toString()
        val copassengerId = coPassenger.userId.toString()
        // Same update-then-submit order as the driver path, this time through the p2p request slot
        // and p2pFeedbackRequestOrNull.
        viewModelDriver.updateP2PFeedbackRequest(
            CustomerP2PFeedbackRequest(
                sessionId,
                engagementId,
                copassengerId,
                rating.toInt(),
                review,
                regions
            )
        )
        viewModelDriver.submitP2PFeedback(viewModelDriver.p2pFeedbackRequestOrNull, true)
    }

    /**
     * Follows three levels of keys: the intent extra keyed by the activity's class name, then a
     * bundle keyed by this fragment's class name, then the value keyed by the model's class name.
     * If any level is missing, it returns null.
     */
    private fun getCoPassengerFromIntent(): CoPassenger? {
        val intent = requireActivity().intent
        if (intent != null && intent.hasExtra(CustomerCarPoolFeedbackActivity::class.java.name)) {
            val bundle = intent.getBundleExtra(CustomerCarPoolFeedbackActivity::class.java.name)
            if (bundle != null && bundle.containsKey(CustomerCarPoolFeedbackFragment::class.java.name)) {
                val localBundle = bundle.getBundle(CustomerCarPoolFeedbackFragment::class.java.name)
                if (localBundle != null && localBundle.containsKey(CoPassenger::class.java.name)) {
                    return localBundle.getSerializable(CoPassenger::class.java.name) as CoPassenger
                }
            }
        }
        return null
    }

    /**
     * Uses the same nested-key chain as the co-passenger lookup, but ends at the ScheduledRides
     * key. The caller treats null here as fatal.
     */
    private fun getScheduledRidesFromIntent(): ScheduledRides? {
        val intent = requireActivity().intent
        if (intent != null && intent.hasExtra(CustomerCarPoolFeedbackActivity::class.java.name)) {
            val bundle = intent.getBundleExtra(CustomerCarPoolFeedbackActivity::class.java.name)
            if (bundle != null && bundle.containsKey(CustomerCarPoolFeedbackFragment::class.java.name)) {
                val localBundle = bundle.getBundle(CustomerCarPoolFeedbackFragment::class.java.name)
                if (localBundle != null && localBundle.containsKey(ScheduledRides::class.java.name)) {
                    return localBundle.getSerializable(ScheduledRides::class.java.name) as ScheduledRides
                }
            }
        }
        return null
    }

    /**
     * Uses the same nested-key chain, ending at the enum's class-name key. A null result makes
     * onCreateView throw.
     */
    private fun getFeedbackOpenFromIntent(): CarPoolUtils.FeedbackOpenFrom? {
        val intent = requireActivity().intent
        if (intent != null && intent.hasExtra(CustomerCarPoolFeedbackActivity::class.java.name)) {
            val bundle = intent.getBundleExtra(CustomerCarPoolFeedbackActivity::class.java.name)
            if (bundle != null && bundle.containsKey(CustomerCarPoolFeedbackFragment::class.java.name)) {
                val localBundle =
                    bundle.getBundle(CustomerCarPoolFeedbackFragment::class.java.name)
                if (localBundle != null && localBundle.containsKey(CarPoolUtils.FeedbackOpenFrom::class.java.name)) {
                    return localBundle.getSerializable(CarPoolUtils.FeedbackOpenFrom::class.java.name) as CarPoolUtils.FeedbackOpenFrom
                }
            }
        }
        return null
    }

    /**
     * The response contents are ignored. Any emitted driver response shows the same untitled
     * dialog, and its callback closes the activity.
     */
    private fun onDriverFeedbackSubmitted(response: CustomerFeedbackResponse) {
        DialogPopup.showSimpleDialog(
            requireActivity(),
            "",
            getString(WhiteR.string.carpool_screen_tv_feedback_submitted)
        ) { view -> finishAfterDriverFeedback(view) }
    }

    /**
     * Same handling for co-passenger responses: an untitled dialog whose callback finishes the
     * activity.
     */
    private fun onCoPassengerFeedbackSubmitted(response: CustomerP2PFeedbackResponse) {
        DialogPopup.showSimpleDialog(
            requireActivity(),
            "",
            getString(WhiteR.string.carpool_screen_tv_feedback_submitted)
        ) { view -> finishAfterCoPassengerFeedback(view) }
    }

    private fun finishAfterCoPassengerFeedback(view: View) {
        requireActivity().finish()
    }

    private fun finishAfterDriverFeedback(view: View) {
        requireActivity().finish()
    }

    companion object {
        /**
         * Takes no arguments, because all inputs are read from the host activity's intent.
         * Creating this fragment in an activity without those extras fails in onCreateView.
         */
        fun newInstance(): CustomerCarPoolFeedbackFragment {
            return CustomerCarPoolFeedbackFragment()
        }
    }
}
