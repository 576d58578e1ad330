package com.mimevo.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimevo.adapters.FreshCategoryItemsAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.bus.SwipeCheckout;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.SubItem;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

@SuppressLint("ValidFragment")
public class FreshCategoryItemsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
  private LinearLayout rootLayout;
  private View view;
  private RecyclerView recyclerView;
  private FreshActivity activity;
  private FreshCategoryItemsAdapter adapter;
  private SwipeRefreshLayout swipeRefreshLayout;
  private ImageView noMealsImage;
  protected Bus bus;

  public FreshCategoryItemsFragment() {
  }

  /**
   * Build through this factory so the position and menu flag survive re-creation in the arguments
   * bundle; the bare constructor leaves no arguments.
   */
  public static FreshCategoryItemsFragment newInstance(int position, int isOrderMenu) {
    FreshCategoryItemsFragment fragment = new FreshCategoryItemsFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("category_position", position);
    bundle.putInt("is_vendor_menu", isOrderMenu);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_fresh_category_items, container, false);
    try {
      // Without "category_position" nothing below runs, so bus, adapter and swipeRefreshLayout
      // stay null and the later lifecycle and bus calls will throw.
      if (getArguments().containsKey("category_position")) {
        int position = getArguments().getInt("category_position", 0);
        int isVendorMenu = getArguments().getInt("is_vendor_menu", 0);

        // The host must be a FreshActivity; any other host fails the cast and the exception is
        // swallowed by the catch below, leaving an empty view.
        activity = (FreshActivity) getActivity();
        bus = activity.getBus();

        rootLayout = (LinearLayout)view.findViewById(R.id.llRoot);
        try {
          if(rootLayout!=null)
            new ASSL(activity, rootLayout, 1134, 720, false);
        } catch (Exception e) {
          e.printStackTrace();
        }

        noMealsImage = (ImageView) view.findViewById(R.id.noMealsView);
        noMealsImage.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewCategoryItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.grey_icon_color);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        // pull to refresh is turned off for app type 4
        if(Prefs.getInstance(activity).getInt("sp_apptype", Data.maxRecentItems) == 4){
          swipeRefreshLayout.setEnabled(false);
        }else {
          swipeRefreshLayout.setEnabled(true);
        }

        // The category is looked up by position each time; a position past the end of the category
        // list throws and is caught below, so the list is never shown.
        adapter = new FreshCategoryItemsAdapter(activity,
            (ArrayList) activity.getProductsResponse().getCategories().get(position).getSubItems(),
            activity.getProductsResponse().getCategories().get(position).getCategoryName(),
            activity.getProductsResponse().getCategories().get(position).getCategoryId(),
            FreshCategoryItemsAdapter.OpenMode.INVENTORY, new FreshCategoryItemsAdapter.Callback() {
          @Override
          public void onDeleteClicked(int parentPosition, SubItem subItem) {

          }

          @Override
          public boolean checkForMinus(int parentPosition, SubItem subItem) {
            return true;
          }

          @Override
          public boolean checkForAdd(int parentPosition, SubItem subItem) {
            return activity.canAddToCart();
          }

          @Override
          public void onPlusClicked(int parentPosition, SubItem subItem) {
            // With a wallet balance of zero or less, the current delivery address is saved before
            // the item is added.
            if(activity.getWalletBalance() <= 0) {
              activity.saveCurrentDeliveryAddress();
            }
            activity.addSubItem(subItem);
            activity.getCartAmountAndCount();
            if (activity.getFreshFragment() != null) {
              if (activity.getFreshFragment().getSelectedCategory() != null) {
                // A selected quantity of exactly 1 after the add counts as a first add; any higher
                // quantity is logged as an increase.
                if (subItem.getSubItemQuantitySelected() == 1) {
                  GAUtils.logEventWithParams("F ", "Category Item ", "Add ", "category_name",
                      activity.getFreshFragment().getSelectedCategory().getCategoryName());
                } else {
                  GAUtils.logEventWithParams("F ", "Category Item ", "Increased ", "category_name",
                      activity.getFreshFragment().getSelectedCategory().getCategoryName());
                }
              }
            }
          }

          @Override
          public void onMinusClicked(int parentPosition, SubItem subItem) {
            // Minus goes through the same addSubItem call as plus, so the cart is expected to read
            // the already-changed quantity from subItem.
            activity.addSubItem(subItem);
            activity.getCartAmountAndCount();
            if (activity.getFreshFragment() != null) {
              if (activity.getFreshFragment().getSelectedCategory() != null) {
                GAUtils.logEventWithParams("F ", "Category Item ", "Decreased ", "category_name",
                    activity.getFreshFragment().getSelectedCategory().getCategoryName());
              }
            }
          }
        },1,"Home ",1,this);
        recyclerView.setAdapter(adapter);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ASSL.closeActivity(rootLayout);
    System.gc();
  }


  @Override
  public void onStart() {
    super.onStart();
    // Registered only while started; paired with unregister in onStop so no event arrives after
    // the fragment stops.
    bus.register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    bus.unregister(this);
  }

  @Subscribe
  public void updateSwipe(SwipeCheckout checkout) {

    // Flag 1 ends the spinner; the flag 0 posted by onRefresh is ignored here.
    if(checkout.flag == 1){
      swipeRefreshLayout.setRefreshing(false);
    }
  }
  public void refreshAdapter(){
   adapter.notifyDataSetChanged();
  }

  @Override
  public void onRefresh() {
    // Refresh only asks others on the bus to reload; the spinner keeps turning until a
    // SwipeCheckout with flag 1 comes back.
    bus.post(new SwipeCheckout(0));
  }
}
