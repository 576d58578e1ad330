/*
 * Shows contacts in a RecyclerView and narrows them by a search text. The adapter shows the
 * caller's list and also keeps its own full copy, taken at construction. filter rebuilds the shown
 * list from that copy, and when nothing matches it adds one made-up entry built from the typed
 * text. Each row shows a name, a phone number with its spaces removed, and a round photo or
 * placeholder; a tap on a row sends its adapter position to the click listener.
 */
package com.mivevex.pay.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevex.pay.models.SelectUser;
import com.mivevex.pay.utils.CommonMethods;
import com.mivevex.pay.utils.RecyclerViewClickListener;
import com.squareup.picasso.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

/**
 * Adapter for the list of contacts
 */

public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.MyViewHolder> {
    /**
     * This is the caller's own list object, so filter clears and refills the list the caller
     * passed in.
     */
    List<SelectUser> contacts;
    private Activity activity;
    private RecyclerViewClickListener clickListener;
    //Duplicate list of contacts
    private ArrayList<SelectUser> allContacts;


    public ContactsListAdapter(Activity activity, List<SelectUser> contacts, RecyclerViewClickListener clickListener) {
        this.contacts = contacts;
        this.activity = activity;
        // The full copy is taken once; contacts added to the caller's list later are not in it and
        // are lost on the next filter.
        allContacts = new ArrayList<>();
        allContacts.addAll(contacts);
        this.clickListener = clickListener;
    }

    /**
     * Method to filter contacts based on name and phone number
     * @param charText Text to search for
     */
    public void filter(String charText) {
        // The query and each name and phone are lowercased with the default locale, so matching
        // ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        contacts.clear();
        // An empty query restores every contact from the full copy.
        if (charText.length() == 0) {
            contacts.addAll(allContacts);
        } else {
            for (SelectUser wp : allContacts) {
                // A contact matches when the query is a substring of its name or of its phone, for
                // example "ra" matching "Ravi".
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)
                        || wp.getPhone().toLowerCase(Locale.getDefault()).contains(charText)) {
                    contacts.add(wp);
                }
            }
            // No match: offer the typed text itself as a phone number or payment address
            if(contacts.size() == 0) {
                SelectUser user = new SelectUser();
                // Spaces are removed before parsing, so "98765 43210" is parsed as "9876543210".
                charText = charText.replace(" ", "");
                user.setPhone(CommonMethods.parsePhoneNumber(charText));

                // When parsePhoneNumber returns an empty string, the typed text is kept as it is
                // and labelled as a payment address; otherwise the parsed number gets the
                // unknown-contact label.
                if(user.getPhone().length() == 0){
                    user.setPhone(charText);
                    user.setName(activity.getString(R.string.send_money_screen_tv_vpa_address));
                }
                else{
                    user.setName(activity.getString(R.string.send_money_screen_tv_unknown));
                }
                contacts.add(user);
            }
        }
        // The whole list has been rebuilt, so a full refresh is used instead of item-level
        // notifications.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ContactsListAdapter.MyViewHolder holder, int position) {
        holder.nameTxt.setText(contacts.get(position).getName());
        String phone = contacts.get(position).getPhone();
        // Spaces are removed from the phone before it is put into the mobile-number format string.
        phone = phone.replace(" ", "").trim();
        holder.mobileTxt.setText(activity.getString(R.string.send_money_screen_tv_mobile_number_format, phone));
        // Rows without a thumbnail get the user icon, and any exception during loading also falls
        // back to that icon.
        try {
            if (contacts.get(position).getThumb() != null)
                 Picasso.with(activity).load(contacts.get(position).getThumb())
                        .transform(new CircleTransform()).into(holder.contactImg);
            else
                Picasso.with(activity).load(R.drawable.icon_user)
                        .transform(new CircleTransform()).into(holder.contactImg);

        } catch (Exception e) {
            holder.contactImg.setImageResource(R.drawable.icon_user);
            e.printStackTrace();
        }
    }

    @Override
    public ContactsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_recycler_item, parent, false);

        return new ContactsListAdapter.MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameTxt, mobileTxt;
        public ImageView contactImg;

        public MyViewHolder(View view) {
            super(view);
            nameTxt = view.findViewById(R.id.contact_name_txt);
            // The holder is an inner class, so it uses the adapter's activity to set the font.
            nameTxt.setTypeface(Fonts.regular(activity));

            mobileTxt = view.findViewById(R.id.mobile_txt);
            mobileTxt.setTypeface(Fonts.regular(activity));

            contactImg = view.findViewById(R.id.contact_image);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1) while a row is being removed or
            // before layout, and that value is passed on to the listener.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
