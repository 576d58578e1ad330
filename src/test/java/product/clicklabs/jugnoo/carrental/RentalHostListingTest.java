package product.clicklabs.jugnoo.carrental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carrental.models.addnewvehicle.vehiclefeatures.VehicleFeaturesResponse;
import product.clicklabs.jugnoo.carrental.views.vehiclefeatures.RentalVehicleFeaturesVM;
import product.clicklabs.jugnoo.retrofit.RestClient2;
import stubserver.RentalEndpoints;
import stubserver.StubServer;

/** Job 42: a host fetches the vehicle features and saves the ones the car has. */
@RunWith(RobolectricTestRunner.class)
public class RentalHostListingTest {

    @Test
    public void hostFetchesFeaturesAndSavesTheChosenOnes() throws Exception {
        StubServer server = StubServer.start();
        StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9876500042", "Host");
        RentalVehicleFeaturesVM vm = new RentalVehicleFeaturesVM();
        vm.initRepository(RestClient2.getApiService(), () -> kotlin.Unit.INSTANCE);

        AtomicReference<VehicleFeaturesResponse> features = new AtomicReference<>();
        vm.fetchVehicleFeatures(r -> { features.set(r); return kotlin.Unit.INSTANCE; });
        StartTestSupport.waitFor("the feature list", 15000, () -> features.get() != null);
        assertEquals(4, features.get().getData().size());
        assertNotNull(server.last("/v2/car_rental/fetch_vehicle_feature_list").body);

        vm.setVehicleId(901);
        AtomicReference<Boolean> saved = new AtomicReference<>();
        vm.upsertVehicleInformation(Arrays.asList(features.get().getData().get(0).getFeatureId(), 3),
                ok -> { saved.set(ok); return kotlin.Unit.INSTANCE; });
        StartTestSupport.waitFor("the upsert answer", 15000, () -> saved.get() != null);
        assertTrue(saved.get());
        assertEquals("[1,3]", RentalEndpoints.vehicle(901).get("selected_feature_ids"));
    }
}
