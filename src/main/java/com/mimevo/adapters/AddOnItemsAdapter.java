package com.mimevo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.retrofit.model.SubItem;
import com.mimevo.utils.Utils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

/**
 * Add-ons offered with a meals order, each with a quantity stepper that reports to the meals
 * callback.
 */
public class AddOnItemsAdapter extends RecyclerView.Adapter<AddOnItemsAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<SubItem> subItems;
    private final MealAdapter.Callback callback;
    private final String currencyCode, currencySymbol;

    public AddOnItemsAdapter(Context context, ArrayList<SubItem> subItems, MealAdapter.Callback callback,
                             String currencyCode, String currencySymbol) {
        this.context = context;
        this.subItems = subItems;
        this.callback = callback;
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_addon, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SubItem subItem = subItems.get(position);
        holder.name.setText(subItem.getSubItemName());
        holder.price.setText(Utils.formatCurrency(subItem.getPrice(), currencyCode, currencySymbol));
        holder.quantity.setText(String.valueOf(subItem.getSubItemQuantitySelected()));
        holder.minus.setVisibility(subItem.getSubItemQuantitySelected() > 0 ? View.VISIBLE : View.GONE);
        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                SubItem item = subItems.get(pos);
                item.setSubItemQuantitySelected(item.getSubItemQuantitySelected() + 1);
                notifyItemChanged(pos);
                callback.onItemAdded(pos, item);
            }
        });
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                SubItem item = subItems.get(pos);
                if (item.getSubItemQuantitySelected() > 0 && callback.canDecrement(pos, item)) {
                    item.setSubItemQuantitySelected(item.getSubItemQuantitySelected() - 1);
                    notifyItemChanged(pos);
                    callback.onDecrement(pos, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subItems == null ? 0 : subItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, price, quantity;
        final ImageView plus, minus;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.textViewItemName);
            price = (TextView) itemView.findViewById(R.id.textViewItemPrice);
            quantity = (TextView) itemView.findViewById(R.id.textViewQuantity);
            plus = (ImageView) itemView.findViewById(R.id.imageViewPlus);
            minus = (ImageView) itemView.findViewById(R.id.imageViewMinus);
        }
    }
}
