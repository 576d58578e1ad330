/*
 * Gson-annotated model for a response that carries three HistoryResponse.Datum objects and a
 * support data block of items grouped under numeric string keys. Each field is filled by matching
 * the key in its @SerializedName annotation, and a key that is absent leaves its field null, so
 * callers must null-check every getter result. SupportData maps the keys "1" through "60" to lists
 * of Item, and each Item can hold its own child Item list, so the items form a tree of any depth
 * that callers walk through getItems. The types hold no logic, and only Item offers setters.
 */
package product.clicklabs.jugnoo.support.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;

/**
 * Top-level object of the response; nothing is validated, so any mix of the four keys may be
 * present or missing.
 */
public class ShowPanelResponse {

    /**
     * Object under fresh_meals_data, parsed with the structure of HistoryResponse.Datum; stays
     * null when the key is missing or null in the JSON.
     */
    @Expose
    @SerializedName("fresh_meals_data")
    private HistoryResponse.Datum freshMealsData;
    /**
     * Same rule as freshMealsData, read from the delivery_customer_data key.
     */
    @Expose
    @SerializedName("delivery_customer_data")
    private HistoryResponse.Datum deliveryCustomerData;
    /**
     * Same rule again, read from the menus_data key.
     */
    @Expose
    @SerializedName("menus_data")
    private HistoryResponse.Datum menusData;
    /**
     * Parsed from support_data into the inner SupportData class; when the response omits that key
     * this stays null and none of the category lists can be reached.
     */
    @Expose
    @SerializedName("support_data")
    private SupportData supportData;

    /**
     * Returns the parsed reference itself, not a copy, so changes made through it are visible to
     * every other holder of this response.
     */
    public HistoryResponse.Datum getFreshMealsData() {
        return freshMealsData;
    }

    public HistoryResponse.Datum getDeliveryCustomerData() {
        return deliveryCustomerData;
    }

    public HistoryResponse.Datum getMenusData() {
        return menusData;
    }

    /**
     * Entry point to the category lists; check for null before calling any getCategory method,
     * since a missing support_data leaves it unset.
     */
    public SupportData getSupportData() {
        return supportData;
    }

    /**
     * Non-static inner class, so code that creates one with new needs an enclosing
     * ShowPanelResponse instance. It holds one field per key from "1" to "60", sixty in all;
     * declaration order does not matter for parsing, because each field is matched by the key in
     * its annotation, not by its position.
     */
    public class SupportData {

        /**
         * Each field reads the JSON key written in its annotation, so category33 takes the list
         * under "33"; renaming the field changes nothing about parsing, but changing the
         * annotation string changes which key is read.
         */
        @Expose
        @SerializedName("33")
        private List<Item> category33;
        @Expose
        @SerializedName("34")
        private List<Item> category34;
        @Expose
        @SerializedName("35")
        private List<Item> category35;
        @Expose
        @SerializedName("36")
        private List<Item> category36;
        @Expose
        @SerializedName("37")
        private List<Item> category37;
        @Expose
        @SerializedName("38")
        private List<Item> category38;
        @Expose
        @SerializedName("39")
        private List<Item> category39;
        /**
         * Key "4" is declared between "39" and "40"; that placement has no effect, and this field
         * holds only the list under "4".
         */
        @Expose
        @SerializedName("4")
        private List<Item> category4;
        @Expose
        @SerializedName("40")
        private List<Item> category40;
        @Expose
        @SerializedName("41")
        private List<Item> category41;
        @Expose
        @SerializedName("42")
        private List<Item> category42;
        @Expose
        @SerializedName("43")
        private List<Item> category43;
        @Expose
        @SerializedName("44")
        private List<Item> category44;
        @Expose
        @SerializedName("45")
        private List<Item> category45;
        @Expose
        @SerializedName("46")
        private List<Item> category46;
        @Expose
        @SerializedName("47")
        private List<Item> category47;
        @Expose
        @SerializedName("48")
        private List<Item> category48;
        @Expose
        @SerializedName("49")
        private List<Item> category49;
        @Expose
        @SerializedName("5")
        private List<Item> category5;
        @Expose
        @SerializedName("50")
        private List<Item> category50;
        @Expose
        @SerializedName("51")
        private List<Item> category51;
        @Expose
        @SerializedName("52")
        private List<Item> category52;
        @Expose
        @SerializedName("53")
        private List<Item> category53;
        @Expose
        @SerializedName("54")
        private List<Item> category54;
        @Expose
        @SerializedName("55")
        private List<Item> category55;
        @Expose
        @SerializedName("56")
        private List<Item> category56;
        /**
         * Key "1" sits among the fifties in declaration order; it still binds only to the "1" key.
         */
        @Expose
        @SerializedName("1")
        private List<Item> category1;
        @Expose
        @SerializedName("57")
        private List<Item> category57;
        @Expose
        @SerializedName("10")
        private List<Item> category10;
        @Expose
        @SerializedName("58")
        private List<Item> category58;
        @Expose
        @SerializedName("11")
        private List<Item> category11;
        @Expose
        @SerializedName("59")
        private List<Item> category59;
        @Expose
        @SerializedName("12")
        private List<Item> category12;
        @Expose
        @SerializedName("6")
        private List<Item> category6;
        @Expose
        @SerializedName("13")
        private List<Item> category13;
        /**
         * Key "60" is the highest one with a field; a key above it, or any other key not listed
         * here, has nowhere to go and is skipped when parsing.
         */
        @Expose
        @SerializedName("60")
        private List<Item> category60;
        @Expose
        @SerializedName("14")
        private List<Item> category14;
        @Expose
        @SerializedName("7")
        private List<Item> category7;
        @Expose
        @SerializedName("15")
        private List<Item> category15;
        @Expose
        @SerializedName("8")
        private List<Item> category8;
        @Expose
        @SerializedName("16")
        private List<Item> category16;
        @Expose
        @SerializedName("9")
        private List<Item> category9;
        @Expose
        @SerializedName("17")
        private List<Item> category17;
        @Expose
        @SerializedName("18")
        private List<Item> category18;
        @Expose
        @SerializedName("19")
        private List<Item> category19;
        @Expose
        @SerializedName("2")
        private List<Item> category2;
        @Expose
        @SerializedName("20")
        private List<Item> category20;
        @Expose
        @SerializedName("21")
        private List<Item> category21;
        @Expose
        @SerializedName("22")
        private List<Item> category22;
        @Expose
        @SerializedName("23")
        private List<Item> category23;
        @Expose
        @SerializedName("24")
        private List<Item> category24;
        @Expose
        @SerializedName("25")
        private List<Item> category25;
        @Expose
        @SerializedName("26")
        private List<Item> category26;
        @Expose
        @SerializedName("27")
        private List<Item> category27;
        @Expose
        @SerializedName("28")
        private List<Item> category28;
        @Expose
        @SerializedName("29")
        private List<Item> category29;
        @Expose
        @SerializedName("3")
        private List<Item> category3;
        @Expose
        @SerializedName("30")
        private List<Item> category30;
        @Expose
        @SerializedName("31")
        private List<Item> category31;
        @Expose
        @SerializedName("32")
        private List<Item> category32;

        /**
         * Each getter returns the stored list directly, or null when its key was absent; an empty
         * JSON array gives an empty list rather than null.
         */
        public List<Item> getCategory33() {
            return category33;
        }

        public List<Item> getCategory34() {
            return category34;
        }

        public List<Item> getCategory35() {
            return category35;
        }

        public List<Item> getCategory36() {
            return category36;
        }

        public List<Item> getCategory37() {
            return category37;
        }

        public List<Item> getCategory38() {
            return category38;
        }

        public List<Item> getCategory39() {
            return category39;
        }

        public List<Item> getCategory4() {
            return category4;
        }

        public List<Item> getCategory40() {
            return category40;
        }

        public List<Item> getCategory41() {
            return category41;
        }

        public List<Item> getCategory42() {
            return category42;
        }

        public List<Item> getCategory43() {
            return category43;
        }

        public List<Item> getCategory44() {
            return category44;
        }

        public List<Item> getCategory45() {
            return category45;
        }

        public List<Item> getCategory46() {
            return category46;
        }

        public List<Item> getCategory47() {
            return category47;
        }

        public List<Item> getCategory48() {
            return category48;
        }

        public List<Item> getCategory49() {
            return category49;
        }

        public List<Item> getCategory5() {
            return category5;
        }

        public List<Item> getCategory50() {
            return category50;
        }

        public List<Item> getCategory51() {
            return category51;
        }

        public List<Item> getCategory52() {
            return category52;
        }

        public List<Item> getCategory53() {
            return category53;
        }

        public List<Item> getCategory54() {
            return category54;
        }

        public List<Item> getCategory55() {
            return category55;
        }

        public List<Item> getCategory56() {
            return category56;
        }

        /**
         * The getters follow the same scattered order as the fields, so to find the one for a key,
         * search by name rather than by position.
         */
        public List<Item> getCategory1() {
            return category1;
        }

        public List<Item> getCategory57() {
            return category57;
        }

        public List<Item> getCategory10() {
            return category10;
        }

        public List<Item> getCategory58() {
            return category58;
        }

        public List<Item> getCategory11() {
            return category11;
        }

        public List<Item> getCategory59() {
            return category59;
        }

        public List<Item> getCategory12() {
            return category12;
        }

        public List<Item> getCategory6() {
            return category6;
        }

        public List<Item> getCategory13() {
            return category13;
        }

        public List<Item> getCategory60() {
            return category60;
        }

        public List<Item> getCategory14() {
            return category14;
        }

        public List<Item> getCategory7() {
            return category7;
        }

        public List<Item> getCategory15() {
            return category15;
        }

        public List<Item> getCategory8() {
            return category8;
        }

        public List<Item> getCategory16() {
            return category16;
        }

        public List<Item> getCategory9() {
            return category9;
        }

        public List<Item> getCategory17() {
            return category17;
        }

        public List<Item> getCategory18() {
            return category18;
        }

        public List<Item> getCategory19() {
            return category19;
        }

        public List<Item> getCategory2() {
            return category2;
        }

        public List<Item> getCategory20() {
            return category20;
        }

        public List<Item> getCategory21() {
            return category21;
        }

        public List<Item> getCategory22() {
            return category22;
        }

        public List<Item> getCategory23() {
            return category23;
        }

        public List<Item> getCategory24() {
            return category24;
        }

        public List<Item> getCategory25() {
            return category25;
        }

        public List<Item> getCategory26() {
            return category26;
        }

        public List<Item> getCategory27() {
            return category27;
        }

        public List<Item> getCategory28() {
            return category28;
        }

        public List<Item> getCategory29() {
            return category29;
        }

        public List<Item> getCategory3() {
            return category3;
        }

        public List<Item> getCategory30() {
            return category30;
        }

        public List<Item> getCategory31() {
            return category31;
        }

        public List<Item> getCategory32() {
            // The returned list is the live parsed list, so adding or removing items through it
            // changes what later callers of this getter see.
            return category32;
        }

    }

    /**
     * Static nested node type used both in SupportData and, through items, inside itself, so a
     * single list can describe several levels of entries.
     */
    public static class Item {

        /**
         * level and parent_id come straight from the JSON and have no getters in this class; the
         * tree shape here comes only from nesting under items.
         */
        @Expose
        @SerializedName("level")
        private Integer level;
        @Expose
        @SerializedName("parent_id")
        private Integer parentId;
        /**
         * Boxed Integer, so a missing view_type stays null, and unboxing it into an int without a
         * check throws NullPointerException.
         */
        @Expose
        @SerializedName("view_type")
        private Integer viewType;
        /**
         * Also boxed and nullable; setActionType can overwrite it after parsing.
         */
        @Expose
        @SerializedName("action_type")
        private Integer actionType;
        @Expose
        @SerializedName("text")
        private String text;
        /**
         * Both timestamps are kept as raw strings with no parsing or format check.
         */
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        /**
         * May be null like the other Integer fields; setSupportId accepts null as well.
         */
        @Expose
        @SerializedName("support_id")
        private Integer supportId;
        /**
         * Starts as an empty ArrayList, so getItems is not null when the key is absent and the
         * object is built through its no-argument constructor; an explicit null in the JSON or
         * setItems(null) can still leave it null.
         */
        @Expose
        @SerializedName("items")
        private List<Item> items = new ArrayList<>();

        public Integer getActionType() {
            return actionType;
        }

        /**
         * In the default case a leaf Item returns an empty list rather than null, so a size of 0
         * marks the end of a branch.
         */
        public List<Item> getItems() {
            return items;
        }

        public Integer getSupportId() {
            return supportId;
        }

        public String getText() {
            return text;
        }

        public Integer getViewType() {
            return viewType;
        }

        /**
         * The setters let code change or build Items after parsing; each replaces the stored value
         * without any check.
         */
        public void setActionType(Integer actionType) {
            this.actionType = actionType;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show up in this
         * Item.
         */
        public void setItems(List<Item> items) {
            this.items = items;
        }

        public void setSupportId(Integer supportId) {
            this.supportId = supportId;
        }

        public void setText(String text) {
            this.text = text;
        }

    }
}
