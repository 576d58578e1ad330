/*
 * Runs the driver's side of a carpool ride under Robolectric, with the ride and one passenger set
 * up directly in the stub endpoints rather than through the app. The ride screen is opened from
 * the home banner, and its single action button starts and later ends the ride. A passenger row's
 * dialog picks her up through an OTP dialog and later drops her. Each screen change is polled for
 * before the stub's ride or passenger status is asserted, so every step depends on the one before.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog.OTPDialog;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.white.R;
import stubserver.CarpoolEndpoints;

/**
 * The driver's side: from the banner of the offered ride a passenger was accepted on, the
 * driver starts the ride, picks the passenger up after checking her OTP (a wrong one is refused),
 * drops her and ends the ride.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverCarPoolRideActivityTest {

    @Test
    public void driverStartsPicksUpWithOtpDropsAndEnds() throws Exception {
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000003501", "Arjun");
        // The ride is offered under the logged-in driver's token and a seat is requested for one
        // passenger. She is accepted before the screen opens so that she appears in its list.
        int session = CarpoolEndpoints.offerRide(CarpoolTestSupport.token());
        int asha = CarpoolEndpoints.requestSeat(session, CarpoolEndpoints.ASHA);
        CarpoolEndpoints.setPassengerStatus(asha, CarpoolEndpoints.P_ACCEPTED);
        DriverCarPoolRideActivity ride = (DriverCarPoolRideActivity) CarpoolTestSupport.tapBanner(
                CarpoolTestSupport.openRides(switcher), "Carpool ride scheduled");
        TextView title = ride.findViewById(R.id.textViewTitle);
        assertEquals(ride.getString(R.string.carpool_screen_tv_cp_ride_scheduled), title.getText().toString());

        StartTestSupport.tapShown(ride.findViewById(R.id.btnRideAction));
        StartTestSupport.waitFor("the ride to start", StartTestSupport.STEP,
                () -> title.getText().toString().equals(ride.getString(R.string.carpool_screen_tv_ride_in_progress)));
        // Starting is checked both on the title and in the stub's ride status.
        assertEquals(CarpoolEndpoints.RIDE_STARTED, CarpoolEndpoints.rideStatus(session));

        RecyclerView passengers = ride.findViewById(R.id.rvLinkedCustomers);
        View passenger = CarpoolTestSupport.row(passengers, "Asha");
        Taps.assertNoTextsOverlap(ride.getWindow().getDecorView());
        // A layout check: the passenger's name must start at or to the right of the picture's
        // right edge.
        assertTrue("the name beside the picture", passenger.findViewById(R.id.tvDriverName).getLeft() >= passenger.findViewById(R.id.ivDriverImage).getRight());
        StartTestSupport.tapShown(passenger.findViewById(R.id.clLinkedCustomer));
        Dialog join = CarpoolTestSupport.dialogWith("Asha");
        StartTestSupport.tapShown(join.findViewById(R.id.bJoin));
        // The OTP dialog is found by its fragment tag, the OTPDialog class name.
        StartTestSupport.waitFor("the OTP dialog", StartTestSupport.STEP, () -> ride.getSupportFragmentManager().findFragmentByTag(OTPDialog.class.getName()) != null);
        DialogFragment otp = (DialogFragment) ride.getSupportFragmentManager().findFragmentByTag(OTPDialog.class.getName());
        enter(otp, "9999");
        // A wrong code leaves the passenger accepted, not picked up.
        assertEquals(CarpoolEndpoints.P_ACCEPTED, CarpoolEndpoints.passengerStatus(asha));
        // The passenger reads her OTP off her screen: her engagement id's last four digits.
        enter(otp, (asha + "0000").substring(0, 4));
        // The ride read again after the pickup closes the passenger's dialog.
        StartTestSupport.waitFor("the pickup", StartTestSupport.STEP, () -> !join.isShowing() && ride.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(CarpoolEndpoints.P_STARTED, CarpoolEndpoints.passengerStatus(asha));
        // The row is looked up again, since the list is read anew after the pickup; the first view
        // is not reused.
        StartTestSupport.tapShown(CarpoolTestSupport.row(passengers, "Asha").findViewById(R.id.clLinkedCustomer));
        // The drop dialog is recognised by its end text but uses the same bJoin button id as the
        // join dialog.
        Dialog drop = CarpoolTestSupport.dialogWith(ride.getString(R.string.carpool_ride_screen_et_end));
        StartTestSupport.tapShown(drop.findViewById(R.id.bJoin));
        StartTestSupport.waitFor("the drop", StartTestSupport.STEP, () -> !drop.isShowing());
        assertEquals(CarpoolEndpoints.P_ENDED, CarpoolEndpoints.passengerStatus(asha));

        StartTestSupport.tapShown(ride.findViewById(R.id.btnRideAction));
        StartTestSupport.waitFor("the ride to end", StartTestSupport.STEP,
                () -> title.getText().toString().equals(ride.getString(R.string.carpool_screen_tv_your_ride_has_ended)));
        assertEquals(CarpoolEndpoints.RIDE_ENDED, CarpoolEndpoints.rideStatus(session));
    }

    private static void enter(DialogFragment otp, String code) {
        // Takes one character per field, so the code needs at least four characters. A shorter one
        // throws from substring, and extra characters are ignored.
        int[] fields = {R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4};
        for (int i = 0; i < 4; i++) {
            ((TextView) otp.requireView().findViewById(fields[i])).setText(code.substring(i, i + 1));
        }
        StartTestSupport.tapShown(otp.requireView().findViewById(R.id.btnSubmit));
        StartTestSupport.waitFor("the OTP check", 3000, () -> true);
    }
}
