/*
 * Shows the vehicles from a checkout response as a horizontal strip of tabs and tracks which one
 * is chosen. selected[] and selectedPosition are shared by the click handler, which moves the mark
 * and calls OnItemSelectedListener, and by onBindViewHolder, which draws each row from them.
 * Selected rows load the highlighted tab image and theme colours, other rows the normal image, and
 * every tab's width comes from the item count. The constructor needs a non-null list, since it
 * sizes selected[] from it.
 */
package com.mimevo.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.utils.DiscountedFareTextView;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class VehicleTypeAdapterMenus extends RecyclerView.Adapter<VehicleTypeAdapterMenus.ViewHolder> {

    private FreshActivity activity;
    private List<UserCheckoutResponse.VehiclesList> vehicles;
    /**
     * The last row marked selected; -1 or an out-of-range value means no earlier row needs
     * clearing on the next tap.
     */
    private int selectedPosition;
    private OnItemSelectedListener listener;
    /**
     * One flag per adapter position, read by onBindViewHolder to pick the look of each row.
     */
    private boolean[] selected;

    public VehicleTypeAdapterMenus(FreshActivity activity, List<UserCheckoutResponse.VehiclesList> vehicles, int selectedPosition,
                                  OnItemSelectedListener listener) {
        this.activity = activity;
        this.vehicles = vehicles;
        this.selectedPosition = selectedPosition;
        // selected[] is sized from the first list and grows in updateList. An out-of-range start position leaves
        // nothing selected.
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
            container = (RelativeLayout) view.findViewById(R.id.relative);
            separator = view.findViewById(R.id.imageViewSep);
            tab = (ImageView) view.findViewById(R.id.imageViewTab);
            surgeIcon = view.findViewById(R.id.imageViewMultipleSurge);
            // All the surge, ETA, fare, strike-through fare and offer views are hidden once here
            // and never shown by this adapter, leaving only the image and name on each tab.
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
                    // Taken at click time so it matches the tapped row in the current list.
                    int position = getAdapterPosition();

                        // deselect selection
                        if (selectedPosition != -1 && selectedPosition < vehicles.size()) {
                            // Guarded by the size check, so a selectedPosition left past the end
                            // of a shorter list is not cleared.
                            selected[selectedPosition] = false;
                            notifyItemChanged(selectedPosition);
                        }

                        // select new position
                        selected[position] = true;
                        // The new index is stored before the redraw and the callback, so a rebind
                        // triggered from here already sees it.
                        selectedPosition = position;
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
        void onItemSelected(UserCheckoutResponse.VehiclesList vehicle, int position);
    }

    private int computeWidth() {
        // Worked example: with 3 items each tab is 240 × ASSL.xScale() wide, with 1 item 720 ×
        // xScale; counts above three still divide by 3, and the floor is 100 × xScale.
        int width = (int) (720f / (getItemCount() <= 3 ? getItemCount() : 3) * ASSL.xScale());
        int min = (int) (100f * ASSL.xScale());
        return width < min ? min : width;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {

        int position = holder.getAdapterPosition();

        // set services data according to position
        holder.vehicleName.setText(vehicles.get(position).getName());

        if (selected[position]) {
                // Loads the highlighted tab image, with the bundled normal tab drawable as
                // placeholder while it loads.
                Picasso.with(activity).load(vehicles.get(position).getImages().getTabHighlighted()).placeholder(R.drawable.ic_auto_pool_tab_normal).into(holder.tab);

            holder.vehicleName.setTextColor(activity.getResources().getColor(R.color.theme_color));
            holder.selectedIcon.setBackgroundColor(activity.getResources().getColor(R.color.theme_color));
        } else {
                // Unselected rows load the normal tab image instead.
                Picasso.with(activity).load(vehicles.get(position).getImages().getTabNormal()).placeholder(R.drawable.ic_auto_pool_tab_normal).into(holder.tab);
            holder.vehicleName.setTextColor(activity.getResources().getColor(R.color.text_color));
            holder.selectedIcon.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }

        // Hides the divider after the final tab only.
        if (pos == vehicles.size() - 1)
            holder.separator.setVisibility(View.GONE);
        else
            holder.separator.setVisibility(View.VISIBLE);
        // width changes
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
        params.width = computeWidth();
        holder.container.setLayoutParams(params);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vehicle, parent, false);
        // Fixed row height of 125 before ASSL.scaleView rescales the view.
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
     * values; selectedPosition is left unchanged.
     */
    public void updateList(List<UserCheckoutResponse.VehiclesList> vehicles) {
        this.vehicles = vehicles;
        // Grows the flags with Arrays.copyOf, keeping earlier values and adding false for new
        // rows; a shorter list keeps the old array.
        if (vehicles != null && vehicles.size() > selected.length) {
            selected = Arrays.copyOf(selected, vehicles.size());
        }
        notifyDataSetChanged();
    }

}
