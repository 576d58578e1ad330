/*
 * RecyclerView adapter that shows one row per prediction, with the main text above the address.
 * Tapping a row empties the list and then reports the tapped prediction to the OnItemListener. The
 * list field is never null, because the constructor and updatePredictions both replace null with a
 * new empty list.
 */
package com.sydedex.placesSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.R;

import java.util.ArrayList;

public class PlaceSearchAdapter extends RecyclerView.Adapter<PlaceSearchAdapter.ViewHolder>
{

    private ArrayList<Predictions> predictions;
    private Context context;
    private OnItemListener listener;

    public PlaceSearchAdapter(OnItemListener listener, ArrayList<Predictions> predictions)
    {
        // Keeps the caller's list instance rather than a copy. A later updatePredictions with a
        // non-null list clears that shared instance before refilling it.
        this.predictions = predictions != null ? predictions : new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_place_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The row reads the holder's current adapter position, not the position argument.
        final int pos = holder.getAdapterPosition();
        final Predictions prediction = predictions.get(pos);
        holder.addressText.setText(prediction.getMainText());
        holder.descriptionText.setText(prediction.getAddress());
        holder.parentLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing first is possible because the row's prediction is already held in the
                // final local variable.
                updatePredictions(null);
                listener.onPlaceSelected(prediction);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return predictions.size();
    }

    /**
     * Update existing predictions
     *
     * @param predictions new predictions
     */
    public void updatePredictions(ArrayList<Predictions> predictions)
    {
        // A null argument swaps in a fresh list instead of clearing, so a list shared with the
        // caller is left as it is. A non-null argument has its contents copied into the current
        // list. notifyDataSetChanged then rebinds every row.
        if (predictions == null)
        {
            this.predictions = new ArrayList<>();
        }
        else
        {
            this.predictions.clear();
            this.predictions.addAll(predictions);
        }
        notifyDataSetChanged();
    }

    /**
     * Place selected interface
     */
    public interface OnItemListener
    {
        void onPlaceSelected(Predictions item);
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private AppCompatTextView addressText, descriptionText;
        private LinearLayout parentLayout;

        public ViewHolder(View itemView)
        {
            super(itemView);
            addressText = itemView.findViewById(R.id.tvAddress);
            descriptionText = itemView.findViewById(R.id.tvAddressDescription);
            parentLayout = itemView.findViewById(R.id.llPlaceParent);
        }
    }

}
