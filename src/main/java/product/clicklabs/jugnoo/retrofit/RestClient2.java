/*
 * Builds the Retrofit 2 service for ApiService2 once and returns that same instance afterwards.
 * The base URL is the configured server URL plus a trailing slash, because Retrofit 2 wants base
 * URLs to end in one. Gson parses the bodies, and the RxJava 2 adapter lets methods return Rx
 * types.
 */
package product.clicklabs.jugnoo.retrofit;

import okhttp3.OkHttpClient;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.retrofit.apis.ApiService2;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 2 client of the core server for ApiService2 (streaming, Rx and coroutine calls).
 * Built by initServices(), which RestClient.initServices() runs.
 */
public class RestClient2 {

    private static ApiService2 apiService;

    public static void initServices() {
        // The server URL is read only when the service is built, so later changes to it don't
        // reach this instance.
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Config.getServerUrl() + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService2.class);
        }
    }

    public static ApiService2 getApiService() {
        initServices();
        return apiService;
    }
}
