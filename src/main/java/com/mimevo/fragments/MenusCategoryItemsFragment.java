/*
 * Shows one category of the vendor menu held by FreshActivity as a vertical RecyclerView list,
 * with pull-to-refresh and a highlight animation for search hits. onCreateView reads the category
 * position from the arguments set by newInstance. It takes that category, the currency code and
 * the currency from the activity's vendor menu response and hands them to
 * MenusCategoryItemsAdapter. Callbacks passed with them route cart changes, vendor checks and
 * analytics events back to the activity. A pull-to-refresh posts a SwipeCheckout of type 0 on the
 * activity's Otto bus, on which the fragment is registered between onStart and onStop; a type 1
 * event stops the spinner.
 */
package com.mimevo.fragments;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimevo.adapters.MenusCategoryItemsAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.bus.SwipeCheckout;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.Category;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

@SuppressLint("ValidFragment")
public class MenusCategoryItemsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private View rootView;
	private LinearLayout rootLayout;
	/**
	 * Host activity, cast in onCreateView; it supplies the menu data, the bus, and the cart and
	 * vendor operations used by the adapter callbacks.
	 */
	private FreshActivity activity;

	private RecyclerView recyclerView;
	private MenusCategoryItemsAdapter adapter;

	private SwipeRefreshLayout swipeContainer;
	private ImageView noMealsView;
	private LinearLayoutManager layoutManager;
	/**
	 * Otto bus taken from the activity; it is registered in onStart and unregistered in onStop.
	 */
	protected Bus bus;

	/**
	 * Stores the category index and the vendor-menu flag in the arguments bundle so they survive
	 * fragment recreation; onCreateView reads only category_position.
	 */
	public static MenusCategoryItemsFragment newInstance(int index, int isVendorMenu){
		MenusCategoryItemsFragment menusCategoryItemsFragment = new MenusCategoryItemsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("category_position", index);
		bundle.putInt("is_vendor_menu", isVendorMenu);
		menusCategoryItemsFragment.setArguments(bundle);
		return menusCategoryItemsFragment;
	}

	/**
	 * Picks the adapter's search item position, or failing that its search subcategory position,
	 * scrolls that row to the top and flashes it from white to light grey over 800 ms, then back
	 * over another 800 ms. A position of 0 counts as no match, so item 0 with subcategory 5 gives
	 * index 5, and both 0 means nothing happens.
	 */
	public void scrollAndHighlight(){
		if(adapter != null) {
			int index = -1;
			if(adapter.getSearchItemPosition() != 0){
				index = adapter.getSearchItemPosition();
			} else if(adapter.getSearchSubCategoryPosition() != 0){
				index = adapter.getSearchSubCategoryPosition();
			}
			if(index != -1){
                layoutManager.scrollToPositionWithOffset(index, 0);
                final int position = index;
                // Posted so the row is laid out at its new position before findViewByPosition
                // looks it up.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        View v = layoutManager.findViewByPosition(position);
                        ObjectAnimator anim = ObjectAnimator.ofObject(v, "backgroundColor", new ArgbEvaluator(), Color.WHITE, ContextCompat.getColor(activity, R.color.grey_light_more));
                        anim.setDuration(800);
                        anim.addListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {}

							@Override
							public void onAnimationEnd(Animator animator) {
								// The reverse fade starts only after the first one ends, which
								// returns the row to white.
								ObjectAnimator anim2 = ObjectAnimator.ofObject(v, "backgroundColor", new ArgbEvaluator(), ContextCompat.getColor(activity, R.color.grey_light_more), Color.WHITE);
								anim2.setDuration(800);
								anim2.start();
							}

							@Override
							public void onAnimationCancel(Animator animator) {}

							@Override
							public void onAnimationRepeat(Animator animator) {}
						});
						anim.start();
                    }
                });
			}
		}
	}

	/**
	 * Rebinds a single row; it does nothing before onCreateView has built the adapter.
	 */
	public void refreshItemAt(int position){
		if(adapter != null){
			adapter.notifyItemChanged(position);
		}
	}

	/**
	 * reset true makes the adapter rebuild its rows through populateItems(true); false only
	 * rebinds the rows it already has.
	 */
	public void refreshItems(boolean reset) {
    	if(reset){
			adapter.populateItems(true);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_fresh_category_items, container, false);
		try {
			Bundle arguments = getArguments();
			// Without category_position no views are wired up and the bare inflated layout is
			// returned; any exception during setup is printed and the layout is still returned.
			if(arguments.containsKey("category_position")){
				final int categoryPosition = arguments.getInt("category_position");
				activity = (FreshActivity) getActivity();
				bus = activity.getBus();
				rootLayout = (LinearLayout) rootView.findViewById(R.id.llRoot);
				if (rootLayout != null) {
					try {
						// Hands the root layout to ASSL with 1134 and 720; a failure here is
						// printed and setup goes on.
						new ASSL(activity, rootLayout, 1134, 720, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				noMealsView = (ImageView) rootView.findViewById(R.id.noMealsView);
				noMealsView.setVisibility(View.GONE);
				recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewCategoryItems);
				layoutManager = new LinearLayoutManager(activity);
				recyclerView.setLayoutManager(layoutManager);
				recyclerView.setItemAnimator(new DefaultItemAnimator());
				recyclerView.setHasFixedSize(false);

				swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
				swipeContainer.setOnRefreshListener(this);
				swipeContainer.setColorSchemeResources(R.color.white);
				swipeContainer.setProgressBackgroundColorSchemeResource(R.color.grey_icon_color);
				swipeContainer.setSize(SwipeRefreshLayout.DEFAULT);
				Prefs.with(activity).getInt("sp_apptype", Data.maxRecentItems);
				// Pull-to-refresh is turned off in menus mode and on otherwise.
				if (activity.isMenusMode())
					swipeContainer.setEnabled(false);
				else {
					swipeContainer.setEnabled(true);
				}
				// The category is looked up by categoryPosition in the activity's vendor menu
				// response, so that index must lie within its category list.
				adapter = new MenusCategoryItemsAdapter(activity, categoryPosition, activity.getVendorMenuResponse().getCategories().get(categoryPosition),
						new MenusCategoryItemsAdapter.Callback() {
							@Override
							public void onItemRemoved(int itemCount, Item item) {
								activity.getCartAmountAndCount();
								if (activity.isMenusMode())
									GAUtils.logEvent(activity.getOrderPrefix(), "Restaurant Home ", "Item Decreased ");
							}

							@Override
							public void onItemAdded(int itemCount, Item item, boolean isAdd) {
								// When the wallet balance is zero or less, the current delivery
								// address is saved before the cart totals are recomputed.
								if (activity.getWalletBalance() <= 0) {
									activity.saveCurrentDeliveryAddress();
								}
								activity.getCartAmountAndCount();
								if (activity.isMenusMode()) {
									// isAdd separates a first add from a quantity increase for the
									// analytics label.
									if (isAdd)
										GAUtils.logEvent(activity.getOrderPrefix(), "Restaurant Home ", "Item Add ");
									else
										GAUtils.logEvent(activity.getOrderPrefix(), "Restaurant Home ", "Item Increased ");
								}
							}

							@Override
							public boolean canAddItem(int quantity, Item item, MenusCategoryItemsAdapter.CallbackCheckForAdd callbackCheckForAdd) {
								// Whether the item may be added is left to the activity's vendor
								// switch check, which also receives the callback to report its
								// answer.
								return activity.confirmVendorSwitch(quantity, item, callbackCheckForAdd);
							}

							@Override
							public MenusResponse.Vendor getVendor() {
								return activity.getSelectedVendor();
							}

                            @Override
                            public void onShowVariants(int itemCount, Item item) {
                                // The first button clicks the activity's checkout bar to open the
                                // cart; the second button's handler does nothing.
                                DialogPopup.showTwoButtonAlert(activity, "",
                                        activity.getString(R.string.marketplace_screen_alert_you_have_to_decrease_quantity_from_checkout),
                                        activity.getString(R.string.marketplace_screen_tv_view_cart),
                                        activity.getString(R.string.dialog_cancel),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                activity.getCheckoutBar().performClick();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }, true, false);
                            }

                            @Override
                            public void onCategorySelected(Category category) {
                            }
                        }, activity.getVendorMenuResponse().getCurrencyCode(),
    					activity.getVendorMenuResponse().getCurrency(),
						new MenusCategoryItemsAdapter.ItemAdded() {
							@Override
							public void onPendingItemAdded(int dataPosition) {
								// A newly added pending item triggers the same scroll and
								// highlight used for search hits.
								scrollAndHighlight();
							}

							@Override
							public void onScrollRequested(final int dataPosition, final int itemPosition ) {
								// The list is scrolled to dataPosition, while the row rebound 200
								// ms later is itemPosition.
								recyclerView.scrollToPosition(dataPosition);
								// give the list time to settle before refreshing the item
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										refreshItemAt(itemPosition);
									}
								}, 200);
							}
						});
				recyclerView.setAdapter(adapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the views under the root layout that was passed to ASSL in onCreateView.
		ASSL.releaseViews(rootLayout);
		System.gc();
	}

	@Override
	public void onStart() {
		super.onStart();
		// While the fragment is started, SwipeCheckout events reach updateSwipe.
		bus.register(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		bus.unregister(this);
	}


	@Subscribe
	public void updateSwipe(SwipeCheckout swipeCheckout){
		// Only type 1 stops the spinner; other types, including the 0 this fragment posts, are
		// ignored here.
		if( swipeCheckout.type == 1 ){
			swipeContainer.setRefreshing(false);
		}
	}


    @Override
	public void onRefresh() {
		// Posts a type 0 event for other bus subscribers; the spinner keeps turning until a type 1
		// SwipeCheckout comes back through updateSwipe.
		bus.post(new SwipeCheckout( 0 ));
	}
}
