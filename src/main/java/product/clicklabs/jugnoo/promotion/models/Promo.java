package product.clicklabs.jugnoo.promotion.models;

import java.io.Serializable;

/**
 * A promotion attached to a place or a finished ride; screens pass it along without reading it.
 */
public class Promo implements Serializable {
}
