/*
 * Customer car-pool ride states, each carrying a fixed integer code returned by getType().
 */
package product.clicklabs.jugnoo.utils;

public enum CustomerCarPoolStatus {
	REQUESTED(0),
	STARTED(1),
	ENDED(2),
	REJECTED(3),
	ACCEPTED(4),
	UNLINKED(5),
	CANCELLED(6);
	private final int type;
	
	private CustomerCarPoolStatus(int value){type=value;}
	 public final int getType(){
		    return type;
	 }


}
