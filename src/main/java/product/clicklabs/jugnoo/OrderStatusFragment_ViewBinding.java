/*
 * Connects an OrderStatusFragment to the views of its inflated layout and later disconnects them.
 * The constructor looks up each view under the given root by its resource id and stores it in the
 * matching field of the fragment, and unbind sets all those fields back to null. An instance is
 * meant to be unbound once: the second call to unbind throws, because the stored target is cleared
 * on the first call. Any field added to the fragment's bindings must be assigned in the
 * constructor and nulled in unbind.
 */
package product.clicklabs.jugnoo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class OrderStatusFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose view fields this binding fills; it is non-null from construction until
     * unbind, and null afterwards marks the bindings as already cleared.
     */
    private OrderStatusFragment target;

    /**
     * Every lookup here is required: Utils.findRequiredViewAsType fails with an exception naming
     * the field when the id is not under source or the view cannot be cast to the given class. So
     * the layout passed as source must contain all of these ids, and the fragment cannot be bound
     * to a partial layout.
     */
    public OrderStatusFragment_ViewBinding(OrderStatusFragment target, View source) {
        this.target = target;

        // Each call searches source by id, checks the view against the class argument and returns
        // it already cast, so the fragment fields can be typed as TextView, Button and so on.
        target.tv2r = Utils.findRequiredViewAsType(source, R.id.tv2r, "field 'tv2r'", TextView.class);
        target.tv3r = Utils.findRequiredViewAsType(source, R.id.tv3r, "field 'tv3r'", TextView.class);
        target.ivDeliveryPlaceFeed = Utils.findRequiredViewAsType(source, R.id.ivDeliveryPlaceFeed, "field 'ivDeliveryPlaceFeed'", ImageView.class);
        target.tvDeliveryPlace = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPlace, "field 'tvDeliveryPlace'", TextView.class);
        target.llDeliveryPlaceFeed = Utils.findRequiredViewAsType(source, R.id.llDeliveryPlaceFeed, "field 'llDeliveryPlaceFeed'", LinearLayout.class);
        target.tvDeliveryToValFeed = Utils.findRequiredViewAsType(source, R.id.tvDeliveryToValFeed, "field 'tvDeliveryToValFeed'", TextView.class);
        target.llMultipleDelivery = Utils.findRequiredViewAsType(source, R.id.llMultipleDelivery, "field 'llMultipleDelivery'", LinearLayout.class);
        target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tvAmountValue, "field 'tvAmountValue'", TextView.class);
        target.ivPaidVia = Utils.findRequiredViewAsType(source, R.id.ivPaidVia, "field 'ivPaidVia'", ImageView.class);
        target.tvPaidViaValue = Utils.findRequiredViewAsType(source, R.id.tvPaidViaValue, "field 'tvPaidViaValue'", TextView.class);
        target.bNeedHelpFeed = Utils.findRequiredViewAsType(source, R.id.bNeedHelpFeed, "field 'bNeedHelpFeed'", Button.class);
        target.bCancelOrder = Utils.findRequiredViewAsType(source, R.id.bCancelOrder, "field 'bCancelOrder'", Button.class);
        target.tv1r = Utils.findRequiredViewAsType(source, R.id.tv1r, "field 'tv1r'", TextView.class);
        target.tv1l = Utils.findRequiredViewAsType(source, R.id.tv1l, "field 'tv1l'", TextView.class);
        target.tv2l = Utils.findRequiredViewAsType(source, R.id.tv2l, "field 'tv2l'", TextView.class);
        target.tv3l = Utils.findRequiredViewAsType(source, R.id.tv3l, "field 'tv3l'", TextView.class);
        target.tv4l = Utils.findRequiredViewAsType(source, R.id.tv4l, "field 'tv4l'", TextView.class);
        target.ivFromPlace = Utils.findRequiredViewAsType(source, R.id.ivFromPlace, "field 'ivFromPlace'", ImageView.class);
        target.tvFromPlace = Utils.findRequiredViewAsType(source, R.id.tvFromPlace, "field 'tvFromPlace'", TextView.class);
        target.llFromPlace = Utils.findRequiredViewAsType(source, R.id.llFromPlace, "field 'llFromPlace'", LinearLayout.class);
        target.tvFromToVal = Utils.findRequiredViewAsType(source, R.id.tvFromToVal, "field 'tvFromToVal'", TextView.class);
        target.llFromAddress = Utils.findRequiredViewAsType(source, R.id.llFromAddress, "field 'llFromAddress'", LinearLayout.class);
        target.tv5l = Utils.findRequiredViewAsType(source, R.id.tv5l, "field 'tv5l'", TextView.class);
        target.tvTaskDetails = Utils.findRequiredViewAsType(source, R.id.tvTaskDetails, "field 'tvTaskDetails'", TextView.class);
        target.llAmount = Utils.findRequiredViewAsType(source, R.id.llAmount, "field 'llAmount'", LinearLayout.class);
        target.llPaidVia = Utils.findRequiredViewAsType(source, R.id.llPaidVia, "field 'llPaidVia'", LinearLayout.class);
        // The view with this id must be a LinearLayout, since that is the class it is cast to,
        // whatever its field name suggests.
        target.rlOrderStatusFeed = Utils.findRequiredViewAsType(source, R.id.rlOrderStatusFeed, "field 'rlOrderStatusFeed'", LinearLayout.class);
        // The two views bound with findRequiredView are only required to exist; they are kept as
        // plain View with no type check.
        target.dividerBelowRlOrderStatusFeed = Utils.findRequiredView(source, R.id.divider_below_rlOrderStatusFeed, "field 'dividerBelowRlOrderStatusFeed'");
        target.feedFragmentShadowTop = Utils.findRequiredView(source, R.id.feed_fragment_shadow_top, "field 'feedFragmentShadowTop'");
        target.cardFeedBillSummary = Utils.findRequiredViewAsType(source, R.id.cardFeedBillSummary, "field 'cardFeedBillSummary'", CardView.class);
        target.llFeedExtraCharges = Utils.findRequiredViewAsType(source, R.id.llFeedExtraCharges, "field 'llFeedExtraCharges'", LinearLayout.class);
        target.btRepeatOrderFeed = Utils.findRequiredViewAsType(source, R.id.btRepeatOrderFeed, "field 'btRepeatOrderFeed'", Button.class);
        // The field btRateOrderFeed is bound to the id btRateOrder rather than an id spelled like
        // the field, so the layout must define btRateOrder.
        target.btRateOrderFeed = Utils.findRequiredViewAsType(source, R.id.btRateOrder, "field 'btRateOrderFeed'", Button.class);
        target.rvFeedPickupImages = Utils.findRequiredViewAsType(source, R.id.rvFeedPickupImages, "field 'rvFeedPickupImages'", RecyclerView.class);
        target.rvFeedDeliveriesImages = Utils.findRequiredViewAsType(source, R.id.rvFeedDeliveriesImages, "field 'rvFeedDeliveriesImages'", RecyclerView.class);
        target.cardDeliveriesFeedPhotos = Utils.findRequiredViewAsType(source, R.id.cardDeliveriesFeedPhotos, "field 'cardDeliveriesFeedPhotos'", CardView.class);
        target.cardPickupFeedPhotos = Utils.findRequiredViewAsType(source, R.id.cardPickupFeedPhotos, "field 'cardPickupFeedPhotos'", CardView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the fragment's views
        // are released.
        OrderStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the views means a repeated unbind hits the check
        // above and throws instead of silently running again.
        this.target = null;

        // Dropping every view reference lets the fragment outlive its view hierarchy without
        // holding on to the old views; any fragment code that touches these fields after unbind
        // gets null.
        target.tv2r = null;
        target.tv3r = null;
        target.ivDeliveryPlaceFeed = null;
        target.tvDeliveryPlace = null;
        target.llDeliveryPlaceFeed = null;
        target.tvDeliveryToValFeed = null;
        target.llMultipleDelivery = null;
        target.tvAmountValue = null;
        target.ivPaidVia = null;
        target.tvPaidViaValue = null;
        target.bNeedHelpFeed = null;
        target.bCancelOrder = null;
        target.tv1r = null;
        target.tv1l = null;
        target.tv2l = null;
        target.tv3l = null;
        target.tv4l = null;
        target.ivFromPlace = null;
        target.tvFromPlace = null;
        target.llFromPlace = null;
        target.tvFromToVal = null;
        target.llFromAddress = null;
        target.tv5l = null;
        target.tvTaskDetails = null;
        target.llAmount = null;
        target.llPaidVia = null;
        target.rlOrderStatusFeed = null;
        target.dividerBelowRlOrderStatusFeed = null;
        target.feedFragmentShadowTop = null;
        target.cardFeedBillSummary = null;
        target.llFeedExtraCharges = null;
        target.btRepeatOrderFeed = null;
        target.btRateOrderFeed = null;
        target.rvFeedPickupImages = null;
        target.rvFeedDeliveriesImages = null;
        target.cardDeliveriesFeedPhotos = null;
        target.cardPickupFeedPhotos = null;
    }
}
