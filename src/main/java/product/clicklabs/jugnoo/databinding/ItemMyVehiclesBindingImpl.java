/*
 * Binds one vehicle listing onto a card: a title, a status text with its colour, an image, and an
 * enable/disable button. setListingItem or invalidateAll set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and works out
 * every view value from the item. It then writes all of them whenever either of the two low bits
 * was set. With no item bound, the texts are null, the colour is 0 and the button offers the
 * enable text.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.myvehicle.ListingItemResponse;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses;
import product.clicklabs.jugnoo.white.R;

public class ItemMyVehiclesBindingImpl extends ItemMyVehiclesBinding  {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to look
     * up.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // bit 0: listing item changed, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings walks the root view into an array of 7 slots, and the private constructor casts
     * each slot to its view, so the slot order must match that constructor.
     */
    public ItemMyVehiclesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The dirty bits are copied and zeroed inside the lock first, so a setter that runs during
     * this pass sets fresh bits and schedules another pass instead of being lost. The 0x3 mask
     * means a new item (bit 0) and a full rebind (bit 1) both redo every view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ListingItemResponse listingItem = mListingItem;
        long listingItemDirty = dirtyFlags & 0x3L;
        String listingItemStatusText;
        String listingItemMVehicleImg;
        String buttonText;
        int listingItemStatusColor;
        int buttonAndroidVisibility;
        String vehicleName;

        if (listingItemDirty != 0L) {
            Integer approvedStatus = P2PStatuses.VerificationStatus.APPROVED.getPVerificationStatus();
            Integer listingItemMVerificationStatus;
            Integer listingItemListingStatus;
            String listingItemMModelName;
            String listingItemMBrand;
            if (listingItem != null) {
                listingItemMVerificationStatus = listingItem.getMVerificationStatus();
                listingItemStatusText = listingItem.getStatusText();
                listingItemListingStatus = listingItem.getListingStatus();
                listingItemMModelName = listingItem.getMModelName();
                listingItemMBrand = listingItem.getMBrand();
                listingItemStatusColor = listingItem.getStatusColor();
                listingItemMVehicleImg = listingItem.getMVehicleImg();
            } else {
                listingItemMVehicleImg = null;
                listingItemMBrand = null;
                listingItemMVerificationStatus = null;
                listingItemStatusText = null;
                listingItemListingStatus = null;
                listingItemMModelName = null;
                listingItemStatusColor = 0;
            }
            boolean approved = listingItemMVerificationStatus == approvedStatus;
            // safeUnbox turns a null listing status into 0, so a missing status counts as not
            // listed.
            int listingStatus = ViewDataBinding.safeUnbox(listingItemListingStatus);
            String brandPrefix = listingItemMBrand + " ";
            if (listingItemDirty != 0L) {
                dirtyFlags |= approved ? 0x20L : 0x10L;
            }
            // The approval result alone decides whether the button and the second image are shown
            // (VISIBLE) or removed from the layout (GONE).
            buttonAndroidVisibility = approved ? View.VISIBLE : View.GONE;
            // Only status 1 counts as listed, and a listed car offers the disable text. Any other
            // value, 0 included, offers the enable text.
            boolean listed = listingStatus == 1;
            // Example: brand "X" and model "Y" give the title "X Y".
            vehicleName = brandPrefix + listingItemMModelName;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= listed ? 0x8L : 0x4L;
            }
            buttonText = listed ? button.getResources().getString(R.string.car_rental_my_vehicles_screen_tv_disable_car) : button.getResources().getString(R.string.car_rental_my_vehicles_screen_tv_enable_car);
        } else {
            listingItemMVehicleImg = null;
            vehicleName = null;
            buttonAndroidVisibility = 0;
            listingItemStatusColor = 0;
            buttonText = null;
            listingItemStatusText = null;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.button, buttonText);
            this.button.setVisibility(buttonAndroidVisibility);
            // loadImage receives the vehicle image string and null for its two other arguments.
            BindingAdapters.loadImage(this.firstImage, listingItemMVehicleImg, null, null);
            this.secondImage.setVisibility(buttonAndroidVisibility);
            TextViewBindingAdapter.setText(this.titleText, vehicleName);
            // The one status colour serves both as the subtitle's text colour and as the third
            // image's tint.
            this.subtitleText.setTextColor(listingItemStatusColor);
            TextViewBindingAdapter.setText(this.subtitleText, listingItemStatusText);
            // setImageTintList exists only from API 21, so on older builds the third image keeps
            // its tint.
            if (getBuildSdkInt() >= 21) {
                this.thirdImage.setImageTintList(Converters.convertColorToColorStateList(listingItemStatusColor));
            }
        }
    }

    /**
     * The item is stored before bit 0 is marked, and notifyPropertyChanged uses the same id 5 that
     * setVariable accepts. requestRebind schedules executeBindings rather than binding at once, so
     * the views change only on that later pass.
     */
    public void setListingItem(ListingItemResponse ListingItem) {
        this.mListingItem = ListingItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Returns true after any setter or invalidateAll call, until the next executeBindings clears
     * the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This replaces the flags with bit 1 rather than adding to them, and executeBindings treats
     * bit 1 as a rebind of everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root layout and slots 1 to 6 are the child views. Each mapped view's tag is
     * cleared, the root is tagged with this binding, and invalidateAll schedules the first full
     * bind.
     */
    private ItemMyVehiclesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[6]
            , (ShapeableImageView) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (ShapeableImageView) bindings[4]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[5]
            );
        this.button.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only id 5 is accepted, and its value is cast to a listing item. Any other id returns false,
     * so the caller knows nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setListingItem((ListingItemResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * With a local field count of 0, no observable fields are tracked, so a field change never
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
