/*
 * Feeds a RecyclerView whose rows run in this order: the recent meal orders, each with a status
 * track, then the meal items, then an optional bulk-order banner, then a footer row. subItems is
 * the visible meal list. allItems is a snapshot of it, so the list can be narrowed to one vendor
 * and later restored. Cart and like decisions are handed to a Callback, and the adapter rebinds
 * itself after each change. A discount countdown runs on two Handlers. The clock is seeded from
 * the server timestamp and advanced by the adapter's own tick delays, and each tick rebinds every
 * row so prices and discount texts refresh.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.HippoConfig;
import com.mimevo.analytics.GAUtils;
import com.mimevo.feed.ui.views.animateheartview.LikeButton;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.DiscountInfo;
import com.mimevo.retrofit.model.ProductsResponse;
import com.mimevo.retrofit.model.RecentOrder;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.utils.TextViewStrikeThrough;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.utils.UtilsKt;
import product.clicklabs.jugnoo.white.R;

public class MealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Estimated server time in epoch milliseconds. updateDiscountTimer(true, …) seeds it from
     * discountInfo's current timestamp, and each later call adds lastTickDelay.
     * discountValidityText also reads it.
     */
    private long elapsedMillis;
    /**
     * Delay of the most recently posted minute tick. The next non-initial updateDiscountTimer call
     * adds it to elapsedMillis, so the estimated clock advances by exactly the time that tick
     * waited.
     */
    private long lastTickDelay = 60*1000;
    private FreshActivity activity;
    private Callback callback;
    /**
     * subItems is the live list behind the meal rows, and filterByVendorId and restoreAllItems
     * mutate it in place. allItems is rebuilt from it by resetAllItems and holds the same SubItem
     * objects.
     */
    private ArrayList<SubItem> subItems, allItems = new ArrayList<>();
    private ArrayList<RecentOrder> recentOrders;
    private ArrayList<String> statusTexts;
    private RecyclerView recyclerView;
    /**
     * Taken from bulkBanner.getShow(), or 0 when there is no banner. getItemCount adds it to the
     * row count, but getItemViewType returns the banner type only when it equals 1.
     */
    private int bulkBannerCount;
    private boolean discountActive;
    private DiscountInfo discountInfo;
    private int selectedPosition = 0;
    private ProductsResponse.MealsBulkBanner bulkBanner;


    private Handler timerHandler = new Handler();
    /**
     * Minute tick. It re-evaluates the discount, which also posts the next tick while the discount
     * is active. It then rebinds all rows so the countdown text and prices update.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            updateDiscountTimer(false, false);
            notifyDataSetChanged();
       }
    };

    /**
     * Recomputes whether the discount is running and reschedules the minute tick. elapsedMillis
     * follows the server clock: the first call seeds it from the server's current timestamp, and
     * each later call moves it forward by the delay of the last posted tick instead of reading the
     * device clock.
     */
    private void updateDiscountTimer(boolean firstInit, boolean setAlarmResetState) {
        // A discount counts only when discountInfo is present, active and carries both an end time
        // and a server timestamp. Otherwise the block below is skipped and no tick is posted.
        discountActive = discountInfo != null && discountInfo.isActive()
                && discountInfo.getEndTime() != null
                && discountInfo.getCurrentTimeStamp() != null;

        long delay = 60*1000;
        if(discountActive) {
            // The first call trusts the server timestamp. Later calls advance the previous
            // estimate by the last tick's delay instead of reading the device clock.
            if(firstInit) {
                Date currDate = DateOperations.parseDateTime(discountInfo.getCurrentTimeStamp());
                if(currDate!=null) {
                    elapsedMillis = currDate.getTime();
                } else {
                    discountActive = false;
                }
            }
            else {
                elapsedMillis = elapsedMillis + lastTickDelay;
            }

            Date endDate = DateOperations.parseDateTime(discountInfo.getEndTime());

            discountActive = endDate != null && (elapsedMillis < endDate.getTime());

            // Posts the end-of-discount alarm only on an initial call that asks for it, as the
            // constructor and setData do. It fires at the exact moment the discount ends,
            // independent of the minute ticks.
            if(discountActive && firstInit && endDate!=null && setAlarmResetState) {
                discountHandler.removeCallbacksAndMessages(null);
                discountHandler.postDelayed(discountRunnable, endDate.getTime() - elapsedMillis);
            }
            // Aligns the first tick to the seconds left over in the remaining time. For example,
            // with 125,500 ms left, seconds is 125 and sec is 5, so the first tick comes after
            // 5,000 ms and leaves 120,500 ms. Later 60-second ticks then land on whole remaining
            // minutes. When sec is 0, the delay stays at 60 seconds.
            if(discountActive && firstInit && endDate!=null) {
                long diff = endDate.getTime() - elapsedMillis;
                long seconds = diff / 1000;
                int sec = (int) (seconds % 60);
                delay = sec > 0 ? sec * 1000L : delay;
            }
        }

        // Clears any queued tick so only one is pending. When the discount is no longer active
        // nothing is reposted, which stops the countdown.
        timerHandler.removeCallbacksAndMessages(null);
        if(discountActive) {
            timerHandler.postDelayed(timerRunnable, delay);
            lastTickDelay = delay;
        }

        // Reports the discount state to the activity on every evaluation, including ticks and the
        // end alarm.
        activity.setFiltersChanged(discountActive);
    }

    /**
     * Handles the one-shot alarm posted for the discount's end time. Its runnable re-evaluates the
     * discount and rebinds all rows.
     */
    private Handler discountHandler = new Handler();
    private Runnable discountRunnable = new Runnable() {
        @Override
        public void run() {
            updateDiscountTimer(false, false);
            notifyDataSetChanged();
        }
    };


    /**
     * Holds the views of one meal row. The constructor applies fonts and shows a
     * currency-symbol-plus-zero placeholder in both price fields until onBindViewHolder fills
     * them.
     */
    static class ViewHolderSlot extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public LinearLayout quantitySelector;
        private RelativeLayout likeLayout;
        public LinearLayout cartLayout;
        public RelativeLayout belowLayout;
        private ImageView foodTypeIcon, closedImage;
        public TextViewStrikeThrough strikedPriceText;
        public TextView discountedOfferText;
        private ImageView mealImage;
        private ImageView minusButton;
        private ImageView plusButton;
        private LikeButton likeButton;
        public TextView titleText, priceText, detailsText, likeCountText, deliveryTimeText, quantityText, earliestDeliveryText;
        public RelativeLayout earliestDeliveryLayout;
        private TextView vendorNameText;
        private LinearLayout vendorNameLayout;
        private View vendorDivider;

        public ViewHolderSlot(View view, Context context) {
            super(view);
            rootLayout = (LinearLayout) view.findViewById(R.id.linearRoot);
            quantitySelector = (LinearLayout) view.findViewById(R.id.linearLayoutQuantitySelector);
            cartLayout = (LinearLayout) view.findViewById(R.id.cart_layout);
            belowLayout = (RelativeLayout) view.findViewById(R.id.below_layout);
            earliestDeliveryLayout = (RelativeLayout) view.findViewById(R.id.rlEarliestDelivery);

            mealImage = (ImageView) view.findViewById(R.id.imageViewMmeals);
            foodTypeIcon = (ImageView) view.findViewById(R.id.food_type);
            closedImage = (ImageView) view.findViewById(R.id.image_view_closed);
            minusButton = (ImageView) view.findViewById(R.id.imageViewMinus);
            plusButton = (ImageView) view.findViewById(R.id.imageViewPlus);
            likeButton = (LikeButton) view.findViewById(R.id.like_button_animate);
            titleText = (TextView) view.findViewById(R.id.textViewTitle);
            titleText.setTypeface(Fonts.medium(context), Typeface.BOLD);
            priceText = (TextView) view.findViewById(R.id.text_price);
            priceText.setTypeface(Fonts.medium(context), Typeface.BOLD);
            priceText.setText(Utils.getCurrencySymbol(Data.autoData.getCurrency()) + "0");
            detailsText = (TextView) view.findViewById(R.id.textViewdetails);
            likeCountText = (TextView) view.findViewById(R.id.tv_like_count);
            detailsText.setTypeface(Fonts.regular(context));
            deliveryTimeText = (TextView) view.findViewById(R.id.delivery_time);
            deliveryTimeText.setTypeface(Fonts.regular(context));
            quantityText = (TextView) view.findViewById(R.id.textViewQuantity);
            quantityText.setTypeface(Fonts.medium(context));

            earliestDeliveryText = (TextView) view.findViewById(R.id.tvEarliestDelivery);
            earliestDeliveryText.setTypeface(Fonts.regular(context));

            strikedPriceText = (TextViewStrikeThrough) view.findViewById(R.id.text_price_striked);
            strikedPriceText.setText(Utils.getCurrencySymbol(Data.autoData.getCurrency()) + "0");
            discountedOfferText = (TextView) view.findViewById(R.id.tv_discounted_offer);
            likeLayout = (RelativeLayout) view.findViewById(R.id.rl_like_layout);
            vendorNameText = (TextView) view.findViewById(R.id.tvVendorName);
            vendorNameText.setTypeface(Fonts.regular(context), Typeface.NORMAL);
            vendorNameLayout = (LinearLayout) view.findViewById(R.id.llVendorName);
            vendorDivider = view.findViewById(R.id.vwVendorDivider);
        }

    }

    /**
     * Restores all four step icons to the small grey circle, and the three connector lines to the
     * rank_5 colour. Recycled holders may still show green steps from another order, and
     * bindOrderStatus only repaints the steps a status reaches.
     */
    private void resetStatusCircles(ViewTitleStatus holder) {
        int size = (int) (ASSL.minRatio() * 25f);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(size, size);

        holder.icon3.setBackgroundResource(R.drawable.circle_order_status);
        holder.icon3.setLayoutParams(iconLp);
        holder.line3.setBackgroundColor(activity.getResources().getColor(R.color.rank_5));

        holder.icon2.setBackgroundResource(R.drawable.circle_order_status);
        holder.icon2.setLayoutParams(iconLp);
        holder.line2.setBackgroundColor(activity.getResources().getColor(R.color.rank_5));


        holder.icon1.setBackgroundResource(R.drawable.circle_order_status);
        holder.icon1.setLayoutParams(iconLp);
        holder.line1.setBackgroundColor(activity.getResources().getColor(R.color.rank_5));

        holder.icon0.setBackgroundResource(R.drawable.circle_order_status);
        holder.icon0.setLayoutParams(iconLp);
    }

    /**
     * The switch has no breaks on purpose. A list of N status texts enters at case N and falls
     * through to case 1, so steps N-1 down to 0 are all shown. The step equal to statusCode gets
     * the green circle, and steps below it get the larger ic_order_status_green icon. For example,
     * with 4 texts and statusCode 2, step 3 stays a grey circle, step 2 turns green, and steps 1
     * and 0 get the completed icon. Sizes outside 1–4 match no case, so no step is made visible
     * here.
     */
    private void bindOrderStatus(ArrayList<String> statusTexts, int statusCode, ViewTitleStatus holder) {
        resetStatusCircles(holder);

        // Completed steps use a 35-unit icon, scaled by ASSL.minRatio(), against the 25-unit
        // circle set by resetStatusCircles.
        int size = (int) (ASSL.minRatio() * 35f);
        LinearLayout.LayoutParams iconLp;

        switch (statusTexts.size()) {
            case 4:
                holder.status3Text.setVisibility(View.VISIBLE);
                holder.icon3.setVisibility(View.VISIBLE);
                holder.line3.setVisibility(View.VISIBLE);

                holder.status3Text.setText(statusTexts.get(3));

                if (statusCode == 3) {
                    holder.icon3.setBackgroundResource(R.drawable.circle_order_status_green);
                    holder.line3.setBackgroundColor(activity.getResources().getColor(R.color.order_status_green));
                } else if (statusCode > 3) {
                    iconLp = new LinearLayout.LayoutParams(size, size);
                    holder.icon3.setLayoutParams(iconLp);
                    holder.icon3.setBackgroundResource(R.drawable.ic_order_status_green);
                    holder.line3.setBackgroundColor(activity.getResources().getColor(R.color.order_status_green));
                }


            case 3:
                holder.status2Text.setVisibility(View.VISIBLE);
                holder.icon2.setVisibility(View.VISIBLE);
                holder.line2.setVisibility(View.VISIBLE);

                holder.status2Text.setText(statusTexts.get(2));

                if (statusCode == 2) {
                    holder.icon2.setBackgroundResource(R.drawable.circle_order_status_green);
                    holder.line2.setBackgroundColor(activity.getResources().getColor(R.color.order_status_green));
                } else if (statusCode > 2) {
                    iconLp = new LinearLayout.LayoutParams(size, size);
                    holder.icon2.setLayoutParams(iconLp);
                    holder.icon2.setBackgroundResource(R.drawable.ic_order_status_green);
                    holder.line2.setBackgroundColor(activity.getResources().getColor(R.color.order_status_green));
                }

            case 2:
                holder.status1Text.setVisibility(View.VISIBLE);
                holder.icon1.setVisibility(View.VISIBLE);
                holder.line1.setVisibility(View.VISIBLE);

                holder.status1Text.setText(statusTexts.get(1));

                if (statusCode == 1) {
                    holder.icon1.setBackgroundResource(R.drawable.circle_order_status_green);
                    holder.line1.setBackgroundColor(activity.getResources().getColor(R.color.order_status_green));
                } else if (statusCode > 1) {
                    iconLp = new LinearLayout.LayoutParams(size, size);
                    holder.icon1.setLayoutParams(iconLp);
                    holder.icon1.setBackgroundResource(R.drawable.ic_order_status_green);
                    holder.line1.setBackgroundColor(activity.getResources().getColor(R.color.order_status_green));
                }
            case 1:
                holder.status0Text.setVisibility(View.VISIBLE);
                holder.icon0.setVisibility(View.VISIBLE);

                holder.status0Text.setText(statusTexts.get(0));

                // Step 0 has no connector line, so only its icon is recoloured.
                if (statusCode == 0) {
                    holder.icon0.setBackgroundResource(R.drawable.circle_order_status_green);

                } else if (statusCode > 0) {
                    iconLp = new LinearLayout.LayoutParams(size, size);
                    holder.icon0.setLayoutParams(iconLp);
                    holder.icon0.setBackgroundResource(R.drawable.ic_order_status_green);
                }
        }
    }

    /**
     * Holds the views of one recent-order row, with up to four status steps (0–3). Only steps 1–3
     * have a line view.
     */
    static class ViewTitleStatus extends RecyclerView.ViewHolder {

        public RelativeLayout statusBar, orderContainer;
        public LinearLayout statusContainer;
        public TextView orderIdText, deliveryTimeText, status0Text, status1Text, status2Text, status3Text;
        public ImageView icon0, icon1, icon2, icon3;
        public View line1, line2, line3;

        public ViewTitleStatus(View view, Context context) {
            super(view);
            statusContainer = (LinearLayout) view.findViewById(R.id.linear);
            orderContainer = (RelativeLayout) view.findViewById(R.id.container);
            statusBar = (RelativeLayout) view.findViewById(R.id.relativeStatusBar);
            orderIdText = (TextView) view.findViewById(R.id.tvOrderIdValue);
            orderIdText.setTypeface(Fonts.regular(context));
            deliveryTimeText = (TextView) view.findViewById(R.id.tvDeliveryTime);
            deliveryTimeText.setTypeface(Fonts.regular(context));
            status0Text = (TextView) view.findViewById(R.id.tvStatus0);
            status0Text.setTypeface(Fonts.medium(context));
            status1Text = (TextView) view.findViewById(R.id.tvStatus1);
            status1Text.setTypeface(Fonts.medium(context));
            status2Text = (TextView) view.findViewById(R.id.tvStatus2);
            status2Text.setTypeface(Fonts.medium(context));
            status3Text = (TextView) view.findViewById(R.id.tvStatus3);
            status3Text.setTypeface(Fonts.medium(context));
            icon0 = (ImageView) view.findViewById(R.id.ivStatus0);
            icon1 = (ImageView) view.findViewById(R.id.ivStatus1);
            icon2 = (ImageView) view.findViewById(R.id.ivStatus2);
            icon3 = (ImageView) view.findViewById(R.id.ivStatus3);
            line1 = view.findViewById(R.id.lineStatus1);
            line2 = view.findViewById(R.id.lineStatus2);
            line3 = view.findViewById(R.id.lineStatus3);
        }
    }

    /**
     * Holder for the footer row. Binding only makes its container visible with a white background.
     */
    static class ViewTitleHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;

        public ViewTitleHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.relative);
        }
    }

    /**
     * Non-static because its click handler reads the adapter's bulkBanner and activity at click
     * time. Action type 1 opens the bulk-order flow with the banner's action data, and any other
     * type opens a chat through HippoConfig. Any exception, including a null bulkBanner, is caught
     * and shown as the generic error toast.
     */
    class ViewHolderBulkOrder extends RecyclerView.ViewHolder {
        public ImageView bulkOrderImage;
        public ViewHolderBulkOrder(View view) {
            super(view);
            bulkOrderImage = (ImageView) view.findViewById(R.id.ivBulkOrder);
            bulkOrderImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if(bulkBanner.getActionType() == 1) {
                            activity.getTransactionUtils().showMealsBulkOrder(activity,activity.getRootLayout(),bulkBanner.getActionData());
                            GAUtils.logEvent(activity.getOrderPrefix(), "Home ", "Bulk Order Next ");
                        } else {
                            HippoConfig.getInstance().openChat(activity, Data.getRefreshIntervalA());
                            GAUtils.logEvent(activity.getOrderPrefix(), "Home ", "Bulk Order 1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToast(activity, activity.getString(R.string.alert_something_went_wrong));
                    }
                }
            });
        }
    }

    private String screenName = "Meals Screen";

    /**
     * Leaves callback, recyclerView and discountInfo unset and starts no discount timer. Only the
     * list snapshot is prepared.
     */
    public MealAdapter(FreshActivity activity, ArrayList<SubItem> subItems) {
        this.activity = activity;
        this.subItems = subItems;
        recentOrders = new ArrayList<>();
        statusTexts = new ArrayList<>();
        resetAllItems();
    }

    /**
     * The snapshot is taken before the timer starts. updateDiscountTimer(true, true) seeds the
     * clock from the server timestamp and posts both the minute tick and the end-of-discount
     * alarm.
     */
    public MealAdapter(FreshActivity activity, ArrayList<SubItem> subItems,
                       ArrayList<RecentOrder> recentOrders, ArrayList<String> statusTexts,
                       Callback callback, DiscountInfo discountInfo, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.subItems = subItems;
        this.recentOrders = recentOrders;
        this.statusTexts = statusTexts;
        this.callback = callback;
        this.discountInfo = discountInfo;
        resetAllItems();
        updateDiscountTimer(true, true);

    }

    /**
     * Drops every pending tick and alarm. While a discount is active the tick reposts itself, so
     * the Handlers keep calling back into this adapter until this method runs.
     */
    public void cancelTimers(){
        timerHandler.removeCallbacksAndMessages(null);
        discountHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces every data source in one go. The vendor snapshot is retaken from the new meal list,
     * the discount clock is reseeded and its alarm reset, and only then are all rows rebound.
     */
    public void setData(ArrayList<SubItem> subItems,
                        ArrayList<RecentOrder> recentOrders, ArrayList<String> statusTexts,
                        ProductsResponse.MealsBulkBanner bulkBanner, DiscountInfo discountInfo) {
        this.subItems = subItems;
        this.recentOrders = recentOrders;
        this.statusTexts = statusTexts;
        this.bulkBannerCount = bulkBanner!=null? bulkBanner.getShow() : 0;
        this.bulkBanner = bulkBanner;
        this.discountInfo = discountInfo;
        resetAllItems();
        updateDiscountTimer(true, true);
        notifyDataSetChanged();
    }

    /**
     * Must run whenever subItems is replaced. Otherwise restoreAllItems would bring back items
     * from an older list. subItems must not be null here, because ArrayList.addAll throws on a
     * null collection.
     */
    private void resetAllItems() {
        allItems.clear();
        allItems.addAll(subItems);
    }

    /**
     * Refills the same list object that the constructor or setData received, so a vendor filter is
     * undone in place rather than by swapping lists.
     */
    public void restoreAllItems() {
        subItems.clear();
        subItems.addAll(allItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int ro = recentOrders != null ? recentOrders.size() : 0;
        int mc = subItems != null ? subItems.size() : 0;
        // For example, 2 orders, 5 meals and a banner with show 1 give 1 + 2 + 5 + 1 = 9 rows. The
        // footer is added only when there is at least one order or meal.
        return bulkBannerCount + ro + mc + (ro+mc > 0 ? 1 : 0);
    }


    // view types: 0 meal, 1 footer, 2 order status, 3 bulk order banner
    @Override
    public int getItemViewType(int position) {

        // Worked through the 9-row example: positions 0–1 are orders (type 2) and 2–6 are meals
        // (type 0). The banner sits at 9 − 2 = 7, just before the footer at 8. With no orders or
        // meals there is no footer, so the banner uses position count − 1. Any bulkBannerCount
        // other than 1 makes those extra rows footer rows.
        int recentOrdersSize = recentOrders == null ? 0 : recentOrders.size();
        int mealsSize = subItems == null ? 0 : subItems.size();


        if (position < recentOrdersSize) {
            return 2;
        } else if (position >= recentOrdersSize
                && position < (recentOrdersSize + mealsSize)) {
            return 0;
        }else if(bulkBannerCount == 1 && (position == (getItemCount() - ((mealsSize + recentOrdersSize) > 0 ? 2 : 1))) ){
            return 3;
        }
        else {
            return 1;
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderG, int position) {
        // Dispatches on the holder's class rather than the view type. Any exception while binding
        // is printed and the row keeps whatever it showed before.
        try {

            if (holderG instanceof ViewTitleStatus) {

                ViewTitleStatus holder = (ViewTitleStatus) holderG;
                try {
                    // Orders occupy the first adapter positions, so the position indexes
                    // recentOrders directly.
                    RecentOrder recentOrder = recentOrders.get(position);

                    // hiding everything
                    for (int i = 0; i < holder.statusBar.getChildCount(); i++) {
                        if (holder.statusBar.getChildAt(i) instanceof ViewGroup) {
                            ViewGroup vg = (ViewGroup) holder.statusBar.getChildAt(i);
                            for (int j = 0; j < vg.getChildCount(); j++) {
                                vg.getChildAt(j).setVisibility(View.GONE);
                            }
                        } else {
                            holder.statusBar.getChildAt(i).setVisibility(View.GONE);
                        }
                    }


                    bindOrderStatus(statusTexts, recentOrder.getStatus(), holder);


                        holder.orderIdText.setText(recentOrder.getOrderId().toString());
                        holder.deliveryTimeText.setText(recentOrder.getDeliveryTime());

                    // A non-empty server-supplied delivery text replaces the raw delivery time.
                    // Otherwise the time is prefixed with the localized label.
                    if(recentOrder.getDeliveryTimeText() != null && !recentOrder.getDeliveryTimeText().equalsIgnoreCase("")) {
                        holder.deliveryTimeText.setText(recentOrder.getDeliveryTimeText());
                    } else {
                        holder.deliveryTimeText.setText( activity.getResources().getString(R.string.marketplace_feed_screen_tv_delivery_before_colon)+" "+ recentOrder.getDeliveryTime() );
                    }


                    // The position is stored on the view and read inside the listener. The tapped
                    // order's id and the MEALS product type are passed to
                    // RideTransactionsActivity.
                    holder.orderContainer.setTag(position);
                    holder.orderContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                int pos = (int) v.getTag();
                                Intent intent = new Intent(activity, RideTransactionsActivity.class);
                                intent.putExtra("order_id", recentOrders.get(pos).getOrderId());
                                intent.putExtra("product_type", ProductType.MEALS.getOrdinal());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });



                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holderG instanceof ViewHolderSlot) {

                // Converts the adapter position into an index in subItems by skipping the order
                // rows ahead of the meals.
                position = position - recentOrders.size();
                final ViewHolderSlot holder = (ViewHolderSlot) holderG;

                final SubItem meal = subItems.get(position);

                holder.titleText.setText(meal.getSubItemName());

                // Shows a vendor header on the first meal and wherever the vendor id differs from
                // the previous meal's. For example, vendors [7, 7, 9] give headers at indexes 0
                // and 2. The divider is hidden on the first header.
                boolean showVendor = (position == 0);
                showVendor = showVendor || !subItems.get(position -1).getVendorId().equals(meal.getVendorId());

                if(showVendor) {
                    holder.vendorNameLayout.setVisibility(View.VISIBLE);
                    holder.vendorNameText.setVisibility(View.VISIBLE);
                    if (meal.getVendorName()!=null)
                        holder.vendorNameText.setText(meal.getVendorName());
                    else
                        holder.vendorNameText.setText("");
                    if(position == 0) {
                        holder.vendorDivider.setVisibility(View.GONE);
                    } else {
                        holder.vendorDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.vendorNameLayout.setVisibility(View.GONE);
                    holder.vendorNameText.setVisibility(View.GONE);
                }



                holder.detailsText.setText(meal.getItemLargeDesc());


                if (Data.getMeals().isMealsFavouriteFeatureEnabled()){
                    holder.likeLayout.setVisibility(View.VISIBLE);

                    // A positive count uses the plural like_suffix resource. Zero shows a leading
                    // space plus the plain like label.
                    String likeCount = meal.getLikeCount() > 0 ?  activity.getResources().getQuantityString(R.plurals.like_suffix, meal.getLikeCount(), meal.getLikeCount()) : " " + activity.getString(R.string.marketplace_feed_screen_tv_like);

                    holder.likeCountText.setText(likeCount);
                    holder.likeLayout.setVisibility(View.VISIBLE);
                    holder.likeButton.setLiked(meal.isLikedByUser());
                    holder.likeLayout.setTag(position);
                    holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();
                            SubItem si = subItems.get(pos);
                            // isLiked works as an in-flight flag. It is set before calling
                            // onLikeToggled, so repeat taps are ignored until setLikedState clears
                            // it.
                            if(!si.isLiked()) {
                                si.setLiked(true);
                                callback.onLikeToggled(si, pos);
                            }

                        }
                    });

                }else{
                    holder.likeLayout.setVisibility(View.GONE);
                }

                holder.rootLayout.setTag(position);
                // Tapping the row itself only triggers a full rebind.
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            int pos = (int) view.getTag();
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                if (meal.getIsVeg() == 1) {
                    holder.foodTypeIcon.setImageResource(R.drawable.veg);
                } else {
                    holder.foodTypeIcon.setImageResource(R.drawable.nonveg);
                }
                holder.quantityText.setText(String.valueOf(meal.getSubItemQuantitySelected()));
                holder.plusButton.setImageResource(R.drawable.ic_plus_dark_selector);

                // Quantity controls follow these rules: with nothing selected and stock left, only
                // the themed plus button shows. With nothing selected and no stock, the selector
                // is hidden. With any quantity, minus and the count show. The canOrder check below
                // can still hide the selector.
                holder.quantitySelector.setVisibility(View.VISIBLE);
                if(meal.getSubItemQuantitySelected() == 0) {
                    if(meal.getStock() > 0) {
                        holder.plusButton.setImageResource(R.drawable.ic_plus_theme_selector);
                        holder.minusButton.setVisibility(View.GONE);
                        holder.quantityText.setVisibility(View.GONE);
                    } else {
                        holder.quantitySelector.setVisibility(View.GONE);
                    }
                } else {
                    holder.minusButton.setVisibility(View.VISIBLE);
                    holder.quantityText.setVisibility(View.VISIBLE);
                }

                // When canOrder is 0, ordering hasn't opened, so the cart area shows the delivery
                // text and the order start time instead of the selector. Otherwise zero stock
                // swaps the cart for the closed image, and the delivery line with the order window
                // is filled in but kept hidden.
                if (meal.getCanOrder() == 0) {
                    holder.closedImage.setVisibility(View.GONE);
                    holder.quantitySelector.setVisibility(View.GONE);
                    holder.cartLayout.setVisibility(View.VISIBLE);
                    holder.deliveryTimeText.setVisibility(View.VISIBLE);
                    holder.deliveryTimeText.setText(meal.getDeliveryTimeText() + "\n" + DateOperations.formatTime(meal.getOrderStart(), false));
                } else {
                    if (meal.getStock() == 0) {
                        holder.cartLayout.setVisibility(View.GONE);
                        holder.closedImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.closedImage.setVisibility(View.GONE);

                            holder.cartLayout.setVisibility(View.VISIBLE);

                    }
                    holder.deliveryTimeText.setText(meal.getDeliveryTimeText() + "\n" + DateOperations.formatTime(meal.getOrderStart(), false) + " - " + DateOperations.formatTime(meal.getOrderEnd(), false));
                    holder.deliveryTimeText.setVisibility(View.GONE);
                }

                if (meal.getEarliestDeliveryMessage() != null && !meal.getEarliestDeliveryMessage().equalsIgnoreCase("")) {
                    holder.earliestDeliveryLayout.setVisibility(View.VISIBLE);
                    holder.earliestDeliveryText.setText(meal.getEarliestDeliveryMessage());
                } else {
                    holder.earliestDeliveryLayout.setVisibility(View.GONE);
                }

                // The tags hold the index in subItems, not the adapter position. Both click
                // handlers below read them.
                holder.minusButton.setTag(position);
                holder.plusButton.setTag(position);



                holder.belowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // If the callback allows it, the quantity drops by one, never below 0, and the
                // change is reported. Otherwise onDecrement lets the callback handle the refusal.
                // The item id is captured first because restoring the full list shifts indexes,
                // and scrollToItem finds the item again by id.
                holder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int position = (int) v.getTag();
                            int prevSubItemId = subItems.get(position).getSubItemId();
                                if(callback.canDecrement(position, subItems.get(position))) {
                                    subItems.get(position).setSubItemQuantitySelected(subItems.get(position).getSubItemQuantitySelected() > 0 ? (subItems.get(position).getSubItemQuantitySelected() - 1) : 0);
                                    callback.onItemChanged(position, subItems.get(position));
                                    MealAdapter.this.notifyDataSetChanged();
                                    GAUtils.logEvent(activity.getOrderPrefix(), "Home ", "Item Decreased ");
                                } else {
                                    callback.onDecrement(position, subItems.get(position));
                                }
                                if (callback.isRefreshNeeded()) {
                                    restoreAllItems();
                                    scrollToItem(prevSubItemId);
                                }

                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                    }
                });
                // checkCanAdd either approves at once by returning true, or later calls
                // onCheckPassed. An immediate approval increments, narrows the list to that item's
                // vendor and scrolls back to it by id. A deferred approval only increments.
                holder.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            final int position = (int) view.getTag();
                            CallbackCheckForAdd callbackCheckForAdd = new CallbackCheckForAdd()
                            {
                                @Override
                                public void onCheckPassed() {
                                    incrementItem(position);
                                }
                            };
                            if(callback.checkCanAdd(subItems.get(position),callbackCheckForAdd)) {
                                incrementItem(position);
                                final int prevSubItemId = subItems.get(position).getSubItemId();
                                filterByVendorId(subItems.get(position).getVendorId());
                                scrollToItem(prevSubItemId);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                try {
                    // A missing or empty image URL is turned into an exception, so the catch below
                    // loads the placeholder drawable instead.
                    if (meal.getSubItemImage() != null && !"".equalsIgnoreCase(meal.getSubItemImage())) {
                        Picasso.with(activity).load(meal.getSubItemImage())
                                .placeholder(R.drawable.ic_fresh_new_placeholder)
                                .fit().centerCrop()
                                .error(R.drawable.ic_fresh_new_placeholder)
                                .into(holder.mealImage);
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Picasso.with(activity).load(R.drawable.ic_fresh_new_placeholder)
                            .placeholder(R.drawable.ic_fresh_new_placeholder)
                            .fit().centerCrop()
                            .error(R.drawable.ic_fresh_new_placeholder)
                            .into(holder.mealImage);
                }

                // The struck-out original price and the offer text show only while a discount is
                // active, has text, and the item's actualPrice differs from its price.
                String discountOfferText = discountValidityText();
                if(discountInfo!=null && discountActive && discountOfferText!=null && !meal.getActualPrice().equals(meal.getPrice())) {
                    holder.strikedPriceText.setText(UtilsKt.INSTANCE.formatCurrency(Utils.getMoneyDecimalFormat().format(meal.getActualPrice()),activity));
                    holder.priceText.setText(UtilsKt.INSTANCE.formatCurrency(Utils.getMoneyDecimalFormat().format(meal.getPrice()),activity));
                    holder.discountedOfferText.setText(discountOfferText);

                    holder.strikedPriceText.setVisibility(View.VISIBLE);
                    holder.discountedOfferText.setVisibility(View.VISIBLE);
                } else {
                    // Without an active discount, the model's price is overwritten with
                    // actualPrice. The item then carries its undiscounted price from here on, not
                    // only in this row.
                    if(meal.getActualPrice()!=null) {
                        meal.setPrice(meal.getActualPrice());
                    }
                    holder.priceText.setText(UtilsKt.INSTANCE.formatCurrency(Utils.getMoneyDecimalFormat().format(meal.getPrice()),activity));
                    holder.strikedPriceText.setVisibility(View.GONE);
                    holder.discountedOfferText.setVisibility(View.GONE);
                }

            } else if (holderG instanceof ViewTitleHolder) {
                ViewTitleHolder holder = (ViewTitleHolder) holderG;
                holder.container.setVisibility(View.VISIBLE);
                holder.container.setBackgroundColor(activity.getResources().getColor(R.color.white));
            } else if(holderG instanceof ViewHolderBulkOrder) {
                ViewHolderBulkOrder holder = (ViewHolderBulkOrder) holderG;
                if(bulkBanner!=null && !TextUtils.isEmpty(bulkBanner.getImageUrl())) {
                    Picasso.with(activity)
                            .load(bulkBanner.getImageUrl())
                            .placeholder(R.drawable.ic_fresh_new_placeholder)
                            .error(R.drawable.ic_fresh_new_placeholder)
                            .into(holder.bulkOrderImage);
                } else {
                    Picasso.with(activity)
                            .load(R.drawable.ic_fresh_new_placeholder)
                            .into(holder.bulkOrderImage);
                }
            }

        


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Increments only while the quantity is below stock. At the cap it shows a toast naming the
     * stock. onItemAdded is called in both cases. The analytics event is "Item Add" when the
     * quantity is now 1 and "Item Increased" otherwise.
     */
    private void incrementItem(int position) {
        if(subItems.get(position).getSubItemQuantitySelected() < subItems.get(position).getStock()) {
            subItems.get(position).setSubItemQuantitySelected(subItems.get(position).getSubItemQuantitySelected() + 1);
        } else {
            Utils.showToast(activity, activity.getResources().getString(R.string.message_no_more_than, subItems.get(position).getStock()));
        }
        callback.onItemAdded(position, subItems.get(position));

        MealAdapter.this.notifyDataSetChanged();
        if(subItems.get(position).getSubItemQuantitySelected() == 1) {
            GAUtils.logEvent(activity.getOrderPrefix(), "Home ", "Item Add ");
        } else {
            GAUtils.logEvent(activity.getOrderPrefix(), "Home ", "Item Increased ");
        }
    }

    /**
     * Scrolls so the item with the given id is at the top. Its adapter position is the number of
     * orders plus its index in subItems. For example, with 2 orders and the item at index 3, it
     * scrolls to position 5. If the id is absent, the position is past the last meal. This needs
     * the recyclerView from the long constructor and a LinearLayoutManager.
     */
    private void scrollToItem(int subItemId) {
        int offset = recentOrders != null && recentOrders.size() > 0 ? recentOrders.size() : 0;
        for (SubItem sbe : subItems) {
            if (sbe.getSubItemId() != subItemId)
                offset++;
            else
                break;
        }
        ((LinearLayoutManager) recyclerView.getLayoutManager())
                .scrollToPositionWithOffset(offset, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The view types match getItemViewType. Order and meal rows are scaled with ASSL, the
        // banner gets dp_12 margins on every side, and any other type throws.
        if (viewType == 2) {
            View itemRecentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_status, parent, false);
            itemRecentView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ASSL.scaleView(itemRecentView);
            viewHolder = new ViewTitleStatus(itemRecentView, activity);
        } else if (viewType == 0) {
            View itemSubView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_meal, parent, false);
            itemSubView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ASSL.scaleView(itemSubView);
            viewHolder = new ViewHolderSlot(itemSubView, activity);
        } else if (viewType == 1) {
            View itemFooterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer, parent, false);
            viewHolder = new ViewTitleHolder(itemFooterView);
        } else if(viewType == 3) {
            View itemRecentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bulk_order, parent, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int margin = activity.getResources().getDimensionPixelSize(R.dimen.dp_12);
            layoutParams.setMargins(margin, margin, margin, margin);
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);
            itemRecentView.setLayoutParams(layoutParams);
            viewHolder = new ViewHolderBulkOrder(itemRecentView);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }

        return viewHolder;
    }


    /**
     * Narrows the list to the vendor of the first meal with a positive quantity. If nothing is in
     * the cart, the list is left unchanged and nothing is rebound.
     */
    public void applyCartFilter() {
        for(SubItem meal : subItems) {
            if(meal.getSubItemQuantitySelected()!=null && meal.getSubItemQuantitySelected()>0) {
                filterByVendorId(meal.getVendorId());
                break;
            }
        }
    }

    /**
     * Checks run in this order: no discount or no end time gives null, and non-blank server text
     * is returned as is. An unparseable or passed end time gives null. More time left than
     * thresholdTime minutes gives "valid till" with the end time. Otherwise the minutes left,
     * beyond whole hours, are rounded up. For example, 125 s gives mins 2 and sec 5, so "3 mins".
     * Exactly 60 s gives "1 min", 30 s gives "less than 1 min", and 0 s gives null.
     */
    public String discountValidityText() {
        if(discountInfo==null) {
            return null;
        }
        if(discountInfo.getText()!=null && discountInfo.getText().trim().length()>0) {
            return discountInfo.getText();
        }
        if(discountInfo.getEndTime()==null) {
            return null;
        }
        Date endDate = DateOperations.parseDateTime(discountInfo.getEndTime());
        if(endDate == null || (elapsedMillis > endDate.getTime())) {
            return null;
        }
        if((endDate.getTime() - elapsedMillis) > (discountInfo.getThresholdTime() * 60.0 * 1000.0)) {
            return activity.getString(R.string.marketplace_feed_screen_tv_discount_valid_till_format,
                    DateOperations.getDisplayTime(discountInfo.getEndTime()));
        }
        long diff = endDate.getTime() - elapsedMillis;
        long seconds = diff / 1000;
        int hours = (int) (seconds / 3600);
        int mins = (int) (seconds / 60) - hours*60;
        int sec = (int) (seconds % 60);

        if(mins>=1) {
            if(sec>0) {
                mins = mins + 1;
            }
            return activity.getString(R.string.marketplace_feed_screen_tv_discount_valid_for_next_format,
                    mins+" "+activity.getString(mins>1? R.string.mins : R.string.min));
        }
        else if(sec>0) {
            return activity.getString(R.string.marketplace_feed_screen_tv_discount_valid_for_less_than_1_min);
        }

        return null;
    }

    /**
     * Removes non-matching items through the iterator, because removing from the list inside a
     * for-each loop would throw ConcurrentModificationException. The allItems snapshot is
     * untouched, so restoreAllItems can undo the filter.
     */
    public void filterByVendorId(Integer vendorId) {
        for (Iterator<SubItem> iterator = subItems.iterator(); iterator.hasNext(); ) {
            SubItem value = iterator.next();
            if (!value.getVendorId().equals(vendorId)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Acts only while the item's in-flight flag from the like click is set, and clears it. A
     * successful like plays the LikeButton animation on the visible row and raises the count.
     * Otherwise the count drops, never below 0. Meal index 3 with 2 orders maps to adapter
     * position 5 for both the holder lookup and the rebind.
     */
    public void setLikedState(int position, boolean liked) {
        try {
            if(subItems != null && position < subItems.size()) {
                SubItem item = subItems.get(position);
                if(item.isLiked()) {
                    item.setLiked(false);

                    if (liked){
                        if(recyclerView != null) {
                            ViewHolderSlot holder = (ViewHolderSlot) recyclerView.findViewHolderForAdapterPosition(recentOrders != null ? (position + recentOrders.size()) : position);
                            if (holder != null) {
                                LikeButton lbutton = holder.likeButton;
                                lbutton.onClick(lbutton);
                            }
                        }
                        item.setLikeCount(item.getLikeCount() + 1);
                    } else {
                        if(item.getLikeCount() > 0) {
                            item.setLikeCount(item.getLikeCount() - 1);
                        }
                    }
                    item.setIsLikedByUser(liked);
                    notifyItemChanged(recentOrders != null ? (position + recentOrders.size()) : position);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Supplied by the screen that owns the cart. The adapter asks it before changing quantities,
     * reports each change, and asks whether the full unfiltered list must be restored.
     */
    public interface Callback {
        /**
         * @param subItemWrapper             of the same item which was added to the cart.
         */
        void onItemAdded(int position, SubItem subItemWrapper);

        boolean canDecrement(int position, SubItem subItemWrapper);

        void onDecrement(int position, SubItem subItemWrapper);

        void onItemChanged(int position, SubItem subItemWrapper);

        boolean onLikeToggled(SubItem subItemWrapper, int position);

        /**
         * Returning true approves the add at once. Otherwise the implementation may approve later
         * through the given CallbackCheckForAdd.
         */
        boolean checkCanAdd(SubItem subItem, CallbackCheckForAdd callback);

        boolean isRefreshNeeded();
    }

    /**
     * Deferred approval for an add. onCheckPassed increments the item without applying the vendor
     * filter.
     */
    public interface CallbackCheckForAdd{
        void onCheckPassed();
    }
}
