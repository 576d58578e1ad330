/*
 * Holds one ranked row (rank, name and download count from JSON, plus a selected flag), formats
 * rank and downloads as display labels, and decides equality by rank alone.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ranklist{
    @Expose
    @SerializedName("rank")
    private Integer rank;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("downloads")
    private Integer downloads;

    private boolean selected;

    public Ranklist(Integer rank, Integer downloads, String name, boolean selected) {
        this.rank = rank;
        this.downloads = downloads;
        this.name = name;
        this.selected = selected;
    }

    /**
     * A positive count becomes its decimal text and 0 or less gives "-", so 12 gives "12" and 0
     * gives "-". The field is unboxed, so it must be non-null; getRankLabel follows the same rule.
     */
    public String getDownloadsLabel(){
        if(downloads>0){
            return downloads+"";
        } else{
            return "-";
        }
    }

    public String getRankLabel(){
        if(rank>0){
            return rank+"";
        } else{
            return "-";
        }
    }

    public boolean isSelected() {
        return selected;
    }


    public String getName() {
        return name;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * Name, downloads and selected are ignored. A non-Ranklist or null argument, or a null rank on
     * the argument, lands in the catch and yields false.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            if (((Ranklist) obj).getRank().equals(getRank())) return true;
        } catch (Exception e) {
        }

        return false;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
