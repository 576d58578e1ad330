/*
 * Builds the screen where one menu item is customized and then added to the cart. newInstance
 * stores the item's category, subcategory and item positions as arguments. onCreateView reads them
 * back, finds the item in the activity's vendor menu and gives it to MenusItemCustomizeAdapter,
 * whose callbacks update the activity's running total or close the screen. The activity's shared
 * add-to-cart bar is then rewired to check the selection, strip empty customizations and merge the
 * result into the item's selected list, after which the vendor menu list is told to refresh.
 */
package com.mimevo.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.MenusItemCustomizeAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.bus.UpdateMainList;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.CustomizeItemSelected;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.ItemSelected;
import com.mimevo.utils.Utils;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.white.R;

@SuppressLint("ValidFragment")
public class MenusItemCustomizeFragment extends Fragment {


    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private MenusItemCustomizeAdapter customizeAdapter;

    private View rootView;
    private FreshActivity activity;
    private String currencyCode;
    private String currencySymbol;

    /**
     * Pass -1 as the subcategory position for an item that sits directly under its category, since
     * onCreateView treats any negative value that way.
     */
    public static MenusItemCustomizeFragment newInstance(int categoryPosition, int subCategoryPosition, int itemPosition) {
        MenusItemCustomizeFragment customizeItemFragment = new MenusItemCustomizeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_position", categoryPosition);
        bundle.putInt("subcategory_position", subCategoryPosition);
        bundle.putInt("item_position", itemPosition);
        customizeItemFragment.setArguments(bundle);
        return customizeItemFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menus_customize_item, container, false);

        // Any exception during setup is printed and swallowed, for example missing arguments or a
        // position outside the menu lists, leaving the list without an adapter.
        try {
            Bundle bundle = getArguments();
            if(bundle.containsKey("category_position")
                    && bundle.containsKey("subcategory_position")
                    && bundle.containsKey("item_position")){

                int categoryPosition = bundle.getInt("category_position");
                int subcategoryPosition = bundle.getInt("subcategory_position");
                int itemPosition = bundle.getInt("item_position");

                activity = (FreshActivity) getActivity();
                activity.setTopBarForFragment(this);

                rootLayout = (RelativeLayout) rootView.findViewById(R.id.rlRoot);
                if (rootLayout != null) {
                    try {
                        // The scaling call has its own try so that a failure there does not stop
                        // the list and cart setup below.
                        new ASSL(activity, rootLayout, 1134, 720, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                recyclerView = (RecyclerView) rootView.findViewById(R.id.rvCustomizeItem);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(false);

                // A negative subcategory position means the item sits directly under the category
                Item item;
                // For example, positions (2, -1, 4) resolve to the fifth item in the third
                // category's own item list, while (2, 0, 4) resolve to it inside that category's
                // first subcategory.
                if(subcategoryPosition > -1){
                    item = activity.getVendorMenuResponse().getCategories().get(categoryPosition).
                            getSubcategories().get(subcategoryPosition).getItems().get(itemPosition);
                } else{
                    item = activity.getVendorMenuResponse().getCategories().get(categoryPosition).
                            getItems().get(itemPosition);
                }
                // The currency code and symbol are read once and used both by the adapter and by
                // the total shown in onCustomizeChanged.
                currencyCode = activity.getVendorMenuResponse().getCurrencyCode();
                currencySymbol = activity.getVendorMenuResponse().getCurrency();

                if(item != null){
                    customizeAdapter = new MenusItemCustomizeAdapter(activity, item, new MenusItemCustomizeAdapter.Callback() {
                        @Override
                        public void onItemDecreased(boolean lastItem) {
                            // When the adapter reports that the last unit was removed, the screen
                            // closes without adding anything to the cart.
                            if(lastItem){
                                activity.handleBack(false);
                            }
                            GAUtils.logEvent(activity.getOrderPrefix(), "Customize Item ",
                                    "Item Decreased ");
                        }

                        @Override
                        public void onCustomizeChanged(ItemSelected selectedItem) {
                            // The activity's total label always shows the selection's current line
                            // total in the vendor menu's currency format.
                            activity.tvItemTotalValue.setText(Utils.formatCurrency(selectedItem.getLineTotal(),
                                    currencyCode, currencySymbol));
                        }

                        @Override
                        public void onItemIncreased() {
                            GAUtils.logEvent(activity.getOrderPrefix(), "Customize Item ",
                                    "Item Increased ");
                        }
                    }, currencyCode, currencySymbol, true);
                    recyclerView.setAdapter(customizeAdapter);

                    // rlAddToCart belongs to the activity, so this listener replaces whatever was
                    // set on it before and stays bound to this fragment's adapter.
                    activity.rlAddToCart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // An invalid selection makes the click do nothing, so the cart and the
                            // screen stay unchanged.
                            if (!customizeAdapter.isValid()) {
                                return;
                            }

                            // With a wallet balance of zero or less, the current delivery address
                            // is saved before the item is added.
                            if(activity.getWalletBalance() <= 0){
                                activity.saveCurrentDeliveryAddress();
                            }


                            // Drop customizations that have no options chosen
                            for(int i=0;i<customizeAdapter.getSelectedItem().getCustomizeItems().size();i++){
                                CustomizeItemSelected customizeItem = customizeAdapter.getSelectedItem().getCustomizeItems().get(i);
                                if(customizeItem.getOrCreateCustomizeOptions(false) == null
                                        || customizeItem.getOrCreateCustomizeOptions(false).size() == 0){
                                    customizeAdapter.getSelectedItem().getCustomizeItems().remove(i);
                                    // Stepping back after a removal keeps the loop on the element
                                    // that slid into the freed slot; removing index 1 of [A, B, C]
                                    // moves C to index 1, and i-- followed by i++ checks index 1
                                    // again.
                                    i--;
                                }
                            }


                            // Merge with an identical selection already in the cart, else add a new one
                            int index = customizeAdapter.getItem().getItemSelectedList().indexOf(customizeAdapter.getSelectedItem());
                            // The empty customizations were stripped first, so the selection
                            // compared here carries only customizations with chosen options. On a
                            // match, quantities are added, for example 2 already in the list plus
                            // 1 new gives 3, instead of storing a second equal entry.
                            if(index > -1){
                                customizeAdapter.getItem().getItemSelectedList().get(index).
                                        setQuantity(customizeAdapter.getItem().getItemSelectedList().get(index).getQuantity()
                                        +customizeAdapter.getSelectedItem().getQuantity());

                            } else{
                                customizeAdapter.getItem().getItemSelectedList().add(customizeAdapter.getSelectedItem());
                            }


                            GAUtils.logEvent(activity.getOrderPrefix(), "Customize Item ",
                                    "Add to Cart Click ");
                            // The screen closes first, and then the vendor menu fragment receives
                            // an UpdateMainList event so its list reflects the new cart contents.
                            activity.handleBack(false);

                            activity.getVendorMenuFragment().onUpdateListEvent(new UpdateMainList(true));
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Screen tracking runs after the try block, so it happens whether or not setup succeeded.
        GAUtils.trackScreen(this.activity.getOrderPrefix() + "Customize Item ");

        // The 200 ms delay gives the add-to-cart bar time to be measured. Its height then becomes
        // the root layout's bottom padding so the bar does not cover the last rows, and the top
        // bar's search keyboard is hidden.
        activity.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    rootLayout.setPaddingRelative(0, 0, 0,
                            activity.rlAddToCart.getMeasuredHeight());

                    product.clicklabs.jugnoo.utils.Utils.hideSoftKeyboard(activity, activity.getTopBar().searchEditText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);


        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views scaled by ASSL when the view is torn down, then asks the runtime to
        // collect garbage.
        ASSL.releaseViews(rootLayout);
        System.gc();
    }


}
