/*
 * Each executeApi call ends in exactly one onError or onSuccess.
 */
package product.clicklabs.jugnoo.carrental.networkcalls

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import retrofit2.Response

/**
 * Runs the rental screens' calls: the request on the IO dispatcher, the answer back on the
 * caller's dispatcher (the ViewModel's main scope).
 */
class Repository(private val apiService: ApiService2) {

    suspend fun <T> executeApi(processor: ApiProcessor<T>) {
        val response = try {
            withContext(Dispatchers.IO) { processor.sendRequest(apiService) }
        } catch (e: Exception) {
            // Any exception from the call, such as a network or parse error, goes to onError with
            // -1 and ends the run.
            processor.onError(e.message ?: e.toString(), -1)
            return
        }
        when {
            response == null -> processor.onError("No response", -1)
            // Only a Retrofit Response is checked for HTTP status; for example, a 404 gives
            // onError with its message and 404. Any other non-null result counts as success.
            response is Response<*> && !response.isSuccessful -> processor.onError(response.message(), response.code())
            else -> processor.onSuccess(response)
        }
    }
}
