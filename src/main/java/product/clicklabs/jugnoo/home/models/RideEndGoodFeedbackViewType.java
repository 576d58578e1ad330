/*
 * Holds the one ride-end picture with its server number 0. getOrdinal returns that stored number,
 * which, unlike Enum.ordinal(), does not move if constants are reordered.
 */
package product.clicklabs.jugnoo.home.models;

/**
 * Which picture the ride-end screen shows after good feedback ("feedback_view_type" of the login
 * answer); getOrdinal() is the number the server sends.
 */
public enum RideEndGoodFeedbackViewType {
    RIDE_END_IMAGE_1(0);

    private final int ordinal;

    RideEndGoodFeedbackViewType(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
