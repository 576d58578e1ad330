/*
 * Binds a RentalVehicleAvailabilityVM to the vehicle-availability layout. Three duration fields
 * label three check boxes, three adapters fill three duration lists, and a from-screen string
 * picks the button text and whether the optional group is shown. Four observable fields are
 * watched in registration slots 0 to 3. Their changes, a new view model and invalidateAll only set
 * bits in mDirtyFlags, and executeBindings later takes those bits and touches only the views whose
 * inputs changed. Window-inset padding is applied only on a full refresh, and pendingRefresh
 * records whether such a pass has already run.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.vehicleavailability.Duration;
import product.clicklabs.jugnoo.carrental.views.vehicleavailability.RentalVehicleAvailabilityVM;
import product.clicklabs.jugnoo.white.R;

public class RentalVehicleAvailabilityBindingImpl extends RentalVehicleAvailabilityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Pending-work bits: 1 is slot 0, 2 is slot 1, 4 is slot 2, 8 is slot 3 (the from-screen
     * text), 0x10 means a new view model and 0x20 means a full refresh.
     */
    private long mDirtyFlags;
    // Previous value handed to the insets adapter; becomes true after the first full binding pass
    private boolean pendingRefresh;

    static {
        sIncludes = null;
        // Maps views with no binding expressions to array slots 12 to 33, after the twelve bound
        // views in slots 0 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewThemeTop, 12);
        sViewsWithIds.put(R.id.tvCurrentPage, 13);
        sViewsWithIds.put(R.id.ivProgressBackground, 14);
        sViewsWithIds.put(R.id.ivProgressStep1, 15);
        sViewsWithIds.put(R.id.ivProgressStep2, 16);
        sViewsWithIds.put(R.id.ivProgressStep3, 17);
        sViewsWithIds.put(R.id.ivProgressStep4, 18);
        sViewsWithIds.put(R.id.ivProgressStep5, 19);
        sViewsWithIds.put(R.id.ivProgressStep6, 20);
        sViewsWithIds.put(R.id.clMinTripDuration, 21);
        sViewsWithIds.put(R.id.tvMinTripDuration, 22);
        sViewsWithIds.put(R.id.ivArrowMinDuration, 23);
        sViewsWithIds.put(R.id.tvMinDurationDescription, 24);
        sViewsWithIds.put(R.id.groupMinDuration, 25);
        sViewsWithIds.put(R.id.clMaxTripDuration, 26);
        sViewsWithIds.put(R.id.tvMaxTripDuration, 27);
        sViewsWithIds.put(R.id.ivArrowMaxDuration, 28);
        sViewsWithIds.put(R.id.tvMaxDurationDescription, 29);
        sViewsWithIds.put(R.id.clAdvanceDuration, 30);
        sViewsWithIds.put(R.id.tvAdvanceDuration, 31);
        sViewsWithIds.put(R.id.ivArrowAdvance, 32);
        sViewsWithIds.put(R.id.tvAdvanceDescription, 33);
    }

    public RentalVehicleAvailabilityBindingImpl(DataBindingComponent component, View root) {
        // Builds an array of 34 views found under root.
        this(component, root, mapBindings(component, root, 34, sIncludes, sViewsWithIds));
    }

    private RentalVehicleAvailabilityBindingImpl(
            DataBindingComponent component,
            View root,
            Object[] binding
    ) {
        // The 4 passed here is the number of observable-field slots, which matches the four
        // registration ids 0 to 3 used in executeBindings.
        super(
                component,
                root,
                4,
                (MaterialButton) binding[11],
                (ConstraintLayout) binding[30],
                (ConstraintLayout) binding[26],
                (ConstraintLayout) binding[21],
                (ConstraintLayout) binding[3],
                (Group) binding[4],
                (Group) binding[25],
                (ShapeableImageView) binding[32],
                (ShapeableImageView) binding[28],
                (ShapeableImageView) binding[23],
                (ShapeableImageView) binding[1],
                (ShapeableImageView) binding[14],
                (ShapeableImageView) binding[15],
                (ShapeableImageView) binding[16],
                (ShapeableImageView) binding[17],
                (ShapeableImageView) binding[18],
                (View) binding[19],
                (View) binding[20],
                (RecyclerView) binding[10],
                (RecyclerView) binding[8],
                (RecyclerView) binding[6],
                (MaterialTextView) binding[33],
                (MaterialTextView) binding[31],
                (MaterialCheckBox) binding[9],
                (MaterialTextView) binding[13],
                (MaterialTextView) binding[29],
                (MaterialTextView) binding[27],
                (MaterialCheckBox) binding[7],
                (MaterialTextView) binding[24],
                (MaterialTextView) binding[22],
                (MaterialCheckBox) binding[5],
                (MaterialTextView) binding[2],
                (View) binding[12]);

        // All bits stay set until invalidateAll below resets the flags to 0x20 and schedules the
        // first pass.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate the bound views.
        this.btnNext.setTag(null);
        this.clContent.setTag(null);
        this.groupOptional.setTag(null);
        this.ivSelectedCheck.setTag(null);
        this.rootLayout = (ConstraintLayout) binding[0];
        this.rootLayout.setTag(null);
        this.rvMinDurations.setTag(null);
        this.rvMaxDurations.setTag(null);
        this.rvAdvanceDurations.setTag(null);
        this.cbFirstDuration.setTag(null);
        this.cbSecondDuration.setTag(null);
        this.cbThirdDuration.setTag(null);
        this.tvDurationNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 2 is registered to the view model's first duration. A whole-value change (property id
     * 0) sets bit 4.
     */
    private boolean onDurationThreeChanged(ObservableField<Duration> duration, int mapsValue) {
        if (mapsValue == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the from-screen text. A whole-value change sets bit 8.
     */
    private boolean onActionTextChanged(ObservableField<String> duration, int mapsValue) {
        if (mapsValue == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;

    }

    /**
     * Slot 1 holds the second duration. A whole-value change sets bit 2.
     */
    private boolean onDurationTwoChanged(ObservableField<Duration> duration, int mapsValue) {
        if (mapsValue == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the third duration. A whole-value change sets bit 1.
     */
    private boolean onDurationOneChanged(ObservableField<Duration> duration, int mapsValue) {
        if (mapsValue == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int paramInt1, Object status, int paramInt2) {
        // Sends each slot id to its handler. Unknown ids return false, so no rebind follows.
        switch (paramInt1) {
            case 0:
                return onDurationOneChanged((ObservableField<Duration>) status, paramInt2);
            case 1:
                return onDurationTwoChanged((ObservableField<Duration>) status, paramInt2);
            case 2:
                return onDurationThreeChanged((ObservableField<Duration>) status, paramInt2);
            case 3:
                return onActionTextChanged((ObservableField<String>) status, paramInt2);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RentalVehicleAvailabilityVM Vm) {
        this.viewModel = Vm;
        synchronized (this) {
            // Bit 0x10 is part of every mask in executeBindings except the inset one, so a new
            // view model refreshes all bound values but not the padding.
            mDirtyFlags |= 0x10L;
        }
        // 13 is the variable id that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long value;
        synchronized (this) {
            // Takes and clears the bits under the lock, so changes made during this pass schedule
            // another pass.
            value = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentalVehicleAvailabilityVM mModelVar1 = viewModel;
        String actionText;
        String thirdText;
        String firstText;
        String secondText;
        RecyclerAdapter<Duration> maxAdapter;
        RecyclerAdapter<Duration> advanceAdapter;
        int optionalVisibility;
        RecyclerAdapter<Duration> minAdapter;

        // 0x3f is the union of all six input bits; when none is set, every value stays null.
        if ((value & 0x3fL) != 0) {
            // 0x31 means a slot 0 change, a new view model or a full refresh, so the third check
            // box label is recomputed.
            if ((value & 0x31L) != 0) {
                ObservableField<Duration> durationField;
                if (mModelVar1 != null) {
                    durationField = mModelVar1.getThirdDuration();
                } else {
                    durationField = null;
                }
                // Moves slot 0's listener to the current field, or drops it when the view model is
                // null, so later changes arrive as id 0 in onFieldChange.
                updateRegistration(0, durationField);
                Duration duration;
                if (durationField != null) {
                    duration = durationField.get();
                } else {
                    duration = null;
                }
                if (duration != null) {
                    thirdText = duration.getDisplayName();
                } else {
                    thirdText = null;
                }
            } else {
                thirdText = null;
            }
            // 0x32 runs the same steps for slot 1 and the second label.
            if ((value & 0x32L) != 0) {
                ObservableField<Duration> durationField;
                if (mModelVar1 != null) {
                    durationField = mModelVar1.getSecondDuration();
                } else {
                    durationField = null;
                }
                updateRegistration(1, durationField);
                Duration duration;
                if (durationField != null) {
                    duration = durationField.get();
                } else {
                    duration = null;
                }
                if (duration != null) {
                    secondText = duration.getDisplayName();
                } else {
                    secondText = null;
                }
            } else {
                secondText = null;
            }
            // The adapters depend only on the view model, so a field change alone never fetches
            // them again. With a null view model, all three lists get null.
            if ((value & 0x30L) != 0 && mModelVar1 != null) {
                minAdapter = mModelVar1.getMinDurationsAdapter();
                maxAdapter = mModelVar1.getMaxDurationsAdapter();
                advanceAdapter = mModelVar1.getAdvanceDurationsAdapter();
            } else {
                minAdapter = null;
                maxAdapter = null;
                advanceAdapter = null;
            }
            // 0x34: slot 2, read from the first duration, supplies the first label.
            if ((value & 0x34L) != 0) {
                ObservableField<Duration> durationField;
                if (mModelVar1 != null) {
                    durationField = mModelVar1.getFirstDuration();
                } else {
                    durationField = null;
                }
                updateRegistration(2, durationField);
                Duration duration;
                if (durationField != null) {
                    duration = durationField.get();
                } else {
                    duration = null;
                }
                if (duration != null) {
                    firstText = duration.getDisplayName();
                } else {
                    firstText = null;
                }
            } else {
                firstText = null;
            }
            // 0x38 covers the from-screen field plus the view-model and refresh bits.
            long screenFlags = value & 0x38L;
            if (screenFlags != 0) {
                ObservableField<String> screenField;
                if (mModelVar1 != null) {
                    screenField = mModelVar1.getFromScreen();
                } else {
                    screenField = null;
                }
                updateRegistration(3, screenField);
                String screen;
                if (screenField != null) {
                    screen = screenField.get();
                } else {
                    screen = null;
                }
                boolean mBoolVarFalse2;
                if (screen != null) {
                    // Only the exact text "myVehicleDetails" counts as a match; null or any other
                    // value takes the other branch.
                    mBoolVarFalse2 = screen.equals("myVehicleDetails");
                } else {
                    mBoolVarFalse2 = false;
                }
                if (screenFlags != 0) {
                    if (mBoolVarFalse2) {
                        value |= 0x80L;
                        value |= 0x200L;
                    } else {
                        value |= 0x40L;
                        value |= 0x100L;
                    }
                }
                // For example, "myVehicleDetails" gives the done label and hides the optional
                // group with GONE. A null or different screen gives the next label and VISIBLE.
                actionText = btnNext.getResources().getString(mBoolVarFalse2
                        ? R.string.car_rental_vehicle_availability_screen_btn_done
                        : R.string.car_rental_vehicle_availability_screen_btn_next);
                optionalVisibility = mBoolVarFalse2 ? View.GONE : View.VISIBLE;
            } else {
                // These defaults are never applied, since the setter block below uses the same
                // 0x38 test.
                optionalVisibility = 0;
                actionText = null;
            }
        } else {
            minAdapter = null;
            maxAdapter = null;
            advanceAdapter = null;
            optionalVisibility = 0;
            actionText = null;
            firstText = null;
            secondText = null;
            thirdText = null;
        }
        if ((value & 0x38L) != 0) {
            // The button text and the optional group visibility change together, because both come
            // from the same screen check.
            TextViewBindingAdapter.setText(btnNext, actionText);
            groupOptional.setVisibility(optionalVisibility);
        }
        long initFlags = value & 0x20L;
        if (initFlags != 0) {
            // Inset padding goes to three views on a full refresh only. pendingRefresh is false on
            // the first such pass and true afterwards in the positions it fills.
            BindingAdapters.applySystemWindowInsetsPadding(clContent, false, false, false, pendingRefresh, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(ivSelectedCheck, false, pendingRefresh, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(tvDurationNote, false, pendingRefresh, false, false, false, true, false, false);
        }
        if ((value & 0x30L) != 0) {
            // Each list gets its adapter from the view model, or null when no view model is set.
            BindingAdapters.setRecyclerAdapter(rvMinDurations, minAdapter);
            BindingAdapters.setRecyclerAdapter(rvMaxDurations, maxAdapter);
            BindingAdapters.setRecyclerAdapter(rvAdvanceDurations, advanceAdapter);
        }
        if ((value & 0x34L) != 0) {
            // Each check box is updated only under its own mask, so a change to one duration
            // leaves the other two labels untouched.
            TextViewBindingAdapter.setText(cbFirstDuration, firstText);
        }
        if ((value & 0x32L) != 0) {
            TextViewBindingAdapter.setText(cbSecondDuration, secondText);
        }
        if ((value & 0x31L) != 0) {
            TextViewBindingAdapter.setText(cbThirdDuration, thirdText);
        }
        if (initFlags != 0) {
            // Set after the inset calls, so the first pass still handed them false.
            pendingRefresh = true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is waiting for executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x20. Since every mask above includes 0x20, this alone
            // refreshes everything, including the inset padding.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int paramInt, Object status) {
        boolean processed = true;
        // Only id 13, the view-model variable, is handled; false tells the caller that any other
        // id was ignored.
        if (13 == paramInt) {
            setViewModel((RentalVehicleAvailabilityVM) status);
        } else {
            processed = false;
        }
        return processed;
    }


}
