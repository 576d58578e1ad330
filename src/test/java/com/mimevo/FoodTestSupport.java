package com.mimevo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;

import java.util.ArrayList;

import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;

/** The food tests' way in: a new user logs in and taps a tile of the switcher; and the taps they make on the way. */
public final class FoodTestSupport {

    private FoodTestSupport() {
    }

    /** Logs a new user in from the launcher and taps the switcher's tile of that title; the food host it opens is returned on screen. */
    public static FreshActivity openTile(String phoneNo, String firstName, String tile) throws Exception {
        return tapTile(StartTestSupport.logIn(phoneNo, firstName), tile);
    }

    /**
     * On the address picker the host opened: types the place in the top bar's address field and taps the first
     * place the search offers (the stand-in's "<typed> 1, Stand-in City").
     */
    public static void pickAddress(FreshActivity activity, String typed) {
        StartTestSupport.waitFor("the address picker", StartTestSupport.STEP, () -> activity.getCurrentFragment()
                instanceof com.mimevo.fragments.DeliveryAddressesFragment);
        StartTestSupport.type(activity.findViewById(R.id.editTextDeliveryAddress), typed);
        View root = activity.getWindow().getDecorView();
        StartTestSupport.waitFor("the places found", StartTestSupport.STEP, () -> firstWithText(root, typed + " 1") != null);
        click(root, typed + " 1");
        StartTestSupport.waitFor("the picked place", StartTestSupport.STEP, () -> !(activity.getCurrentFragment()
                instanceof com.mimevo.fragments.DeliveryAddressesFragment));
    }

    /** The app launched again, by this intent, by a user who is logged in: the launcher logs in with the saved session and opens the switcher. */
    public static HomeSwitcherActivity relaunch(android.content.Intent intent) throws Exception {
        product.clicklabs.jugnoo.SplashNewActivity splash = org.robolectric.Robolectric.buildActivity(
                product.clicklabs.jugnoo.SplashNewActivity.class, intent).setup().get();
        StartTestSupport.waitFor("the switcher to open", StartTestSupport.STEP, splash::isFinishing);
        return (HomeSwitcherActivity) StartTestSupport.follow(splash);
    }

    /** Taps the switcher's tile of that title; the food host it opens is returned on screen. */
    public static FreshActivity tapTile(HomeSwitcherActivity home, String tile) throws Exception {
        RecyclerView offerings = home.findViewById(R.id.rvOfferings);
        StartTestSupport.waitFor("the " + tile + " tile", StartTestSupport.STEP, () -> {
            if (firstWithText(offerings, tile) != null) {
                return true;
            }
            offerings.scrollBy(0, offerings.getHeight() / 2); // the tiles further down come into view
            return false;
        });
        click(offerings, tile);
        return (FreshActivity) StartTestSupport.follow(home);
    }

    /**
     * On the Menus home: opens the restaurant's menu, puts the dish in the cart and checks it out to a place picked on
     * the checkout; once the placed order is acknowledged the home is shown again. Returns the order's id.
     */
    public static int placeMenusOrder(FreshActivity activity, String restaurant, String dish) {
        View root = activity.getWindow().getDecorView();
        StartTestSupport.waitFor("the restaurants", StartTestSupport.STEP, () -> firstWithText(root, restaurant) != null);
        click(root, restaurant);
        StartTestSupport.waitFor("the menu", StartTestSupport.STEP, () -> firstWithText(root, dish) != null);
        StartTestSupport.tapShown(rowOf(root, dish).findViewById(R.id.imageViewPlus));
        shadowOf(Looper.getMainLooper()).idle();
        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        StartTestSupport.waitFor("the checkout", StartTestSupport.STEP, () -> firstWithText(root, "Add address") != null);
        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutDeliveryAddress));
        pickAddress(activity, "Mall Road");
        StartTestSupport.tapShown(activity.buttonPlaceOrder);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");
        return placedOrderId();
    }

    /**
     * On the grocery home: opens the category, puts the product in the cart and checks it out (checkOut); once the
     * placed order is acknowledged the home is shown again. Returns its id.
     */
    public static int placeFreshOrder(FreshActivity activity, String category, String product) {
        View root = activity.getWindow().getDecorView();
        StartTestSupport.waitFor("the categories", StartTestSupport.STEP, () -> firstWithText(root, category) != null);
        click(root, category);
        StartTestSupport.waitFor("the products", StartTestSupport.STEP, () -> firstWithText(root, product) != null);
        StartTestSupport.tapShown(rowOf(root, product).findViewById(R.id.imageViewPlus));
        shadowOf(Looper.getMainLooper()).idle();
        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        return checkOut(activity);
    }

    /** On the checkout of a grocery or meals cart: it goes to a place picked there, in the afternoon slot; returns the placed order's id. */
    public static int checkOut(FreshActivity activity) {
        View root = activity.getWindow().getDecorView();
        StartTestSupport.waitFor("the checkout", StartTestSupport.STEP, () -> firstWithText(root, "4-6 PM") != null);
        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutDeliveryAddress));
        pickAddress(activity, "Mall Road");
        click(root, "4-6 PM");
        StartTestSupport.tapShown(activity.buttonPlaceOrder);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");
        return placedOrderId();
    }

    /**
     * On the anywhere home: the pickup card picks the pickup place (with who hands it over), the delivery card the
     * delivery place, and the task is typed.
     */
    public static void fillAnywhereOrder(FreshActivity activity, String task, String from, String name, String phone, String to) {
        StartTestSupport.waitFor("the anywhere home", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof com.mimevo.fragments.AnywhereHomeFragment);
        StartTestSupport.tapShown(activity.findViewById(R.id.cv_pickup_address));
        pickAddress(activity, from);
        ((android.widget.EditText) activity.findViewById(R.id.etPickupName)).setText(name);
        ((android.widget.EditText) activity.findViewById(R.id.etPickupPhone)).setText(phone);
        StartTestSupport.tapShown(activity.findViewById(R.id.cv_delivery_address));
        pickAddress(activity, to);
        ((android.widget.EditText) activity.findViewById(R.id.edt_task_description)).setText(task);
    }

    /** On the filled anywhere home: places the order in the category ticked; returns the id the server's answer gives. */
    public static int placeAnywhereOrder(FreshActivity activity, String category) {
        StartTestSupport.tapShown(activity.buttonPlaceOrder);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog categories = ShadowDialog.getLatestDialog();
        click(categories.getWindow().getDecorView(), category);
        click(categories.getWindow().getDecorView(), "Select");
        return placedOrderId();
    }

    /** Waits for the dialog that tells the order is placed, closes it and returns the order's id it names. */
    private static int placedOrderId() {
        StartTestSupport.waitFor("the placed order", StartTestSupport.STEP, () -> dialogText().contains("placed"));
        String placed = dialogText();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog.findViewById(R.id.buttonOk) != null) {
            StartTestSupport.tapShown(dialog.findViewById(R.id.buttonOk));
        } else {
            click(dialog.getWindow().getDecorView(), "Ok");
        }
        shadowOf(Looper.getMainLooper()).idle();
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("(?i)order (\\d+)").matcher(placed);
        assertTrue(placed, id.find());
        return Integer.parseInt(id.group(1));
    }

    /** From the switcher's drawer: History lists the order; a tap on it opens its status there. Returns the History screen. */
    public static android.app.Activity openFromHistory(HomeSwitcherActivity home, int orderId) throws Exception {
        android.app.Activity history = product.clicklabs.jugnoo.history.Taps.menuRow(home, "History");
        View list = history.findViewById(R.id.recyclerViewRideTransactions);
        product.clicklabs.jugnoo.history.Taps.waitForText(list, "#" + orderId);
        // a tap on the row (linearLayoutMain) opens the order
        StartTestSupport.tapShown(rowOf(list, "#" + orderId).findViewById(R.id.linearLayoutMain));
        shadowOf(Looper.getMainLooper()).idle();
        StartTestSupport.waitFor("the order's status", StartTestSupport.STEP, () -> text(history).contains(String.valueOf(orderId))
                && history.findViewById(R.id.tv3r) != null && ((android.widget.TextView) history.findViewById(R.id.tv3r)).length() > 0);
        return history;
    }

    /** Lets the window draw for a second, as the screen would: drawn frames move the drawers' slide. */
    public static void drawFrames(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text of the activity's window. */
    public static String text(android.app.Activity activity) {
        return StartTestSupport.visibleText(activity.getWindow().getDecorView());
    }

    /** The visible text of the latest dialog, or "" when none was shown. */
    public static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : StartTestSupport.visibleText(dialog.getWindow().getDecorView());
    }

    /**
     * Taps, as a finger can (shown, with a size), the nearest clickable view around the shown view whose text is the
     * text, or else the first that holds it.
     */
    public static void click(View root, String text) {
        View view = firstWithText(root, text);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View each : found) {
            if (each.isShown() && each instanceof android.widget.TextView
                    && text.equalsIgnoreCase(((android.widget.TextView) each).getText().toString().trim())) {
                view = each;
                break;
            }
        }
        assertTrue("no \"" + text + "\" in:\n" + StartTestSupport.visibleText(root), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        StartTestSupport.tapShown(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the text. */
    public static View rowOf(View root, String text) {
        View view = firstWithText(root, text);
        assertTrue("no \"" + text + "\" in:\n" + StartTestSupport.visibleText(root), view != null);
        while (!(view.getParent() instanceof RecyclerView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first shown view whose text holds the text, or null. */
    public static View firstWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }
}
