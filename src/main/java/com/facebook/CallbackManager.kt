package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * Passes activity results on to the registered callbacks.
 */
interface CallbackManager {

    /**
     * Holds the parameters of an activity result.
     */
    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

    /**
     * Handle the activity result.
     *
     * @param requestCode The request code used when the activity result was requested.
     * @param resultCode The result code, used to determine whether the operation was successful.
     * @param data An Intent that will be passed back to handle the result
     * @return `true` if a registered callback handled the result
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Creates CallbackManager instances so callers depend only on the interface.
     */
    object Factory {
        @JvmStatic
        fun create(): CallbackManager {
            // Every call returns a new instance, so callbacks registered on one manager are not
            // seen by another.
            return CallbackManagerImpl()
        }
    }
}
