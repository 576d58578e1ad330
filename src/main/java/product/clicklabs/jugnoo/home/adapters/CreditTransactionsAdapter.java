/*
 * Shows a list of credit transactions in a RecyclerView, with one row for each CreditTransaction
 * in the list passed to the constructor. The constructor keeps that list reference as given.
 * onCreateViewHolder inflates a row, and the view holder looks up its text views once and gives
 * them fonts. onBindViewHolder then fills those views from the transaction at the bound position.
 * Row taps go from the holder back to the adapter through ItemListener, and the adapter turns the
 * tapped view into an adapter position using the stored RecyclerView.
 */
package product.clicklabs.jugnoo.home.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.ItemListener;

import java.util.List;

import product.clicklabs.jugnoo.home.models.CustomerCreditDetailsResponse;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class CreditTransactionsAdapter extends RecyclerView.Adapter<CreditTransactionsAdapter.CreditHistoryViewHolder> implements ItemListener {
    private List<CustomerCreditDetailsResponse.CreditTransaction> transactions;
    private Context context;
    private RecyclerView recyclerView;

    public CreditTransactionsAdapter(Context c , List<CustomerCreditDetailsResponse.CreditTransaction> objects, RecyclerView recyclerView) {
        this.transactions = objects;
        this.context = c;
        this.recyclerView = recyclerView;
    }

    /* (non-Javadoc)
     * return the size of the list on the adapter.
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data exists.
        return (transactions == null) ? 0 : transactions.size();
    }

    @Override
    public void onClickItem(View v, View clickedView) {
        // In the holder's click listener both arguments are the row layout, so the position and
        // the view holder are resolved from the same view.
        int position = recyclerView.getChildAdapterPosition(clickedView);
        CreditHistoryViewHolder vh = (CreditHistoryViewHolder)recyclerView.getChildViewHolder(v);
        // NO_POSITION is returned for a view whose adapter position is not known, so such taps are
        // ignored.
        if(position != RecyclerView.NO_POSITION){
            switch (clickedView.getId()){

            }
        }
    }

    /* (non-Javadoc)
     * when binding data with the views.
     */
    @Override
    public void onBindViewHolder(CreditHistoryViewHolder holder, final int position) {
        holder.descText.setText(transactions.get(position).getDescription());
        // Credit type 1 replaces the server description with a fixed ride-bonus string resource.
        if(transactions.get(position).getCreditType() == 1){
            holder.descText.setText(R.string.referral_earnings_screen_tv_ride_bonus);
        }
        // The next assignment overwrites this text, so the row shows the createdAt timestamp
        // converted from UTC to local time rather than the date and time fields.
        holder.dateText.setText(transactions.get(position).getDate() + " " + transactions.get(position).getTime());

        holder.dateText.setText(DateOperations.formatDateTime(DateOperations.utcToLocal(transactions.get(position).getCreatedAt())));
        holder.idText.setText(context.getString(R.string.referral_earnings_screen_tv_hash_format, String.valueOf(transactions.get(position).getTransactionId())));

        // Null phone and name are bound as empty strings, so a recycled row does not keep the
        // previous transaction's driver details.
        holder.phoneText.setText(transactions.get(position).getDriverPhone()!=null?transactions.get(position).getDriverPhone():"");
        holder.nameText.setText(transactions.get(position).getDriverName()!=null?transactions.get(position).getDriverName():"");

        holder.amountText.setText(Utils.formatCurrencyAmount(transactions.get(position).getCurrency(), transactions.get(position).getAmount(), false));
    }

    /* (non-Javadoc)
         * when creating view for the list is requested (Instantiate a new View).
         */

    @Override
    public CreditHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_credit_transaction, parent, false);
        CreditHistoryViewHolder holder = new CreditHistoryViewHolder(list, this);
        return holder;
    }

    /**
     * Finds each row's views once per inflated row and sets their fonts. statusText gets a font
     * but is never given text by onBindViewHolder.
     */
    public class CreditHistoryViewHolder extends RecyclerView.ViewHolder {

        protected TextView idText, amountText, dateText, descText, statusText, phoneText, nameText;
        protected RelativeLayout relativeLayout;

        public CreditHistoryViewHolder(View view, final ItemListener listener) {
            super(view);


            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            idText = (TextView) view.findViewById(R.id.tv_credit_history_id);
            idText.setTypeface(Fonts.bodyFont(view.getContext()));
            phoneText = (TextView) view.findViewById(R.id.tvDriverPhoneNumber);
            phoneText.setTypeface(Fonts.titleFont(view.getContext()));
            nameText = (TextView) view.findViewById(R.id.tvDriverName);
            nameText.setTypeface(Fonts.bodyFont(view.getContext()));
            amountText = (TextView) view.findViewById(R.id.tv_amount);
            amountText.setTypeface(Fonts.bodyFont(view.getContext()), Typeface.BOLD);
            descText = (TextView) view.findViewById(R.id.tv_credit_history_desc);
            descText.setTypeface(Fonts.bodyFont(view.getContext()));
            dateText = (TextView) view.findViewById(R.id.tv_credit_history_date);
            dateText.setTypeface(Fonts.bodyFont(view.getContext()));
            statusText = (TextView) view.findViewById(R.id.tv_credit_history_status);
            statusText.setTypeface(Fonts.bodyFont(view.getContext()));

            // The tap is reported with the row layout as both the clicked view and the item view.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(v, relativeLayout);
                }
            });
        }
    }
}
