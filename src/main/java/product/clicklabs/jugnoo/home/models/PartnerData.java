package product.clicklabs.jugnoo.home.models;

/**
 * A partner programme offered to the user, as the rides part of the login answer sends it
 * ("v2_partner_data", "v2_partner_data_new"). No present code reads its fields.
 */
public class PartnerData {
}
