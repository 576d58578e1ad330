/*
 * Gson fills this from the place-order and order-status replies: a flag and a message, and one job
 * whose custom fields sit under data.fields.custom_field. Nothing here is checked, so nested parts
 * are null when the server omits them.
 */
package com.mimevo.pros.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Status of a pros job. Its "fields" carry the job's custom fields (product name, amount, ...).
 */
public class ProsOrderStatusResponse {

    /**
     * Checkout compares this with ApiResponseFlags.ACTION_COMPLETE before it reads data.
     */
    @SerializedName("flag")
    private int flag;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply carries no data object.
     */
    @SerializedName("data")
    private Datum data;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public Datum getData() {
        return data;
    }

    /** One job: its id and status (ProsOrderStatus), what was ordered, where and when. */
    public static class Datum {
        /**
         * Primitive ints become 0 when absent; for jobStatus, 0 reads as UPCOMING.
         */
        @SerializedName("job_id")
        private int jobId;
        /**
         * Holds a ProsOrderStatus number; ProsCatalogueAdapter.getStatusPair turns it into a step
         * and a label.
         */
        @SerializedName("job_status")
        private int jobStatus;
        @SerializedName("job_description")
        private String jobDescription;
        @SerializedName("job_address")
        private String jobAddress;
        /**
         * Kept as text, as the server sends it; checkout posts it in the form "yyyy-MM-dd
         * HH:mm:ss".
         */
        @SerializedName("job_pickup_datetime")
        private String jobPickupDatetime;
        @SerializedName("fields")
        private Fields fields;

        public int getJobId() {
            return jobId;
        }

        public int getJobStatus() {
            return jobStatus;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public String getJobAddress() {
            return jobAddress;
        }

        public String getJobPickupDatetime() {
            return jobPickupDatetime;
        }

        public Fields getFields() {
            return fields;
        }
    }

    /** The custom fields of a job. */
    public static class Fields {
        /**
         * The JSON key is singular, but it holds a list.
         */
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
