/*
 * Keeps one streaming driver-location request open and passes each line of its response body to a
 * LocationStreamCallback. The request from RestClient2 is subscribed on the io scheduler and
 * flat-mapped into an Observable that reads the body line by line; the body is closed when that
 * Observable ends or is disposed. The subscription field also serves as the running flag, so
 * startLocationStream does nothing while it is set. An error clears the field and retries after
 * five seconds with fresh params from the callback. Normal completion only clears the field, and
 * disposeSubscription stops both the stream and any pending retry.
 */
package product.clicklabs.jugnoo.home

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import okio.BufferedSource
import product.clicklabs.jugnoo.retrofit.RestClient2
import product.clicklabs.jugnoo.utils.Log

class StreamClient {

    private val tag = StreamClient::class.java.simpleName
    private var subscription: Disposable? = null
    private val disposables: MutableList<Disposable> by lazy { mutableListOf() }
    /**
     * Bound to the main looper and used only for the delayed reconnect.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun startLocationStream(params: HashMap<String, String>, callback: LocationStreamCallback) {
        // A call made while a stream is open, or not yet cleared, is ignored rather than queued.
        if (subscription != null) {
            return
        }

        subscription = RestClient2.getApiService().getDriverCurrentLocation(params)
            .subscribeOn(Schedulers.io())
            .flatMap (object : Function<ResponseBody, ObservableSource<String>> {
                @Throws(Exception::class)
                override fun apply(responseBody: ResponseBody): ObservableSource<String> {
                    return createSourceObservable(responseBody.source())
                        .doFinally { responseBody.close() }
                }
            })
            .subscribe(
                { t ->
                    Log.d(tag, "onSuccess t=$t")
                    // Lines are forwarded only while the stored subscription is live, so output
                    // arriving after disposeSubscription is dropped.
                    if (subscription != null && !subscription!!.isDisposed) {
                        Log.d(tag, "onSuccess isDisposed=not")
                        callback.onResponse(t)
                    }
                },
                { e ->
                    Log.e(tag, "onError e=$e")
                    scheduleReconnect(callback)
                },
                {
                    handleFinish()
                }
            )
    }

    private fun createSourceObservable(source: BufferedSource): Observable<String> {
        return Observable.create(ObservableOnSubscribe<String> { emitter ->
            readSource(source, emitter)
        })
    }

    private fun readSource(source: BufferedSource, emitter: ObservableEmitter<String>) {
        try {
            // Emits line by line until the body is exhausted; reading stops once the emitter is
            // disposed.
            while (!emitter.isDisposed && !source.exhausted()) {
                if (!emitter.isDisposed) {
                    // A source that is not exhausted holds at least one byte, so readUtf8Line
                    // returns a line here; a last line without a newline is returned as it is.
                    val line = source.readUtf8Line()!!
                    emitter.onNext(line)
                }
            }
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        } catch (e: Exception) {
            Log.e(tag, "Exception e=$e")
            e.printStackTrace()
            // Handle Socket Closed Error
            if (e.message == "Socket closed") {
                if (!emitter.isDisposed) {
                    emitter.onComplete()
                }
                return
            } else {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }

        // After onError the emitter already reports disposed, so this completes only a stream that
        // ended without an error.
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    private fun handleFinish() {
        Log.i(tag, "onFinish")
        // the finished stream's observer is disposed already; it is let go so a new stream can start
        if (subscription != null) {
            disposeSubscription()
        }
    }

    private fun scheduleReconnect(callback: LocationStreamCallback) {
        Log.e(tag, "reconnectWithDelay callback=$callback")
        // Clearing subscription first lets the later startLocationStream pass its null check.
        disposeSubscription()
        // The posted retry is cancelled by disposeSubscription if the owner stops using this
        // client.
        handler.postDelayed({
            reconnect(callback)
        }, 5000)
    }

    private fun reconnect(callback: LocationStreamCallback) {
        Log.e(tag, "reconnect startLocationStream callback=$callback")
        // Params are fetched again from the callback, so each retry can send updated values.
        startLocationStream(callback.getParams(), callback)
    }

    fun disposeSubscription() {
        // Passing null removes every pending runnable on this handler, including a scheduled
        // reconnect.
        handler.removeCallbacksAndMessages(null)
        if (subscription != null) {
            if (!subscription!!.isDisposed) {
                subscription!!.dispose()
            }
            subscription = null
        }
    }

    interface LocationStreamCallback {
        fun getParams(): HashMap<String, String>
        fun onResponse(response: String)
    }
}
