/*
 * Holds fixed code tables as enums, each constant paired with the number or label its getter
 * returns; the outer class holds nothing else.
 */
package product.clicklabs.jugnoo;

import java.io.Serializable;

/**
 * App-wide constant sets; callers use only the nested enums.
 */
public class Constants {

    /**
     * Document states with numeric codes from 0 (not uploaded) to 4 (uploaded); the codes are not in
     * workflow order.
     */
    public enum DocStatuses {
        /**
         * Declared from the highest code to the lowest, so ordinal() and the code differ: UPLOADED
         * has ordinal 0 but code 4.
         */
        UPLOADED(4),
        VERIFIED(3),
        REJECTED(2),
        APPROVAL_PENDING(1),
        NOT_UPLOADED(0);

        /**
         * The code getStatus returns, e.g. NOT_UPLOADED gives 0 and APPROVAL_PENDING gives 1.
         */
        final int status;

        DocStatuses(int status) {
            this.status = status;
        }


        public int getStatus() {
            return status;
        }


    }

    /**
     * History filter choices, mapped to codes 1 to 4 by getStatus.
     */
    public enum HistoryFilterSelection {
        UPCOMING_FILTER_SELECTED(1),
        PAST_FILTER_SELECTED(2),
        BOTH_FILTER_SELECTED(3),
        BOTH_FILTER_NOT_SELECTED(4);

        /**
         * The code getStatus returns, e.g. PAST_FILTER_SELECTED gives 2 and
         * BOTH_FILTER_NOT_SELECTED gives 4.
         */
        final int status;

        HistoryFilterSelection(int status) {
            this.status = status;
        }


        public int getStatus() {
            return status;
        }


    }

    /**
     * Offering types paired with their history display labels; getStatus returns the label, not a
     * code.
     */
    public enum HistoryOfferingNames {
        ON_DEMAND("Local"),
        RENTAL("Rental"),
        OUTSTATION("Out Station"),
        AIRPORT_TAXI("Airport Taxi"),
        SHUTTLE("Shuttle"),
        CAR_RENTAL("Car Rental"),
        COURIER("Delivery"),
        MARKET_PLACE("Marketplace");

        /**
         * The label getStatus returns, e.g. COURIER gives "Delivery" and ON_DEMAND gives "Local".
         */
        final String offeringName;

        HistoryOfferingNames(String offeringName) {
            this.offeringName = offeringName;
        }


        public String getStatus() {
            return offeringName;
        }


    }

    /**
     * Recurrence choice with codes 0 (once) and 1 (weekly).
     */
    public enum Recurring implements Serializable {

        /**
         * Every enum is already serializable, so the interface adds no behaviour; getRecurring
         * gives 0 for RECURRINGONCE and 1 for RECURRINGWEEK.
         */
        RECURRINGONCE(0),
        RECURRINGWEEK(1);

        int recurring ;

        Recurring(int recurring) {
            this.recurring = recurring;
        }


        public int getRecurring() {
            return recurring;
        }


    }

}
