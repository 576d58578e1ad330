/*
 * Repository calls sendRequest once off the main thread, then exactly one of onSuccess or onError.
 */
package product.clicklabs.jugnoo.carrental.networkcalls

import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.utils.Log

/**
 * One rental server call for Repository.executeApi: sendRequest makes the call on ApiService2,
 * onSuccess gets an answer with an HTTP success code, onError the message and code of anything else.
 */
interface ApiProcessor<T> {

    suspend fun sendRequest(apiService: ApiService2): T?

    fun onSuccess(response: T)

    /**
     * The default only logs. flags is -1 for exceptions and null answers, and the HTTP code
     * otherwise.
     */
    fun onError(message: String, flags: Int) {
        Log.e("ApiProcessor", "onError message=$message flags=$flags")
    }
}
