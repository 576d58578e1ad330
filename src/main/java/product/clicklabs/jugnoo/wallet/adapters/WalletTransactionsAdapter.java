/*
 * Shows wallet transactions in a RecyclerView, binding each TransactionInfo into a row and adding
 * one "show more" footer row when the display limit is larger than the list size. getItemCount
 * decides whether the footer exists, getItemViewType gives the position equal to the list size
 * view type 2, and onCreateViewHolder picks a footer or row holder by that type. Tapping a
 * category 1 row opens TranscCompletedActivity with the transaction serialized by Gson, and
 * tapping the footer calls the Callback. setDisplayLimit changes the limit and redraws the whole
 * list.
 */
package product.clicklabs.jugnoo.wallet.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivevex.pay.activities.TranscCompletedActivity;
import com.mivevex.pay.utils.HomeUtils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.models.TransactionInfo;
import product.clicklabs.jugnoo.wallet.models.TransactionType;
import product.clicklabs.jugnoo.white.R;

public class WalletTransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<TransactionInfo> transactions;
    private Callback callback;
    private Gson gson;
    /**
     * Only compared with the list size in getItemCount to decide whether the footer is shown; it
     * never cuts the number of rows.
     */
    private int displayLimit;
    /**
     * Supplies the type text, colour and status text resources for category 1 rows.
     */
    private HomeUtils homeUtils = new HomeUtils();

    public WalletTransactionsAdapter(Context context, ArrayList<TransactionInfo> transactions, int displayLimit, Callback callback) {
        this.context = context;
        this.transactions = transactions;
        this.displayLimit = displayLimit;
        this.callback = callback;
        this.gson = new Gson();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items, so no footer appears however high the limit is.
        if(transactions == null || transactions.size() == 0){
            return 0;
        } else if(displayLimit > transactions.size()){
            // Example: 10 transactions with displayLimit 15 give 11 items, and position 10 is the
            // footer; with displayLimit 10 or less the count is 10 and no footer is added.
            return transactions.size() +1;
        } else{
            return transactions.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder myViewHolder = (ViewHolder) viewHolder;
            // Positions bound here are always below the list size, because the footer position
            // gets the other holder type.
            final TransactionInfo info = transactions.get(i);
            // Category 0 uses the plain date and typeText fields, category 1 uses the pay date and
            // HomeUtils mappings; any other category sets no text, so a recycled row keeps what it
            // showed before.
            if(info.getCategory() == 0) {
                myViewHolder.textViewTransactionDate.setText(info.date);
                myViewHolder.textViewTransactionAmount.setText(Utils.formatCurrencyAmount(info.currency, info.getAmount(), false));
                myViewHolder.textViewTransactionTime.setText(info.time);
                myViewHolder.textViewTransactionType.setText(info.typeText);
                if (TransactionType.CREDIT.getOrdinal() == info.txnType) {
                    myViewHolder.textViewTransactionType.setTextColor(context.getResources().getColor(R.color.green_transaction_type));
                } else {
                    myViewHolder.textViewTransactionType.setTextColor(context.getResources().getColor(R.color.grey_dark));
                }

                // Mode and status are hidden first because holders are reused; only the first set
                // wallet flag, checked in this order, makes the mode visible again.
                myViewHolder.textViewTransactionMode.setVisibility(View.GONE);
                myViewHolder.tvStatusPay.setVisibility(View.GONE);
                if (info.paytm == 1) {
                    myViewHolder.textViewTransactionMode.setVisibility(View.VISIBLE);
                    myViewHolder.textViewTransactionMode.setText(context.getResources().getString(R.string.wallet_transactions_screen_tv_paytm_colon));
                } else if (info.getMobikwik() == 1) {
                    myViewHolder.textViewTransactionMode.setVisibility(View.VISIBLE);
                    myViewHolder.textViewTransactionMode.setText(context.getResources().getString(R.string.wallet_transactions_screen_tv_mobikwik_colon));
                } else if (info.getFreecharge() == 1) {
                    myViewHolder.textViewTransactionMode.setVisibility(View.VISIBLE);
                    myViewHolder.textViewTransactionMode.setText(context.getResources().getString(R.string.wallet_transactions_screen_tv_freecharge_colon));
                } else if(info.getMpesa() == 1) {
                    myViewHolder.textViewTransactionMode.setVisibility(View.VISIBLE);
                    myViewHolder.textViewTransactionMode.setText(context.getResources().getString(R.string.wallet_pg_name_mpesa));
                }
            } else if(info.getCategory() == 1 ) {
                myViewHolder.textViewTransactionDate.setText(info.getPayDate());
                myViewHolder.textViewTransactionAmount.setText(Utils.formatCurrencyAmount(info.currency, info.getAmount(), false));
                myViewHolder.textViewTransactionTime.setText(info.time);
                Pair<Integer, Integer> pair = homeUtils.getTypeTextAndColor(info);
                // A -1 in either value means no mapping, and the type view then keeps whatever
                // text and colour it had from an earlier bind.
                if(pair.first != -1 && pair.second != -1) {
                    myViewHolder.textViewTransactionType.setText(pair.first);
                    myViewHolder.textViewTransactionType.setTextColor(context.getResources().getColor(pair.second));
                }

                // The pay label is written but the view stays hidden, so category 1 rows never
                // show a mode.
                myViewHolder.textViewTransactionMode.setVisibility(View.GONE);
                myViewHolder.textViewTransactionMode.setText(context.getResources().getString(R.string.wallet_transactions_screen_tv_pay_colon));
                myViewHolder.tvStatusPay.setVisibility(View.VISIBLE);
                int status = homeUtils.getStatusText(info);
                // A -1 status means there is no text, so the status view is hidden.
                if(status != -1){
                    myViewHolder.tvStatusPay.setText(status);
                } else {
                    myViewHolder.tvStatusPay.setVisibility(View.GONE);
                }
            }

            // The position is stored as a tag so the click handler reads the row's position from
            // the clicked view.
            myViewHolder.relative.setTag(i);
            myViewHolder.relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    TransactionInfo info = transactions.get(position);
                    // Category 0 rows ignore taps.
                    if(info.getCategory() == 1) {
                        // no details screen for these statuses
                        if(info.getStatus() == 3 || info.getStatus() == 4){
                            return;
                        }
                        Intent intent = new Intent(context, TranscCompletedActivity.class);
                        // The order id is sent as a string and the whole transaction as JSON under
                        // txn_object, next to its txn type.
                        intent.putExtra("fetch_transaction_history", 1);
                        intent.putExtra("order_id", String.valueOf(info.orderId));
                        intent.putExtra("txn_type", info.txnType);
                        intent.putExtra("txn_object", gson.toJson(info, TransactionInfo.class));
                        context.startActivity(intent);
                    }
                }
            });
        }  else if (viewHolder instanceof ViewFooterHolder) {
            final ViewFooterHolder myViewHolderFooter = (ViewFooterHolder) viewHolder;

            // The listener is set on every bind, so callback must be non-null once the footer can
            // appear.
            myViewHolderFooter.relativeLayoutShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onShowMore();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 2 only comes from getItemViewType for the footer position; every other type gets a
        // transaction row.
        if(viewType == 2){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_show_more, viewGroup, false);
            viewHolder = new ViewFooterHolder(view, context);
        } else{
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_wallet_transactions, viewGroup, false);
            // The row gets a fixed 720 by 156 size before ASSL.scaleView runs on it.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(720, 156);
            view.setLayoutParams(params);
            ASSL.scaleView(view);
            viewHolder = new ViewHolder(view, context);
        }
        return viewHolder;
    }

    //************************************ Internal Classes **********************************************//

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewTransactionDate, textViewTransactionAmount, textViewTransactionTime, textViewTransactionType, textViewTransactionMode, tvStatusPay;
        public LinearLayout relative;

        /**
         * Views are looked up and fonts set once per holder, so binding only changes text, colour
         * and visibility.
         */
        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.textViewTransactionDate = (TextView) itemView.findViewById(R.id.textViewTransactionDate);
            this.textViewTransactionDate.setTypeface(Fonts.primaryFont(context));
            this.textViewTransactionAmount = (TextView) itemView.findViewById(R.id.textViewTransactionAmount);
            this.textViewTransactionAmount.setTypeface(Fonts.primaryFont(context), Typeface.BOLD);
            this.textViewTransactionTime = (TextView) itemView.findViewById(R.id.textViewTransactionTime);
            this.textViewTransactionTime.setTypeface(Fonts.secondaryFont(context));
            this.textViewTransactionType = (TextView) itemView.findViewById(R.id.textViewTransactionType);
            this.textViewTransactionType.setTypeface(Fonts.secondaryFont(context));
            this.textViewTransactionMode = (TextView) itemView.findViewById(R.id.textViewTransactionMode);
            this.textViewTransactionMode.setTypeface(Fonts.secondaryFont(context));
            this.tvStatusPay = (TextView) itemView.findViewById(R.id.tvStatusPay);
            this.tvStatusPay.setTypeface(Fonts.secondaryFont(context));
            this.relative = (LinearLayout) itemView.findViewById(R.id.relative);
        }
    }

    public class ViewFooterHolder extends RecyclerView.ViewHolder {
        public LinearLayout relativeLayoutShowMore;
        public TextView textViewShowMore;

        /**
         * The footer text and font are fixed at creation; binding only attaches the click
         * listener.
         */
        public ViewFooterHolder(View itemView, Context context) {
            super(itemView);
            this.relativeLayoutShowMore = (LinearLayout) itemView.findViewById(R.id.relativeLayoutShowMore);
            this.textViewShowMore = (TextView) itemView.findViewById(R.id.textViewShowMore);
            this.textViewShowMore.setTypeface(Fonts.showMoreFont(context));
            this.textViewShowMore.setText(context.getResources().getString(R.string.wallet_transactions_screen_tv_show_more));
        }
    }

    /**
     * Called from the footer's click listener.
     */
    public interface Callback{
        void onShowMore();
    }

    //************************************ Utility *********************************************//

    private boolean isFooterPosition(int position) {
        // Reached only after getItemCount returned a non-zero count, so transactions is non-null;
        // the footer sits one past the last row.
        return position == transactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Transaction rows are type 1, the footer is type 2, matching the check in
        // onCreateViewHolder.
        return isFooterPosition(position) ? 2 : 1;
    }

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
        // A full refresh is needed because changing the limit can add or remove the footer row.
        this.notifyDataSetChanged();
    }
}
