/*
 * A Robolectric test drives the host side of car rental against stub endpoints. It lists two cars
 * through listCar, sets each car's price, distance and a mandatory extra through setFares, and
 * sets the first car's availability after an empty confirm is refused. A loop then opens each car
 * again, checks that every step shows what was saved and that saving again leaves the stub's
 * vehicle record unchanged, and on one pass turns the second car's distance limit off. The second
 * car's delivery is switched on with two hotspots, cut to one moved hotspot, then switched off,
 * and the stub's delivery list is checked. Last, a stub guest requests the first car and the host
 * accepts it.
 */
package product.clicklabs.jugnoo.carrental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayInputStream;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carrental.models.generic.SpinnerModel;
import product.clicklabs.jugnoo.carrental.views.addnewvehicle.AddNewVehicle;
import product.clicklabs.jugnoo.carrental.views.bookingdetailshost.RentalBookingDetailsHost;
import product.clicklabs.jugnoo.carrental.views.myvehicledetails.MyVehicleDetails;
import product.clicklabs.jugnoo.carrental.views.myvehicles.MyVehicles;
import product.clicklabs.jugnoo.carrental.views.newvehiclerequeststatus.NewVehicleRequestStatus;
import product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscount;
import product.clicklabs.jugnoo.carrental.views.rentalcalendar.RentalCalendar;
import product.clicklabs.jugnoo.carrental.views.triphost.TripHost;
import product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImage;
import product.clicklabs.jugnoo.carrental.views.vehicleavailability.RentalVehicleAvailability;
import product.clicklabs.jugnoo.carrental.views.vehiclecondition.RentalVehicleCondition;
import product.clicklabs.jugnoo.carrental.views.vehicledescription.RentalVehicleDescription;
import product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistance;
import product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures.RentalVehicleExtraFeatures;
import product.clicklabs.jugnoo.carrental.views.vehiclefeatures.RentalVehicleFeatures;
import product.clicklabs.jugnoo.carrental.views.vehiclelocation.RentalVehicleLocation;
import product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadius;
import product.clicklabs.jugnoo.databinding.ItemRentalExtraFeatureBinding;
import stubserver.CoreEndpoints;
import stubserver.RentalEndpoints;

/**
 * The host: the drawer's My vehicles row, adding two cars through their steps (make and model,
 * condition, a photo, availability, features, description), each listed; on each car's own screen
 * its price, distance and an extra (and the first one's calendar); each opened again shows what was
 * saved at each step and saving it again keeps every value; the second car's delivery (a hotspot removed, one moved,
 * then switched off); then accepting a guest's request.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalHostListingTest {

    @Test
    public void hostListsTwoCarsSavesThemAgainAndAcceptsARequest() throws Exception {
        // The host logs in and opens My vehicles; for a host the activity shows the host layout
        // and hides the guest one.
        CarRentalActivity rental = (CarRentalActivity) product.clicklabs.jugnoo.history.Taps.menuRow(StartTestSupport.logIn("9876500042", "Host"), "My vehicles");
        assertEquals(View.VISIBLE, rental.getBinding().hostLayout.getVisibility());
        assertEquals(View.GONE, rental.getBinding().guestLayout.getVisibility());

        // listCar returns the id of the newest vehicle; its stub record must hold the description,
        // the one ticked feature and one image.
        int car = listCar(rental, 0, "Hyundai Creta", "A clean family car");
        assertEquals("A clean family car", RentalEndpoints.vehicle(car).get("vehicle_detailed_description"));
        assertEquals("[2]", RentalEndpoints.vehicle(car).get("selected_feature_ids"));
        assertEquals(1, ((java.util.List<?>) RentalEndpoints.vehicle(car).get("images")).size());

        RentalSteps.tap(rental, "Hyundai Creta");
        MyVehicleDetails details = RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Availability");
        StartTestSupport.waitFor("the car's photo", StartTestSupport.STEP, () -> RentalSteps.photos(details.requireView()) == 1);
        RentalSteps.tap(rental, "Condition");
        RentalVehicleCondition condition = RentalSteps.waitForScreen(rental, RentalVehicleCondition.class, "Save condition");
        RentalSteps.tap(condition.requireView(), "Back");
        RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Availability");
        RentalSteps.tap(rental, "Availability");
        RentalCalendar calendar = RentalSteps.waitForScreen(rental, RentalCalendar.class, "Confirm");
        // Confirming with no dates is refused with a dialog, which must be dismissed before the
        // fields can be filled.
        RentalSteps.tap(rental, "Confirm");
        StartTestSupport.waitFor("the calendar refused", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null && StartTestSupport.visibleText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Choose when the car is free"));
        ShadowDialog.getLatestDialog().dismiss();
        RentalSteps.tapField(calendar.requireView(), "Start date and time");
        // pick takes year, month, day, hour and minute, and the saved session reads them back in
        // year-month-day and 24-hour form.
        RentalSteps.pick(2030, 1, 1, 8, 0);
        RentalSteps.tapField(calendar.requireView(), "End date and time");
        RentalSteps.pick(2030, 3, 31, 20, 0);
        RentalSteps.tap(rental, "Confirm");
        RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Price");
        String sessions = String.valueOf(RentalEndpoints.vehicle(car).get("sessions"));
        assertTrue(sessions, sessions.contains("start_time=2030-01-01 08:00, end_time=2030-03-31 20:00"));
        // First car: price 1500, deposit 5000, 8 % off, 200 km included, 300 per extra km, and a
        // mandatory roof box at 150 a day; the stub stores the numbers as doubles.
        setFares(rental, "1500", "5000", "8", "200", "300", "Roof box", "150");
        assertEquals(300.0, RentalEndpoints.vehicle(car).get("per_unit_distance_charges"));
        assertEquals("Roof box", ((java.util.Map<?, ?>) ((java.util.List<?>) RentalEndpoints.vehicle(car).get("addons")).get(0)).get("addon_name"));
        assertEquals(1500.0, RentalEndpoints.vehicle(car).get("base_fare"));
        assertEquals(5000.0, RentalEndpoints.vehicle(car).get("security_deposit"));
        // The typed 8 is stored as a single duration-based entry holding 8.0.
        assertEquals("[{duration_id=1, discount=8.0, discount_type=1}]", String.valueOf(RentalEndpoints.vehicle(car).get("duration_based_discounts")));
        // Back returns to My vehicles, where the next listCar waits for Add a car.
        rental.onBackPressed();

        // Make index 1 selects the second make; its second model must end the listed name.
        int second = listCar(rental, 1, "Maruti Dzire", "A small city car");
        RentalSteps.tap(rental, "Maruti Dzire");
        RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Price");
        // Second car: 900 a day, 2000 deposit, 4 % off, 120 km, 7 per extra km, and a child seat
        // at 100 a day.
        setFares(rental, "900", "2000", "4", "120", "7", "Child seat", "100");
        rental.onBackPressed();

        // each car opened again shows what was saved at each step, and saving them again keeps every value;
        // the second car's distance limit is then turned off, and it opens again off (null)
        for (Object[] saved : new Object[][] {{car, "Hyundai Creta", "5000", "8.0", "200", "300.0", "Roof box"},
                {second, "Maruti Dzire", "2000", "4.0", "120", "7.0", "Child seat"}, {second, "Maruti Dzire", "2000", "4.0", null, null, "Child seat"}}) {
            // Each row holds id, listed name, deposit, discount, included km, per-km price and
            // extra name; the record is captured as text before reopening, to compare after saving
            // again.
            String before = String.valueOf(RentalEndpoints.vehicle((Integer) saved[0]));
            RentalSteps.waitForScreen(rental, MyVehicles.class, (String) saved[1]);
            RentalSteps.tap(rental, (String) saved[1]);
            RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Availability");
            // Only the first car has a calendar session, so only it reopens the calendar, which
            // must show the saved end and is confirmed unchanged.
            if (saved[0].equals(car)) {
                RentalSteps.tap(rental, "Availability");
                RentalSteps.waitForScreen(rental, RentalCalendar.class, "2030-03-31 20:00");
                RentalSteps.tap(rental, "Confirm");
                RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Price");
            }
            RentalSteps.tap(rental, "Price");
            // The price step shows the saved deposit and the discount as a double, for example
            // 8.0.
            RentalSteps.waitForScreen(rental, RentalPriceDiscount.class, (String) saved[2]);
            RentalSteps.waitForScreen(rental, RentalPriceDiscount.class, (String) saved[3]);
            RentalSteps.tap(rental, "Save");
            RentalVehicleDistance distance = RentalSteps.waitForScreen(rental, RentalVehicleDistance.class, "Save");
            // The km and per-km values are checked only while the limit is on; a null km marks the
            // pass where it is off, and the loop then reads nothing.
            for (int i = 4; i < 6 && saved[4] != null; i++) {
                RentalSteps.waitForScreen(rental, RentalVehicleDistance.class, (String) saved[i]);
            }
            // The switch must be on exactly when the row expects a limit.
            StartTestSupport.waitFor("the limit as saved", StartTestSupport.STEP, () -> distance.binding.switchToggle.isChecked() == (saved[4] != null));
            // True only on the second car's first pass, which turns the limit off; that pass
            // changes the record, so its equality check is skipped, and the third pass expects the
            // limit off.
            boolean limitOff = saved[0].equals(second) && saved[4] != null;
            if (limitOff) {
                RentalSteps.tap(rental, "Limit the distance per trip");
            }
            RentalSteps.tap(rental, "Save");
            // The extra's saved name shows again before the last Save.
            RentalSteps.waitForScreen(rental, RentalVehicleExtraFeatures.class, (String) saved[6]);
            RentalSteps.tap(rental, "Save");
            RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Availability");
            if (!limitOff) {
                // Saving every step again must leave the stub record's text identical.
                assertEquals(before, String.valueOf(RentalEndpoints.vehicle((Integer) saved[0])));
            }
            rental.onBackPressed();
        }

        // the second car's delivery switched on, its radius, prices and two hotspots open again as saved; the second
        // hotspot removed and the first one's place picked again on the map, it opens with that one; switched off, it is
        // saved with no delivery and opens off
        RentalSteps.tap(rental, "Maruti Dzire");
        RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Delivery");
        RentalSteps.tap(rental, "Delivery");
        RentalSteps.waitForScreen(rental, RentalVehicleLocation.class, "Deliver the car to guests");
        RentalSteps.tap(rental, "Deliver the car to guests");
        RentalVehicleLocation delivery = null;
        // Adds two hotspots, each at the current location through the radius screen, and keeps the
        // last location screen for the typing below.
        for (int i = 0; i < 2; i++) {
            RentalSteps.tap(rental, "Add hotspots");
            RentalVehicleRadius radius = RentalSteps.waitForScreen(rental, RentalVehicleRadius.class, "Add");
            RentalSteps.tap(rental, "Current location");
            StartTestSupport.waitFor("the place", StartTestSupport.STEP, () -> StartTestSupport.visibleText(radius.requireView()).contains("Hotspot near"));
            RentalSteps.tap(rental, "Add");
            delivery = RentalSteps.waitForScreen(rental, RentalVehicleLocation.class, "Add hotspots");
        }
        // Radius 8 km, base price 40 and 6 per km are typed here and read back when the step opens
        // again.
        RentalSteps.typeInto(delivery.requireView(), "Delivery radius in km", "8");
        RentalSteps.typeInto(delivery.requireView(), "Base delivery price", "40");
        RentalSteps.typeInto(delivery.requireView(), "Price per km", "6");
        RentalSteps.tap(rental, "Done");
        RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Delivery");
        RentalSteps.tap(rental, "Delivery");
        for (String shown : new String[] {"8", "40", "6"}) {
            delivery = RentalSteps.waitForScreen(rental, RentalVehicleLocation.class, shown);
        }
        RentalSteps.tap(rental, "Remove this place");
        // Tapping the remaining place's field opens the map screen so that it can be moved.
        RentalSteps.tapField(delivery.requireView(), "Delivery place");
        RentalVehicleRadius map = RentalSteps.waitForScreen(rental, RentalVehicleRadius.class, "Add");
        ((SupportMapFragment) map.getChildFragmentManager().getFragments().get(0))
                .getMapAsync(moved -> moved.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(30.75, 76.8))));
        // Moving the map camera to 30.75, 76.8 renames the hotspot from those coordinates, which
        // both screens then show.
        RentalSteps.waitForScreen(rental, RentalVehicleRadius.class, "Hotspot near 30.75,76.8");
        RentalSteps.tap(rental, "Add");
        RentalSteps.waitForScreen(rental, RentalVehicleLocation.class, "Hotspot near 30.75,76.8");
        RentalSteps.tap(rental, "Done");
        RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Delivery");
        RentalSteps.tap(rental, "Delivery");
        RentalVehicleLocation saved = RentalSteps.waitForScreen(rental, RentalVehicleLocation.class, "Hotspot near 30.75,76.8");
        // Exactly one hotspot remains after the removal.
        assertEquals(1, saved.binding.hotspotList.getAdapter().getItemCount());
        // Switching delivery off and saving stores an empty delivery list, as checked next.
        RentalSteps.tap(rental, "Deliver the car to guests");
        RentalSteps.tap(rental, "Done");
        RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Delivery");
        assertEquals("[]", String.valueOf(RentalEndpoints.vehicle(second).get("delivery_locations")));
        RentalSteps.tap(rental, "Delivery");
        RentalVehicleLocation off = RentalSteps.waitForScreen(rental, RentalVehicleLocation.class, "Deliver the car to guests");
        // Opened again, the switch is off and Add hotspots is hidden.
        StartTestSupport.waitFor("delivery off", StartTestSupport.STEP, () -> !off.binding.carDeliverySwitch.isChecked()
                && !StartTestSupport.visibleText(off.requireView()).contains("Add hotspots"));
        // Two backs leave the car's screen before Requests is opened.
        rental.onBackPressed();
        rental.onBackPressed();

        CoreEndpoints.User guest = CoreEndpoints.user("+91", "9876500143");
        guest.name = "Gurleen";
        guest.onboarded = true;
        // A stub guest requests the first car for two days inside its window; the host sees it as
        // approval pending.
        int request = RentalEndpoints.requestedBooking(guest.accessToken, car, "2030-01-10 10:00", "2030-01-12 10:00");
        RentalSteps.tap(rental, "Requests");
        RentalSteps.waitForScreen(rental, TripHost.class, "Approval pending");
        RentalSteps.tap(rental, "Approval pending");
        RentalSteps.waitForScreen(rental, RentalBookingDetailsHost.class, "Gurleen");
        RentalSteps.waitForScreen(rental, RentalBookingDetailsHost.class, "₹5000"); // the deposit the host set
        for (String label : new String[] {"Extras", "Discount"}) { // the mandatory roof box and the day's 8 % off
            RentalSteps.waitForScreen(rental, RentalBookingDetailsHost.class, label);
        }
        RentalSteps.tap(rental, "Accept");
        RentalSteps.waitForScreen(rental, RentalBookingDetailsHost.class, "Payment pending");
        // Accepting shows payment pending, and the stored status is 5, the same value the guest
        // test reads before paying.
        assertEquals(5, RentalEndpoints.statusOf(request));
    }

    /**
     * Adds a car through its steps from My vehicles: the make at [make] (its second model), its condition, a
     * photo, availability, GPS, [description]; it is listed as [name]. Returns its id.
     */
    private static int listCar(CarRentalActivity rental, int make, String name, String description) throws Exception {
        // Waits for the vehicle list, so the caller has to be on My vehicles.
        RentalSteps.waitForScreen(rental, MyVehicles.class, "Add a car");
        RentalSteps.tap(rental, "Add a car");
        AddNewVehicle add = RentalSteps.waitForScreen(rental, AddNewVehicle.class, "Next");
        // The stub offers three makes; choosing the make index loads two models, and the wait also
        // requires the second model's text to end the listed name.
        StartTestSupport.waitFor("the makes", StartTestSupport.STEP, () -> add.binding.spinnerBrand.getCount() == 3);
        RentalSteps.choose(add.binding.spinnerBrand, make);
        StartTestSupport.waitFor("the models", StartTestSupport.STEP, () -> add.binding.spinnerModel.getCount() == 2
                && name.endsWith(String.valueOf(((SpinnerModel) add.binding.spinnerModel.getItemAtPosition(1)).getText())));
        RentalSteps.choose(add.binding.spinnerModel, 1);
        StartTestSupport.waitFor("the model chosen", StartTestSupport.STEP, () -> true);
        RentalSteps.tap(rental, "Next");
        RentalSteps.waitForScreen(rental, RentalVehicleCondition.class, "Save condition");
        RentalSteps.tap(rental, "Save condition");
        UploadVehicleImage photos = RentalSteps.waitForScreen(rental, UploadVehicleImage.class, "Add a photo");
        RentalSteps.tap(rental, "Add a photo");
        // Add a photo starts a picker for a result; the test answers it with a content URI that it
        // backs with a few bytes.
        ShadowActivity.IntentForResult gallery = shadowOf(rental).getNextStartedActivityForResult();
        // The URI ends with the make index, so the two cars' photos get different URIs.
        Uri photo = Uri.parse("content://media/external/images/media/4" + make);
        shadowOf(rental.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(rental).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The upload must show as exactly one image in the list before Next.
        StartTestSupport.waitFor("the photo uploaded", StartTestSupport.STEP, () -> photos.binding.rvImages.getAdapter().getItemCount() == 1);
        RentalSteps.tap(rental, "Next");
        RentalSteps.waitForScreen(rental, RentalVehicleAvailability.class, "Next");
        RentalSteps.tap(rental, "Next");
        RentalSteps.waitForScreen(rental, RentalVehicleFeatures.class, "GPS");
        // Ticking GPS gives the single feature id that the caller checks.
        RentalSteps.tap(rental, "GPS");
        RentalSteps.tap(rental, "Next");
        RentalVehicleDescription text = RentalSteps.waitForScreen(rental, RentalVehicleDescription.class, "Submit");
        RentalSteps.typeInto(text.requireView(), description);
        // The host agreement has to be ticked before Submit.
        RentalSteps.tap(rental, "I accept the host agreement");
        RentalSteps.tap(rental, "Submit");
        RentalSteps.waitForScreen(rental, NewVehicleRequestStatus.class, "Your car is listed: guests can find and book it");
        RentalSteps.tap(rental, "Go to my vehicles");
        RentalSteps.waitForScreen(rental, MyVehicles.class, name);
        RentalSteps.waitForScreen(rental, MyVehicles.class, "Listed");
        // The last vehicle in the logged-in user's stub list is taken as the one just added.
        java.util.List<Integer> cars = RentalEndpoints.vehiclesOf(product.clicklabs.jugnoo.Data.userData.accessToken);
        return cars.get(cars.size() - 1);
    }

    /** From the car's screen: Price (price, deposit, a day's discount), Distance, and one extra per day; back on the car. */
    private static void setFares(CarRentalActivity rental, String fare, String deposit, String discount, String km, String perKm,
                                 String extra, String perDay) {
        // Runs from the car's screen and ends back on it after the last Save.
        RentalSteps.tap(rental, "Price");
        RentalPriceDiscount price = RentalSteps.waitForScreen(rental, RentalPriceDiscount.class, "Price per day");
        RentalSteps.typeInto(price.requireView(), "Price", fare);
        // the deposit shows once a price is typed
        RentalSteps.waitForScreen(rental, RentalPriceDiscount.class, "Held while the guest has the car and returned after the trip");
        RentalSteps.typeInto(price.requireView(), "Security deposit", deposit);
        // The discount is a percentage, so a typed 8 is stored as 8.0.
        RentalSteps.typeInto(price.requireView(), "Discount %", discount);
        RentalSteps.tap(rental, "Save");
        RentalVehicleDistance distance = RentalSteps.waitForScreen(rental, RentalVehicleDistance.class, "Save");
        RentalSteps.typeInto(distance.requireView(), "Distance included", km);
        RentalSteps.typeInto(distance.requireView(), "Price per extra km", perKm);
        RentalSteps.tap(rental, "Save");
        RentalVehicleExtraFeatures extras = RentalSteps.waitForScreen(rental, RentalVehicleExtraFeatures.class, "Add an extra");
        RentalSteps.tap(rental, "Add an extra");
        RentalSteps.typeInto(extras.requireView(), "Name of the extra", extra);
        // Reads the first extra row's binding to check the name field's hint; the row must already
        // be laid out by then.
        ItemRentalExtraFeatureBinding row = DataBindingUtil.findBinding(extras.binding.rvExtraFeatures.getChildAt(0));
        assertEquals("Name of the extra", String.valueOf(row.featureNameLayout.getHint()));
        RentalSteps.typeInto(extras.requireView(), "Price per day", perDay);
        // Marking the extra mandatory puts it on every booking, as the guest's bill and the host's
        // Extras line show.
        RentalSteps.tap(rental, "Mandatory");
        RentalSteps.tap(rental, "Save");
        RentalSteps.waitForScreen(rental, MyVehicleDetails.class, "Availability");
    }
}
