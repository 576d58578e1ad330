package product.clicklabs.jugnoo.home.models;

import java.io.Serializable;

/**
 * The login answer's assistant intro dialog content, kept on UserData; no screen reads its fields.
 */
public class JeanieIntroDialogContent implements Serializable {
}
