/*
 * Lists restaurant name suggestions, with an address line when one is given, and passes a tapped
 * suggestion to the Callback. A suggestion is passed on only if its restaurant id is present and
 * is not -1.
 */
package com.mimevo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.retrofit.model.feed.SuggestRestaurantQueryResp;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

/**
 * Restaurants suggested for the name typed in a food review; a tap picks one (the "no results"
 * row, id -1, is not pickable).
 */
public class RestaurantQuerySuggestionsAdapter extends RecyclerView.Adapter<RestaurantQuerySuggestionsAdapter.ViewHolder> {

    public interface Callback {
        void onSuggestionClick(int position, SuggestRestaurantQueryResp.Suggestion suggestion);
    }

    /**
     * The caller's list is held by reference and may be null. A null list gives a count of 0, so
     * no row is ever bound from it.
     */
    private final ArrayList<SuggestRestaurantQueryResp.Suggestion> suggestions;
    private final Callback callback;

    public RestaurantQuerySuggestionsAdapter(ArrayList<SuggestRestaurantQueryResp.Suggestion> suggestions, Callback callback) {
        this.suggestions = suggestions;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_restaurant_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SuggestRestaurantQueryResp.Suggestion suggestion = suggestions.get(position);
        holder.name.setText(suggestion.getName());
        holder.address.setText(suggestion.getAddress());
        // The address row is hidden only when the address is null. An empty address keeps its row.
        holder.address.setVisibility(suggestion.getAddress() == null ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and the suggestion are read again when the tap happens. A row with
                // no position, a null id or id -1 ignores the tap.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && suggestions.get(pos).getRestaurantId() != null
                        && suggestions.get(pos).getRestaurantId() != -1) {
                    callback.onSuggestionClick(pos, suggestions.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, address;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvRestaurantName);
            address = (TextView) itemView.findViewById(R.id.tvRestaurantAddress);
        }
    }
}
