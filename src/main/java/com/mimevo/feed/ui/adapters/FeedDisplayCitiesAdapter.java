/*
 * Lists FeedCity names in a RecyclerView and reports taps through Callback with the position and
 * the city. In direct mode the supplied list is shown as is. Otherwise that list becomes
 * allCities, the search source, and the shown list starts empty until FeedCityFilter fills it with
 * case-insensitive substring matches. After data changes, updateEmptyState hides the RecyclerView
 * when nothing is shown and, outside direct mode, switches emptyView along with it.
 */
package com.mimevo.feed.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.adapters.ItemListener;
import com.mimevo.feed.models.feedcitiesresponse.FeedCity;
import com.mimevo.home.FreshActivity;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

public class FeedDisplayCitiesAdapter extends RecyclerView.Adapter<FeedDisplayCitiesAdapter.DisplayCitiesViewHolder>
        implements ItemListener, Filterable {

    private FreshActivity activity;
    /**
     * cities is the list bound to rows; allCities is the unfiltered source and is used only when
     * isDirect is false.
     */
    private ArrayList<FeedCity> cities, allCities;
    private RecyclerView recyclerView;
    private Callback callback;
    /**
     * Chooses between showing the supplied list directly and showing only filter results.
     */
    private final boolean isDirect;
    private FeedDisplayCitiesAdapter.FeedCityFilter cityFilter;
    /**
     * Shown and hidden in step with the RecyclerView, and only when isDirect is false.
     */
    private View emptyView;

    public FeedDisplayCitiesAdapter(FreshActivity activity, ArrayList<FeedCity> cities, RecyclerView recyclerView,
                                    Callback callback, boolean isDirect, View emptyView) {
        this.activity = activity;
        this.isDirect = isDirect;
        if (isDirect) {
            this.cities = cities;
        } else {
            allCities = cities;
            this.cities = new ArrayList<>();
        }
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.emptyView = emptyView;
    }

    /**
     * Acts only on a visibility change: with no cities and the list visible it hides the list, and
     * with cities and the list gone it shows it. A list set to INVISIBLE elsewhere is left
     * untouched in both cases.
     */
    private void updateEmptyState(){
        if (cities == null || cities.size() == 0) {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
                if (!isDirect) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        } else {
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
                if (!isDirect) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClickItem(View v, View view) {
        // The clicked view is mapped back to its row position; -1 means it is no longer laid out,
        // so the click is dropped.
        int position = recyclerView.getChildLayoutPosition(view);
        switch (v.getId()) {
            case R.id.tv_city_name:
                if (position != -1) callback.onCityClick(position, cities.get(position));
                break;
        }
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so every caller shares one filter.
        if (cityFilter == null) cityFilter = new FeedCityFilter();
        return cityFilter;
    }

    @Override
    public int getItemCount() {
        int count = cities == null ? 0 : cities.size();
        // Runs the empty check each time RecyclerView asks for the count, so visibility is
        // refreshed on every layout pass.
        updateEmptyState();
        return count;
    }

    @Override
    public void onBindViewHolder(FeedDisplayCitiesAdapter.DisplayCitiesViewHolder holder, int position) {
        holder.tvCityName.setText(cities.get(position).getCityName());

        // The last row gets the selector background and every other row gets bottom_border_grey;
        // both branches set it, so recycled holders never keep a stale background.
        if(position == cities.size() -1){
            holder.tvCityName.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.background_white_grey_light_feed_selector));
        } else {
            holder.tvCityName.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bottom_border_grey));

        }
    }

    @Override
    public FeedDisplayCitiesAdapter.DisplayCitiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_trending_cities, parent, false);
        // Passing the adapter as ItemListener routes holder clicks to onClickItem.
        return new DisplayCitiesViewHolder(v, this);
    }

    static class DisplayCitiesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city_name)
        TextView tvCityName;

        DisplayCitiesViewHolder(View itemView, final ItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Both arguments refer to the tapped TextView: onClickItem switches on its id and
            // resolves its row position from it.
            tvCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(tvCityName, v);
                }
            });
        }
    }

    /**
     * In filter mode only the search source is replaced, and rows keep the last filter result
     * until the filter runs again.
     */
    public void setCities(ArrayList<FeedCity> cities) {
        if (isDirect) {
            this.cities = cities;
        } else {
            this.allCities = cities;
        }
        notifyDataSetChanged();
        updateEmptyState();
    }

    public interface Callback {
        void onCityClick(int position, FeedCity city);

    }

    private class FeedCityFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matches are collected into a new list, and a blank query leaves the list empty.
            ArrayList<FeedCity> filtered = new ArrayList<>();

            // The constraint must not be null because it is converted to a string here. Example:
            // the query " del " matches a city named "New Delhi", since both sides are trimmed and
            // lowercased.
            if (allCities != null && allCities.size() > 0 && constraint.toString().trim().length() != 0) {
                for (FeedCity data : allCities) {
                    if (data.getCityName().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                        filtered.add(data);
                    }
                }
            }

            // The new list is handed over in FilterResults and swapped in on the main thread.
            FilterResults results = new FilterResults();
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null results object keeps the previous list; otherwise the filtered list replaces
            // cities entirely before the rows refresh.
            if (results != null) {
                cities = (ArrayList<FeedCity>) results.values;
            }
            notifyDataSetChanged();
            updateEmptyState();
        }
    }

}
