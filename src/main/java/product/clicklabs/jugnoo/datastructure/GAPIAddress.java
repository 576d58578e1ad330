/*
 * Wraps one address line. The field is public, so it can be set directly as well as read through
 * the getter.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * An address resolved from a map position, as one formatted line.
 */
public class GAPIAddress {

	public String formattedAddress;

	public GAPIAddress(String formattedAddress) {
		this.formattedAddress = formattedAddress;
	}

	public String getFormattedAddress() {
		return formattedAddress;
	}
}
