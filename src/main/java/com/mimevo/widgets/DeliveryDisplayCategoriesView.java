/*
 * Controls a category picker inside a given root view rather than being a view itself. The
 * constructor binds the child views, sets up a horizontal category list with its adapter and makes
 * the choose-category row toggle that list. setCategories then passes the data to the adapter and
 * updates the header text.
 */
package com.mimevo.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.DeliveryDisplayCategoriesAdpater;
import com.mimevo.retrofit.model.menus.MenusResponse;

import java.util.List;

import butterknife.ButterKnife;
import product.clicklabs.jugnoo.white.R;

/**
 * The "choose a category" bar of the delivery home: the chosen category's name, and a list of
 * categories that opens and closes under it.
 */
public class DeliveryDisplayCategoriesView {

    RecyclerView rvCategories;
    ImageView ivArrow;
    TextView tvCategoryName;
    TextView tvSelectCategory;
    RelativeLayout layoutChooseCategory;

    private final View rootView;
    private final DeliveryDisplayCategoriesAdpater adapter;

    public DeliveryDisplayCategoriesView(Context context, View rootView, DeliveryDisplayCategoriesAdpater.Callback callback) {
        this.rootView = rootView;
        // Binding must come first, since every following line uses the bound view fields.
        ButterKnife.bind(this, rootView);
        rvCategories.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter also receives the list view itself and the caller's callback.
        adapter = new DeliveryDisplayCategoriesAdpater(context, callback, rvCategories);
        rvCategories.setAdapter(adapter);
        layoutChooseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list's visibility is the only open state. A visible list closes to GONE with
                // the arrow at 0; otherwise it opens with the arrow turned 180 degrees.
                boolean open = rvCategories.getVisibility() != View.VISIBLE;
                rvCategories.setVisibility(open ? View.VISIBLE : View.GONE);
                ivArrow.setRotation(open ? 180 : 0);
            }
        });
    }

    public void setCategories(List<MenusResponse.Category> categories, MenusResponse.Category selected) {
        adapter.setCategories(categories);
        tvCategoryName.setText(selected == null ? "" : selected.getCategoryName());
        // A null selection shows an empty name and the select prompt; any selection hides the
        // prompt.
        tvSelectCategory.setVisibility(selected == null ? View.VISIBLE : View.GONE);
    }

    public View getRootView() {
        return rootView;
    }
}
