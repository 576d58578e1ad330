package product.clicklabs.jugnoo;

/**
 * History filter choices, mapped to codes 1 to 4 by getStatus.
 */
public enum Constants$HistoryFilterSelection {
    UPCOMING_FILTER_SELECTED(1),
    PAST_FILTER_SELECTED(2),
    BOTH_FILTER_SELECTED(3),
    BOTH_FILTER_NOT_SELECTED(4);

    final int status;

    Constants$HistoryFilterSelection(int status) {
        this.status = status;
    }


    public int getStatus() {
        return status;
    }


}
