/*
 * Shows the screen for an active emergency and holds the controls to call for help or turn
 * emergency mode off. newInstance stores the driver id, engagement id and two flags in the
 * arguments, and initComponent reads them back while it binds the views and one shared click
 * listener. After a permission result with code 1011, enableEmergencyMode raises the alert unless
 * a saved preference already marks the mode as on. The fix it sends comes from onLocationUpdate,
 * fed by the fetcher connected in onResume, or else from HomeActivity.myLocation. The disable
 * button calls the disable API and closes an EmergencyActivity host on success.
 */
package product.clicklabs.jugnoo.emergency.fragments;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import product.clicklabs.jugnoo.LocationFetcher;
import product.clicklabs.jugnoo.apis.ApiEmergencyAlert;
import product.clicklabs.jugnoo.apis.ApiEmergencyDisable;
import product.clicklabs.jugnoo.base.BaseFragment;
import product.clicklabs.jugnoo.emergency.EmergencyActivity;
import product.clicklabs.jugnoo.emergency.FragTransUtils;
import product.clicklabs.jugnoo.emergency.adapters.ContactsListAdapter;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

@SuppressLint("ValidFragment")
public class EmergencyModeEnabledFragment extends BaseFragment {

	private View rootView;
	private RelativeLayout rootLayout;
	private TextView textViewTitle;
	private ImageView imageViewBack;
	private TextView textViewEmergencyModeEnabledTitle, textViewEmergencyModeEnabledMessage;
	private Button buttonCallPolice, buttonCallEmergencyContact, buttonDisableEmergencyMode;
	private LinearLayout linearLayoutDisableEmergencyMode;

	private FragmentActivity activity;

	private String driverId, engagementId;
	private boolean isCpRide, isCpDriver;

	/**
	 * The four argument keys must match the ones initComponent reads; a missing key reads back as
	 * null for the ids and false for the flags.
	 */
	public static EmergencyModeEnabledFragment newInstance(String driverId, String engagementId,
														   boolean isCpRide, boolean isCpDriver){
		EmergencyModeEnabledFragment f = new EmergencyModeEnabledFragment();
		Bundle args = new Bundle();
		args.putString("driver_id", driverId);
		args.putString("engagement_id", engagementId);
		args.putBoolean("is_cp_ride", isCpRide);
		args.putBoolean("is_cp_driver", isCpDriver);
		f.setArguments(args);
		return f;
	}


	/**
	 * Stays null until the first onLocationUpdate call, and until then currentLocation uses the
	 * fallback.
	 */
	private Location location;

	@Override
	public void onLocationUpdate(Location location) {
		super.onLocationUpdate(location);
		this.location = location;
	}


	/**
	 * Prefers this fragment's own latest fix over the static HomeActivity.myLocation, which may
	 * also be null.
	 */
	private Location currentLocation(){
		if(location != null){
			return location;
		}
		return HomeActivity.myLocation;
	}

	/**
	 * A stored value of 0, which is also the default when the key is unset, means no alert has
	 * been raised yet; any other value skips the API call and only shows the disable controls,
	 * which stay hidden while a request is in flight.
	 */
	public void enableEmergencyMode(){
		if(Prefs.with(activity).getInt("sp_emergency_mode_enabled", 0) == 0) {
			linearLayoutDisableEmergencyMode.setVisibility(View.GONE);
			new ApiEmergencyAlert(activity, new ApiEmergencyAlert.Callback() {
				@Override
				public void onSuccess() {
					linearLayoutDisableEmergencyMode.setVisibility(View.VISIBLE);
					// Once 1 is saved, later calls take the else branch, so a repeat visit does
					// not raise a second alert.
					Prefs.with(activity).save("sp_emergency_mode_enabled", 1);
					HomeActivity.emergencyModeStatus = 1;
				}

				@Override
				public void onFailure() {
				}

				// These callback coordinates come from LocationFetcher's saved values, separate
				// from the Location given to raiseEmergencyAlert below.
				@Override
				public double getLatitude() {
					return LocationFetcher.getSavedLatitude(activity);
				}

				@Override
				public double getLongitude() {
					return LocationFetcher.getSavedLongitude(activity);
				}
			}).raiseEmergencyAlert(currentLocation(), "", driverId, engagementId, isCpRide, isCpDriver);
		} else{
			linearLayoutDisableEmergencyMode.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An EmergencyActivity host is closed through its own back handling; with any other host this
	 * does nothing.
	 */
	private void closeEmergencyActivity(){
		if(activity instanceof EmergencyActivity) {
			((EmergencyActivity) activity).onBackPressed();
		}
	}

	/**
	 * On failure or a negative click the screen stays open, while each retry click sends a new
	 * disable request.
	 */
	public void disableEmergencyMode(){
		new ApiEmergencyDisable(activity, new ApiEmergencyDisable.Callback() {
			@Override
			public void onSuccess() {
				closeEmergencyActivity();
			}

			@Override
			public void onFailure() {
			}

			@Override
			public void onNegativeClick(View view) {
			}

			@Override
			public void onRetryClick(View view) {
				disableEmergencyMode();
			}
		}).disable(engagementId, isCpRide, isCpDriver);
	}

	private void initComponent(){
		// getArguments() is used without a null check, so the fragment has to be built through
		// newInstance.
		driverId = getArguments().getString("driver_id");
		engagementId = getArguments().getString("engagement_id");
		isCpRide = getArguments().getBoolean("is_cp_ride");
		isCpDriver = getArguments().getBoolean("is_cp_driver");

		activity = getActivity();
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.relative);
		try {
			// Any exception from the ASSL constructor is printed, and the rest of the setup still
			// runs.
			new ASSL(activity, rootLayout, 1134, 720, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		textViewTitle = (TextView) rootView.findViewById(R.id.textViewTitle);
		textViewTitle.setTypeface(Fonts.titleTypeface(activity));
		imageViewBack = (ImageView) rootView.findViewById(R.id.imageViewBack);

		textViewEmergencyModeEnabledTitle = (TextView) rootView.findViewById(R.id.textViewEmergencyModeEnabledTitle);
		textViewEmergencyModeEnabledTitle.setTypeface(Fonts.regularTypeface(activity));

		textViewEmergencyModeEnabledMessage = (TextView) rootView.findViewById(R.id.textViewEmergencyModeEnabledMessage);
		textViewEmergencyModeEnabledMessage.setTypeface(Fonts.regularTypeface(activity));
		textViewEmergencyModeEnabledMessage.setText(getString(R.string.emergency_mode_enabled_screen_tv_emergency_mode_enabled_message, getString(com.razorpay.R.string.app_name)));

		TextView textViewOr = (TextView) rootView.findViewById(R.id.textViewOr);
		textViewOr.setTypeface(Fonts.secondaryTypeface(activity));

		buttonCallPolice = (Button) rootView.findViewById(R.id.buttonCallPolice);
		buttonCallPolice.setTypeface(Fonts.regularTypeface(activity));

		buttonCallEmergencyContact = (Button) rootView.findViewById(R.id.buttonCallEmergencyContact);
		buttonCallEmergencyContact.setTypeface(Fonts.regularTypeface(activity));

		buttonDisableEmergencyMode = (Button) rootView.findViewById(R.id.buttonDisableEmergencyMode);
		buttonDisableEmergencyMode.setTypeface(Fonts.regularTypeface(activity));

		textViewTitle.getPaint().setShader(Utils.getTextShader(activity, textViewTitle));

		linearLayoutDisableEmergencyMode = (LinearLayout) rootView.findViewById(R.id.linearLayoutDisableEmergencyMode);
		// One listener serves all four views and picks the action by view id.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()){
					case R.id.imageViewBack:
						closeEmergencyActivity();
						break;

					case R.id.buttonCallPolice:
						// Dials the saved "emergency_no" preference, falling back to the
						// police_number string when none is stored.
						Utils.openCallIntent(activity, Prefs.with(activity).getString("emergency_no", getString(R.string.police_number)));
						break;

					case R.id.buttonCallEmergencyContact:
						// Opens the contacts list in call mode inside EmergencyActivity's
						// container; in any other host the button does nothing.
						if(activity instanceof EmergencyActivity) {
							new FragTransUtils().openContactsListFragment(activity,
									((EmergencyActivity) activity).getContainer(),
									engagementId,
									ContactsListAdapter.ListMode.CALL_CONTACTS, isCpRide, isCpDriver);
						}
						break;

					case R.id.buttonDisableEmergencyMode:
						disableEmergencyMode();
						break;

				}
			}
		};


		imageViewBack.setOnClickListener(clickListener);
		buttonCallPolice.setOnClickListener(clickListener);
		buttonCallEmergencyContact.setOnClickListener(clickListener);
		buttonDisableEmergencyMode.setOnClickListener(clickListener);

		// the alert itself is raised from permissionGranted once the permission check passes
		checkAndRequestPermissions();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView has to be assigned before initComponent, because every view lookup there goes
		// through it.
		rootView = inflater.inflate(R.layout.fragment_emergency_mode_enabled, container, false);
		initComponent();
		return rootView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		ASSL.releaseViews(rootView);
		System.gc();
	}

	@Override
	public void onResume() {
		super.onResume();
		HomeActivity.checkForAccessTokenChange(activity);
		// Connects again on each resume, with 10 * 1000 (10000) passed to the fetcher; fixes then
		// arrive through onLocationUpdate.
		getLocationFetcher().connect(this, 10 * 1000);
	}

	/**
	 * Only request code 1011 leads to raising the alert; other codes are ignored.
	 */
	@Override
	public void permissionGranted(int requestCode) {
		switch (requestCode) {
			case 1011:
				enableEmergencyMode();
				break;
		}
	}

}
