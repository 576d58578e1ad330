/*
 * Builds a fresh Retrofit client on every call, so a changed server URL or chat user token is
 * picked up by the next client and nothing is cached between calls. build() chains an OkHttp
 * client with 30-second timeouts, an optional header interceptor, the Gson converter and a
 * main-thread callback executor. getApiInterface and getService share the token path.
 * getNoTokenApiInterface differs only in skipping the interceptor.
 */
package com.sydedex.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sydedex.database.CommonData;
import com.sydedex.model.FuguPutUserDetailsResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import product.clicklabs.jugnoo.config.Config;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the chat and ticket servers. The base URL is the app's server setting
 * (Config.getServerUrl()), read on every call. The token clients send the chat user's access
 * token, when there is one, in the "access_token" header.
 */
public class RestClient {

    public static ApiInterface getApiInterface() {
        return build(true).create(ApiInterface.class);
    }

    public static ApiInterface getNoTokenApiInterface() {
        return build(false).create(ApiInterface.class);
    }

    public static ApiService getService() {
        return build(true).create(ApiService.class);
    }

    private static Retrofit build(boolean withToken) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        if (withToken) {
            // The token is read on every request rather than once at build time, so a token stored
            // after the client was made is still sent. A null or empty token leaves the request
            // unchanged.
            client.addInterceptor(chain -> {
                Request request = chain.request();
                String token = accessToken();
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header("access_token", token).build();
                }
                return chain.proceed(request);
            });
        }
        // A null server URL would throw on the endsWith check below.
        String baseUrl = Config.getServerUrl();
        // Retrofit rejects a base URL whose path lacks a trailing slash, so a base ending in /api
        // becomes /api/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                // answers reach the callbacks on the main thread, as the screens update views
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Gives null when no user details or no data object is stored, which the interceptor treats as
     * having no token.
     */
    private static String accessToken() {
        FuguPutUserDetailsResponse details = CommonData.getUserDetails();
        return details != null && details.getData() != null ? details.getData().getAccessToken() : null;
    }
}
