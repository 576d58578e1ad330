/*
 * The cases an empty list can show; UpcomingRidesPresenter starts in LOADING and moves to the
 * others.
 */
package product.clicklabs.jugnoo.home.schedulerides;

/**
 * States an upcoming-rides list can be in when it has no rides to show.
 */
public enum DataState {
    LOADING,
    NO_INTERNET,
    EMPTY_DATA,
}
