/*
 * Shows the place search list from one mixed list of objects that the caller builds in display
 * order and setDatums copies in. The row type comes from each entry's class. SetLocationOnMapDatum
 * and ContinueWODropDatum carry no data and only mark their rows. Three layouts serve five types:
 * places get the search-result layout, the footer gets its own, and headers, set-on-map and
 * continue rows share one text layout. Every tap goes to a Callback method chosen by the row kind.
 * Place rows split by their SearchResult type.
 */
package product.clicklabs.jugnoo.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.white.R;

/**
 * The list under the place search: "set location on map", headed sections of recent and saved
 * places, "continue without drop" and a footer to add home, work or another place.
 */
public class RecentSavedPlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View types used by getItemViewType and onCreateViewHolder. Header, set-on-map and continue
	 * all map to the text holder.
	 */
	private static final int TYPE_SET_ON_MAP = 0, TYPE_HEADER = 1, TYPE_PLACE = 2, TYPE_CONTINUE = 3, TYPE_FOOTER = 4;

	/** Row that lets the user pick the place on the map. */
	public static class SetLocationOnMapDatum {
	}

	/** Section title. */
	public static class PlacesHeaderDatum {
		final String title;

		public PlacesHeaderDatum(String title) {
			this.title = title;
		}
	}

	/** Row to request without a drop. */
	public static class ContinueWODropDatum {
	}

	/** Footer with "add home" / "add work" when missing and "add place" when enabled. */
	public static class FooterAddPlaces {
		final String home, work;
		/**
		 * Only the value 1 shows "add place"; any other value hides it.
		 */
		final int showAddPlace;

		public FooterAddPlaces(String home, String work, int showAddPlace) {
			this.home = home;
			this.work = work;
			this.showAddPlace = showAddPlace;
		}
	}

	public interface Callback {
		void onPlaceSelected(SearchResult searchResult);

		void onPlaceRemoved(SearchResult searchResult);

		void onAddAddressClicked(SearchResult searchResult);

		void onSetLocationOnMapClicked();

		void onAddWorkClicked();

		void onContinueWithoutDropClicked();

		void onSavedPlaceClicked(SearchResult searchResult);

		void onHomeAddClicked();

		void onAddPlaceClicked();
	}

	private final RecyclerView recyclerView;
	private final Callback callback;
	/**
	 * The adapter's own copy, filled by setDatums and empty until then.
	 */
	private final ArrayList<Object> datums = new ArrayList<>();

	public RecentSavedPlacesAdapter(RecyclerView recyclerView, Callback callback) {
		this.recyclerView = recyclerView;
		this.callback = callback;
	}

	public void setDatums(ArrayList<Object> items) {
		datums.clear();
		if (items != null) {
			datums.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		Object datum = datums.get(position);
		if (datum instanceof SetLocationOnMapDatum) return TYPE_SET_ON_MAP;
		if (datum instanceof PlacesHeaderDatum) return TYPE_HEADER;
		if (datum instanceof ContinueWODropDatum) return TYPE_CONTINUE;
		if (datum instanceof FooterAddPlaces) return TYPE_FOOTER;
		// Anything that is not one of the four marker classes counts as a place and is cast to
		// SearchResult when bound. Every other entry must therefore be a SearchResult, or the cast
		// throws.
		return TYPE_PLACE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (viewType == TYPE_PLACE) {
			return new PlaceHolder(inflater.inflate(R.layout.list_item_search_result, parent, false));
		}
		if (viewType == TYPE_FOOTER) {
			return new FooterHolder(inflater.inflate(R.layout.list_item_add_places_footer, parent, false));
		}
		// One text layout serves headers, set-on-map and continue rows; onBindViewHolder tells
		// them apart by the entry's class.
		return new TextHolder(inflater.inflate(R.layout.list_item_recent_text, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Object datum = datums.get(position);
		if (holder instanceof PlaceHolder) {
			final SearchResult result = (SearchResult) datum;
			PlaceHolder h = (PlaceHolder) holder;
			// Searched results show their short address as the title; every other type shows its
			// name.
			h.name.setText(result.getType() == SearchResult.Type.SEARCHED ? result.getShortAddress() : result.getName());
			h.address.setText(result.getAddress());
			h.itemView.setOnClickListener(v -> {
				// Searched and recent results go to onPlaceSelected. Every other type goes to
				// onSavedPlaceClicked.
				if (result.getType() == SearchResult.Type.SEARCHED || result.getType() == SearchResult.Type.RECENT) {
					callback.onPlaceSelected(result);
				} else {
					callback.onSavedPlaceClicked(result);
				}
			});
		} else if (holder instanceof FooterHolder) {
			FooterAddPlaces footer = (FooterAddPlaces) datum;
			FooterHolder h = (FooterHolder) holder;
			// "Add home" shows only when the home value is null or empty, so it is offered only
			// while no home is set. Work follows the same rule.
			h.addHome.setVisibility(TextUtils.isEmpty(footer.home) ? View.VISIBLE : View.GONE);
			h.addWork.setVisibility(TextUtils.isEmpty(footer.work) ? View.VISIBLE : View.GONE);
			h.addPlace.setVisibility(footer.showAddPlace == 1 ? View.VISIBLE : View.GONE);
			h.addHome.setOnClickListener(v -> callback.onHomeAddClicked());
			h.addWork.setOnClickListener(v -> callback.onAddWorkClicked());
			h.addPlace.setOnClickListener(v -> callback.onAddPlaceClicked());
		} else {
			TextHolder h = (TextHolder) holder;
			if (datum instanceof PlacesHeaderDatum) {
				h.text.setText(((PlacesHeaderDatum) datum).title);
				// Cleared because text holders are recycled between row kinds. Without this, a
				// header could keep the set-on-map or continue listener from its last use.
				h.itemView.setOnClickListener(null);
			} else if (datum instanceof SetLocationOnMapDatum) {
				h.text.setText(R.string.place_search_list_screen_tv_set_location_on_map);
				h.itemView.setOnClickListener(v -> callback.onSetLocationOnMapClicked());
			} else {
				h.text.setText(R.string.place_search_list_screen_tv_continue_without_drop);
				h.itemView.setOnClickListener(v -> callback.onContinueWithoutDropClicked());
			}
		}
	}

	@Override
	public int getItemCount() {
		return datums.size();
	}

	static class PlaceHolder extends RecyclerView.ViewHolder {
		final TextView name, address;

		PlaceHolder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.textViewSearchName);
			address = itemView.findViewById(R.id.textViewSearchAddress);
		}
	}

	static class TextHolder extends RecyclerView.ViewHolder {
		final TextView text;

		TextHolder(View itemView) {
			super(itemView);
			text = itemView.findViewById(R.id.textViewRecentText);
		}
	}

	static class FooterHolder extends RecyclerView.ViewHolder {
		final TextView addHome, addWork, addPlace;

		FooterHolder(View itemView) {
			super(itemView);
			addHome = itemView.findViewById(R.id.textViewAddHome);
			addWork = itemView.findViewById(R.id.textViewAddWork);
			addPlace = itemView.findViewById(R.id.textViewAddPlace);
		}
	}
}
