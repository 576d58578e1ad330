/*
 * Drives the bar that names the restaurant whose cart has items while the menus screen is showing.
 * refresh reads the cart from FreshActivity, shows or hides the bar, then has the activity
 * reposition its floating buttons; updateVisibilityForPage shows or hides it by pager page alone.
 * Tapping the bar opens that restaurant's menu, and the delete control opens a confirmation, built
 * once, that empties the cart and refreshes the bar.
 */
package com.mimevo.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimevo.feed.ui.dialogs.DialogPopupTwoButtonCapsule;
import com.mimevo.fragments.MenusFragment;

import product.clicklabs.jugnoo.white.R;

public class MenusCartSelectedLayout {

    private FreshActivity activity;

    private RelativeLayout rootLayout, innerLayout;
    private TextView restNameView;
    private LinearLayout deleteCartLayout;
    private View disableView;
    /**
     * Restaurant shown in the bar; it stays 0 until refresh finds a cart, and taps on the bar are
     * ignored while it is not positive.
     */
    private int restaurantId;
    /**
     * While true, both click listeners do nothing.
     */
    private boolean disabled;

    private DialogPopupTwoButtonCapsule discardDialog;



    public MenusCartSelectedLayout(FreshActivity activity, View rootLayout) {
        this.activity = activity;
        bindViews(rootLayout);
    }


    private DialogPopupTwoButtonCapsule createDiscardDialog() {
        // Built on the first tap and reused for later taps on the delete control.
        if(discardDialog == null){
            discardDialog = new DialogPopupTwoButtonCapsule(new DialogPopupTwoButtonCapsule.DialogCallback() {
                @Override
                public void onPositive() {
                    // Clears the cart for the activity's current app type, then re-runs refresh so
                    // the bar hides once no cart has items.
                    activity.clearMenusCart(activity.getAppType());
                    activity.getMenusCartSelectedLayout().refresh();
                }

                @Override
                public void onNegative() {

                }
            }, R.style.Feed_Popup_Theme, activity, activity.getString(R.string.marketplace_screen_alert_discard_all_items_in_cart));
        }
        return discardDialog;
    }

    private void bindViews(View rootLayout){
        this.rootLayout = (RelativeLayout) rootLayout;
        this.innerLayout = (RelativeLayout) rootLayout.findViewById(R.id.rlMenusCartSelectedInner);
        restNameView = (TextView) rootLayout.findViewById(R.id.tvRestName);
        deleteCartLayout = (LinearLayout) rootLayout.findViewById(R.id.llDeleteCart);
        disableView = rootLayout.findViewById(R.id.disable_view);

        innerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!disabled){
                    if(restaurantId > 0)
                        activity.fetchRestaurantMenu(restaurantId, true, null, null, -1, null, null);
                }
            }
        });
        deleteCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!disabled){
                    createDiscardDialog().show();
                }
            }
        });
    }

    public void refresh(){
        try{
            RestaurantCart cart = activity.getCart().findCartWithItems();
            // The bar shows only when some cart has a positive-quantity item and the menus
            // fragment is current; otherwise it is gone.
            if(cart != null && activity.getCurrentFragment() instanceof MenusFragment){
                restaurantId = cart.getVendor().getRestaurantId();
                String name = cart.getVendor().getName();
                rootLayout.setVisibility(View.VISIBLE);
                restNameView.setText(name);
            } else{
                rootLayout.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        activity.updateFabMargins();
    }


    public void updateVisibilityForPage(int currentItem) {
        // Page 0 on the menus fragment shows the bar without checking the cart, unlike refresh.
        if(currentItem == 0 && activity.getCurrentFragment() instanceof MenusFragment){
            rootLayout.setVisibility(View.VISIBLE);
        } else{
            rootLayout.setVisibility(View.GONE);
        }
    }


    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public RelativeLayout getInnerLayout() {
        return innerLayout;
    }
}
