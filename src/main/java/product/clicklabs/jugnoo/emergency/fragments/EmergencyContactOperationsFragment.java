/*
 * Lets the user dial contacts or send a ride's status to them, depending on the list mode passed
 * in through newInstance's arguments. onCreateView rebuilds that mode and sets up two lists:
 * emergency contacts copied from the cached user data, and phone contacts the user picks through
 * the system contact picker. Contact-read permission uses request codes 50 (add an emergency
 * contact, then open the picker), 51 (the grant button) and 52 (one automatic request on the first
 * resume after the view is built). A picked contact goes through a confirmation dialog into
 * onContactSelected, which saves it on the server as an emergency contact, appends it to the phone
 * list, or dials it. Saving a contact, or showing the fragment again after it was hidden,
 * refetches the emergency list from the server and redraws it.
 */
package product.clicklabs.jugnoo.emergency.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.analytics.GAUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.apis.ApiEmergencyContactsList;
import product.clicklabs.jugnoo.apis.ApiEmergencySendRideStatus;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.EmergencyContact;
import product.clicklabs.jugnoo.emergency.EmergencyActivity;
import product.clicklabs.jugnoo.emergency.adapters.ContactsListAdapter;
import product.clicklabs.jugnoo.emergency.models.ContactBean;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.permission.PermissionCommon;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.utils.UtilsKt;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

@SuppressLint("ValidFragment")
public class EmergencyContactOperationsFragment extends Fragment {

	private RelativeLayout rootLayout;
	private LinearLayout mainLayout;

	private TextView titleText, sendText;

	private ImageView backImage, separatorImage;

	private RecyclerView emergencyContactsList, phoneContactsList;
	private RelativeLayout orLayout;
	private TextView orText;
	private Button addContactButton, chooseAnotherButton;

	/**
	 * emergencyContacts is rebuilt from Data.userData by reloadContacts, while phoneContacts only
	 * grows as the user picks contacts in SEND_RIDE_STATUS mode; each list backs its own adapter.
	 */
	private ArrayList<ContactBean> emergencyContacts, phoneContacts;
	private ContactsListAdapter contactsAdapter, phoneContactsAdapter;
	private FragmentActivity activity;
	/**
	 * Decides the title, whether tapping a row dials, how a picked contact is handled, and whether
	 * the send action does anything.
	 */
	private ContactsListAdapter.ListMode listMode;
	private String engagementId;
    private boolean isCpRide;
    private boolean isCpDriver;
    private View rootView;
	private PermissionCommon permissionCommon;
	/**
	 * Becomes true the first time the permission listener reports a grant, so onResume swaps the
	 * permission panel for the contacts panel only once.
	 */
	private boolean contactsPermissionGranted;
	/**
	 * Set in onCreateView and cleared by the first onResume, so the automatic permission request
	 * (code 52) is made once per built view.
	 */
	private boolean pendingPermissionCheck;

	/**
	 * Stores the mode as its ordinal because a Bundle holds ints; onCreateView maps it back by
	 * comparing against each mode's ordinal.
	 */
	public static EmergencyContactOperationsFragment newInstance(String engagementId, ContactsListAdapter.ListMode listMode, boolean isCpRide,
																 boolean isCpDriver) {
		EmergencyContactOperationsFragment fragment = new EmergencyContactOperationsFragment();
		Bundle args = new Bundle();
		args.putString("engagement_id", engagementId);
		args.putInt("listMode", listMode.getOrdinal());
        args.putBoolean("is_cp_ride", isCpRide);
        args.putBoolean("is_cp_driver", isCpDriver);
		fragment.setArguments(args);
		return fragment;
	}
	// "emergency" means the next picked contact is saved as an emergency contact
	private String pendingAction="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_emergency_contacts_operations, container, false);
		engagementId = getArguments().getString("engagement_id", "");
		isCpRide = getArguments().getBoolean("is_cp_ride");
		isCpDriver = getArguments().getBoolean("is_cp_driver");
		// A missing key falls back to ADD_CONTACTS. An ordinal that matches none of the five modes
		// below leaves listMode null.
		int listModeOrdinal = getArguments().getInt("listMode", ContactsListAdapter.ListMode.ADD_CONTACTS.getOrdinal());
		if (listModeOrdinal == ContactsListAdapter.ListMode.ADD_CONTACTS.getOrdinal()) {
			listMode = ContactsListAdapter.ListMode.ADD_CONTACTS;
		} else if (listModeOrdinal == ContactsListAdapter.ListMode.EMERGENCY_CONTACTS.getOrdinal()) {
			listMode = ContactsListAdapter.ListMode.EMERGENCY_CONTACTS;
		} else if (listModeOrdinal == ContactsListAdapter.ListMode.DELETE_CONTACTS.getOrdinal()) {
			listMode = ContactsListAdapter.ListMode.DELETE_CONTACTS;
		} else if (listModeOrdinal == ContactsListAdapter.ListMode.CALL_CONTACTS.getOrdinal()) {
			listMode = ContactsListAdapter.ListMode.CALL_CONTACTS;
		} else if (listModeOrdinal == ContactsListAdapter.ListMode.SEND_RIDE_STATUS.getOrdinal()) {
			listMode = ContactsListAdapter.ListMode.SEND_RIDE_STATUS;
		}

		activity = getActivity();
		// Built before any permission request, because onResume, handleClick and
		// onRequestPermissionsResult all go through this instance and its listener.
		permissionCommon = new PermissionCommon(this).setListener(permissionListener);

		rootLayout = rootView.findViewById(R.id.relative);
		// Any exception from the layout scaling is caught and printed, so the rest of the view
		// setup still runs.
		try {
			new ASSL(activity, rootLayout, 1134, 720, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		titleText = rootView.findViewById(R.id.textViewTitle);
		titleText.setTypeface(Fonts.titleTypeface(activity));

		backImage = rootView.findViewById(R.id.imageViewBack);

		sendText = rootView.findViewById(R.id.textViewSend);
		sendText.setTypeface(Fonts.buttonTypeface(activity));

		mainLayout = rootView.findViewById(R.id.linearLayoutMain);

		TextView textViewEmergencyContacts = rootView.findViewById(R.id.textViewEmergencyContacts);
		textViewEmergencyContacts.setTypeface(Fonts.labelTypeface(activity));

		separatorImage = rootView.findViewById(R.id.imageViewEmergencyContactsSep);

		orLayout = rootView.findViewById(R.id.relativeLayoutOr);
		orText = rootView.findViewById(R.id.textViewOr);
        orText.setTypeface(Fonts.labelTypeface(activity));
		addContactButton = rootView.findViewById(R.id.buttonAddContact);
		chooseAnotherButton = rootView.findViewById(R.id.btnChooseAnotherContact);
		addContactButton.setTypeface(Fonts.buttonTypeface(activity));
		((Button) rootView.findViewById(R.id.buttonGrantPermission)).setTypeface(Fonts.buttonTypeface(activity));
		((TextView) rootView.findViewById(R.id.text_permission)).setTypeface(Fonts.buttonTypeface(activity));
		// Both start hidden; reloadContacts shows them only when no emergency contacts are cached.
		addContactButton.setVisibility(View.GONE);
		orLayout.setVisibility(View.GONE);


		emergencyContactsList = rootView.findViewById(R.id.recyclerViewEmergencyContacts);
		emergencyContactsList.setLayoutManager(new LinearLayoutManager(activity));
		emergencyContactsList.setItemAnimator(new DefaultItemAnimator());
		emergencyContactsList.setHasFixedSize(false);

		titleText.getPaint().setShader(Utils.getTextShader(activity, titleText));

		emergencyContacts = new ArrayList<>();
		// Tapping an emergency contact goes to callContact, which dials only in CALL_CONTACTS
		// mode.
		contactsAdapter = new ContactsListAdapter(emergencyContacts, activity, R.layout.list_item_contact, new ContactsListAdapter.Callback() {
			@Override
			public void onContactClicked(int position, ContactBean contact) {
				EmergencyContactOperationsFragment.this.callContact(contact);
			}
		}, listMode);
		emergencyContactsList.setAdapter(contactsAdapter);


		phoneContactsList = rootView.findViewById(R.id.recyclerViewPhoneContacts);
		phoneContactsList.setLayoutManager(new LinearLayoutManager(activity));
		phoneContactsList.setItemAnimator(new DefaultItemAnimator());
		phoneContactsList.setHasFixedSize(false);
		phoneContacts = new ArrayList<>();
		// Phone contacts share the item layout and mode with the emergency list, and a tap on one
		// is handled the same way.
		phoneContactsAdapter = new ContactsListAdapter(phoneContacts, activity, R.layout.list_item_contact, (position, contact) -> onPhoneContactClicked(position, contact), listMode);
		phoneContactsList.setAdapter(phoneContactsAdapter);



		// One listener serves every clickable view; handleClick tells them apart by id. The main
		// layout's id is not a listed case, so a tap on it does nothing.
		View.OnClickListener listener = view -> handleClick(view);

		backImage.setOnClickListener(listener);
		sendText.setOnClickListener(listener);
		mainLayout.setOnClickListener(listener);
		addContactButton.setOnClickListener(listener);
		chooseAnotherButton.setOnClickListener(listener);
		rootView.findViewById(R.id.buttonGrantPermission).setOnClickListener(listener);

		// Fills the emergency list from cached user data only. The server fetch happens later, in
		// onHiddenChanged or after a contact is added.
		reloadContacts();

		// Only these two modes set a title and the send button's visibility; the other modes keep
		// what the layout defines.
		if (ContactsListAdapter.ListMode.SEND_RIDE_STATUS == listMode) {
			sendText.setVisibility(View.VISIBLE);
			titleText.setText(activity.getResources().getString(R.string.emergency_contacts_operations_screen_tv_send_ride_status));
		} else if (ContactsListAdapter.ListMode.CALL_CONTACTS == listMode) {
			sendText.setVisibility(View.GONE);
			titleText.setText(activity.getResources().getString(R.string.emergency_contacts_operations_screen_tv_call_your_contacts));
		}
		// Without contact-read permission, the contacts panel is hidden and the grant-permission
		// panel is shown until the listener reports a grant.
		if (!PermissionCommon.isPermissionGranted(Manifest.permission.READ_CONTACTS, getActivity())) {
			rootView.findViewById(R.id.layoutContacts).setVisibility(View.GONE);
			rootView.findViewById(R.id.llPermission).setVisibility(View.VISIBLE);
		}

		pendingPermissionCheck = true;

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the views registered under rootView and then asks the runtime to collect
		// garbage.
		ASSL.releaseViews(rootView);
		System.gc();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment becomes visible again, emergency contacts are refetched from the
		// server and redrawn.
		if (!hidden) {
			fetchEmergencyContacts();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (permissionCommon != null) {
			// Forwards the result so PermissionCommon can call permissionListener's granted or
			// denied method.
			permissionCommon.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		HomeActivity.checkForAccessTokenChange(activity);

		if (permissionCommon != null) {
			// If the permission was granted outside this screen, such as in system settings, the
			// listener is called directly with code 51. Since 51 is not 50, this only swaps the
			// panels and opens no picker.
			if (PermissionCommon.isPermissionGranted(Manifest.permission.READ_CONTACTS, activity) && !contactsPermissionGranted) {
				permissionListener.permissionGranted(51);
			} else if (pendingPermissionCheck) {
				pendingPermissionCheck = false;
				// Otherwise the automatic request is made with code 52, on the first resume after
				// onCreateView only.
				permissionCommon.requestPermissionsWithMode(52, 2, Manifest.permission.READ_CONTACTS);
			}
		}


	}

    @Override
	public void onPause() {
		super.onPause();
	}


	/**
	 * A grant with any code reveals the contacts panel. Only code 50, which comes from the
	 * add-contact button, also marks the next pick as an emergency contact and opens the picker.
	 */
	private PermissionCommon.PermissionListener permissionListener = new PermissionCommon.PermissionListener() {
		@Override
		public void permissionGranted(int requestCode) {
			contactsPermissionGranted = true;
			rootView.findViewById(R.id.llPermission).setVisibility(View.GONE);
			rootView.findViewById(R.id.layoutContacts).setVisibility(View.VISIBLE);
			if (requestCode == 50) {
				pendingAction = "emergency";
				openContactPicker();
			}
		}

		@Override
		public void onPermissionBlocked(int requestCode) {

		}

		@Override
		public boolean onPermissionDenied(int requestCode, boolean neverAsk) {
			// Only for code 51, the grant button, does a "never ask again" denial send the user to
			// the app's settings. Codes 51 and 52 return false and every other code returns true.
			if (requestCode == 51) {
				if (neverAsk) {
					PermissionCommon.openAppSettings(activity);

				}
				return false;
			} else if (requestCode == 52) {
				return false;
			} else {
				return true;
			}
		}
	};

	private void handleClick(View view) {
		switch (view.getId()) {
			case R.id.imageViewBack:
				closeScreen();
				break;
			case R.id.buttonAddContact:
				// Asks for permission first; the picker opens from permissionGranted once code 50
				// comes back granted.
				permissionCommon.requestPermissionsWithMode(50, 2, Manifest.permission.READ_CONTACTS);
				break;
			case R.id.buttonGrantPermission:
				permissionCommon.requestPermissionsWithMode(51, 2, Manifest.permission.READ_CONTACTS);
				break;

			case R.id.btnChooseAnotherContact:
				// Opens the picker with no permission request and without setting pendingAction,
				// so the pick is handled by the list mode in onContactSelected.
				openContactPicker();
				break;
			case R.id.textViewSend:
				if (ContactsListAdapter.ListMode.SEND_RIDE_STATUS == listMode) {
					sendRideStatus();
					// The analytics event is logged only after the send has started, and only in
					// SEND_RIDE_STATUS mode.
					GAUtils.logEvent("R ", "Send Ride Status ", "Send Click ");
				}
				break;
			default:
				break;
		}
	}



	private void closeScreen() {
		// The screen closes only when the host is an EmergencyActivity; with any other host,
		// nothing happens.
		if (activity instanceof EmergencyActivity) {
			((EmergencyActivity) activity).onBackPressed();
		}
	}

	private void openContactPicker() {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		// If no app on the device can handle a phone-contact pick, an alert is shown and nothing
		// is launched.
		if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
			pickContactLauncher.launch(intent);
		} else {
			DialogPopup.showSimpleAlert(requireActivity(), "", getString(R.string.emergency_contacts_screen_alert_no_contacts_available));
		}
	}

	/**
	 * Registered in a field initializer, so registration happens while the fragment is being
	 * constructed, which is before it reaches the CREATED state as AndroidX requires.
	 */
	private ActivityResultLauncher<Intent> pickContactLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> onPickResult(result)
	);

	private void onPickResult(ActivityResult result) {
		// A cancelled pick, or a result with no contact URI, is ignored.
		if (result.getResultCode() == Activity.RESULT_OK && result.getData().getData() != null) {
			onContactPicked(result.getData().getData());
		}
	}


	private void onPhoneContactClicked(int position, ContactBean contact) {
		callContact(contact);
  }

	private void onContactPicked(Uri contactUri) {
		try {
			String mText = "";
			String btnText = "";
			// CALL_CONTACTS shows "use contact" and "call" wording; every other mode shows "add
			// contact" and "add".
			if (listMode == ContactsListAdapter.ListMode.CALL_CONTACTS) {
				mText = getString(R.string.emergency_contacts_operations_screen_tv_use_contact);
				btnText = getString(R.string.emergency_contacts_operations_screen_tv_call);
			} else {
					mText = getString(R.string.emergency_contacts_operations_screen_tv_add_contact);
				btnText = getString(R.string.emergency_contacts_screen_dialog_btn_add);
			}

			// The dialog reads the picked URI and passes the number, a contact bean with the
			// country code, and the name to onContactSelected.
			UtilsKt.showPickedContactDialog(contactUri, activity, mText, btnText, (phoneNumber, contact, name) -> {
				return onContactSelected(phoneNumber, contact, name);
			});


		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	private void sendRideStatus() {
		ArrayList<ContactBean> selectedContacts = new ArrayList<>();
		// Selected emergency contacts come first, followed by the selected phone contacts, in list
		// order.
		for (ContactBean contact : emergencyContacts) {
			if (contact.isSelected()) {
				selectedContacts.add(contact);
			}
		}
		for (ContactBean contact : phoneContacts) {
			if (contact.isSelected()) {
				selectedContacts.add(contact);
			}
		}
		// Nothing selected brings up an alert. More than five needs confirmation, for example 3
		// emergency plus 3 phone contacts gives 6: OK sends all six, and Cancel does nothing.
		if (selectedContacts.size() == 0) {
			DialogPopup.showSimpleAlert(activity, "",
					activity.getResources().getString(R.string.emergency_contacts_operations_screen_alert_send_ride_status_no_contacts_message));
		} else if (selectedContacts.size() > 5) {

			// Both placeholders in the message format are filled with the same limit, 5.
			String message = String.format(activity.getResources().getString(R.string.emergency_contacts_operations_screen_alert_send_ride_status_more_contacts_message_format),
					"5",	"5");
			DialogPopup.showTwoButtonAlert(activity, "",
					message,
					activity.getResources().getString(R.string.dialog_ok),
					activity.getResources().getString(R.string.dialog_cancel),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sendRideStatusRequest(engagementId, selectedContacts);

						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					}, true, false);
		} else {
			sendRideStatusRequest(engagementId, selectedContacts);
		}

    }

	/**
	 * Dials the country code joined directly to the number, and only in CALL_CONTACTS mode. It
	 * returns true when it dialled and false in every other mode.
	 */
	private boolean callContact(ContactBean contact) {

		if (ContactsListAdapter.ListMode.CALL_CONTACTS == listMode) {
			Utils.openCallIntent(activity, contact.getCountryCode() + contact.getPhoneNo());
			return true;
		}

		return false;
	}

	private void reloadContacts() {

		// The list is cleared and rebuilt only when cached contacts exist. When there are none,
		// the add button is shown and the old rows are left as they were.
		if (Data.userData.getEmergencyContacts() != null) {
			emergencyContacts.clear();
            for (EmergencyContact emContact : Data.userData.getEmergencyContacts()) {
                ContactBean contact = new ContactBean(emContact.name, emContact.phoneNo, emContact.countryCode, "",
                        ContactBean.ContactBeanViewType.CONTACT, null, null);
                // Keeps the server id on each bean, which the constructor does not take.
                contact.setId(emContact.id);
                emergencyContacts.add(contact);
            }
			contactsAdapter.notifyDataSetChanged();
			// With at least one contact, the separator is shown and the or/add prompt is hidden;
			// an empty list does the reverse.
			if (emergencyContacts.size() > 0) {
				separatorImage.setVisibility(View.VISIBLE);
				orLayout.setVisibility(View.GONE);
				addContactButton.setVisibility(View.GONE);
			} else {
				separatorImage.setVisibility(View.GONE);
				orLayout.setVisibility(View.VISIBLE);
				addContactButton.setVisibility(View.VISIBLE);
			}

		}  else {
			separatorImage.setVisibility(View.GONE);
			orLayout.setVisibility(View.VISIBLE);
			addContactButton.setVisibility(View.VISIBLE);
		}
	}


	private Unit onContactSelected(final String phoneNumber, final ContactBean contact,
										final String name) {
		// The "emergency" flag is used up by a single pick and then reset, so later picks are
		// handled by list mode.
		if (pendingAction.equals("emergency")) {
			addEmergencyContact(phoneNumber, contact.getCountryCode(), name, activity);
			pendingAction = "";
		} else {
			if (listMode == ContactsListAdapter.ListMode.SEND_RIDE_STATUS) {
				ContactBean contactBean = new ContactBean(name, phoneNumber, contact.getCountryCode(), "", ContactBean.ContactBeanViewType.CONTACT, null, null);
				// The duplicate check relies on ContactBean's equals and covers both lists; a
				// duplicate shows a toast and the contact is not added.
				if (phoneContacts.contains(contactBean) || emergencyContacts.contains(contactBean)) {
					Utils.showToast(requireContext(), getString(R.string.emergency_contacts_operations_screen_alert_contact_already_added));
					return null;
				} else {
					phoneContacts.add(contactBean);
					// Appended at the end, so the inserted index is the new size minus one, for
					// example index 2 when the list grows to 3.
					phoneContactsAdapter.notifyItemInserted(phoneContacts.size() - 1);
				}
			} else if (listMode == ContactsListAdapter.ListMode.CALL_CONTACTS) {
				// Dials country code plus number. Modes other than SEND_RIDE_STATUS and
				// CALL_CONTACTS do nothing with the pick unless the emergency flag is set.
				Utils.openCallIntent(activity, contact.getCountryCode().concat(phoneNumber));
			}
		}
		// The Kotlin callback expects Unit; null is returned on every path.
		return null;
	}

	private void fetchEmergencyContacts() {
		// A successful fetch redraws the list from the refreshed user data. The dialog's positive
		// button retries by calling this method again, and failure or the negative button does
		// nothing.
		new ApiEmergencyContactsList(activity, new ApiEmergencyContactsList.Callback() {
			@Override
			public void onSuccess() {
				EmergencyContactOperationsFragment.this.reloadContacts();
			}

			@Override
			public void onFailure() {

			}

			@Override
			public void onPositiveClick(View view) {
				fetchEmergencyContacts();
			}

			@Override
			public void onNegativeClick(View view) {

			}
		}).fetchEmergencyContacts();
	}


		private void sendRideStatusRequest(final String engagementId, final ArrayList<ContactBean> contacts) {

			// Sends the chosen contacts for this engagement, passing "0" and the two ride flags
			// from the arguments. A positive click on the error dialog retries with the same
			// contacts. Success shows the server's message, and dismissing that dialog closes the
			// screen.
			new ApiEmergencySendRideStatus(activity, new ApiEmergencySendRideStatus.Callback() {
			@Override
			public void onNegativeClick(View view) {
			}

			@Override
			public void onPositiveClick(View view) {
				EmergencyContactOperationsFragment.this.sendRideStatusRequest(engagementId, contacts);
			}

			@Override
			public void onSuccess(final String message) {
				DialogPopup.showSimpleDialog(activity, "", message, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EmergencyContactOperationsFragment.this.closeScreen();
					}
				});
			}

			@Override
			public void onFailure() {

			}
		}).sendRideStatus(engagementId, contacts, "0", isCpRide, isCpDriver);
	}

	public void addEmergencyContact(final String number, final String code, final String name, final Activity hostActivity) {

		try {
			// When offline, no request is made and a connection-lost alert is shown instead.
			if (MyApplication.getInstance().isOnline()) {

				// The server expects a JSON array as a string, so a single contact is wrapped in
				// an array of one.
				JSONArray emergencyContactArray = new JSONArray();
				JSONObject emergencyContactJObj = new JSONObject();
				emergencyContactJObj.put("name", name);
				emergencyContactJObj.put("phone_no", number);
				emergencyContactJObj.put("country_code", code);
				emergencyContactArray.put(emergencyContactJObj);
				// The loading dialog opened here is dismissed in both the success and failure
				// callbacks.
				DialogPopup.showLoadingDialog(hostActivity, getString(R.string.progress_wheel_loading));
				HashMap<String, String> params = new HashMap<>();
				params.put("access_token", Data.userData.accessToken);
				params.put("client_id", Config.getClientId());
				params.put("emergency_contacts", emergencyContactArray.toString());
				// Logs the serialized contact array before the default parameters are added.
				Log.e("params", "emergency_contacts=" + params.get("emergency_contacts"));
				new HomeUtil().putDefaultParams(params);


				RestClient.getApiService().addEmergencyContacts(params, new Callback<SettleUserDebt>() {
					@Override
					public void success(SettleUserDebt settleUserDebt, Response response) {
						// The reply is parsed from the raw body bytes rather than from the mapped
						// response object.
						String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
						Log.i("Tag ", "response = " + responseStr);
						DialogPopup.dismissProgressDialog();
						try {
							JSONObject jObj = new JSONObject(responseStr);
							String message = JSONParser.getServerMessage(jObj);
							// Only when handleApiErrors returns false is the flag read. Every flag
							// value shows the server message, and only ACTION_COMPLETE also
							// refetches the emergency list so the new contact appears.
							if (!SplashNewActivity.handleApiErrors(hostActivity, jObj)) {
								int flag = jObj.getInt("flag");
								if (ApiResponseFlags.ACTION_FAILED.getOrdinal() == flag) {
									DialogPopup.showSimpleAlert(hostActivity, "", message);
								} else if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
									DialogPopup.showSimpleAlert(hostActivity, "", message);
									fetchEmergencyContacts();
								} else {
									DialogPopup.showSimpleAlert(hostActivity, "", message);
								}
							}
						} catch (Exception exception) {
							exception.printStackTrace();
							DialogPopup.showSimpleAlert(hostActivity, "", hostActivity.getString(R.string.alert_connection_lost_please_try_again));
						}
						DialogPopup.dismissProgressDialog();
					}

					@Override
					public void failure(RetrofitError error) {
						Log.e("Tag ", "error=" + error.toString());
						DialogPopup.dismissProgressDialog();
						// A network or HTTP failure shows the same alert that an unparseable reply
						// does.
						DialogPopup.showSimpleAlert(hostActivity, "", hostActivity.getString(R.string.alert_connection_lost_please_try_again));
					}
				});
			} else {
				DialogPopup.showSimpleAlert(hostActivity, "", hostActivity.getString(R.string.alert_connection_lost_desc));
			}
		} catch (Exception e) {
			// Catches errors thrown while building the JSON and before the request is sent; these
			// are only printed.
			e.printStackTrace();
		}


	}

}
