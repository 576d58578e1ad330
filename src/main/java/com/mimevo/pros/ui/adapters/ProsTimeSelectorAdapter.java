/*
 * Shows a list of TimeDisplay entries as radio-button rows in a RecyclerView. A tap on a row's
 * container reaches onClickItem through the holder's listener, and the Callback decides whether
 * the choice is accepted. Only when it is accepted are the selected flags rewritten so that
 * exactly one entry is selected, and then every row is redrawn. onBindViewHolder reads each
 * entry's flag to pick the radio icon, so the flags stored in the list are the adapter's only
 * selection state.
 */
package com.mimevo.pros.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.ItemListener;
import com.mimevo.pros.models.TimeDisplay;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

public class ProsTimeSelectorAdapter extends RecyclerView.Adapter<ProsTimeSelectorAdapter.ViewHolderTime> implements ItemListener {

	/**
	 * Kept as given rather than copied; selection changes are written into these TimeDisplay
	 * objects, so the caller sees them.
	 */
	private ArrayList<TimeDisplay> times;
	private Callback callback;
	private RecyclerView recyclerView;

	public ProsTimeSelectorAdapter(ArrayList<TimeDisplay> times, RecyclerView recyclerView, Callback callback){
		this.times = times;
		this.recyclerView = recyclerView;
		this.callback = callback;
	}

	@Override
	public void onClickItem(View child, View v) {
		int pos = recyclerView.getChildLayoutPosition(v);
		if (pos != RecyclerView.NO_POSITION) {
			switch (child.getId()){
				case R.id.relative:
					// If the callback returns false, the tap is ignored and the earlier selection
					// stays. If it returns true, every entry is rewritten: tapping position 2 of 4
					// leaves the flags false, false, true, false.
					if(callback.onTimeSelected(times.get(pos))) {
						for (int i = 0; i < times.size(); i++) {
							times.get(i).setSelected(i == pos);
						}
						notifyDataSetChanged();
					}
					break;
			}
		}
	}

	@Override
	public void onBindViewHolder(ProsTimeSelectorAdapter.ViewHolderTime holder, int position) {
		try {
			TimeDisplay time = times.get(position);
			holder.check.setImageResource(time.isSelected() ? R.drawable.ic_radio_button_selected : R.drawable.ic_radio_button_normal);
			holder.display.setText(time.getDisplay());
			// Hides the divider on the last row only, so no line shows below the final entry.
			holder.separator.setVisibility(position == getItemCount()-1 ? View.GONE : View.VISIBLE);
		} catch (Exception e) {
			// Binding errors are only logged, which can leave a recycled row showing what it
			// showed before.
			e.printStackTrace();
		}
	}

	@Override
	public ProsTimeSelectorAdapter.ViewHolderTime onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_time_display, parent, false);
		return new ProsTimeSelectorAdapter.ViewHolderTime(view, this);
	}

	@Override
	public int getItemCount() {
		// A null list shows no rows.
		return times == null ? 0 : times.size();
	}


	class ViewHolderTime extends RecyclerView.ViewHolder {

		public RelativeLayout container;
		public ImageView check;
		public TextView display;
		public ImageView separator;

		public ViewHolderTime(View itemView, final ItemListener listener) {
			super(itemView);
			container = itemView.findViewById(R.id.relative);
			check = itemView.findViewById(R.id.ivCheck);
			display = itemView.findViewById(R.id.tvDisplay);
			separator = itemView.findViewById(R.id.ivSep);
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Hands over both the container and the row view, so onClickItem can check
					// which child was tapped and find the row's position.
					listener.onClickItem(container, itemView);
				}
			});
		}
	}

	public interface Callback{
		/**
		 * Return true to accept the selection and update the radio buttons; return false to leave
		 * them unchanged.
		 */
		boolean onTimeSelected(TimeDisplay time);
	}

}
