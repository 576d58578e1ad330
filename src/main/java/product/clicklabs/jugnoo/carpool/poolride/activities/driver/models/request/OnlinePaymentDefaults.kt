package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

/**
 * Whether a passenger's carpool fare is settled online when the driver ends the trip, when the
 * caller does not say: no, the driver collects it (the reply's payment_details tell the split).
 */
fun defaultOnlinePaymentEnabled(): Boolean = false
