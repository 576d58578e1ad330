/*
 * Lets the user build a route of up to three intermediate stops plus a final entry, and writes the
 * result back into the shared Data.autoData state. refreshStops loads the saved multi destinations
 * and appends a final entry built from the pickup LatLng, service message and nearby count. It
 * also inserts a null placeholder for an empty stop. Tapping a stop's search opens
 * PlaceSearchListFragment, and onPlaceClick fills that stop and adds a new placeholder. Confirm
 * strips the placeholders, stores the last entry back into those three fields and the rest into
 * the multi destinations list, then returns a result chosen by ScreenIdentifiers.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.retrofit.model.PlaceOrderResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import product.clicklabs.jugnoo.adapters.MultipleDestAdapter;
import product.clicklabs.jugnoo.adapters.SearchListAdapter;
import product.clicklabs.jugnoo.datastructure.MultiDestDatum;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.datastructure.StopStatus;
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment;
import product.clicklabs.jugnoo.giftride.activity.GiftRidesListActivity;
import product.clicklabs.jugnoo.home.AppInterruptHandler;
import product.clicklabs.jugnoo.promotion.models.Promo;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class MultiStopsActivity extends BaseAppCompatActivity implements SearchListAdapter.SearchListActionsHandler,
		AppInterruptHandler {

	
	/**
	 * Set to the running activity in onCreate and not cleared in this class; onStopsChanged,
	 * reached through it, reloads the stops on the UI thread.
	 */
	public static AppInterruptHandler instance;
	private RecyclerView stopsRecycler;
	/**
	 * Ordered stops shown by the adapter; a null entry is the empty-stop placeholder, and after
	 * each refreshStops the last entry is the one built from Data.autoData's pickup LatLng,
	 * service message and nearby count.
	 */
	private ArrayList<MultiDestDatum> stops = new ArrayList<>();
	private ImageView backImage;
	private RelativeLayout placeSearchLayout;
	private RelativeLayout dropParentLayout;
	private TextView pickupText;
	private TextView paymentModeValueText;
	private TextView offersText;
	private TextView fareText;
	private TextView fareEstimateText;
	private TextView totalFareText;
	private TextView dropText;
	private TextView confirmButton;
	private EditText bidValueEditText;
	private MultipleDestAdapter stopsAdapter;
	/**
	 * Adapter position whose search was opened; it is -1 until showStopSearch runs, and
	 * onPlaceClick ignores any value outside the list.
	 */
	private int stopPressedPosition = -1;
	/**
	 * addEmptyStop adds a placeholder only while the list has at most this many entries, so up to
	 * three stops sit before the last entry.
	 */
	private static final int MAX_STOPS = 3;
    /**
     * Replaced in onCreate only by an intent extra of this enum type, keyed by this class's simple
     * name; otherwise confirm takes the FOR_MULTIPLE path.
     */
    ScreenIdentifiers screenIdentifier = ScreenIdentifiers.FOR_MULTIPLE;
	/**
	 * Stays true unless the intent carries the extra; it is only passed on to the adapter.
	 */
	boolean multipleDestinationsEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_stops);
		if (getIntent().hasExtra("multiple_destinations_enabled")) {
			multipleDestinationsEnabled = getIntent().getBooleanExtra("multiple_destinations_enabled", false);
		}
		if(getIntent().hasExtra(MultiStopsActivity.class.getSimpleName()) && getIntent().getSerializableExtra(MultiStopsActivity.class.getSimpleName()) instanceof ScreenIdentifiers){
            screenIdentifier = (ScreenIdentifiers) getIntent().getSerializableExtra(MultiStopsActivity.class.getSimpleName());
        }
		// Runs before init, so stopsAdapter is still null here and refreshStops skips the notify;
		// init then builds the adapter over the already filled list.
		refreshStops();
		instance = this;
		init();
	}

	/**
	 * Chooses how confirm hands its result back: FOR_MULTIPLE returns RESULT_OK, while
	 * FOR_GIFT_RIDE returns the intent with flags and result code 10025. Its own ordinal field is
	 * separate from Enum.ordinal(), and setOrdinal changes it on the shared constant for every
	 * user.
	 */
	public enum ScreenIdentifiers {
	    FOR_MULTIPLE(0),
	    FOR_GIFT_RIDE(1);

        private int ordinal;

	    ScreenIdentifiers(int ordinal) {
            this.ordinal = ordinal;
        }

        public int getOrdinal() {
            return ordinal;
        }

        public void setOrdinal(int ordinal) {
            this.ordinal = ordinal;
        }
    }

	private void init() {
		stopsRecycler = (RecyclerView) findViewById(R.id.rvStops);

		backImage = (ImageView) findViewById(R.id.imageViewBack);

		placeSearchLayout = (RelativeLayout) findViewById(R.id.rlPlaceSearchList);
		dropParentLayout = (RelativeLayout) findViewById(R.id.rlDropParent);

		pickupText = (TextView) findViewById(R.id.tvPickup);
		pickupText.setText(Data.autoData.getPickupAddress());
		pickupText.setTypeface(Fonts.regularFont(this));

		dropText = (TextView) findViewById(R.id.tvDrop);
		dropText.setText(Data.autoData.getServiceMessage());
		dropText.setTypeface(Fonts.regularFont(this));

		bidValueEditText = (EditText) findViewById(R.id.editTextBidValue);
		bidValueEditText.setTypeface(Fonts.regularFont(this));
		
		fareText = (TextView) findViewById(R.id.tvFare);
		// The fare starts as the currency symbol for the default LatLng followed by 0.
		fareText.setText(Utils.getCurrencySymbol(Data.getDefaultLatLng()) + "0");

		paymentModeValueText = (TextView) findViewById(R.id.textViewPaymentModeValueConfirm);
		paymentModeValueText.setTypeface(Fonts.boldFont(this), Typeface.BOLD);

		offersText = (TextView) findViewById(R.id.textViewOffersConfirm);
		offersText.setTypeface(Fonts.boldFont(this), Typeface.BOLD);

		fareEstimateText = (TextView) findViewById(R.id.textVieGetFareEstimateConfirm);
		fareEstimateText.setTypeface(Fonts.boldFont(this), Typeface.BOLD);

		totalFareText = (TextView) findViewById(R.id.textViewTotalFare);
		totalFareText.setTypeface(Fonts.boldFont(this), Typeface.BOLD);

		confirmButton = (TextView) findViewById(R.id.btnConfirmRequestMultiStops);

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Only a one-entry list whose first entry is a null placeholder counts as empty.
			    if (isStopsEmpty()) {
                    com.mimevo.utils.Utils.showShortToast(MultiStopsActivity.this, getString(R.string.multi_stops_screen_alert_select_atlease_one_top));

                } else {
                    // Placeholders go first so the last index below points at a real stop.
                    // Example: [A, null, D] becomes [A, D], D fills the three Data.autoData fields
                    // and is removed, and A alone becomes the multi destinations.
                    cleanStops();
                    // the last stop becomes the final drop, the rest stay as intermediate stops
                    Data.autoData.setPickupLatLng(stops.get(stops.size() - 1).getLatLng());
                    Data.autoData.setServiceMessage(stops.get(stops.size() - 1).getDropAddress());
                    Data.autoData.setNearbyCount(stops.get(stops.size() - 1).getStopIndex());
                    stops.remove(stops.size() - 1);
					// Clearing first makes the saved list replace the earlier destinations rather
					// than add to them.
					Data.autoData.getMultiDestinations().clear();
					Data.autoData.getMultiDestinations().addAll(stops);
                    if (screenIdentifier == MultiStopsActivity.ScreenIdentifiers.FOR_MULTIPLE) {
                        setResult(RESULT_OK);
                        finish();
                    } else if(screenIdentifier == MultiStopsActivity.ScreenIdentifiers.FOR_GIFT_RIDE){
                        Intent intent = getIntent();
                        // The caller learns through the class-named extra whether any intermediate
                        // stop is left; with none, the GiftRidesListActivity extra is also set
                        // true.
                        if(Data.autoData.getMultiDestinations().size() > 0){
                            intent.putExtra(MultiStopsActivity.class.getSimpleName(), true);
                        } else {
							Data.autoData.getMultiDestinations().clear();
                            intent.putExtra(MultiStopsActivity.class.getSimpleName(), false);
                            intent.putExtra(GiftRidesListActivity.class.getSimpleName(), true);
                        }
                        setResult(10025, intent);
                        finish();
                    }
                }


			}
		});


		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		// Taps on a stop itself do nothing; only the search tap opens the place search.
		stopsAdapter = new MultipleDestAdapter(this, new MultipleDestAdapter.MultiDestClickListener() {
			@Override public void onStopClick(int pos) {
			}

			@Override public void onStopSearchClick(int pos) {
				showStopSearch(pos);
			}
		}, stops, multipleDestinationsEnabled);
		stopsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		stopsRecycler.setAdapter(stopsAdapter);


	}


	/**
	 * Remembers which stop was tapped so onPlaceClick knows which entry to replace, then opens
	 * PlaceSearchListFragment with empty search text and that position. The transaction goes onto
	 * the back stack, so back or onPlaceClick's popBackStack removes it.
	 */
	private void showStopSearch(int stopIndex) {
		stopPressedPosition = stopIndex;
		placeSearchLayout.setVisibility(View.VISIBLE);

		Bundle bundle = new Bundle();
		bundle.putString("search_field_text", "");
		bundle.putInt("stop_pressed_position", stopIndex);
		getSupportFragmentManager().beginTransaction().
				setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.slide_in_left, R.anim.slide_out_right).replace(placeSearchLayout.getId(),
				PlaceSearchListFragment.newInstance(bundle),
				PlaceSearchListFragment.class.getSimpleName() + PassengerScreenMode.P_SEARCH).
				addToBackStack(null).commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * This and the other empty overrides below are interface callbacks this screen takes no action
	 * on.
	 */
	@Override
	public void onPaymentTimeExceeded() {

	}

	@Override
	public void onPlaceClick(SearchResult searchResult, PlaceSearchListFragment.PlaceSearchMode placeSearchMode) {
		// The search fragment is popped, the place fills the stop it was opened for, and the list
		// is redrawn with a new empty stop while there is room for one.
		getSupportFragmentManager().popBackStack();
		placeSearchLayout.setVisibility(View.GONE);
		// Stop indices are one-based: a tap on position 0 stores the place with stop index 1.
		if (stopPressedPosition >= 0 && stopPressedPosition < stops.size()) {
			stops.set(stopPressedPosition, new MultiDestDatum(searchResult.getLatLng(), searchResult.getAddress(),
					stopPressedPosition + 1, StopStatus.PENDING.getType()));
			addEmptyStop();
		}
		stopsAdapter.notifyDataSetChanged();
	}

	/** An empty stop ("Add a stop") before the drop, while fewer than MAX_STOPS stops are set. */
	private void addEmptyStop() {
		// Example: [A, B, D] has three entries and no null, so a null goes in at index 2, giving
		// [A, B, null, D]; once that is filled, [A, B, C, D] has four entries and gets no
		// placeholder.
		if (!stops.contains(null) && stops.size() <= MAX_STOPS) {
			stops.add(stops.size() - 1, null);
		}
	}

	@Override
	public void onPlaceSaved(SearchResult searchResult) {

	}

	@Override
	public void onPlaceWithPromoSelected(String searchedAddress, Promo promo) {
		// Posts finish to the UI thread without setting a result, so the caller gets the default
		// RESULT_CANCELED.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public void onReferralPopup(int statusCode, String message, PlaceOrderResponse.ReferralPopupContent popupContent, String popupTag) {

	}

	@Override
	public void onFareFactorChanged(String fareFactor) {

	}

	@Override
	public void onTextChange(String shortName) {

	}

	@Override
	public void onPlaceSearchPre() {

	}

	@Override
	public void onPushReceived(JSONObject jsonObject) {

	}

	@Override
	public void onStatusReceived(JSONObject jsonObject) {

	}

	@Override
	public void onPlaceSearchPost() {

	}

	@Override
	public void onDistanceReceived(double distanceInKm, String link) {

	}

	@Override
	public void onDataReceived(JSONObject jsonObject) {

	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onActivityResultReceived() {

	}

	@Override
	public void onDismissed() {

	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onRetry() {

	}

	@Override
	public void onMessageReceived(JSONObject jsonObject) {

	}

	@Override
	public void onNotifyDataSetChanged(int position) {

	}

	@Override
	public void onSetLocationOnMapClicked() {

	}

	@Override
	public void onErrorReceived(String error) {

	}

	@Override
	public void onSessionExpired() {

	}

	@Override
	public void onCustomerVersionReceived(String customerId, int version) {

	}

	@Override
	public void onReviewCountChanged(int toReview) {

	}

	@Override
	public void onStopsChanged() {
		// Reloading replaces any local edits with Data.autoData's values; it runs on the UI thread
		// because it notifies the adapter.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshStops();
			}
		});
	}

	@Override
	public void onSearchPre() {

	}

	@Override
	public void onSearchPost() {

	}

	/**
	 * Iterator.remove lets nulls be dropped during the walk without a
	 * ConcurrentModificationException.
	 */
	private void cleanStops() {
		Iterator<MultiDestDatum> iterator = stops.iterator();
		while (iterator.hasNext()) {
			if (iterator.next() == null) iterator.remove();
		}
	}

	private boolean isStopsEmpty() {
		return stops.size() == 1 && stops.get(0) == null;
	}



	/**
	 * Rebuilds the list from scratch, dropping unsaved edits: the saved multi destinations in
	 * order, then the final entry, then a placeholder before it if there is room.
	 */
	public void refreshStops() {
		stops.clear();
		stops.addAll(Data.autoData.getMultiDestinations());
		stops.add(new MultiDestDatum(Data.autoData.getPickupLatLng(), Data.autoData.getServiceMessage(), Data.autoData.getNearbyCount(), StopStatus.PENDING.getType()));
		addEmptyStop();
		if (stopsAdapter != null) stopsAdapter.notifyDataSetChanged();
	}


}
