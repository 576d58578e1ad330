/*
 * Shows a list of saved cards in a RecyclerView, each row giving the masked last four digits with
 * the card brand icon. Taps on a row's delete icon are reported to the callback as that row's
 * position. The list is held by reference, so the item count follows whatever the caller puts in
 * it.
 */
package product.clicklabs.jugnoo.stripe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.wallet.WalletCore;
import product.clicklabs.jugnoo.white.R;

/**
 * Adapter class for the listing of saved stripe cards.
 */
class StripeCardsAdapter
        extends RecyclerView.Adapter<StripeCardsAdapter.ViewHolder> {

    private ArrayList<StripeCardData> cards;
    private Activity activity;
    callback listener;

    public StripeCardsAdapter(Activity activity, ArrayList<StripeCardData> cards, callback listener) {
        this.cards = cards;
        this.activity = activity;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView cardText;
        public ImageView deleteButton;
        public RelativeLayout foregroundLayout;

        public ViewHolder(View v) {
            super(v);

            cardText =  v.findViewById(R.id.tv_card);
            deleteButton = v.findViewById(R.id.delete);
            foregroundLayout = v.findViewById(R.id.cards_view_foreground);
        }
    }

    @Override

    public void onBindViewHolder(final ViewHolder stripeCardViewHolder, final int position) {

        // The position is fixed when the row is bound, so after the caller changes the list it
        // must notify the adapter for rows to be rebound with current positions.
        stripeCardViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position);
            }
        });
        stripeCardViewHolder.cardText.setText(WalletCore.maskCardNumber(activity, cards.get(position).getLast4()));
        // The brand icon is placed on the left side of the text, with no drawables on the other
        // sides.
        stripeCardViewHolder.cardText.setCompoundDrawablesWithIntrinsicBounds(WalletCore.getCardBrandIcon(cards.get(position).getBrand()),0,0,0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cards_list, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
