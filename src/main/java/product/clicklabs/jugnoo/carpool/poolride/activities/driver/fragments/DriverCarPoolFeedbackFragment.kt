/*
 * Lets the driver send one star rating and comment about a passenger. The screen closes when the
 * view model reports a reply. onCreateView loads the passenger from the hosting activity's intent,
 * gets the view model and starts watching its feedback reply. onViewCreated then fills and wires
 * the inflated layout. The submit button builds a DriverFeedbackRequest and passes it to the view
 * model. Both passenger and viewModel are set in onCreateView, so they exist before any click can
 * reach onSubmitClicked.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ActiveRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolFeedbackActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.fragments.viewmodels.DriverCarPoolFeedbackViewModel
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverFeedbackRequest
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * The driver rates one passenger of the carpool ride (cp/rate_passenger). The passenger comes in
 * the extra of CustomerCarPoolFeedbackActivity, a bundle under this class's name holding the
 * ActiveRequest under its class name. A rating of at least one star is needed; once the server
 * takes it, a dialog says so and closes the screen.
 */
class DriverCarPoolFeedbackFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var viewModel: DriverCarPoolFeedbackViewModel
    /**
     * Stays null when the intent lacks the passenger; the greeting then has no name and submit
     * sends nothing.
     */
    private var passenger: ActiveRequest? = null

    companion object {
        fun newInstance(): DriverCarPoolFeedbackFragment = DriverCarPoolFeedbackFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read here, before the view exists, because onViewCreated already needs it for the
        // greeting text.
        passenger = getPassengerFromIntent()
        viewModel = ViewModelProviders.of(this).get(DriverCarPoolFeedbackViewModel::class.java)
        // Any emitted reply opens the dialog, because its content is never inspected. Binding the
        // observer to viewLifecycleOwner stops it once the view is destroyed.
        viewModel.getFeedbackResponse().observe(viewLifecycleOwner, Observer {
            // The dialog callback finishes the whole hosting activity, not only this fragment.
            DialogPopup.showSimpleDialog(requireActivity(), "", getString(R.string.carpool_screen_tv_feedback_submitted)) {
                requireActivity().finish()
            }
        })
        return inflater.inflate(R.layout.car_pool_feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen hides the layout's savings and total fare sections, leaving the title,
        // greeting, rating and comment.
        view.findViewById<ConstraintLayout>(R.id.clSavings).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.llTotalFare).visibility = View.GONE
        view.findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.carpool_feedback_screen_tv_passenger_feedback)
        view.findViewById<TextView>(R.id.textViewThanks).text =
            getString(R.string.carpool_feedback_screen_tv_thanks_for_riding_with_format, passenger?.userInfo?.userName)
        view.findViewById<ImageView>(R.id.imageViewBack).setOnClickListener { requireActivity().finish() }
        view.findViewById<Button>(R.id.buttonSubmitFeedback).setOnClickListener { onSubmitClicked() }
    }

    private fun onSubmitClicked() {
        // A score of 0 means no star was picked. toInt below drops any fraction, so a score of 4.5
        // is sent as 4.
        val rating = requireView().findViewById<RatingBarMenuFeedback>(R.id.ratingBarRSFeedback).score
        if (rating == 0f) {
            Utils.showToast(requireContext(), getString(R.string.carpool_screen_alert_please_give_some_rating))
            return
        }
        // Without a passenger the click does nothing and shows no message.
        val request = passenger ?: return
        viewModel.sendFeedback(
            DriverFeedbackRequest(
                request.engagementInfo.engagementId.toString(),
                rating.toInt(),
                requireView().findViewById<EditText>(R.id.editTextRSFeedback).text.toString().trim(),
                ""
            ), true
        )
    }

    private fun getPassengerFromIntent(): ActiveRequest? {
        // Every step uses a safe call and the cast is as?, so a missing bundle at any level, or a
        // value of another type, yields null instead of throwing.
        val bundle = requireActivity().intent?.getBundleExtra(CustomerCarPoolFeedbackActivity::class.java.name)
        val local = bundle?.getBundle(DriverCarPoolFeedbackFragment::class.java.name)
        return local?.getSerializable(ActiveRequest::class.java.name) as? ActiveRequest
    }
}
