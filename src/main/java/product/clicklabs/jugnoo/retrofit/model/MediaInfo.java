/*
 * A holder of one page's image and video, filled by Gson. Because it is Serializable, it can go
 * into fragment arguments as it is. The getters return the strings unchanged, or null when they
 * are absent.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One page of the referral media carousel (ReferralMessages, LoginResponse "referral_images"), handed
 * to its page fragment whole.
 */
public class MediaInfo implements Serializable {

    /** The page's picture. */
    @Expose
    @SerializedName("image")
    private String image;

    /** A video the page plays (its link or id), empty for a picture only. */
    @Expose
    @SerializedName("video")
    private String video;

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }
}
