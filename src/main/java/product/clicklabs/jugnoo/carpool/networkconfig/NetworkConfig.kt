/*
 * Builds a Retrofit instance for the server URL from Config, with RxJava2 call adapters and Gson
 * conversion, over an OkHttp client with 30-second read and connect timeouts and a logging
 * interceptor that logs nothing. Each getRetrofit call builds a new Retrofit and client; nothing
 * is cached between calls.
 */
package product.clicklabs.jugnoo.carpool.networkconfig

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import product.clicklabs.jugnoo.config.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Network configuration like Timeout and interceptors
 */
class NetworkConfig {

    /**
     * Applied to both read and connect timeouts; the write timeout stays at OkHttp's default.
     */
    private var timeoutSeconds = 30L

    private fun buildRetrofit(baseUrl: String): Retrofit {
        val retrofitBuilder = Retrofit.Builder().baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
        val httpClient = OkHttpClient.Builder()
        httpClient.apply {
            readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            interceptors().add(
                HttpLoggingInterceptor().apply {
                    // NONE level keeps request and response bodies and headers out of the log.
                    level = HttpLoggingInterceptor.Level.NONE
                }
            )
        }

        return retrofitBuilder
            .client(httpClient.build())
            .build()
    }

    fun getRetrofit(): Retrofit {
        // The URL is read on every call, so a changed server URL takes effect on the next Retrofit
        // built; Retrofit rejects a base URL that does not end in a slash.
        val baseUrl = Config.getServerUrl()
        return buildRetrofit(baseUrl)
    }

}
