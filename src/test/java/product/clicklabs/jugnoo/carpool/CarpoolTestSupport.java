/*
 * Shared helpers that drive carpool screens under Robolectric and prepare CarpoolEndpoints state
 * for the logged-in user. token() links the two sides: endpoint calls and push lookups use the
 * token the app holds after login, so StartTestSupport.logIn must run first. New screens are
 * followed with follow, which lays the window out before making it visible. Lists and dialogs are
 * laid out at 1080x1920 with lay before their rows or texts are searched. Searches run inside
 * StartTestSupport.waitFor, so they retry until the app shows what is sought.
 */
package product.clicklabs.jugnoo.carpool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.GCMIntentService;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.CarpoolEndpoints;

/** Steps the carpool tests share, each as the user takes it: the ride home, its banner, rows, results. */
public final class CarpoolTestSupport {

    private CarpoolTestSupport() {
    }

    /** The logged-in user's access token, as the app holds it. */
    public static String token() {
        // The token is read on every call, so it always belongs to whoever logged in most
        // recently.
        return Data.userData.accessToken;
    }

    /**
     * The server's side: Ravi offers a ride, the logged-in user's seat request on it is accepted
     * and he starts the ride. Returns her engagement id.
     */
    public static int acceptedOnRavisStartedRide() {
        int session = CarpoolEndpoints.offerRide(CarpoolEndpoints.RAVI);
        int engagement = CarpoolEndpoints.requestSeat(session, token());
        // The statuses are set in this order: the passenger is accepted first, then the session is
        // started.
        CarpoolEndpoints.setPassengerStatus(engagement, CarpoolEndpoints.P_ACCEPTED);
        CarpoolEndpoints.setRideStatus(session, CarpoolEndpoints.RIDE_STARTED);
        return engagement;
    }

    /** Taps the switcher's first tile (rides) and returns the ride home it opens. */
    public static HomeActivity openRides(HomeSwitcherActivity switcher) throws Exception {
        RecyclerView offerings = switcher.findViewById(R.id.rvOfferings);
        // The tile list is laid out inside the wait; since lay always returns true, only the child
        // count decides when the wait ends.
        StartTestSupport.waitFor("the offerings", StartTestSupport.STEP, () -> lay(offerings) && offerings.getChildCount() > 0);
        StartTestSupport.tapShown(offerings.getChildAt(0));
        return (HomeActivity) StartTestSupport.follow(switcher);
    }

    /** Opens the drawer of the home, taps the menu row of that name and returns the screen it opens. */

    /** Waits until the ride home's carpool banner reads the text, taps it and returns the screen it opens. */
    public static Activity tapBanner(Activity home, String text) throws Exception {
        TextView banner = home.findViewById(R.id.tvCPBanner);
        StartTestSupport.waitFor("the carpool banner \"" + text + "\"", StartTestSupport.STEP, () ->
                home.findViewById(R.id.cvCPBanner).getVisibility() == View.VISIBLE && banner.getText().toString().contains(text));
        StartTestSupport.tapShown(banner);
        return follow(home);
    }

    /**
     * StartTestSupport.follow, with the new screen's window laid out before it is shown: a device
     * lays a window out before the messages its creation posted run (the map screens rely on it).
     */
    public static Activity follow(Activity from) throws Exception {
        Intent intent = StartTestSupport.nextStarted(from);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The lifecycle runs through resume but not yet visible, so the window can be laid out
        // before it is attached.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        lay(screen.get().getWindow().getDecorView());
        // visible() runs only after lay has measured the decor view, giving the
        // layout-before-messages order described above.
        Activity next = screen.visible().get();
        StartTestSupport.waitFor("the screen", 100, () -> true);
        return next;
    }

    /** The shown fragment of the type among the activity's fragments and their children. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The copy is walked by index while children are appended to it, so the search is
        // breadth-first: top-level fragments are checked before nested ones. Copying leaves the
        // fragment manager's own list unchanged.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // isAdded skips instances of the type that are not attached, so the first added match
            // wins.
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        // This is reached only when no added fragment of the type exists at any depth.
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity.getClass().getSimpleName());
    }

    /** Lays the view out on a phone-sized screen so its rows exist. */
    public static boolean lay(View view) {
        // EXACTLY specs force the 1080x1920 size whatever the view's own layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // lay returns true so it can sit at the head of an && chain in wait conditions.
        return true;
    }

    /** Waits for the list's row that shows the text and returns it; the list, laid out alone to find it, is laid out in its window's place again. */
    public static View row(ViewGroup list, String text) {
        // A one-element array lets the lambda hand back the row it found.
        View[] found = new View[1];
        StartTestSupport.waitFor("a row with \"" + text + "\"", StartTestSupport.STEP, () -> {
            // The list is laid out again on each attempt, so rows bound since the last try exist
            // when they are scanned.
            lay(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (StartTestSupport.visibleText(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // Laying the list out alone gave it full-screen bounds; requesting layout and laying out
        // the root view puts it back in its real place before the row is used.
        list.requestLayout();
        product.clicklabs.jugnoo.history.Taps.layOut(list.getRootView());
        return found[0];
    }

    /** Hands the finished child's result to the activity that started it, as the system does. */
    public static void returnResult(Activity parent, Activity child) {
        // Passes the child's start intent, result code and result data to the parent's
        // onActivityResult path.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        StartTestSupport.waitFor("the result to land", 2000, () -> true);
    }

    /** Waits for a shown dialog with the text (the newest such) and returns it. */
    public static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        StartTestSupport.waitFor("a dialog with \"" + text + "\"", StartTestSupport.STEP, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // The walk goes from the newest shown dialog back, so when several dialogs match, the
            // latest one is returned.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                // The decor view is laid out before its visible text is read, and a dialog that is
                // no longer showing is passed over.
                if (d.isShowing() && lay(d.getWindow().getDecorView())
                        && StartTestSupport.visibleText(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Delivers to the app's push service, as the push channel would, what the stand-in sent this user since last time. */
    public static int deliverPushes() {
        // getOrDefault gives an empty list when nothing was recorded for this user, so n is 0 and
        // nothing is delivered.
        List<Map<String, String>> pushes = CarpoolEndpoints.PUSHES.getOrDefault(token(), new ArrayList<>());
        int n = pushes.size();
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
        // A copy of the list is iterated; the list itself is cleared afterwards, so the next call
        // delivers only pushes recorded after this one.
        for (Map<String, String> push : new ArrayList<>(pushes)) {
            service.onMessageReceived(new RemoteMessage.Builder(token()).setData(push).build());
        }
        pushes.clear();
        StartTestSupport.waitFor("the pushes to land", 2000, () -> true);
        // Returns how many pushes were delivered, counted before the clear.
        return n;
    }
}
