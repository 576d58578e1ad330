/*
 * Flattens one menu item's customisation groups into a single RecyclerView list with one row per
 * option. Taps on these rows build up a single ItemSelected. The constructor creates that
 * selection at quantity 1 and builds the rows, with each group's options kept next to each other.
 * Each tap toggles an option within its group's limit, then recomputes the price and customisation
 * text through Item, redraws every row and hands the same selection object to the Callback.
 * isValid checks every group's lower limit and should be called before the selection is used.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.retrofit.model.menus.CustomizeItem;
import com.mimevo.retrofit.model.menus.CustomizeItemSelected;
import com.mimevo.retrofit.model.menus.CustomizeOption;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.ItemSelected;
import com.mimevo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.white.R;

/**
 * The customisation groups of one menu item with their options, and a quantity row. Picking
 * options builds a new selection of the item; a group with a lower limit must have that many
 * options picked before the selection is valid, and a group takes at most its limit.
 */
public class MenusItemCustomizeAdapter extends RecyclerView.Adapter<MenusItemCustomizeAdapter.ViewHolder> {

    public interface Callback {
        void onItemDecreased(boolean lastItem);

        /**
         * Receives the same selectedItem instance after every tap, never a copy made here.
         */
        void onCustomizeChanged(ItemSelected selectedItem);

        void onItemIncreased();
    }

    private final Context context;
    private final Item item;
    private final Callback callback;
    private final String currencyCode, currencySymbol;
    /**
     * The one selection this adapter builds. getSelectedItem returns this live object, so later
     * taps keep changing what a caller already holds.
     */
    private final ItemSelected selectedItem;
    /** One row per option, with the group it belongs to. */
    private final List<Object[]> rows = new ArrayList<>();

    public MenusItemCustomizeAdapter(Context context, Item item, Callback callback, String currencyCode, String currencySymbol, boolean isNew) {
        this.context = context;
        this.item = item;
        this.callback = callback;
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
        this.selectedItem = new ItemSelected();
        selectedItem.setRestaurantItemId(item.getRestaurantItemId());
        // A fresh selection always starts at one unit, with no options chosen.
        selectedItem.setQuantity(1);
        if (item.getCustomizeItems() != null) {
            for (CustomizeItem customizeItem : item.getCustomizeItems()) {
                for (CustomizeOption option : customizeItem.getCustomizeOptions()) {
                    // Rows are added group by group, so all options of a group sit next to each
                    // other. onBindViewHolder relies on this to place each group header.
                    rows.add(new Object[]{customizeItem, option});
                }
            }
        }
        // The total is set before any tap, so getSelectedItem has a price from the start.
        selectedItem.setTotalPrice(item.getPriceWithCustomizations(selectedItem));
    }

    public Item getItem() {
        return item;
    }

    public ItemSelected getSelectedItem() {
        return selectedItem;
    }

    /** Every group has at least its lower limit of options picked. */
    public boolean isValid() {
        if (item.getCustomizeItems() != null) {
            for (CustomizeItem customizeItem : item.getCustomizeItems()) {
                // Groups are checked in their listed order. Only the first group that falls short
                // gets a toast, and the check then stops.
                CustomizeItemSelected chosen = item.findCustomizeSelection(customizeItem, false, selectedItem);
                List<Integer> options = chosen.getOrCreateCustomizeOptions(false);
                // A null option list counts as none picked. With lower limit 2 and one option
                // picked, the toast shows "2" and the group's name, and the result is false. A
                // null lower limit never fails.
                int picked = options == null ? 0 : options.size();
                if (customizeItem.getLowerLimit() != null && picked < customizeItem.getLowerLimit()) {
                    Utils.showShortToast(context, context.getString(R.string.menus_customize_screen_alert_select_at_least_format,
                            String.valueOf(customizeItem.getLowerLimit()), customizeItem.getCustomizeItemName()));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_menus_customize_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CustomizeItem customizeItem = (CustomizeItem) rows.get(position)[0];
        final CustomizeOption option = (CustomizeOption) rows.get(position)[1];
        // Groups are compared by reference, which works because every row of a group holds the
        // same CustomizeItem instance. A header appears on position 0 and wherever the group
        // changes from the previous row.
        boolean first = position == 0 || rows.get(position - 1)[0] != customizeItem;
        holder.groupName.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.groupName.setText(customizeItem.getCustomizeItemName());
        holder.optionName.setText(option.getCustomizeOptionName());
        holder.optionPrice.setText(Utils.formatCurrency(option.getPrice(), currencyCode, currencySymbol));
        final CustomizeItemSelected chosen = item.findCustomizeSelection(customizeItem, true, selectedItem);
        // The tick is worked out from the current selection on every bind, so a full redraw shows
        // ticks cleared by a radio-style switch.
        boolean checked = chosen.getOrCreateCustomizeOptions(true).contains(option.getCustomizeOptionId());
        holder.check.setImageResource(checked ? R.drawable.ic_radio_button_selected : R.drawable.ic_radio_button_normal);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is fetched when the tap happens, so it reflects every earlier tap.
                List<Integer> options = chosen.getOrCreateCustomizeOptions(true);
                Integer id = option.getCustomizeOptionId();
                if (options.contains(id)) {
                    // id is a boxed Integer, so this calls remove(Object) and deletes the value,
                    // not the element at that index.
                    options.remove(id);
                } else {
                    // A null limit means no cap. With limit 1, the list is cleared first, so
                    // picking B replaces A as a radio button would. With limit 2 and A and B
                    // already picked, a tap on C adds nothing, because 2 < 2 is false.
                    int limit = customizeItem.getLimit() == null ? Integer.MAX_VALUE : customizeItem.getLimit();
                    if (limit == 1) {
                        options.clear();
                    }
                    if (options.size() < limit) {
                        options.add(id);
                    }
                }
                // Even when a tap changes nothing, the price and text are recomputed. Every row is
                // redrawn, because clearing a limit-1 group also changes ticks on other rows.
                selectedItem.setTotalPrice(item.getPriceWithCustomizations(selectedItem));
                item.buildCustomizeText(selectedItem);
                notifyDataSetChanged();
                callback.onCustomizeChanged(selectedItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView groupName, optionName, optionPrice;
        final ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            groupName = (TextView) itemView.findViewById(R.id.tvCustomizeGroup);
            optionName = (TextView) itemView.findViewById(R.id.tvOptionName);
            optionPrice = (TextView) itemView.findViewById(R.id.tvOptionPrice);
            check = (ImageView) itemView.findViewById(R.id.ivOptionCheck);
        }
    }
}
