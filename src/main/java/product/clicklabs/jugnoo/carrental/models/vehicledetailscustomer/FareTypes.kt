/*
 * The guest-side names alias the host-side myvehicledetails classes, so both sides parse the same
 * JSON shape. The two classes below have no members, so Gson fills nothing in them.
 */
package product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer

/**
 * The fare settings and distance fare of a vehicle shown to a guest have the shape the host sets
 * them in.
 */
typealias FareSettings = product.clicklabs.jugnoo.carrental.models.myvehicledetails.FareSettings
typealias DistanceFare = product.clicklabs.jugnoo.carrental.models.myvehicledetails.DistanceFare

/**
 * The duration based discount and fare components of a vehicle shown to a guest (no screen reads
 * their members).
 */
class DurationBasedDiscount

class FareComponents
