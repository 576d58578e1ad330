package product.clicklabs.jugnoo;

import java.util.HashMap;

/**
 * Holds the tag names of app menu
 */
public class AppMenuTagNames {
    /**
     * Shared static map with no synchronization, so it should only be touched from one thread.
     */
    public static final HashMap<String, String> tagNames = new HashMap<>();

}
