/*
 * Selects which of the two server sets, DEV or LIVE, the app targets.
 */
package product.clicklabs.jugnoo.config;

/**
 * Which server set the app is built against.
 */
public enum ConfigMode {
	DEV,
	LIVE
}
