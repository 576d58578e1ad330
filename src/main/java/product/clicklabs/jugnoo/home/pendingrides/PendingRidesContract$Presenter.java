package product.clicklabs.jugnoo.home.pendingrides;

/**
 * Asks for pending rides to be loaded for the paired view.
 */
public interface PendingRidesContract$Presenter {
    void loadPendingRides();
}
