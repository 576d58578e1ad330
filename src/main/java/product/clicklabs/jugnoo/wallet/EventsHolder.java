/*
 * One static slot shared across the app; it starts as null, so every reader must handle null when
 * no screen has registered.
 */
package product.clicklabs.jugnoo.wallet;

import product.clicklabs.jugnoo.datastructure.DisplayPushHandler;

/**
 * Holds the screen that wants to hear about pushes while it is on screen: the notification inbox
 * sets itself here when resumed and clears it when paused.
 */
public class EventsHolder {

	public static DisplayPushHandler displayPushHandler = null;

}
