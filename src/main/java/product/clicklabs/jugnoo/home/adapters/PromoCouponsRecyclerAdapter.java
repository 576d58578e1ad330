/*
 * Lists promo codes and offers in a RecyclerView with two kinds of row. Type 1 rows, used for null
 * entries and for coupons whose isShowPromoBox is true, hold a code entry box with an apply
 * button. Type 0 rows show a selectable offer. The selection lives in
 * FreshPromoCouponDialog.Callback: binding asks getSelectedCoupon to decide highlighting, and taps
 * pass from the view holders into onClickItem. onClickItem calls onCouponClicked, onCouponApplied
 * or onOffersClosed and then rebinds all rows. When the current selection is a promo-box coupon,
 * choosing a different coupon first goes through the confirmRemove dialog.
 */
package product.clicklabs.jugnoo.home.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.ItemListener;
import com.mimevo.utils.Utils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.PromotionInfo;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

/**
 * Custom adapter for both the offers and promos section in the promotions dialog
 */
public class PromoCouponsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemListener{

    private LayoutInflater inflater;
    private FreshPromoCouponDialog.Callback callback;
    /**
     * Layout for type 0 rows. Binding also uses it to choose between two styles:
     * list_item_promo_coupon marks the selection with a bordered background, and any other layout
     * marks it with a radio image.
     */
    private int layoutId;
    /**
     * The constructor replaces this empty list with its argument, which may be null. getItemCount
     * treats a null list as empty.
     */
    private ArrayList<PromoCoupon> coupons = new ArrayList<>();
    private Activity activity;
    private RecyclerView recyclerView;


    public PromoCouponsRecyclerAdapter(Activity activity, int layoutId, ArrayList<PromoCoupon> coupons,
                                       FreshPromoCouponDialog.Callback callback, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutId = layoutId;
        this.coupons = coupons;
        this.callback = callback;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Reports the chosen position to the callback and then calls onOffersClosed, in that order,
     * every time a coupon is chosen.
     */
    private void chooseCoupon(int pos) {
        callback.onCouponClicked(pos);
        callback.onOffersClosed();
    }

    /**
     * Position -1 tells the callback that nothing is selected. The full rebind then drops every
     * row's highlight.
     */
    private void clearChoice() {
        callback.onCouponClicked(-1);
        notifyDataSetChanged();
    }

    /**
     * Binds a promo entry row in one of three states. If the coupon is applied and is also the
     * selected coupon, the field is locked, the message is green and the button reads remove. If
     * the coupon is not null but is not in that state, the row becomes editable with red feedback
     * and an apply button. If the coupon is null, the row gets an empty, editable field with no
     * message.
     */
    private void bindReferal(PromoCoupon coupon, ReferalViewHolder vh) {
        if (coupon != null) {
            if (coupon.isPromoApplied() && callback.getSelectedCoupon() != null && callback.getSelectedCoupon().isSameCoupon(coupon)) {
                vh.promoEdit.setEnabled(false);
                vh.promoEdit.setText(coupon.getPromoName());
                vh.errorText.setVisibility(View.VISIBLE);
                vh.errorText.setText(coupon.getMessageToDisplay());
                vh.errorText.setTextColor(ContextCompat.getColor(activity, R.color.text_green_color));
                vh.applyButton.setText(R.string.fatafat_home_screen_tv_remove);
            } else {
                // A coupon that still says it is applied but is no longer the selected coupon is
                // reset here. Its applied flag and message are cleared on the model itself, not
                // only on the view.
                if (coupon.isPromoApplied()) {
                    coupon.setPromoApplied(false);
                    coupon.setMessageToDisplay(null);
                    vh.promoEdit.setText(null);
                }
                vh.promoEdit.setEnabled(true);
                vh.errorText.setVisibility(View.VISIBLE);
                vh.errorText.setText(coupon.getMessageToDisplay());
                vh.errorText.setTextColor(ContextCompat.getColor(activity, R.color.red_dark));
                // The red message is shown only while the model holds one. A null message hides
                // the line.
                if(coupon.getMessageToDisplay() != null){
                    vh.errorText.setVisibility(View.VISIBLE);
                } else{
                    vh.errorText.setVisibility(View.GONE);
                }
                vh.applyButton.setText(R.string.fatafat_home_screen_tv_apply);
            }
        } else {
            vh.promoEdit.setEnabled(true);
            vh.promoEdit.setText(null);
            vh.errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickItem(View v, View clickedView) {
        // Both view holders pass their item view as clickedView, which gives the row position. v
        // is the child that was tapped, and its id picks the branch.
        int position = recyclerView.getChildAdapterPosition(clickedView);
        if(position != RecyclerView.NO_POSITION) {
            switch (v.getId()) {
                case R.id.tv_apply:{
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(clickedView);
                    if (vh instanceof ReferalViewHolder) {
                        ReferalViewHolder viewHolder = (ReferalViewHolder) vh;
                        // For an applied code the button acts as remove. Passing null to
                        // confirmRemove clears the selection without choosing a new coupon.
                        if (coupons.get(position).isPromoApplied()) {
                            confirmRemove(null);
                        } else {
                            String promo = viewHolder.promoEdit.getText().toString().trim();
                            if (promo.length() > 0) {
                                // The code is sent only while no message is showing.
                                // PromoTextWatcher hides the message on any edit, so a code that
                                // got an error has to be edited before it can be applied again.
                                if (viewHolder.errorText.getVisibility() != View.VISIBLE) {
                                    callback.onCouponApplied(promo);
                                }
                            } else {
                                Utils.showShortToast(activity, activity.getString(R.string.fatafat_home_screen_alert_please_enter_code));
                            }
                        }
                    }
                    break;
                }
                // Shows terms for the tapped row: a CouponInfo shows its description and a
                // PromotionInfo shows its termsAndConds. Exceptions, such as a stale index, are
                // printed and swallowed.
                case R.id.textViewTNC:
                    try {
                        PromoCoupon coupon = coupons.get(position);
                        if (coupon instanceof CouponInfo) {
                            DialogPopup.showStyledMessage(activity, "", (((CouponInfo) coupon).description), true, true, false);
                        } else if (coupon instanceof PromotionInfo){
                            DialogPopup.showStyledMessage(activity, "", (((PromotionInfo) coupon).termsAndConds), true, true, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Tapping the selected coupon again deselects it. If the current selection is a
                // promo-box coupon, the user is asked to confirm before it is replaced. Otherwise
                // the tapped coupon is chosen at once. For example, with row 2 selected, tapping
                // row 2 sends onCouponClicked(-1).
                case R.id.relative:
                    try {
                        PromoCoupon coupon = coupons.get(position);

                        if (callback.getSelectedCoupon() != null && callback.getSelectedCoupon().isSameCoupon(coupon)) {
                            callback.onCouponClicked(-1);
                        } else if (callback.getSelectedCoupon() != null && callback.getSelectedCoupon().isShowPromoBox()) {
                            confirmRemove(position);
                        } else {
                            chooseCoupon(position);
                        }
                        // This rebind runs right away, even while the confirm dialog is still
                        // open. clearChoice rebinds again if the user confirms.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder's class, not the view type, decides how the row is bound. Any holder that is
        // not a PromoViewHolder is treated as a ReferalViewHolder.
        if(holder instanceof PromoViewHolder) {
            PromoViewHolder vh = (PromoViewHolder) holder;
            PromoCoupon coupon = coupons.get(position);
            vh.offerNameText.setText(coupon.getTitle());
            vh.offerNameText.setTypeface(Fonts.titleFont(activity), Typeface.NORMAL);

            if (layoutId == R.layout.list_item_promo_coupon) {
                if (callback.getSelectedCoupon() != null && callback.getSelectedCoupon().isSameCoupon(coupon)) {
                    vh.containerLayout.setBackgroundResource(R.drawable.background_white_theme_color_rounded_bordered);
                    vh.offerNameText.setTypeface(Fonts.titleFont(activity), Typeface.BOLD);
                } else {
                    vh.containerLayout.setBackgroundColor(activity.getResources().getColor(R.color.offer_popup_item_color));
                    vh.offerNameText.setTypeface(Fonts.titleFont(activity), Typeface.NORMAL);
                }
            } else {
                if (callback.getSelectedCoupon() != null && callback.getSelectedCoupon().isSameCoupon(coupon)) {
                    vh.radioImage.setImageResource(R.drawable.ic_radio_button_selected);
                } else {
                    vh.radioImage.setImageResource(R.drawable.ic_radio_button_normal);
                }
                // Only the radio style greys out offers: a valid value of 1 uses the normal text
                // color, and any other value uses the hint color.
                vh.offerNameText.setTextColor(ContextCompat.getColor(activity, coupon.getValid()==1? R.color.text_color : R.color.text_color_hint));
            }
        } else {
            PromoCoupon referalPromoCoupon = coupons.get(position);
            bindReferal(referalPromoCoupon, (ReferalViewHolder)holder);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;

        // View types come from getItemViewType, which returns only 0 or 1. Any other value throws.
        switch (viewType) {
            case 1: {
                view = inflater.inflate(R.layout.order_place_referal, parent, false);
                holder = new ReferalViewHolder(view, this);
                // Promo entry rows are created with their item view GONE. Binding never changes
                // that visibility.
                holder.itemView.setVisibility(View.GONE);
                break;
            }
            case 0: {
                view = inflater.inflate(layoutId, parent, false);
                holder = new PromoViewHolder(view, this);
                // The root layout is given match-parent width and wrap-content height before it is
                // passed to ASSL.scaleView.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
                promoViewHolder.rootLayout.setLayoutParams(layoutParams);
                ASSL.scaleView(promoViewHolder.rootLayout);
                break;
            }
            default:
                throw new IllegalArgumentException();
        }

        return holder;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setCoupons(ArrayList<PromoCoupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * On yes, the selection is cleared through clearChoice, and then the given position is chosen
     * if there is one. A null position means remove only. For example, confirming confirmRemove(3)
     * calls onCouponClicked(-1), rebinds, then calls onCouponClicked(3) and onOffersClosed. On no,
     * nothing happens.
     */
    public void confirmRemove(final Integer position) {
        DialogPopup.showTwoButtonAlert(activity, "",
                activity.getString(R.string.fatafat_home_screen_alert_remove_popup_message),
                activity.getString(R.string.dialog_yes),
                activity.getString(R.string.dialog_no),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearChoice();
                        if(position != null) {
                            chooseCoupon(position);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, true, false);

    }


    class ReferalViewHolder extends RecyclerView.ViewHolder {
        public EditText promoEdit;
        TextView errorText;
        Button applyButton;

        /**
         * The apply button reports itself together with the item view, so onClickItem gets the
         * position from the row and the branch from the button id.
         */
        ReferalViewHolder(final View v, final ItemListener listener) {
            super(v);
            promoEdit = (EditText) v.findViewById(R.id.edtPromo);
            applyButton = (Button) v.findViewById(R.id.tv_apply);
            errorText = (TextView) v.findViewById(R.id.tv_promo_error);
            Utils.addAllCapsFilter(promoEdit);
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickItem(view, v);
                }
            });

            // The watcher holds this row's message view and button, so editing the field changes
            // only this row.
            promoEdit.addTextChangedListener(new PromoTextWatcher(errorText, applyButton));

        }
    }

    class PromoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView offerNameText;
        TextView tncText;
        ImageView radioImage;
        RelativeLayout containerLayout;

        /**
         * Both the terms text and the root layout report their own view together with the item
         * view, and onClickItem tells them apart by view id.
         */
        PromoViewHolder(final View v, final ItemListener listener) {
            super(v);
            rootLayout = (RelativeLayout) v.findViewById(R.id.relative);
            containerLayout = (RelativeLayout)v.findViewById(R.id.rlContainer);
            offerNameText = (TextView) v.findViewById(R.id.textViewOfferName);
            offerNameText.setTypeface(Fonts.titleFont(getActivityOf(PromoCouponsRecyclerAdapter.this)));
            tncText = (TextView) v.findViewById(R.id.textViewTNC);
            tncText.setTypeface(Fonts.noteFont(getActivityOf(PromoCouponsRecyclerAdapter.this)));
            radioImage = (ImageView) v.findViewById(R.id.imageViewRadio);
            tncText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                listener.onClickItem(view, v);
                }
            });
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickItem(view, v);
                }
            });

        }
    }

    /**
     * After every edit the message line is hidden, and the apply button is enabled only while the
     * field has text. For example, clearing the field disables the button, and typing one
     * character enables it again.
     */
    private class PromoTextWatcher implements TextWatcher {

        private TextView errorView;
        private Button applyButton;

        PromoTextWatcher(TextView errorView, Button applyButton) {
            this.errorView = errorView;
            this.applyButton = applyButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (errorView.getVisibility() == View.VISIBLE) {
                errorView.setVisibility(View.GONE);
            }
            if (s.length() == 0 && applyButton.isEnabled()) {
                applyButton.setEnabled(false);
            } else if (s.length() > 0 && !applyButton.isEnabled()) {
                applyButton.setEnabled(true);
            }
        }
    }

    /**
     * These static accessors reach the adapter's private activity and methods through an adapter
     * instance. PromoViewHolder uses getActivityOf to load fonts.
     */
    static Activity getActivityOf(PromoCouponsRecyclerAdapter adapter) {
        return adapter.activity;
    }

    static void chooseCouponOf(PromoCouponsRecyclerAdapter adapter, int pos) {
        adapter.chooseCoupon(pos);
    }

    static void clearChoiceOf(PromoCouponsRecyclerAdapter adapter) {
        adapter.clearChoice();
    }

    @Override
    public int getItemCount() {
        return (coupons == null) ? 0 : coupons.size();
    }

    /**
     * Type 1 also covers coupons that ask for a promo box. These two values must match the cases
     * in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Null entries are shown as promo entry rows, type 1.
        if(coupons.get(position) == null || coupons.get(position).isShowPromoBox()) {
            return 1;
        }
        else {
            return 0;
        }
    }

}
