/*
 * Holds a vehicle's fare form as text fields, plus the discount rows in its adapter. setDurations
 * creates the rows, fetchFare fills the price, deposit and percentages from the saved vehicle, and
 * saveFare sends everything back in one request. The rows must exist before fetchFare, because
 * saved discounts are matched to rows by duration_id and unmatched ones are dropped.
 */
package product.clicklabs.jugnoo.carrental.views.pricediscount

import androidx.databinding.ObservableField
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.Discount
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.utils.Utils

/** A car's price per day, the boost at busy times, the security deposit and the discounts by trip length (upsert_vehicle_fare_and_discounts). */
class RentalPriceDiscountVM : RentalVM() {

    val price = ObservableField("")
    /**
     * Holds the security deposit: fetchFare fills it from security_deposit and saveFare sends it
     * under that name.
     */
    val discount = ObservableField("")
    /**
     * Sent on save but never filled by fetchFare, so it starts empty each time the view model is
     * made.
     */
    val priceBoost = ObservableField("")
    val currency: String = Utils.getCurrencySymbol(Data.autoData.currency)
    val adapter = RentalPriceDiscountAdapter()
    var vehicleId = -1

    fun setDurations(durations: List<Pair<Int, String>>) {
        // Only the first call creates rows, so percentages already typed survive a rebind; every
        // row starts at discount 0 with discount_type 1.
        if (adapter.itemCount == 0) adapter.setItems(durations.map { (id, name) -> Discount(duration_id = id, ride_duration = name, discount_type = 1) })
    }

    /** What the host saved before (show_vehicle_details): the price, the deposit and the discounts are shown again. */
    fun fetchFare(result: (String?) -> Unit) {
        post(ApiService2::showVehicleDetails, "vehicle_id" to vehicleId) {
            val data = it?.data
            if (it?.flag == OK && data != null) {
                amount(data.fare_settings.base_fare)?.let(price::set)
                amount(data.fare_settings.security_deposit)?.let(discount::set)
                // Each saved discount is copied onto the row with the same duration_id; a saved
                // discount with no such row is ignored.
                data.duration_based_discounts.forEach { saved -> adapter.items.find { d -> d.duration_id == saved.duration_id }?.discount = saved.discount }
                adapter.notifyDataSetChanged()
                result(null)
            } else result(it?.message)
        }
    }

    /** A saved amount as typed (1500, not 1500.0); none when it was never set. */
    private fun amount(value: Double) = if (value > 0) BigDecimal.valueOf(value).stripTrailingZeros().toPlainString() else null

    fun saveFare(result: (String?) -> Unit) {
        // Rows left at 0 aren't sent: 10 on row 1 and nothing elsewhere sends a single entry.
        val discounts = JSONArray(adapter.items.filter { it.discount > 0 }.map {
            JSONObject().put("duration_id", it.duration_id).put("discount", it.discount).put("discount_type", it.discount_type)
        })
        // Text that doesn't parse, such as an empty box, is sent as null.
        post(ApiService2::upsertVehicleFareAndDiscounts, "vehicle_id" to vehicleId, "base_fare" to price.get()?.toDoubleOrNull(),
            "security_deposit" to discount.get()?.toDoubleOrNull(), "price_boost" to priceBoost.get()?.toDoubleOrNull(),
            "duration_based_discounts" to discounts) {
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
