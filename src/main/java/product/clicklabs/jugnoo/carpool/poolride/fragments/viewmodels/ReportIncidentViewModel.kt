/*
 * Holds the incident report a screen prepares for either a driver or a customer, sends it with the
 * user's text through the matching presenter, and publishes the reply on driverResponse or
 * customerResponse. Both presenters are built with this object as their callback, so replies come
 * back through onSuccess. The setters must run before submitReport, or nothing is sent.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mimevo.feed.models.FeedCommonResponse

import javax.inject.Inject
import javax.inject.Singleton

import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentCustomerRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentDriverRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReportIncidentCustomerResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReportIncidentDriverResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolCustomerPresenterImpl
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags

@Singleton
class ReportIncidentViewModel @Inject constructor() : ViewModel(), BaseMVP {
    private val driverPresenter: CarpoolDriverPresenter
    private val customerPresenter: CarpoolCustomerPresenter
    val customerResponse = MutableLiveData<ReportIncidentCustomerResponse>()
    val driverResponse = MutableLiveData<ReportIncidentDriverResponse>()
    /**
     * Set only through the setters below; submitReport sends copies rather than changing these, so
     * a second submit starts from the same request.
     */
    private var customerRequest: ReportIncidentCustomerRequest? = null
    private var driverRequest: ReportIncidentDriverRequest? = null

    init {
        driverPresenter = CarpoolDriverDriverPresenterImpl(this)
        customerPresenter = CarpoolCustomerPresenterImpl(this)
    }


    override fun onSuccess(pResponse: Any) {
        if (pResponse is FeedCommonResponse) {
            // The failure check skips customer responses, so a ReportIncidentCustomerResponse
            // flagged ACTION_FAILED is still posted to customerResponse rather than shown as an
            // error.
            if (pResponse.flag == ApiResponseFlags.ACTION_FAILED.kOrdinal && pResponse !is ReportIncidentCustomerResponse) {
                showError(pResponse.message, pResponse.flag)
                return
            }
        }
        // Any response type other than the two report responses is dropped.
        if (pResponse is ReportIncidentDriverResponse)
            driverResponse.postValue(pResponse)
        else if (pResponse is ReportIncidentCustomerResponse)
            customerResponse.postValue(pResponse)


    }

    /**
     * Sends the report the screen was opened for (the driver's when it holds both), with the
     * user's words as its suggestion.
     */
    fun submitReport(suggestion: String) {
        driverRequest?.let {
            // The return keeps a held customer request from also being sent.
            driverPresenter.reportIncidentDriver(it.copy(pSuggestion = suggestion), true)
            return
        }
        customerRequest?.let { customerPresenter.reportIncidentCustomer(it.copy(pSuggestion = suggestion), true) }
    }

    fun setCustomerRequest(request: ReportIncidentCustomerRequest?) {
        // Passing null keeps any earlier request.
        request?.let { customerRequest = it }
    }

    fun setDriverRequest(request: ReportIncidentDriverRequest?) {
        request?.let { driverRequest = it }
    }
}
