/*
 * Shows a paged list of notifications in a RecyclerView, with one extra footer row for loading
 * more. The host sets the server's total count at construction and passes each page to
 * updateItems, which replaces or appends rows. getItemCount and getItemViewType compare that total
 * with the loaded count to decide whether the footer exists and where it sits. Tapping a row reads
 * the position stored in the view's tag and passes the item's url, deep link index and post ids to
 * openAppLink. openAppLink opens a URL, starts a screen or switches app section. The host handles
 * promotions and "show more" through Callback.
 */
package product.clicklabs.jugnoo.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import product.clicklabs.jugnoo.AboutActivity;
import product.clicklabs.jugnoo.AccountActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MivevexStarActivity;
import product.clicklabs.jugnoo.MivevexStarSubscribedActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.datastructure.NotificationData;
import product.clicklabs.jugnoo.promotion.ShareActivity;
import product.clicklabs.jugnoo.support.SupportActivity;
import product.clicklabs.jugnoo.t20.T20Activity;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import product.clicklabs.jugnoo.white.R;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String lastTitle = "";
    private Activity activity;
    /**
     * Starts empty and changes only through updateItems, so it is never null here.
     */
    private ArrayList<NotificationData> items = new ArrayList<>();
    private int layoutResId;
    /**
     * Server-side total of notifications, not the number loaded; while it exceeds items.size() the
     * adapter adds a footer row.
     */
    private int totalCount;
    private Callback callback;

    public NotificationAdapter(Activity activity, int layoutResId, int total, Callback callback) {
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.totalCount = total;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = ((ViewHolder) holder);
            // Only positions below items.size() reach this branch, because the footer position
            // gets view type 2 and a ViewFooterHolder.
            NotificationData data = items.get(position);

            lastTitle = data.getTitle();

            viewHolder.titleText.setText(data.getTitle());
            viewHolder.descriptionText.setText(data.getMessage());
            // The stored time is UTC and is converted to local time before it is formatted.
            viewHolder.timeText.setText(DateOperations.getDisplayTime(DateOperations.utcToLocal(data.getTimeTillDisplay())));
            // The position goes into the tag so the click listener can look up the item when the
            // row is tapped.
            viewHolder.rootLayout.setTag(position);
            viewHolder.textLayout.setTag(position);

            try {
                // An empty image string hides the image area. A URL makes Picasso load it, showing
                // the placeholder while loading and on error. Both branches undo the single-line
                // mode set in the ViewHolder constructor, so rows wrap. A null image throws here
                // and is caught, leaving image visibility as the recycled row had it.
                if (data.getImage().equalsIgnoreCase("")) {
                    viewHolder.imageLayout.setVisibility(View.GONE);
                    viewHolder.titleText.setSingleLine(false);
                    viewHolder.descriptionText.setSingleLine(false);
                } else {
                    viewHolder.imageLayout.setVisibility(View.VISIBLE);
                    viewHolder.titleText.setSingleLine(false);
                    viewHolder.descriptionText.setSingleLine(false);
                    Picasso.with(activity).load(data.getImage())
                            .placeholder(R.drawable.ic_notification_placeholder)
                            .error(R.drawable.ic_notification_placeholder)
                            .into(viewHolder.notificationImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Reads the tag rather than the captured bind position, so the index is
                        // the one set at the latest bind.
                        int position = (int) v.getTag();
                        openAppLink(items.get(position).getDeepIndex(), items.get(position).getUrl(), items.get(position).getPostId(), items.get(position).getPostNotificationId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else if (holder instanceof ViewFooterHolder) {
            ((ViewFooterHolder) holder).showMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each footer tap asks the host for more. Rows the host passes to updateItems
                    // with removeAll false are added after the current ones.
                    callback.onShowMore();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Type 2 is the footer from getItemViewType; any other type inflates the row layout given
        // to the constructor.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_show_more, parent, false);
            vh = new ViewFooterHolder(view, activity);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            vh = new ViewHolder(view, activity);
        }
        return vh;
    }

    /**
     * Stores the new total, then replaces the list when removeAll is true or appends otherwise,
     * and redraws everything. Example: total 25 with 10 loaded; appending 10 gives 20 rows plus a
     * footer; appending the last 5 gives 25 rows and no footer.
     */
    public void updateItems(int total, ArrayList<NotificationData> items, boolean removeAll) {
        this.totalCount = total;
        if (removeAll) this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the footer, whatever the total is.
        if (items == null || items.size() == 0) return 0;
        // one extra row for the "show more" footer while more items remain
        if (totalCount > items.size()) {
            // Example: total 12 with 10 loaded returns 11, and position 10 becomes the footer.
            return items.size()+1;
        } else {
            return items.size();
        }
    }

    /**
     * Counts only loaded notifications, never the footer row.
     */
    public int getDataSize() {
        return items.size();
    }

    /**
     * Finds the row views once and applies fonts. Title and description start single-line, but
     * every bind switches both to multi-line.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout, textLayout, imageLayout;
        public TextView titleText, descriptionText, timeText;
        public ImageView notificationImage;

        public ViewHolder(View v, Activity activity) {
            super(v);
            rootLayout = (LinearLayout) v.findViewById(R.id.linearRoot);
            textLayout = (LinearLayout) v.findViewById(R.id.linearLayoutText);
            imageLayout = (LinearLayout) v.findViewById(R.id.linearLayoutNotificationImage);
            notificationImage = (ImageView) v.findViewById(R.id.imageViewNotification);

            titleText = (TextView) v.findViewById(R.id.textViewTitle); titleText.setTypeface(Fonts.headerFont(activity));
            titleText.setSingleLine(true);

            timeText = (TextView)v.findViewById(R.id.textViewTime); timeText.setTypeface(Fonts.bodyFont(activity));

            descriptionText = (TextView)v.findViewById(R.id.textViewDescription); descriptionText.setTypeface(Fonts.bodyFont(activity));
            descriptionText.setSingleLine(true);

        }
    }

    /**
     * Holder for the footer layout; it sets the button font and the localized "show more" text
     * once when created.
     */
    public class ViewFooterHolder extends RecyclerView.ViewHolder {
        public LinearLayout showMoreLayout;
        public TextView showMoreText;

        public ViewFooterHolder(View v, Activity activity) {
            super(v);
            showMoreLayout = (LinearLayout) v.findViewById(R.id.relativeLayoutShowMore);
            showMoreText = (TextView) v.findViewById(R.id.textViewShowMore);
            showMoreText.setTypeface(Fonts.buttonFont(activity));
            showMoreText.setText(activity.getResources().getString(R.string.inbox_screen_tv_show_more));
        }
    }

    private boolean isFooterPosition(int position) {
        // The footer is the position just past the last item; getItemCount creates that position
        // only when totalCount exceeds items.size().
        return position == items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) return 2;
        return 1;
    }

    /**
     * A non-empty url is opened with Utils.openUrl and the index is ignored. A null or empty url
     * falls through to comparing deepindex with each AppLinkIndex ordinal in turn. The first match
     * starts a screen or switches app section, and an unmatched index opens nothing. Any exception
     * is printed and swallowed, so a failed tap leaves the user on this screen.
     */
    private void openAppLink(int deepindex, String url, int postId, int postNotificationId){
        try {
            Intent intent = new Intent();
            if (!"".equalsIgnoreCase(url) && url != null) {
                Utils.openUrl(activity, url);
            } else{
                if (AppLinkIndex.INVITE_AND_EARN.getOrdinal() == deepindex) {
                    intent.setClass(activity, ShareActivity.class);
                    activity.startActivity(intent);
                } else if (AppLinkIndex.MIVEVEX_CASH.getOrdinal() == deepindex) {
                    intent.setClass(activity, PaymentActivity.class);
                    intent.putExtra("paymentActivityPath",
                            PaymentActivityPath.WALLET.getOrdinal());
                    activity.startActivity(intent);
                } else if (AppLinkIndex.PROMOTIONS.getOrdinal() == deepindex) {
                    // Promotions go to the host only when online. Offline, a no-internet alert
                    // appears, and its button callbacks do nothing.
                    if(MyApplication.getInstance().isOnline()){
                        callback.onPromotionsClicked();
                    } else{
                        DialogPopup.showNoInternetAlert(activity, activity.getString(R.string.alert_connection_lost),
                                activity.getString(R.string.alert_connection_lost_desc), new Utils.AlertCallBackWithButtonsInterface() {
                                    @Override
                                    public void positiveClick(View view) {

                                    }

                                    @Override
                                    public void neutralClick(View view) {

                                    }
                                });
                    }
                }  else if (AppLinkIndex.RIDE_HISTORY.getOrdinal() == deepindex) {
                    intent.setClass(activity, RideTransactionsActivity.class);
                    activity.startActivity(intent);
                } else if (AppLinkIndex.SUPPORT.getOrdinal() == deepindex) {
                    intent.setClass(activity, SupportActivity.class);
                    activity.startActivity(intent);
                }else if (AppLinkIndex.ABOUT.getOrdinal() == deepindex) {
                    intent.setClass(activity, AboutActivity.class);
                    activity.startActivity(intent);
                } else if (AppLinkIndex.ACCOUNT.getOrdinal() == deepindex) {
                    intent.setClass(activity, AccountActivity.class);
                    activity.startActivity(intent);
                }else if (AppLinkIndex.GAME_PAGE.getOrdinal() == deepindex) {
                    // The game screen opens only when the user's menus-cart flag is 1; any other
                    // value makes the tap do nothing.
                    if(Data.userData.getMenusCart() == 1) {
                        intent.setClass(activity, T20Activity.class);
                        activity.startActivity(intent);
                    }
                }
                else if(AppLinkIndex.FRESH_PAGE.getOrdinal() == deepindex){
                    // Every app switch passes the target client id and the last coordinates stored
                    // in Data.
                    MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getFreshClientId(), new LatLng(Data.previousLatitude, Data.previousLongitude), true);
                }
                else if(AppLinkIndex.MEAL_PAGE.getOrdinal() == deepindex){
                    MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getMealsClientId(), new LatLng(Data.previousLatitude, Data.previousLongitude), true);
                }
                else if(AppLinkIndex.AUTO_PAGE.getOrdinal() == deepindex){
                    MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getAutosClientId(), new LatLng(Data.previousLatitude, Data.previousLongitude), true);
                }
                else if(AppLinkIndex.GROCERY_PAGE.getOrdinal() == deepindex){
                    MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getGroceryClientId(), new LatLng(Data.previousLatitude, Data.previousLongitude), true);
                }
                else if(AppLinkIndex.MENUS_PAGE.getOrdinal() == deepindex){
                    MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getMenusClientId(), new LatLng(Data.previousLatitude, Data.previousLongitude), true);
                }
                else if(AppLinkIndex.DELIVERY_CUSTOMER_PAGE.getOrdinal() == deepindex){
                    MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getDeliveryCustomerClientId(), new LatLng(Data.previousLatitude, Data.previousLongitude), true);
                }
                else if(AppLinkIndex.PAY_PAGE.getOrdinal() == deepindex){
                    MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getPayClientId(), new LatLng(Data.previousLatitude, Data.previousLongitude), true);
                }
                else if (AppLinkIndex.MIVEVEX_STAR.getOrdinal() == deepindex) {
                    activity.startActivity(new Intent(activity, MivevexStarSubscribedActivity.class));
                    activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                } else if (AppLinkIndex.SUBSCRIPTION_PLAN_OPTION_SCREEN.getOrdinal() == deepindex) {
                    activity.startActivity(new Intent(activity, MivevexStarActivity.class));
                    activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                }else if(AppLinkIndex.WALLET_TRANSACTIONS.getOrdinal() == deepindex){
                    intent.setClass(activity, PaymentActivity.class);
                    intent.putExtra("paymentActivityPath",
                            PaymentActivityPath.WALLET.getOrdinal());
                    intent.putExtra("wallet_transactions", 1);
                    activity.startActivity(intent);
                } else if(AppLinkIndex.FEED_PAGE.getOrdinal() == deepindex){
                    // A positive post id and its notification id are saved under the "to open"
                    // preference keys before switching to the feed. Zero or negative ids switch
                    // without saving.
                    if(postId>0){
                        Prefs.with(activity).save("sp_post_id_to_open", postId);
                        Prefs.with(activity).save("sp_post_notification_id_to_open", postNotificationId);
                    }
                    MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getFeedClientId(), new LatLng(Data.previousLatitude, Data.previousLongitude), true);
                } else if(AppLinkIndex.PROS_PAGE.getOrdinal() == deepindex){
                    MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getProsClientId(), new LatLng(Data.previousLatitude, Data.previousLongitude), true);
                }
            }
            // Runs after every branch, including the URL case and unmatched indexes.
            activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onPromotionsClicked is called only while online; onShowMore is called on every footer tap.
     */
    public interface Callback {
        void onPromotionsClicked();
        void onShowMore();
    }
}
