package product.clicklabs.jugnoo.home.schedulerides;

/**
 * forceUpdate asks for a reload even when rides are already loaded.
 */
public interface UpcomingRidesContract$Presenter {
    void loadUpcomingRides(boolean forceUpdate);
}
