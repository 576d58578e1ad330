/*
 * Provides initialize and handleMessage entry points that can be called as statics from Java, and
 * both ignore their arguments and do nothing.
 */
package product.clicklabs.jugnoo

import android.content.Context
import org.json.JSONObject

object HippoCallStub {
    @JvmStatic
    fun initialize(context: Context) = Unit
    @JvmStatic
    fun handleMessage(context: Context, messageJson: JSONObject) = Unit
}
