/*
 * Wires a StripeViewCardFragment to its inflated layout. The constructor looks up the title text,
 * the more icon and the card list by id and stores them in the fragment's fields. It also attaches
 * debounced click listeners to the more icon and the back image, and both forward to the
 * fragment's onViewClicked. unbind reverses this exactly once, clearing the fragment's fields and
 * both listeners.
 */
package product.clicklabs.jugnoo.stripe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class StripeViewCardFragment_ViewBinding implements Unbinder {
  private StripeViewCardFragment target;

  /**
   * Kept only so unbind can detach its click listener after the fragment's ivMore field is
   * cleared.
   */
  private View moreView;

  private View backView;

  public StripeViewCardFragment_ViewBinding(StripeViewCardFragment target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardsRecycler = Utils.findRequiredViewAsType(source, R.id.cards_view_recycler, "field 'cardsRecycler'", RecyclerView.class);
    // The back image is bound for its click only, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StripeViewCardFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.ivMore = null;
    target.cardsRecycler = null;

    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
