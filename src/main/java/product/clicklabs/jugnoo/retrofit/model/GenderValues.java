/*
 * Enumerates gender choices, each tied to a fixed integer code from 0 to 3.
 */
package product.clicklabs.jugnoo.retrofit.model;

public enum GenderValues {
    ALL(0), MALE(1), FEMALE(2), OTHER(3);

    private final int type;

    GenderValues(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
