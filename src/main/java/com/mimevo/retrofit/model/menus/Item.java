/*
 * Gson model of a menu item together with the app's cart state for it. The server supplies the
 * name, prices, flags, taxes, images and customisation groups; the app adds list positions, a
 * checked flag and itemSelectedList. Each entry in itemSelectedList is one distinct combination of
 * customisations and notes, with its own quantity and unit price. Customisation lookups build
 * probe objects holding only an id and call indexOf, relying on the id-only equals of
 * CustomizeItem and CustomizeOption. Totals are summed over itemSelectedList.
 */
package com.mimevo.retrofit.model.menus;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Item {
    @Expose
    @SerializedName("restaurant_item_id")
    private Integer restaurantItemId;
    @Expose
    @SerializedName("item_name")
    private String itemName;
    @Expose
    @SerializedName("is_active")
    private Integer isActive;
    @Expose
    @SerializedName("is_veg")
    private Integer isVeg;
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("display_price")
    private String displayPrice;
    @Expose
    @SerializedName("old_price")
    private Double oldPrice;
    @Expose
    @SerializedName("offer_text")
    private String offerText;

    @Expose
    @SerializedName("categoryPos")
    private Integer categoryPosition;
    @Expose
    @SerializedName("subCategoryPos")
    private Integer subCategoryPosition;
    @Expose
    @SerializedName("itemPos")
    private Integer itemPosition;
    @Expose
    @SerializedName("isSubCategory")
    private Integer isSubCategory;
    @Expose
    @SerializedName("itemSelectedList")
    private List<ItemSelected> itemSelectedList;
    @Expose
    @SerializedName("show_food_type")
    private int showFoodType = 1;


    @Expose
    @SerializedName("customize_id_arr")
    private List<Integer> customizeIdArr = null;
    @Expose
    @SerializedName("taxes")
    private List<Tax> taxes = null;
    @Expose
    @SerializedName("item_image")
    private String itemImage;
    @Expose
    @SerializedName("item_details")
    private String itemDetails;
    @Expose
    @SerializedName("item_image_compressed")
    private String itemImageCompressed;


    @Expose
    @SerializedName("customize_item")
    private List<CustomizeItem> customizeItems = null;

    /**
     * Starts false and changes only through setChecked.
     */
    private Boolean checked = false;


    @Expose
    @SerializedName("subCategoryId")
    private int subCategoryId;

    @Expose
    @SerializedName("restaurant_id")
    private int restaurantId;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    /**
     * Builds an item with only its item id and restaurant id, which is enough for equals when
     * isSubCategory is not 1.
     */
    public Item(int itemMenuId, int restId) {
        this.restaurantItemId = itemMenuId;
        this.restaurantId = restId;
    }

    public Item(){

    }


    /**
     * Fills the selection's customizeText only when it is empty and at least one group has been
     * chosen, so existing text is kept. Each chosen group found on this item adds "Group: option,
     * option", with groups separated by newlines, and ids that match nothing here are skipped. For
     * example, Size with option Large and Extras with Cheese and Olives gives "Size:
     * Large\nExtras: Cheese, Olives".
     */
    public void buildCustomizeText(ItemSelected itemSelected){
        if(TextUtils.isEmpty(itemSelected.getCustomizeText()) && itemSelected.getCustomizeItems().size() > 0){
            StringBuilder customisations = new StringBuilder();
            for(CustomizeItemSelected customizeItemSelected : itemSelected.getCustomizeItems()){
                CustomizeItem c = new CustomizeItem();
                c.setCustomizeId(customizeItemSelected.getCustomizeId());
                // CustomizeItem.equals compares only ids, so this probe finds the real group with
                // its name and options.
                int index = getCustomizeItems().indexOf(c);
                if(index > -1){
                    CustomizeItem customizeItem = getCustomizeItems().get(index);
                    StringBuilder option = new StringBuilder();
                    for(Integer opt : customizeItemSelected.getCustomizeOptions()){
                        CustomizeOption customizeOption = new CustomizeOption();
                        customizeOption.setCustomizeOptionId(opt);
                        int optIndex = customizeItem.getCustomizeOptions().indexOf(customizeOption);
                        if(optIndex > -1){
                            CustomizeOption validOption = customizeItem.getCustomizeOptions().get(optIndex);
                            if(option.length() > 0){
                                option.append(", ");
                            }
                            option.append(validOption.getCustomizeOptionName());
                        }
                    }
                    if(customisations.length() > 0){
                        customisations.append("\n");
                    }
                    // A group whose chosen option ids all fail to match still adds "Name: " with
                    // nothing after it.
                    customisations.append(customizeItem.getCustomizeItemName()).append(": ").append(option);
                }
            }
            itemSelected.setCustomizeText(customisations.toString());
        }
    }

    public List<CustomizeItem> getCustomizeItems() {
        if (customizeItems == null)
            customizeItems = new ArrayList<>();
        return customizeItems;
    }

    /**
     * The probe has no option list, so CustomizeItemSelected.equals matches it on group id alone.
     * When no match exists and createIfNotExists is false, the unattached probe is returned; its
     * option list is empty, so callers can read it, but changes to it are not kept. When
     * createIfNotExists is true, the probe, carrying the group's name and bounds, is added to
     * itemSelected and returned.
     */
    public CustomizeItemSelected findCustomizeSelection(CustomizeItem customizeItem, boolean createIfNotExists, ItemSelected itemSelected){

        CustomizeItemSelected customizeItemSelected1 = new CustomizeItemSelected(customizeItem.getCustomizeId(), customizeItem.getCustomizeItemName(), customizeItem.getLowerLimit(), customizeItem.getLimit());
        int customizeItemIndex = itemSelected.getCustomizeItems().indexOf(customizeItemSelected1);
        if(customizeItemIndex > -1){
            customizeItemSelected1 = itemSelected.getCustomizeItems().get(customizeItemIndex);
        }
        else if(createIfNotExists){
            itemSelected.getCustomizeItems().add(customizeItemSelected1);
        }
        return customizeItemSelected1;
    }

    public double getPriceWithCustomizations(ItemSelected itemSelected){

        // Starts from the base price; getPrice unboxes the Double.
        double price = getPrice();


        for (CustomizeItem customizeItem: getCustomizeItems()) {
            // Looks up without creating, so pricing never adds entries to itemSelected. For
            // example, a base of 100 with chosen options priced 20 and 15 in two groups gives 135.
            CustomizeItemSelected customizeItemSelected1 = findCustomizeSelection(customizeItem, false, itemSelected);
            for (CustomizeOption customizeOption : customizeItem.getCustomizeOptions()) {
                if(customizeItemSelected1.getCustomizeOptions().contains(customizeOption.getCustomizeOptionId())) {
                    price += (customizeOption.getPrice());
                }
            }
        }

        return price;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Item) {
            // The branch depends on this object's flag alone: when it is 1, both subCategoryIds
            // are compared; otherwise restaurantItemIds are compared, with null equal to null.
            if(getIsSubCategory() == 1) {
                return ((Item) obj).subCategoryId == this.subCategoryId;
            }
            else {
                return this.restaurantItemId == null ? ((Item) obj).restaurantItemId == null : this.restaurantItemId.equals(((Item) obj).restaurantItemId);
            }
        }
        return false;
    }

    public Integer getIsSubCategory() {
        // A missing value reads as 0 but is not stored.
        if(isSubCategory == null) return 0;
        return isSubCategory;
    }

    public List<ItemSelected> getItemSelectedList() {
        if (itemSelectedList == null)
            itemSelectedList = new ArrayList<>();
        return itemSelectedList;
    }

    public Integer getSubCategoryPosition() {
        // A missing subcategory position becomes -1 and is stored.
        if(subCategoryPosition == null)
            subCategoryPosition = -1;
        return subCategoryPosition;
    }

    public Double getTotalPrice() {
        // Sums the unit price times quantity of each selection; an empty list gives 0. For
        // example, lines of 120 × 2 and 150 × 1 give 390.
        double totalPrice = 0;
        for (ItemSelected itemSelected : getItemSelectedList()) {
            totalPrice += itemSelected.getLineTotal();
        }
        return totalPrice;
    }

    public Integer getTotalQuantity() {
        // Sums quantities across all selections; getQuantity turns a missing quantity into 0.
        int quantity = 0;
        for (ItemSelected itemSelected : getItemSelectedList()) {
            quantity += itemSelected.getQuantity();
        }
        return quantity;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }



    public void setIsSubCategory(Integer isSubCategory) {
        this.isSubCategory = isSubCategory;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPosition(Integer itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setSubCategoryPosition(Integer subCategoryPosition) {
        this.subCategoryPosition = subCategoryPosition;
    }

    public boolean isShowFoodType() {
        return showFoodType == 1;
    }

    public Integer getCategoryPosition() {
        return categoryPosition;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public Boolean getChecked() {
        return checked;
    }

    public Integer getIsVeg() {
        return isVeg;
    }

    public String getItemDetails() {
        return itemDetails;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemImageCompressed() {
        return itemImageCompressed;
    }

    public String getItemName() {
        return itemName;
    }

    public Integer getItemPosition() {
        return itemPosition;
    }

    public String getOfferText() {
        return offerText;
    }

    public Double getOldPrice() {
        return oldPrice;
    }

    public Double getPrice() {
        return price;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    /** Name of the menu category the item is listed under; shown next to it in the order-via-chat text. */
    public String getCategoryName() {
        return categoryName;
    }

    public Integer getRestaurantItemId() {
        return restaurantItemId;
    }

    public List<Tax> getTaxes() {
        return taxes;
    }

    public boolean isActive() {
        // A missing is_active counts as active; only a value other than 1 marks the item inactive.
        return (isActive == null || isActive == 1);
    }

    public void setCategoryPosition(Integer categoryPosition) {
        this.categoryPosition = categoryPosition;
    }
}
