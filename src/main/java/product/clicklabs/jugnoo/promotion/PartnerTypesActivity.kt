/*
 * Shows three partner cards (full-time, part-time and refer-and-win) built from the partner list
 * and partner info in Data.autoData, and stacks referral fragments in the rlContainer view above
 * them. onCreate reads the data once, then wires window insets, labels, images, video views and
 * click targets; the cards either start other activities or add ReferralTypesFragment. Leaderboard
 * data comes back through the fragment listeners: onLeaderBoardClicked calls fetchLeaderboard,
 * which stores the response and shows ReferralLeaderboardFragmentNew, and selectItemAndFetch
 * stores an id before fetchLeaderboardItem shows the item detail fragment. Every fragment is added
 * with its class name as both tag and back-stack name, and the lookup helpers use that tag so an
 * attached fragment is not added twice. Request errors open a retry/cancel dialog whose cancel
 * button goes back through onSubmitComplete.
 */
package product.clicklabs.jugnoo.promotion

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.json.JSONObject
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.JSONParser
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.SplashNewActivity
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardFragmentNew
import product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardItemDetailFragment
import product.clicklabs.jugnoo.promotion.fulltimepartner.FullTimePartnerActivity
import product.clicklabs.jugnoo.promotion.parttimepartner.PartTimePartnerActivity
import product.clicklabs.jugnoo.promotion.parttimepartner.fragments.ReferralCustomerDriverFragment
import product.clicklabs.jugnoo.promotion.parttimepartner.fragments.ReferralTypesFragment
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.LeaderboardItemResponse
import product.clicklabs.jugnoo.retrofit.model.LeaderboardResponse
import product.clicklabs.jugnoo.utils.CustomAppLauncher
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.setTopMargin
import product.clicklabs.jugnoo.utils.setTransparentStatusBar
import product.clicklabs.jugnoo.white.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

/**
 * Implements both fragment listener interfaces, so the hosted fragments call back here for
 * leaderboard loading, user data, finishing a submit and the top inset.
 */
class PartnerTypesActivity : BaseAppCompatActivity(),
    ReferralTypesFragment.InteractionListener,
    ReferralCustomerDriverFragment.InteractionListener {

    /**
     * Status bar height from the latest insets dispatch. It stays 0 until the first dispatch, and
     * getGuidelineTop returns it to fragments.
     */
    private var topInset = 0
    /**
     * Last leaderboard response whose flag check passed in fetchLeaderboard.
     */
    private var leaderboardResponse: LeaderboardResponse? = null
    /**
     * Last item response whose flag check passed in fetchLeaderboardItem.
     */
    private var selectedLeaderboardItem: LeaderboardItemResponse? = null
    /**
     * Id sent as a string to getLeaderboardItem. It defaults to 0 and is set by selectItemAndFetch
     * or setSelectedItemId.
     */
    private var selectedItemId = 0
    /**
     * Video ids are taken once in onCreate and passed to YoutubeVideoFullScreenActivity when a
     * video view is tapped.
     */
    private var fullTimeVideoId: String = ""
    private var partTimeVideoId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_types)

        // partnerList is read by position: 0 is full-time, 1 is part-time and 2 is refer-and-win.
        // When the list, its entry or the field is missing, the value falls back to partnerInfo.
        val fullTimeVideo = Data.autoData?.partnerList?.getOrNull(0)?.fullTimeVideo
            ?: Data.autoData.partnerInfo.fullTimeVideo
        // Converts the chosen full-time video value to an id with Utils.getYoutubeId.
        fullTimeVideoId = Utils.getYoutubeId(fullTimeVideo)

        // The part-time video comes from entry 1, with the same fallback to partnerInfo.
        val partTimeVideo = Data.autoData?.partnerList?.getOrNull(1)?.partTimeVideo
            ?: Data.autoData.partnerInfo.partTimeVideo
        partTimeVideoId = Utils.getYoutubeId(partTimeVideo)

        // Move the back button below the status bar and consume the top inset
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.clPartnerTypes)) { _, insets ->
            topInset = insets.systemWindowInsetTop
            // The safe call does nothing when ReferralTypesFragment is not attached yet.
            getReferralTypesFragment()?.applyTopInset(topInset)
            // The back icon margin is the inset plus 12dp. For example, a 24px inset at density 2
            // gives 24 + 24 = 48px.
            findViewById<AppCompatImageView>(R.id.ivBack).setTopMargin(
                insets.systemWindowInsetTop + Utils.dpToPx(this, 12F)
            )
            // Hands the insets on with the top set to 0, so child views do not pad for the status
            // bar a second time.
            insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                0,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
        }

        setTransparentStatusBar(this)
        // SOFT_INPUT_ADJUST_RESIZE shrinks the window when the keyboard opens, so input fields in
        // the hosted fragments stay in view.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // All four card headers share the label typeface.
        findViewById<TextView>(R.id.tvPartnerHeader).typeface = Fonts.labelTypeface(this)
        findViewById<TextView>(R.id.tvFullTimeLabel).typeface = Fonts.labelTypeface(this)
        findViewById<TextView>(R.id.tvPartTimeLabel).typeface = Fonts.labelTypeface(this)
        findViewById<TextView>(R.id.tvReferWinLabel).typeface = Fonts.labelTypeface(this)
        // The part-time and refer-and-win titles come from entries 1 and 2, falling back to string
        // resources. The full-time title is set below because it depends on retryCount.
        findViewById<AppCompatTextView>(R.id.tvPartTimeLabel).text =
            Data.autoData?.partnerList?.getOrNull(1)?.title ?: getString(R.string.refer_earn_screen_tv_part_time_partner)
        findViewById<AppCompatTextView>(R.id.tvReferWinLabel).text =
            Data.autoData?.partnerList?.getOrNull(2)?.title ?: getString(R.string.refer_earn_screen_tv_refer_earn)

        findViewById<AppCompatImageView>(R.id.ivBack)?.setOnClickListener {
            onBackPressed()
        }
        // With retryCount equal to 1, the full-time card switches to its already-partner state.
        // The description and badge are shown, and the partner view and offer image are hidden.
        if (Data.autoData.retryCount == 1) {
            findViewById<AppCompatTextView>(R.id.tvFullTimeLabel).text = getString(R.string.refer_earn_screen_tv_already_full_time_partner)
            findViewById<AppCompatTextView>(R.id.tvFullTimeDescription).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.ivFullTimeAlreadyPartner).visibility = View.VISIBLE
            findViewById<View>(R.id.tvFullTimePartnerView).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivFullTimeOffer).visibility = View.GONE
            // The colour span starts at the length of the first string and runs to the end. For
            // example, a 10-character first part and a 5-character second part colour characters
            // 10 to 15. EXCLUSIVE_INCLUSIVE also colours any text later added at the end.
            val span = ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_purple_gradient_start))
            val spannable = SpannableString(getString(R.string.refer_earn_screen_tv_already_full_time_partner_description_1)+getString(R.string.refer_earn_screen_tv_already_full_time_partner_description_2))
            spannable.setSpan(span, getString(R.string.refer_earn_screen_tv_already_full_time_partner_description_1).length, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            findViewById<AppCompatTextView>(R.id.tvFullTimeDescription).text = spannable
            // Tapping the description hands the given package name to CustomAppLauncher.launchApp.
            findViewById<AppCompatTextView>(R.id.tvFullTimeDescription).setOnClickListener {
                CustomAppLauncher.launchApp(this, "com.mivevex.Agent")
            }
        } else {
            // For any other retryCount, the title comes from entry 0 or the default string, and
            // the offer view is shown.
            findViewById<AppCompatTextView>(R.id.tvFullTimeLabel).text = Data.autoData?.partnerList?.getOrNull(0)?.title ?: getString(R.string.refer_earn_screen_tv_full_time_partner)
            findViewById<AppCompatTextView>(R.id.tvFullTimeDescription).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivFullTimeAlreadyPartner).visibility = View.GONE
            findViewById<View>(R.id.tvFullTimePartnerView).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.ivFullTimeOffer).visibility = View.VISIBLE
        }

        // Both video players are reset before anything else. FullTimePartnerActivity opens only
        // when retryCount is 0; for any other value the tap only resets the players.
        findViewById<CardView>(R.id.cvFullTimePartner)?.setOnClickListener {
            resetFullTimeVideo()
            resetPartTimeVideo()
            if (Data.autoData.retryCount == 0) {
                val intent = Intent().apply {
                    setClass(this@PartnerTypesActivity, FullTimePartnerActivity::class.java)
                    // Tells the next activity that it was opened from this screen and not from a
                    // deep link.
                    putExtra(
                        "share_activity_from_deep_link",
                        false
                    )
                }
                startActivity(intent)
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
        }

        // Unlike the full-time card, the part-time card always opens its activity after resetting
        // the players.
        findViewById<CardView>(R.id.cvPartTimePartner)?.setOnClickListener {
            resetFullTimeVideo()
            resetPartTimeVideo()
            val intent = Intent().apply {
                setClass(this@PartnerTypesActivity, PartTimePartnerActivity::class.java)
                putExtra(
                    "share_activity_from_deep_link",
                    false
                )
            }
            startActivity(intent)
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
        }

        // The refer-and-win card does not reset the video players. It only adds the fragment,
        // which is skipped when the fragment is already attached.
        findViewById<CardView>(R.id.cvReferWin).setOnClickListener {
            showReferralTypesFragment()
        }

        // One placeholder option set is shared by all three image loads.
        val requestOptions: RequestOptions = RequestOptions().placeholder(R.drawable.ic_fresh_item_placeholder)
        // Each image comes from its list entry by position, with a fallback from partnerInfo as
        // written in each call.
        Glide.with(this).load(Data.autoData?.partnerList?.getOrNull(0)?.fullTimeImage
            ?: Data.autoData.partnerInfo.fullTimeImage
        ).apply(requestOptions).into(findViewById<AppCompatImageView>(R.id.ivFullTimePlaceholder))
        Glide.with(this).load(Data.autoData?.partnerList?.getOrNull(1)?.partTimeImage
            ?: Data.autoData.partnerInfo.partTimeImage
        ).apply(requestOptions).into(findViewById<AppCompatImageView>(R.id.ivPartTimePlaceholder))
        // Entry 2 supplies referWinImage for the refer-and-win card.
        Glide.with(this).load(Data.autoData?.partnerList?.getOrNull(2)?.referWinImage
            ?: Data.autoData.partnerInfo.partTimeImage
        ).apply(requestOptions).into(findViewById<AppCompatImageView>(R.id.ivReferWinPlaceholder))

        // Hides the other card's player, shows this card's player container, then opens
        // full-screen playback. The container stays visible after returning until a reset runs.
        findViewById<ConstraintLayout>(R.id.clFullTimeVideoView).setOnClickListener {
            resetPartTimeVideo()
            findViewById<RelativeLayout>(R.id.rlFullTimeVideoPlayer).visibility = View.VISIBLE
            val intent = YoutubeVideoFullScreenActivity.createIntent(this, fullTimeVideoId)
            startActivity(intent)
        }
        // Mirror of the full-time handler: it resets the full-time player and plays the part-time
        // video id.
        findViewById<ConstraintLayout>(R.id.clPartTimeVideoView).setOnClickListener {
            resetFullTimeVideo()
            findViewById<RelativeLayout>(R.id.rlPartTimeVideoPlayer).visibility = View.VISIBLE
            val intent = YoutubeVideoFullScreenActivity.createIntent(this, partTimeVideoId)
            startActivity(intent)
        }

        // A visibilityFlag of 0 hides the full-time or part-time card. A missing entry gives null,
        // which is not 0, so the card keeps its inflated visibility.
        if (Data.autoData?.partnerList?.getOrNull(0)?.visibilityFlag == 0) {
            findViewById<CardView>(R.id.cvFullTimePartner).visibility = View.GONE
        }
        if (Data.autoData?.partnerList?.getOrNull(1)?.visibilityFlag == 0) {
            findViewById<CardView>(R.id.cvPartTimePartner).visibility = View.GONE
        }
        // The refer-and-win card is made visible only when flag 2 is exactly 1. For any other
        // value it keeps whatever visibility the layout set.
        if (Data.autoData?.partnerList?.getOrNull(2)?.visibilityFlag == 1) {
            findViewById<CardView>(R.id.cvReferWin).visibility = View.VISIBLE
        }
    }

    /**
     * Restores the full-time thumbnail and play icon and hides the player container, undoing the
     * video view tap.
     */
    private fun resetFullTimeVideo() {
        findViewById<AppCompatImageView>(R.id.ivFullTimePlaceholder).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.ivFullTimeVideoPlay).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlFullTimeVideoPlayer).visibility = View.GONE
    }

    /**
     * Same reset for the part-time card.
     */
    private fun resetPartTimeVideo() {
        findViewById<AppCompatImageView>(R.id.ivPartTimePlaceholder).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.ivPartTimeVideoPlay).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlPartTimeVideoPlayer).visibility = View.GONE
    }

    /**
     * Adds the fragment only when it is absent or already being removed. Because the tag and
     * back-stack name are the class name, the lookup finds it and back pops it.
     */
    private fun showReferralTypesFragment() {
        val fragment = getReferralTypesFragment()
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction().add(
                findViewById<RelativeLayout>(R.id.rlContainer).id,
                ReferralTypesFragment.newInstance(true),
                ReferralTypesFragment::class.java.name
            ).addToBackStack(ReferralTypesFragment::class.java.name).commit()
        }
    }

    /**
     * Retry runs fetchLeaderboard again. Cancel calls onSubmitComplete, which goes through the
     * base back handling.
     */
    fun showFullTimeError(errorMessage: String) {
        DialogPopup.showTwoButtonAlert(
            this, "", errorMessage,
            getString(R.string.dialog_retry), getString(R.string.dialog_cancel),
            { fetchLeaderboard() },
            { onSubmitComplete() }, true, false
        )
    }

    /**
     * Same dialog for item requests, where retry runs fetchLeaderboardItem again.
     */
    fun showPartTimeError(errorMessage: String) {
        DialogPopup.showTwoButtonAlert(
            this, "", errorMessage,
            getString(R.string.dialog_retry), getString(R.string.dialog_cancel),
            { fetchLeaderboardItem() },
            { onSubmitComplete() }, true, false
        )
    }

    /**
     * When a leaderboard fragment is already attached, nothing new is shown; the caller has only
     * stored the response.
     */
    fun showLeaderboardFragment(leaderboardResponse: LeaderboardResponse) {
        val fragment = getReferralLeaderboardFragment()
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction().add(
                findViewById<RelativeLayout>(R.id.rlContainer).id,
                ReferralLeaderboardFragmentNew.newInstance(leaderboardResponse),
                ReferralLeaderboardFragmentNew::class.java.name
            ).addToBackStack(ReferralLeaderboardFragmentNew::class.java.name).commit()
        }
    }

    /**
     * Handles three cases. An attached detail fragment gets addItems. Otherwise a new fragment is
     * added only when details is non-null and non-empty. For example, an empty details list with
     * no fragment leads to the no-data toast.
     */
    fun showLeaderboardItemFragment(leaderboardItemResponse: LeaderboardItemResponse) {
        val fragment = getLeaderboardItemDetailFragment()
        if (fragment != null && !fragment.isRemoving) {
            fragment.addItems(leaderboardItemResponse)
        } else if (leaderboardItemResponse.details != null && leaderboardItemResponse.details!!
                .isNotEmpty()
        ) {
            supportFragmentManager.beginTransaction().add(
                findViewById<RelativeLayout>(R.id.rlContainer).id,
                ReferralLeaderboardItemDetailFragment.newInstance(
                    leaderboardItemResponse
                ),
                ReferralLeaderboardItemDetailFragment::class.java.name
            ).addToBackStack(ReferralLeaderboardItemDetailFragment::class.java.name).commit()
        } else {
            Toast.makeText(this, resources.getString(R.string.no_data_available), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Needs user data and a connection. Offline, it shows an alert whose positive button calls
     * this method again and whose negative button does nothing.
     */
    fun fetchLeaderboard() {
        try {
            if (!HomeActivity.isUserDataMissing(this) && MyApplication.getInstance().isOnline()) {
                // The session is refreshed before the loading dialog is shown and the request is
                // sent. Both callbacks dismiss the dialog first.
                Data.userData.refreshSession()
                DialogPopup.showLoadingDialog(
                    this,
                    getString(R.string.progress_wheel_loading)
                )
                RestClient.getApiService().getLeaderboard(
                    Data.userData.userName,
                    object : Callback<LeaderboardResponse> {
                        override fun success(
                            leaderboardResponse: LeaderboardResponse,
                            response: Response
                        ) {
                            DialogPopup.dismissProgressDialog()
                            try {
                                // The raw body is parsed again to read flag and message next to
                                // the typed model. A body that is not a TypedByteArray makes the
                                // cast throw, and the catch below handles it.
                                val jsonObject = JSONObject(
                                    String((response.body as TypedByteArray).bytes, Charsets.UTF_8)
                                )
                                // A response with no flag counts as ACTION_COMPLETE, so it takes
                                // the success path.
                                val flag: Int =
                                    jsonObject.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal())
                                val message = JSONParser.getServerMessage(jsonObject)
                                // When handleApiErrors returns true it has dealt with the
                                // response, and nothing else runs here.
                                if (!SplashNewActivity.handleApiErrors(
                                        this@PartnerTypesActivity,
                                        jsonObject
                                    )
                                ) {
                                    if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
                                        Log.d("success at", "leaderboeard")
                                        // The response is stored before the fragment is shown, so
                                        // it is kept even when an attached fragment stops a new
                                        // one being added.
                                        this@PartnerTypesActivity.setLeaderboardResponse(
                                            leaderboardResponse
                                        )
                                        showLeaderboardFragment(leaderboardResponse)
                                    } else {
                                        // Any other flag shows the server message with the retry
                                        // option.
                                        showFullTimeError(message)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // JSON parsing or cast failures show the generic connection
                                // message.
                                showFullTimeError(getString(R.string.alert_connection_lost_please_try_again))
                            }
                        }

                        override fun failure(error: RetrofitError) {
                            DialogPopup.dismissProgressDialog()
                            // Transport or HTTP failures also give the generic message with retry.
                            showFullTimeError(getString(R.string.alert_connection_lost_please_try_again))
                        }
                    })
            } else {
                DialogPopup.showNoInternetAlert(this,
                    getString(R.string.alert_connection_lost),
                    getString(R.string.alert_connection_lost_desc),
                    object : Utils.AlertCallBackWithButtonsInterface {
                        override fun negativeClick(view: View) {}
                        override fun positiveClick(view: View) {
                            fetchLeaderboard()
                        }
                    })
            }
        } catch (e: Exception) {
            // Exceptions thrown while starting the request are only printed; no dialog is shown.
            e.printStackTrace()
        }
    }

    /**
     * Follows the same checks and flag handling as fetchLeaderboard but shows no loading dialog
     * before the call. It sends the user name, API key and selectedItemId.
     */
    fun fetchLeaderboardItem() {
        try {
            if (!HomeActivity.isUserDataMissing(this) && MyApplication.getInstance().isOnline()) {
                Data.userData.refreshSession()
                RestClient.getApiService().getLeaderboardItem(
                    Data.userData.userName,
                    Config.getApiKey(),
                    selectedItemId.toString(),
                    object : Callback<LeaderboardItemResponse> {
                        override fun success(
                            leaderboardItemResponse: LeaderboardItemResponse,
                            response: Response
                        ) {
                            // Dismisses any progress dialog that is showing before reading the
                            // body.
                            DialogPopup.dismissProgressDialog()
                            try {
                                val jsonObject = JSONObject(
                                    String((response.body as TypedByteArray).bytes, Charsets.UTF_8)
                                )
                                val flag =
                                    jsonObject.optInt("flag", ApiResponseFlags.ACTION_COMPLETE.getOrdinal())
                                val message = JSONParser.getServerMessage(jsonObject)
                                if (!SplashNewActivity.handleApiErrors(
                                        this@PartnerTypesActivity,
                                        jsonObject
                                    )
                                ) {
                                    if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
                                        Log.d("success at", "leaderboeard")
                                        // The item is stored before showLeaderboardItemFragment
                                        // decides between updating, adding or showing a toast.
                                        this@PartnerTypesActivity.setLeaderboardItem(
                                            leaderboardItemResponse
                                        )
                                        showLeaderboardItemFragment(leaderboardItemResponse)
                                    } else {
                                        // A non-complete flag shows the server message; retry
                                        // fetches the same selectedItemId again.
                                        showPartTimeError(message)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Parse or cast failures fall back to the generic message.
                                showPartTimeError(getString(R.string.alert_connection_lost_please_try_again))
                            }
                        }

                        override fun failure(error: RetrofitError) {
                            DialogPopup.dismissProgressDialog()
                            // Network failures reuse the part-time error dialog.
                            showPartTimeError(getString(R.string.alert_connection_lost_please_try_again))
                        }
                    })
            } else {
                DialogPopup.showNoInternetAlert(this,
                    getString(R.string.alert_connection_lost),
                    getString(R.string.alert_connection_lost_desc),
                    object : Utils.AlertCallBackWithButtonsInterface {
                        override fun negativeClick(view: View) {}
                        override fun positiveClick(view: View) {
                            fetchLeaderboardItem()
                        }
                    })
            }
        } catch (e: Exception) {
            // Exceptions thrown before the request starts are only printed.
            e.printStackTrace()
        }
    }


    /**
     * Same add-if-absent pattern for the customer/driver fragment. openShare is passed into
     * newInstance.
     */
    override fun openReferralScreen(openShare: Boolean) {
        val fragment = getCustomerDriverFragment()
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction().add(
                findViewById<RelativeLayout>(R.id.rlContainer).id,
                ReferralCustomerDriverFragment.newInstance(openShare),
                ReferralCustomerDriverFragment::class.java.name
            ).addToBackStack(ReferralCustomerDriverFragment::class.java.name).commit()
        }
    }

    /**
     * The id must be stored before the fetch, because fetchLeaderboardItem reads it from the
     * field.
     */
    fun selectItemAndFetch(position: Int) {
        selectedItemId = position
        fetchLeaderboardItem()
    }

    /**
     * The tag lookups return null when nothing is attached with that class-name tag. The nullable
     * cast then gives null.
     */
    private fun getReferralLeaderboardFragment(): ReferralLeaderboardFragmentNew? {
        return supportFragmentManager.findFragmentByTag(ReferralLeaderboardFragmentNew::class.java.name) as ReferralLeaderboardFragmentNew?
    }

    private fun getLeaderboardItemDetailFragment(): ReferralLeaderboardItemDetailFragment? {
        return supportFragmentManager.findFragmentByTag(ReferralLeaderboardItemDetailFragment::class.java.name) as ReferralLeaderboardItemDetailFragment?
    }

    private fun getCustomerDriverFragment(): ReferralCustomerDriverFragment? {
        return supportFragmentManager.findFragmentByTag(ReferralCustomerDriverFragment::class.java.name) as ReferralCustomerDriverFragment?
    }

    private fun getReferralTypesFragment(): ReferralTypesFragment? {
        return supportFragmentManager.findFragmentByTag(ReferralTypesFragment::class.java.name) as ReferralTypesFragment?
    }

    /**
     * Kept in selectedLeaderboardItem for this activity.
     */
    fun setLeaderboardItem(leaderboardItemResponse: LeaderboardItemResponse) {
        selectedLeaderboardItem = leaderboardItemResponse
    }

    fun setLeaderboardResponse(leaderboardResponse: LeaderboardResponse) {
        this.leaderboardResponse = leaderboardResponse
    }

    /**
     * Sets the id without fetching, unlike selectItemAndFetch.
     */
    fun setSelectedItemId(selectedItemId: Int) {
        this.selectedItemId = selectedItemId
    }

    /**
     * Fragment callback that starts the leaderboard request with its loading dialog.
     */
    override fun onLeaderBoardClicked() {
        fetchLeaderboard()
    }

    /**
     * Returns the global Data.userData object, the same one the requests refresh and read the user
     * name from.
     */
    override fun getUserData() = Data.userData

    /**
     * Goes through the base activity's back handling, the same path as the back icon, so it pops
     * the top fragment added here.
     */
    override fun onSubmitComplete() {
        super.onBackPressed()
    }

    /**
     * Gives fragments the status bar height, or 0 if insets have not arrived yet.
     */
    override fun getGuidelineTop() = topInset
}
