/*
 * Holds one int image resource id, which reads 0 until setImageResId sets it.
 */
package product.clicklabs.jugnoo.retrofit.model;

@SuppressWarnings("unused")
public class ImageRoute {

    private int imageResId;

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
