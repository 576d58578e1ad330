/*
 * Shows a restaurant menu in a RecyclerView as one flat list: menuItems holds both header rows
 * (Items flagged as subcategory) and dish rows, followed by optional category rows and a single
 * footer row. The first constructor fills the list from one Category through populateItems,
 * grouping dishes under subcategory headers; the second fills it from search results and related
 * categories through setSearchResults. Binding a dish row draws its name and prices, quantity
 * controls, expandable description and image, and routes plus, minus and row taps through the
 * Callback or the hosting FreshActivity. Each bound dish holder is remembered by restaurant item
 * id, so autoAddItem can press its plus button or ask the ItemAdded listener to scroll to it
 * first.
 */
package com.mimevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.datastructure.VendorDirectSearch;
import com.mimevo.dialogs.ReviewImagePagerDialog;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.Category;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.ItemSelected;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.mimevo.retrofit.model.menus.Subcategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class MenusCategoryItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row kinds returned by getItemViewType and matched in onCreateViewHolder; the values only
     * need to be distinct.
     */
    private static final int VIEW_TYPE_DATA = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_SUB_CATEGORY = 2;
    private static final int VIEW_TYPE_CATEGORY = 3;

    /**
     * Number of description characters shown while a dish's description is collapsed.
     */
    private static final int READ_MORE_LENGTH = 80;

    private List<Item> menuItems;
    private ArrayList<Category> categories;
    private Activity activity;
    private Callback callback;
    /**
     * categoryId is -1 in search mode, which makes addItem use the item's own category position.
     * searchItemPosition and searchSubCategoryPosition are indexes in menuItems, and so adapter
     * positions, found by populateItems for the vendor search target; autoAddItem also sets
     * searchItemPosition.
     */
    private int categoryId, searchItemPosition, searchSubCategoryPosition;
    private Category category;
    private ItemAdded itemAddedListener;
    /**
     * Holds the restaurant item id requested through autoAddItem, not a position; -1 means no
     * request is pending.
     */
    private int pendingAddPosition = -1;

    /**
     * Only the category constructor sets this to true; in search mode it stays false and the dish
     * rows manage their separators themselves.
     */
    private boolean showSeparators;

    /**
     * Direct vendor search target taken from FreshActivity; populateItems compares its item and
     * subcategory ids, where -1 means none, to fill the search positions.
     */
    private VendorDirectSearch vendorSearch;

    private String currencyCode;
    private String countryCode;

    /**
     * Maps restaurant item id to the dish holder that last bound it. It is cleared when position 0
     * is bound and refilled as rows bind, so it covers only rows bound since then, and a recycled
     * holder can remain under an id it no longer shows.
     */
    private HashMap<Integer, MainViewHolder> itemHolders = new HashMap<>();

    /**
     * Category mode. The activity must be a FreshActivity because it is cast to one here and in
     * addItem.
     */
    public MenusCategoryItemsAdapter(Activity activity, int categoryId, Category category, Callback callback,
                                     String currencyCode, String countryCode, ItemAdded itemAddedListener) {
        this.activity = activity;
        this.callback = callback;
        this.categoryId = categoryId;
        this.category = category;
        this.itemAddedListener = itemAddedListener;
        this.showSeparators = true;
        this.currencyCode = currencyCode;
        this.countryCode = countryCode;

        if (((FreshActivity) activity).getVendorDirectSearch() != null) {
            vendorSearch = ((FreshActivity) activity).getVendorDirectSearch();
        }

        // No observer is attached yet, so the list is built without notifying.
        populateItems(false);
    }

    /**
     * Search mode. category, vendorSearch and itemAddedListener stay null, so this instance is
     * refreshed through setSearchResults rather than populateItems, which reads category.
     */
    public MenusCategoryItemsAdapter(Activity activity, ArrayList<Item> items, Callback callback, String currencyCode, String countryCode) {
        this.activity = activity;
        this.callback = callback;
        this.categoryId = -1;
        this.currencyCode = currencyCode;
        this.countryCode = countryCode;

        setSearchResults(items, false, null);

    }

    /**
     * With the toggle at 1 only items whose isVeg is 1 pass; any other toggle value lets every
     * item through. For example toggle 1 with isVeg 0 hides the item.
     */
    private boolean isVisibleForFilter(int isVegToggle, Item item) {
        if (isVegToggle == 1 && item.getIsVeg() != 1) {
            return false;
        }

        return true;
    }

    /**
     * Writes the item name in bold at 1.1 times size, then on a new line the price. A non-empty
     * display price string wins over the formatted numeric price. An old price that differs from
     * the current one follows as struck-through text in the theme colour, and non-empty offer text
     * comes last, also in the theme colour, each after two spaces.
     */
    private void bindPriceText(Item item, TextView textView) {
        StyleSpan sp = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan rsp = new RelativeSizeSpan(1.1f);
        SpannableStringBuilder itemNameBuilder = new SpannableStringBuilder(item.getItemName());

        // Exclusive-exclusive spans cover only the name, so the price appended after it is not
        // bold or enlarged.
        itemNameBuilder.setSpan(sp, 0, itemNameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemNameBuilder.setSpan(rsp, 0, itemNameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(itemNameBuilder);

        textView.append("\n");

        if (!TextUtils.isEmpty(item.getDisplayPrice())) {
            textView.append(item.getDisplayPrice());
        } else {
            textView.append(com.mimevo.utils.Utils.formatCurrency(item.getPrice(), currencyCode, countryCode));
        }

        // Compared with equals, so an old price equal to the current one adds nothing.
        if (item.getOldPrice() != null && !item.getOldPrice().equals(item.getPrice())) {
            StrikethroughSpan st = new StrikethroughSpan();
            final ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.theme_color));
            SpannableStringBuilder oldPriceBuilder = new SpannableStringBuilder(com.mimevo.utils.Utils.formatCurrency(item.getOldPrice(), currencyCode, countryCode));
            oldPriceBuilder.setSpan(st, 0, oldPriceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            oldPriceBuilder.setSpan(fcs, 0, oldPriceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.append("  ");
            textView.append(oldPriceBuilder);
        }

        if (!TextUtils.isEmpty(item.getOfferText())) {

            final ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.theme_color));
            SpannableStringBuilder itemOffer = new SpannableStringBuilder(item.getOfferText());
            itemOffer.setSpan(fcs, 0, itemOffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.append("  ");
            textView.append(itemOffer);
        }
    }

    /**
     * Maps positions to row kinds in list order. For example, with 5 entries in menuItems and 2
     * categories, positions 0 to 4 are headers or dishes by their isSubCategory flag, 5 and 6 are
     * category rows, and 7 is the footer, matching a getItemCount of 8. With no categories every
     * position past menuItems is the footer.
     */
    @Override
    public int getItemViewType(final int position) {

        if (position < menuItems.size()) {
            if (menuItems.get(position).getIsSubCategory() == 1) {
                return VIEW_TYPE_SUB_CATEGORY;
            } else {
                return VIEW_TYPE_DATA;
            }
        } else {
            if (getCategoryCount() > 0 && (position < menuItems.size() + getCategoryCount())) {
                return VIEW_TYPE_CATEGORY;
            }
        }

        return VIEW_TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Binding position 0 marks a fresh pass from the top, so holder entries from the earlier
        // pass are dropped and rows re-register as they bind.
        if (position == 0) {
            itemHolders.clear();
        }

        if (holder instanceof MainViewHolder) {
            final MainViewHolder viewHolder = (MainViewHolder) holder;

            // Only dish rows get a MainViewHolder, so position here indexes a dish in menuItems,
            // never a header.
            Item item = menuItems.get(position);

            viewHolder.getFoodTypeIcon().setVisibility((item.isShowFoodType()) ? View.VISIBLE : View.GONE);
            viewHolder.getFoodTypeIcon().setImageResource((item.getIsVeg() == 1) ? R.drawable.veg : R.drawable.nonveg);

            this.bindPriceText(item, viewHolder.categoryNameText);

            final int quantity = item.getTotalQuantity();

            viewHolder.quantityText.setText(quantity + "");
            // Holders are recycled, so every control state is reset on each bind; a zero quantity
            // switches the plus icon to the theme selector and hides the minus button and count.
            viewHolder.getPlusButton().setImageResource(R.drawable.ic_plus_dark_selector);
            viewHolder.quantitySelector.setVisibility(View.VISIBLE);

            if (quantity == 0) {
                viewHolder.getPlusButton().setImageResource(R.drawable.ic_plus_theme_selector);
                viewHolder.getMinusButton().setVisibility(View.GONE);
                viewHolder.quantityText.setVisibility(View.GONE);
            } else {
                viewHolder.getMinusButton().setVisibility(View.VISIBLE);
                viewHolder.quantityText.setVisibility(View.VISIBLE);
            }

            // The full description is set first and only texts over 80 characters are replaced.
            // Collapsed (getChecked false) shows the first READ_MORE_LENGTH characters plus the
            // more label; expanded shows the whole text plus the less label. For example a
            // 120-character description shows 80 characters, a space and the more label.
            viewHolder.descriptionText.setText(item.getItemDetails());
            // The click listener reads the position back from this tag.
            viewHolder.descriptionText.setTag(position);
            if (!TextUtils.isEmpty(item.getItemDetails())) {
                if (item.getItemDetails().length() > 80) {

                    SpannableStringBuilder readMoreBuilder;
                    int length;
                    if (item.getChecked()) {
                        readMoreBuilder = new SpannableStringBuilder(activity.getString(R.string.marketplace_screen_tv_less));
                        length = item.getItemDetails().length();

                    } else {
                        readMoreBuilder = new SpannableStringBuilder(activity.getString(R.string.marketplace_screen_tv_more));
                        length = READ_MORE_LENGTH;

                    }
                    String itemDetail = item.getItemDetails().substring(0, length);
                    viewHolder.descriptionText.setText(itemDetail);
                    readMoreBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_color)), 0, readMoreBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.descriptionText.append(" ");
                    viewHolder.descriptionText.append(readMoreBuilder);
                }
                viewHolder.descriptionText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.descriptionText.setVisibility(View.GONE);
            }

            // In search mode the last dish row hides its separator and every other row shows it;
            // in category mode the adapter leaves separators as laid out.
            if (!showSeparators) {
                if (position == (menuItems.size() - 1)) {
                    viewHolder.getSeparator().setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.getSeparator().setVisibility(View.VISIBLE);
                }
            }
            viewHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The displayed length is compared with 85: a collapsed row holds 80
                        // characters, a space and the more label, while an expanded row holds the
                        // full text of at least 81 characters, a space and the less label.
                        // Flipping the flag and notifying rebinds every row in the other form.
                        final int position = (int) v.getTag();
                        Item item = menuItems.get(position);
                        TextView textView = (TextView) v;

                        if (item.getItemDetails().length() > 80) {

                            // longer text means the description is currently expanded
                            if (textView.getText().toString().length() > 85) {
                                item.setChecked(false);
                            } else {
                                item.setChecked(true);
                            }
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // A closed or unavailable vendor hides the quantity controls even though they were
            // made visible above; the inactive check below can hide them as well.
            if (callback.getVendor() != null) {
                if(1 == callback.getVendor().getClosed() || callback.getVendor().getAvailable() == 0){
                    viewHolder.quantitySelector.setVisibility(View.GONE);
                }
            }

            // The background is reset first because a recycled holder may have shown an inactive
            // item; inactive items get the tinted background and no quantity controls.
            viewHolder.itemContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
            if (!item.isActive()) {
                viewHolder.quantitySelector.setVisibility(View.GONE);
                viewHolder.itemContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.menu_item_selector_color_F7));

            }

            try {
                // The compressed image is preferred when present, and the view hides only when
                // both URLs are empty. The placeholder doubles as the error image, and an
                // exception while loading hides the view.
                if (TextUtils.isEmpty(item.getItemImage()) && TextUtils.isEmpty(item.getItemImageCompressed())) {
                    viewHolder.getItemImage().setVisibility(View.GONE);
                } else {
                    viewHolder.getItemImage().setVisibility(View.VISIBLE);


                    String imageUrl;
                    if(!TextUtils.isEmpty(item.getItemImageCompressed())){
                        imageUrl = item.getItemImageCompressed();
                    } else {
                        imageUrl = item.getItemImage();
                    }
                    Picasso.with(activity).load(imageUrl)
                            .placeholder(R.drawable.ic_fresh_item_placeholder)
                            .fit()
                            .centerCrop()
                            .error(R.drawable.ic_fresh_item_placeholder)
                            .into(viewHolder.getItemImage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.getItemImage().setVisibility(View.GONE);
            }

            viewHolder.categoryNameText.setMinimumHeight((int) (70 * ASSL.minRatio()));
            // The listeners read the row position from these tags at click time.
            viewHolder.getMinusButton().setTag(position);
            viewHolder.getPlusButton().setTag(position);
            viewHolder.itemContainer.setTag(position);

            viewHolder.getItemImage().setTag(position);

            // Tapping the image opens a pager dialog on the full item image; when only the
            // compressed URL is set, nothing opens.
            viewHolder.getItemImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final int position = (Integer) v.getTag();
                        Item item = menuItems.get(position);
                        if(item != null && !TextUtils.isEmpty(item.getItemImage())){
                            ReviewImagePagerDialog.newInstanceForImage(0, item.getItemImage())
                                    .show(activity.getFragmentManager(), ReviewImagePagerDialog.class.getSimpleName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // canAddItem decides: true adds at once, false leaves it to the host, which may later
            // call onCheckPassed to run the same forced add.
            View.OnClickListener addItemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final int position = (Integer) v.getTag();
                        final Item item = menuItems.get(position);

                        CallbackCheckForAdd callbackCheckForAdd = new CallbackCheckForAdd() {
                            @Override
                            public void onCheckPassed(int position, Item item) {
                                addItem(position, item, true);
                            }
                        };

                        boolean passThrough = callback.canAddItem(position, item, callbackCheckForAdd);

                        if (passThrough) {
                            addItem(position, item, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            viewHolder.getPlusButton().setOnClickListener(addItemClickListener);
            // For customisable items one selected entry is decremented in place and any other
            // count of entries opens the variant picker. For plain items more than one entry opens
            // the picker, one entry is decremented, and an empty list does nothing. An entry
            // reaching 0 empties the list, so a quantity of 1 becomes 0 and the rebound row hides
            // its minus button and count. The list changes before onItemRemoved, so the host sees
            // the new state.
            viewHolder.getMinusButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final int position = (Integer) v.getTag();
                        Item item = menuItems.get(position);

                        if (item.getCustomizeItems().size() > 0) {
                            if (item.getItemSelectedList().size() == 1) {
                                item.getItemSelectedList().get(0).setQuantity(item.getItemSelectedList().get(0).getQuantity() - 1);
                                if (item.getItemSelectedList().get(0).getQuantity() == 0) {
                                    item.getItemSelectedList().clear();
                                }
                                notifyDataSetChanged();
                                callback.onItemRemoved(position, item);
                            } else {
                                callback.onShowVariants(position, item);
                            }
                        } else {

                            if (item.getItemSelectedList().size() > 1) {
                                callback.onShowVariants(position, item);

                            } else if (item.getItemSelectedList().size() == 1) {
                                item.getItemSelectedList().get(0).setQuantity(item.getItemSelectedList().get(0).getQuantity() - 1);
                                if (item.getItemSelectedList().get(0).getQuantity() == 0) {
                                    item.getItemSelectedList().clear();
                                }
                                notifyDataSetChanged();
                                callback.onItemRemoved(position, item);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // An inactive item shows the vendor's inactive-item text when a vendor is known; every
            // other tap calls addItem directly, without going through canAddItem.
            viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final int position = (Integer) v.getTag();
                        Item item = menuItems.get(position);
                        if (!item.isActive() && callback.getVendor() != null) {
                            Utils.showToast(activity, callback.getVendor().getItemInactiveAlertText(activity), Toast.LENGTH_LONG);
                        } else {
                            addItem(position, item, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Registered last so autoAddItem can find this holder; a later bind of the same id
            // replaces the entry.
            itemHolders.put(item.getRestaurantItemId(), viewHolder);

        } else if (holder instanceof ViewHolderBlank) {
            ((ViewHolderBlank) holder).container.setVisibility(View.VISIBLE);
        } else if (holder instanceof SubCategoryViewHolder) {
            ((SubCategoryViewHolder) holder).subCategoryName.setText(menuItems.get(position).getItemName().toUpperCase());
        } else if (holder instanceof CategoryViewHolder) {
            // Category rows follow menuItems, so subtracting its size gives the index into
            // categories, which the click listener reads back from the tag.
            final int categoryPosition = position - menuItems.size();
            ((CategoryViewHolder) holder).categoryName.setText(categories.get(categoryPosition).getCategoryName().toUpperCase());
            ((CategoryViewHolder) holder).container.setTag(categoryPosition);
            ((CategoryViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int position = (int) v.getTag();
                        callback.onCategorySelected(categories.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Adds are refused with an alert once the item's total quantity reaches 50. Items with
     * customisations open the category item screen at the item's subcategory and item positions,
     * using the adapter's categoryId in category mode and the item's own category position when
     * categoryId is -1. Other items with forceAdd go to FreshActivity.handleItemAdd.
     */
    private void addItem(final int position, Item item, boolean forceAdd) {
        if (item.getTotalQuantity() < 50) {
            if (item.getCustomizeItems().size() > 0) {
                if (categoryId > -1) {
                    ((FreshActivity) activity).openCategoryItems(categoryId, item.getSubCategoryPosition(), item.getItemPosition());
                } else {
                    ((FreshActivity) activity).openCategoryItems(item.getCategoryPosition(), item.getSubCategoryPosition(), item.getItemPosition());
                }
            } else if (forceAdd) {
                ((FreshActivity) activity).handleItemAdd(position, item);
            } else {

                boolean newEntryAdded = true;
                if (item.getItemSelectedList().size() > 0) {
                    boolean itemFound = false;
                    for (ItemSelected itemSelected : item.getItemSelectedList()) {
                        if (itemSelected.getItemNotes().equals("")) {
                            itemSelected.setQuantity(itemSelected.getQuantity() + 1);
                            itemFound = true;
                            break;
                        }
                    }
                    if (!itemFound) {
                        ItemSelected itemSelected = new ItemSelected();
                        itemSelected.setRestaurantItemId(item.getRestaurantItemId());
                        itemSelected.setQuantity(1);
                        itemSelected.setTotalPrice(item.getPrice());
                        itemSelected.setItemNotes("");
                        item.getItemSelectedList().add(itemSelected);
                    } else {
                        newEntryAdded = false;
                    }
                } else {
                    ItemSelected itemSelected = new ItemSelected();
                    itemSelected.setRestaurantItemId(item.getRestaurantItemId());
                    itemSelected.setQuantity(1);
                    itemSelected.setItemNotes("");
                    itemSelected.setTotalPrice(item.getPrice());
                    item.getItemSelectedList().add(itemSelected);
                }

                notifyDataSetChanged();
                if (pendingAddPosition != -1) {
                    if (itemAddedListener != null) {
                        itemAddedListener.onPendingItemAdded(searchItemPosition);
                    }
                    pendingAddPosition = -1;
                    searchItemPosition = 0;
                }
                callback.onItemAdded(position, item, newEntryAdded);

            }
        } else {
            Utils.showAlert(activity,activity.getString(R.string.marketplace_screen_alert_order_quantity_limited));
        }
    }

    /**
     * Dish and subcategory rows get full-width, wrap-content params and ASSL scaling, while footer
     * and category rows keep the inflated params. getItemViewType returns only these four types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        if (viewType == VIEW_TYPE_SUB_CATEGORY) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_menus_subcategory,
                    viewGroup, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            ASSL.scaleView(view);
            return new SubCategoryViewHolder(view, activity);
        } else if (viewType == VIEW_TYPE_DATA) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_menus_item,
                    viewGroup, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            ASSL.scaleView(view);
            return new MainViewHolder(view, activity);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_footer,
                    viewGroup, false);
            return new ViewHolderBlank(view);
        } else if (viewType == VIEW_TYPE_CATEGORY) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_menus_search_category,
                    viewGroup, false);
            return new CategoryViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
    }

    /**
     * menuItems is null only before a constructor has filled it; after that the count is header
     * and dish rows, plus category rows, plus one footer.
     */
    @Override
    public int getItemCount() {
        return menuItems == null ? 0 : menuItems.size() + getCategoryCount() + 1;
    }

    /**
     * Same count as getItemCount but without the footer row.
     */
    public int getListSize() {
        return menuItems == null ? 0 : menuItems.size() + getCategoryCount();
    }

    /**
     * Rebuilds menuItems from category and drops any category rows, so no category rows follow.
     * The veg filter comes from the is_veg_toggle preference, default 0.
     */
    public void populateItems(boolean notify) {
        categories = null;
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.clear();

        int isVegToggle = Prefs.with(activity).getInt("is_veg_toggle", 0);


        // Each subcategory gets a header row followed by its filtered items. Each item stores its
        // indexes i and j in the unfiltered source lists, which addItem later passes to
        // FreshActivity, while the search positions record indexes in menuItems.
        if (category.getSubcategories() != null) {
            List<Subcategory> subcategoryItems = category.getSubcategories();

            for (int i = 0; i < subcategoryItems.size(); i++) {
                Subcategory subcategory = subcategoryItems.get(i);

                Item item = new Item();
                item.setItemName(subcategory.getSubcategoryName());
                item.setIsSubCategory(1);
                menuItems.add(item);

                if (vendorSearch != null && vendorSearch.getSubCategoryId() != -1) {
                    if (vendorSearch.getSubCategoryId() == subcategory.getSubcategoryId()) {
                        searchSubCategoryPosition = menuItems.size() - 1;
                    }
                }

                int totalItemsVisible = 0;

                for (int j = 0; j < subcategory.getItems().size(); j++) {
                    Item singleItem = subcategory.getItems().get(j);
                    singleItem.setSubCategoryPosition(i);
                    singleItem.setItemPosition(j);

                    if (isVisibleForFilter(isVegToggle, singleItem)) {
                        menuItems.add(singleItem);
                        totalItemsVisible++;
                        if (vendorSearch != null && vendorSearch.getItemId() != -1) {
                            if (vendorSearch.getItemId() == singleItem.getRestaurantItemId()) {
                                searchItemPosition = menuItems.size() - 1;
                            }
                        }
                    }
                }

                // The header was added before its items, so a subcategory with no visible items
                // loses its header; for example with the veg filter on and three non-veg items,
                // nothing of that subcategory remains.
                if (totalItemsVisible == 0) {
                    menuItems.remove(menuItems.size() - 1);
                }
            }
        } else if (category.getItems() != null) {
            // Categories without subcategories list their items directly, each with subcategory
            // position -1.
            List<Item> subcategoryItems = category.getItems();

            for (int i = 0; i < subcategoryItems.size(); i++) {
                Item singleItem = subcategoryItems.get(i);

                singleItem.setSubCategoryPosition(-1);
                singleItem.setItemPosition(i);

                if (isVisibleForFilter(isVegToggle, singleItem)) {
                    menuItems.add(singleItem);
                    if (vendorSearch != null && vendorSearch.getItemId() != -1) {
                        if (vendorSearch.getItemId() == singleItem.getRestaurantItemId()) {
                            searchItemPosition = menuItems.size() - 1;
                        }
                    }
                }
            }
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces menuItems with the items that pass the veg filter and keeps categories for the
     * category rows. For example 3 visible items and 2 categories give a searched-items header at
     * 0, items at 1 to 3, a relevant-categories header at 4, categories at 5 and 6 and the footer
     * at 7. No visible items means no searched-items header, and a null or empty categories list
     * adds no second header.
     */
    public void setSearchResults(ArrayList<Item> items, boolean notify, ArrayList<Category> categories) {
        this.categories = categories;

        int isVegToggle = Prefs.with(activity).getInt("is_veg_toggle", 0);

        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.clear();

        for (Item item : items) {

            if (isVisibleForFilter(isVegToggle, item)) {
                menuItems.add(item);
            }
        }

        if (menuItems.size() > 0) {
            // Header rows are bare Items with isSubCategory 1 and no restaurant item id, which is
            // why autoAddItem checks ids for null.
            Item item = new Item();
            item.setItemName(activity.getString(R.string.marketplace_screen_tv_searched_items));
            item.setIsSubCategory(1);
            menuItems.add(0, item);
        }

        if (categories != null
                && categories.size() > 0) {
            Item item = new Item();
            item.setItemName(activity.getString(R.string.marketplace_screen_tv_relevant_categories));
            item.setIsSubCategory(1);
            menuItems.add(item);
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Passing -1 clears the request. Otherwise it is acted on only once some dish holder has been
     * bound. A holder still showing the item has its plus button clicked, running the same
     * canAddItem check as a tap. If no such holder exists but the item is in menuItems, its
     * position is stored and the listener is asked to scroll, leaving the request pending; an item
     * not in the list clears it.
     */
    public void autoAddItem(int restaurantItemId) {
        this.pendingAddPosition = restaurantItemId;

        if (pendingAddPosition == -1) {
            return;
        }

        if (!itemHolders.isEmpty()) {
            MainViewHolder holder = itemHolders.get(pendingAddPosition);
            // A recycled holder may now show another item, so it only counts while its current
            // position still holds this item.
            if (holder != null) {
                int boundPosition = holder.getAdapterPosition();
                // The null check comes first because comparing the id with the int parameter
                // unboxes it.
                if (boundPosition < 0 || boundPosition >= menuItems.size()
                        || menuItems.get(boundPosition).getRestaurantItemId() == null
                        || menuItems.get(boundPosition).getRestaurantItemId() != restaurantItemId) {
                    holder = null;
                }
            }

            if (holder == null) {

                // item not bound yet: ask the listener to scroll to it
                boolean searchPrevious = true;

                for (int i = 0; i < menuItems.size(); i++) {
                    if ((menuItems.get(i).getRestaurantItemId() != null) && (menuItems.get(i).getRestaurantItemId() == restaurantItemId)) {
                        searchPrevious = false;
                        searchItemPosition = i;
                        itemAddedListener.onScrollRequested(searchItemPosition, restaurantItemId);
                        break;
                    }
                }

                // A found item returns with the request still pending; an item not found drops the
                // request.
                if (!searchPrevious) {
                    return;
                } else {
                    this.pendingAddPosition = -1;
                }

            } else {
                // The bound position is recorded before the simulated click starts the add.
                searchItemPosition = holder.getAdapterPosition();
                holder.getPlusButton().performClick();
            }

        }
    }

    /**
     * categories is null after populateItems, so category mode has no category rows.
     */
    private int getCategoryCount() {
        return categories == null ? 0 : categories.size();
    }

    /**
     * Adapter position recorded by populateItems for the vendor search item, or by autoAddItem for
     * its target.
     */
    public int getSearchItemPosition() {
        return searchItemPosition;
    }

    public int getSearchSubCategoryPosition() {
        return searchSubCategoryPosition;
    }

    /**
     * Host hooks for the adapter's cart and navigation actions.
     */
    public interface Callback {
        void onItemAdded(int position, Item item, boolean forceAdd);

        void onItemRemoved(int position, Item item);

        void onShowVariants(int position, Item item);

        /**
         * Returning true lets the add go ahead at once; returning false defers it, and the host
         * may later call onCheckPassed on the given object.
         */
        boolean canAddItem(int position, Item item, CallbackCheckForAdd callbackCheckForAdd);

        /**
         * May return null; binding and row taps check it before reading closed, available or
         * inactive-item text.
         */
        MenusResponse.Vendor getVendor();

        void onCategorySelected(Category category);
    }

    /**
     * Continuation handed to canAddItem; onCheckPassed runs a forced addItem for the position and
     * item.
     */
    public interface CallbackCheckForAdd {

        void onCheckPassed(int position, Item item);
    }

    /**
     * onScrollRequested receives the adapter position and id of an item that autoAddItem could not
     * press because no matching holder was bound.
     */
    public interface ItemAdded {
        void onPendingItemAdded(int adapterPosition);

        void onScrollRequested(int adapterPosition, int restaurantItemId);
    }

    /**
     * Finds the dish row's views once per holder and sets the body typeface on the quantity, name
     * and description texts.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemContainer;
        public TextView quantityText, descriptionText, categoryNameText;
        public LinearLayout quantitySelector;
        private ImageView plusButton, minusButton, itemImage, foodTypeIcon, separatorImage;

        public MainViewHolder(View itemView, Context context) {
            super(itemView);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutItem);
            quantitySelector = (LinearLayout) itemView.findViewById(R.id.linearLayoutQuantitySelector);
            itemImage = (ImageView) itemView.findViewById(R.id.ivItemImage);
            foodTypeIcon = (ImageView) itemView.findViewById(R.id.imageViewFoodType);
            minusButton = (ImageView) itemView.findViewById(R.id.imageViewMinus);
            plusButton = (ImageView) itemView.findViewById(R.id.imageViewPlus);
            separatorImage = (ImageView) itemView.findViewById(R.id.saperatorImage);
            quantityText = (TextView) itemView.findViewById(R.id.textViewQuantity);
            quantityText.setTypeface(Fonts.bodyTypeface(context));
            categoryNameText = (TextView) itemView.findViewById(R.id.textViewItemCategoryName);
            categoryNameText.setTypeface(Fonts.bodyTypeface(context));
            descriptionText = (TextView) itemView.findViewById(R.id.textViewAboutItemDescription);
            descriptionText.setTypeface(Fonts.bodyTypeface(context));
        }

        public ImageView getFoodTypeIcon() {
            return foodTypeIcon;
        }

        public ImageView getMinusButton() {
            return minusButton;
        }

        public ImageView getPlusButton() {
            return plusButton;
        }

        public ImageView getItemImage() {
            return itemImage;
        }

        public ImageView getSeparator() {
            return separatorImage;
        }
    }

    /**
     * Footer row holder; binding only makes its container visible.
     */
    class ViewHolderBlank extends RecyclerView.ViewHolder {

        public RelativeLayout container;

        public ViewHolderBlank(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.relative);
        }
    }

    /**
     * Holder for a category row in search mode; binding sets the upper-cased name and tag, and a
     * click selects that category.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView categoryName;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.relative);
            categoryName = (TextView) itemView.findViewById(R.id.tvCategoryName);
        }
    }

    /**
     * Holder for subcategory and search header rows, shown in the header typeface.
     */
    class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView subCategoryName;

        public SubCategoryViewHolder(View itemView, Context context) {
            super(itemView);

            subCategoryName = (TextView) itemView.findViewById(R.id.tvSubCategoryName);
            subCategoryName.setTypeface(Fonts.headerTypeface(context));
        }
    }
}
