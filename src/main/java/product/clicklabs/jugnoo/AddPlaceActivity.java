/*
 * The request code picks the title and the saved name: "home", "work", or the place's own name,
 * falling back to "other". Normally a single-location PlaceSearchListFragment is shown, and its
 * onPlaceClick callback records the place and saves it. With direct_confirm and a parseable
 * address, the save starts at once with no search. savePlace wraps the place in a new SearchResult
 * for ApiAddHomeWorkAddress, and only that API's onSuccess ends the screen. The other callbacks
 * and the search-list hooks do nothing.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import product.clicklabs.jugnoo.adapters.SearchListAdapter;
import product.clicklabs.jugnoo.apis.ApiAddHomeWorkAddress;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment;
import product.clicklabs.jugnoo.white.R;

/**
 * Picks and saves one place: home (request code 200), work (300) or another saved place (400).
 * The place search shows a single field; the chosen place is saved to the server and returned
 * as JSON in the "PLACE" extra. With "direct_confirm" the place given in "address" is saved as is.
 */
public class AddPlaceActivity extends BaseAppCompatActivity implements SearchListAdapter.SearchListActionsHandler {

	/**
	 * Taken from the "request_code" extra; 400 when the extra is absent.
	 */
	private int requestCode;
	/**
	 * Set from the address extra or from the last tapped place; hasSelectedAddress and
	 * getSelectedAddress expose it.
	 */
	private SearchResult selectedAddress;
	/**
	 * Created on the first save and reused by later saves, together with its callback.
	 */
	private ApiAddHomeWorkAddress addHomeWorkAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_place);
		requestCode = getIntent().getIntExtra("request_code", 400);
		String address = getIntent().getStringExtra("address");
		if (!TextUtils.isEmpty(address)) {
			try {
				// Malformed JSON leaves selectedAddress null, which turns off direct_confirm and
				// falls back to the search.
				selectedAddress = new Gson().fromJson(address, SearchResult.class);
			} catch (Exception e) {
				selectedAddress = null;
			}
		}
		((TextView) findViewById(R.id.textViewAddPlaceTitle)).setText(requestCode == 200 ? R.string.add_place_screen_tv_add_home
				: requestCode == 300 ? R.string.add_place_screen_tv_add_work : R.string.add_place_screen_tv_add_place);
		findViewById(R.id.imageViewAddPlaceBack).setOnClickListener(v -> onBackPressed());

		// direct_confirm without a parsed address falls through to the search branch.
		if (getIntent().getBooleanExtra("direct_confirm", false) && selectedAddress != null) {
			savePlace(selectedAddress);
		} else if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putBoolean("selectSingleLocationOnly", true);
			// The DROP search mode is passed as its ordinal.
			args.putInt("search_mode", PlaceSearchListFragment.PlaceSearchMode.DROP.getOrdinal());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.containerAddPlace, PlaceSearchListFragment.newInstance(args), PlaceSearchListFragment.class.getName())
					.commitAllowingStateLoss();
		}
	}

	public boolean hasSelectedAddress() {
		return selectedAddress != null;
	}

	public SearchResult getSelectedAddress() {
		return selectedAddress;
	}

	private String placeName() {
		if (requestCode == 200) return "home";
		if (requestCode == 300) return "work";
		// Examples for request code 400: a place named "Gym" is saved as "Gym", and one with an
		// empty name as "other".
		return selectedAddress != null && !TextUtils.isEmpty(selectedAddress.getName()) ? selectedAddress.getName() : "other";
	}

	private void savePlace(final SearchResult place) {
		// Only the name is replaced; a null server id or frequency becomes 0, and the rest is
		// copied from the place.
		final SearchResult named = new SearchResult(placeName(), place.getAddress(), place.getPlaceId(),
				place.getLatitude(), place.getLongitude(), place.getServerId() == null ? 0 : place.getServerId(), 1,
				place.getFrequency() == null ? 0 : place.getFrequency());
		if (addHomeWorkAddress == null) {
			addHomeWorkAddress = new ApiAddHomeWorkAddress(this, new ApiAddHomeWorkAddress.Callback() {
				@Override
				public void onSuccess(SearchResult searchResult, String placeId, boolean showAddPlace, String address) {
					Intent intent = new Intent();
					// Returns the SearchResult the API hands back, not the one that was sent.
					intent.putExtra("PLACE", new Gson().toJson(searchResult, SearchResult.class));
					setResult(RESULT_OK, intent);
					finish();
				}

				@Override
				public void onRetry(View view) {
				}

				@Override
				public void onFailure() {
				}

				@Override
				public void onNoRetry(View view) {
				}
			});
		}
		// The request code is passed in both of the call's code arguments.
		addHomeWorkAddress.addHomeAndWorkAddress(named, false, requestCode, false, requestCode);
	}

	@Override
	public void onPlaceClick(SearchResult searchResult, PlaceSearchListFragment.PlaceSearchMode searchMode) {
		// Set before savePlace because placeName reads selectedAddress, not its argument.
		selectedAddress = searchResult;
		savePlace(searchResult);
	}

	@Override
	public void onPlaceSaved(SearchResult searchResult) {
	}

	@Override
	public void onTextChange(String text) {
	}

	@Override
	public void onSetLocationOnMapClicked() {
	}

	@Override
	public void onActivityResultReceived() {
	}

	@Override
	public void onSearchPre() {
	}

	@Override
	public void onSearchPost() {
	}

	@Override
	public void onPlaceSearchPost() {
	}

	@Override
	public void onNotifyDataSetChanged(int count) {
	}

	@Override
	public void onPlaceSearchPre() {
	}
}
