/*
 * Binds a screen of distance and price inputs to a RentalVehicleDistance value and a
 * RentalVehicleDistanceVM view model. It pushes their values into the text layouts, fields and
 * switch, and writes text typed into etDistance back into the view model. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. Inset adjustments and the text watcher are applied only on the first, full pass.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistance;
import product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistanceVM;
import product.clicklabs.jugnoo.white.R;

public class RentalVehicleDistanceBindingImpl extends RentalVehicleDistanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * False during the first binding pass and set true at its end; the inset adapters receive it
     * so they can tell a first application from a later one.
     */
    private boolean hasBoundViews;
    static {
        sIncludes = null;
        // Gives layout ids to binding-array slots 8 to 15 for views reached by id; the constructor
        // takes slots 0 to 7 and clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rgTripType, 8);
        sViewsWithIds.put(R.id.rbPerDay, 9);
        sViewsWithIds.put(R.id.rbPerTrip, 10);
        sViewsWithIds.put(R.id.tvDistanceRange, 11);
        sViewsWithIds.put(R.id.sliderDistance, 12);
        sViewsWithIds.put(R.id.barrierDistance, 13);
        sViewsWithIds.put(R.id.tvPriceForAbove, 14);
        sViewsWithIds.put(R.id.groupDistance, 15);
    }
    // Writes the text of etDistance back into the view model's field
    private InverseBindingListener distanceInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change in etDistance, because the text watcher is installed with
            // this listener during the first pass.
            String text = TextViewBindingAdapter.getTextString(etDistance);
            RentalVehicleDistanceVM viewModel = RentalVehicleDistanceBindingImpl.this.viewModel;
            // With no view model or no etDistance field, the typed text is dropped rather than
            // stored.
            if (viewModel != null) {
                ObservableField<String> viewModelEtDistance = viewModel.getEtDistance();
                if (viewModelEtDistance != null) {
                    viewModelEtDistance.set(text);
                }
            }
        }
    };
    // bit 0: etDistance field, bit 1: etPrice field, bit 2: distance, bit 3: viewModel, bit 4: initial binding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextInputEditText etPrice;
    @NonNull
    private final TextInputEditText etDistance;

    public RentalVehicleDistanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RentalVehicleDistanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches: etDistance as local id 0
        // and etPrice as local id 1.
        super(bindingComponent, root, 2
            , (Barrier) bindings[13]
            , (MaterialButton) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[5]
            , (Group) bindings[15]
            , (MaterialRadioButton) bindings[9]
            , (MaterialRadioButton) bindings[10]
            , (RadioGroup) bindings[8]
            , (Slider) bindings[12]
            , (MaterialSwitch) bindings[2]
            , (MaterialToolbar) bindings[1]
            , (MaterialTextView) bindings[11]
            , (MaterialTextView) bindings[14]
            );
        this.button.setTag(null);
        this.containerLayout.setTag(null);
        this.maxDistanceLayout.setTag(null);
        this.minDistanceLayout.setTag(null);
        this.etPrice = (TextInputEditText) bindings[4];
        this.etPrice.setTag(null);
        this.etDistance = (TextInputEditText) bindings[6];
        this.etDistance.setTag(null);
        this.switchToggle.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-binding bit, and every mask tested in executeBindings includes
                // it, so this one bit reruns all branches.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field change until executeBindings copies and zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: distance, 13: viewModel
        if (2 == variableId) {
            setDistance((RentalVehicleDistance) variable);
        }
        else if (13 == variableId) {
            setViewModel((RentalVehicleDistanceVM) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this layout has no variable with that id, so the value
            // was ignored.
            return variableSet;
    }

    @Override
    public void setDistance(@Nullable RentalVehicleDistance Distance) {
        this.distance = Distance;
        synchronized(this) {
            // 0x4 selects only the prefix and suffix branch (mask 0x14) on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RentalVehicleDistanceVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the masks 0x19, 0x1a and 0x18, so a new view model re-reads the distance
            // text, price and switch state and re-registers both fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0 for the
        // etDistance string field, 1 for the etPrice float field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEtDistance((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEtPrice((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEtDistance(ObservableField<String> ViewModelEtDistance, int fieldId) {
        // Field id 0 is the whole-object change an ObservableField or ObservableFloat reports from
        // set; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtPrice(ObservableFloat ViewModelEtPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String distanceSuffixText = null;
        java.lang.String distancePrefixText = null;
        product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistance distance = this.distance;
        product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistanceVM viewModel = this.viewModel;
        float viewModelEtPriceGet = 0f;
        boolean viewModelCurrentCarRTypeRentalBoolean = false;
        java.lang.String viewModelEtDistanceGet = null;
        java.lang.String viewModelEtPriceString = null;

        // 0x14 is the distance bit or the full-binding bit; a null distance leaves both texts
        // null, clearing the prefix and suffix.
        if ((dirtyFlags & 0x14L) != 0) {
                if (distance != null) {
                    distanceSuffixText = distance.getSuffixText();
                    distancePrefixText = distance.getPrefixText();
                }
        }
        // 0x1b is the two field bits, the view model bit or the full-binding bit. For example, an
        // etPrice change sets only 0x2: it passes 0x1b and 0x1a but not 0x19 or 0x18, so only the
        // price text is rebuilt.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelEtDistance = null;
                if (viewModel != null) {
                    viewModelEtDistance = viewModel.getEtDistance();
                }
                // Moves the listener for local id 0 to the current field; passing null when there
                // is no view model removes the old registration.
                updateRegistration(0, viewModelEtDistance);
                if (viewModelEtDistance != null) {
                    viewModelEtDistanceGet = viewModelEtDistance.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableFloat viewModelEtPrice = null;
                if (viewModel != null) {
                    viewModelEtPrice = viewModel.getEtPrice();
                }
                updateRegistration(1, viewModelEtPrice);
                if (viewModelEtPrice != null) {
                    viewModelEtPriceGet = viewModelEtPrice.get();
                }
                    // Converts even when the field is null, so etPrice then shows "0.0"; a price
                    // of 1500f shows "1500.0".
                    viewModelEtPriceString = java.lang.String.valueOf(viewModelEtPriceGet);
            }
            // isSwitchChecked is a plain call, not an observed field, so the switch only follows
            // it when the view model is replaced or on a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelCurrentCarRTypeRentalBoolean = viewModel.isSwitchChecked();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.applySystemWindowInsetsMargin(this.button, false, false, false, this.hasBoundViews, false, false, false, true);
            // Installed once, on the full pass only, so repeated rebinds do not stack watchers on
            // etDistance.
            TextViewBindingAdapter.setTextWatcher(this.etDistance, null, null, null, distanceInverseListener);
            BindingAdapters.applySystemWindowInsetsPadding(this.toolbar, false, this.hasBoundViews, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.maxDistanceLayout.setSuffixText(distanceSuffixText);
            this.minDistanceLayout.setPrefixText(distancePrefixText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.etPrice, viewModelEtPriceString);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.etDistance, viewModelEtDistanceGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchToggle, viewModelCurrentCarRTypeRentalBoolean);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set last so that both inset calls above see false on the first pass.
            this.hasBoundViews = true;
        }
    }
}
