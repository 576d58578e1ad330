/*
 * Both fields are transient, so Java serialization and Gson skip them. RVPosition stays -1 until
 * an adapter binds the item.
 */
package product.clicklabs.jugnoo.carrental.genericadapters

/**
 * The base of every item the rental screens' generic adapters (RecyclerAdapter, SpinnerGenericAdapter) list:
 * the adapter gives each item its position and the click callback the item's layout calls.
 */
abstract class AbstractModel {
    @Transient
    var onItemClick: RecyclerAdapter.OnItemClick? = null

    @Transient
    var RVPosition: Int = -1
}
