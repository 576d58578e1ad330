/*
 * Draws a numbered, vertical list of tutorial steps as a timeline. Each row shows its 1-based step
 * number, a header, body text and an optional image, and the line segments that join the step
 * markers are hidden above the first row and below the last. The marker column must be as tall as
 * the row's text, so bind posts a task that copies the content column's measured height onto the
 * marker column once it has been laid out. The list passed in is used as is, and its size is read
 * on each bind to spot the last row.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.datastructure.FatafatTutorialData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

public class FatafatTutorialAdapter extends RecyclerView.Adapter<FatafatTutorialAdapter.TutorialViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This initial empty list is replaced by the constructor's argument.
     */
    private ArrayList<FatafatTutorialData> data = new ArrayList<>();

    public FatafatTutorialAdapter(Context context, ArrayList<FatafatTutorialData> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TutorialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_fatafat_tutorial, parent, false);
        return new TutorialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TutorialViewHolder holder, int position) {

        {
            // The position is read from the holder, which matches the position argument during
            // bind; it also numbers the row, so the first step shows 1.
            int pos = holder.getAdapterPosition();
            FatafatTutorialData data1 = data.get(pos);
            holder.getPointNoView().setText(String.valueOf(pos + 1));
            // A null header or content leaves that TextView's current text in place.
            if (data1.getHeader() != null) {
                holder.getHeaderView().setText(data1.getHeader());
            }
            if (data1.getContent() != null) {
                holder.getContentView().setText(data1.getContent());
            }

            // A non-empty URL loads with the placeholder also shown on error; otherwise any
            // pending Picasso load into the icon is cancelled so it cannot finish into this row
            // later.
            if (data1.getImageUrl() != null && !TextUtils.isEmpty(data1.getImageUrl())) {
                Picasso.with(context).load(data1.getImageUrl()).placeholder(R.drawable.ic_fresh_item_placeholder)
                        .error(R.drawable.ic_fresh_item_placeholder).into(holder.getCategoryIcon());
            } else {
                Picasso.with(context).cancelRequest(holder.getCategoryIcon());
            }

            // For three steps, row 2 hides its lower line, row 0 hides its upper line, and row 1
            // shows both; a single step hides both. INVISIBLE keeps the space, so the markers stay
            // aligned.
            if (pos == data.size() - 1) {
                holder.getTimeline().setVisibility(View.INVISIBLE);
            } else {
                holder.getTimeline().setVisibility(View.VISIBLE);
            }

            if (pos == 0) {
                holder.getTopLine().setVisibility(View.INVISIBLE);
            } else {
                holder.getTopLine().setVisibility(View.VISIBLE);
            }


            // Posting defers the work until after the content column is laid out, so
            // getMeasuredHeight reflects the text just set.
            holder.getContentLayout().post(new Runnable() {
                @Override
                public void run() {
                    ((RelativeLayout.LayoutParams) holder.getPointsLayout().getLayoutParams()).height = holder.getContentLayout().getMeasuredHeight();
                    holder.getPointsLayout().requestLayout();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class TutorialViewHolder extends RecyclerView.ViewHolder {

        private TextView pointNoView;
        private TextView headerView;
        private TextView contentView;
        private ImageView categoryIcon;
        private RelativeLayout timeline;
        private View topLine;
        private LinearLayout pointsLayout, contentLayout;

        TutorialViewHolder(View itemView) {
            super(itemView);
            pointNoView = (TextView) itemView.findViewById(R.id.tvPointNo);
            // Bold is applied once per holder and keeps the existing typeface family.
            pointNoView.setTypeface(pointNoView.getTypeface(), Typeface.BOLD);
            headerView = (TextView) itemView.findViewById(R.id.tvHeader);
            contentView = (TextView) itemView.findViewById(R.id.tvContent);
            categoryIcon = (ImageView) itemView.findViewById(R.id.imgVwCatIcon);
            timeline = (RelativeLayout) itemView.findViewById(R.id.rlTimeLine);
            topLine = itemView.findViewById(R.id.vwTopLine);
            pointsLayout = (LinearLayout) itemView.findViewById(R.id.llPoints);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.llContent);
        }

        public TextView getPointNoView() {
            return pointNoView;
        }

        public TextView getHeaderView() {
            return headerView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public ImageView getCategoryIcon() {
            return categoryIcon;
        }

        public RelativeLayout getTimeline() {
            return timeline;
        }

        public View getTopLine() {
            return topLine;
        }

        public LinearLayout getContentLayout() {
            return contentLayout;
        }

        public LinearLayout getPointsLayout() {
            return pointsLayout;
        }
    }
}
