/*
 * Three load outcomes: still loading, no network connection, or nothing to show.
 */
package product.clicklabs.jugnoo.home.pendingrides;

public enum DataState {
    LOADING,
    NO_INTERNET,
    EMPTY_DATA,
}
