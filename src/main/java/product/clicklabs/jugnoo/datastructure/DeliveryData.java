/*
 * An empty data class in this package, holding no fields or methods.
 */
package product.clicklabs.jugnoo.datastructure;

public class DeliveryData {
}
