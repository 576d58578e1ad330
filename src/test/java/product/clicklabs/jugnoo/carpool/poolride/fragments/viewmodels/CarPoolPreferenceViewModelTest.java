package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.CarPreferencesResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UpdatePref;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UserPreferences;
import product.clicklabs.jugnoo.home.HomeUtil;

/** Job 39: the user saves the carpool vehicle and preferences and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class CarPoolPreferenceViewModelTest {

    @Test
    public void savedVehicleAndPreferencesComeBack() {
        CarpoolTestSupport.server();
        CarPoolPreferenceViewModel viewModel = new CarPoolPreferenceViewModel();
        ArrayList<UserPreferences> prefs = new ArrayList<>();
        prefs.add(new UserPreferences(5, "Pets allowed", 1));

        viewModel.savePrefChanges(new UpdatePref(8, 4, "CH01XY9999", 1, 0, prefs), false);
        CarpoolTestSupport.await(viewModel.getFeedResponse());
        viewModel.fetchPreferences(new HomeUtil.DefaultParams(), false);
        CarPreferencesResponse response = CarpoolTestSupport.await(viewModel.getPreferencesResponse());

        assertEquals("CH01XY9999", response.getVehicleInfo().getVehicleNumber());
        assertEquals("Honda", response.getVehicleInfo().getMake());
        assertEquals("Pets allowed", response.getUserPreferences().get(0).getName());
        assertEquals(Integer.valueOf(1), response.getHidePhoneNo());
    }
}
