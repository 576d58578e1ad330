/*
 * Turns each driver action into one request on the carpool service. Every method picks the
 * CarPoolApis endpoint for its request object and passes the call to the shared
 * CarpoolPresenterCalls runner. The runner moves the work off the main thread and shows or hides
 * the loading dialog when asked. It then hands the reply to the view's onSuccess or the failure to
 * showError. The methods return nothing and keep no state beyond that runner, and nothing here
 * checks that ride steps come in order, such as a start before its end.
 */
package product.clicklabs.jugnoo.carpool.poolride.presenterImpl

import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerTrackingLocationRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerEndRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerStartRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerUnlinkRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverEndRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverFeedbackRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverHistoryRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverStartRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverTrackingCancelRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverTrackingRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.RescheduleTripRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.AcceptRequestedRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.CancelRequestedRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.RequestedRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.RecurringOnceRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentDriverRequest
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter

/**
 * The driver-side carpool calls, each on its CarPoolApis endpoint; the replies come back to the
 * view given here.
 */
class CarpoolDriverDriverPresenterImpl(view: BaseMVP) : CarpoolDriverPresenter {

    /**
     * The runner shared by all methods here. It holds the view that every reply and error goes to.
     */
    private val calls = CarpoolPresenterCalls(view)

    override fun fetchRequestedRides(requestedRidesRequest: RequestedRideRequest, showProgress: Boolean) {
        calls.run(calls.api.fetchRequestedRides(requestedRidesRequest), showProgress)
    }

    override fun uploadTrackingData(driverTrackingRequest: DriverTrackingRequest, showProgress: Boolean) {
        // Tracking uploads go through the same runner, so with showProgress true each upload puts
        // up the loading dialog.
        calls.run(calls.api.uploadTrackingData(driverTrackingRequest), showProgress)
    }

    override fun acceptRequestedRide(acceptRequestedRideRequest: AcceptRequestedRideRequest, showProgress: Boolean) {
        calls.run(calls.api.acceptRequestedRideRequest(acceptRequestedRideRequest), showProgress)
    }

    override fun cancelDriverTrackingRide(stopRequestedCarPoolRideRequest: DriverTrackingCancelRequest, showProgress: Boolean) {
        // Sent to cancelDriverTrackingPoolRide. cancelRequestedRide below uses
        // cancelRequestedCarPoolRide, a separate endpoint with its own request type.
        calls.run(calls.api.cancelDriverTrackingPoolRide(stopRequestedCarPoolRideRequest), showProgress)
    }

    override fun cancelRequestedRide(cancelRequestedCarPoolRideRequest: CancelRequestedRideRequest, showProgress: Boolean) {
        calls.run(calls.api.cancelRequestedCarPoolRide(cancelRequestedCarPoolRideRequest), showProgress)
    }

    override fun startCustomerRide(customerStartRideRequest: CustomerStartRideRequest, showProgress: Boolean) {
        // Starting a passenger's ride and starting the driver's own ride are separate endpoints
        // with separate request types. The same split holds for ending them below.
        calls.run(calls.api.startCustomerCarPoolRide(customerStartRideRequest), showProgress)
    }

    override fun startDriverRide(driverStartRideRequest: DriverStartRideRequest, showProgress: Boolean) {
        calls.run(calls.api.startDriverCarPoolRide(driverStartRideRequest), showProgress)
    }

    override fun endCustomerRide(customerEndRideRequest: CustomerEndRideRequest, showProgress: Boolean) {
        calls.run(calls.api.endCustomerCarPoolRide(customerEndRideRequest), showProgress)
    }

    override fun endDriverRide(driverEndRideRequest: DriverEndRideRequest, showProgress: Boolean) {
        calls.run(calls.api.endDriverCarPoolRide(driverEndRideRequest), showProgress)
    }

    override fun getCustomerTrackingLocation(customerTrackingLocationRequest: CustomerTrackingLocationRequest, showProgress: Boolean) {
        calls.run(calls.api.getCustomerTrackingLocation(customerTrackingLocationRequest), showProgress)
    }

    override fun submitDriverFeedback(feedbackRequest: DriverFeedbackRequest, showProgress: Boolean) {
        calls.run(calls.api.submitDriverFeedbackRequest(feedbackRequest), showProgress)
    }

    override fun setRecurringOnce(recurringOnceRequest: RecurringOnceRequest, showProgress: Boolean) {
        // The RecurringOnceRequest is sent as given, and its reply also comes back through
        // onSuccess.
        calls.run(calls.api.setRecurringOnce(recurringOnceRequest), showProgress)
    }

    override fun getDriverHistory(driverHistoryRequest: DriverHistoryRequest, showProgress: Boolean) {
        calls.run(calls.api.getDriverHistory(driverHistoryRequest), showProgress)
    }

    override fun rescheduleTrip(rescheduleTripRequest: RescheduleTripRequest, showProgress: Boolean) {
        // toObservable converts what reschudleTrip returns into the Observable type the runner
        // accepts.
        calls.run(calls.api.reschudleTrip(rescheduleTripRequest).toObservable(), showProgress)
    }

    override fun unlinkPassenger(request: CustomerUnlinkRideRequest, showProgress: Boolean) {
        // Sends the CustomerUnlinkRideRequest to unlinkPassenger, and the reply reaches onSuccess
        // like the others.
        calls.run(calls.api.unlinkPassenger(request), showProgress)
    }

    override fun reportIncidentDriver(reportIncidentDriverRequest: ReportIncidentDriverRequest, showProgress: Boolean) {
        // As with rescheduleTrip, the endpoint's return value is converted with toObservable
        // before it runs.
        calls.run(calls.api.reportIncidentDriver(reportIncidentDriverRequest).toObservable(), showProgress)
    }
}
