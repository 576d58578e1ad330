package product.clicklabs.jugnoo.retrofit.model;

import java.io.Serializable;

/**
 * One page of the referral media carousel (ReferralMessages, LoginResponse "referral_images"), handed
 * to its page fragment whole.
 */
public class MediaInfo implements Serializable {
}
