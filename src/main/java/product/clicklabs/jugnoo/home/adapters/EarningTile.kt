/*
 * Holds one earnings tile's amount, label text and info string.
 */
package product.clicklabs.jugnoo.home.adapters

class EarningTile(val amount: Double, val text: String, val info: String)
