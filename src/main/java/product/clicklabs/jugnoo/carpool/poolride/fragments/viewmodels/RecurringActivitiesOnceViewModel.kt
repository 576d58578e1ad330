/*
 * Sends a one-time recurring-ride request through a driver presenter that calls back into this
 * object, and publishes the resulting ReccuringOnceResponse on onceResponse. It is a @Singleton
 * with an @Inject constructor, so one instance serves its injection scope.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivevex.pay.utils.ApiResponseFlags
import com.mimevo.feed.models.FeedCommonResponse

import javax.inject.Inject
import javax.inject.Singleton

import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.RecurringOnceRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReccuringOnceResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl

@Singleton
class RecurringActivitiesOnceViewModel @Inject constructor() : ViewModel(), BaseMVP {
    private val driverPresenter: CarpoolDriverPresenter
    val onceResponse = MutableLiveData<ReccuringOnceResponse>()
    /**
     * Holds the last non-null request passed to setRecurringOnce; a null call leaves it as it was.
     */
    private var recurringRequest: RecurringOnceRequest? = null

    init {
        driverPresenter = CarpoolDriverDriverPresenterImpl(this)
    }

    fun setRecurringOnce(request: RecurringOnceRequest? , mListener: Boolean) {
        request?.let {
            recurringRequest = it
            driverPresenter.setRecurringOnce(it,mListener)
        }
    }

    /**
     * Compares against the enum's plain ordinal. A FeedCommonResponse whose flag matches
     * ACTION_FAILED goes to showError; otherwise a ReccuringOnceResponse is posted whether or not
     * it is a FeedCommonResponse.
     */
    override fun onSuccess(pResponse: Any) {
        if (pResponse is FeedCommonResponse) {
            if (pResponse.flag == ApiResponseFlags.ACTION_FAILED.ordinal) {
                showError(pResponse.message, pResponse.flag)
            } else if (pResponse is ReccuringOnceResponse) {
                onceResponse.postValue(pResponse)
            }
        } else if (pResponse is ReccuringOnceResponse) {
            onceResponse.postValue(pResponse)
        }
    }
}
