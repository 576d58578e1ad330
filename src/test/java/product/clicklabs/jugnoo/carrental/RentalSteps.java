/*
 * Acts on the rental screens as a finger would. Every lookup first lays out its root at a fixed
 * 1080 by 6000, so views have sizes and positions. It then walks the tree depth-first, skipping
 * any view that is not VISIBLE along with its children. Text and content descriptions match whole,
 * ignoring case, and a tap goes to whatever clickable finds takes it. waitForScreen polls until
 * the nav host fragment is of the wanted type and the window shows the text. Every failure throws
 * an AssertionError listing the visible text so the screen can be read.
 */
package product.clicklabs.jugnoo.carrental;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;

/** What a user of the rental screens does: taps the drawer row or a view showing a word, and waits for a screen. */
final class RentalSteps {

    /**
     * Static helpers only; no instances.
     */
    private RentalSteps() {
    }

    /** Waits until the shown rental screen is of [type] and shows [text]. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F waitForScreen(CarRentalActivity rental, Class<F> type, String text) {
        try {
            // The fragment's view must exist. The text is searched over the whole decor view, so
            // text outside the fragment, such as a toolbar's, also counts.
            StartTestSupport.waitFor(type.getSimpleName() + " showing " + text, StartTestSupport.STEP, () -> {
                Fragment shown = rental.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
                return type.isInstance(shown) && shown.getView() != null && find(layOut(rental.getWindow().getDecorView()), text) != null;
            });
        } catch (AssertionError e) {
            // Rethrows with the current fragment, the screen's text and the latest dialog's text,
            // or none, keeping the original failure as the cause.
            throw new AssertionError(e.getMessage() + "; on screen "
                    + rental.getSupportFragmentManager().findFragmentById(R.id.navHostFragment) + ":\n"
                    + StartTestSupport.visibleText(rental.getWindow().getDecorView()) + "dialog: "
                    + (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? "none"
                    : StartTestSupport.visibleText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())), e);
        }
        // Matches the type checked in the last poll as long as the screen has not changed since.
        return (F) rental.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    /** Taps the shown view whose text (or description) is [text]; it must have a size on the screen. */
    static void tap(View root, String text) {
        // Lays out first so the view found has a size when tapShown checks it.
        View view = find(layOut(root), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + StartTestSupport.visibleText(root));
        }
        tap(view);
    }

    /** Taps the view as a finger can: shown with a size on the laid-out screen. */
    static void tap(View view) {
        StartTestSupport.tapShown(view);
        StartTestSupport.waitFor("the tap", 2000, () -> true);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Types [text] into the first text field on screen, tapped first. */
    static void typeInto(View root, String text) {
        // A null hint matches the first visible text field of any hint.
        typeInto(root, null, text);
    }

    /** Types [text] into the shown text field whose hint is [hint], tapped first. */
    static void typeInto(View root, String hint, String text) {
        android.widget.EditText field = field(root, hint);
        tap(field);
        // setText replaces the field's whole content rather than adding to it.
        field.setText(text);
    }

    /** Picks the item at [position] of a spinner shown with a size, as a user picks it from its list. */
    static void choose(android.widget.Spinner spinner, int position) {
        // A hidden or zero-size spinner fails here instead of being set.
        StartTestSupport.assertShownWithSize(spinner);
        spinner.setSelection(position);
    }

    /** Taps the shown text field whose hint is [hint], as a date or time field is tapped to open its picker. */
    static void tapField(View root, String hint) {
        tap(field(root, hint));
    }

    /** Sets the date dialog shown to the day (month 1-12) and, when the screen asks a time next, the time; taps OK on each. */
    static void pick(int year, int month, int day, int... hourAndMinute) {
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so a month of 3 becomes 2.
        date.updateDate(year, month - 1, day);
        tap(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The time dialog is handled only when exactly two values follow; any other count skips
        // it.
        if (hourAndMinute.length == 2) {
            // The date dialog's OK must already have opened the time dialog, which is now the
            // latest.
            android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            time.updateTime(hourAndMinute[0], hourAndMinute[1]);
            tap(time.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        }
    }

    /** How many pages (photos) the first shown photo pager of the screen holds. */
    static int photos(View root) {
        View pager = first(layOut(root), androidx.viewpager2.widget.ViewPager2.class);
        // 0 when no visible pager exists or it has no adapter yet.
        return pager == null || ((androidx.viewpager2.widget.ViewPager2) pager).getAdapter() == null ? 0
                : ((androidx.viewpager2.widget.ViewPager2) pager).getAdapter().getItemCount();
    }

    private static android.widget.EditText field(View root, String hint) {
        // The hint is matched ignoring case; a null hint takes the first text field found.
        View field = first(layOut(root), android.widget.EditText.class, hint);
        if (field == null) {
            throw new AssertionError("no text field " + (hint == null ? "" : "\"" + hint + "\" ") + "on screen:\n" + StartTestSupport.visibleText(root));
        }
        return (android.widget.EditText) field;
    }

    /** The first shown view of the type (with that hint, when one is given). */
    private static View first(View view, Class<?> type, String... hint) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The hint is read through TextView, which covers the EditText asked for; with no hint the
        // type alone decides.
        if (type.isInstance(view) && (hint.length == 0 || hint[0] == null
                || hint[0].equalsIgnoreCase(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View layOut(View root) {
        // A fixed tall exact size makes long screens lay out fully, so lists bind rows well past a
        // phone's height and every view gets bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return root;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text is trimmed and compared ignoring case; the content description is compared
        // untrimmed and may be on any view.
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())
                || text.equalsIgnoreCase(String.valueOf(view.getContentDescription()))) {
            // The matched view is passed to clickable to find what a tap on it reaches.
            return clickable(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * What a tap on the view reaches: the view itself, the nearest parent that takes taps (a list
     * row, a tab), or a view under it that takes them (a label drawn over its button).
     */
    private static View clickable(View view) {
        // Walks from the view up through its parents. At each level the view itself is tried
        // first, then any sibling lying under it.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
            if (v.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) v.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View under = parent.getChildAt(i);
                    // A sibling counts only if it is visible, takes taps and contains the view's
                    // bounds, compared in their shared parent's coordinates. For example, a label
                    // spanning 10 to 90 across yields a button spanning 0 to 100.
                    if (under != v && under.hasOnClickListeners() && under.getVisibility() == View.VISIBLE
                            && under.getLeft() <= v.getLeft() && under.getRight() >= v.getRight()
                            && under.getTop() <= v.getTop() && under.getBottom() >= v.getBottom()) {
                        return under;
                    }
                }
            }
        }
        // Nothing up the tree takes taps, so the matched view itself is tapped.
        return view;
    }
}
