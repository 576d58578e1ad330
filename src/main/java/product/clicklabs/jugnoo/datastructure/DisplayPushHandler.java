/*
 * A single-method callback interface whose implementers put their display work in display().
 */
package product.clicklabs.jugnoo.datastructure;

public interface DisplayPushHandler {
	void display();
}
