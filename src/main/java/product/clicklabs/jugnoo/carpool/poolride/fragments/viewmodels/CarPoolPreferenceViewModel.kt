/*
 * Bridges the carpool preference screen to a customer presenter. fetchPreferences and
 * savePrefChanges forward their arguments unchanged, and the presenter, which receives this object
 * as its BaseMVP callback, reports back through onSuccess or showError. onSuccess routes each
 * result by type into one of two LiveData streams and diverts failed preference responses to
 * showError. showError either hands an invalid token to CarPoolUtils or shows an alert on the
 * current activity.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mimevo.feed.models.FeedCommonResponse

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.CarPreferencesResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UpdatePref
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolCustomerPresenterImpl
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.carpool.poolride.utiles.CarPoolUtils
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.utils.DialogPopup

class CarPoolPreferenceViewModel : ViewModel(), BaseMVP {
    private val driverPresenter: CarpoolDriverPresenter
    private val customerPresenter: CarpoolCustomerPresenter;
    /**
     * Filled with postValue, so results may arrive from a background thread, and observers see
     * only the latest value.
     */
    val preferencesResponse = MutableLiveData<CarPreferencesResponse>()
    val feedResponse = MutableLiveData<FeedCommonResponse>()
    init {
        driverPresenter = CarpoolDriverDriverPresenterImpl(this)
        customerPresenter = CarpoolCustomerPresenterImpl(this)
    }
    fun fetchPreferences(params: HomeUtil.DefaultParams, progressDialog: Boolean) {

        customerPresenter.fetchPreferences(params, progressDialog)
    }

    fun savePrefChanges(params: UpdatePref, progressDialog: Boolean) {

        customerPresenter.savePrefChanges(params, progressDialog)
    }
    /**
     * A CarPreferencesResponse whose flag equals ACTION_FAILED.kOrdinal goes to showError and is
     * not posted; any other one is posted to preferencesResponse, a FeedCommonResponse goes to
     * feedResponse, and any other type is dropped.
     */
    override fun onSuccess(pResponse: Any) {
        if(pResponse is CarPreferencesResponse){
            if(pResponse.flag==ApiResponseFlags.ACTION_FAILED.kOrdinal)
            {
                showError(pResponse.message, pResponse.flag)
            return}
        	}
        if(pResponse is CarPreferencesResponse)
        {preferencesResponse.postValue(pResponse)}
        else if(pResponse is FeedCommonResponse)
        {feedResponse.postValue(pResponse)}
    }

    override fun showError(pResponse: String, errorFlag: Int) {
        // An invalid token gets no alert, and every error is logged after it is handled either
        // way.
        if (errorFlag == ApiResponseFlags.INVALID_ACCESS_TOKEN.kOrdinal) {
            val utils=CarPoolUtils()
            utils.handleInvalidAccessToken(MyApplication.getInstance().getCurrentActivity())
        } else
        {
            DialogPopup.showSimpleAlert(MyApplication.getInstance().getCurrentActivity(), "", pResponse)
        }
        Log.e(CarPoolPreferenceViewModel::class.java.simpleName, pResponse)
    }
}
