/*
 * Shared by CarpoolCustomerPresenterImpl and CarpoolDriverDriverPresenterImpl. Each of them holds
 * one instance bound to its view and calls run once per request.
 */
package product.clicklabs.jugnoo.carpool.poolride.presenterImpl

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.networkconfig.NetworkConfig
import product.clicklabs.jugnoo.carpool.poolride.networkapi.CarPoolApis
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.white.R
import retrofit2.HttpException

/**
 * The part both carpool presenters share: the CarPoolApis service on the carpool server's Retrofit,
 * and one way to run a call. The call runs on the io scheduler and answers on the main thread:
 * the reply goes to view.onSuccess (the view models check the flag themselves), a failure to
 * view.showError with the HTTP status (or 0 when no reply came). showProgress shows the loading
 * dialog on the current activity while the call runs.
 */
internal class CarpoolPresenterCalls(private val view: BaseMVP) {

    /**
     * Built on every read: a new NetworkConfig supplies the Retrofit, and a fresh CarPoolApis
     * proxy is created, so nothing is cached between calls.
     */
    val api: CarPoolApis
        get() = NetworkConfig().getRetrofit().create(CarPoolApis::class.java)

    fun <T : Any> run(call: Observable<T>, showProgress: Boolean) {
        if (showProgress) {
            // With no current activity the dialog is skipped, but the dismiss calls below still
            // run.
            MyApplication.getInstance()?.getCurrentActivity()?.let {
                DialogPopup.showLoadingDialog(it, it.getString(R.string.progress_wheel_tv_loading))
            }
        }
        // subscribeOn puts the network call on an io thread, and observeOn brings both callbacks
        // back to the main thread so they can touch the dialog and the view.
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (showProgress) DialogPopup.dismissProgressDialog()
                view.onSuccess(response)
            }, { error ->
                if (showProgress) DialogPopup.dismissProgressDialog()
                // A 401 reply gives flag 401, while a failure with no HTTP reply, such as a lost
                // connection, gives 0.
                val flag = if (error is HttpException) error.code() else 0
                view.showError(error.message ?: error.toString(), flag)
            })
    }
}
