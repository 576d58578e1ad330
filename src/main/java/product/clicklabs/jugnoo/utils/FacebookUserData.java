package product.clicklabs.jugnoo.utils;

/**
 * The profile a Facebook login returned, kept in Data.facebookUserData until signup uses it. No
 * present code reads its fields.
 */
public class FacebookUserData {
}
