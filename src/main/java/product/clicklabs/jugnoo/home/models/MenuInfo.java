/*
 * Gson fills entries from the server, while the two-argument constructor builds entries in the
 * app; setName lets a caller rename an entry after either.
 */
package product.clicklabs.jugnoo.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the drawer menu as the login answer sends it ("user_data"."menu"): the tag that
 * says which screen it opens, the name shown and whether it is hidden. The rental profile lists
 * such entries too (RentalMenu), hence the list item base.
 */
public class MenuInfo extends product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel {

    @Expose
    @SerializedName("tag")
    private String tag;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("is_hidden")
    private int isHidden;

    public MenuInfo(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHidden() {
        // Only the value 1 hides an entry; a missing is_hidden, or an entry built by the
        // constructor, stays 0 and is shown.
        return isHidden == 1;
    }
}
