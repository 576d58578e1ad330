package product.clicklabs.jugnoo.datastructure;

/**
 * The user's Paytm recharge details, kept on UserData. No screen reads its contents.
 */
public class PaytmRechargeInfo {
}
