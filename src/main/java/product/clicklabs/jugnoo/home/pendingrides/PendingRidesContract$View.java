package product.clicklabs.jugnoo.home.pendingrides;

import java.util.List;

import product.clicklabs.jugnoo.home.BaseView;

/**
 * View side of pending rides, taking either a whole list or a single ride.
 */
public interface PendingRidesContract$View extends BaseView<PendingRidesContract$Presenter> {
    void showPendingRides(List<PendingRide> pendingRides);
    void showPendingRide(PendingRide pendingRides);
}
