/*
 * Test helpers that act on the app's views as a user would under Robolectric. They lay a view tree
 * out as a fixed 1080 x 1920 screen, then search it depth first for visible text to tap, wait for
 * or check. menuRow climbs from the menu list to the drawer panel, waits until the panel's slide
 * has stopped, opens the drawer if it is closed and leaves the row tap to WayInSteps. deviceAt
 * feeds a GPS fix to the shadowed location manager. All waits go through StartTestSupport.waitFor,
 * so text that never shows fails there.
 */
package product.clicklabs.jugnoo.history;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;

/** What the history part's tests do as a user: tap a shown text, a drawer row, wait for a text. */
public final class Taps {

    private Taps() {
    }

    /** The device's last location fix (its GPS), as the ride home reads it. */
    public static void deviceAt(double latitude, double longitude) {
        android.location.LocationManager manager = (android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        // The fix is stamped with the current time and turned into a simulated GPS location on the
        // shadowed manager, with the provider enabled first.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Lays the view out as a 1080 x 1920 screen. */
    public static View layOut(View view) {
        // EXACTLY specs force the size whatever the views' own layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The activity's window, laid out. */
    public static View screen(Activity activity) {
        return layOut(activity.getWindow().getDecorView());
    }

    /** Taps the shown view whose whole text is that text (or the nearest clickable view holding it), when it has a size. */
    public static void tap(View root, String text) {
        // The tree is laid out first, so sizes are known before find runs and before tapShown,
        // which taps only a view that has a size.
        layOut(root);
        // Here the whole trimmed text must match, ignoring case.
        View view = find(root, text, true);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown in:\n" + StartTestSupport.visibleText(root));
        }
        // Climbs to the nearest clickable ancestor, for example from a label to its row. With none
        // clickable, it stops at the topmost View and taps that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        StartTestSupport.tapShown(view);
    }

    /** Opens the switcher's drawer (unless it is still open), taps the menu row of that name and returns the screen it opened. */
    public static Activity menuRow(Activity home, String name) throws Exception {
        View panel = home.findViewById(R.id.recyclerViewMenu);
        // Climbs to the drawer's direct child, the panel whose open state DrawerLayout tracks.
        while (!(panel.getParent() instanceof androidx.drawerlayout.widget.DrawerLayout)) {
            panel = (View) panel.getParent();
        }
        // the drawer left sliding (closing or opening) comes to rest as it is drawn, as a user sees it
        View slider = panel;
        // On each poll the window is drawn into a scratch bitmap, as a screen frame would be, and
        // the panel's left edge is compared with the previous poll's; an unchanged edge counts as
        // rest.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888);
        // Starting at MIN_VALUE means the first poll never counts as still. The one-element array
        // lets the lambda keep the previous value.
        int[] left = {Integer.MIN_VALUE};
        StartTestSupport.waitFor("the drawer to rest", StartTestSupport.STEP, () -> {
            home.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
            boolean still = slider.getLeft() == left[0];
            left[0] = slider.getLeft();
            return still;
        });
        // The menu icon is tapped only when the drawer is closed.
        if (!((androidx.drawerlayout.widget.DrawerLayout) panel.getParent()).isDrawerOpen(panel)) {
            StartTestSupport.tapShown(home.findViewById(R.id.ivMenu));
        }
        return product.clicklabs.jugnoo.WayInSteps.tapMenuRow(home, name);
    }

    /** Waits until the view shows the text. */
    public static void waitForText(View root, String text) {
        // Matches any visible text containing the given one, laying the tree out again on every
        // poll.
        StartTestSupport.waitFor("\"" + text + "\" to show", StartTestSupport.STEP, () -> find(layOut(root), text, false) != null);
    }

    /** Fails when two shown texts of the laid-out view cover one another, as views stacked at one place do. */
    public static void assertNoTextsOverlap(View root) {
        // Every ordered pair of distinct texts is compared. Rect.intersects ignores rectangles
        // that only touch, so a text ending at y 100 and one starting at y 100 pass.
        java.util.List<TextView> texts = new java.util.ArrayList<>();
        texts(root, texts);
        for (TextView a : texts) {
            for (TextView b : texts) {
                if (a != b && android.graphics.Rect.intersects(onScreen(a), onScreen(b))) {
                    throw new AssertionError("\"" + a.getText() + "\" overlaps \"" + b.getText() + "\"");
                }
            }
        }
    }

    private static void texts(View view, java.util.List<TextView> texts) {
        // Only visible TextViews with non-empty text are collected.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        // Children of a hidden group are never visited, because visibility is checked in the loop
        // condition.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static android.graphics.Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The rectangle is the view's width and height placed at its position on screen.
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Whether the laid-out view shows a text containing the given one. */
    public static boolean shows(View root, String text) {
        // This check is a case-sensitive substring match.
        return find(layOut(root), text, false) != null;
    }

    private static View find(View view, String text, boolean whole) {
        // An invisible or gone view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A view that isn't a TextView is compared as empty text, and shown text is trimmed before
        // comparing.
        String shown = view instanceof TextView ? String.valueOf(((TextView) view).getText()).trim() : "";
        // The whole-text mode ignores case; the contains mode does not.
        if (whole ? shown.equalsIgnoreCase(text) : shown.contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search is depth first in child order, so the first match found in tree order is
            // the one returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
