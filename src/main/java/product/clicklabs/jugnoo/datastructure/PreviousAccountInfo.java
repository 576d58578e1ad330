package product.clicklabs.jugnoo.datastructure;

/**
 * An account the login answer reports as already registered on this device, kept in
 * Data.previousAccounts for the session. No present code reads its fields.
 */
public class PreviousAccountInfo {
}
