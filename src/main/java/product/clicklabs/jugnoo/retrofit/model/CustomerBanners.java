/*
 * The class is Serializable, so a banner can be passed whole in a Bundle or an Intent. Gson fills
 * imageUrl from "image_url".
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A banner shown on the home screen: the image it shows.
 */
public class CustomerBanners implements Serializable {

    @SerializedName("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
