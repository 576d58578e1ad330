/*
 * Base view model whose post builds one JSON body from the session fields plus the call's own
 * fields. It runs the call through Repository on viewModelScope and hands the answer body, or
 * null, to done on the main thread. initRepository must run before post: while repository is null,
 * the launched job builds the body and ends without calling done.
 */
package product.clicklabs.jugnoo.carrental.networkcalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Base of the rental screens' view models: one Repository over ApiService2 and [post], which
 * sends one rental call as RentalVehicleFeaturesVM does (the session's tokens, user and login
 * type, then the call's own fields, as a JSON body).
 */
open class RentalVM : ViewModel() {

    protected var repository: Repository? = null

    fun initRepository(apiService: ApiService2) {
        // Keeps the first repository, so RentalScreen.model calling this on every lookup does not
        // replace it.
        if (repository == null) repository = Repository(apiService)
    }

    /** [done] gets the answer's body, or null when the call failed. */
    protected fun <T> post(
        send: (ApiService2, RequestBody, Continuation<Response<T>>) -> Any?,
        vararg fields: Pair<String, Any?>,
        done: (T?) -> Unit
    ): Job = viewModelScope.launch {
        val json = JSONObject()
        json.put("access_token", Data.userData.accessToken)
        json.put("operator_token", MyApplication.getInstance().getOperatorToken())
        json.put("user_type", P2PStatuses.USERTYPE.CUSTOMER.pUSERTYPE)
        json.put("login_type", "0")
        // Call fields go in after the session fields, so a call field with the same key overrides
        // the session value. A null value removes the key, as JSONObject.put does.
        fields.forEach { json.put(it.first, it.second) }
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        repository?.executeApi(object : ApiProcessor<Response<T>> {
            // send is a Retrofit suspend method passed by reference, with its continuation
            // exposed. This hands it the coroutine's continuation, so its result or suspension
            // becomes this function's.
            override suspend fun sendRequest(apiService: ApiService2): Response<T> =
                suspendCoroutineUninterceptedOrReturn { send(apiService, body, it) }

            // A successful answer with a null body also reaches done as null.
            override fun onSuccess(response: Response<T>) = done(response.body())

            override fun onError(message: String, flags: Int) {
                super.onError(message, flags)
                done(null)
            }
        })
    }

    companion object {
        val OK = ApiResponseFlags.ACTION_COMPLETE.kOrdinal
    }
}
