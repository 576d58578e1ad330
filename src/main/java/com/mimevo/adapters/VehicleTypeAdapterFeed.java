/*
 * Shows vehicle types as a horizontal strip of tabs and tracks which one is selected. Selection is
 * held in two fields shared by the click handler and onBindViewHolder: selected[] decides which
 * rows draw as selected, and selectedPosition remembers the last row set. A tap clears the old
 * mark, sets the new one, redraws both rows and then reports the vehicle to
 * OnItemSelectedListener. Binding picks the selected or normal tab image and colours from
 * selected[], hides the separator on the last item and sizes each tab from the item count. The
 * constructor needs a non-null list, since it sizes selected[] from it.
 */
package com.mimevo.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.feed.VehicleInfo;
import com.mimevo.utils.DiscountedFareTextView;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class VehicleTypeAdapterFeed extends RecyclerView.Adapter<VehicleTypeAdapterFeed.ViewHolder> {

    private FreshActivity activity;
    private List<VehicleInfo> vehicles;
    private int selectedPosition;
    /**
     * Indexed by adapter position; onBindViewHolder reads it to choose between the selected and
     * normal look.
     */
    private boolean[] selected;

    /**
     * Called after every tap, once the new selection has been stored and both affected rows have
     * been asked to redraw.
     */
    private OnItemSelectedListener listener;

    public VehicleTypeAdapterFeed(FreshActivity activity, List<VehicleInfo> vehicles, int selectedPosition,
                                  OnItemSelectedListener listener) {
        this.activity = activity;
        this.vehicles = vehicles;
        this.selectedPosition = selectedPosition;
        // selected[] is sized from the first list and grows in updateList. An out-of-range start position leaves
        // nothing selected; for example, -1 or a value of size or more.
        this.selected = new boolean[vehicles.size()];
        if (selected.length > 0 && selectedPosition >= 0 && selectedPosition < selected.length) {
            selected[selectedPosition] = true;
        }
        this.listener = listener;
    }

    /**
     * View holder class
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView surgeIcon, selectedIcon, tab, separator;
        public TextView vehicleName, fare, eta, offerTag;
        public RelativeLayout container;
        public DiscountedFareTextView fareStrike;

        public ViewHolder(View view, final Activity activity) {
            super(view);
            container = view.findViewById(R.id.relative);
            separator = view.findViewById(R.id.imageViewSep);
            tab = view.findViewById(R.id.imageViewTab);
            surgeIcon = view.findViewById(R.id.imageViewMultipleSurge);
            // The surge icon, ETA, fare, strike-through fare and offer tag are hidden here, and
            // this adapter never shows them again, so each tab shows only its image and name.
            surgeIcon.setVisibility(View.GONE);
            selectedIcon = view.findViewById(R.id.imageViewSelected);
            vehicleName = view.findViewById(R.id.textViewVehicleName);
            vehicleName.setTypeface(Fonts.headingTypeface(activity), Typeface.BOLD);
            eta = view.findViewById(R.id.tvETA);
            eta.setVisibility(View.GONE);
            eta.setTypeface(Fonts.detailTypeface(activity));
            fare = view.findViewById(R.id.tvVehicleFare);

            fare.setVisibility(View.GONE);

            fare.setTypeface(Fonts.detailTypeface(activity));
            offerTag = view.findViewById(R.id.tvOfferTag);
            offerTag.setTypeface(Fonts.offerTypeface(activity));
            offerTag.setVisibility(View.GONE);
            fareStrike = view.findViewById(R.id.tvVehicleFareStrike);

            fareStrike.setVisibility(View.GONE);

            fareStrike.setTypeface(Fonts.offerTypeface(activity));
            view.findViewById(R.id.linearLayoutContainer).setBackgroundColor(Color.WHITE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so it names the row actually tapped even after the list
                    // has shifted.
                    int position = getAdapterPosition();

                    // deselect selection
                    if (selectedPosition != -1 && selectedPosition < vehicles.size()) {
                        // The size check skips this clear when a later, shorter list has left
                        // selectedPosition past its end; -1 means nothing was selected.
                        selected[selectedPosition] = false;
                        notifyItemChanged(selectedPosition);
                    }

                    // select new position
                    selected[position] = true;
                    selectedPosition = position;
                    // Only the old and new rows are rebound, and the listener runs after both
                    // selected[] and selectedPosition hold the new choice.
                    notifyItemChanged(selectedPosition);
                    listener.onItemSelected(vehicles.get(position), position);
                }
            });

        }
    }


    /**
     * Callback for a vehicle being selected
     */
    public interface OnItemSelectedListener {
        void onItemSelected(VehicleInfo vehicle, int position);
    }

    private int computeWidth() {
        // Up to three tabs share a 720-unit width scaled by ASSL.xScale(). With 2 items each gets
        // 360 × xScale; with 5 items each gets 240 × xScale, so tabs beyond the third scroll. The
        // result is floored at 100 × xScale.
        int width = (int) (720f / (getItemCount() <= 3 ? getItemCount() : 3) * ASSL.xScale());
        int min = (int) (100f * ASSL.xScale());
        return width < min ? min : width;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {

        int position = holder.getAdapterPosition();

        // set services data according to position
        holder.vehicleName.setText(vehicles.get(position).getName());

        // selected item shows the selected image and theme colour
        if (selected[position]) {
            // Loads the selected image URL only when the images object and that URL are present
            // and non-empty; otherwise it loads the bundled tab drawable, which also serves as the
            // placeholder while a URL loads.
            if (vehicles.get(position).getImages() != null && vehicles.get(position).getImages().getSelectedImage() != null && !TextUtils.isEmpty(vehicles.get(position).getImages().getSelectedImage())) {
                Picasso.with(activity).load(vehicles.get(position).getImages().getSelectedImage()).placeholder(R.drawable.ic_auto_pool_tab_normal).into(holder.tab);
            } else {
                Picasso.with(activity).load(R.drawable.ic_auto_pool_tab_normal).placeholder(R.drawable.ic_auto_pool_tab_normal).into(holder.tab);
            }
            holder.vehicleName.setTextColor(activity.getResources().getColor(R.color.theme_color));
            holder.selectedIcon.setBackgroundColor(activity.getResources().getColor(R.color.theme_color));
        } else {
            // Same fallback rule as the selected branch, using the normal image URL.
            if (vehicles.get(position).getImages() != null && vehicles.get(position).getImages().getNormalImage() != null && !TextUtils.isEmpty(vehicles.get(position).getImages().getNormalImage())) {
                Picasso.with(activity).load(vehicles.get(position).getImages().getNormalImage()).placeholder(R.drawable.ic_auto_pool_tab_normal).into(holder.tab);
            } else {
                Picasso.with(activity).load(R.drawable.ic_auto_pool_tab_normal).placeholder(R.drawable.ic_auto_pool_tab_normal).into(holder.tab);
            }
            holder.vehicleName.setTextColor(activity.getResources().getColor(R.color.text_color));
            // A white selectedIcon leaves unselected tabs without the theme-coloured marker.
            holder.selectedIcon.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }

        // pos is the binding position; the last item hides its separator so no divider trails the
        // strip.
        if (pos == vehicles.size() - 1)
            holder.separator.setVisibility(View.GONE);
        else
            holder.separator.setVisibility(View.VISIBLE);
        // width changes
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
        // The width is recomputed on every bind, so it follows the item count after updateList.
        params.width = computeWidth();
        holder.container.setLayoutParams(params);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vehicle, parent, false);
        // Gives the row a fixed height of 125 before ASSL.scaleView scales the inflated view for
        // the screen.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, 125));
        ASSL.scaleView(view);
        return new ViewHolder(view, activity);
    }

    @Override
    public int getItemCount() {
        return vehicles == null ? 0 : vehicles.size();
    }



    /**
     * The list is replaced here. selected[] grows to fit a longer list and keeps its earlier
     * values; selectedPosition keeps its earlier value.
     */
    public void updateList(List<VehicleInfo> vehicles) {
        this.vehicles = vehicles;
        // The array is copied only when the new list is longer, and the new slots start false. A
        // shorter list keeps the larger array; binding reads only indexes below the list size.
        if (vehicles != null && vehicles.size() > selected.length) {
            selected = Arrays.copyOf(selected, vehicles.size());
        }
        notifyDataSetChanged();
    }

}
