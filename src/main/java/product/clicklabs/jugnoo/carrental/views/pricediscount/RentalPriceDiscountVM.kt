package product.clicklabs.jugnoo.carrental.views.pricediscount

import androidx.databinding.ObservableField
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
    val discount = ObservableField("")
    val priceBoost = ObservableField("")
    val currency: String = Utils.getCurrencySymbol(Data.autoData.currency)
    val adapter = RentalPriceDiscountAdapter()
    var vehicleId = -1

    fun setDurations(durations: List<Pair<Int, String>>) {
        if (adapter.itemCount == 0) adapter.setItems(durations.map { (id, name) -> Discount(duration_id = id, ride_duration = name, discount_type = 1) })
    }

    fun saveFare(result: (String?) -> Unit) {
        val discounts = JSONArray(adapter.items.filter { it.discount > 0 }.map {
            JSONObject().put("duration_id", it.duration_id).put("discount", it.discount).put("discount_type", it.discount_type)
        })
        post(ApiService2::upsertVehicleFareAndDiscounts, "vehicle_id" to vehicleId, "base_fare" to price.get()?.toDoubleOrNull(),
            "security_deposit" to discount.get()?.toDoubleOrNull(), "price_boost" to priceBoost.get()?.toDoubleOrNull(),
            "duration_based_discounts" to discounts) {
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
