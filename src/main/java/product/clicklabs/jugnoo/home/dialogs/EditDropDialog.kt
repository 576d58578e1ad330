/*
 * Shows a drop change for confirmation, built from a datum that newInstance stores in a companion
 * field rather than in the fragment's arguments; onCreateView reads that field, so a dialog shows
 * the datum passed last. The fare text is the first filled field in a fixed order, formatted in
 * Data.autoData's currency, and that same text goes to the callback on confirm. The callback is
 * the parent fragment when it implements Callback, otherwise the host activity.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.model.LatLng
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R
import java.io.Serializable

/**
 * Confirms a changed drop of a ride: the new drop and the fare before and after the change (or
 * the fare range, or the estimate for the new drop, baseFare). Confirming hands the change to the
 * host's Callback.
 */
class EditDropDialog : DialogFragment() {

    /** The ride whose drop changes and what the new drop costs. */
    class EditDropDatum(
        val engagementId: Int?,
        val location: LatLng?,
        val startLocationAddress: String?,
        val endLocation: LatLng?,
        val routeStart: String?,
        val farePricing: String?,
        val paymentOPtion: String?,
        val farePricingId: Int?,
        var poolFareId: Int?,
        val endLocationAddress: String?,
        val vehicleType: Int?
    ) : Serializable {
        /** The new drop. */
        val dropLatLng: LatLng?
            get() = endLocation
        /**
         * The fare fields are mutable and null until set; the dialog reads them in the priority
         * order of fareText.
         */
        var oldFare: Double? = null
        var newFare: Double? = null
        var customerFareEstimate: Double? = null
        var estimatedFare: Double? = null
        var baseFare: Double? = null
        var farePerKm: Double? = null
        var fareType: Int = 0
        var regionId: Int = 0
        var fareRange: String? = null
        var fareRangeText: String? = null
    }

    interface Callback {
        fun onDropUpdateConfirmed(pickup: LatLng?, checkPickup: String?, estimatedFare: String?, poolFareId: Int?)
    }

    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried first, so a dialog shown from a fragment reports there;
        // when neither implements Callback it stays null and confirming only dismisses.
        callback = (parentFragment as? Callback) ?: (context as? Callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_edit_drop, container, false)
        // With no datum the texts keep their layout values and no confirm listener is set; only
        // cancel responds.
        val datum = DATA
        if (datum != null) {
            root.findViewById<TextView>(R.id.tvEditDropAddress).text = datum.endLocationAddress ?: ""
            val currency = Data.autoData?.currency
            // Priority: fareRangeText, fareRange, newFare, baseFare, estimatedFare,
            // customerFareEstimate. Example: with fareRangeText empty, fareRange "100-120" and
            // newFare 110, the dialog shows "100-120"; with no field set, it shows nothing.
            val fareText = when {
                !datum.fareRangeText.isNullOrEmpty() -> datum.fareRangeText
                !datum.fareRange.isNullOrEmpty() -> datum.fareRange
                datum.newFare != null -> Utils.formatCurrencyAmount(currency, datum.newFare, false)
                datum.baseFare != null -> Utils.formatCurrencyAmount(currency, datum.baseFare, false)
                datum.estimatedFare != null -> Utils.formatCurrencyAmount(currency, datum.estimatedFare, false)
                datum.customerFareEstimate != null -> Utils.formatCurrencyAmount(currency, datum.customerFareEstimate, false)
                else -> ""
            }
            root.findViewById<TextView>(R.id.tvEditDropNewFare).text = fareText
            // The old fare stays blank when unknown.
            root.findViewById<TextView>(R.id.tvEditDropOldFare).text =
                if (datum.oldFare != null) Utils.formatCurrencyAmount(currency, datum.oldFare, false) else ""
            root.findViewById<View>(R.id.tvEditDropConfirm).setOnClickListener {
                // The new drop location and address go into the callback's pickup and checkPickup
                // parameters, with the text shown on screen as estimatedFare.
                callback?.onDropUpdateConfirmed(datum.endLocation, datum.endLocationAddress, fareText, datum.poolFareId)
                // dismissAllowingStateLoss does not throw when the host's state has already been
                // saved.
                dismissAllowingStateLoss()
            }
        }
        root.findViewById<View>(R.id.tvEditDropCancel).setOnClickListener { dismissAllowingStateLoss() }
        return root
    }

    companion object {
        /** The city (encoded route) of the last drop change, kept for the ride's path. */
        @JvmStatic
        var cityName: String = ""

        /**
         * Held statically, so it outlives dialog instances and is replaced by each newInstance
         * call.
         */
        private var DATA: EditDropDatum? = null

        @JvmStatic
        fun newInstance(datum: EditDropDatum): EditDropDialog {
            DATA = datum
            return EditDropDialog()
        }
    }
}
