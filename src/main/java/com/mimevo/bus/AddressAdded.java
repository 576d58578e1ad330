/*
 * Event object with three public address flags; the one-argument constructor sets it visible and
 * not pending.
 */
package com.mimevo.bus;

public class AddressAdded {
	public boolean enabled, pending, visible;

	public AddressAdded(boolean enabled) {
		this.enabled = enabled;
		this.pending = false;
		this.visible = true;
	}

	/**
	 * This constructor leaves visible at Java's default, false.
	 */
	public AddressAdded(boolean enabled, boolean pending) {
		this.enabled = enabled;
		this.pending = pending;
	}
}
