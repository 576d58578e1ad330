/*
 * Lists the languages the server reports as active and, once the user picks a new one, switches
 * the app to it and restarts. fetchActiveLocales fills the adapter after keeping only entries that
 * isLocaleSupported accepts. A pick different from the current default goes to updateUserLocale.
 * Only after the server accepts it does applyLanguage set and save the locale and show the
 * blocking overlay. It then runs a three-second countdown that opens SplashNewActivity. While the
 * overlay is visible the back button does nothing.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.adapters.LanguagesAdapter;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.retrofit.model.FetchActiveLocaleResponse;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.LocaleHelper;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class ChangeLanguageActivity extends BaseActivity {

    /**
     * Overlay shown once a language is applied; onBackPressed reads its visibility to tell whether
     * a restart is under way.
     */
    RelativeLayout transparentLayout;
    FrameLayout rootLayout;
    TextView titleText;
    ImageView backImage;
    RecyclerView languagesRecycler;
    LanguagesAdapter languagesAdapter;
    TextView counterText;
    RelativeLayout restartTimerLayout;
    ImageView loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(product.clicklabs.jugnoo.white.R.layout.activity_change_language);

        rootLayout = findViewById(R.id.relative);
        transparentLayout = findViewById(R.id.rlTransparent);
        // swallows touches while the app is restarting
        transparentLayout.setOnClickListener(view -> {
        });

        new ASSL(this, rootLayout, 1134, 720, false);

        restartTimerLayout = findViewById(R.id.rlRestartTimer);
        counterText = findViewById(R.id.textViewCounter);
        counterText.setTypeface(Fonts.regular(this));
        loadingBar = findViewById(R.id.imageViewYellowLoadingBar);

        titleText = findViewById(R.id.textViewTitle);
        titleText.setTypeface(Fonts.medium(this));

        backImage = findViewById(R.id.imageViewBack);

        languagesRecycler = findViewById(R.id.rvLanguages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        languagesRecycler.setLayoutManager(layoutManager);
        languagesAdapter = new LanguagesAdapter(this, languagesRecycler, new LanguagesAdapter.Callback() {
            @Override
            public void onLanguageSelected(FetchActiveLocaleResponse.Locale languageLocale) {
                // Case is ignored when comparing with the current default, so picking the language
                // already in use sends no request.
                if (!LocaleHelper.getDefaultLanguage(ChangeLanguageActivity.this).equalsIgnoreCase(languageLocale.getLocale())) {
                    updateUserLocale(languageLocale.getLocale());
                }
            }
        });
        languagesRecycler.setAdapter(languagesAdapter);

        titleText.setText(getResources().getString(R.string.change_language_screen_tv_change_language_caps));
        titleText.getPaint().setShader(Utils.getTextShader(ChangeLanguageActivity.this, titleText));


        backImage.setOnClickListener(v -> finishWithAnimation());

        // The adapter stays empty until this request succeeds; on error nothing is added.
        fetchActiveLocales();
    }

    private void fetchActiveLocales(){
        HashMap<String, String> map = new HashMap<>();
        new ApiCommon<FetchActiveLocaleResponse>(this)
                .execute(map, ApiName.FETCH_ACTIVE_LOCALES, new APICommonCallback<FetchActiveLocaleResponse>() {
                    @Override
                    public boolean onError(FetchActiveLocaleResponse fetchActiveLocaleResponse, String message, int flag) {
                        return false;
                    }

                    @Override
                    public void onSuccess(FetchActiveLocaleResponse fetchActiveLocaleResponse, String message, int flag) {
                        ArrayList<FetchActiveLocaleResponse.Locale> activeLocales= new ArrayList<>();
                        for(FetchActiveLocaleResponse.Locale locale : fetchActiveLocaleResponse.getLocaleSet()){
                            // The filter runs on the name exactly as the server sent it, before
                            // any renaming below.
                            if(isLocaleSupported(ChangeLanguageActivity.this,locale.getName())){
                                // Only an exact "English" match is swapped for the localized
                                // string resource; other names are shown as received.
                                if (locale.getName().equals("English")) {
                                    locale.setName(getResources().getString(R.string.change_language_screen_tv_english));
                                }
                                activeLocales.add(locale);
                            }
                        }
                        // The whole filtered list is passed to the adapter in one call after the
                        // loop.
                        languagesAdapter.setLocales(activeLocales);
                    }

                });
    }

    /**
     * Any value other than GONE, INVISIBLE included, makes the layout visible.
     */
    private void setRestartTimerVisible(int visibility) {
        if (visibility == View.GONE) {
            restartTimerLayout.setVisibility(View.GONE);
        } else {
            restartTimerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showRestartTimer() {
        try {
            setRestartTimerVisible(View.VISIBLE);
            // Runs for 3000 ms with ticks requested every 5 ms; the timer is started before
            // prepareForRestart is called.
            new CustomCountDownTimer(3000, 5).start();
            Utils.prepareForRestart(this);
        } catch (Exception e) {
            // An exception from either call hides the timer layout again.
            setRestartTimerVisible(View.GONE);
        }
    }

    /**
     * Each tick shrinks the loading bar and updates the counter text; when time runs out the app
     * restarts at the splash screen.
     */
    class CustomCountDownTimer extends CountDownTimer {

        /**
         * Kept because onTick needs the total duration to turn the remaining time into a
         * percentage.
         */
        private final long durationMillis;

        public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.durationMillis = millisInFuture;
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(ChangeLanguageActivity.this, SplashNewActivity.class);
            startActivity(intent);
            // Closes this activity and the ones below it in the task, so only the newly started
            // splash screen remains.
            finishAffinity();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 1500 ms left of 3000 gives 50, so the bar is 530 * xScale * 0.5 = 265 *
            // xScale wide; it shrinks from full width to zero.
            double percentage = ((double) millisUntilFinished) * (double) 100 / (double) durationMillis;
            double progressWidth = 530 * ASSL.xScale() * percentage / 100;

            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) loadingBar.getLayoutParams());
            layoutParams.width = (int) progressWidth;
            loadingBar.setLayoutParams(layoutParams);

            // Rounding up keeps the display from reaching 0 early: 2400 ms left shows 3 and 1 ms
            // shows 1, rendered as "0:03" and "0:01".
            long secondsRemaining = (long) Math.ceil((double) millisUntilFinished / (double) 1000);
            String timerText;
            if (secondsRemaining < 10) {
                timerText = "0:0" + secondsRemaining;
            } else {
                timerText = "0:" + secondsRemaining;
            }
            counterText.setText(timerText);
        }
    }

    /**
     * The locale goes to the server first under "updated_locale"; nothing changes locally unless
     * this request succeeds.
     */
    private void updateUserLocale(String updatedLocale) {
        HashMap<String, String> map = new HashMap<>();
        map.put("updated_locale", updatedLocale);
        new ApiCommon<SettleUserDebt>(this)
                .execute(map, ApiName.UPDATE_USER_PROFILE, new APICommonCallback<SettleUserDebt>() {
                    @Override
                    public boolean onError(SettleUserDebt settleUserDebt, String message, int flag) {
                        return false;
                    }

                    @Override
                    public void onSuccess(SettleUserDebt settleUserDebt, String message, int flag) {
                        applyLanguage(updatedLocale);
                    }

                });
    }

    /**
     * The locale is applied and saved under "default_lang" before the overlay and countdown, so
     * the restarted app starts in the new language.
     */
    private void applyLanguage(String newLanguage) {
        LocaleHelper.applyLocale(ChangeLanguageActivity.this, newLanguage);
        Prefs.with(ChangeLanguageActivity.this).save("default_lang", newLanguage);
        // The visible overlay blocks touches and makes onBackPressed ignore the back button during
        // the countdown.
        transparentLayout.setVisibility(View.VISIBLE);
        showRestartTimer();
    }

    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen while no restart is under way.
        if (transparentLayout.getVisibility() == View.GONE) {
            finishWithAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the views handed to ASSL in onCreate before the activity is torn down.
        ASSL.releaseViews(rootLayout);
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including returns from other screens.
        HomeActivity.checkForAccessTokenChange(this);
    }


}
