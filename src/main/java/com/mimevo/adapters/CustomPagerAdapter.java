/*
 * Feeds a ViewPager with one banner page per SuperCategory. instantiateItem inflates the page,
 * loads the category's image with Picasso or shows the placeholder, wires its tap to the callback
 * and adds the page to the container; destroyItem removes it again. setData swaps the list, and
 * since every page reports POSITION_NONE, the pager rebuilds all pages.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.mimevo.retrofit.model.SuperCategoriesData.SuperCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

import product.clicklabs.jugnoo.white.R;

/**
 * Banner pages (ads) above the grocery super categories; a tap opens the banner's category.
 */
public class CustomPagerAdapter extends PagerAdapter {

    public interface Callback {
        void onCategoryClick(int pos, SuperCategory category);
    }

    private final Context context;
    private List<SuperCategory> items;
    private final Callback callback;

    public CustomPagerAdapter(Context context, List<SuperCategory> items, Callback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public void setData(List<SuperCategory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_super_category_banner, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.ivBanner);
        final SuperCategory category = items.get(position);
        // An empty or null image URL shows the placeholder directly instead of asking Picasso to
        // load it.
        if (!TextUtils.isEmpty(category.getImageUrl())) {
            Picasso.with(context).load(category.getImageUrl()).placeholder(R.drawable.ic_fresh_item_placeholder).into(image);
        } else {
            image.setImageResource(R.drawable.ic_fresh_item_placeholder);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and category are captured when the page is made. They stay correct
                // because setData forces every page to be rebuilt.
                callback.onCategoryClick(position, category);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone after
        // notifyDataSetChanged, so new data never shows on stale pages.
        return POSITION_NONE;
    }
}
