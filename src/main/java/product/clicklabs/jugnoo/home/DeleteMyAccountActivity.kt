/*
 * Screen where a signed-in user asks to delete the account, optionally giving a reason. The delete
 * button opens a yes/no confirmation; yes calls submitDeletion, which sends the access token and
 * any trimmed feedback to REQUEST_DELETE_ACCOUNT with a loader shown. On success, a one-button
 * alert shows the server message, and its button records the request in Prefs, sets RESULT_OK and
 * leaves with the slide animation. Focusing or tapping the feedback field scrolls it into view and
 * marks it, so onResume gives it focus again.
 */
package product.clicklabs.jugnoo.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import kotlinx.android.synthetic.main.activity_delete_account.*
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class DeleteMyAccountActivity : BaseAppCompatActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, DeleteMyAccountActivity::class.java)
        }
    }

    /**
     * The back icon and the success path both exit through here, as does the system back key, so
     * the slide-out animation runs for each of them.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.setStatusBarColor(R.color.theme_color, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        setupTexts()
        setupListeners()
        applyFonts()
    }

    private fun submitDeletion(){
        val that = this@DeleteMyAccountActivity
        val params = HashMap<String, String>()
        // Data.userData must already be populated; the access token is sent on every request.
        params["access_token"] = Data.userData.accessToken

        // A blank or whitespace-only reason is left out of the request instead of being sent
        // empty.
        if(etFeedBack.text.toString().trim().isNotEmpty()){
            params["reason"] = etFeedBack.text.toString().trim()
        }

        ApiCommon<FeedCommonResponse>(that).showLoader(true).execute(
            params, ApiName.REQUEST_DELETE_ACCOUNT, object : APICommonCallback<FeedCommonResponse>(){

                override fun onSuccess(t: FeedCommonResponse, message: String?, flag: Int) {
                    DialogPopup.showOneButtonAlert(that, "", message, getString(R.string.dialog_ok), View.OnClickListener {
                        // The flag, the result and the exit sit inside the OK handler, so they
                        // happen only after the user acknowledges the server message.
                        Prefs.with(that).save("requested_for_account_deletion", 1)
                        setResult(Activity.RESULT_OK)
                        onBackPressed()
                    }, false, false, false)
                }

                // On error nothing is saved and the screen stays open; the false return goes back
                // to ApiCommon.
                override fun onError(t: FeedCommonResponse, message: String?, flag: Int): Boolean {
                    return false
                }

            })
    }

    private fun setupTexts(){
        tvTitle.text = getString(R.string.delete_account_screen_tv_delete_account)
        tvDontWant.text = getString(R.string.delete_account_screen_tv_i_don_t_want_to_use_s_anymore, getString(R.string.app_name))
        // The greeting uses the stored user name, so Data.userData must be set before this screen
        // opens.
        tvNameAndMsg.text = getString(R.string.delete_account_screen_tv_we_re_sorry_to_see_you_go, Data.userData.userName)
    }

    private fun applyFonts(){
        tvNameAndMsg.setTypeface(Fonts.primaryTypeface(this), Typeface.BOLD)
        tvAbtToDelete.setTypeface(Fonts.secondaryTypeface(this), Typeface.BOLD)
        tvTitle.typeface = Fonts.primaryTypeface(this)
        tvAlertMsg.typeface = Fonts.secondaryTypeface(this)
        tvDontWant.setTypeface(Fonts.primaryTypeface(this), Typeface.BOLD)
        etFeedBack.typeface = Fonts.primaryTypeface(this)
        btnDeleteMyAccount.typeface = Fonts.primaryTypeface(this)
    }


    private fun setupListeners(){
        ivBack.setOnClickListener {
            onBackPressed()
        }

        btnDeleteMyAccount.setOnClickListener {
            // The no button's handler is empty, so only yes reaches the network call.
            DialogPopup.showTwoButtonAlert(
                this,
                "",
                getString(R.string.delete_account_screen_alert_are_you_sure_you_want_to_delete_your_account),
                getString(R.string.dialog_yes),
                getString(R.string.dialog_no),
                View.OnClickListener {
                    submitDeletion()
                },
                View.OnClickListener {
                }, false,
                false
            )
        }

        // keep the feedback field visible above the keyboard
        etFeedBack.setOnFocusChangeListener { v, hasFocus ->
            Handler().postDelayed({
                // Runs 200 ms later and scrolls to the bottom edge of viewForScroll. hasFocus is
                // ignored, so this also happens when focus is lost.
                scrollView.smoothScrollTo(0, viewForScroll.bottom)
            }, 200)
            // Set on any focus change, gained or lost, and never reset. Once set, every later
            // resume refocuses the field.
            scrollOnFocus = true
        }


        // A tap on a field that already has focus causes no focus change, so the click repeats the
        // scroll for that case.
        etFeedBack.setOnClickListener {
            Handler().postDelayed({
                scrollView.smoothScrollTo(0, viewForScroll.bottom)
            }, 200)
            scrollOnFocus = true
        }
    }

    /**
     * Marks that the feedback field has been used, so onResume can return focus to it.
     */
    private var scrollOnFocus = false

    override fun onPause() {
        // If the field had focus, clearing it fires the focus listener, which also sets
        // scrollOnFocus. onResume's requestFocus then produces a fresh focus change and scroll.
        etFeedBack.clearFocus()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (scrollOnFocus) {
            etFeedBack.requestFocus()
        }
    }
}
