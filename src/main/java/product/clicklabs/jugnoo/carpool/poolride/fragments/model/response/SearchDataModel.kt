package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

/**
 * An item of the carpool pickers (vehicle make, model, colour): the name it is shown and searched
 * under, and whether it may be selected, deleted or ranked.
 */
abstract class SearchDataModel {
    abstract fun isDeletable(): Boolean
    abstract fun getPriority(): Int
    abstract fun isSelectable(): Boolean
    abstract fun requireName(): String
}
