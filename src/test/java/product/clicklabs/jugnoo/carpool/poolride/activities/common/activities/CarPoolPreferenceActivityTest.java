/*
 * Logs in, opens the carpool preferences from the account screen, fills in the vehicle through
 * picker dialogs and saves, then reopens the screen to check what comes back. open waits for the
 * make field to fill, which marks that the saved vehicle has loaded. pick finds the picker dialog
 * by the option it lists and clicks that option's row by position. The saved request body must
 * hold the vehicle number, and the reopened screen must show the number, make, colour and a
 * preference row.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * From the account screen the user opens the carpool preferences, enters the vehicle
 * number, picks make, model and colour and saves; opened again, the screen shows what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPoolPreferenceActivityTest {

    private static CarPoolPreferenceActivity open(Activity account) throws Exception {
        StartTestSupport.tapShown(account.findViewById(R.id.tvCarPoolPreferences));
        CarPoolPreferenceActivity prefs = (CarPoolPreferenceActivity) StartTestSupport.follow(account);
        TextView make = prefs.findViewById(R.id.et_make);
        // Both visits go through this helper, and both wait for the make field to show a saved
        // value before the screen is used.
        StartTestSupport.waitFor("the saved vehicle", StartTestSupport.STEP, () -> make.getText().length() > 0);
        return prefs;
    }

    /** Taps the option's row in the picker that shows it. */
    private static void pick(Activity screen, String option) {
        // The dialog is chosen by the option it contains, so the same helper serves the make,
        // model and colour pickers in turn.
        ListView list = CarpoolTestSupport.dialogWith(option).findViewById(R.id.country_picker_list_view);
        View row = CarpoolTestSupport.row(list, option);
        // performItemClick needs the row's adapter position and item id, both taken from the list
        // itself.
        int position = list.getPositionForView(row);
        // The size check makes sure the row is really laid out on screen before it is clicked.
        assertTrue(option + " is shown with a size", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        StartTestSupport.waitFor("the picked " + option, 2000, () -> true);
    }

    @Test
    public void vehicleAndPreferencesAreSavedAndShownAgain() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000003901", "Farhan");
        Activity account = product.clicklabs.jugnoo.WayInSteps.openAccount(switcher);
        CarPoolPreferenceActivity prefs = open(account);

        // Editing is opened first; the number is then set straight on the field rather than typed
        // key by key.
        StartTestSupport.tapShown(prefs.findViewById(R.id.idEditVehicle));
        ((TextView) prefs.findViewById(R.id.et_vehicle_number)).setText("CH01XY9999");
        StartTestSupport.tapShown(prefs.findViewById(R.id.et_make));
        // Make, model and colour are picked back to back after one tap on make, so each choice
        // must open the next picker.
        pick(prefs, "Honda");
        pick(prefs, "City");
        pick(prefs, "Red");
        assertEquals("City", ((TextView) prefs.findViewById(R.id.et_model)).getText().toString());
        StartTestSupport.tapShown(prefs.findViewById(R.id.btnSave));
        StubServer.Request saved = StartTestSupport.waitForRequest(server, "cp/update_profile_details");
        assertTrue(saved.body, saved.body.contains("\"vehicle_number\":\"CH01XY9999\""));
        // The screen finishes after saving, so the second open below starts a new instance that
        // must load the saved data.
        StartTestSupport.waitFor("the screen to close", StartTestSupport.STEP, prefs::isFinishing);

        CarPoolPreferenceActivity again = open(account);
        assertEquals("CH01XY9999", ((TextView) again.findViewById(R.id.et_vehicle_number)).getText().toString());
        assertEquals("Honda", ((TextView) again.findViewById(R.id.et_make)).getText().toString());
        assertEquals("Red", ((TextView) again.findViewById(R.id.et_color)).getText().toString());
        // Only the row's presence is asserted; row waits until a row in the preference list shows
        // the text.
        CarpoolTestSupport.row(again.findViewById(R.id.rvPoolPreferences), "No smoking");
    }
}
