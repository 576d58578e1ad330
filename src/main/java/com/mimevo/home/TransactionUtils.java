/*
 * Opens app screens as fragments inside a container view of a host activity, using the activity's
 * support FragmentManager, with one public method per screen. Most methods follow one pattern.
 * They ask hasFragment whether a fragment with the screen's tag already exists, and if not they
 * add the new fragment to the container, push a back stack entry named with that same tag, hide
 * the fragment named by the current top entry, and commit allowing state loss. As long as every
 * entry is pushed this way, the top entry's name is also the tag of the screen now on top, so the
 * next call can find and hide it and a back press can show it again. The new-user screens instead
 * replace the container's content without a back stack entry, and the order status screen is
 * handed to a helper in another package.
 */
package com.mimevo.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mimevo.feed.ui.fragments.FeedAddPostFragment;
import com.mimevo.feed.ui.fragments.FeedChangeCityFragment;
import com.mimevo.feed.ui.fragments.FeedNotificationsFragment;
import com.mimevo.feed.ui.fragments.FeedPostDetailFragment;
import com.mimevo.feed.ui.fragments.FeedSpotReservedSharingFragment;
import com.mimevo.fragments.AddToAddressBookFragment;
import com.mimevo.fragments.DeliveryAddressesFragment;
import com.mimevo.fragments.DeliveryStoresFragment;
import com.mimevo.fragments.FeedbackFragment;
import com.mimevo.fragments.FreshCheckoutMergedFragment;
import com.mimevo.fragments.FreshFragment;
import com.mimevo.fragments.FreshSearchFragment;
import com.mimevo.fragments.ItemDetailFragment;
import com.mimevo.fragments.MealAddonItemsFragment;
import com.mimevo.fragments.MealsBulkOrderFragment;
import com.mimevo.fragments.MenusItemCustomizeFragment;
import com.mimevo.fragments.MenusSearchFragment;
import com.mimevo.fragments.MerchantInfoFragment;
import com.mimevo.fragments.RestaurantAddReviewFragment;
import com.mimevo.fragments.RestaurantImageFragment;
import com.mimevo.fragments.RestaurantReviewsListFragment;
import com.mimevo.fragments.SuggestStoreFragment;
import com.mimevo.fragments.TabbedSearchFragment;
import com.mimevo.fragments.VendorMenuFragment;
import com.mimevo.pros.models.ProsCatalogueData;
import com.mimevo.pros.models.ProsProductData;
import com.mimevo.pros.ui.fragments.ProsCheckoutFragment;
import com.mimevo.pros.ui.fragments.ProsOrderStatusFragment;
import com.mimevo.pros.ui.fragments.ProsProductsFragment;
import com.mimevo.retrofit.model.SuperCategoriesData;
import com.mimevo.retrofit.model.feed.generatefeed.FeedDetail;
import com.mimevo.retrofit.model.menus.MenusResponse;

import product.clicklabs.jugnoo.home.fragments.ScheduleRideFragment;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.retrofit.model.ServiceType;
import product.clicklabs.jugnoo.tutorials.NewUserCompleteProfileFragment;
import product.clicklabs.jugnoo.tutorials.NewUserReferralFragment;
import product.clicklabs.jugnoo.tutorials.NewUserWalletFragment;
import product.clicklabs.jugnoo.white.R;

/**
 * Holds no fields, so one instance can serve any number of activities; every call works only on
 * the activity and container view passed in.
 */
public class TransactionUtils {
    /**
     * Layers the restaurant image screen over the current one with a fade in and no exit or pop
     * animation. The cast requires the activity to be a FreshActivity, since any other
     * FragmentActivity throws ClassCastException before a transaction begins.
     */
    public void showRestaurantImage(FragmentActivity activity, View view) {
        if (!hasFragment(activity, RestaurantImageFragment.class.getName())) {
            RestaurantImageFragment fragment = RestaurantImageFragment.newInstance();
            FreshActivity fa = ((FreshActivity)activity);
            // The hide target is found in two steps: the name of the top entry at index count
            // minus one, then the fragment carrying that name as its tag. With entries named A, B
            // and C the count is 3, so entry 2 gives "C" and fragment C is hidden while the new
            // one shows. This needs at least one entry on the back stack when it runs.
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, 0)
                    .add(view.getId(), fragment, RestaurantImageFragment.class.getName())
                    .addToBackStack(RestaurantImageFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Passes the vendor to the reviews fragment's factory; because the duplicate check looks only
     * at the tag, a second call while reviews are open does nothing, even for another vendor.
     */
    public void showRestaurantReviews(FragmentActivity activity, View view, MenusResponse.Vendor vendor) {
        if (!hasFragment(activity, RestaurantReviewsListFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, 0)
                    .add(view.getId(), RestaurantReviewsListFragment.newInstance(vendor), RestaurantReviewsListFragment.class.getName())
                    .addToBackStack(RestaurantReviewsListFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Adds the schedule fragment without hiding the current screen, so both stay in the container
     * and the newer one is drawn over the older. Unlike the other methods it uses commit, which
     * throws IllegalStateException if the activity has already saved its instance state, and it
     * sets no custom animations.
     */
    public void showScheduleRide(FragmentActivity activity, View view, ServiceType serviceType, boolean hideFatafatMenu) {
        if (!hasFragment(activity, ScheduleRideFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(view.getId(), ScheduleRideFragment.Companion.newInstance(hideFatafatMenu), ScheduleRideFragment.class.getName())
                    .addToBackStack(ScheduleRideFragment.class.getName())
                    .commit();
        }
    }

    /**
     * The four animation ids are enter, exit, pop enter and pop exit: the new screen fades in
     * while the hidden one holds, and when the entry is popped the revealed screen holds while the
     * search screen fades out. tabValue and catId go unchanged to the fragment's factory.
     */
    public void showFreshSearch(FragmentActivity activity, View view, int tabValue, int catId) {
        if (!hasFragment(activity, FreshSearchFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), FreshSearchFragment.newInstance(tabValue, catId), FreshSearchFragment.class.getName())
                    .addToBackStack(FreshSearchFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * A non-null bundle becomes the fragment's arguments as given; with a null bundle no arguments
     * are set and the fragment sees getArguments() as null.
     */
    public void showTabbedSearch(FragmentActivity activity, View view, Bundle bundle) {
        if (!hasFragment(activity, TabbedSearchFragment.class.getName())) {
            TabbedSearchFragment fragment = new TabbedSearchFragment();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), fragment, TabbedSearchFragment.class.getName())
                    .addToBackStack(TabbedSearchFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Follows the same flow as showTabbedSearch for the vendor menu, with an optional bundle as
     * arguments and the standard fade in and pop fade out.
     */
    public void showVendorMenu(FragmentActivity activity, View view, Bundle bundle) {
        if (!hasFragment(activity, VendorMenuFragment.class.getName())) {
            VendorMenuFragment fragment = new VendorMenuFragment();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), fragment, VendorMenuFragment.class.getName())
                    .addToBackStack(VendorMenuFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Sends a null bundle, so the menu fragment opens with no arguments set.
     */
    public void showVendorMenuDefault(FragmentActivity activity, View view) {
        showVendorMenu(activity, view, null);
    }

    /**
     * Adds the screen for one super category; since the existence check is by tag only, an open
     * FreshFragment blocks opening another one for a different category.
     */
    public void showFresh(FragmentActivity activity, View view, SuperCategoriesData.SuperCategory superCategory) {
        if (!hasFragment(activity, FreshFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), FreshFragment.newInstance(superCategory), FreshFragment.class.getName())
                    .addToBackStack(FreshFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }


    /**
     * Sets no custom animations, so the add and the later pop run without transitions, while the
     * previous screen is still hidden and comes back on back press.
     */
    public void showMealAddonItems(FragmentActivity activity, View view) {
        if (!hasFragment(activity, MealAddonItemsFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(view.getId(), new MealAddonItemsFragment(), MealAddonItemsFragment.class.getName())
                    .addToBackStack(MealAddonItemsFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The selected product goes to the checkout fragment's factory; while a checkout fragment
     * exists, later calls with other products are ignored.
     */
    public void showProsCheckout(FragmentActivity activity, View view, ProsProductData.ProsProductDatum productSelected) {
        if (!hasFragment(activity, ProsCheckoutFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(view.getId(), ProsCheckoutFragment.newInstance(productSelected), ProsCheckoutFragment.class.getName())
                    .addToBackStack(ProsCheckoutFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Status and order id go unchanged to the fragment factory; the existence check ignores them,
     * so a second order's status does not open while one is shown.
     */
    public void showProsOrderStatus(FragmentActivity activity, View view, int status, int orderId) {
        if (!hasFragment(activity, ProsOrderStatusFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(view.getId(), ProsOrderStatusFragment.newInstance(status, orderId), ProsOrderStatusFragment.class.getName())
                    .addToBackStack(ProsOrderStatusFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    // Order status of a history item (pros job or feed order) in the host's container.
    public void openOrderStatusFragment(FragmentActivity activity, View view, int orderId, int productType) {
        // A new helper from the support package is built on each call, and the last three
        // arguments are fixed at 0, false and false, so only orderId and productType vary between
        // calls.
        new product.clicklabs.jugnoo.support.TransactionUtils().showOrderStatus(activity, view, orderId, productType, 0, false, false);
    }

    /**
     * Opens the products list for one catalogue entry with the hide-and-push pattern and no
     * animations.
     */
    public void showProsProducts(FragmentActivity activity, View view, ProsCatalogueData.ProsCatalogueDatum prosCatalogueDatum) {
        if (!hasFragment(activity, ProsProductsFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(view.getId(), ProsProductsFragment.newInstance(prosCatalogueDatum), ProsProductsFragment.class.getName())
                    .addToBackStack(ProsProductsFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    public void showSuggestStore(FragmentActivity activity, View view) {
        // A call that comes in while the activity is finishing is dropped before the tag lookup,
        // so no transaction is started on an activity that is going away.
        if (!activity.isFinishing()) {
            if (!hasFragment(activity, SuggestStoreFragment.class.getName())) {
                activity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                        .add(view.getId(), new SuggestStoreFragment(), SuggestStoreFragment.class.getName())
                        .addToBackStack(SuggestStoreFragment.class.getName())
                        .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                                .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Unlike most methods here, a repeat call is not simply ignored: when the fragment already
     * exists and a bundle is given, the existing instance is reused with the new data instead of a
     * second one being added.
     */
    public void showAddToAddressBook(FragmentActivity activity, View view, Bundle bundle) {
        // The fragment is built before the existence check, so on the reuse path it is created and
        // never added.
        AddToAddressBookFragment fragment = new AddToAddressBookFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        if (!hasFragment(activity, AddToAddressBookFragment.class.getName())) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft = ft.setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), fragment, AddToAddressBookFragment.class.getName())
                    .addToBackStack(AddToAddressBookFragment.class.getName());

            // The previous screen is hidden only when there is a top entry to name it, so this
            // screen can open on an empty back stack; it is then added with nothing hidden, and
            // its own entry still lets back remove it.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                ft = ft.hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                        .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()));
            }

            ft.commitAllowingStateLoss();
        } else {
            AddToAddressBookFragment fragmentInside = (AddToAddressBookFragment)
                    activity.getSupportFragmentManager().findFragmentByTag(AddToAddressBookFragment.class.getName());
            if (fragmentInside != null && bundle != null) {
                // The host's back handling runs first and refreshWithBundle is called afterwards
                // on the instance found by tag; with a null bundle neither step runs and the call
                // has no effect.
                activity.onBackPressed();
                fragmentInside.refreshWithBundle(bundle);
            }
        }
    }

    /**
     * Takes a FreshActivity and a RelativeLayout, but uses them only as the manager owner and the
     * container id, so it behaves like the other add-and-hide methods with a fade in and no exit
     * animation.
     */
    public void showFeedChangeCity(FreshActivity activity, RelativeLayout relNotificationContainer) {
        if (!hasFragment(activity, FeedChangeCityFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, 0)
                    .add(relNotificationContainer.getId(), new FeedChangeCityFragment(), FeedChangeCityFragment.class.getName())
                    .addToBackStack(FeedChangeCityFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }

    }

    public void showFreshCheckoutMerged(FragmentActivity activity, View view) {
        // Same finishing guard as showSuggestStore, applied before the checkout screen is added
        // with the standard four animations.
        if (!activity.isFinishing()) {
            if (!hasFragment(activity, FreshCheckoutMergedFragment.class.getName())) {
                activity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                        .add(view.getId(), new FreshCheckoutMergedFragment(), FreshCheckoutMergedFragment.class.getName())
                        .addToBackStack(FreshCheckoutMergedFragment.class.getName())
                        .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                                .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * showAddAddress goes to the fragment factory. As in showAddToAddressBook, the back stack
     * count is checked before hiding, so this screen can also be the first entry on an empty
     * stack.
     */
    public void showDeliveryAddresses(FragmentActivity activity, View view, boolean showAddAddress) {
        if (!hasFragment(activity, DeliveryAddressesFragment.class.getName())) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft = ft.setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), DeliveryAddressesFragment.newInstance(showAddAddress), DeliveryAddressesFragment.class.getName())
                    .addToBackStack(DeliveryAddressesFragment.class.getName());
            // With zero entries there is no top name to look up, so the hide step is left out of
            // the transaction and only the add and the push are committed.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                ft = ft.hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                        .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()));
            }
            // The transaction is committed only inside the existence check; when the fragment is
            // already there nothing is built or committed.
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * Opens the store list with the standard fade in and pop fade out; the factory takes no
     * arguments here.
     */
    public void showDeliveryStores(FragmentActivity activity, View view) {
        if (!hasFragment(activity, DeliveryStoresFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), DeliveryStoresFragment.newInstance(), DeliveryStoresFragment.class.getName())
                    .addToBackStack(DeliveryStoresFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    public void showFeedAddPost(FragmentActivity activity, View view, FeedDetail feedDetail) {
        if (!hasFragment(activity, FeedAddPostFragment.class.getName())) {
            // A null feedDetail opens the fragment through its plain constructor with no
            // arguments, and a non-null one passes the post to newInstance. The enter animation
            // slides from the bottom and there is no exit animation.
            FeedAddPostFragment feedAddPostFragment = (feedDetail == null) ? new FeedAddPostFragment() : FeedAddPostFragment.newInstance(feedDetail);
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.bottom_in, 0)
                    .add(view.getId(), feedAddPostFragment, FeedAddPostFragment.class.getName())
                    .addToBackStack(FeedAddPostFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }

    }

    /**
     * All four values go unchanged to the fragment factory; openReportPopup is an int, not a
     * boolean, and is passed through as given.
     */
    public void showFeedPostDetail(FragmentActivity activity, View view, FeedDetail feedDetail,
                                   int parentPosition, boolean showKeyboard, int openReportPopup) {
        if (!hasFragment(activity, FeedPostDetailFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, 0)
                    .add(view.getId(), FeedPostDetailFragment.newInstance(feedDetail, parentPosition, showKeyboard, openReportPopup), FeedPostDetailFragment.class.getName())
                    .addToBackStack(FeedPostDetailFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Layers the notifications list over the current screen with a fade in and no arguments.
     */
    public void showFeedNotifications(FragmentActivity activity, View view) {
        if (!hasFragment(activity, FeedNotificationsFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, 0)
                    .add(view.getId(), new FeedNotificationsFragment(), FeedNotificationsFragment.class.getName())
                    .addToBackStack(FeedNotificationsFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }

    }

    /**
     * Layers the sharing screen over the current one with a fade in and the hide-and-push pattern,
     * passing no arguments.
     */
    public void showFeedSpotReservedSharing(FragmentActivity activity, View view) {
        if (!hasFragment(activity, FeedSpotReservedSharingFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, 0)
                    .add(view.getId(), new FeedSpotReservedSharingFragment(), FeedSpotReservedSharingFragment.class.getName())
                    .addToBackStack(FeedSpotReservedSharingFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    public void showFeedback(FragmentActivity activity, View view, String message, LoginResponse.FeedbackData feedbackData, boolean allowEmail) {
        // Same finishing guard as showSuggestStore; message, feedbackData and allowEmail go
        // unchanged to the feedback fragment's factory.
        if (!activity.isFinishing()) {
            if (!hasFragment(activity, FeedbackFragment.class.getName())) {
                activity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                        .add(view.getId(), FeedbackFragment.newInstance(message, feedbackData, allowEmail), FeedbackFragment.class.getName())
                        .addToBackStack(FeedbackFragment.class.getName())
                        .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                                .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                        .commitAllowingStateLoss();
            }
        }
    }

    public void showItemDetail(FragmentActivity activity, View view, int pos) {
        // The tag here is the literal "ItemDetailFragment", not the class name. The existence
        // check, the add tag and the back stack name must stay the same string, or duplicates are
        // no longer caught and the next screen's hide lookup no longer finds this fragment.
        if (!hasFragment(activity, "ItemDetailFragment")) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), ItemDetailFragment.newInstance(pos), "ItemDetailFragment")
                    .addToBackStack("ItemDetailFragment")
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Takes a FreshActivity and a RelativeLayout container, sets no animations, and passes the
     * text to the bulk order fragment's factory.
     */
    public void showMealsBulkOrder(FreshActivity activity, RelativeLayout view, String text) {
        if (!hasFragment(activity, MealsBulkOrderFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(view.getId(), MealsBulkOrderFragment.newInstance(text), MealsBulkOrderFragment.class.getName())
                    .addToBackStack(MealsBulkOrderFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The three ids go unchanged, in the same order, to the customize fragment's factory; the
     * existence check ignores them, so another item cannot be customized while one is open.
     */
    public void showMenusItemCustomize(FragmentActivity activity, View view, int addMenuId, int mid, int selectedMenuId) {
        if (!hasFragment(activity, MenusItemCustomizeFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), MenusItemCustomizeFragment.newInstance(addMenuId, mid, selectedMenuId), MenusItemCustomizeFragment.class.getName())
                    .addToBackStack(MenusItemCustomizeFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Opens the menu search screen with no arguments and the standard fade in and pop fade out.
     */
    public void showMenusSearch(FragmentActivity activity, View view) {
        if (!hasFragment(activity, MenusSearchFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), new MenusSearchFragment(), MenusSearchFragment.class.getName())
                    .addToBackStack(MenusSearchFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Opens the merchant info screen with no arguments, following the same hide-and-push pattern.
     */
    public void showMerchantInfo(FragmentActivity activity, View view) {
        if (!hasFragment(activity, MerchantInfoFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                    .add(view.getId(), new MerchantInfoFragment(), MerchantInfoFragment.class.getName())
                    .addToBackStack(MerchantInfoFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * replace removes every fragment now added to the container and puts this one in their place,
     * and no back stack entry is pushed, so back does not bring back what was replaced. The tag is
     * still set, so hasFragment keeps a second copy from being added.
     */
    public void showNewUserCompleteProfile(FragmentActivity activity, View view) {
        if (!hasFragment(activity, NewUserCompleteProfileFragment.class.getName())) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft = ft.setCustomAnimations(android.R.anim.fade_in, 0)
                    .replace(view.getId(), NewUserCompleteProfileFragment.newInstance(), NewUserCompleteProfileFragment.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Works like showNewUserCompleteProfile; because each step replaces the container's content,
     * opening this step removes a step fragment shown there before, which can then be opened again
     * later.
     */
    public void showNewUserReferral(FragmentActivity activity, View view) {
        if (!hasFragment(activity, NewUserReferralFragment.class.getName())) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft = ft.setCustomAnimations(android.R.anim.fade_in, 0)
                    .replace(view.getId(), NewUserReferralFragment.newInstance(), NewUserReferralFragment.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Same replace flow for the wallet step, with a fade in and no back stack entry, so these
     * steps move forward by replacing one another.
     */
    public void showNewUserWallet(FragmentActivity activity, View view) {
        if (!hasFragment(activity, NewUserWalletFragment.class.getName())) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft = ft.setCustomAnimations(android.R.anim.fade_in, 0)
                    .replace(view.getId(), NewUserWalletFragment.newInstance(), NewUserWalletFragment.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The factory takes vendorId first and previousRating second, the reverse of this method's
     * parameter order.
     */
    public void showRestaurantAddReview(FragmentActivity activity, View view,
                                        int previousRating,final Float vendorId) {
        if (!hasFragment(activity, RestaurantAddReviewFragment.class.getName())) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, 0)
                    .add(view.getId(), RestaurantAddReviewFragment.newInstance(vendorId.intValue(), previousRating), RestaurantAddReviewFragment.class.getName())
                    .addToBackStack(RestaurantAddReviewFragment.class.getName())
                    .hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager()
                            .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Looks up the tag in the whole support FragmentManager, so it finds the fragment in any
     * container and also while it is hidden. Commits here run asynchronously, so a fragment from a
     * transaction that has not yet executed is not found until it runs.
     */
    public boolean hasFragment(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }




}
