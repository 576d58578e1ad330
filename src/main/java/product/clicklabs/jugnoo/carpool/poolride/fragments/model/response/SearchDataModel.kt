/*
 * An abstract base where every member has a default, so a subclass overrides only what differs
 * from a plain, selectable, unranked item.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

/**
 * An item of the carpool pickers (vehicle make, model, colour): the name it is shown and searched
 * under, and whether it may be selected, deleted or ranked.
 */
abstract class SearchDataModel {
    open fun isDeletable(): Boolean = false
    open fun getPriority(): Int = 0
    open fun isSelectable(): Boolean = true
    /**
     * Never null: falls back to getLabel, then to an empty string.
     */
    open fun requireName(): String = getLabel() ?: ""

    /** The list row of a document field (DocFieldsInfo): its label, row type, and selected/header state. */
    open fun getLabel(): String? = null
    open fun getViewType(): Int = 0
    open fun isSelected(): Boolean = false
    open fun isHeader(): Boolean = false
}
