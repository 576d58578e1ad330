/*
 * One customisation group as chosen for an ordered item: the group id, the chosen option ids, and,
 * when built through the four-argument constructor, the group's name and bounds copied from
 * CustomizeItem. Gson reads the id from either "customize_id" or "id". The option id list is
 * created on first access through getCustomizeOptions. Equality checks the id and, when both sides
 * have an option list, that both lists hold the same ids in any order.
 */
package com.mimevo.retrofit.model.menus;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomizeItemSelected {

    @Expose
    @SerializedName(value = "customize_id", alternate = {"id"})
    private Integer customizeId;
    @SerializedName("options")
    private List<CustomiseOptionsId> options;
    @Expose
    @SerializedName("customize_options")
    private List<Integer> customizeOptions;
    /**
     * These have no JSON keys, so an instance built by Gson keeps 0, Integer.MAX_VALUE and "".
     */
    private int lowerLimit = 0, upperLimit = Integer.MAX_VALUE;
    private String name = "";

    public CustomizeItemSelected() {

        // Gson calls this no-argument constructor before it fills any field, so the id logged here
        // is null.
        Log.i("TAG", "CustomizeItemSelected: "+getCustomizeId());


    }

    /**
     * With false, the field is returned as it is, which may be null.
     */
    public List<Integer> getOrCreateCustomizeOptions(boolean orCreate) {
        if(orCreate) {
            if (customizeOptions == null) {
                customizeOptions = new ArrayList<>();
            }
        }
        return customizeOptions;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof CustomizeItemSelected){
            CustomizeItemSelected customizeItemSelected = ((CustomizeItemSelected) obj);
            // If either side has no option list yet, the groups match on id alone, so a probe with
            // no options finds a selection whatever options it holds.
            if(customizeOptions == null || customizeItemSelected.customizeOptions == null) {
                return customizeItemSelected.customizeId.equals(this.customizeId);
            }
            else  if(customizeItemSelected.customizeId.equals(this.customizeId)) {
                // Equal sizes, plus every id from the other list being found here, mean the same
                // set of ids when neither list repeats an id; for example, [4,7] equals [7,4] but
                // not [4].
                if (customizeItemSelected.getCustomizeOptions().size() != this.getCustomizeOptions().size())
                    return false;
                for (Integer optionId : customizeItemSelected.getCustomizeOptions()) {
                    if (!this.getCustomizeOptions().contains(optionId))
                        return false;
                }
                return  true;
            }else
                return false;
        }
        return false;
    }

    public CustomizeItemSelected(Integer customizeId, String name, int lowerLimit, int upperLimit) {
        this.customizeId = customizeId;
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
        this.name = name;
    }

    public Integer getCustomizeId() {
        return customizeId;
    }

    public List<Integer> getCustomizeOptions() {
        return getOrCreateCustomizeOptions(true);
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public String getName() {
        return name;
    }

    public List<CustomiseOptionsId> getOptions() {
        return options;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setCustomizeOptions(List<Integer> customizeOptions) {
        this.customizeOptions = customizeOptions;
    }
}
