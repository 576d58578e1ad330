package product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response

/**
 * One make/model entry of VehicleMakeModelResponse's data map.
 */
class MakeModelModel
