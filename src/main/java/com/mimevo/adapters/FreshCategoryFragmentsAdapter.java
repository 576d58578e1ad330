/*
 * Supplies the category pager: one FreshCategoryItemsFragment per category, each with a custom tab
 * view showing the category name. setCategories swaps the list, and because getItemPosition always
 * reports POSITION_NONE, the pager discards and rebuilds every page. The tab and title lookups
 * index into categories, so they depend on setCategories having been called; until then getCount
 * is 0.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mimevo.fragments.FreshCategoryItemsFragment;
import com.mimevo.retrofit.model.Category;
import com.mimevo.widgets.PagerSlidingTabStrip;

import java.util.List;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class FreshCategoryFragmentsAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

    private Context context;
    private LayoutInflater inflater;
    private List<Category> categories;

    public FreshCategoryFragmentsAdapter(Context context, FragmentManager fragmentManager){
        super(fragmentManager);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View createTabView(int position) {
        View view = inflater.inflate(R.layout.tab_item_fresh_category, null);
        TextView textView = (TextView) view.findViewById(R.id.textView); textView.setTypeface(Fonts.secondaryTypeface(context));
        textView.setText(categories.get(position).getCategoryName());
        // The tab width is a fixed 150 until ASSL.scaleView adjusts it for the screen.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                150, LinearLayout.LayoutParams.MATCH_PARENT));
        ASSL.scaleView(view);
        return view;
    }

    public void setCategories(List<Category> categories){
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment receives only the page index and a 0; the Category object itself is not
        // passed in.
        return FreshCategoryItemsFragment.newInstance(position, 0);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getCategoryName();
    }


}
