/*
 * Shows saved delivery addresses in a RecyclerView, one row per SearchResult. Each row gets an
 * icon and a label chosen by comparing the entry's name with the localized home and work strings.
 * The label and the street address are joined into one styled text. The contact name and phone
 * lines appear only when the list holds more than one entry. A delete icon passes the row's index
 * to the home fragment reached through the activity, and updateList swaps the backing list and
 * redraws every row.
 */
package com.mimevo.adapters;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;

import java.util.List;

import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class DeliveriesAdapter extends RecyclerView.Adapter<DeliveriesAdapter.ViewHolder> {

    private FreshActivity activity;

    private List<SearchResult> searchResults;


    private boolean[] checked;

    public DeliveriesAdapter(FreshActivity activity, List<SearchResult> searchResults) {
        this.activity = activity;
        this.searchResults = searchResults;
        // The array is sized once, from the list given here, so the constructor needs a non-null
        // list even though getItemCount tolerates null later.
        checked = new boolean[searchResults.size()];
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // The delete listener below captures this index at bind time, so it refers to the row's
        // place as of its latest bind, not as of the click.
        final int position = holder.getAdapterPosition();

        String address = "";
        // The match ignores case, and a hit replaces the shown label with the resource text, so a
        // stored name in any casing displays in the resource's own casing.
        if (searchResults.get(position).getName().equalsIgnoreCase(activity.getString(R.string.fatafat_home_screen_tv_home))) {
            holder.addressTypeIcon.setImageResource(R.drawable.ic_home);
            address = activity.getString(R.string.fatafat_home_screen_tv_home);
        } else if (searchResults.get(position).getName().equalsIgnoreCase(activity.getString(R.string.fatafat_home_screen_tv_work))) {
            holder.addressTypeIcon.setImageResource(R.drawable.ic_work);
            address = activity.getString(R.string.fatafat_home_screen_tv_work);
        } else {
            holder.addressTypeIcon.setImageResource(R.drawable.ic_loc_other);
            // Any other name is shown as stored; an empty name leaves the label empty, which the
            // newline step below relies on.
            address = searchResults.get(position).getName();
        }

        // update address here
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_color));
        ForegroundColorSpan greySpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_color_hint));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.15f);

        // The newline is added only for a non-empty label, so an unnamed entry shows just the
        // address. Example: "Home" becomes "Home\n" (5 chars) and the address "12 Main St" (10
        // chars) makes 15; grey and 1.15x size cover 0..5, black covers 5..15.
        if (address.length() != 0) address = address + "\n";
        SpannableString wordToSpan = new SpannableString(address + searchResults.get(position).getAddress());
        // With EXCLUSIVE_INCLUSIVE, text inserted at a span's end takes the span's style, but text
        // inserted at its start does not.
        wordToSpan.setSpan(greySpan, 0, address.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        wordToSpan.setSpan(relativeSizeSpan, 0, address.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        wordToSpan.setSpan(blackSpan, wordToSpan.length() -
                searchResults.get(position).getAddress().length(), wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.addressText.setText(wordToSpan);

        // With a single address, both contact lines stay hidden even if the entry has a name or
        // phone.
        if (searchResults.size() > 1) {
            // Only null hides the line; an empty name still shows the label followed by ": ".
            if(searchResults.get(position).getPersonName() == null){
                holder.nameText.setVisibility(View.GONE);
            } else {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(activity.getResources().getString(R.string.fatafat_home_tv_delivery_name) + ": "
                        + searchResults.get(position).getPersonName());
            }

            if(searchResults.get(position).getPhone() == null){
                holder.phoneText.setVisibility(View.GONE);
            } else {
                holder.phoneText.setVisibility(View.VISIBLE);
                holder.phoneText.setText(activity.getResources().getString(R.string.fatafat_home_tv_delivery_phone) + ": "
                        + searchResults.get(position).getPhone());
            }
        } else{
            holder.nameText.setVisibility(View.GONE);
            holder.phoneText.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one a recycled holder carried from
        // its previous row.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.findAnywhereHomeFragment().onDeleteAddressClicked(position);
            }
        });
    }

    @Override
    public DeliveriesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_delivery, viewGroup, false);
        // The inflated row's params are replaced so each row fills the list's width and wraps its
        // height.
        listItem.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ViewHolder viewHolder = new ViewHolder(listItem, activity);
        return viewHolder;
    }

    public void updateList(List<SearchResult> searchResults) {
        this.searchResults = searchResults;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so updateList(null) empties the list without failing here.
        return searchResults == null ? 0 : searchResults.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView addressTypeIcon, deleteIcon;
        public TextView addressText, nameText, phoneText;

        /**
         * Views are looked up and fonts set once per holder, so binding only has to change
         * content.
         */
        public ViewHolder(View view, Activity activity) {
            super(view);
            addressTypeIcon = (ImageView) view.findViewById(R.id.ivDelAddressType);
            deleteIcon = (ImageView) view.findViewById(R.id.ivDeleteAddress);
            addressText = (TextView) view.findViewById(R.id.tv_delivery_address);
            addressText.setTypeface(Fonts.primaryTypeface(activity));
            nameText = (TextView) view.findViewById(R.id.tv_delivery_name);
            nameText.setTypeface(Fonts.labelTypeface(activity));
            phoneText = (TextView) view.findViewById(R.id.tv_delivery_phone);
            phoneText.setTypeface(Fonts.labelTypeface(activity));
        }
    }
}
