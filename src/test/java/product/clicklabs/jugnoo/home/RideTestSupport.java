/*
 * Helpers for the rides tests. They place the device through Robolectric's location shadow and
 * serve one contact through a content provider and a pick activity registered with the package
 * manager. They log in, tap the switcher's first tile to open the rides home and request a ride.
 * They also type into the place search, find dialogs and tap views by their shown text. The static
 * switcher is set by openRides and read by tapRides, openDrawer and the tests' menu taps, so it
 * must belong to the current login. Each tap first lays out the window, so the tapped views have a
 * size.
 */
package product.clicklabs.jugnoo.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.white.R;

/** The rides part's way to its screens: a device in the served city, the login, the Rides tile, and a user's taps and typing there. */
public final class RideTestSupport {

	/** The service switcher of the last login, where the Rides tile and the drawer menu are. */
	public static HomeSwitcherActivity switcher;

	/**
	 * Only static members are used, so no instance is made.
	 */
	private RideTestSupport() {
	}

	/** The device's location service reports a fix at this point. */
	public static void deviceAt(double latitude, double longitude) {
		// Location and the GPS provider are switched on before the fix is simulated, and the fix
		// is stamped with the current time.
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setLocationEnabled(true);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(location);
	}

	/**
	 * The device's contacts app lets the user pick this contact (its contacts provider answers for
	 * it); returns the picked contact's address, as the app would get it back.
	 */
	public static android.net.Uri deviceHasContact(String name, String number) {
		// The row is stored before the provider is registered, and every query then returns
		// exactly this one row, whatever the uri or selection.
		Contacts.row = new Object[] {name, number};
		// Registering under the contacts authority routes the app's contacts queries to the
		// Contacts class below.
		org.robolectric.Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
		android.content.pm.ResolveInfo contactsApp = new android.content.pm.ResolveInfo();
		contactsApp.activityInfo = new android.content.pm.ActivityInfo();
		contactsApp.activityInfo.packageName = "com.android.contacts";
		contactsApp.activityInfo.name = "com.android.contacts.PickActivity";
		// With a resolve info for ACTION_PICK on phone numbers, the app's pick intent finds an
		// activity to start; the package and class names only have to resolve.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new android.content.Intent(android.content.Intent.ACTION_PICK, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI), contactsApp);
		// The returned uri ends in id 1, but query ignores the id, so any phone uri yields the
		// stored contact.
		return android.net.Uri.withAppendedPath(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1");
	}

	/** The device's contacts: the one contact set by deviceHasContact. */
	public static class Contacts extends android.content.ContentProvider {
		/**
		 * Static, so deviceHasContact can set it before Robolectric creates the provider; it keeps
		 * its value until set again.
		 */
		static Object[] row;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The columns are display name then number, matching the order of the stored row.
			android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {
					android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER});
			cursor.addRow(row);
			return cursor;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			// The provider only answers reads; any write fails at once.
			throw new UnsupportedOperationException("the contacts are read only here");
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
			throw new UnsupportedOperationException("the contacts are read only here");
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
			throw new UnsupportedOperationException("the contacts are read only here");
		}
	}

	/** A new user logs in on a device in the city, taps the Rides tile and sees the vehicles around. */
	public static HomeActivity openRides(String phoneNo, String name) throws Exception {
		// Defaults to the same point MenuBarTest places the device at.
		return openRides(phoneNo, name, 30.7333, 76.7794);
	}

	/** The same on a device at this point. */
	public static HomeActivity openRides(String phoneNo, String name, double latitude, double longitude) throws Exception {
		deviceAt(latitude, longitude);
		switcher = StartTestSupport.logIn(phoneNo, name);
		HomeActivity home = tapRides();
		// Both conditions are needed: regions for the trip mode mean the server's answer has
		// arrived, and the text Sedan means the vehicle rows are drawn.
		StartTestSupport.waitFor("the vehicles", StartTestSupport.STEP, () -> Data.autoData.getRegionsForTripMode().size() > 0
				&& textOf(home).contains("Sedan"));
		return home;
	}

	/** The switcher's Rides tile tapped: the ride home it opens. */
	public static HomeActivity tapRides() throws Exception {
		RecyclerView offerings = switcher.findViewById(R.id.rvOfferings);
		// Position 0 is taken as the Rides tile; waiting until it is bound keeps the tap from
		// hitting a null view holder.
		StartTestSupport.waitFor("the offerings", StartTestSupport.STEP, () -> offerings.findViewHolderForAdapterPosition(0) != null);
		StartTestSupport.tapShown(offerings.findViewHolderForAdapterPosition(0).itemView);
		return (HomeActivity) StartTestSupport.follow(switcher);
	}

	/** A ride to Elante Mall in the vehicle first offered, requested and waiting for a driver. */
	public static void requestRide(HomeActivity home) {
		searchAndPick(home, R.id.textViewDrop, "Elante Mall");
		tap(home.findViewById(R.id.containerConfirm), "Confirm request");
		// passengerScreenMode is static on HomeActivity, so this reads the app-wide ride state
		// rather than this activity's.
		StartTestSupport.waitFor("the search for a driver", StartTestSupport.STEP,
				() -> HomeActivity.passengerScreenMode == product.clicklabs.jugnoo.datastructure.PassengerScreenMode.P_ASSIGNING);
	}

	/** The user taps the drop (or pickup) line, types a place and picks the first suggestion. */
	public static void searchAndPick(HomeActivity home, int lineId, String typed) {
		StartTestSupport.tapShown(home.findViewById(lineId));
		View search = home.findViewById(R.id.containerSearch);
		StartTestSupport.waitFor("the place search", StartTestSupport.STEP, () -> search.findViewById(R.id.listViewSearchMain) != null);
		// The search has its own fields: the pickup line maps to tvPickup and any other line id
		// maps to tvDrop.
		typeAndPick(search.findViewById(lineId == R.id.textViewPickup ? R.id.tvPickup : R.id.tvDrop), search.findViewById(R.id.listViewSearchMain), typed);
		// The search closes by hiding its container, so the wait checks visibility rather than
		// removal.
		StartTestSupport.waitFor("the ride screen again", StartTestSupport.STEP, () -> search.getVisibility() != View.VISIBLE);
	}

	/** The switcher's drawer, opened by its menu button. */
	public static void openDrawer() {
		StartTestSupport.tapShown(switcher.findViewById(R.id.ivMenu));
		product.clicklabs.jugnoo.WayInSteps.waitForDrawer(switcher, switcher.findViewById(R.id.drawerLayout));
	}

	/** The user touches the shown search field (which lists its suggestions), deletes what it shows, types a place and taps the first suggestion. */
	public static void typeAndPick(TextView field, ListView list, String typed) {
		StartTestSupport.type(field, typed);
		// Suggestions arrive later, so the wait needs an adapter with at least one entry.
		StartTestSupport.waitFor("suggestions for " + typed, StartTestSupport.STEP, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Laying out the window creates the list's child rows; skipping the header views makes the
		// tapped child the first suggestion.
		Taps.layOut(list.getRootView());
		StartTestSupport.tapShown(list.getChildAt(list.getHeaderViewsCount()));
	}

	/** The window of the dialog on top (the newest one still showing), once one shows. */
	public static View dialogOnTop() {
		StartTestSupport.waitFor("a dialog", StartTestSupport.STEP, () -> showingDialog() != null);
		return showingDialog();
	}

	/**
	 * Walks the shown dialogs from newest to oldest and skips dismissed ones, so a closed later
	 * dialog does not hide an earlier one still open; returns null when none is showing.
	 */
	private static View showingDialog() {
		java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				return dialogs.get(i).getWindow().getDecorView();
			}
		}
		return null;
	}

	/** Everything the activity's window shows. */
	public static String textOf(Activity activity) {
		return StartTestSupport.visibleText(activity.getWindow().getDecorView());
	}

	/** Taps the view with this text (a button, a row, a link) in the view tree, the text or the row holding it, as it shows with a size. */
	public static void tap(View root, String text) {
		Taps.layOut(root.getRootView());
		View view = find(root, text);
		// a list scrolls to the row
		while (view == null && root instanceof RecyclerView && root.canScrollVertically(1)) {
			root.scrollBy(0, root.getHeight() / 2);
			Taps.layOut(root.getRootView());
			view = find(root, text);
		}
		if (view == null) {
			// The error lists all the text the root shows, to tell what was there instead.
			throw new AssertionError("no \"" + text + "\" shown in:\n" + StartTestSupport.visibleText(root));
		}
		// Climbs from the matched text to the nearest view with a click listener, but never above
		// root, so a row whose text has no listener of its own gets the tap.
		while (!view.hasOnClickListeners() && view.getParent() instanceof View && view != root) {
			view = (View) view.getParent();
		}
		StartTestSupport.tapShown(view);
	}

	/**
	 * A depth-first search in child order that returns the first match and skips any subtree not
	 * VISIBLE. The text is trimmed and compared ignoring case, so "ok " matches OK; a text with a
	 * line break, such as a button's label over a date, only matches when given whole.
	 */
	static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && String.valueOf(((TextView) view).getText()).trim().equalsIgnoreCase(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
