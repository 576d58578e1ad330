/*
 * Supplies one MenusCategoryItemsFragment page and one custom tab view per category, for a pager
 * with a sliding tab strip. updateCategories fills the shown list, filtering it by the stored veg
 * toggle, and must run before tabs, titles or pages are requested, since those read categories
 * directly. getItem passes the page at a pending selected position to the callback once.
 * getItemPosition makes the pager rebuild every page after each update.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mimevo.fragments.MenusCategoryItemsFragment;
import com.mimevo.retrofit.model.menus.Category;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.Subcategory;
import com.mimevo.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

public class MenusCategoryFragmentsAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

	private LayoutInflater inflater;
	private List<Category> categories;
	private Context context;
	private Integer selectedPosition;
	private OnDirectVendorSearchCallback callback;
	
	public MenusCategoryFragmentsAdapter(Context context, FragmentManager fm, OnDirectVendorSearchCallback callback) {
		super(fm);
		this.context = context;
		this.callback = callback;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View createTabView(int position) {
		View view = inflater.inflate(R.layout.tab_item_fresh_category, null);
		ImageView imageView = view.findViewById(R.id.imageView);
		TextView textView = view.findViewById(R.id.textView);
		textView.setTypeface(Fonts.secondaryFont(context), Typeface.BOLD);
		textView.setText(categories.get(position).getCategoryName());
		// Tab width is 150 before ASSL scaling, and the height fills the strip.
		view.setLayoutParams(new LinearLayout.LayoutParams(150, ViewGroup.LayoutParams.MATCH_PARENT));
		ASSL.scaleView(view);
		return view;
	}

	/**
	 * Returns the shown index of the category whose id equals id, or -1 if none does. A null
	 * selectedPosition leaves any earlier pending selection in place.
	 */
	public int updateCategories(List<Category> categories, int id, Integer selectedPosition) {
		if (selectedPosition != null) {
			this.selectedPosition = selectedPosition;
		}
		int isVegToggle = Prefs.with(context).getInt("is_veg_toggle", 0);
		if (this.categories == null){
			this.categories = new ArrayList<>();
		}
		// The same list object is cleared and refilled, so a list obtained from getCategories
		// changes with each update.
		this.categories.clear();
		int pos = 0, index = -1;

		// Each incoming category is stamped with its index in the full list; getItem passes that
		// index to the fragment rather than the shown position.
		for(int i=0; i< categories.size(); i++){
			categories.get(i).setCategoryPosition(i);
		}

		for(Category category: categories){
			int count = 0;
			if (category.getSubcategories() != null) {
				for (Subcategory subcategory : category.getSubcategories()) {
					for(Item item: subcategory.getItems()){
						if(item.getIsVeg() == 1){
							count++;
						}
					}
				}
			} else if (category.getItems() != null){
                for(Item item: category.getItems()){
                    if(item.getIsVeg() == 1){
                        count++;
                    }
                }
			}

			category.setVegItemsCount(count);

			// With the toggle set, any category with zero veg items (isVeg of 1) is left out. For
			// categories A, B, C where only B has no veg items, C is shown at index 1 but keeps
			// category position 2.
			if(isVegToggle != 0 && count <= 0){
				continue;
			}

			this.categories.add(category);

			if (category.getCategoryId().equals(id)) {
				index = pos;
			}

			pos++;
		}
		notifyDataSetChanged();

		return index;
	}

	public int findPositionById(int id){
		if(categories != null){
			for(int i=0; i< categories.size(); i++){
				if(categories.get(i).getCategoryId().equals(id)){
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public Fragment getItem(int position) {
		MenusCategoryItemsFragment categoryItemsFragment = MenusCategoryItemsFragment.newInstance(categories.get(position).getCategoryPosition(), 1);
		// The fragment for the pending selection is given to the callback once, and then the
		// selection is cleared; with no callback, the selection stays pending.
		if (this.selectedPosition != null) {
			if (position == this.selectedPosition) {
				if (this.callback != null) {
					this.callback.onFragmentReady(categoryItemsFragment);
					this.selectedPosition = null;
				}
			}
		}

		return categoryItemsFragment;
	}

	public List<Category> getCategories(){
		return categories;
	}

	@Override
	public int getCount() {
		int count = 0;

		if (categories != null) {
			count =  categories.size();
		}

		return count;
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page counts as gone after notifyDataSetChanged, so the pager recreates all
		// fragments for the new category list.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return categories.get(position).getCategoryName();
	}


	public interface OnDirectVendorSearchCallback {
		void onFragmentReady(Fragment fragment);
	}
}
