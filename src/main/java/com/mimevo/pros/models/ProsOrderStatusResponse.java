package com.mimevo.pros.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Status of a pros job. Its "fields" carry the job's custom fields (product name, amount, ...).
 */
public class ProsOrderStatusResponse {

    /** The custom fields of a job. */
    public static class Fields {
        @SerializedName("custom_field")
        private List<CustomField> customFields;

        public List<CustomField> getCustomFields() {
            return customFields;
        }
    }

    /** One custom field: its label, the value entered with the order, and the one the worker filled in. */
    public static class CustomField {
        @SerializedName("label")
        private String label;
        @SerializedName("data")
        private String data;
        @SerializedName("fleet_data")
        private String fleetData;

        public String getLabel() {
            return label;
        }

        public String getData() {
            return data;
        }

        public String getFleetData() {
            return fleetData;
        }
    }
}
