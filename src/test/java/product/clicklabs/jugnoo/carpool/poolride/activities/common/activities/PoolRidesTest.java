package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolRequestActivity;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.fragment.OnGoingRidesFragment;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * Job 33: the rider asks for two seats on the booking sheet, finds a carpool ride to the searched
 * place, opens it, sees its fare and books it; the booking closes the request and the ride list.
 */
@RunWith(RobolectricTestRunner.class)
public class PoolRidesTest {

    @Test
    public void riderFindsARideForTwoSeatsAndBooksIt() throws Exception {
        StubServer server = CarpoolTestSupport.server();
        StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000033", "Pool Rider");
        Data.autoData.setSearchResult("Rose Garden", new LatLng(30.7410, 76.7680));
        Data.autoData.setPickupLatLng(new LatLng(30.7333, 76.7794));
        Data.autoData.setPickupAddress("Sector 17");
        Data.autoData.setCityCode(1);

        PoolRides activity = Robolectric.buildActivity(PoolRides.class).setup().get();
        Fragment pool = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        OnGoingRidesFragment ongoing = null;
        for (Fragment f : pool.getChildFragmentManager().getFragments()) {
            if (f instanceof OnGoingRidesFragment) ongoing = (OnGoingRidesFragment) f;
        }
        StartTestSupport.waitForRequest(server, "cp/fetch_active_rides");
        DialogFragment sheet = (DialogFragment) ongoing.getChildFragmentManager()
                .findFragmentByTag(OnGoingRidesFragment.class.getName());
        assertEquals("Rose Garden", ((TextView) sheet.getView().findViewById(R.id.tvDropLocation)).getText().toString());
        sheet.getView().findViewById(R.id.inc_seat).performClick();
        server.clearReceived();
        sheet.getView().findViewById(R.id.bConfirm).performClick();

        StubServer.Request search = StartTestSupport.waitForRequest(server, "cp/fetch_active_rides");
        assertTrue(search.body, search.body.contains("\"seats_required\":2"));
        assertEquals(1, ((ViewPager) pool.getView().findViewById(R.id.ride_viewpager)).getCurrentItem());
        RecyclerView list = ongoing.getView().findViewById(R.id.recycleview_rides);
        StartTestSupport.waitFor("the ride row", 10000, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        View row = list.getChildAt(0);
        assertEquals("Rose Garden", ((TextView) row.findViewById(R.id.tv_destination)).getText().toString());
        assertEquals("Sector 17", ((TextView) row.findViewById(R.id.tv_pickup_location)).getText().toString());
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.tv_driver_name)).getText().toString());

        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        CustomerCarPoolRequestActivity request =
                Robolectric.buildActivity(CustomerCarPoolRequestActivity.class, open).setup().get();
        StubServer.Request fare = StartTestSupport.waitForRequest(server, "cp/fetch_estimated_fare");
        assertTrue(fare.body, fare.body.contains("\"session_id\":11") && fare.body.contains("\"seats_booked\":2"));
        assertEquals("2", ((TextView) request.findViewById(R.id.tvSeats)).getText().toString());
        StartTestSupport.waitFor("the fare", 10000,
                () -> ((TextView) request.findViewById(R.id.tvFare)).getText().length() > 0);

        request.findViewById(R.id.btnBookRide).performClick();
        StubServer.Request book = StartTestSupport.waitForRequest(server, "cp/book_ride");
        assertTrue(book.body, book.body.contains("\"route_id\":11") && book.body.contains("\"seats_required\":2"));
        StartTestSupport.waitFor("the booking", 10000, request::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());

        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
