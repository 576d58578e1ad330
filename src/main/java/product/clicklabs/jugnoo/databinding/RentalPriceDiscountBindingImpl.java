/*
 * Binds a RentalPriceDiscount host and a RentalPriceDiscountVM to the price and discount screen in
 * both directions. Host values control whether the discount input and unit text are shown and fill
 * the per-time-unit label. The view model supplies the currency prefix, the options adapter and
 * three observable strings shown in three edit texts. Each edit text has an inverse listener that
 * writes typed text back into an observable, which sets a dirty bit and triggers a rebind. The
 * bits are 0x1 price, 0x2 priceBoost, 0x4 discount, 0x8 host, 0x10 view model and 0x20 full
 * rebind.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.white.R;

public class RentalPriceDiscountBindingImpl extends RentalPriceDiscountBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Views that have ids but no bound expressions get the fixed slots 11 to 15, so mapBindings
    // can place them in the bindings array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.etPriceBoost, 11);
    sViewsWithIds.put(R.id.tvPriceBoost, 12);
    sViewsWithIds.put(R.id.viewDivider, 13);
    sViewsWithIds.put(R.id.ivInfo, 14);
    sViewsWithIds.put(R.id.tvDiscount, 15);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private final com.google.android.material.textfield.TextInputEditText mboundView3;
      /**
       * Runs when the text in the slot 3 edit text changes and stores it in the view model's
       * price. If the view model or its price observable is null, the typed text is dropped.
       */
      private  androidx.databinding.InverseBindingListener priceListener = new androidx.databinding.InverseBindingListener() {
          @Override
          public void onChange() {
              // Inverse of viewModel.getPrice()
              //         is viewModel.getPrice().set((String) callbackArg_0)
              java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
              // localize variables for thread safety
              // viewModel.getPrice()
              androidx.databinding.ObservableField<java.lang.String> viewModelPrice = null;
              // viewModel.getPrice() != null
              boolean viewModelPriceNotNull = false;
              // viewModel != null
              boolean viewModelNotNull = false;
              // viewModel
              product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscountVM viewModel = mViewModel;



              viewModelNotNull = (viewModel) != (null);
              if (viewModelNotNull) {



                  viewModelPrice = viewModel.getPrice();

                  viewModelPriceNotNull = (viewModelPrice) != (null);
                  if (viewModelPriceNotNull) {


                      // Setting the observable notifies the slot 0 registration, so onPriceChanged
                      // sets bit 0x1 and the field is rebound with the text just typed.
                      viewModelPrice.set(((java.lang.String) (callbackArg_0)));
                  }
              }
          }
      };
  private final com.google.android.material.textfield.TextInputEditText mboundView6;
      /**
       * Reads the slot 6 edit text and writes it into the view model's discount, which is the same
       * observable executeBindings shows in that field.
       */
      private  androidx.databinding.InverseBindingListener boostListener = new androidx.databinding.InverseBindingListener() {
          @Override
          public void onChange() {
              // Inverse of viewModel.getDiscount()
              //         is viewModel.getDiscount().set((String) callbackArg_0)
              java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
              // localize variables for thread safety
              // viewModel
              product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscountVM viewModel = mViewModel;
              // viewModel.getDiscount()
              androidx.databinding.ObservableField<java.lang.String> viewModelDiscount = null;
              // viewModel.getDiscount() != null
              boolean viewModelDiscountNotNull = false;
              // viewModel != null
              boolean viewModelNotNull = false;



              viewModelNotNull = (viewModel) != (null);
              if (viewModelNotNull) {




                  viewModelDiscount = viewModel.getDiscount();

                  viewModelDiscountNotNull = (viewModelDiscount) != (null);
                  if (viewModelDiscountNotNull) {


                      viewModelDiscount.set(((java.lang.String) (callbackArg_0)));
                  }
              }
          }
      };
  private final com.google.android.material.textfield.TextInputEditText mboundView8;
      /**
       * Reads the slot 8 edit text and writes it into the view model's priceBoost, which
       * executeBindings shows back in that field.
       */
      private  androidx.databinding.InverseBindingListener discountListener = new androidx.databinding.InverseBindingListener() {
          @Override
          public void onChange() {
              // Inverse of viewModel.getPriceBoost()
              //         is viewModel.getPriceBoost().set((String) callbackArg_0)
              java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
              // localize variables for thread safety
              // viewModel.getPriceBoost() != null
              boolean viewModelPriceBoostNotNull = false;
              // viewModel
              product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscountVM viewModel = mViewModel;
              // viewModel.getPriceBoost()
              androidx.databinding.ObservableField<java.lang.String> viewModelPriceBoost = null;
              // viewModel != null
              boolean viewModelNotNull = false;



              viewModelNotNull = (viewModel) != (null);
              if (viewModelNotNull) {




                  viewModelPriceBoost = viewModel.getPriceBoost();

                  viewModelPriceBoostNotNull = (viewModelPriceBoost) != (null);
                  if (viewModelPriceBoostNotNull) {


                      viewModelPriceBoost.set(((java.lang.String) (callbackArg_0)));
                  }
              }
          }
      };
  // previous value handed to the window inset adapters
  private boolean mOlddRefresh;

  // Dirty flag
  private  long mDirtyFlags = -1L;

  public RentalPriceDiscountBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: 0 to 10 hold views found by binding tags, and 11 to 15 hold those listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private RentalPriceDiscountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three observable local fields are declared: slot 0 for price, slot 1 for priceBoost and slot
    // 2 for discount, registered in executeBindings.
    super(bindingComponent, root, 3
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[15]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (android.view.View) bindings[13]
        );
    // Tags are cleared only for the tag-mapped views in slots 0 to 10; the id-mapped views in
    // slots 11 to 15 keep theirs.
    this.button.setTag(null);
    this.priceLayout.setTag(null);
    this.discountLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView6 = (com.google.android.material.textfield.TextInputEditText) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (com.google.android.material.textfield.TextInputEditText) bindings[8];
    this.mboundView8.setTag(null);
    this.optionsList.setTag(null);
    this.toolbar.setTag(null);
    this.discountText.setTag(null);
    this.unitText.setTag(null);
    setRootTag(root);
    // Starts with a full rebind, so the text watchers and insets are installed on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 appears in every mask executeBindings tests (0x28, 0x37, 0x31, 0x30, 0x32, 0x34 and
      // 0x20), so a full rebind runs every block.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 2 is the host and id 13 the view model; any other id changes nothing and returns false.
    if (2 == variableId) {
      setHost((product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscount) variable);
    }
    else if (13 == variableId) {
      setViewModel((product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscountVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHost(product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscount Host) {
    this.mHost = Host;
    synchronized(this) {
      // Bit 0x8 reruns only the host block (mask 0x28): the time unit label and the discount
      // visibility.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setViewModel(product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscountVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 re-reads every view model value, since it is in masks 0x37, 0x31, 0x30, 0x32 and
      // 0x34, but it does not reinstall the text watchers or insets.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the registrations in executeBindings: 0 is price, 1 priceBoost and 2 discount.
    switch (localFieldId) {
      case 0 :
        return onPriceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onBoostChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onDiscountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onPriceChanged(androidx.databinding.ObservableField<java.lang.String> price, int fieldId) {
    // Only field id 0, a change of the observable's value, sets bit 0x1; any other id is ignored
    // and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onBoostChanged(androidx.databinding.ObservableField<java.lang.String> priceBoost, int fieldId) {
    // Slot 1 maps to bit 0x2, which reruns the priceBoost read under mask 0x32.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onDiscountChanged(androidx.databinding.ObservableField<java.lang.String> discount, int fieldId) {
    // Slot 2 maps to bit 0x4, which reruns the discount read under mask 0x34.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock lets changes that arrive during the pass set new
    // bits for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscount host = mHost;
    androidx.databinding.ObservableField<java.lang.String> viewModelPrice = null;
    java.lang.String viewModelPriceGet = null;
    product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscountAdapter viewModelAdapter = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelDiscount = null;
    java.lang.String discountTextString = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelPriceBoost = null;
    product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscountVM viewModel = mViewModel;
    int discountVisibility = 0;
    boolean hostDiscountVisible = false;
    java.lang.String viewModelDiscountGet = null;
    java.lang.String viewModelCurrency = null;
    java.lang.String hostTimeUnit = null;
    java.lang.String viewModelPriceBoostGet = null;

    if ((dirtyFlags & 0x28L) != 0) {

          // With a null host, the time unit stays null and both discount-dependent views become
          // GONE.
          if (host != null) {
              // read host.getTimeUnit()
              hostTimeUnit = host.getTimeUnit();
              // read host.isDiscountVisible()
              hostDiscountVisible = host.isDiscountVisible();
          }
      if((dirtyFlags & 0x28L) != 0) {
          if(hostDiscountVisible) {
                  dirtyFlags |= 0x80L;
          }
          else {
                  dirtyFlags |= 0x40L;
          }
      }

          // The host's time unit becomes the format argument of the per-time-unit resource string,
          // and is null when there is no host.
          discountTextString = discountText.getResources().getString(R.string.car_rental_price_discount_screen_tv_per_time_unit_price, hostTimeUnit);

          // read host.isDiscountVisible() ? View.VISIBLE : View.GONE
          discountVisibility = ((hostDiscountVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: typing in the price field sets bit 0x1, which passes masks 0x37 and 0x31 only. Just
    // the price is re-read and written back; the currency, adapter, priceBoost and discount are
    // left alone.
    if ((dirtyFlags & 0x37L) != 0) {


      if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
                // read viewModel.getPrice()
                viewModelPrice = viewModel.getPrice();
            }
        // Moves the slot 0 listener to the current price observable, or to none when the view
        // model is null.
        updateRegistration(0, viewModelPrice);


            if (viewModelPrice != null) {
                // read viewModel.getPrice().get()
                viewModelPriceGet = viewModelPrice.get();
            }
      }
      if ((dirtyFlags & 0x30L) != 0) {

            // Currency and adapter come from plain getters, not observables, so they refresh only
            // on a new view model or a full rebind.
            if (viewModel != null) {
                // read viewModel.getCurrency()
                viewModelCurrency = viewModel.getCurrency();
                // read viewModel.getAdapter()
                viewModelAdapter = viewModel.getAdapter();
            }
      }
      if ((dirtyFlags & 0x32L) != 0) {

            if (viewModel != null) {
                // read viewModel.getPriceBoost()
                viewModelPriceBoost = viewModel.getPriceBoost();
            }
        updateRegistration(1, viewModelPriceBoost);


            if (viewModelPriceBoost != null) {
                // read viewModel.getPriceBoost().get()
                viewModelPriceBoostGet = viewModelPriceBoost.get();
            }
      }
      if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
                // read viewModel.getDiscount()
                viewModelDiscount = viewModel.getDiscount();
            }
        updateRegistration(2, viewModelDiscount);


            if (viewModelDiscount != null) {
                // read viewModel.getDiscount().get()
                viewModelDiscountGet = viewModelDiscount.get();
            }
      }
    }
    // The inverse listeners and inset handling are installed only on a full rebind. mOlddRefresh
    // is passed as the previous value, false on the first pass and true afterwards.
    if ((dirtyFlags & 0x20L) != 0) {

      BindingAdapters.applySystemWindowInsetsMargin(this.button, false, false, false, mOlddRefresh, false, false, false, true);
      // Each watcher calls its inverse listener after the text changes, which is how typing
      // reaches the view model.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, priceListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, boostListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, null, null, null, discountListener);
      BindingAdapters.applySystemWindowInsetsPadding(this.toolbar, false, mOlddRefresh, false, false, false, true, false, false);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      // The same currency is the prefix of both the price and discount inputs; a null view model
      // gives a null prefix and a null adapter.
      this.priceLayout.setPrefixText(viewModelCurrency);
      this.discountLayout.setPrefixText(viewModelCurrency);
      BindingAdapters.setRecyclerAdapter(this.optionsList, viewModelAdapter);
    }
    if ((dirtyFlags & 0x28L) != 0) {

      this.discountLayout.setVisibility(discountVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, discountTextString);
      this.unitText.setVisibility(discountVisibility);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPriceGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      // The slot 6 edit text shows discount, and boostListener writes that field back into
      // discount.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDiscountGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      // The slot 8 edit text shows priceBoost, and discountListener writes that field back into
      // priceBoost.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPriceBoostGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        mOlddRefresh = true;
    }
  }
}
