/*
 * Breaks the way in into steps the tests chain in order. launcher returns the splash at its login
 * fragment, codeStep submits a number and returns the built code screen, and enterSentCode types
 * the sent code and hands the result back to the splash. tapMenuRow and openAccount then reach
 * screens behind the home's drawer. Since Robolectric only records the screens the app starts,
 * each step builds the next activity from the recorded intent, and all waiting goes through
 * StartTestSupport.waitFor.
 */
package product.clicklabs.jugnoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.splash.fragments.LoginFragment;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** Steps of the way-in tests, tapped as a user taps them: the login step, the code step, the drawer and the account screen. */
public final class WayInSteps {

    /**
     * Only static members; never instantiated.
     */
    private WayInSteps() {
    }

    /** The launcher on a device with location allowed and Play services, at its login step. */
    public static SplashNewActivity launcher(Intent intent) throws Exception {
        // Same device setup as StartAppTest, but no position fix is set here.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        StartTestSupport.installPlayServices(app);
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, intent).setup().get();
        StartTestSupport.waitFor("the login step", StartTestSupport.STEP, () -> {
            Fragment f = splash.getSupportFragmentManager().findFragmentById(R.id.flSplashContainer);
            return f instanceof LoginFragment && f.getView() != null;
        });
        return splash;
    }

    /** "Continue with mobile number", the number, the disclosure's OK: the code step the login opens. */
    public static OTPConfirmScreen codeStep(SplashNewActivity splash, String phoneNo) {
        // The first tap only reveals the number field, so it is skipped when the field already
        // shows.
        if (!splash.findViewById(R.id.editTextPhoneNumber).isShown()) {
            StartTestSupport.tapShown(splash.findViewById(R.id.bLoginPhoneNumber));
        }
        ((TextView) splash.findViewById(R.id.tvCountryCode)).setText("+91");
        ((TextView) splash.findViewById(R.id.editTextPhoneNumber)).setText(phoneNo);
        StartTestSupport.tapShown(splash.findViewById(R.id.bLoginPhoneNumber));
        // The dialog must be showing and must hold btnOk, so an older or different latest dialog
        // is not tapped.
        StartTestSupport.waitFor("the disclosure", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        StartTestSupport.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // The one-element array carries the intent across calls of the lambda, which can only
        // capture effectively final locals.
        Intent[] otpStart = new Intent[1];
        StartTestSupport.waitFor("the code step", StartTestSupport.STEP, () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
            // Each poll takes one recorded intent. Intents without a component are ignored and the
            // kept one stays, and polling goes on until the kept intent names OTPConfirmScreen.
            otpStart[0] = started == null || started.intent.getComponent() == null ? otpStart[0] : started.intent; // (a permission prompt is no screen)
            return otpStart[0] != null && OTPConfirmScreen.class.getName().equals(otpStart[0].getComponent().getClassName());
        });
        return Robolectric.buildActivity(OTPConfirmScreen.class, otpStart[0]).setup().get();
    }

    /**
     * Once the code step has the stand-in's answer (the code is sent and kept there), types the code
     * texted to its number, and hands the step's answer back to the splash.
     */
    public static void enterSentCode(SplashNewActivity splash, OTPConfirmScreen otp) {
        String countryCode = otp.getIntent().getStringExtra(OTPConfirmScreen.EXTRA_COUNTRY_CODE);
        String phoneNo = otp.getIntent().getStringExtra(OTPConfirmScreen.EXTRA_PHONE_NO);
        // Both conditions must hold: the progress dialog is gone and the server has seen this
        // number's /generate_login_otp request, so the code exists there before it is read.
        StartTestSupport.waitFor("the code to be sent", StartTestSupport.STEP, () -> !product.clicklabs.jugnoo.utils.DialogPopup.isProgressDialogShowing()
                && StubServer.start().received().stream().anyMatch(r -> r.path.equals("/generate_login_otp") && phoneNo.equals(r.param("phone_no"))));
        ((TextView) otp.findViewById(R.id.etOtp)).setText(stubserver.CoreEndpoints.otpFor(countryCode, phoneNo));
        StartTestSupport.tapShown(otp.findViewById(R.id.bVerifyOtp));
        StartTestSupport.waitFor("the code to be verified", StartTestSupport.STEP, otp::isFinishing);
        // otp.getIntent() is the intent recorded in codeStep, which receiveResult matches against
        // the splash's pending request.
        shadowOf(splash).receiveResult(otp.getIntent(), shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
    }

    /** The stand-in's account of a phone number, as the app sends the number (with its country code). */
    public static stubserver.CoreEndpoints.User account(String phoneNo) {
        // The number is looked up with the prefix the app adds: 5550001111 becomes the pair +91
        // and +915550001111.
        return stubserver.CoreEndpoints.user("+91", "+91" + phoneNo);
    }

    /**
     * Once the drawer holding the menu is open, scrolls the menu to the row showing this name, as a
     * user scrolls, and taps it; returns the screen it opened, on screen.
     */
    public static Activity tapMenuRow(Activity host, String name) throws Exception {
        RecyclerView menu = host.findViewById(R.id.recyclerViewMenu);
        // Walks up from the menu to the DrawerLayout that holds it, so the wait targets the drawer
        // this menu actually slides in with.
        View drawer = menu;
        while (!(drawer instanceof androidx.drawerlayout.widget.DrawerLayout)) {
            drawer = (View) drawer.getParent();
        }
        waitForDrawer(host, (androidx.drawerlayout.widget.DrawerLayout) drawer);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Rows are recycled, so each position is scrolled to and the window is laid out again
            // before its holder can be found bound.
            menu.scrollToPosition(i);
            product.clicklabs.jugnoo.history.Taps.layOut(menu.getRootView());
            RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            // A position with no bound holder reads as an empty row instead of failing.
            CharSequence shown = row == null ? "" : ((TextView) row.itemView.findViewById(R.id.textViewMenu)).getText();
            // contentEquals compares characters, so styled text with the same characters also
            // matches.
            if (name.contentEquals(shown)) {
                StartTestSupport.tapShown(row.itemView);
                return StartTestSupport.follow(host);
            }
            // Every row passed is collected, so the failure lists the menu as it was read.
            rows.append(shown).append('\n');
        }
        throw new AssertionError("no menu row " + name + " in\n" + rows);
    }

    /** Draws the screen frame by frame (the drawer slides in as it is drawn) until the start drawer is open. */
    public static void waitForDrawer(Activity activity, androidx.drawerlayout.widget.DrawerLayout drawer) {
        // One 400 x 800 bitmap is reused as the drawing target for every frame; drawing is what
        // advances the drawer's slide.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888);
        StartTestSupport.waitFor("the drawer to open", StartTestSupport.STEP, () -> {
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
            return drawer.isDrawerOpen(androidx.core.view.GravityCompat.START);
        });
    }

    /** The drawer's profile header: the account screen, on screen. */
    public static AccountActivity openAccount(HomeSwitcherActivity home) throws Exception {
        // The menu icon opens the drawer; its profile header, rlTopContainer, opens the account
        // screen, and the cast fails if anything else opened.
        StartTestSupport.tapShown(home.findViewById(R.id.ivMenu));
        waitForDrawer(home, home.findViewById(R.id.drawerLayout));
        StartTestSupport.tapShown(home.findViewById(R.id.rlTopContainer));
        return (AccountActivity) StartTestSupport.follow(home);
    }
}
