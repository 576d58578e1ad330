/*
 * Pairs a bill breakdown with the server's flag and message.
 */
package product.clicklabs.jugnoo.carrental.models.billbreakdown

data class BillBreakdownResponse(
    val data:BillBreakdownData, val flag:Int, val message:String
)
