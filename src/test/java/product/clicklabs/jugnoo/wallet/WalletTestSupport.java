/*
 * Helpers the wallet tests use to drive the app under Robolectric. They find a drawer row through
 * the logged-in user's menu data, and find and tap views by their visible text. They catch
 * activities and IntentServices the app started, through Robolectric's shadows, and bring them up;
 * they also relaunch the app from the splash screen and hand activity results back. Several read
 * Data.userData, so a login must come before them, and all waiting and tapping goes through
 * StartTestSupport, so timing follows that class.
 */
package product.clicklabs.jugnoo.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.models.MenuInfo;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;

/** Steps the wallet part's tests share: the drawer row of a menu tag, a shown view by its text, a screen's result. */
public final class WalletTestSupport {

    private WalletTestSupport() {
    }

    /** Opens the switcher's drawer, taps the row the login's menu lists under the tag and puts its screen on screen. */
    public static Activity openMenuRow(HomeSwitcherActivity home, String tag) throws Exception {
        // The tag is matched without case against each MenuInfo. There is no break, so if two rows
        // share a tag, the name of the last one wins.
        String name = null;
        for (MenuInfo info : Data.userData.getMenuItems()) {
            if (tag.equalsIgnoreCase(info.getTag())) {
                name = info.getName();
            }
        }
        // A tag the login's menu does not list fails the test here, before any tap, rather than
        // inside the drawer search.
        if (name == null) {
            throw new AssertionError("the login's menu has no row " + tag);
        }
        return product.clicklabs.jugnoo.history.Taps.menuRow(home, name);
    }

    /** Taps the shown view (or its row in a list) whose text is the given text, as StartTestSupport.tapShown taps. */
    public static void click(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown in:\n" + StartTestSupport.visibleText(root));
        }
        // Climbs from the matched text to the nearest ancestor that has a click listener, because
        // the text itself often has none. It stops at a child of a RecyclerView, so in a list the
        // tap lands on the row item, even if that row has no listener, and never on the list.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        StartTestSupport.tapShown(view);
        StartTestSupport.waitFor("the tap", 100, () -> true);
    }

    /** The shown TextView whose text is the given text (in any case, as a button may show it), or null. */
    public static View withText(View view, String text) {
        // A hidden or GONE view ends the search for its whole subtree, so text inside a hidden
        // parent is never found even if the child itself is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text is trimmed and compared without case, so a shown " PAY " matches "pay". The
        // search is depth-first in child order, and the first match is returned.
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the given screen started one of this type (others it started, like another app, are passed by) and puts it on screen. */
    public static <T extends Activity> T followTo(Activity from, Class<T> type) {
        // A one-element array, because the lambda below cannot assign a local variable.
        android.content.Intent[] found = new android.content.Intent[1];
        StartTestSupport.waitFor("the start of " + type.getSimpleName(), StartTestSupport.STEP, () -> {
            // Each poll drains every activity start recorded so far. Starts of other types are
            // consumed and lost, and if several of this type were started, the last one overwrites
            // found[0].
            for (android.content.Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // The activity is built from the very intent the app started, so its extras reach it, and
        // is then taken through setup and made visible.
        T next = org.robolectric.Robolectric.buildActivity(type, found[0]).setup().visible().get();
        StartTestSupport.waitFor("the screen", 100, () -> true);
        return next;
    }

    /** Runs, as the system would, the service of this type the app started last (waiting for the start). */
    public static <T extends android.app.IntentService> void runStartedService(Class<T> type) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent[] found = new android.content.Intent[1];
        StartTestSupport.waitFor("the start of " + type.getSimpleName(), StartTestSupport.STEP, () -> {
            // Works as followTo does, but on services started through the application. The last
            // matching start wins, and other started services are drained away.
            for (android.content.Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // The service is built from the started intent and its intent is handled directly on the
        // test thread, so its work is done when this method returns.
        org.robolectric.Robolectric.buildIntentService(type, found[0]).handleIntent();
    }

    /** The app opened again from the launcher by a user who is logged in: the saved session logs in and the switcher opens. */
    public static HomeSwitcherActivity relaunch() throws Exception {
        // ACTION_MAIN, as a launcher sends it. The splash screen then logs in with the session it
        // finds saved.
        product.clicklabs.jugnoo.SplashNewActivity splash = org.robolectric.Robolectric.buildActivity(product.clicklabs.jugnoo.SplashNewActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_MAIN)).setup().get();
        // The splash screen finishing is the sign that it has moved on, and only then is its
        // started activity followed.
        StartTestSupport.waitFor("the home screen to open", StartTestSupport.STEP, splash::isFinishing);
        return (HomeSwitcherActivity) StartTestSupport.follow(splash);
    }

    /** The stand-in's account of the user who logged in. */
    public static CoreEndpoints.User loggedInUser() {
        // Looked up by the current access token, so Data.userData must hold a login; a different
        // login gives a different account.
        return CoreEndpoints.userByToken(Data.userData.accessToken);
    }

    /** Hands the result of a screen that finished back to the screen that started it for a result. */
    public static void returnResult(Activity from, ShadowActivity.IntentForResult started, Activity finished) {
        // The request is the original started intent. The code and data are whatever the finished
        // activity set, for example RESULT_OK with its result intent.
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
