/*
 * Receives results from a driver presenter created with this object as its callback and keeps
 * successful weekly recurring-ride responses in a private LiveData. It is a @Singleton built
 * through an @Inject constructor.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivevex.pay.utils.ApiResponseFlags
import com.mimevo.feed.models.FeedCommonResponse

import javax.inject.Inject
import javax.inject.Singleton

import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReccuringWeekResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl

@Singleton
class RecurringActivitiesWeeklyViewModel @Inject constructor() : ViewModel(), BaseMVP {
    private val driverPresenter: CarpoolDriverPresenter
    /**
     * Private, so only this class can post to or observe it.
     */
    private val weeklyResponse = MutableLiveData<ReccuringWeekResponse>()

    init {
        driverPresenter = CarpoolDriverDriverPresenterImpl(this)
    }

    /**
     * A FeedCommonResponse whose flag matches ACTION_FAILED.ordinal goes to showError; a
     * ReccuringWeekResponse that passes this check, or is not a FeedCommonResponse at all, is
     * posted.
     */
    override fun onSuccess(pResponse: Any) {
        if (pResponse is FeedCommonResponse) {
            if (pResponse.flag == ApiResponseFlags.ACTION_FAILED.ordinal) {
                showError(pResponse.message, pResponse.flag)
            } else if (pResponse is ReccuringWeekResponse) {
                weeklyResponse.postValue(pResponse)
            }
        } else if (pResponse is ReccuringWeekResponse) {
            weeklyResponse.postValue(pResponse)
        }
    }
}
