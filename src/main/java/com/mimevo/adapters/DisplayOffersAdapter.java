/*
 * Shows one row of offer terms: the HTML in termsHtml is parsed, trimmed and set on the terms
 * TextView of an offer-heading layout. The termsOnly flag from the constructor is read by each
 * view holder as it is created, so it decides once per holder whether the title and arrow are
 * hidden. The terms and divider are made visible either way.
 */
package com.mimevo.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class DisplayOffersAdapter extends RecyclerView.Adapter<DisplayOffersAdapter.ViewHolderReviewImage> {
    private FreshActivity activity;
    private boolean termsOnly;
    private String termsHtml;

    public DisplayOffersAdapter(FreshActivity activity, boolean termsOnly, String termsHtml){
        this.activity = activity;
        this.termsOnly = termsOnly;
        this.termsHtml = termsHtml;
    }

    @Override
    public int getItemCount() {
        // The list is always exactly one row, whatever the HTML holds, so the single bind at
        // position 0 is the only place the terms are set.
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolderReviewImage holder, int position) {
        try {
            // Any exception from parsing or trimming is caught and printed before setText runs, so
            // the terms view keeps the layout's text.
            holder.terms.setText(Utils.trimSpannable(Html.fromHtml(termsHtml)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolderReviewImage onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor_menu_offer_heading, parent, false);
        // Wrap-content in both directions replaces the params taken from the XML, so the row takes
        // the size of its content rather than the parent's.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ASSL.scaleView(view);
        return new ViewHolderReviewImage(view);
    }

    class ViewHolderReviewImage extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView terms;
        public ImageButton arrow;
        public View divider;

        public ViewHolderReviewImage(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_offer_title);
            terms = (TextView) itemView.findViewById(R.id.tv_terms_and_conditions);
            arrow = (ImageButton) itemView.findViewById(R.id.ib_arrow);
            divider = itemView.findViewById(R.id.divider);

            // termsOnly is the enclosing adapter's field, read through this inner class, so it
            // must be set before the first holder is built; the constructor sets it.
            if (termsOnly) {
                title.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                terms.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
            else {
                // Here the title and arrow keep whatever visibility the layout gives them.
                terms.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

}
