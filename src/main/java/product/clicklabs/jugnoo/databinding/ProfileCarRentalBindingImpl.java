/*
 * Binds the car-rental profile screen. The user's name and email come from the static
 * Data.userData, while the view model supplies the avatar image, the action button's visibility
 * and the list adapter. Two observables are watched, in local slots 0 and 1, and each sets its own
 * dirty bit; setViewModel sets bit 2 and invalidateAll sets bit 3. executeBindings takes and
 * clears those bits under the lock, then updates only the views whose mask overlaps them, so a
 * single field change touches a single view.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.stripe.android.payments.R;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.profile.ProfileCarRentalVM;
import product.clicklabs.jugnoo.datastructure.UserData;

public class ProfileCarRentalBindingImpl extends ProfileCarRentalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(product.clicklabs.jugnoo.white.R.id.ivUserEdit, 8);
        sViewsWithIds.put(product.clicklabs.jugnoo.white.R.id.barrierUserData, 9);
    }
    private final CoordinatorLayout rootLayout;
    private final AppBarLayout appBar;
    /**
     * Passed to the inset adapters: it is false during the first full rebind and true afterwards,
     * because it is set only at the end of a bind that had bit 3.
     */
    private boolean isDirty;

    // bit 0: image field changed, bit 1: visibility flag changed, bit 2: view model set, bit 3: full rebind
    private long dirtyFlags = -1;
    public ProfileCarRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the binding array; indices 7 to 9 come from sViewsWithIds and the rest
        // from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfileCarRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (Barrier) bindings[9]
                , (MaterialButton) bindings[5]
                , (ShapeableImageView) bindings[2]
                , (ShapeableImageView) bindings[8]
                , (RecyclerView) bindings[6]
                , (MaterialToolbar) bindings[7]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[3]
        );
        this.btnAction.setTag(null);
        this.ivAvatar.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.rvItems.setTag(null);
        this.tvName.setTag(null);
        this.tvEmail.setTag(null);
        this.setRootTag(root);
        // Overwrites the all-ones initial value with only the full-rebind bit, then schedules the
        // first bind.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the field registered in executeBindings from viewModel.getUserImage(), and
        // slot 1 holds the ObservableBoolean from getVisibilityFlag(); each handler ORs in its own
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeUserName((ObservableField) object, fieldId);
            case 1 :
                return onChangeVisibilityFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserName(ObservableField<String> UserName, int fieldId) {
        // Field id 0 is the whole-value change sent by set on these observables; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityFlag(ObservableBoolean VisibilityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is taken as the view model; other ids return false.
        if (13 == variableId) {
            setViewModel((ProfileCarRentalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProfileCarRentalVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // After marking bit 2, notifies property 13 and schedules a rebind that re-reads every
        // view-model value.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock lets changes that arrive mid-bind
            // set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileCarRentalVM viewModel = this.viewModel;
        UserData data;
        String dataUserDataUserName;
        String dataUserDataUserEmail;
        // The user data is read only on a full rebind, so a view-model change does not refresh
        // tvName or tvEmail; when Data.userData is null, both texts are set to null.
        if ((dirtyFlags & 0x8L) != 0 && (data = Data.userData) != null) {
            // tvName shows userName and tvEmail shows userEmail, as these fields are assigned.
            dataUserDataUserName = data.userName;
            dataUserDataUserEmail = data.userEmail;
        } else {
            dataUserDataUserEmail = null;
            dataUserDataUserName = null;
        }
        int viewModelVisibilityFlagViewGONE = 0;
        RecyclerAdapter viewModelRecyclerAdapter;
        String viewModelUserImage;

        // Each output has its own mask: 0xc (view model or full) for the adapter, 0xd (image
        // field, view model or full) for the avatar, and 0xe (flag, view model or full) for the
        // button. For example, dirtyFlags 0x2 from a flag change skips the adapter and image and
        // only recomputes btnAction's visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            viewModelRecyclerAdapter = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.getRecyclerAdapter() : null;
            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<String> viewModelUserImageField = null;
                    if (viewModel != null) {
                        viewModelUserImageField = viewModel.getUserImage();
                    }
                    // Re-registering slot 0 each time follows a new view model or a replaced image
                    // field; a null viewModel passes null here.
                    updateRegistration(0, viewModelUserImageField);

                    if (viewModelUserImageField != null) {
                        viewModelUserImage = viewModelUserImageField.get();
                    } else {
                        viewModelUserImage = null;
                    }
            } else {
                viewModelUserImage = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableBoolean viewModelVisibilityFlag = null;
                    if (viewModel != null) {
                        viewModelVisibilityFlag = viewModel.getVisibilityFlag();
                    }
                    updateRegistration(1, viewModelVisibilityFlag);

                    // A missing view model or flag reads as false, so the button is then hidden.
                    boolean viewModelVisibilityFlagGetBoolean = false;
                    if (viewModelVisibilityFlag != null) {
                        viewModelVisibilityFlagGetBoolean = viewModelVisibilityFlag.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelVisibilityFlagGetBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // visible while the flag is set, gone otherwise
                    if (!viewModelVisibilityFlagGetBoolean) {
                        // 8 is View.GONE; the starting value 0 is View.VISIBLE.
                        viewModelVisibilityFlagViewGONE = 8;
                    }
            }
        } else {
            viewModelRecyclerAdapter = null;
            viewModelUserImage = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.btnAction.setVisibility(viewModelVisibilityFlagViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Called with the image string, which may be null, and two null extra arguments; the
            // avatar reloads only when the image field, the view model or a full rebind is dirty.
            BindingAdapters.loadImage(this.ivAvatar, viewModelUserImage, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.applySystemWindowInsetsPadding(this.appBar, false, this.isDirty, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(this.rvItems, false, false, false, this.isDirty, false, false, false, true);
            TextViewBindingAdapter.setText(this.tvName, dataUserDataUserName);
            TextViewBindingAdapter.setText(this.tvEmail, dataUserDataUserEmail);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The adapter is set again when the view model changes or on a full rebind; with no
            // view model it is null.
            BindingAdapters.setRecyclerAdapter(this.rvItems, viewModelRecyclerAdapter);
        }
            // Set after the inset calls, so that only the first full rebind passes false to them.
            if ((dirtyFlags & 0x8L) != 0) {
                this.isDirty = true;
            }
    }
}
