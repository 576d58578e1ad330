/*
 * An immutable pair whose two values are fixed at construction. toString returns the name alone,
 * so changing toString changes what the list shows.
 */
package product.clicklabs.jugnoo.retrofit.model;

/**
 * One choice of the signup gender list: the value sent to the server (GenderValues, 0 for the
 * "select" hint) and the text shown, which the spinner takes from toString().
 */
public class Gender {
    private final int type;
    private final String name;

    public Gender(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
