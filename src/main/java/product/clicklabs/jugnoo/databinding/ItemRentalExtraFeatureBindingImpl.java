/*
 * Keeps one extra-feature form and its ExtraFeatureRentalModel in step in both directions.
 * executeBindings copies the model's name, description, amounts, currency, per-day and per-trip
 * choice and mandatory flag into the views, and enables and colours each amount box by whether its
 * charge type is chosen. Four InverseBindingListeners, attached as text watchers only on a full
 * rebind, copy each edited text field into the matching setter of whichever model is bound at that
 * moment. setModel sets dirty bit 0x1, invalidateAll sets 0x2, and either bit causes the view
 * values to be written.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.extrafeatures.ExtraFeatureRentalModel;
import product.clicklabs.jugnoo.white.R;

public class ItemRentalExtraFeatureBindingImpl extends ItemRentalExtraFeatureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag get slots 10 to 14; they are only exposed
        // as fields and receive no values here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etFeatureName, 10);
        sViewsWithIds.put(R.id.etFeatureDescription, 11);
        sViewsWithIds.put(R.id.ivRemove, 12);
        sViewsWithIds.put(R.id.rgTripType, 13);
        sViewsWithIds.put(R.id.tvMandatoryDescription, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextInputEditText mboundView1;
    @NonNull
    private final TextInputEditText mboundView2;
    @NonNull
    private final TextInputEditText mboundView6;
    @NonNull
    private final TextInputEditText mboundView8;
    /**
     * Reads the name field and stores it on the current model; with no model bound the edit stays
     * only in the view.
     */
    private InverseBindingListener featureNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.featureName
            String featureName = TextViewBindingAdapter.getTextString(mboundView1);
            ExtraFeatureRentalModel model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setFeatureName(((String) (featureName)));
            }
        }
    };
    /**
     * Same round trip for the description field.
     */
    private InverseBindingListener featureDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.featureDescription
            String featureDescription = TextViewBindingAdapter.getTextString(mboundView2);
            ExtraFeatureRentalModel model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setFeatureDescription(((String) (featureDescription)));
            }
        }
    };
    /**
     * Same for the per-day amount field, which is kept as a string rather than parsed.
     */
    private InverseBindingListener perDayAmountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.perDayAmount
            String perDayAmount = TextViewBindingAdapter.getTextString(mboundView6);
            ExtraFeatureRentalModel model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setPerDayAmount(((String) (perDayAmount)));
            }
        }
    };
    /**
     * Same for the per-trip amount field.
     */
    private InverseBindingListener perTripAmountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.perTripAmount
            String perTripAmount = TextViewBindingAdapter.getTextString(mboundView8);
            ExtraFeatureRentalModel model = mModel;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setPerTripAmount(((String) (perTripAmount)));
            }
        }
    };

    /**
     * Bit 0x1 marks a new model and 0x2 a full rebind; -1 keeps every bit set until invalidateAll
     * sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemRentalExtraFeatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 to 9 come from binding tags in the layout and 10 to 14 from the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemRentalExtraFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameter order; for example slot 10 goes
        // to featureNameLayout and slot 11 to featureDescriptionLayout.
        super(bindingComponent, root, 0
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[10]
                , (TextInputLayout) bindings[11]
                , (ShapeableImageView) bindings[12]
                , (MaterialRadioButton) bindings[3]
                , (MaterialRadioButton) bindings[4]
                , (RadioGroup) bindings[13]
                , (MaterialSwitch) bindings[9]
                , (MaterialTextView) bindings[14]
        );
        // Tags are cleared only on views matched by tag; the five matched by id keep theirs.
        this.perDayAmountLayout.setTag(null);
        this.perTripAmountLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.perDayRadioButton.setTag(null);
        this.perTripRadioButton.setTag(null);
        this.mandatorySwitch.setTag(null);
        setRootTag(root);
        // Queues the first pass, which also attaches the four text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and leaves the model
        // unchanged.
        if (5 == variableId) {
            setModel((ExtraFeatureRentalModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ExtraFeatureRentalModel model) {
        this.mModel = model;
        synchronized (this) {
            // OR keeps a pending 0x2, so the watchers are still attached if a model arrives before
            // the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so model changes reach the views only through setModel
        // or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock lets a setModel call made during the pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        ExtraFeatureRentalModel model = mModel;
        // These defaults apply when no model is bound: empty texts, nothing checked, and both
        // amount boxes disabled and grey.
        boolean modelIsPerTrip = false;
        boolean modelIsPerDay = false;
        boolean modelIsMandatory = false;
        String modelFeatureName = null;
        String modelFeatureDescription = null;
        String modelPerDayAmount = null;
        String modelPerTripAmount = null;
        String modelCurrency = null;
        int perDayBoxBackgroundColor = 0;
        int perTripBoxBackgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelFeatureDescription = model.getFeatureDescription();
                modelFeatureName = model.getFeatureName();
                modelIsPerTrip = model.isPerTrip();
                modelPerTripAmount = model.getPerTripAmount();
                modelIsMandatory = model.isMandatory();
                modelIsPerDay = model.isPerDay();
                modelCurrency = model.getCurrency();
                modelPerDayAmount = model.getPerDayAmount();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These extra bits record the chosen branch only in the local copy of the flags;
                // mDirtyFlags is not touched.
                dirtyFlags |= modelIsPerTrip ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= modelIsPerDay ? 0x20L : 0x10L;
            }

            // An amount box that is not selected is shown greyed out
            perTripBoxBackgroundColor = modelIsPerTrip ? ViewDataBinding.getColorFromResource(perTripAmountLayout, R.color.white) : ViewDataBinding.getColorFromResource(perTripAmountLayout, R.color._D8D8D8);
            // For example, a per-day feature gets a white per-day box and a _D8D8D8 per-trip box,
            // matching the enabled states set below.
            perDayBoxBackgroundColor = modelIsPerDay ? ViewDataBinding.getColorFromResource(perDayAmountLayout, R.color.white) : ViewDataBinding.getColorFromResource(perDayAmountLayout, R.color._D8D8D8);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both boxes show the same currency as their prefix.
            this.perDayAmountLayout.setPrefixText(modelCurrency);
            // A box whose charge type is not chosen is disabled, so it cannot be edited.
            this.perDayAmountLayout.setEnabled(modelIsPerDay);
            this.perDayAmountLayout.setBoxBackgroundColor(perDayBoxBackgroundColor);
            this.perTripAmountLayout.setPrefixText(modelCurrency);
            this.perTripAmountLayout.setEnabled(modelIsPerTrip);
            this.perTripAmountLayout.setBoxBackgroundColor(perTripBoxBackgroundColor);
            // The text adapter skips a write whose contents equal what the field already shows, so
            // rebinding the same model does not disturb text being typed.
            TextViewBindingAdapter.setText(this.mboundView1, modelFeatureName);
            TextViewBindingAdapter.setText(this.mboundView2, modelFeatureDescription);
            TextViewBindingAdapter.setText(this.mboundView6, modelPerDayAmount);
            TextViewBindingAdapter.setText(this.mboundView8, modelPerTripAmount);
            // Checked states follow the model flags, and setChecked skips the write when a button
            // already matches.
            CompoundButtonBindingAdapter.setChecked(this.perDayRadioButton, modelIsPerDay);
            CompoundButtonBindingAdapter.setChecked(this.perTripRadioButton, modelIsPerTrip);
            CompoundButtonBindingAdapter.setChecked(this.mandatorySwitch, modelIsMandatory);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Watchers go on only during a full rebind; a later setModel keeps them, and because
            // they read mModel when text changes, edits reach the new model.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, featureNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, featureDescriptionandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, perDayAmountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, perTripAmountandroidTextAttrChanged);
        }
    }
}
