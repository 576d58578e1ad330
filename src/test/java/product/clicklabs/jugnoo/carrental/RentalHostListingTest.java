package product.clicklabs.jugnoo.carrental;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carrental.views.addnewvehicle.AddNewVehicle;
import product.clicklabs.jugnoo.carrental.views.bookingdetailshost.RentalBookingDetailsHost;
import product.clicklabs.jugnoo.carrental.views.myvehicles.MyVehicles;
import product.clicklabs.jugnoo.carrental.views.newvehiclerequeststatus.NewVehicleRequestStatus;
import product.clicklabs.jugnoo.carrental.views.triphost.TripHost;
import product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImage;
import product.clicklabs.jugnoo.carrental.views.vehicleavailability.RentalVehicleAvailability;
import product.clicklabs.jugnoo.carrental.views.vehiclecondition.RentalVehicleCondition;
import product.clicklabs.jugnoo.carrental.views.vehicledescription.RentalVehicleDescription;
import product.clicklabs.jugnoo.carrental.views.vehiclefeatures.RentalVehicleFeatures;
import stubserver.CoreEndpoints;
import stubserver.RentalEndpoints;

/**
 * Job 42, the host: the drawer's My vehicles row, adding a car through its steps (make and model,
 * condition, photos, availability, features, description), the car listed, and accepting a
 * guest's request for it.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalHostListingTest {

    @Test
    public void hostAddsACarSeesItListedAndAcceptsARequest() throws Exception {
        CarRentalActivity rental = RentalSteps.drawerRow(StartTestSupport.logIn("9876500042", "Host"), "My vehicles");
        assertEquals(View.VISIBLE, rental.getBinding().hostLayout.getVisibility());
        assertEquals(View.GONE, rental.getBinding().guestLayout.getVisibility());

        RentalSteps.waitForScreen(rental, MyVehicles.class, "Add a car");
        RentalSteps.tap(rental, "Add a car");
        AddNewVehicle add = RentalSteps.waitForScreen(rental, AddNewVehicle.class, "Next");
        StartTestSupport.waitFor("the makes", 10000, () -> add.binding.spinnerBrand.getCount() == 3);
        add.binding.spinnerBrand.setSelection(0);
        StartTestSupport.waitFor("the models", 10000, () -> add.binding.spinnerModel.getCount() == 2);
        add.binding.spinnerModel.setSelection(1);
        StartTestSupport.waitFor("the model chosen", 5000, () -> true);
        RentalSteps.tap(rental, "Next");
        RentalSteps.waitForScreen(rental, RentalVehicleCondition.class, "Save condition");
        RentalSteps.tap(rental, "Save condition");
        RentalSteps.waitForScreen(rental, UploadVehicleImage.class, "Add a photo");
        RentalSteps.tap(rental, "Next");
        RentalSteps.waitForScreen(rental, RentalVehicleAvailability.class, "Next");
        RentalSteps.tap(rental, "Next");
        RentalSteps.waitForScreen(rental, RentalVehicleFeatures.class, "GPS");
        RentalSteps.tap(rental, "GPS");
        RentalSteps.tap(rental, "Next");
        RentalVehicleDescription description = RentalSteps.waitForScreen(rental, RentalVehicleDescription.class, "Submit");
        RentalSteps.typeInto(description.requireView(), "A clean family car");
        RentalSteps.tap(rental, "I accept the host agreement");
        RentalSteps.tap(rental, "Submit");
        RentalSteps.waitForScreen(rental, NewVehicleRequestStatus.class, "Your car is listed: guests can find and book it");
        RentalSteps.tap(rental, "Go to my vehicles");
        RentalSteps.waitForScreen(rental, MyVehicles.class, "Hyundai Creta");
        RentalSteps.waitForScreen(rental, MyVehicles.class, "Listed");

        int car = RentalEndpoints.vehiclesOf(product.clicklabs.jugnoo.Data.userData.accessToken).get(0);
        assertEquals("A clean family car", RentalEndpoints.vehicle(car).get("vehicle_detailed_description"));
        assertEquals("[2]", RentalEndpoints.vehicle(car).get("selected_feature_ids"));
        CoreEndpoints.User guest = CoreEndpoints.user("+91", "9876500143");
        guest.name = "Gurleen";
        guest.onboarded = true;
        int request = RentalEndpoints.requestedBooking(guest.accessToken, car, "2030-01-10 10:00", "2030-01-12 10:00");
        RentalSteps.tap(rental, "Requests");
        RentalSteps.waitForScreen(rental, TripHost.class, "Approval pending");
        RentalSteps.tap(rental, "Approval pending");
        RentalSteps.waitForScreen(rental, RentalBookingDetailsHost.class, "Gurleen");
        RentalSteps.tap(rental, "Accept");
        RentalSteps.waitForScreen(rental, RentalBookingDetailsHost.class, "Payment pending");
        assertEquals(5, RentalEndpoints.statusOf(request));
    }

}
