/*
 * Shows NotificationDatum rows in a RecyclerView and forwards taps on a row to Callback with its
 * position and datum. Each bind loads the user image as a 65dp circle through Picasso or falls
 * back to a placeholder. It also sets the display text and a relative time from
 * FeedHomeAdapter.getTimeAgo, shades unread rows differently and sets an icon by activity type.
 * The holder routes clicks through ItemListener.onClickItem, which resolves the row position from
 * the item view.
 */
package com.mimevo.feed.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.ItemListener;
import com.mimevo.feed.models.NotificationDatum;
import com.mimevo.home.FreshActivity;
import com.squareup.picasso.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class FeedNotificationsAdapter extends RecyclerView.Adapter<FeedNotificationsAdapter.ViewHolderNotif>
        implements ItemListener {

    private FreshActivity activity;
    private ArrayList<NotificationDatum> notifications;
    private RecyclerView recyclerView;
    private Callback callback;

    public FeedNotificationsAdapter(FreshActivity activity, ArrayList<NotificationDatum> notifications,
                                    RecyclerView recyclerView, Callback callback){
        this.activity = activity;
        this.notifications = notifications;
        this.recyclerView = recyclerView;
        this.callback = callback;

    }

    @Override
    public void onClickItem(View v, View view) {
        // The item root is passed as view, so its layout position identifies the row; -1 means it
        // is no longer laid out and the tap is ignored.
        int position = recyclerView.getChildLayoutPosition(view);
        switch (v.getId()) {
            case R.id.relative:
                if (position != -1) callback.onNotificationClick(position, notifications.get(position));
                break;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolderNotif holder, int position) {
        // Any exception during binding is printed, and the row keeps whatever the recycled holder
        // last showed.
        try {
            NotificationDatum notification = notifications.get(position);

            if (!TextUtils.isEmpty(notification.getUserImage())) {
                // Each avatar is resized to a 65dp square and center-cropped before the circle
                // transform, so all avatars come out the same size.
                Picasso.with(activity).load(notification.getUserImage())
                        .resize(Utils.dpToPx(activity, 65), Utils.dpToPx(activity, 65))
                        .centerCrop()
                        .transform(new CircleTransform()).into(holder.userImage);
            } else {
                holder.userImage.setImageResource(R.drawable.placeholder_img);
            }

            holder.notificationText.setText(Utils.trimSpannable(Utils.toDisplayText(notification.getNotificationText())));
            holder.notificationTime.setText(FeedHomeAdapter.getTimeAgo(notification.getUpdatedAt(), activity.hasCallbackSet));
            // Both branches set a background, so a recycled holder never carries another row's
            // read state.
            if (notification.isRead()) {
                holder.relativeLayout.setBackgroundResource(R.drawable.bg_white_menu_color_selector);
            } else {
                holder.relativeLayout.setBackgroundResource(R.drawable.bg_pale_orange_menu_color_selector);
            }

            // Type 2 gets the comment icon and type 1 the like icon; any other type leaves the
            // drawable as the holder last had it.
            if(notification.getActivityType() == 2){
                holder.notificationTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_active_new, 0, 0, 0);

            } else if(notification.getActivityType() == 1){
                holder.notificationTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_active_new, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public FeedNotificationsAdapter.ViewHolderNotif onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feed_notification, parent, false);
        return new ViewHolderNotif(v, this);
    }

    /**
     * Caches the row views found by id so that binding does not repeat the lookups.
     */
    class ViewHolderNotif extends RecyclerView.ViewHolder {

        public RelativeLayout relativeLayout;
        public View separator;
        ImageView userImage;
        TextView notificationText, notificationTime;

        ViewHolderNotif(final View itemView, final ItemListener listener) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relative);
            separator = itemView.findViewById(R.id.vSep);
            userImage = (ImageView) itemView.findViewById(R.id.ivUserImage);
            notificationText = (TextView) itemView.findViewById(R.id.tvNotificationText);
            notificationTime = (TextView) itemView.findViewById(R.id.tvNotificationTime);

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is the tapped RelativeLayout, whose id picks the case in onClickItem, and
                    // itemView supplies the row position.
                    listener.onClickItem(v, itemView);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return notifications == null ? 0 : notifications.size();
    }

    public interface Callback{
        void onNotificationClick(int position, NotificationDatum datum);
    }
}
