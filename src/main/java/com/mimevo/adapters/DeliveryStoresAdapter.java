package com.mimevo.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.DeliveryStore;

import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Lists stores with cart item count, minimum order and delivery charge, highlighting the selected
 * store.
 */
public class DeliveryStoresAdapter extends RecyclerView.Adapter<DeliveryStoresAdapter.ViewHolderSlot>
        implements ItemListener {

    private FreshActivity activity;
    private List<DeliveryStore> stores;
    private RecyclerView recyclerView;
    private Callback callback;

    public DeliveryStoresAdapter(FreshActivity activity, List<DeliveryStore> slots,
                                 RecyclerView recyclerView, Callback callback) {
        this.activity = activity;
        this.stores = slots;
        this.recyclerView = recyclerView;
        this.callback = callback;
    }


    @Override
    public void onBindViewHolder(final ViewHolderSlot holder, final int position) {
        try {
            DeliveryStore store = stores.get(position);
            Log.debug("position", "position = " + position);
            holder.storeNameText.setText(store.getName());
            int itemsInCart = activity.getAppCart().getVendorCart(store.getStoreId()).size();
            if(itemsInCart == 1){
                holder.cartItemText.setText(activity.getString(R.string.marketplace_screen_tv_one_item_in_cart));
            } else{
                holder.cartItemText.setText(activity.getString(R.string.marketplace_screen_tv_number_items_in_cart, String.valueOf(itemsInCart)));
            }
            double cartValue = activity.getAppCart().getCartValue(store.getStoreId());
            holder.minOrderText.setText(activity.getString(R.string.marketplace_screen_tv_minimum_order_with_value,
                    Utils.getCurrencySymbol(Data.autoData.getCurrency()), Utils.getMoneyDecimalFormat().format(store.getMinAmount())));
            // A delivery charge is shown only when the store has a minimum and the cart is below
            // it; otherwise delivery is shown as free.
            if(store.getMinAmount() > 0 && cartValue < store.getMinAmount()) {
                holder.deliveryChargesText.setText(activity.getString(R.string.marketplace_screen_tv_delivery_charges_with_value,
                        Utils.getCurrencySymbol(Data.autoData.getCurrency()), Utils.getMoneyDecimalFormat().format(store.getDeliveryCharges())));
            } else{
                holder.deliveryChargesText.setText(activity.getString(R.string.marketplace_screen_tv_free_delivery));
            }


            // Padding is read before the background change and reapplied after, since a new
            // background drawable may replace the view's padding.
            int paddingBottom = holder.container.getPaddingBottom();
            int paddingTop = holder.container.getPaddingTop();
            int paddingEnd = holder.container.getPaddingEnd();
            int paddingStart = holder.container.getPaddingStart();
            if(store.getIsSelected() == 1){
                holder.radioIcon.setImageResource(R.drawable.radio_active);
                holder.radioIcon.setImageResource(R.drawable.radio_active);
                holder.container.setBackgroundResource(R.drawable.bg_white_layer_shadow);
                holder.container.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
            } else{
                holder.radioIcon.setImageResource(R.drawable.radio_deactive);
                holder.container.setBackgroundResource(R.drawable.bg_white_transparent_layer_shadow);
                holder.container.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public ViewHolderSlot onCreateViewHolder(ViewGroup viewGroup, int position) {
        View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_delivery_stores, viewGroup, false);
        ViewHolderSlot viewHolderSlot = new ViewHolderSlot(listItem, this);
        return viewHolderSlot;
    }

    @Override
    public int getItemCount() {
        return stores == null ? 0 : stores.size();
    }


    @Override
    public void onClickItem(View v, View target) {
        // The position is read from the row view at click time; unlike the category adapter there
        // is no check for NO_POSITION.
        int itemPosition = recyclerView.getChildLayoutPosition(target);
        int id = v.getId();
        if (id == R.id.llContainer) {
            callback.onStoreSelected(itemPosition, stores.get(itemPosition));
            // All rows are rebound so the radio icons and backgrounds reflect the new selection
            // flag.
            notifyDataSetChanged();

        }
    }

    static class ViewHolderSlot extends RecyclerView.ViewHolder {
        public TextView storeNameText;
        public TextView cartItemText;
        public TextView minOrderText;
        public TextView deliveryChargesText;
        public TextView deliveryTimeText;
        public TextView ratingText;
        public ImageView radioIcon;
        public LinearLayout container;

        public ViewHolderSlot(View view, ItemListener itemListener) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.llContainer);
            radioIcon = (ImageView) view.findViewById(R.id.ivRadio);
            storeNameText = (TextView) view.findViewById(R.id.tvStoreName);
            storeNameText.setTypeface(storeNameText.getTypeface(), Typeface.BOLD);
            deliveryChargesText = (TextView) view.findViewById(R.id.tvDeliveryCharges);
            deliveryTimeText = (TextView) view.findViewById(R.id.tvDeliveryTime);
            cartItemText = (TextView) view.findViewById(R.id.tvCartItem);
            minOrderText = (TextView) view.findViewById(R.id.tvMinOrder);
            ratingText = (TextView) view.findViewById(R.id.tvRating);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onClickItem(container, view);
                }
            });
        }
    }

    public interface Callback {
        public void onStoreSelected(int position, DeliveryStore store);
    }

}
