/*
 * Sends one POST per call to the server and path that an ApiName gives, using a Retrofit 1 service
 * over a shared OkHttp client, and passes the answer to an APICommonCallback. A call is set up by
 * chaining the builder methods and ends with execute (form fields) or executeMultipart. Both lead
 * to send, which checks the network, shows and hides the loader, reads the flag and message from
 * the JSON, parses the body into the callback's T, and picks the hook or dialog to run. Every path
 * ends with onFinish, and the retry button on every error dialog runs the same call again.
 */
package com.mimevo.feed.ui.api

import android.app.Activity
import android.view.View
import com.google.gson.Gson
import com.jakewharton.retrofit.Ok3Client
import okhttp3.OkHttpClient
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.DialogErrorType
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Utils
import retrofit.Callback
import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.FieldMap
import retrofit.http.FormUrlEncoded
import retrofit.http.POST
import retrofit.http.Path
import retrofit.mime.MultipartTypedOutput
import retrofit.mime.TypedString
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The shared call path: posts form fields (or a multipart body) to the endpoint an [ApiName]
 * names, parses the JSON answer into T and reports it to an [APICommonCallback].
 *
 * By default the user's access token and the default params are added, a loading dialog is shown
 * while the call runs, and only the ACTION_COMPLETE flag counts as success. Answers with another
 * flag, failures and unreadable answers show a dialog unless the callback handles them.
 */
class ApiCommon<T>(val activity: Activity?) {

    /**
     * Builder settings, read when a call is sent. An instance that is reused keeps them.
     */
    private var showLoader = true
    private var putDefaultParams = true
    private var putAccessToken = true
    /**
     * Compared with the answer's flag. An answer without a flag counts as ACTION_COMPLETE.
     */
    private var successFlag = ApiResponseFlags.ACTION_COMPLETE.getOrdinal()

    fun showLoader(showLoader: Boolean): ApiCommon<T> {
        this.showLoader = showLoader
        return this
    }

    fun putDefaultParams(putDefaultParams: Boolean): ApiCommon<T> {
        this.putDefaultParams = putDefaultParams
        return this
    }

    fun putAccessToken(putAccessToken: Boolean): ApiCommon<T> {
        this.putAccessToken = putAccessToken
        return this
    }

    /** The flag that counts as success for this call. */
    fun successFlag(successFlag: Int): ApiCommon<T> {
        this.successFlag = successFlag
        return this
    }

    fun execute(params: Map<String, Any?>?, apiName: ApiName, callback: APICommonCallback<out T>) {
        val fields = HashMap<String, String>()
        // Null values are dropped and the rest are sent as text: {order_id=12, note=null} sends
        // only order_id=12.
        params?.forEach { (key, value) ->
            if (value != null) {
                fields[key] = value.toString()
            }
        }
        // The token and default params are added after the caller's fields, so an access_token
        // given by the caller is kept.
        addCommonParams(fields)
        // The path loses its leading slash because the service template adds one:
        // /cp/cancel_request becomes cp/cancel_request. Retry runs execute again, so the fields
        // and common params are rebuilt from scratch.
        send(apiName, callback, { service, answer -> service.post(apiName.path.substring(1), fields, answer) },
                { execute(params, apiName, callback) })
    }

    fun executeMultipart(multipartTypedOutput: MultipartTypedOutput, apiName: ApiName, callback: APICommonCallback<out T>) {
        val fields = HashMap<String, String>()
        // The common params are added as text parts once, before the first send.
        addCommonParams(fields)
        for ((key, value) in fields) {
            multipartTypedOutput.addPart(key, TypedString(value))
        }
        // A local function, so its retry can call itself. A resend reuses the same body without
        // adding the common parts again.
        fun sendMultipart() {
            send(apiName, callback, { service, answer -> service.postMultipart(apiName.path.substring(1), multipartTypedOutput, answer) },
                    { sendMultipart() })
        }
        sendMultipart()
    }

    private fun addCommonParams(fields: HashMap<String, String>) {
        // The token is only added for a signed-in user, and only when the caller has not given its
        // own.
        if (putAccessToken && Data.userData != null && !fields.containsKey("access_token")) {
            fields["access_token"] = Data.userData.accessToken
        }
        if (putDefaultParams) {
            HomeUtil().putDefaultParams(fields)
        }
    }

    private fun send(apiName: ApiName, callback: APICommonCallback<out T>,
                     call: (ApiCommonService, Callback<Response>) -> Unit, retry: () -> Unit) {
        // The out projection cannot accept arguments. The cast lets the parsed value, built from
        // the callback's own T by responseType, be passed in.
        @Suppress("UNCHECKED_CAST")
        val cb = callback as APICommonCallback<Any?>
        // Offline: no request is sent and onStart is not called, but onFinish still runs, so the
        // caller's cleanup happens on every path.
        if (!MyApplication.getInstance().isOnline()) {
            if (!cb.onNotConnected()) {
                showRetryDialog(DialogErrorType.NO_NET, retry)
            }
            cb.onFinish()
            return
        }
        cb.onStart()
        // The same flag decides the dismiss later, so a loader is hidden only if this call showed
        // it.
        val loader = showLoader && cb.showProgress() && activity != null
        if (loader) {
            DialogPopup.showLoadingDialog(activity, activity!!.getString(R.string.progress_wheel_loading))
        }
        call(service(apiName.server), object : Callback<Response> {
            override fun success(result: Response?, response: Response?) {
                if (loader) {
                    DialogPopup.dismissProgressDialog()
                }
                try {
                    // The whole body is read as text and handed raw to onResponse before any JSON
                    // parsing, so onResponse sees even a body that fails to parse.
                    val body = String(result!!.body.`in`().readBytes())
                    cb.onResponse(body)
                    val jObj = JSONObject(body)
                    // A missing flag reads as ACTION_COMPLETE. If successFlag has been changed,
                    // such an answer goes to onError instead.
                    val flag = jObj.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal())
                    val message = serverMessage(jObj)
                    // Parsed before the flag is checked, so error answers also reach the callback
                    // as T.
                    val parsed: Any? = gson.fromJson(body, responseType(callback))
                    // Exceptions thrown by the callback's own hooks here are also caught below and
                    // handled like an unreadable answer.
                    if (flag == successFlag) {
                        cb.onSuccess(parsed, message, flag)
                    } else if (!cb.onError(parsed, message, flag)) {
                        // Reached only when onError returned false. It shows a retry dialog with
                        // the server's message, or otherwise a plain alert when there is an
                        // activity.
                        if (cb.shouldRetry(parsed, message, flag)) {
                            showRetryDialog(message, retry)
                        } else if (activity != null) {
                            DialogPopup.showSimpleAlert(activity, "", message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (!cb.onException(e)) {
                        showRetryDialog(DialogErrorType.SERVER_ERROR, retry)
                    }
                }
                cb.onFinish()
            }

            // Retrofit sends both lost connections and HTTP error statuses here.
            override fun failure(error: RetrofitError) {
                if (loader) {
                    DialogPopup.dismissProgressDialog()
                }
                if (!cb.onFailure(error)) {
                    showRetryDialog(DialogErrorType.CONNECTION_LOST, retry)
                }
                cb.onFinish()
            }
        })
    }

    private fun showRetryDialog(type: DialogErrorType, retry: () -> Unit) {
        // No dialog is shown without a live activity, and the retry is then dropped.
        if (activity == null || activity.isFinishing) {
            return
        }
        DialogPopup.showErrorDialog(activity, type, retryButtons(retry))
    }

    private fun showRetryDialog(message: String, retry: () -> Unit) {
        if (activity == null || activity.isFinishing) {
            return
        }
        DialogPopup.showNoInternetDialog(activity, "", message, retryButtons(retry), false, true)
    }

    private fun retryButtons(retry: () -> Unit) = object : Utils.AlertCallBackWithButtonsInterface {
        // Only the positive button sends the call again; the other buttons do nothing here.
        override fun positiveClick(view: View?) {
            retry()
        }

        override fun neutralClick(view: View?) {
        }

        override fun negativeClick(view: View?) {
        }
    }

    /** The form (and multipart) calls ApiCommon makes; path is the endpoint's path without the leading slash. */
    interface ApiCommonService {
        @FormUrlEncoded
        @POST("/{path}")
        fun post(@Path(value = "path", encode = false) path: String, @FieldMap params: Map<String, String>,
                 callback: Callback<Response>)

        @POST("/{path}")
        fun postMultipart(@Path(value = "path", encode = false) path: String, @Body body: MultipartTypedOutput,
                          callback: Callback<Response>)
    }

    companion object {
        /**
         * One Gson instance and one OkHttp client serve every ApiCommon.
         */
        private val gson = Gson()

        /**
         * Built on first use. The 30-second connect, read and write timeouts apply to every call.
         */
        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .build()
        }

        /** Built at each call, so the base URL follows the setting. */
        private fun service(server: ApiName.Server): ApiCommonService {
            return RestAdapter.Builder()
                    .setEndpoint(server.baseUrl)
                    .setClient(Ok3Client(httpClient))
                    .build()
                    .create(ApiCommonService::class.java)
        }

        /** The server's text for the answer: "error" when it sends one, else "message". */
        private fun serverMessage(jObj: JSONObject): String {
            // {"error":"x","message":"y"} gives x. With neither key present, the text is empty.
            return if (jObj.has("error")) jObj.optString("error") else jObj.optString("message", "")
        }

        /** The T of the callback's class (new APICommonCallback<T>() { ... }), or Object when it is not stated. */
        private fun responseType(callback: APICommonCallback<*>): Type {
            var cls: Class<*> = callback.javaClass
            // Climbs to the class that extends APICommonCallback directly, since only its
            // declaration names T.
            while (cls.superclass != null && cls.superclass != APICommonCallback::class.java) {
                cls = cls.superclass
            }
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                val arg = type.actualTypeArguments[0]
                // A type variable or wildcard, as in a generic subclass, falls back to Object, and
                // Gson then returns maps and lists instead of a model.
                if (arg is Class<*> || arg is ParameterizedType) {
                    return arg
                }
            }
            return Any::class.java
        }
    }
}
