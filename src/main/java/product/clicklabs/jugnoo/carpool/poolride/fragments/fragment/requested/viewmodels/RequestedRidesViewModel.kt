/*
 * Connects a screen of requested carpool rides to a driver presenter. The view calls load, accept
 * or cancel, and each method passes a non-null request on to the presenter. The presenter answers
 * through onSuccess, which puts the result into one of three LiveData fields for observers.
 * Accepting can first ask for confirmation in a dialog on the current activity. The last load
 * request is kept so it can be read again later.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.viewmodels

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mimevo.feed.models.FeedCommonResponse

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.RideTransactionsActivity
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog.CustomDialog
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.AcceptRequestedRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.CancelRequestedRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.RequestedRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.AcceptRequestedRideResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.CancelRequestedRideResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.RequestedRideCore
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.RequestedRideResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.white.R

class RequestedRidesViewModel : ViewModel(), BaseMVP {
    /**
     * The presenter gets this view model as its BaseMVP callback, so its results come back in
     * onSuccess below.
     */
    private val presenter: CarpoolDriverPresenter = CarpoolDriverDriverPresenterImpl(this)
    /**
     * Only a RequestedRideResponse in onSuccess fills this, and it holds no value until the first
     * load returns.
     */
    val requestedRides = MutableLiveData<ArrayList<RequestedRideCore>>()
    val cancelResponse = MutableLiveData<CancelRequestedRideResponse>()
    val acceptResponse = MutableLiveData<AcceptRequestedRideResponse>()
    // A null value is ignored so the last request is kept
    var currentRequestedRideRequest: RequestedRideRequest? = null
        set(value) {
            if (value != null) {
                field = value
            }
        }


    /**
     * A null request does nothing: no fetch is made and the stored request stays as it was.
     */
    fun loadRequestedRide(request: RequestedRideRequest?, showLoader : Boolean) {
        if (request != null) {
            currentRequestedRideRequest = request
            presenter.fetchRequestedRides(request, showLoader)
        }
    }

    /**
     * With showDialog true, the request is sent only after the user confirms. With the default
     * false, it goes straight to the presenter.
     */
    fun acceptRequestedRide(request: AcceptRequestedRideRequest?, showLoader : Boolean, showDialog : Boolean = false) {
        if (request != null) {
            if (showDialog) {
                val pMessage: String = MyApplication.getInstance().resources.getString(R.string.carpool_screen_alert_accept_requested_ride)
                val pPositiveText: String = MyApplication.getInstance().resources.getString(R.string.dialog_ok)
                val pCancelText: String = MyApplication.getInstance().resources.getString(R.string.carpool_screen_tv_manage)
                showAcceptDialog(request, showLoader, pMessage, pPositiveText, pCancelText)
            } else if (!showDialog) {
                presenter.acceptRequestedRide(request, showLoader)
            }
        }
    }

     /**
      * The dialog belongs to whichever activity MyApplication reports as current when this is
      * called. Its negative button opens the ride transactions screen rather than just closing.
      */
     fun showAcceptDialog(request: AcceptRequestedRideRequest?, showLoader : Boolean, pMessage: String, pPositiveText: String, pCancelText: String) {
        val activity: Activity = MyApplication.getInstance().getCurrentActivity()
        CustomDialog.showTwoButtonDialog(activity, pMessage, pPositiveText, pCancelText, false, object : CustomDialog.Callback {
            override fun onPositiveClick() {
                // The request must be non-null here, and acceptRequestedRide only passes a request
                // it has already checked.
                presenter.acceptRequestedRide(request!!, showLoader)
            }

            override fun onNegativeClick() {
                val intent = Intent(MyApplication.getInstance().getCurrentActivity(), RideTransactionsActivity::class.java)
                MyApplication.getInstance().getCurrentActivity().startActivity(intent)
                MyApplication.getInstance().getCurrentActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
        })
    }

    fun cancelRide(request: CancelRequestedRideRequest?, showLoader : Boolean) {
        if (request != null) {
            presenter.cancelRequestedRide(request, showLoader)
        }
    }

    override fun onSuccess(pResponse: Any) {
        // This runs before the type checks, so any FeedCommonResponse with the ACTION_FAILED flag
        // goes to showError and nothing is posted to LiveData.
        if (pResponse is FeedCommonResponse && pResponse.flag == ApiResponseFlags.ACTION_FAILED.kOrdinal) {
            val message: String = pResponse.message
            showError(message, pResponse.flag)
            return
        }
        if (pResponse is RequestedRideResponse) {
            // postValue can be called from a background thread. If several posts happen before the
            // main thread runs, observers see only the last one.
            requestedRides.postValue(pResponse.getRequestedRides())
            return
        }
        if (pResponse is CancelRequestedRideResponse) {
            cancelResponse.postValue(pResponse)
            return
        }
        // This is the last type handled, so a response of any other type matches no branch and is
        // dropped without notice.
        if (pResponse is AcceptRequestedRideResponse) {
            acceptResponse.postValue(pResponse)
            return
        }
    }
}
