/*
 * Shows a list of pros products in a RecyclerView, with a name and a Picasso-loaded image on each
 * row and one footer row after the last product. setProducts replaces the list and redraws it.
 * getItemCount adds one slot for the footer, and getItemViewType gives that last slot type 1 so
 * that onCreateViewHolder inflates the footer layout; every other slot is type 0, a product row. A
 * tap on a product row goes from the holder's click listener to onClickItem, which turns the
 * tapped view into a position and hands the matching product to the Callback.
 */
package com.mimevo.pros.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.ItemListener;
import com.mimevo.pros.models.ProsProductData;
import com.squareup.picasso.Picasso;

import java.util.List;

import product.clicklabs.jugnoo.white.R;

public class ProsProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemListener {

    private Context context;
    private Callback callback;
    /**
     * Used only to map a tapped row view back to its adapter position in onClickItem.
     */
    private RecyclerView recyclerView;
    /**
     * Null until setProducts is called; while it is null the adapter reports zero rows, so no
     * footer shows either.
     */
    private List<ProsProductData.ProsProductDatum> products;

    public ProsProductsAdapter(Context context, Callback callback, RecyclerView recyclerView){
        this.context = context;
        this.callback = callback;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClickItem(View child, View v) {
        // getChildLayoutPosition gives NO_POSITION for a view that is not laid out as a child,
        // such as a row being removed, so such taps are dropped.
        int pos = recyclerView.getChildLayoutPosition(v);
        if (pos != RecyclerView.NO_POSITION) {
            // Only the container click is routed; any other child id falls through and does
            // nothing.
            switch (child.getId()){
                case R.id.relative:
                    callback.onProductClick(products.get(pos));
                    break;
            }
        }
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row; passing null empties
     * the adapter, footer included.
     */
    public synchronized void setProducts(List<ProsProductData.ProsProductDatum> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    private class MainViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        private ImageView image;
        public TextView name;
        public View separator;

        /**
         * Passes both the tapped container and the whole row view, so the listener can tell which
         * child was hit and find the row's position.
         */
        MainViewHolder(View itemView, final ItemListener listener) {
            super(itemView);
            container = itemView.findViewById(R.id.relative);
            image = itemView.findViewById(R.id.ivItemImage);
            name = itemView.findViewById(R.id.tvItemName);
            separator = itemView.findViewById(R.id.vSep);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickItem(container, itemView);
                }
            });
        }
    }

    private class ViewTitleHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;

        ViewTitleHolder(View view) {
            super(view);
            container = view.findViewById(R.id.relative);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The product lookup runs only for product rows, whose positions are below
        // products.size(); the footer slot is handled by the second branch.
        if (holder instanceof MainViewHolder){
            MainViewHolder mainViewHolder = (MainViewHolder)holder;
            ProsProductData.ProsProductDatum product = products.get(position);
            mainViewHolder.name.setText(product.getName());

            try {
                // A null or empty URL shows the placeholder directly; otherwise Picasso shows the
                // placeholder while loading and on error, and fills the ImageView with a centre
                // crop.
                if (!TextUtils.isEmpty(product.getImageUrl())) {
                    Picasso.with(context)
                            .load(product.getImageUrl())
                            .placeholder(R.drawable.ic_fresh_item_placeholder)
                            .fit()
                            .centerCrop()
                            .error(R.drawable.ic_fresh_item_placeholder)
                            .into(mainViewHolder.image);
                } else {
                    mainViewHolder.image.setImageResource(R.drawable.ic_fresh_item_placeholder);
                }
            } catch (Exception e) {
                // Any failure while loading the image is only logged, and the row keeps its name
                // text.
                e.printStackTrace();
            }

        } else if (holder instanceof ViewTitleHolder){

            ((ViewTitleHolder)holder).container.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns 0 for product slots and 1 for the footer slot; any other value
        // throws.
        switch (viewType) {
            case 0:
                // inflate your layout and pass it to view holder
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pros_product, parent, false);
                holder = new MainViewHolder(view, this);
                break;

            case 1:
                // inflate your layout and pass it to view holder
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer, parent, false);
                holder = new ViewTitleHolder(titleView);
                break;

            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return holder;

    }

    @Override
    public int getItemCount() {
        // Adds one extra slot for the footer: three products give a count of 4, and an empty list
        // still gives 1, the footer alone.
        return products == null ? 0 : products.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The slot just past the last product is the footer: with 3 products, position 3 returns 1
        // and positions 0 to 2 return 0.
        if(position == products.size()) {
            return 1;
        }
        else {
            return 0;
        }
    }

    /**
     * Receives the product whose row was tapped.
     */
    public interface Callback{
        void onProductClick(ProsProductData.ProsProductDatum product);
    }

}
