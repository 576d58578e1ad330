/*
 * Shows a list of AttachmentDataList items as square image tiles built in code, and passes each
 * tap to an ItemListener with the item and the tile view. The list is kept by reference, not
 * copied. The caller changes it and then notifies the adapter.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydedex.R;
import com.sydedex.model.attachmentData.AttachmentDataList;

import java.util.List;

/**
 * Grid of a channel's shared media: each tile shows the thumbnail (or the image itself) and reports
 * a tap to the listener.
 */
public class MediaFileItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemListener {
        void onItemClick(AttachmentDataList attachment, View imageView);
    }

    private final Context context;
    private final List<AttachmentDataList> items;
    private final ItemListener listener;

    public MediaFileItemAdapter(Context context, List<AttachmentDataList> items, ItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView tile = new ImageView(context);
        // Each tile is a square a third of the screen width wide, for example 360 px on a 1080 px
        // wide screen.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        tile.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.setPadding(4, 4, 4, 4);
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AttachmentDataList item = items.get(position);
        ImageView tile = (ImageView) holder.itemView;
        // Prefers the thumbnail, then the image URL, then the plain URL. An empty string counts as
        // missing.
        String preview = !TextUtils.isEmpty(item.getThumbnailUrl()) ? item.getThumbnailUrl()
                : !TextUtils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : item.getUrl();
        Glide.with(context).load(preview).placeholder(R.drawable.hippo_placeholder).into(tile);
        // The item is looked up at tap time by adapter position, since the list may have changed
        // after binding.
        tile.setOnClickListener(v -> listener.onItemClick(items.get(holder.getAdapterPosition()), tile));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
