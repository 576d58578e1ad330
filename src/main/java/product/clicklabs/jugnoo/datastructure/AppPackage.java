/*
 * Gson model pairing an app id with a package name, plus a status field.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppPackage {

    @Expose
    @SerializedName("app_id")
    private int appId;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("status")
    @Expose
    private Integer status;

    public AppPackage(int appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
        // Starts status at zero rather than null, so serialization writes zero.
        this.status = 0;
    }
}
