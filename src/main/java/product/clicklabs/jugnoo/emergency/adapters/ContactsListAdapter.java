/*
 * RecyclerView adapter that binds ContactBean rows into a row layout chosen by the caller and
 * routes taps by list mode. That row layout must hold the name, number and check views that the
 * ViewHolder looks up. Selection state lives in the ContactBean objects of the shared list, so the
 * caller reads the selected contacts straight from that list.
 */
package product.clicklabs.jugnoo.emergency.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.emergency.models.ContactBean;
import product.clicklabs.jugnoo.white.R;

/**
 * Contacts of the emergency screens. When sending the ride status a tap selects or unselects a
 * contact; in the other modes a tap goes to the callback (call, add, delete).
 */
public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.ViewHolder> {

	/**
	 * The int passed around is getOrdinal(), which matches the declaration order 0 to 4;
	 * FragTransUtils uses it in fragment tags.
	 */
	public enum ListMode {
		ADD_CONTACTS(0),
		EMERGENCY_CONTACTS(1),
		DELETE_CONTACTS(2),
		CALL_CONTACTS(3),
		SEND_RIDE_STATUS(4);

		private final int ordinal;

		ListMode(int ordinal) {
			this.ordinal = ordinal;
		}

		public int getOrdinal() {
			return ordinal;
		}
	}

	public interface Callback {
		void onContactClicked(int position, ContactBean contact);
	}

	private final ArrayList<ContactBean> contacts;
	private final Activity activity;
	private final int rowLayout;
	private final Callback callback;
	private final ListMode listMode;

	public ContactsListAdapter(ArrayList<ContactBean> contacts, Activity activity, int rowLayout, Callback callback, ListMode listMode) {
		this.contacts = contacts;
		this.activity = activity;
		this.rowLayout = rowLayout;
		this.callback = callback;
		this.listMode = listMode;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(activity).inflate(rowLayout, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		ContactBean contact = contacts.get(position);
		holder.textViewContactName.setText(contact.getName());
		// No separator is added, and getCountryCode turns null into an empty string, so a contact
		// with no code shows only its number.
		holder.textViewContactNumber.setText(contact.getCountryCode() + contact.getPhoneNo());
		// The check mark appears only in SEND_RIDE_STATUS mode, and there only for selected
		// contacts; every other mode hides it.
		holder.imageViewContactCheck.setVisibility(listMode == ListMode.SEND_RIDE_STATUS && contact.isSelected() ? View.VISIBLE : View.GONE);
		holder.itemView.setOnClickListener(v -> {
			// The position is read at tap time because rows may have moved since binding;
			// NO_POSITION, seen during a pending layout, makes the tap do nothing.
			int pos = holder.getAdapterPosition();
			if (pos == RecyclerView.NO_POSITION) {
				return;
			}
			ContactBean clicked = contacts.get(pos);
			if (listMode == ListMode.SEND_RIDE_STATUS) {
				// The flag is toggled before the callback runs, so the callback sees the new
				// state, and notifyItemChanged rebinds the row to show or hide the check.
				clicked.setSelected(!clicked.isSelected());
				notifyItemChanged(pos);
			}
			callback.onContactClicked(pos, clicked);
		});
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView textViewContactName, textViewContactNumber;
		final View imageViewContactCheck;

		ViewHolder(View itemView) {
			super(itemView);
			textViewContactName = itemView.findViewById(R.id.textViewContactName);
			textViewContactNumber = itemView.findViewById(R.id.textViewContactNumber);
			imageViewContactCheck = itemView.findViewById(R.id.imageViewContactCheck);
		}
	}
}
