/*
 * Two enums give each split fare invite role and each sharing state an int code, kept in a mutable
 * field that the constructor fills. Callers read the code through the getter to send or compare
 * it. The setters, when called, rewrite the code for the whole process.
 */
package product.clicklabs.jugnoo.splitfare.common;

/**
 * Shared codes of the split fare screens: the invite role and the sharing state.
 */
public class SplitFareCommons {

    /**
     * Invite roles with fixed integer codes: INVITE is 0 and INVITED is 1.
     */
    public enum spitFareUserType {
        INVITE(0),
        INVITED(1);

        /**
         * Starts as the constructor argument, which matches each constant's ordinal until a setter
         * changes it.
         */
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

        private spitFareUserType(int pUserType) {
            this.pUserType = pUserType;
        }
    }

    /**
     * Sharing states with integer codes: PENDING is 0, ACCEPTED is 1 and REJECTED is 2.
     */
    public enum splitFareSharedStatus {
        PENDING(0),
        ACCEPTED(1),
        REJECTED(2);

        /**
         * Set by the constructor to the value given in each constant's declaration.
         */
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

        private splitFareSharedStatus(int pSplitFareSharedStatus) {
            this.pSplitFareSharedStatus = pSplitFareSharedStatus;
        }
    }

}
