package product.clicklabs.jugnoo.splitfare.common;

/**
 * Sharing states with integer codes: PENDING is 0, ACCEPTED is 1 and REJECTED is 2.
 */
public enum SplitFareCommons$splitFareSharedStatus {
    PENDING(0),
    ACCEPTED(1),
    REJECTED(2);

    private int pSplitFareSharedStatus;

    public final int getPSplitFareSharedStatus() {
        return this.pSplitFareSharedStatus;
    }

    /**
     * Changing the code here affects every holder of that constant, and two constants could end up
     * with the same code.
     */
    public final void setPSplitFareSharedStatus(int pSplitFareSharedStatus) {
        this.pSplitFareSharedStatus = pSplitFareSharedStatus;
    }

    private SplitFareCommons$splitFareSharedStatus(int pSplitFareSharedStatus) {
        this.pSplitFareSharedStatus = pSplitFareSharedStatus;
    }
}
