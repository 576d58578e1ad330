/*
 * Gson model of signup tutorial values read from the short keys ts1, ts2 and ds1 to ds3; only the
 * three display steps have getters, and only the first of them has a setter.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupTutorial {

    @Expose
    @SerializedName("ts1")
    private Integer tutorialStep1;

    @Expose
    @SerializedName("ts2")
    private Integer tutorialStep2;

    @Expose
    @SerializedName("ds1")
    private Integer displayStep1;

    @Expose
    @SerializedName("ds2")
    private Integer displayStep2;

    @Expose
    @SerializedName("ds3")
    private Integer displayStep3;

    /**
     * Each value is an Integer, so a key absent from the JSON reads as null.
     */
    public Integer getDisplayStep1() {
        return displayStep1;
    }

    public Integer getDisplayStep2() {
        return displayStep2;
    }

    public Integer getDisplayStep3() {
        return displayStep3;
    }

    public void setDisplayStep1(Integer displayStep1) {
        this.displayStep1 = displayStep1;
    }


}
