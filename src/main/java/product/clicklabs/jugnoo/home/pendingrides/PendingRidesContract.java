/*
 * Splits the pending rides screen into a presenter that fetches and a view that shows the whole
 * list or drops one ride. View is typed by BaseView with this Presenter, which ties each view to
 * its presenter type.
 */
package product.clicklabs.jugnoo.home.pendingrides;

import java.util.List;
import product.clicklabs.jugnoo.home.BaseView;

/**
 * The presenter and view of the pending rides screen.
 */
public interface PendingRidesContract {

    /**
     * Asks for pending rides to be loaded for the paired view.
     */
    interface Presenter {
        void loadPendingRides();
    }

    /**
     * View side of pending rides, taking either a whole list or a single ride.
     */
    interface View extends BaseView<Presenter> {
        void showPendingRides(List<PendingRide> pendingRides);
        void deletePendingRide(PendingRide pendingRide);
    }

}
