/*
 * Lists notification preferences as rows with an on/off image and passes taps on editable rows to
 * the host. The adapter never changes a preference itself. onPrefToggled receives the position and
 * item, and rows redraw only when the host calls setItems or a notify method. setItems keeps the
 * host's list object, and getCurrentItems returns that same object, so both sides share one list.
 */
package product.clicklabs.jugnoo.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.NotificationSettingResponseModel;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class NotificationSettingAdapter extends RecyclerView.Adapter<NotificationSettingAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<NotificationSettingResponseModel.NotificationPrefData> items;
    private int layoutResId;
    private Callback callback;

    public NotificationSettingAdapter(Activity activity, int layoutResId, Callback cb) {
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.callback = cb;
        // Starts empty, so the list shows no rows until setItems is called.
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationSettingResponseModel.NotificationPrefData data = items.get(position);
        holder.titleText.setText(data.getTitle());
        holder.descriptionText.setText(data.getDescription());

        holder.rootLayout.setTag(Integer.valueOf(position));
        // Status 0 shows the off image; any other value shows the on image.
        if (data.getStatus() == 0) holder.statusImage.setImageResource(R.drawable.mivevex_sticky_off);
        else holder.statusImage.setImageResource(R.drawable.mivevex_sticky_on);
        // dimmed when the preference cannot be changed
        if (data.getEditable() == 0 || data.getEditable() == -1)  holder.statusImage.setAlpha(0.3f);
        else holder.statusImage.setAlpha(1.0f);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int position = (int) v.getTag();
                    NotificationSettingResponseModel.NotificationPrefData data = items.get(position);
                    // Only editable value 1 reaches the host; 0, -1 and any other value ignore the
                    // tap.
                    if (data.getEditable() == 1) {
                        callback.onPrefToggled(position, items.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View converView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Forces full width and content height on the row before ASSL scales the inflated view.
        converView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ASSL.scaleView(converView);
        return new ViewHolder(converView, activity);
    }

    /**
     * Keeps the given list by reference rather than copying it. Null is accepted and gives zero
     * rows.
     */
    public void setItems(ArrayList<NotificationSettingResponseModel.NotificationPrefData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    public ArrayList<NotificationSettingResponseModel.NotificationPrefData> getCurrentItems() {
        // Returns the list object the adapter draws from, not a copy.
        return this.items;
    }

    /**
     * Finds the row views once and sets a bold title font and a body font for the description.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public TextView titleText, descriptionText;
        public ImageView statusImage;

        public ViewHolder(View v, Activity activity) {
            super(v);
            rootLayout = (RelativeLayout) v.findViewById(R.id.root);
            titleText = (TextView) v.findViewById(R.id.textViewNotiTitle); titleText.setTypeface(Fonts.titleFont(activity), Typeface.BOLD);
            descriptionText = (TextView) v.findViewById(R.id.textViewNotiText); descriptionText.setTypeface(Fonts.bodyFont(activity));
            statusImage = (ImageView) v.findViewById(R.id.imageViewStatus);
        }
    }

    public interface Callback {
        void onPrefToggled(int position, NotificationSettingResponseModel.NotificationPrefData data);
    }
}
