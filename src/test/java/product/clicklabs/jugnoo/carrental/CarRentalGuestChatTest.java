package product.clicklabs.jugnoo.carrental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sydedex.activity.FuguChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carrental.views.GuestChatFragment;
import product.clicklabs.jugnoo.carrental.views.bookingdetails.RentalBookingDetails;
import product.clicklabs.jugnoo.carrental.views.cardetails.CarDetails;
import product.clicklabs.jugnoo.carrental.views.carslist.CarsList;
import product.clicklabs.jugnoo.carrental.views.home.HomeCarRental;
import product.clicklabs.jugnoo.carrental.views.profile.ProfileCarRental;
import product.clicklabs.jugnoo.carrental.views.rentalrequest.RentalRequests;
import product.clicklabs.jugnoo.carrental.views.requeststatus.RentalRequestStatus;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.RentalEndpoints;

/**
 * Job 41, the guest: the drawer's Rent a car row (find_a_car), the search, a host's listed car and its
 * details, the booking request; once the host accepted it, paying answers unpaid on screen; the
 * inbox tab opens the chat with the host; the profile tab lists its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CarRentalGuestChatTest {

    @Test
    public void guestFindsRequestsPaysAndChats() throws Exception {
        CoreEndpoints.User host = CoreEndpoints.user("+91", "9876500141");
        host.name = "Harpreet";
        host.onboarded = true;
        int car = RentalEndpoints.listedCar(host.accessToken, "Hyundai", "Creta", 1200, 30.71, 76.71);
        CarRentalActivity rental = RentalSteps.drawerRow(StartTestSupport.logIn("9876500041", "Guest"), "Rent a car");
        assertEquals(View.VISIBLE, rental.getBinding().guestLayout.getVisibility());
        assertEquals(View.GONE, rental.getBinding().hostLayout.getVisibility());

        RentalSteps.waitForScreen(rental, HomeCarRental.class, "Find cars");
        RentalSteps.tap(rental, "Find cars");
        RentalSteps.waitForScreen(rental, CarsList.class, "Hyundai Creta");
        RentalSteps.tap(rental, "Hyundai Creta");
        RentalSteps.waitForScreen(rental, CarDetails.class, "Harpreet");
        RentalSteps.tap(rental, "I accept the rental agreement");
        RentalSteps.tap(rental, "Request booking");
        RentalSteps.waitForScreen(rental, RentalRequestStatus.class, "Back to home");

        List<Integer> requests = RentalEndpoints.bookingsOfCar(car);
        assertEquals(1, requests.size());
        RentalEndpoints.hostAnswers(requests.get(0), true);
        RentalSteps.tap(rental, "Trips");
        RentalSteps.waitForScreen(rental, RentalRequests.class, "Payment pending");
        RentalSteps.tap(rental, "Payment pending");
        RentalBookingDetails booking = RentalSteps.waitForScreen(rental, RentalBookingDetails.class, "Hyundai Creta");
        StartTestSupport.waitFor("the car's extra", 10000, () -> StartTestSupport.visibleText(booking.requireView()).contains("Child seat"));
        StartTestSupport.waitFor("the pay button", 10000, () -> booking.binding.btnPay.getVisibility() == View.VISIBLE);
        booking.binding.btnPay.performClick();
        StartTestSupport.waitFor("the payment options", 10000, () -> booking.getChildFragmentManager().getFragments().size() > 0
                && booking.getChildFragmentManager().getFragments().get(0).getView() != null);
        booking.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.linearLayoutCash).performClick();
        StartTestSupport.waitFor("the payment answer", 10000, () -> ShadowDialog.getLatestDialog() != null
                && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Payment not completed"));
        assertEquals(5, RentalEndpoints.statusOf(requests.get(0)));

        rental.getBinding().tabInbox.performClick();
        GuestChatFragment chat = RentalSteps.waitForScreen(rental, GuestChatFragment.class, "");
        chat.requireView().findViewById(R.id.ivChatDriver).performClick();
        Intent started = shadowOf(rental).getNextStartedActivity();
        assertEquals(FuguChatActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra(FuguChatActivity.EXTRA_CHANNEL_NAME).contains("Host"));

        rental.getBinding().viewProfile.performClick();
        RentalSteps.waitForScreen(rental, ProfileCarRental.class, "Host your car");
    }
}
