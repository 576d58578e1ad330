/*
 * Shows a grocery category's items in a RecyclerView and lets the user step each item's selected
 * quantity up or down. The adapter keeps the caller's SubItem list and changes quantities on those
 * objects in place, so the caller sees each new count through its own list as well as through the
 * Callback. A tap first asks the Callback's check method, then updates the item, redraws its row,
 * reports the change and logs an analytics event through the host FreshActivity. Every bind works
 * out the quantity, minus and plus visibility again from the item's current quantity and
 * isVendorMenu.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.analytics.GAUtils;
import com.mimevo.home.FreshActivity;

import com.mimevo.retrofit.model.SubItem;
import com.mimevo.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.white.R;

/**
 * The items of one grocery category with their price and a quantity stepper. A plus or minus
 * changes the item's selected quantity only when the callback allows it, then reports it.
 */
public class FreshCategoryItemsAdapter extends RecyclerView.Adapter<FreshCategoryItemsAdapter.ViewHolder> {

    /** Where the list is shown: the store's inventory, or a search result. */
    public enum OpenMode {
        INVENTORY,
        SEARCH
    }

    /**
     * The check methods gate a change and the on methods report it afterwards. checkForAdd is
     * asked on every plus tap, even when the item is already at its stock limit. checkForMinus is
     * asked only when the quantity is above zero.
     */
    public interface Callback {
        void onPlusClicked(int parentPosition, SubItem subItem);

        void onMinusClicked(int parentPosition, SubItem subItem);

        void onDeleteClicked(int parentPosition, SubItem subItem);

        boolean checkForAdd(int parentPosition, SubItem subItem);

        boolean checkForMinus(int parentPosition, SubItem subItem);
    }

    private final Context context;
    /**
     * These are the caller's item objects, and their selected quantities are changed here in
     * place. A null list passed in becomes an empty one, so getItemCount returns 0 and no row is
     * bound.
     */
    private final ArrayList<SubItem> subItems;
    private final String categoryName;
    private final int categoryId;
    private final OpenMode openMode;
    private final Callback callback;
    /** The app type of the host (1 = fresh, whose items show their base unit). */
    private final int appType;
    /** Analytics screen label of the list, e.g. "Home ". */
    private final String screenName;
    /** 1 lets the user order from the list (plus and minus shown); 0 lists the items only. */
    private final int isVendorMenu;
    /** The fragment showing the list; its FreshActivity gives the analytics order prefix. */
    private final Fragment fragment;

    public FreshCategoryItemsAdapter(Context context, ArrayList<SubItem> subItems, String categoryName, int categoryId,
                                     OpenMode openMode, Callback callback, int appType, String screenName,
                                     int isVendorMenu, Fragment fragment) {
        this.context = context;
        this.subItems = subItems == null ? new ArrayList<SubItem>() : subItems;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.openMode = openMode;
        this.callback = callback;
        this.appType = appType;
        this.screenName = screenName;
        this.isVendorMenu = isVendorMenu;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_fresh_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SubItem subItem = subItems.get(position);
        holder.name.setText(subItem.getSubItemName());
        holder.unit.setText(subItem.getBaseUnit());
        // The unit shows only when appType is 1 and the base unit is non-empty, so other app types
        // always hide it.
        holder.unit.setVisibility(appType == 1 && !TextUtils.isEmpty(subItem.getBaseUnit()) ? View.VISIBLE : View.GONE);
        // With no Data.autoData the currency passed to formatCurrency is null.
        holder.price.setText(Utils.formatCurrency(Data.autoData == null ? null : Data.autoData.getCurrency(), subItem.getPrice()));
        // A null quantity is shown as 0.
        int quantity = subItem.getSubItemQuantitySelected() == null ? 0 : subItem.getSubItemQuantitySelected();
        holder.quantity.setText(String.valueOf(quantity));
        // At quantity 0 both the count and minus are hidden. At 2 with isVendorMenu 1, the count,
        // minus and plus all show. With isVendorMenu 0, minus and plus are hidden at any quantity.
        holder.quantity.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
        holder.minus.setVisibility(quantity > 0 && isVendorMenu == 1 ? View.VISIBLE : View.GONE);
        holder.plus.setVisibility(isVendorMenu == 1 ? View.VISIBLE : View.GONE);
        // With no image URL the placeholder is set directly, because a recycled row would
        // otherwise keep whatever picture it last showed.
        if (!TextUtils.isEmpty(subItem.getSubItemImage())) {
            Picasso.with(context).load(subItem.getSubItemImage()).placeholder(R.drawable.ic_fresh_item_placeholder).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_fresh_item_placeholder);
        }
        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind, because rows
                // can move after binding. NO_POSITION means the row has no current place in the
                // data, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                SubItem item = subItems.get(pos);
                // A null stock counts as unlimited. With stock 3 and quantity 3, 3 < 3 is false,
                // so the tap changes nothing and reports nothing.
                int stock = item.getStock() == null ? Integer.MAX_VALUE : item.getStock();
                if (callback.checkForAdd(pos, item) && item.getSubItemQuantitySelected() < stock) {
                    // Order: raise the quantity, redraw this row so the count and minus appear,
                    // report to the callback, then log. Going from 0 to 1 logs "Item Add "; going
                    // from 1 to 2 logs "Item Increased ".
                    item.setSubItemQuantitySelected(item.getSubItemQuantitySelected() + 1);
                    notifyItemChanged(pos);
                    callback.onPlusClicked(pos, item);
                    logEvent(item.getSubItemQuantitySelected() == 1 ? "Item Add " : "Item Increased ");
                }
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
                // The quantity test comes first, so at 0 checkForMinus is never called.
                if (item.getSubItemQuantitySelected() > 0 && callback.checkForMinus(pos, item)) {
                    item.setSubItemQuantitySelected(item.getSubItemQuantitySelected() - 1);
                    notifyItemChanged(pos);
                    // Going from 1 to 0 is reported as a delete rather than a minus. Going from 3
                    // to 2 calls onMinusClicked. Both cases log "Item Decreased ".
                    if (item.getSubItemQuantitySelected() == 0) {
                        callback.onDeleteClicked(pos, item);
                    } else {
                        callback.onMinusClicked(pos, item);
                    }
                    logEvent("Item Decreased ");
                }
            }
        });
    }

    /**
     * Nothing is logged when the fragment is null or is not hosted by a FreshActivity, since the
     * order prefix comes from that activity.
     */
    private void logEvent(String action) {
        if (fragment != null && fragment.getActivity() instanceof FreshActivity) {
            GAUtils.logEvent(((FreshActivity) fragment.getActivity()).getOrderPrefix(), screenName, action);
        }
    }

    @Override
    public int getItemCount() {
        return subItems.size();
    }

    /**
     * The row's views are looked up once, when the row is inflated, and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, unit, price, quantity;
        final ImageView image, plus, minus;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.textViewItemName);
            unit = (TextView) itemView.findViewById(R.id.textViewItemUnit);
            price = (TextView) itemView.findViewById(R.id.textViewItemPrice);
            quantity = (TextView) itemView.findViewById(R.id.textViewQuantity);
            image = (ImageView) itemView.findViewById(R.id.imageViewItemImage);
            plus = (ImageView) itemView.findViewById(R.id.imageViewPlus);
            minus = (ImageView) itemView.findViewById(R.id.imageViewMinus);
        }
    }
}
