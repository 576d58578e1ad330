package product.clicklabs.jugnoo.splitfare.common;

/**
 * Invite roles with fixed integer codes: INVITE is 0 and INVITED is 1.
 */
public enum SplitFareCommons$spitFareUserType {
    INVITE(0),
    INVITED(1);

    private int pUserType;

    public final int getPUserType() {
        return this.pUserType;
    }

    /**
     * This changes the code for every use of that constant, since enum values are shared.
     */
    public final void setPUserType(int pUserType) {
        this.pUserType = pUserType;
    }

    private SplitFareCommons$spitFareUserType(int pUserType) {
        this.pUserType = pUserType;
    }
}
