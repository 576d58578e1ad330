/*
 * Flattens a MenusResponse into one mixed row list and binds it to a RecyclerView. setData
 * rebuilds the rows in a fixed order, getItemViewType maps each row's class to a type,
 * onCreateViewHolder maps types to holders, and onBindViewHolder dispatches on the holder class
 * and casts the row to match, so these three steps must agree. Taps go to the screen through
 * Callback, except that a vendor tap first records the vendor on FreshActivity and an order tap
 * starts an activity itself.
 */
package com.mimevo.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.datastructure.SearchSuggestion;
import com.mimevo.datastructure.VendorDirectSearch;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.RecentOrder;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.MenusResponse;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import product.clicklabs.jugnoo.white.R;

/**
 * The restaurant list of the delivery home and of the search screens: a title row per section,
 * the search suggestions, the restaurants (vendors) and the matching items, and a "see all" row.
 * The screen that shows it answers its callbacks.
 */
public class DeliveryHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Callback {
        boolean isSearchFragment();

        void onPositionSelected(int position);

        void onVendorDirectSearchClick(VendorDirectSearch vendorDirectSearch);

        void onDeepLink(int index);

        void showSafetyInfo();

        void onSuggestionClick(SearchSuggestion searchSuggestion);

        void onSubCategoryClick(int subCategoryId, String subCategoryName, String subCategoryImage, String appType);

        void onCategoryClick(MenusResponse.Category category);

        void onItemClick(Item item, int position, boolean last);

        boolean isTabbedSearch();

        void onVendorClick(int restaurantId, boolean isDelivery);
    }

    /**
     * Suggestion, vendor and item rows share one layout and holder. TYPE_SEE_ALL is the fallback
     * for any row class not listed in getItemViewType.
     */
    private static final int TYPE_TITLE = 0, TYPE_SUGGESTION = 1, TYPE_VENDOR = 2, TYPE_ITEM = 3, TYPE_SEE_ALL = 4, TYPE_ORDER = 5;

    private final FreshActivity activity;
    private final Callback callback;
    private final RecyclerView recyclerView;
    /**
     * Rows of mixed classes: String titles, RecentOrder, SearchSuggestion, MenusResponse.Vendor
     * and Item. The class of each entry decides its view type.
     */
    private final List<Object> rows = new ArrayList<>();

    public DeliveryHomeAdapter(FreshActivity activity, Callback callback, RecyclerView recyclerView,
                               ArrayList<String> recentSearches, ArrayList<String> suggestions, ArrayList<String> recentVendors) {
        this.activity = activity;
        this.callback = callback;
        this.recyclerView = recyclerView;
    }

    /** Fills the list from a restaurants or search reply. */
    public void setData(MenusResponse menusResponse, boolean scrollToTop, boolean isSearch) {
        // The list is rebuilt from scratch, so the previous reply's rows are dropped even when the
        // new reply is null, which leaves the list empty.
        rows.clear();
        if (menusResponse != null) {
            // the user's orders on their way come first; a tap opens the order's status
            rows.addAll(menusResponse.getRecentOrders());
            // A section title is added only when its section has entries, so no empty heading
            // appears. For example, no orders, two suggestions and three vendors give seven rows:
            // title, 2 suggestions, title, 3 vendors.
            if (menusResponse.getSuggestions() != null && !menusResponse.getSuggestions().isEmpty()) {
                rows.add(activity.getString(R.string.delivery_home_screen_tv_suggestions));
                rows.addAll(menusResponse.getSuggestions());
            }
            if (menusResponse.getVendorsTypeZero() != null && !menusResponse.getVendorsTypeZero().isEmpty()) {
                rows.add(activity.getString(R.string.delivery_home_screen_tv_restaurants));
                rows.addAll(menusResponse.getVendorsTypeZero());
            }
        }
        notifyDataSetChanged();
        // The jump to the top happens only when asked for and when a RecyclerView was given.
        if (scrollToTop && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // The checks are by class; a row of any other class falls through to TYPE_SEE_ALL.
        if (row instanceof String) {
            return TYPE_TITLE;
        } else if (row instanceof SearchSuggestion) {
            return TYPE_SUGGESTION;
        } else if (row instanceof MenusResponse.Vendor) {
            return TYPE_VENDOR;
        } else if (row instanceof Item) {
            return TYPE_ITEM;
        } else if (row instanceof RecentOrder) {
            return TYPE_ORDER;
        }
        return TYPE_SEE_ALL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new ViewTitleCategory(inflater.inflate(R.layout.item_delivery_title_category, parent, false));
        } else if (viewType == TYPE_ORDER) {
            return new ViewNewOrderStatus(inflater.inflate(R.layout.item_delivery_order_status, parent, false));
        } else if (viewType == TYPE_SEE_ALL) {
            return new ViewSeeAll(inflater.inflate(R.layout.item_delivery_see_all, parent, false));
        }
        // TYPE_SUGGESTION, TYPE_VENDOR and TYPE_ITEM all reach here and get the vendor layout.
        return new ViewVendor(inflater.inflate(R.layout.item_delivery_vendor, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // Each cast below relies on getItemViewType having chosen this holder from the same row's
        // class.
        if (holder instanceof ViewNewOrderStatus) {
            final RecentOrder order = (RecentOrder) row;
            ViewNewOrderStatus vh = (ViewNewOrderStatus) holder;
            vh.tvOrderRestaurant.setText(order.getRestaurantName());
            vh.tvOrderId.setText(activity.getString(R.string.order_complete_dialog_tv_order_id_format, String.valueOf(order.getOrderId())));
            vh.tvOrderStatus.setText(order.getOrderStatusText());
            vh.tvOrderTime.setText(order.getDeliveryTime());
            // The amount is formatted with no currency code and the symbol of the currency held in
            // Data.autoData.
            vh.tvOrderDescription.setText(com.mimevo.utils.Utils.formatCurrency(order.getOrderAmount(), null,
                    product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(product.clicklabs.jugnoo.Data.autoData.getCurrency())));
            vh.rlRootNewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order's details in RideTransactionsActivity, passing its id and
                    // product type as the "order_id" and "product_type" extras.
                    android.content.Intent intent = new android.content.Intent(activity, product.clicklabs.jugnoo.RideTransactionsActivity.class);
                    intent.putExtra("order_id", order.getOrderId());
                    intent.putExtra("product_type", order.getProductType());
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof ViewTitleCategory) {
            ((ViewTitleCategory) holder).tvCateogoryTitle.setText((String) row);
        } else if (holder instanceof ViewVendor) {
            ViewVendor vh = (ViewVendor) holder;
            if (row instanceof MenusResponse.Vendor) {
                final MenusResponse.Vendor vendor = (MenusResponse.Vendor) row;
                vh.name.setText(vendor.getName());
                vh.detail.setText(vendor.getAddress());
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The vendor is stored on the activity before the callback, so it is
                        // already set when the callback runs.
                        activity.setSelectedVendor(vendor);
                        callback.onVendorClick(vendor.getRestaurantId(), true);
                    }
                });
            } else if (row instanceof SearchSuggestion) {
                final SearchSuggestion suggestion = (SearchSuggestion) row;
                vh.name.setText(suggestion.getText());
                // Cleared because the holder may have shown a vendor's address before.
                vh.detail.setText("");
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onSuggestionClick(suggestion);
                    }
                });
            } else if (row instanceof Item) {
                final Item item = (Item) row;
                // The adapter position at bind time is passed on, always with last set to false.
                final int pos = position;
                vh.name.setText(item.getItemName());
                // An empty or null display price clears the detail line, so a recycled row shows
                // no old text.
                vh.detail.setText(TextUtils.isEmpty(item.getDisplayPrice()) ? "" : item.getDisplayPrice());
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onItemClick(item, pos, false);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /** A restaurant, suggestion or item row. */
    static class ViewVendor extends RecyclerView.ViewHolder {
        final TextView name, detail;

        ViewVendor(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvVendorName);
            detail = (TextView) itemView.findViewById(R.id.tvVendorDetail);
        }
    }

    /** Section title row. */
    public static class ViewTitleCategory extends RecyclerView.ViewHolder {
        ImageView iconTitle;
        TextView tvCateogoryTitle;
        TextView tvCategoryArrow;
        ImageView ivCategoryArrow;
        RelativeLayout rLCategory;

        ViewTitleCategory(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /** "See all" row at the end of a section. */
    public static class ViewSeeAll extends RecyclerView.ViewHolder {
        LinearLayout llSeeAll;

        ViewSeeAll(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /** Status of the user's latest order, shown at the top of the delivery home. */
    public static class ViewNewOrderStatus extends RecyclerView.ViewHolder {
        TextView tvOrderRestaurant;
        TextView tvOrderId;
        TextView tvOrderStatus;
        TextView tvOrderTime;
        TextView tvOrderDescription;
        View rlRootNewOrder;

        ViewNewOrderStatus(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
