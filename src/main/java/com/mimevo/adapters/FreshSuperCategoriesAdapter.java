/*
 * Builds a RecyclerView of super-category tiles with an optional pager row at the top. updateData
 * supplies both lists and must run before rows are laid out, since getItemViewType and
 * onBindViewHolder read pagerItems directly. When pagerItems is non-empty, adapter position 0 is
 * the pager and every later position is shifted down by one to index categories. Taps on tiles and
 * on pager pages are both forwarded through Callback.onCategorySelected.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.SuperCategoriesData.SuperCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class FreshSuperCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	/**
	 * categories fill the tile rows and pagerItems feed the single pager row; both stay null until
	 * updateData sets them.
	 */
	private List<SuperCategory> categories, pagerItems;
	private Callback callback;
	/**
	 * True exactly when one category has isEnabled equal to 1; recomputed on every updateData
	 * call.
	 */
	private boolean hasSingleSelection;

	public FreshSuperCategoriesAdapter(Context context, Callback callback){
		this.context = context;
		this.callback = callback;
	}

	@Override
	public int getItemCount() {
		int count = 0;
		if (categories == null){
			return count;
		} else {
			count = categories.size();
		}
		// Adds one row for the pager when pagerItems is non-empty; five categories and two pager
		// items give six rows.
		if (pagerItems.size() > 0){
			count ++;
		}
		return count;
	}

	/**
	 * Both lists are replaced and hasSingleSelection recomputed before notifyDataSetChanged, so
	 * the rebind sees the new state. Enabled flags 1, 0, 0 give counter 1 and true; flags 1, 1, 0
	 * give false.
	 */
	public synchronized void updateData(List<SuperCategory> categories, List<SuperCategory> pagerItems){
		this.pagerItems = pagerItems;
		this.categories = categories;

		int counter = 0;

		for(int i = 0 ; i < categories.size() ; i++){
			if(categories.get(i).getIsEnabled() == 1){
				counter += 1;
			}
		}
		if(counter == 1){
			hasSingleSelection = true;
		}else{
			hasSingleSelection = false;
		}

		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ViewHolderCategory){
			// the first row is taken by the pager
			if (pagerItems.size() > 0){
				// With the pager present, adapter position 3 binds categories index 2, and that
				// shifted index is what the tag and the callback carry.
				position = position - 1;
			}
			SuperCategory superCategory = categories.get(position);
			ViewHolderCategory viewHolderSuperCategory = (ViewHolderCategory) holder;
			viewHolderSuperCategory.name.setText(superCategory.getSuperCategoryName());
			// The banner shows only when banner text exists. An empty colour string leaves that
			// colour as the recycled view already had it.
			if(superCategory.getSuperCategoryBanner() != null && !TextUtils.isEmpty(superCategory.getSuperCategoryBanner().getBannerText())) {
				viewHolderSuperCategory.banner.setVisibility(View.VISIBLE);
				viewHolderSuperCategory.banner.setText(superCategory.getSuperCategoryBanner().getBannerText());
				if(!TextUtils.isEmpty(superCategory.getSuperCategoryBanner().getBannerColor())){
					viewHolderSuperCategory.banner.setBackgroundColor(((FreshActivity) context).resolveColor(superCategory.getSuperCategoryBanner()
							.getBannerColor(), R.color.theme_color));
				}
				if(!TextUtils.isEmpty(superCategory.getSuperCategoryBanner().getBannerTextColor())){
					viewHolderSuperCategory.banner.setTextColor(((FreshActivity) context).resolveColor(superCategory.getSuperCategoryBanner()
							.getBannerTextColor(), R.color.white));
				}
			}else {
				viewHolderSuperCategory.banner.setVisibility(View.GONE);
			}
			// The click handler reads the category index back from this tag rather than from the
			// bound position.
			viewHolderSuperCategory.root.setTag(position);
			viewHolderSuperCategory.root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// A failed tag cast or list lookup is printed and the tap is dropped.
						int pos = (int) view.getTag();
						callback.onCategorySelected(pos, categories.get(pos));
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			});

			try {
				// An empty image URL throws on purpose, so the catch loads the placeholder
				// drawable directly instead of passing an empty path to Picasso.
				if(TextUtils.isEmpty(superCategory.getSuperCategoryImage())){
					throw new Exception();
				}
				Picasso.with(context).load(superCategory.getSuperCategoryImage())
						.placeholder(R.drawable.ic_fresh_new_placeholder)
						.error(R.drawable.ic_fresh_new_placeholder).into(viewHolderSuperCategory.image);
			} catch (Exception e){
				Picasso.with(context).load(R.drawable.ic_fresh_new_placeholder).into(viewHolderSuperCategory.image);
			}


			// isEnabled 0 gets the white selector background, and any other value gets the
			// transparent one.
			if (superCategory.getIsEnabled() == 0){
				viewHolderSuperCategory.background.setBackgroundResource(R.drawable.bg_white_60_selector_color);
			} else {
				viewHolderSuperCategory.background.setBackgroundResource(R.drawable.bg_transparent_white_60_selector);
			}


		} else if (holder instanceof ViewHolderCategorySingle){
				SuperCategory superCategory = categories.get(position);
				ViewHolderCategorySingle viewHolderSuperCategory = (ViewHolderCategorySingle) holder;
				viewHolderSuperCategory.name.setText(superCategory.getSuperCategoryName());
				viewHolderSuperCategory.root.setTag(position);
					viewHolderSuperCategory.root.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try {
								int pos = (int) view.getTag();
								callback.onCategorySelected(pos, categories.get(pos));
							} catch (Exception e){
								e.printStackTrace();
							}
						}
					});

				try {
					if(TextUtils.isEmpty(superCategory.getSuperCategoryImage())){
						throw new Exception();
					}
					Picasso.with(context).load(superCategory.getSuperCategoryImage())
							.placeholder(R.drawable.ic_fresh_new_placeholder)
							.error(R.drawable.ic_fresh_new_placeholder).into(viewHolderSuperCategory.image);
				} catch (Exception e){
					e.printStackTrace();
					Picasso.with(context).load(R.drawable.ic_fresh_new_placeholder).into(viewHolderSuperCategory.image);
				}


			} else if (holder instanceof ViewHolderPager){
				ViewHolderPager viewHolderPager = (ViewHolderPager) holder;
				// Links the dot tabs to the pager and hands the pager adapter the current
				// pagerItems on each bind. The pager adapter was built with whatever list
				// pagerItems held when the holder was created.
				viewHolderPager.tabs.setupWithViewPager(viewHolderPager.pager, true);
				viewHolderPager.pagerAdapter.setData(pagerItems);
				for (int i = 0; i < viewHolderPager.tabs.getTabCount(); i++) {
					// Child 0 of the TabLayout holds one view per tab. Each tab gets a 20 px start
					// margin and no end margin; setMargins sets the left side, and the start and
					// end setters cover layout direction.
					View tab = ((ViewGroup) viewHolderPager.tabs.getChildAt(0)).getChildAt(i);
					ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
					p.setMargins(20, 0, 0, 0);
					p.setMarginStart(20);
					p.setMarginEnd(0);
					tab.requestLayout();
				}
				// A single page hides the dot tabs.
				if (pagerItems.size() == 1){
					viewHolderPager.tabs.setVisibility(View.GONE);
				} else {
					viewHolderPager.tabs.setVisibility(View.VISIBLE);
				}
			}
		}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType 0 is the single-tile layout, 2 is the pager row, and any other value is a fixed
		// square tile.
		if (viewType == 0){
			View view = LayoutInflater.from(context).inflate(R.layout.list_item_fresh_super_category_single, parent, false);
			RecyclerView.LayoutParams layoutParams =new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(layoutParams);
			ASSL.scaleView(view);
			return new ViewHolderCategorySingle(view, context);
		} else if (viewType == 2){
			View view = LayoutInflater.from(context).inflate(R.layout.list_item_pager, parent, false);
			// The pager row is full width and 220 px tall (200 × 1.1) before ASSL.scaleView runs.
			RecyclerView.LayoutParams layoutParams =new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int)(200 * 1.1));
			view.setLayoutParams(layoutParams);
			ASSL.scaleView(view);
			return new ViewHolderPager(view, context);
		} else {
			View view = LayoutInflater.from(context).inflate(R.layout.list_item_fresh_super_category, parent, false);
			// Tiles are 240 × 240 px (50 × 4.8) before ASSL.scaleView runs.
			RecyclerView.LayoutParams layoutParams =new RecyclerView.LayoutParams((int)(50 * 4.8), (int)(50 * 4.8));
			view.setLayoutParams(layoutParams);
			ASSL.scaleView(view);
			return new ViewHolderCategory(view, context);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 with a non-empty pager list is type 2; every other row is type 1.
		if (position == 0 && pagerItems.size() > 0){
			return 2;
		} else
		return 1;
	}

	public class ViewHolderCategory extends RecyclerView.ViewHolder {
		public LinearLayout root;
		public ImageView image;
		public TextView name;
		public TextView banner;
		public View background;

		public ViewHolderCategory(View view, Context context) {
			super(view);
			root = (LinearLayout) view.findViewById(R.id.llRoot);
			image = (ImageView) view.findViewById(R.id.ivSuperCategoryImage);
			name = (TextView) view.findViewById(R.id.tvSuperCategoryName);
			name.setTypeface(Fonts.primaryTypeface(context));
			banner = (TextView) view.findViewById(R.id.tvBanner);
			background = view.findViewById(R.id.viewBG);
		}
	}


	public class ViewHolderCategorySingle extends RecyclerView.ViewHolder {
		public LinearLayout root;
		public ImageView image;
		public TextView name, comingSoon;
		public View background;

		public ViewHolderCategorySingle(View view, Context context) {
			super(view);
			root = (LinearLayout) view.findViewById(R.id.llRoot);
			image = (ImageView) view.findViewById(R.id.ivSuperCategoryImage);
			name = (TextView) view.findViewById(R.id.tvSuperCategoryName);
			name.setTypeface(Fonts.primaryTypeface(context));
			comingSoon = (TextView) view.findViewById(R.id.tvComingSoon);
			comingSoon.setTypeface(Fonts.secondaryTypeface(context), Typeface.BOLD);
			background = view.findViewById(R.id.viewBG);
		}
	}

	public interface Callback{
		void onCategorySelected(int position, SuperCategory category);
	}

	public class ViewHolderPager extends RecyclerView.ViewHolder {
		public ViewPager pager;
		public RelativeLayout root;
		public TabLayout tabs;
		private CustomPagerAdapter pagerAdapter;

		public ViewHolderPager(View view, Context context) {
			super(view);
			root = (RelativeLayout) view.findViewById(R.id.rlPager);
			pager = (ViewPager) view.findViewById(R.id.pager);
			tabs = (TabLayout) view.findViewById(R.id.tabDots);
			// Page taps inside the pager go straight to this adapter's callback; onBindViewHolder
			// later refreshes the pager's data through setData.
			pagerAdapter = new CustomPagerAdapter(context, pagerItems, new CustomPagerAdapter.Callback() {
				@Override
				public void onCategoryClick(int pos, SuperCategory category) {
					callback.onCategorySelected(pos, category);
				}
			});
			pager.setAdapter(pagerAdapter);
		}
	}
}
