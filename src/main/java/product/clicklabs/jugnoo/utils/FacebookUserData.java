/*
 * Immutable pair of public final fields; the constructor stores name and e-mail as given, null
 * included.
 */
package product.clicklabs.jugnoo.utils;

/**
 * The profile a Facebook login returned, kept in Data.facebookUserData until the signup step shows
 * its name and e-mail.
 */
public class FacebookUserData {

    public final String userName;
    public final String userEmail;

    public FacebookUserData(String userName, String userEmail) {
        this.userName = userName;
        this.userEmail = userEmail;
    }
}
