/*
 * Two helpers that commit fragment transactions into a given container view of a FragmentActivity,
 * using that view's id as the target.
 */
package product.clicklabs.jugnoo.emergency;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import product.clicklabs.jugnoo.emergency.adapters.ContactsListAdapter;
import product.clicklabs.jugnoo.emergency.fragments.EmergencyContactOperationsFragment;
import product.clicklabs.jugnoo.emergency.fragments.EmergencyModeEnabledFragment;
import product.clicklabs.jugnoo.white.R;

/** Puts the emergency fragments into the emergency screen's container. */
public class FragTransUtils {

	public void openEmergencyModeEnabledFragment(FragmentActivity activity, View container, String driverId, String engagementId,
												 boolean isCpRide, boolean isCpDriver) {
		// This uses replace without addToBackStack, so the emergency-mode screen drops whatever
		// the container held and back cannot return to it. The commit allows state loss, so it
		// does not throw when called after the activity has saved its state.
		activity.getSupportFragmentManager().beginTransaction()
				.replace(container.getId(), EmergencyModeEnabledFragment.newInstance(driverId, engagementId, isCpRide, isCpDriver),
						EmergencyModeEnabledFragment.class.getName())
				.commitAllowingStateLoss();
	}

	public void openContactsListFragment(FragmentActivity activity, View container, String engagementId,
										 ContactsListAdapter.ListMode listMode, boolean isCpRide, boolean isCpDriver) {
		// The list is added over the current screen and put on the back stack, so back pops it.
		// Its tag ends with the list mode's ordinal, for example 3 for CALL_CONTACTS, which keeps
		// one tag per mode.
		activity.getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.right_in, R.anim.right_out, R.anim.left_in, R.anim.left_out)
				.add(container.getId(), EmergencyContactOperationsFragment.newInstance(engagementId, listMode, isCpRide, isCpDriver),
						EmergencyContactOperationsFragment.class.getName() + listMode.getOrdinal())
				.addToBackStack(EmergencyContactOperationsFragment.class.getName())
				.commitAllowingStateLoss();
	}
}
