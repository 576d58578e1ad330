package product.clicklabs.jugnoo.home.schedulerides;

import java.util.List;

import product.clicklabs.jugnoo.home.BaseView;

/**
 * View side of upcoming rides, taking either the whole list or one ride.
 */
public interface UpcomingRidesContract$View extends BaseView<UpcomingRidesContract$Presenter> {
    void showUpcomingRides(List<UpcomingRide> rides);
    void showUpcomingRide(UpcomingRide upcomingRide);
}
