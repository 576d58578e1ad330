package product.clicklabs.jugnoo;

import java.io.Serializable;

/**
 * Recurrence choice with codes 0 (once) and 1 (weekly).
 */
public enum Constants$Recurring implements Serializable {

    RECURRINGONCE(0),
    RECURRINGWEEK(1);

    int recurring ;

    Constants$Recurring(int recurring) {
        this.recurring = recurring;
    }


    public int getRecurring() {
        return recurring;
    }


}
