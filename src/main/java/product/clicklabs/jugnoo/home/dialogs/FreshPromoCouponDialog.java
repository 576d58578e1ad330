/*
 * Shows a list of promo coupons in a dimmed dialog that the user can dismiss, building a new
 * dialog on each show call. The rows come from PromoCouponsRecyclerAdapter, which receives the
 * caller's Callback, so coupon clicks and selection are handled between the adapter and the
 * caller. This class only hosts the list, swaps it for an empty-state view when there are no
 * coupons, and exposes dismiss and isShowing.
 */
package product.clicklabs.jugnoo.home.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.home.adapters.PromoCouponsRecyclerAdapter;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.white.R;

public class FreshPromoCouponDialog {

    private Activity activity;
    private Dialog dialog = null;
    /**
     * Replaced on every show that has coupons; after a show without coupons it keeps the adapter
     * from the last one.
     */
    private PromoCouponsRecyclerAdapter couponsAdapter;

    private Callback callback;

    public FreshPromoCouponDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The caller implements this and it is handed to the adapter; this class calls none of the
     * methods itself.
     */
    public interface Callback {
        void onCouponApplied(String applyCouponName);

        void onOffersClosed();

        PromoCoupon getSelectedCoupon();

        boolean onCouponClicked(int couponsPosition);
    }


    public void show(ArrayList<PromoCoupon> promoCoupons) {
        // An open dialog is closed before the field is pointed at a new one, so it cannot be left
        // open without a reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogScale;
            // Reuses the card-list layout and replaces its title with the offers text.
            dialog.setContentView(R.layout.dialog_credit_cards);

            ((TextView) dialog.findViewById(R.id.textViewPayForRides)).setText(activity.getString(R.string.fatafat_home_screen_tv_offers_and_coupons));
            RelativeLayout relative = (RelativeLayout) dialog.findViewById(R.id.relative);
            new ASSL(activity, relative, 1134, 720, Boolean.FALSE);
            dialog.getWindow().getAttributes().dimAmount = 0.6f;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Unlike the tip dialog, this one closes on back or an outside tap.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            final RecyclerView recyclerCards = (RecyclerView) dialog.findViewById(R.id.rvCards);
            TextView noCard = (TextView) dialog.findViewById(R.id.tv_noView);

            // A null or empty list hides the recycler and shows the no-coupon text instead.
            if (promoCoupons != null && !promoCoupons.isEmpty()) {
                recyclerCards.setVisibility(View.VISIBLE);
                noCard.setVisibility(View.GONE);
                couponsAdapter = new PromoCouponsRecyclerAdapter(activity, R.layout.list_item_fresh_promo_coupon, promoCoupons, callback, recyclerCards);

                recyclerCards.setLayoutManager(new LinearLayoutManager(activity));
                recyclerCards.setAdapter(couponsAdapter);
                couponsAdapter.notifyDataSetChanged();

            } else {
                recyclerCards.setVisibility(View.GONE);
                noCard.setVisibility(View.VISIBLE);
            }

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            dialog.show();
        } catch (Exception e) {
            // Any failure while building is printed and swallowed, and the dialog may not appear.
            e.printStackTrace();
        }
    }

    /**
     * False before the first show and after any dismissal.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

}
