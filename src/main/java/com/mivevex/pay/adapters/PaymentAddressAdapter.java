/*
 * Lists saved payment addresses for SelectContactActivity, with search by name, tap to select and
 * delete after confirmation. Like the contacts adapter, it shows the caller's list (vpaList) and
 * filters against its own full copy (allVpaList). filter also switches the activity between the
 * address list and its empty view, depending on whether anything matches. Taps and confirmed
 * deletions go back through Callback as a row position or an address string; the adapter removes
 * nothing itself. updateList replaces only the full copy, so the shown rows change on the next
 * filter call.
 */
package com.mivevex.pay.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevex.pay.activities.SelectContactActivity;
import com.mivevex.pay.models.FetchPaymentAddressResponse;
import com.squareup.picasso.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

/**
 * Adapter for saved payment address (VPAs)
 */

public class PaymentAddressAdapter extends RecyclerView.Adapter<PaymentAddressAdapter.MyViewHolder> {
    /**
     * The caller's list object, shown as is; filter clears and refills it in place.
     */
    public ArrayList<FetchPaymentAddressResponse.VpaList> vpaList;
    private SelectContactActivity activity;
    private Callback callback;
    //Duplicate list of payment addresses
    private ArrayList<FetchPaymentAddressResponse.VpaList> allVpaList;

    public PaymentAddressAdapter(SelectContactActivity activity, ArrayList<FetchPaymentAddressResponse.VpaList> vpaList, Callback callback) {
        this.vpaList = vpaList;
        this.activity = activity;
        allVpaList = new ArrayList<>();
        // The full copy that filter searches; only updateList changes it after construction.
        allVpaList.addAll(vpaList);
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(final PaymentAddressAdapter.MyViewHolder holder, final int position) {
        holder.nameTxt.setText(vpaList.get(position).getName());
        holder.mobileTxt.setText(vpaList.get(position).getVpa());
        try{
            // Every row gets the same round placeholder icon; the catch block tries the same load
            // again after printing the error.
            Picasso.with(activity).load(R.drawable.icon_user)
                    .transform(new CircleTransform()).into(holder.contactImg);
        }catch (Exception e) {
            Picasso.with(activity).load(R.drawable.icon_user)
                    .transform(new CircleTransform()).into(holder.contactImg);
            e.printStackTrace();
        }

        // The click reports the position captured at bind time; filter and updateList call
        // notifyDataSetChanged, so rows are bound again after the list changes.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick(position);
            }
        });

        // Delete saved payment address after confirmation
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A two-button alert with an empty title: confirming asks the owner to remove the
                // address, and cancelling only closes the dialog.
                DialogPopup.showTwoButtonAlert(activity, "",
                        activity.getString(R.string.send_money_screen_alert_remove_payment_address_string),
                        activity.getString(R.string.dialog_yes),
                        activity.getString(R.string.dialog_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The address is read from vpaList when the user confirms, at the
                                // position captured when the row was bound.
                                callback.onRemoveVpa(vpaList.get(position).getVpa());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogPopup.dismissCurrentDialog();
                            }
                        }, false, false);
            }
        });
    }

    @Override
    public PaymentAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_payment_address, parent, false);

        return new PaymentAddressAdapter.MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return vpaList.size();
    }

    /**
     * Only the full copy is replaced; vpaList, and so what is on screen, changes only when filter
     * next runs.
     */
    public void updateList(ArrayList<FetchPaymentAddressResponse.VpaList> vpaList) {
        allVpaList.clear();
        allVpaList.addAll(vpaList);
        notifyDataSetChanged();
    }

    /**
     * Filters payment addresses based on name
     * @param charText Name is being searched
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        vpaList.clear();
        // An empty query hides the empty view, shows the list and restores every saved address.
        if (charText.length() == 0) {
            activity.getAddressScreen().getEmptyView().setVisibility(View.GONE);
            activity.getAddressScreen().getAddressListView().setVisibility(View.VISIBLE);
            vpaList.addAll(allVpaList);
        } else {
            for (FetchPaymentAddressResponse.VpaList vpaResponse : allVpaList) {
                // Only the name is matched, as a case-insensitive substring; the address itself is
                // not searched.
                if (vpaResponse.getName().toLowerCase(Locale.getDefault()).contains(charText)
                        ) {
                    activity.getAddressScreen().getEmptyView().setVisibility(View.GONE);
                    activity.getAddressScreen().getAddressListView().setVisibility(View.VISIBLE);
                    vpaList.add(vpaResponse);
                } else {
                    // The empty view is shown only when the loop reaches the last entry (compared
                    // by reference) with nothing matched. For example, with three entries and
                    // query "zz", vpaList is still empty at the third, so the list is hidden. If
                    // allVpaList is empty, a non-empty query changes no visibility.
                    if (vpaResponse == allVpaList.get(allVpaList.size()-1) && vpaList.size() == 0){
                        activity.getAddressScreen().getEmptyView().setVisibility(View.VISIBLE);
                        activity.getAddressScreen().getAddressListView().setVisibility(View.GONE);
                    }
                }
            }

        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTxt, mobileTxt;
        public ImageView contactImg, deleteBtn;
        public LinearLayout container;

        public MyViewHolder(View view) {
            super(view);
            // The row container takes the item taps set in onBindViewHolder; the delete icon has
            // its own listener.
            container = view.findViewById(com.stripe.android.payments.R.id.container);
            nameTxt = view.findViewById(R.id.contact_name_txt);
            nameTxt.setTypeface(Fonts.regular(activity));

            mobileTxt = view.findViewById(R.id.mobile_txt);
            mobileTxt.setTypeface(Fonts.regular(activity));

            contactImg = view.findViewById(R.id.contact_image);
            deleteBtn = view.findViewById(R.id.ivDelete);
        }
    }

    /**
     * Implemented by the owner: onItemClick gets the tapped row's position, and onRemoveVpa gets
     * the address only after the user confirms.
     */
    public interface Callback {
        void onItemClick(final int position);
        void onRemoveVpa(String vpa);
    }
}
