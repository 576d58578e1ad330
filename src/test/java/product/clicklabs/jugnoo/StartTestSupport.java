/*
 * Gives the tests a device and a finger. It registers the Play services packages with the shadow
 * package manager, runs the main looper until a condition holds, taps only views a touch could
 * really reach, types through key events, and reads or draws a window. waitFor is the loop that
 * every multi-step wait is built on. tapShown and type both check a view with assertShownWithSize
 * first, which lays the window out and then walks it with reach the way touch dispatch does. logIn
 * chains the WayInSteps with follow to bring a new or known user to HomeSwitcherActivity.
 */
package product.clicklabs.jugnoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;


import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.dynamic.ObjectWrapper;

import stubserver.StubServer;

/**
 * Shared steps of the start tests: wait on the main looper while the app talks to the stand-in
 * server, read a screen's visible text and save it as a PNG.
 */
public final class StartTestSupport {

    /** How long a step may take on a loaded machine: each wait ends as soon as what it waits for is there. */
    public static final long STEP = 90000;

    /**
     * Only static members; never instantiated.
     */
    private StartTestSupport() {
    }

    /**
     * Installs Google Play services and the Play Store as a device has them, so that the served
     * play-services-basement answers SUCCESS: signed with the first Google certificate that library
     * knows (its list zzm.zza in 18.1.0), at the version the manifest's meta-data asks for.
     */
    public static void installPlayServices(Context context) throws Exception {
        // The certificate bytes are read by reflection from the library's own static array (its
        // element 0, unwrapped through ObjectWrapper), so the installed signature is the same
        // value the library compares against.
        Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        known.setAccessible(true);
        byte[] cert = (byte[]) ObjectWrapper.unwrap(((zzz) ((Object[]) known.get(null))[0]).zzd());
        // Both packages get the same certificate, the same version and an ApplicationInfo carrying
        // their package name.
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // The version is the library's own version constant, so the installed version is never
            // older than the one it checks for.
            info.versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {new Signature(cert)};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    /**
     * A new user's way in, as StartAppTest goes: the launcher (SplashNewActivity) on a device with
     * location allowed and Play services, the phone number, the one-time code the stand-in sent
     * (read there as its text message would show it), the signup step, and the service switcher the
     * app then opens, which is returned on screen. A user already known to the stand-in skips signup.
     */
    public static HomeSwitcherActivity logIn(String phoneNo, String firstName) throws Exception {
        // Clearing the record keeps enterSentCode's check for a /generate_login_otp request with
        // this number from matching a request left over from an earlier test.
        StubServer.start().clearReceived();
        SplashNewActivity splash = WayInSteps.launcher(new Intent(Intent.ACTION_MAIN));
        WayInSteps.enterSentCode(splash, WayInSteps.codeStep(splash, phoneNo));
        // Since && binds tighter than ||, this holds when the splash is finishing (a known user
        // goes straight home) or when the signup fragment has its view.
        waitFor("the signup step or the home", STEP, () -> {
            androidx.fragment.app.Fragment f = splash.getSupportFragmentManager().findFragmentById(product.clicklabs.jugnoo.white.R.id.flSplashContainer);
            return splash.isFinishing() || f instanceof product.clicklabs.jugnoo.splash.fragments.SignupOnboardingFragment && f.getView() != null;
        });
        // Only a new user reaches signup, and only the first name is filled in before submitting.
        if (!splash.isFinishing()) {
            ((TextView) splash.findViewById(product.clicklabs.jugnoo.white.R.id.etOnboardingName)).setText(firstName);
            tapShown(splash.findViewById(product.clicklabs.jugnoo.white.R.id.bPromoSubmit));
            waitFor("the home screen to open", STEP, splash::isFinishing);
        }
        // The cast fails if the splash opened any screen other than HomeSwitcherActivity.
        return (HomeSwitcherActivity) follow(splash);
    }

    /** Puts on screen the activity that the given one started last (as the system would), or fails. */
    public static Activity follow(Activity from) throws Exception {
        Intent intent = nextStarted(from);
        // An intent without a component cannot be built into an activity here, so it counts as no
        // screen started.
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // visible() attaches the window, so its views can be laid out and report isShown; idling
        // afterwards runs the work the new screen posted.
        Activity next = org.robolectric.Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after the timeout. */
    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        // The deadline is wall-clock time, because the looper's own clock is the thing the loop
        // pushes forward. With STEP at 90000 ms, about 4500 passes of at least 20 ms each fit, so
        // the looper clock can run roughly 450 s ahead.
        long end = System.currentTimeMillis() + timeoutMillis;
        // A condition that already holds skips the loop, so the looper clock is not advanced at
        // all.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Moves the looper clock 100 ms and runs everything that falls due, so delayed posts
            // such as timers and animations fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep lets work on other threads, such as calls to the StubServer, make
                // progress and post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before failing, so callers further up still see
                // the interrupt.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        // The last idle runs whatever the final condition check left queued, without moving the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the stand-in received a request to the path. */
    public static StubServer.Request waitForRequest(StubServer server, String path) {
        // The request is read again after the wait, and last returns the most recent request to
        // the path.
        waitFor("a request to " + path, STEP, () -> server.last(path) != null);
        return server.last(path);
    }

    /**
     * Taps the view as a finger can: its window laid out as a 1080 x 1920 screen, it must be shown
     * and have a size there (performClick alone reaches a view of 0 px; a user can't).
     */
    public static void tapShown(View view) {
        // performClick ignores visibility and size, so this check is what keeps a tap from
        // reaching a view a user could not touch.
        assertShownWithSize(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless a finger can reach the view on its window, laid out as a 1080 x 1920 screen: it is shown with a size,
     * its centre lies on the window once its scroll parents are scrolled to it, and the view a finger at that centre
     * reaches is the view or inside it.
     */
    public static void assertShownWithSize(View view) {
        // Sizes and positions are read only after the whole window has been laid out, since an
        // unmeasured view reports 0 x 0.
        View root = product.clicklabs.jugnoo.history.Taps.layOut(view.getRootView());
        String name = nameOf(view);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " is not shown with a size (" + view.getWidth() + " x " + view.getHeight() + ")");
        }
        // With immediate set to true, scrolling parents jump to the view at once, so the location
        // read next already reflects the scroll.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a 200 x 100 view at (40, 1700) has its centre at (140, 1750).
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name + " has its centre (" + x + ", " + y + ") off the " + root.getWidth() + " x " + root.getHeight() + " window");
        }
        View[] top = new View[1];
        View reached = reach(root, x, y, top);
        // When no clickable view takes the touch, the topmost view at the point is reported
        // instead, so the message names what covers the view.
        View hit = reached != null ? reached : top[0];
        // Walks up from the view that was hit: the tap passes when the target is that view or one
        // of its ancestors, so a touch landing on a child inside the target still counts.
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return;
            }
        }
        throw new AssertionError("a finger on " + name + " at (" + x + ", " + y + ") reaches " + (hit == null ? "nothing" : nameOf(hit)));
    }

    /**
     * A finger touches the shown field (down and up at its centre), deletes what it shows and types the text into it,
     * key by key, as a keyboard does.
     */
    public static void type(TextView field, String text) {
        assertShownWithSize(field);
        long now = android.os.SystemClock.uptimeMillis();
        float x = field.getWidth() / 2f;
        float y = field.getHeight() / 2f;
        // Touch coordinates are local to the field because the events go straight to it; the up
        // event follows the down by 50 ms.
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        field.requestFocus();
        // Ctrl+End puts the cursor at the end, so the DEL presses that follow erase the text from
        // the end backward.
        field.dispatchKeyEvent(new android.view.KeyEvent(0, 0, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MOVE_END, 0, android.view.KeyEvent.META_CTRL_ON));
        // Sends one DEL per character currently shown, so an empty field gets none.
        for (int i = field.length(); i > 0; i--) {
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        }
        // The virtual keyboard's key map turns each character into the key down and up events a
        // keyboard would send.
        for (android.view.KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that takes a touch at (x, y) of the window, children on top first, as ViewGroup dispatches it; top[0] is the topmost view there. */
    private static View reach(View view, int x, int y, View[] top) {
        // INVISIBLE and GONE subtrees take no touch.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The bounds are half-open: a view at x 0 with width 100 takes x 0 to 99.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        // Records the first view entered under the one recorded last. Because children are tried
        // with the highest Z first, this ends as the topmost view at the point, clickable or not.
        if (top[0] == null || top[0] == view.getParent()) {
            top[0] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            java.util.List<View> children = new java.util.ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // Sorts by ascending Z and then walks from the end. The sort is stable, so among equal
            // Z the child added last, which is drawn on top, is tried first.
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = reach(children.get(i), x, y, top);
                if (found != null) {
                    return found;
                }
            }
        }
        // The view takes the touch itself only after none of its children did, and only if it is
        // clickable or long-clickable; null lets its parent try.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /**
     * Gives messages the view's id name, or its toString when the id has no resource entry, such
     * as a view without an id.
     */
    private static String nameOf(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generatedOrNoId) {
            return view.toString();
        }
    }

    /** Clicks the shown view of a dialog whose text is the given text. */
    public static void clickButtonWithText(android.app.Dialog dialog, String text) {
        // Searches depth-first from the dialog's decor view and taps the first visible TextView
        // whose trimmed text matches, ignoring case.
        View view = findByText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            // The failure message lists the dialog's visible text, so a changed label shows up in
            // the message.
            throw new AssertionError("no \"" + text + "\" in the dialog:\n" + visibleText(dialog.getWindow().getDecorView()));
        }
        tapShown(view);
    }

    private static View findByText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // This matches any TextView, labels included; tapShown then still requires that a finger
        // at its centre reaches it.
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        // Each call takes one intent off Robolectric's record, so a second call returns the next
        // one started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of every shown TextView (buttons and fields included), one per line. */
    public static String visibleText(View root) {
        // Collects depth-first with parents before children, skipping hidden subtrees.
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text is trimmed, and blank or whitespace-only texts add no line.
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File savePng(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out is measured and laid out as 1080 x 1920 before
        // drawing.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Creates any missing parent directories; a bare file name has no parent and is
            // written to the working directory.
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
