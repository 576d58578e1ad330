/*
 * Lists a meal's add-ons, each row showing name, formatted price and selected quantity with plus
 * and minus buttons. The buttons change the quantity on the SubItem objects of the caller's own
 * list, redraw the list, and then notify MealAdapter.Callback, so the caller sees the new quantity
 * on its own objects. A row's minus button is hidden while its quantity is 0.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.retrofit.model.SubItem;
import com.mimevo.utils.Utils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

/**
 * Add-ons offered with a meals order, each with a quantity stepper that reports to the meals
 * callback.
 */
public class AddOnItemsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list, held by reference, so quantities written here are seen by whoever owns
     * it. A null list counts as empty.
     */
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
    public int getCount() {
        return subItems == null ? 0 : subItems.size();
    }

    @Override
    public SubItem getItem(int position) {
        return subItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Each row's view is inflated and its children looked up once, then reused through the
        // ViewHolder stored as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_addon, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubItem subItem = subItems.get(position);
        holder.name.setText(subItem.getSubItemName());
        holder.price.setText(Utils.formatCurrency(subItem.getPrice(), currencyCode, currencySymbol));
        holder.quantity.setText(String.valueOf(subItem.getSubItemQuantitySelected()));
        // Visibility is set on every bind because a recycled row may come from one whose quantity
        // was above 0.
        holder.minus.setVisibility(subItem.getSubItemQuantitySelected() > 0 ? View.VISIBLE : View.GONE);
        // Click listeners are replaced on every bind, so a recycled row acts on its current
        // position rather than the one it was first made for.
        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubItem item = subItems.get(position);
                // The quantity is raised before notifying, so the redraw and the callback both see
                // the new value. For example, 2 becomes 3 and onItemAdded gets the item holding 3.
                item.setSubItemQuantitySelected(item.getSubItemQuantitySelected() + 1);
                notifyDataSetChanged();
                callback.onItemAdded(position, item);
            }
        });
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubItem item = subItems.get(position);
                // As in MealAdapter: a minus that may go ahead lowers the quantity and reports the
                // change; one that may not is reported as a decrement that was not done.
                if (item.getSubItemQuantitySelected() > 0 && callback.canDecrement(position, item)) {
                    item.setSubItemQuantitySelected(item.getSubItemQuantitySelected() - 1);
                    notifyDataSetChanged();
                    callback.onItemChanged(position, item);
                } else {
                    callback.onDecrement(position, item);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        final TextView name, price, quantity;
        final ImageView plus, minus;

        ViewHolder(View itemView) {
            name = (TextView) itemView.findViewById(R.id.textViewItemName);
            price = (TextView) itemView.findViewById(R.id.textViewItemPrice);
            quantity = (TextView) itemView.findViewById(R.id.textViewQuantity);
            plus = (ImageView) itemView.findViewById(R.id.imageViewPlus);
            minus = (ImageView) itemView.findViewById(R.id.imageViewMinus);
        }
    }
}
