/*
 * A Robolectric test takes a guest through the whole car rental flow against stub endpoints seeded
 * with a host and two listed cars, one of them without a location. The guest first searches for
 * dates with no free car, then for dates inside the host's window, opens the car that has a
 * location, checks its bill and the refusal of delivery, and requests the booking. The stub
 * answers for the host, and the guest pays by cash twice: the first payment is answered as unpaid,
 * and the second, after the stub is told to answer paid, moves the booking on. The trip is then
 * started, ended and rated, and the inbox and profile tabs are checked; payByCash holds the pay
 * steps that both attempts share.
 */
package product.clicklabs.jugnoo.carrental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import product.clicklabs.jugnoo.carrental.views.additionalinformation.RentalAdditionalInformation;
import product.clicklabs.jugnoo.carrental.views.bookingdetails.RentalBookingDetails;
import product.clicklabs.jugnoo.carrental.views.cardetails.CarDetails;
import product.clicklabs.jugnoo.carrental.views.carslist.CarsList;
import product.clicklabs.jugnoo.carrental.views.checklist.ChecklistCarRental;
import product.clicklabs.jugnoo.carrental.views.dashboarddetails.DashboardDetails;
import product.clicklabs.jugnoo.carrental.views.deliveryhotspots.RentalDeliveryHotspots;
import product.clicklabs.jugnoo.carrental.views.endtrip.EndTripRental;
import product.clicklabs.jugnoo.carrental.views.history.HistoryCarRental;
import product.clicklabs.jugnoo.carrental.views.historydetails.RentalHistoryDetails;
import product.clicklabs.jugnoo.carrental.views.home.HomeCarRental;
import product.clicklabs.jugnoo.carrental.views.ongoingtrip.OngoingTripRental;
import product.clicklabs.jugnoo.carrental.views.profile.ProfileCarRental;
import product.clicklabs.jugnoo.carrental.views.rentalrequest.RentalRequests;
import product.clicklabs.jugnoo.carrental.views.requeststatus.RentalRequestStatus;
import product.clicklabs.jugnoo.carrental.views.startride.RentalStartRide;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.RentalEndpoints;
import stubserver.StubServer;

/**
 * The guest: the drawer's Rent a car row (find_a_car), the search at the place typed and
 * within the host's calendar, a host's listed car with its photo and details, the booking request
 * for a week, its bill taking the host's discount for a week and the mandatory extra (its delivery asked, which its
 * host does not offer);
 * once the host accepted it, paying answers unpaid on screen until the payment goes through; the
 * ride starts, ends and is rated from the history; the inbox tab opens the chat with the host; the
 * profile tab shows the guest's name and e-mail and lists its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CarRentalGuestChatTest {

    @Test
    public void guestFindsRequestsPaysAndChats() throws Exception {
        // Seeds the host as a stub user, named and onboarded, whose access token owns both listed
        // cars.
        CoreEndpoints.User host = CoreEndpoints.user("+91", "9876500141");
        host.name = "Harpreet";
        host.onboarded = true;
        // The first car costs 1200 a day, has a location and a one-month free window; its id is
        // kept to read its bookings and rating later.
        int car = RentalEndpoints.listedCar(host.accessToken, "Hyundai", "Creta", 1200, 30.71, 76.71, "2030-01-01 00:00", "2030-02-01 00:00");
        RentalEndpoints.listedCar(host.accessToken, "Maruti", "Swift", 900, null, null, "2030-01-01 00:00", "2030-02-01 00:00"); // no Location step yet
        // The guest logs in and opens renting from the drawer; for a guest the activity shows the
        // guest layout and hides the host one.
        CarRentalActivity rental = (CarRentalActivity) product.clicklabs.jugnoo.history.Taps.menuRow(StartTestSupport.logIn("9876500041", "Guest"), "Rent a car");
        assertEquals(View.VISIBLE, rental.getBinding().guestLayout.getVisibility());
        assertEquals(View.GONE, rental.getBinding().hostLayout.getVisibility());

        HomeCarRental home = RentalSteps.waitForScreen(rental, HomeCarRental.class, "Find cars");
        RentalSteps.typeInto(home.requireView(), "Sector 17");
        RentalSteps.tapField(home.requireView(), "Pick-up date");
        // These dates fall outside the cars' free window, so the search ends in a dialog saying
        // that no car is free.
        RentalSteps.pick(2030, 3, 10); // no car is free then, and the list says so
        RentalSteps.tapField(home.requireView(), "Drop-off date");
        RentalSteps.pick(2030, 3, 12);
        RentalSteps.tap(rental, "Find cars");
        StartTestSupport.waitFor("no car free", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
                && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No cars free"));
        ShadowDialog.getLatestDialog().dismiss();
        // Back returns from the empty result to the same home fragment, whose fields are filled
        // again.
        rental.onBackPressed();
        RentalSteps.waitForScreen(rental, HomeCarRental.class, "Find cars");
        RentalSteps.tapField(home.requireView(), "Pick-up date");
        // A seven-day trip inside the window; that week length drives both the discount and the
        // extra's day count below.
        RentalSteps.pick(2030, 1, 10);
        RentalSteps.tapField(home.requireView(), "Drop-off date");
        RentalSteps.pick(2030, 1, 17);
        RentalSteps.tap(rental, "Find cars");
        CarsList cars = RentalSteps.waitForScreen(rental, CarsList.class, "Hyundai Creta");
        // The car without a location is still listed in the results.
        RentalSteps.waitForScreen(rental, CarsList.class, "Maruti Swift");
        StubServer.Request search = StubServer.start().last("/v2/car_rental/find_vehicles");
        // The last search must carry the picked pick-up time and a latitude that is not 0 from the
        // typed place.
        assertTrue(search.body, search.body.contains("\"start_time\":\"2030-01-10 10:00\"") && !search.body.contains("\"latitude\":0,"));
        // Only the car with a photo shows one, so the list has exactly one.
        assertEquals(1, RentalSteps.photos(cars.requireView()));
        RentalSteps.tap(rental, "Hyundai Creta");
        RentalSteps.waitForScreen(rental, CarDetails.class, "Harpreet");
        // a week: the host's 15 % off a week's trip, and the mandatory child seat at 150 a day
        RentalSteps.waitForScreen(rental, CarDetails.class, "Discount for trips of 1 week");
        RentalSteps.waitForScreen(rental, CarDetails.class, "No distance limit"); // its host turned the distance limit off
        // The total 8599.5 is traced line by line on the booking screen below.
        CarDetails details = RentalSteps.waitForScreen(rental, CarDetails.class, "₹8599.5");
        // its host does not deliver it: asking for delivery reads so
        java.util.ArrayList<View> delivered = new java.util.ArrayList<>();
        // The delivery option is matched by its content description, not by its text.
        details.requireView().findViewsWithText(delivered, "Delivered to you", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        RentalSteps.tap(delivered.get(0));
        RentalSteps.waitForScreen(rental, RentalDeliveryHotspots.class, "Deliver here");
        RentalSteps.tap(rental, "Deliver here");
        // Asking for delivery of this car is answered in a dialog with the host's refusal; dismiss
        // and back then return to the car's details.
        StartTestSupport.waitFor("the host's answer", StartTestSupport.STEP, () -> StartTestSupport.visibleText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The host does not deliver this car"));
        ShadowDialog.getLatestDialog().dismiss();
        rental.onBackPressed();
        RentalSteps.waitForScreen(rental, CarDetails.class, "I accept the rental agreement");
        // The rental agreement has to be ticked before the booking can be requested.
        RentalSteps.tap(rental, "I accept the rental agreement");
        RentalSteps.tap(rental, "Request booking");
        RentalSteps.waitForScreen(rental, RentalRequestStatus.class, "Back to home");

        // The car has exactly one request; the stub then answers it as the host, accepting it.
        List<Integer> requests = RentalEndpoints.bookingsOfCar(car);
        assertEquals(1, requests.size());
        RentalEndpoints.hostAnswers(requests.get(0), true);
        RentalSteps.tap(rental, "Trips");
        RentalSteps.waitForScreen(rental, RentalRequests.class, "Payment pending");
        RentalSteps.tap(rental, "Payment pending");
        RentalBookingDetails booking = RentalSteps.waitForScreen(rental, RentalBookingDetails.class, "Hyundai Creta");
        StartTestSupport.waitFor("the car's extra", StartTestSupport.STEP, () -> StartTestSupport.visibleText(booking.requireView()).contains("Child seat"));
        // 7 x 1200 = 8400, less 15 % (1260), plus the child seat 7 x 150 (1050), plus 5 % tax (409.5)
        for (String bill : new String[] {"₹8400", "₹1260", "₹1050", "₹409.5", "Pay ₹8599.5"}) {
            // Each bill line is waited for in turn: 8400 base, 1260 off, 1050 for the extra, and
            // 409.5 tax on 8400 − 1260 + 1050 = 8190, giving 8190 + 409.5 = 8599.5.
            RentalSteps.waitForScreen(rental, RentalBookingDetails.class, bill);
        }
        assertEquals(1, RentalSteps.photos(booking.requireView()));
        // The first cash payment is answered as not completed, and the stored status stays 5, the
        // value the host test reads right after accepting.
        payByCash(booking, "Payment not completed");
        assertEquals(5, RentalEndpoints.statusOf(requests.get(0)));
        ShadowDialog.getLatestDialog().dismiss();
        // Only after this does a payment come back paid, so the retry passes no message and the
        // test instead polls the stored status until it reads 8.
        RentalEndpoints.answerNextPaymentPaidForTest();
        payByCash(booking, null);
        StartTestSupport.waitFor("the paid booking", StartTestSupport.STEP, () -> RentalEndpoints.statusOf(requests.get(0)) == 8);

        StartTestSupport.waitFor("the start button", StartTestSupport.STEP, () -> booking.binding.btnStartRide.getVisibility() == View.VISIBLE);
        RentalSteps.tap(booking.binding.btnStartRide);
        RentalSteps.waitForScreen(rental, RentalStartRide.class, "Continue");
        RentalSteps.tap(rental, "Continue");
        RentalAdditionalInformation checks = RentalSteps.waitForScreen(rental, RentalAdditionalInformation.class, "Continue");
        // These checks confirm that the fragment's binding holds the very views inflated into its
        // layout.
        assertSame(checks.requireView().findViewById(R.id.viewThemeTop), checks.binding.viewThemeTop);
        assertSame(checks.requireView().findViewById(R.id.viewBottom), checks.binding.viewBottom);
        RentalSteps.tap(rental, "Continue");
        DashboardDetails start = RentalSteps.waitForScreen(rental, DashboardDetails.class, "Get started");
        // The start readings are 12000 km and 100 per cent; the end readings typed below are 12250
        // and 90.
        RentalSteps.typeInto(start.requireView(), "Odometer reading in km", "12000");
        RentalSteps.typeInto(start.requireView(), "Fuel level in per cent", "100");
        RentalSteps.tap(rental, "Get started");
        RentalSteps.waitForScreen(rental, OngoingTripRental.class, "Hyundai Creta");
        RentalSteps.tap(rental, "End trip");
        RentalSteps.waitForScreen(rental, RentalAdditionalInformation.class, "Submit");
        RentalSteps.tap(rental, "Submit");
        DashboardDetails end = RentalSteps.waitForScreen(rental, DashboardDetails.class, "Continue");
        RentalSteps.typeInto(end.requireView(), "Odometer reading in km", "12250");
        RentalSteps.typeInto(end.requireView(), "Fuel level in per cent", "90");
        RentalSteps.tap(rental, "Continue");
        RentalSteps.waitForScreen(rental, ChecklistCarRental.class, "Car locked");
        // All three checklist items are ticked before Submit.
        for (String check : new String[] {"Belongings collected", "Fuel as at the start", "Car locked"}) {
            RentalSteps.tap(rental, check);
        }
        RentalSteps.tap(rental, "Submit");
        EndTripRental ending = RentalSteps.waitForScreen(rental, EndTripRental.class, "End trip");
        RentalSteps.typeInto(ending.requireView(), "Where you left the car", "Host's parking");
        RentalSteps.tap(rental, "End trip");
        RentalSteps.waitForScreen(rental, RentalRequests.class, "Trips");
        // Ending the trip moves the booking's stored status to 10.
        assertEquals(10, RentalEndpoints.statusOf(requests.get(0)));

        RentalSteps.tap(rental, "History");
        RentalSteps.waitForScreen(rental, HistoryCarRental.class, "Hyundai Creta");
        RentalSteps.tap(rental, "Hyundai Creta");
        RentalSteps.waitForScreen(rental, RentalHistoryDetails.class, "Rate the car");
        RentalSteps.tap(rental, "Rate the car");
        android.app.Dialog rating = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) rating.findViewById(R.id.rbRating)).setRating(4);
        RentalSteps.tap(rating.getWindow().getDecorView(), "Submit");
        StartTestSupport.waitFor("the thanks", StartTestSupport.STEP, () -> StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Thank you for rating"));
        assertEquals(4.0, RentalEndpoints.vehicle(car).get("vehicle_rating"));

        RentalSteps.tap(rental.getBinding().tabInbox);
        GuestChatFragment chat = RentalSteps.waitForScreen(rental, GuestChatFragment.class, "");
        RentalSteps.tap(chat.requireView().findViewById(R.id.ivChatDriver));
        // Robolectric records a started intent instead of launching it, so the chat intent is read
        // from the activity's shadow.
        Intent started = shadowOf(rental).getNextStartedActivity();
        assertEquals(FuguChatActivity.class.getName(), started.getComponent().getClassName());
        // The chat channel name must mention Host.
        assertTrue(started.getStringExtra(FuguChatActivity.EXTRA_CHANNEL_NAME).contains("Host"));

        RentalSteps.tap(rental.getBinding().viewProfile);
        ProfileCarRental profile = RentalSteps.waitForScreen(rental, ProfileCarRental.class, "Host your car");
        // the profile shows the guest's own name and e-mail
        assertEquals("Guest", profile.binding.tvName.getText().toString());
        // The expected e-mail comes from the stub user record for the same number the guest logged
        // in with.
        assertEquals(CoreEndpoints.user("+91", "9876500041").email, profile.binding.tvEmail.getText().toString());
    }

    /** Pay, then the cash row of the payment options; [answer] is the message the payment gets, when one is awaited. */
    private static void payByCash(RentalBookingDetails booking, String answer) {
        StartTestSupport.waitFor("the pay button", StartTestSupport.STEP, () -> booking.binding.btnPay.getVisibility() == View.VISIBLE);
        RentalSteps.tap(booking.binding.btnPay);
        // The payment options open as the booking screen's first child fragment, and its view must
        // exist before Cash can be tapped.
        StartTestSupport.waitFor("the payment options", StartTestSupport.STEP, () -> booking.getChildFragmentManager().getFragments().size() > 0
                && booking.getChildFragmentManager().getFragments().get(0).getView() != null);
        RentalSteps.tap(booking.getChildFragmentManager().getFragments().get(0).requireView(), "Cash");
        // With a null answer nothing is awaited here, and the caller checks the outcome itself.
        if (answer != null) {
            StartTestSupport.waitFor("the payment answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
                    && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(answer));
        }
    }
}
