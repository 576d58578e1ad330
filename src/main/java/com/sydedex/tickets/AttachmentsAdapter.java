/*
 * RecyclerView adapter that shows attachment file names, each row with a cross icon that removes
 * it. It keeps the list reference passed by the caller, so removals change that same list.
 */
package com.sydedex.tickets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.R;
import com.sydedex.utils.fileUpload.FileuploadModel;

import java.util.ArrayList;

public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.ViewHolder> {

    private LayoutInflater inflater;
    ArrayList<FileuploadModel> attachments = new ArrayList<>();

    AttachmentsAdapter(Context context, ArrayList<FileuploadModel> attachments) {
        this.inflater = LayoutInflater.from(context);
        this.attachments = attachments;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameText.setText(attachments.get(position).getFileName());

        // The row's position is saved on the icon at bind time, and the click handler reads it
        // back as the index to remove.
        holder.crossIcon.setTag(position);
        holder.crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // pos is a primitive int, so this removes by index. notifyDataSetChanged then
                // rebinds every row, which refreshes the stored tags: removing index 1 of three
                // rows leaves two rows tagged 0 and 1.
                attachments.remove(pos);
                notifyDataSetChanged();

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.attachments_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView crossIcon;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvOptionName);
            crossIcon = itemView.findViewById(R.id.crossIV);
        }
    }
}
