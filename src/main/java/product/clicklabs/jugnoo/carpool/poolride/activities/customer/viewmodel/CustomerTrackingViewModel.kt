/*
 * Feeds the customer tracking screen. Presenters built with this view model call back onSuccess.
 * Replies flagged ACTION_FAILED are routed to showError. Ride summaries are posted to
 * rideSummaryLiveData for observers, and any other reply type is dropped.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mimevo.feed.models.FeedCommonResponse
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CarPoolingRideSummary
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolCustomerPresenterImpl
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags

class CustomerTrackingViewModel : ViewModel(), BaseMVP {


    private val driverPresenter: CarpoolDriverPresenter = CarpoolDriverDriverPresenterImpl(this)
    private val customerPresenter: CarpoolCustomerPresenter = CarpoolCustomerPresenterImpl(this)
    var rideSummaryLiveData = MutableLiveData<CarPoolingRideSummary>()

    override fun onSuccess(pResponse: Any) {
        // Replies that are not a FeedCommonResponse make the safe cast null, so they skip this
        // failure check.
        if ((pResponse as? FeedCommonResponse)?.flag == ApiResponseFlags.ACTION_FAILED.kOrdinal) {
            val message = pResponse.message
            showError(message, pResponse.flag)
            return
        }

        // postValue lets presenters report from any thread. The observer gets the latest summary
        // on the main thread.
        when (pResponse) {
            is CarPoolingRideSummary -> rideSummaryLiveData.postValue(pResponse)

        }
    }

    override fun showError(message: String, code: Int) {
        super.showError(message, code)

    }
}
