/*
 * Splits the upcoming rides screen into a presenter that loads, optionally from its cached list,
 * and a view that shows the list or acts on one ride. UpcomingRidesPresenter implements Presenter
 * and calls both View methods.
 */
package product.clicklabs.jugnoo.home.schedulerides;

import java.util.List;
import product.clicklabs.jugnoo.home.BaseView;

/**
 * The presenter and view of the upcoming rides screen.
 */
public interface UpcomingRidesContract {

    /**
     * forceUpdate asks for a reload even when rides are already loaded.
     */
    interface Presenter {
        void loadUpcomingRides(boolean forceUpdate);
    }

    /**
     * View side of upcoming rides, taking either the whole list or one ride.
     */
    interface View extends BaseView<Presenter> {
        void showUpcomingRides(List<UpcomingRide> rides);
        void showUpcomingRide(UpcomingRide upcomingRide);
    }

}
