/*
 * Activity that hosts the emergency fragments in one container and opens the first of them from
 * its launch extras. onCreate reads the mode and ride extras and hands them to FragTransUtils.
 * FragTransUtils either replaces the container with the emergency-mode screen or adds a contacts
 * list on the back stack. Back presses pop those added lists first and close the activity once
 * none remain.
 */
package product.clicklabs.jugnoo.emergency;

import android.os.Bundle;
import android.view.View;

import product.clicklabs.jugnoo.BaseAppCompatActivity;
import product.clicklabs.jugnoo.emergency.adapters.ContactsListAdapter;
import product.clicklabs.jugnoo.white.R;

/**
 * Host of the emergency screens. The "emergency_activity_mode" extra picks the first screen:
 * raise the emergency alert (EMERGENCY_ACTIVATE), send the ride status to contacts
 * (SEND_RIDE_STATUS) or call a contact (CALL_CONTACTS); ride ids come as extras.
 */
public class EmergencyActivity extends BaseAppCompatActivity {

	/**
	 * Callers put getOrdinal() into the mode extra, and those values equal the declaration order,
	 * 0 to 3.
	 */
	public enum EmergencyActivityMode {
		EMERGENCY_ACTIVATE(0),
		SEND_RIDE_STATUS(1),
		CALL_CONTACTS(2),
		EMERGENCY_CONTACTS(3);

		private final int ordinal;

		EmergencyActivityMode(int ordinal) {
			this.ordinal = ordinal;
		}

		public int getOrdinal() {
			return ordinal;
		}
	}

	private View container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emergency);
		container = findViewById(R.id.containerEmergency);
		// After recreation the fragment manager restores the fragments itself, so opening them
		// again here would stack a second copy.
		if (savedInstanceState != null) {
			return;
		}
		// A missing or unknown mode falls through to the last branch, so a mode of 7 opens the
		// emergency-mode screen just as 0 does.
		int mode = getIntent().getIntExtra("emergency_activity_mode", EmergencyActivityMode.EMERGENCY_ACTIVATE.getOrdinal());
		String engagementId = getIntent().getStringExtra("engagement_id");
		String driverId = getIntent().getStringExtra("driver_id");
		boolean isCpRide = getIntent().getBooleanExtra("is_cp_ride", false);
		boolean isCpDriver = getIntent().getBooleanExtra("is_cp_driver", false);
		FragTransUtils fragTransUtils = new FragTransUtils();
		if (mode == EmergencyActivityMode.SEND_RIDE_STATUS.getOrdinal()) {
			fragTransUtils.openContactsListFragment(this, container, engagementId, ContactsListAdapter.ListMode.SEND_RIDE_STATUS, isCpRide, isCpDriver);
		} else if (mode == EmergencyActivityMode.CALL_CONTACTS.getOrdinal()) {
			fragTransUtils.openContactsListFragment(this, container, engagementId, ContactsListAdapter.ListMode.CALL_CONTACTS, isCpRide, isCpDriver);
		} else if (mode == EmergencyActivityMode.EMERGENCY_CONTACTS.getOrdinal()) {
			fragTransUtils.openContactsListFragment(this, container, engagementId, ContactsListAdapter.ListMode.EMERGENCY_CONTACTS, isCpRide, isCpDriver);
		} else {
			fragTransUtils.openEmergencyModeEnabledFragment(this, container, driverId, engagementId, isCpRide, isCpDriver);
		}
	}

	public View getContainer() {
		return container;
	}

	/** Pops the top emergency screen; the last one closes the activity. */
	@Override
	public void onBackPressed() {
		// Only contacts lists are on the back stack and the emergency-mode screen is not, so back
		// from that screen finishes the activity at once.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}
}
