/*
 * Lists delivery time slots in a row-per-slot RecyclerView with computed widths. Each row shows a
 * day label and a time range. A tick marks the slot whose id equals the activity's current slot,
 * and rows are dimmed and disabled unless the slot is active. Tapping an active slot reports it
 * through Callback and redraws every row, so the tick follows whatever the callback changes on the
 * activity.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.Slot;
import com.mimevo.utils.Utils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.white.R;

/**
 * Delivery time of the item
 */
public class DeliverySlotsAdapter extends RecyclerView.Adapter<DeliverySlotsAdapter.ViewHolderSlot> {

    private FreshActivity activity;
    private ArrayList<Slot> slots;
    private Callback callback;


    public DeliverySlotsAdapter(FreshActivity activity, ArrayList<Slot> slots, Callback callback) {
        this.activity = activity;
        this.slots = slots;
        this.callback = callback;
    }

    /**
     * Divides a design width by the item count capped at 3, scales it by ASSL.xScale, and raises
     * anything below 160 scaled units to 160. Example: 2 slots give 680/2 = 340 units and 5 slots
     * give 620/3 ≈ 206 units, each then scaled.
     */
    private int calculateWidth() {
        float wid = 620;
        if (getItemCount() <= 3) {
            wid = 680;
        }
        // wid is a float, so the division keeps its fraction until the final cast truncates it.
        int displayWidth = (int) ((wid / (getItemCount() <= 3 ? getItemCount() : 3))
                * ASSL.xScale());
        int maxWidth = (int) (160 * ASSL.xScale());
		if (displayWidth < maxWidth) displayWidth = maxWidth;

        return displayWidth;
    }


    @Override
    public void onBindViewHolder(ViewHolderSlot holder, final int position) {
        try {
            Slot slot = slots.get(position);
            Log.d("position", "position = " + position);
            holder.dayText.setText(slot.getDisplayLabel());
            holder.timeText.setText(slot.getTimeRange());
            // Slot ids are compared with equals, and with only one slot the tick stays hidden even
            // when it is the chosen one.
            if(activity.getSlot() != null && activity.getSlot().getDeliverySlotId().equals(slot.getDeliverySlotId())
					&& getItemCount() != 1) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }

            // Only the value 1 counts as active; any other value dims the row to 30% opacity.
            if(slot.getIsActiveSlot() == 1){
                holder.root.setAlpha(1.0f);
            } else{
                holder.root.setAlpha(0.3f);
            }

            // The last row drops its separator, so dividers appear only between slots.
            if(position == getItemCount()-1){
                holder.separator.setVisibility(View.GONE);
            }else{
                holder.separator.setVisibility(View.VISIBLE);
            }

            holder.root.setEnabled(slot.getIsActiveSlot() == 1 ? true : false);

            // The index is stored as a tag so the listener reads the position from the clicked
            // view itself.
            holder.root.setTag(position);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int pos = (int) view.getTag();

                        if (slots.get(pos).getIsActiveSlot() == 1) {
                            callback.onSlotSelected(pos, slots.get(pos));
                            // Every row is redrawn because the previously ticked row must lose its
                            // tick as well.
                            notifyDataSetChanged();
                        } else {
                            Utils.showToast(activity, activity.getString(R.string.checkout_screen_alert_slot_is_disabled));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The cast relies on the RecyclerView.LayoutParams set in onCreateViewHolder. The
            // width is reset on every bind because it depends on the current item count.
            RecyclerView.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
			params.width = calculateWidth();
			holder.root.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public ViewHolderSlot onCreateViewHolder(ViewGroup viewGroup, int position) {
		View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_fresh_delivery_slot_horizontal, viewGroup, false);
        // Explicit RecyclerView params are set here so that bind can later cast and resize them.
        listItem.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
				95));
		ASSL.scaleView(listItem);
        ViewHolderSlot viewHolderSlot = new ViewHolderSlot(listItem, activity);
        return viewHolderSlot;
    }

	@Override
	public int getItemCount() {
		return slots == null ? 0 : slots.size();
	}


    static class ViewHolderSlot extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public ImageView selectedIcon;
        public ImageView separator;
        public TextView dayText;
        public TextView timeText;

        public ViewHolderSlot(View view, Context context) {
            super(view);
            root = (RelativeLayout) view.findViewById(R.id.relative);
            selectedIcon = (ImageView) view.findViewById(R.id.imageViewSelected);
            separator = (ImageView) view.findViewById(R.id.imageViewSep);
            dayText = (TextView) view.findViewById(R.id.textViewSlotDay);
            dayText.setTypeface(Fonts.labelTypeface(context));
            timeText = (TextView) view.findViewById(R.id.textViewSlotTime);
            timeText.setTypeface(Fonts.detailTypeface(context));
        }
    }

    public interface Callback {
        void onSlotSelected(int position, Slot slot);
    }


}
