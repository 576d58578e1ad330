/*
 * Backs a place search list. A TextWatcher turns each distinct trimmed text into an autocomplete
 * query, and the JSON strings that come back are parsed into Prediction rows. A tap on a row looks
 * up that place's coordinates, stores it as a recent location and hands it to the handler. Two
 * pieces of state link these steps: lastText drops stale replies, and sessionToken is sent with
 * both the autocomplete and the place lookups and is renewed only after a lookup returns
 * coordinates. Every list change goes through the overridden notifyDataSetChanged, which also
 * reports the row count to the handler.
 */
package product.clicklabs.jugnoo.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import product.clicklabs.jugnoo.apis.GoogleJungleCaching;
import product.clicklabs.jugnoo.apis.PlaceDetailCallback;
import product.clicklabs.jugnoo.apis.PlacesCallback;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment;
import product.clicklabs.jugnoo.retrofit.model.PlaceDetailsResponse;
import product.clicklabs.jugnoo.white.R;

/**
 * Place autocomplete list for a search field: typing asks the maps servers (cache first) for
 * predictions around a location; a tap fetches the place's location and hands it to the handler.
 */
public class SearchListAdapter extends BaseAdapter {

	/**
	 * After trimming, text shorter than this clears the list instead of querying. For example, "a"
	 * clears the list and "ab" searches.
	 */
	private static final int MIN_CHARS = 2;
	/**
	 * Sent with the pivot location as the radius around which autocomplete results are sought.
	 */
	private static final double RADIUS_METERS = 50000d;

	private final Activity context;
	private LatLng searchPivot;
	private final SearchListActionsHandler handler;
	private final boolean showSavedPlaces;
	private final boolean singleLocation;
	private final EditText editText;
	private final ArrayList<Prediction> predictions = new ArrayList<>();
	private boolean searchEnabled = true;
	/**
	 * Shared by every autocomplete call and the place lookup that follows a tap, so they go out
	 * under one token.
	 */
	private String sessionToken = UUID.randomUUID().toString();
	/**
	 * The last trimmed text the watcher handled. A reply is shown only if its query still equals
	 * this.
	 */
	private String lastText = "";

	private final TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Trimming first means that typing a trailing space, as in "park" to "park ", leaves
			// the text equal to lastText, so no new query is sent.
			String text = s.toString().trim();
			if (text.equals(lastText)) {
				return;
			}
			lastText = text;
			handler.onTextChange(text);
			// With search disabled the list is cleared even for long text, though
			// handler.onTextChange has already been told.
			if (searchEnabled && text.length() >= MIN_CHARS) {
				search(text);
			} else {
				predictions.clear();
				notifyDataSetChanged();
			}
		}
	};

	public SearchListAdapter(Activity context, LatLng searchPivot, SearchListActionsHandler handler, boolean showSavedPlaces,
							 boolean singleLocation, EditText editText) {
		this.context = context;
		this.searchPivot = searchPivot;
		this.handler = handler;
		this.showSavedPlaces = showSavedPlaces;
		this.singleLocation = singleLocation;
		this.editText = editText;
		if (editText != null) {
			editText.addTextChangedListener(textWatcher);
		}
	}

	/**
	 * Lets a caller attach this same watcher to another field. The constructor attaches it only
	 * when editText is non-null.
	 */
	public TextWatcher getTextWatcher() {
		return textWatcher;
	}

	public void setSearchEnabled(boolean searchEnabled) {
		this.searchEnabled = searchEnabled;
	}

	public void setSearchPivot(LatLng searchPivot) {
		this.searchPivot = searchPivot;
	}

	private void search(final String text) {
		handler.onSearchPre();
		// The location is sent as "lat,lng" text. With no pivot, the string "0,0" is sent.
		String location = searchPivot == null ? "0,0" : searchPivot.latitude + "," + searchPivot.longitude;
		GoogleJungleCaching.INSTANCE.getAutoCompletePredictions(text, sessionToken, "", location, RADIUS_METERS, new PlacesCallback() {
			@Override
			public void onPlacesReceived(List<String> list) {
				// Replies can arrive after the user has typed more. A reply for an older text is
				// dropped whole and leaves the list untouched.
				if (!text.equals(lastText)) {
					return;
				}
				predictions.clear();
				// A null list leaves the list empty, and items that fail to parse are skipped, so
				// the row count can be smaller than the reply.
				if (list != null) {
					for (String item : list) {
						Prediction prediction = Prediction.parse(item);
						if (prediction != null) {
							predictions.add(prediction);
						}
					}
				}
				handler.onSearchPost();
				notifyDataSetChanged();
			}

			@Override
			public void onFailure() {
				// On failure the current predictions stay on screen; only the end of the search is
				// reported.
				handler.onSearchPost();
			}
		});
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Every refresh reports the new count, including the clears done by the watcher.
		handler.onNotifyDataSetChanged(getCount());
	}

	@Override
	public int getCount() {
		return predictions.size();
	}

	@Override
	public Prediction getItem(int position) {
		return predictions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_result, parent, false);
		}
		final Prediction prediction = predictions.get(position);
		((TextView) convertView.findViewById(R.id.textViewSearchName)).setText(prediction.name);
		((TextView) convertView.findViewById(R.id.textViewSearchAddress)).setText(prediction.address);
		// The click listener is set again on each bind because convertView may be recycled from
		// another position.
		convertView.setOnClickListener(v -> onPredictionClicked(prediction));
		return convertView;
	}

	private void onPredictionClicked(final Prediction prediction) {
		handler.onPlaceSearchPre();
		// Uses the same fallback as search when there is no pivot, this time as a LatLng.
		LatLng pivot = searchPivot == null ? new LatLng(0, 0) : searchPivot;
		GoogleJungleCaching.INSTANCE.getPlaceById(prediction.placeId, prediction.address, pivot, sessionToken, new PlaceDetailCallback() {
			@Override
			public void onPlaceDetailReceived(PlaceDetailsResponse response) {
				handler.onPlaceSearchPost();
				// An empty reply, or one without coordinates, ends here after onPlaceSearchPost.
				// The session token is kept and the handler hears of no pick.
				if (response.results == null || response.results.isEmpty() || response.results.get(0).getLatLng() == null) {
					return;
				}
				LatLng latLng = response.results.get(0).getLatLng();
				// a session ends with the place lookup
				sessionToken = UUID.randomUUID().toString();
				SearchResult searchResult = new SearchResult(prediction.name, prediction.address, prediction.placeId,
						latLng.latitude, latLng.longitude);
				// The recent-location row is queued before the handler learns of the pick.
				saveRecentLocation(searchResult);
				// In singleLocation mode the pick is reported with DROP mode; otherwise the mode
				// is null.
				handler.onPlaceClick(searchResult, singleLocation ? PlaceSearchListFragment.PlaceSearchMode.DROP : null);
			}

			@Override
			public void onFailure() {
				handler.onPlaceSearchPost();
			}
		});
	}

	/** A picked place joins the recent locations the search screens list (SearchLocationDao). */
	private static void saveRecentLocation(final SearchResult place) {
		// Without a database nothing is stored. The Room insert runs on a new thread so it stays
		// off the main thread.
		final product.clicklabs.jugnoo.room.database.SearchLocationDB db = product.clicklabs.jugnoo.room.DBObject.INSTANCE.getDatabase();
		if (db != null) {
			new Thread(() -> db.searchLocationDao().insert(new product.clicklabs.jugnoo.room.model.SearchLocation(place.getLatitude(),
					place.getLongitude(), place.getName(), place.getAddress(), place.getPlaceId(), System.currentTimeMillis(), 0))).start();
		}
	}

	/** One autocomplete prediction: its main text, full text and place id. */
	public static class Prediction {
		final String name, address, placeId;

		Prediction(String name, String address, String placeId) {
			this.name = name;
			this.address = address;
			this.placeId = placeId;
		}

		/**
		 * description becomes the full address. The name is structured_formatting.main_text,
		 * falling back to description when the object or the key is missing. For example,
		 * {"description":"A, B","structured_formatting":{"main_text":"A"},"place_id":"x"} gives
		 * name "A" and address "A, B". Malformed JSON returns null, which search skips.
		 */
		static Prediction parse(String json) {
			try {
				JSONObject jObj = new JSONObject(json);
				String address = jObj.optString("description");
				JSONObject formatting = jObj.optJSONObject("structured_formatting");
				String name = formatting != null ? formatting.optString("main_text", address) : address;
				return new Prediction(name, address, jObj.optString("place_id"));
			} catch (Exception e) {
				return null;
			}
		}
	}

	public interface SearchListActionsHandler {
		void onPlaceClick(SearchResult searchResult, PlaceSearchListFragment.PlaceSearchMode searchMode);

		void onPlaceSaved(SearchResult searchResult);

		void onTextChange(String text);

		void onSetLocationOnMapClicked();

		void onActivityResultReceived();

		void onSearchPre();

		void onSearchPost();

		void onPlaceSearchPost();

		void onNotifyDataSetChanged(int count);

		void onPlaceSearchPre();
	}
}
