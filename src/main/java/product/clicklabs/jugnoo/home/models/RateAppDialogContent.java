package product.clicklabs.jugnoo.home.models;

import java.io.Serializable;

/**
 * The login answer's rate-the-app dialog content, kept on UserData; no screen reads its fields.
 */
public class RateAppDialogContent implements Serializable {
}
