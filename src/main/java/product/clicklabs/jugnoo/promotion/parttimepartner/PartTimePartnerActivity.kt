/*
 * Hosts a stack of referral screens in one container, starting with ReferralsFragmentNew and
 * adding each further screen on top with an add-plus-back-stack transaction whose tag and
 * back-stack name are both the fragment's class name. The child fragments and the transfer dialog
 * call back through the implemented listener interfaces to open the next screen, pass fetched
 * documents, start a bank transfer or ask for leaderboard data; the activity runs the network call
 * and pushes the result screen. A back-stack listener restyles the shared top bar for whichever
 * fragment is on top. The status-bar height taken from window insets goes to fragments present at
 * that moment and is served later through getGuidelineTop. State read across calls (selected
 * document, selected leaderboard item id, last responses) lives in fields that are set before the
 * screen or request that reads them.
 */
package product.clicklabs.jugnoo.promotion.parttimepartner

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_referrals.*

import org.json.JSONObject

import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.JSONParser
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.SplashNewActivity
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.UserData
import product.clicklabs.jugnoo.fragments.DocumentUploadFragment
import product.clicklabs.jugnoo.fragments.ProfileVerificationFragment
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.dialogs.TransferToAccountDialog
import product.clicklabs.jugnoo.home.fragments.ReferralEarningsFragment
import product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardFragmentNew
import product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardItemDetailFragment
import product.clicklabs.jugnoo.promotion.parttimepartner.fragments.ReferralCustomerDriverFragment
import product.clicklabs.jugnoo.promotion.parttimepartner.fragments.ReferralTypesFragment
import product.clicklabs.jugnoo.promotion.parttimepartner.fragments.ReferralsFragmentNew
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.DocumentData
import product.clicklabs.jugnoo.retrofit.model.LeaderboardItemResponse
import product.clicklabs.jugnoo.retrofit.model.LeaderboardResponse
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.applyTopInset
import product.clicklabs.jugnoo.utils.fullScreenIV
import product.clicklabs.jugnoo.white.R

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

/**
 * The overridden callbacks below are the entry points the child fragments and
 * TransferToAccountDialog use to drive navigation and network work.
 */
class PartTimePartnerActivity : BaseAppCompatActivity(), ReferralsFragmentNew.InteractionListener, ReferralTypesFragment.InteractionListener,
        ReferralCustomerDriverFragment.InteractionListener, ReferralEarningsFragment.InteractionListener,
        ProfileVerificationFragment.InteractionListener, DocumentUploadFragment.InteractionListener, TransferToAccountDialog.Callback {

    /**
     * Last leaderboard list fetched; setResponse writes it just before showLeaderboardFragment
     * hands it to the new fragment, so it is null until the first successful fetch.
     */
    private var leaderboardResponse: LeaderboardResponse? = null
    private var leaderboardItemResponse: LeaderboardItemResponse? = null
    /**
     * Set in onDocumentAction; the back-stack listener reads it to title the upload screen, and it
     * is not cleared when that screen is popped.
     */
    private var selectedDocument: DocumentData? = null
    /**
     * Item whose details fetchLeaderboardItem requests; kept in a field so the retry in
     * showLeaderboardItemError asks for the same item again. Starts at 0.
     */
    private var selectedItemId: Int = 0
    private var backImageView: ImageView? = null
    private var titleTextView: TextView? = null
    /**
     * Top system-window inset in pixels, 0 until the first inset dispatch.
     */
    private var statusBarHeight = 0
    /**
     * Kept so a second bank-link request can dismiss the dialog already showing before a new one
     * is shown.
     */
    private var transferDialog: TransferToAccountDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referrals)
        // Lets the layout extend under the status bar with stable insets; the listener below then
        // moves the top bar down by the inset.
        relative.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // Content is drawn behind the status bar; its height is handed to the top bar and the child fragments
        ViewCompat.setOnApplyWindowInsetsListener(relative) { v, insets ->
            statusBarHeight = insets.getSystemWindowInsetTop()
            topBar.applyTopInset(statusBarHeight)
            // Only fragments already attached get the inset here; screens added later read it
            // through getGuidelineTop.
            findReferralsFragment()?.setTopInset(statusBarHeight)
            findReferralTypesFragment()?.applyTopInset(statusBarHeight)
            findCustomerDriverFragment()?.setTopGuideline(statusBarHeight)

            // The top inset is replaced with 0 in what is passed on, so views below relative do
            // not pad for the status bar a second time; left, right and bottom pass through
            // unchanged.
            insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            )
        }

        fullScreenIV()

        // Resizes the window when the keyboard opens, so input fields in the child screens stay
        // visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        backImageView = findViewById(R.id.imageViewBack)
        titleTextView = findViewById(R.id.textViewTitle)
        titleTextView?.typeface = Fonts.titleTypeface(this)

        // The back arrow takes the same path as the system back key.
        backImageView?.setOnClickListener { onSubmitComplete() }

        titleTextView?.text = MyApplication.getInstance().appName
        // The root screen goes on the back stack too, so once this commits the stack holds one
        // entry; onSubmitComplete relies on that count.
        showReferralsFragment()

        // Runs after every push and pop and restyles the shared top bar from the fragment now on
        // top; branches that hide the bar leave vSepTopBar untouched.
        supportFragmentManager.addOnBackStackChangedListener(object :
                FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // Null when the back stack is empty, which falls to the else branch.
                val fragmentN = getTopFragment()

                when (fragmentN) {
                    is ReferralEarningsFragment -> {
                        topBar.visibility = View.VISIBLE
                        vSepTopBar.visibility = View.GONE
                        titleTextView?.text = getString(R.string.referrals_screen_tv_referral_earnings)
                    }
                    is ProfileVerificationFragment -> {
                        topBar.visibility = View.VISIBLE
                        vSepTopBar.visibility = View.VISIBLE
                        titleTextView?.text = getString(R.string.referrals_screen_tv_bank_documents)
                    }
                    is DocumentUploadFragment -> {
                        topBar.visibility = View.VISIBLE
                        vSepTopBar.visibility = View.VISIBLE
                        // Titles the screen with the document stored by onDocumentAction; if none
                        // was stored, the previous title stays.
                        selectedDocument?.let { d -> titleTextView?.text = d.getDocumentName() }
                    }
                    is ReferralTypesFragment -> {
                        topBar.visibility = View.GONE
                        titleTextView?.text = getString(R.string.referrals_screen_tv_referrals)
                    }
                    is ReferralCustomerDriverFragment -> {
                        topBar.visibility = View.GONE
                        titleTextView?.text = getString(R.string.referrals_screen_tv_referrals)
                    }
                    is ReferralsFragmentNew -> {
                        topBar.visibility = View.GONE
                        titleTextView?.text = getString(R.string.referrals_screen_tv_referrals)
                    }
                    is ReferralLeaderboardFragmentNew -> {
                        topBar.visibility = View.GONE
                        titleTextView?.text = getString(R.string.referrals_screen_tv_referrals)
                    }
                    is ReferralLeaderboardItemDetailFragment -> {
                        topBar.visibility = View.GONE
                        titleTextView?.text = getString(R.string.referrals_screen_tv_referrals)
                    }
                    else -> {
                        // Any other fragment, or none at all, restores the bar without separator
                        // and the app name.
                        topBar.visibility = View.VISIBLE
                        vSepTopBar.visibility = View.GONE
                        titleTextView?.text = MyApplication.getInstance().appName
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not only on create, so coming back to this screen after the
        // login data is gone also restarts from the splash.
        checkForSplashData()
    }

    /**
     * Each finder looks up by class name, the tag the show methods use when adding; it returns
     * null when that screen is not in the manager.
     */
    private fun findReferralsFragment(): ReferralsFragmentNew? {
        return supportFragmentManager
                .findFragmentByTag(ReferralsFragmentNew::class.java.name) as ReferralsFragmentNew?
    }

    private fun findReferralTypesFragment(): ReferralTypesFragment? {
        return supportFragmentManager
                .findFragmentByTag(ReferralTypesFragment::class.java.name) as ReferralTypesFragment?
    }

    private fun findCustomerDriverFragment(): ReferralCustomerDriverFragment? {
        return supportFragmentManager
                .findFragmentByTag(ReferralCustomerDriverFragment::class.java.name) as ReferralCustomerDriverFragment?
    }

    private fun findLeaderboardFragment(): ReferralLeaderboardFragmentNew? {
        return supportFragmentManager
                .findFragmentByTag(ReferralLeaderboardFragmentNew::class.java.name) as ReferralLeaderboardFragmentNew?
    }

    private fun findLeaderboardItemFragment(): ReferralLeaderboardItemDetailFragment? {
        return supportFragmentManager
                .findFragmentByTag(ReferralLeaderboardItemDetailFragment::class.java.name) as ReferralLeaderboardItemDetailFragment?
    }

    private fun findEarningsFragment(): ReferralEarningsFragment? {
        return supportFragmentManager
                .findFragmentByTag(ReferralEarningsFragment::class.java.name) as ReferralEarningsFragment?
    }

    private fun findProfileVerificationFragment(): ProfileVerificationFragment? {
        return supportFragmentManager
                .findFragmentByTag(ProfileVerificationFragment::class.java.name) as ProfileVerificationFragment?
    }

    private fun findDocumentUploadFragment(): DocumentUploadFragment? {
        return supportFragmentManager
                .findFragmentByTag(DocumentUploadFragment::class.java.name) as DocumentUploadFragment?
    }

    /**
     * Returns the shared Data.userData object itself to the calling fragment.
     */
    override fun getUserData(): UserData {
        return Data.userData
    }

    override fun showReferralEarnings() {
        val fragment = findEarningsFragment()
        // A new instance is added only when none is attached or the attached one is being removed
        // by a pop, so repeated taps do not stack two copies. add keeps lower screens in the
        // container, and the back-stack name equals the tag, which getTopFragment depends on.
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction()
                    .add(rlContainer.id,
                            ReferralEarningsFragment.newInstance(true),
                            ReferralEarningsFragment::class.java.name)
                    .addToBackStack(ReferralEarningsFragment::class.java.name)
                    .commit()
        }
    }

    override fun showReferralTypes() {
        val fragment = findReferralTypesFragment()
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction()
                    .add(rlContainer.id,
                            ReferralTypesFragment.newInstance(),
                            ReferralTypesFragment::class.java.name)
                    .addToBackStack(ReferralTypesFragment::class.java.name)
                    .commit()
        }
    }

    /**
     * customer is passed only when a new fragment is created; if one is already attached, the flag
     * is ignored.
     */
    override fun openReferralScreen(customer: Boolean) {
        val fragment = findCustomerDriverFragment()
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction()
                    .add(rlContainer.id,
                            ReferralCustomerDriverFragment.newInstance(customer),
                            ReferralCustomerDriverFragment::class.java.name)
                    .addToBackStack(ReferralCustomerDriverFragment::class.java.name)
                    .commit()
        }
    }

    override fun showDocumentPicker() {
        val fragment = findProfileVerificationFragment()
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction()
                    .add(rlContainer.id,
                            ProfileVerificationFragment.newInstance(5, true),
                            ProfileVerificationFragment::class.java.name)
                    .addToBackStack(ProfileVerificationFragment::class.java.name)
                    .commit()
        }
    }

    override fun onDocumentAction(documentData: DocumentData, actionType: Int) {
        val fragment = findDocumentUploadFragment()
        // Stored before the transaction so the back-stack listener can title the upload screen
        // once the commit runs.
        selectedDocument = documentData

        // If an upload screen is already attached, only the stored document and the title change.
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction()
                    .add(rlContainer.id,
                            DocumentUploadFragment.newInstance(documentData, actionType),
                            DocumentUploadFragment::class.java.name)
                    .addToBackStack(DocumentUploadFragment::class.java.name)
                    .commit()
        }

        // Set right away because commit runs later; the back-stack listener sets the same title
        // again when the stack changes.
        selectedDocument?.let { d -> titleTextView?.text = d.getDocumentName() }
    }

    /**
     * Sends the list to whichever of the two screens is attached; an absent screen is skipped
     * through the safe call.
     */
    override fun onDocumentsFetched(documentDatas: ArrayList<DocumentData>) {
        findProfileVerificationFragment()?.setDocumentList(documentDatas)
        findEarningsFragment()?.updateDocuments(documentDatas)
    }

    override fun onBankAccountLink(currency: String, balanceLeft: Double) {
        // Dismissing first keeps a single transfer dialog on screen.
        transferDialog?.dismiss()
        transferDialog = TransferToAccountDialog.newInstance(currency, balanceLeft)
        // DialogFragment.show with a transaction adds the dialog and commits that transaction
        // itself.
        transferDialog?.show(supportFragmentManager.beginTransaction(), TransferToAccountDialog::class.java.name)
    }

    /**
     * Called by the transfer dialog; only the positive button of the confirmation leads to
     * withdrawMoney, and the negative action is null.
     */
    override fun confirmTransfer(currency: String, amount: Double) {
        DialogPopup.showTwoButtonAlert(this, "",
                getString(R.string.referrals_screen_alert_are_you_sure_you_want_to_transfer_amount_to_account_format,
                Utils.formatCurrencyAmount(currency, amount, false)), "", "", { withdrawMoney(amount) }, null, true, false)
    }


    /** Without the login data (process restarted on this screen) the app starts again from the splash. */
    private fun checkForSplashData() {
        if (HomeActivity.isUserDataMissing(this)) {
            startActivity(Intent(this, SplashNewActivity::class.java))
            finish()
        }
    }

    private fun refreshEarningsFragment() {
        val fragment = findEarningsFragment()
        // loadTransactions runs only when the earnings fragment exists and has created its view;
        // otherwise nothing is reloaded.
        if (fragment != null && fragment.view != null) {
            findEarningsFragment()?.loadTransactions(true, true)
        }
    }


    private fun withdrawMoney(amount: Double) {
        val params = HashMap<String, String>()
        // Sent as Double.toString, so 250.0 goes as "250.0"; latitude and longitude are the last
        // values stored in Data.
        params["amount"] = amount.toString()
        params["latitude"] = Data.previousLatitude.toString()
        params["longitude"] = Data.previousLongitude.toString()

        ApiCommon<FeedCommonResponse>(this@PartTimePartnerActivity)
                .showLoader(true).execute(params, ApiName.MLM_WITHDRAW_MONEY,
                        object : APICommonCallback<FeedCommonResponse>() {

                            override fun onSuccess(commonResponse: FeedCommonResponse?,
                                                  message: String, flag: Int) {
                                DialogPopup.showSimpleAlert(this@PartTimePartnerActivity, "", message)
                                // After the server message is shown, the earnings list reloads so
                                // the new balance is visible.
                                refreshEarningsFragment()
                            }

                            override fun onError(commonResponse: FeedCommonResponse?,
                                                  message: String?, flag: Int): Boolean {
                                // Nothing is handled here beyond returning false.
                                return false
                            }

                        })
    }



    /**
     * Requests the leaderboard for the current user and, on a successful flag, stores it and
     * pushes the leaderboard screen; any failure opens a retry dialog.
     */
    fun fetchLeaderboard() {
        try {
            if (!HomeActivity.checkIfUserDataNull(this)
                    && MyApplication.getInstance().isOnline()) {
                Data.userData.refreshSession()
                DialogPopup.showLoadingDialog(this, getString(R.string.progress_wheel_loading)
                )
                RestClient.getApiService().getLeaderboard(Data.userData.userName,
                        object : Callback<LeaderboardResponse> {
                            override fun success(leaderboardResponse: LeaderboardResponse, response: Response) {
                                DialogPopup.dismissProgressDialog()
                                try {
                                    // The raw body is read again as JSON to get the flag and
                                    // message, separately from the typed leaderboardResponse
                                    // Retrofit built; a body without "flag" counts as
                                    // ACTION_COMPLETE.
                                    val resp = String((response.body as TypedByteArray).bytes)
                                    val jObj: JSONObject
                                    jObj = JSONObject(resp)
                                    val flag = jObj.optInt("flag",
                                            ApiResponseFlags.ACTION_COMPLETE.getOrdinal())
                                    val message = JSONParser.getServerMessage(jObj)
                                    // When handleApiErrors returns true, nothing more happens
                                    // here.
                                    if (!SplashNewActivity.handleApiErrors(this@PartTimePartnerActivity, jObj)) {
                                        if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
                                            Log.d("success at", "leaderboeard")
                                            // setResponse must come first, since
                                            // showLeaderboardFragment builds the fragment from the
                                            // leaderboardResponse field.
                                            setResponse(leaderboardResponse)
                                            showLeaderboardFragment()
                                        } else {
                                            showLeaderboardError(message)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // A failed cast or bad JSON gives the same retry dialog as a
                                    // network failure.
                                    showLeaderboardError(getString(R.string.alert_connection_lost_please_try_again))
                                }

                            }

                            override fun failure(error: RetrofitError) {
                                DialogPopup.dismissProgressDialog()
                                showLeaderboardError(getString(R.string.alert_connection_lost_please_try_again))
                            }
                        })
            } else {
                // Reached both when offline and when user data is missing; the positive button
                // calls fetchLeaderboard again, the negative does nothing.
                DialogPopup.showNoInternetAlert(this, getString(R.string.alert_connection_lost), getString(
                        R.string.alert_connection_lost_desc
                ),
                        object : Utils.AlertCallBackWithButtonsInterface {
                            override fun positiveClick(v: View) {
                                fetchLeaderboard()
                            }

                            override fun negativeClick(v: View) {

                            }
                        }
                )
            }
        } catch (e: Exception) {
            // Catches errors thrown synchronously before the request callback runs.
            e.printStackTrace()
        }
    }

    /**
     * Reads selectedItemId, so loadLeaderboardItem or setSelectedItemId must set it first.
     */
    fun fetchLeaderboardItem() {
        try {
            if (!HomeActivity.checkIfUserDataNull(this)
                    && MyApplication.getInstance().isOnline()) {
                Data.userData.refreshSession()

                RestClient.getApiService().getLeaderboardItemDetails(Data.userData.userName, Config.getClientId(),
                        selectedItemId.toString(), object : Callback<LeaderboardItemResponse> {
                    override fun success(leaderboardItemResponse: LeaderboardItemResponse, response: Response) {
                        DialogPopup.dismissProgressDialog()
                        try {
                            val resp = String((response.body as TypedByteArray).bytes)
                            val jObj: JSONObject
                            jObj = JSONObject(resp)
                            val flag = jObj.optInt("flag",
                                    ApiResponseFlags.ACTION_COMPLETE.getOrdinal())
                            val message = JSONParser.getServerMessage(jObj)
                            if (!SplashNewActivity.handleApiErrors(this@PartTimePartnerActivity, jObj)) {
                                if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
                                    Log.d("success at", "leaderboeard")
                                    // Stores the response before showing it, like
                                    // fetchLeaderboard.
                                    setLeaderboardItemResponse(leaderboardItemResponse)
                                    showLeaderboardItem(leaderboardItemResponse)
                                } else {
                                    showLeaderboardItemError(message)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showLeaderboardItemError(getString(R.string.alert_connection_lost_please_try_again))
                        }

                    }

                    override fun failure(error: RetrofitError) {
                        DialogPopup.dismissProgressDialog()
                        showLeaderboardItemError(getString(R.string.alert_connection_lost_please_try_again))
                    }
                })
            } else {
                DialogPopup.showNoInternetAlert(this, getString(R.string.alert_connection_lost), getString(
                        R.string.alert_connection_lost_desc
                ),
                        object : Utils.AlertCallBackWithButtonsInterface {
                            override fun positiveClick(v: View) {
                                fetchLeaderboardItem()
                            }

                            override fun negativeClick(v: View) {

                            }
                        }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A tap only starts the fetch; the leaderboard screen is pushed after a successful response.
     */
    override fun onLeaderBoardClicked() {
        fetchLeaderboard()
    }

    fun showLeaderboardFragment() {
        val fragment = findLeaderboardFragment()
        // If a leaderboard screen is already attached, nothing is added and the new response stays
        // only in the field.
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction()
                    .add(findViewById<RelativeLayout>(R.id.rlContainer).id,
                            ReferralLeaderboardFragmentNew.newInstance(leaderboardResponse),
                            ReferralLeaderboardFragmentNew::class.java.name)
                    .addToBackStack(ReferralLeaderboardFragmentNew::class.java.name)
                    .commit()
        }
    }

    fun loadLeaderboardItem(itemId: Int) {
        // Set before fetching so both this request and any retry use the same id.
        selectedItemId = itemId
        fetchLeaderboardItem()
    }

    fun showLeaderboardItem(leaderboardItemResponse: LeaderboardItemResponse) {
        val fragment = findLeaderboardItemFragment()
        // An attached detail screen receives the new items through addItems; this path does not
        // check for empty details.
        if (fragment != null && !fragment.isRemoving) {
            fragment.addItems(leaderboardItemResponse)
        } else {
            // Null or 0 details show a toast and push no screen; with 3 details the detail
            // fragment is pushed.
            if (leaderboardItemResponse.getDetails() == null || leaderboardItemResponse.getDetails().size == 0) {
                Toast.makeText(this, resources.getString(R.string.no_data_available), Toast.LENGTH_SHORT).show()
            } else {
                supportFragmentManager.beginTransaction()
                        .add(findViewById<RelativeLayout>(R.id.rlContainer).id,
                                ReferralLeaderboardItemDetailFragment.newInstance(leaderboardItemResponse),
                                ReferralLeaderboardItemDetailFragment::class.java.name)
                        .addToBackStack(ReferralLeaderboardItemDetailFragment::class.java.name)
                        .commit()
            }
        }
    }

    /**
     * Retry runs fetchLeaderboard again; cancel goes through onSubmitComplete, which pops the top
     * screen or finishes.
     */
    fun showLeaderboardError(message: String?) {
        DialogPopup.showTwoButtonAlert(this,
                "",
                message,
                getResources().getString(R.string.dialog_retry),
                getResources().getString(R.string.dialog_cancel),
                {
                    fetchLeaderboard()
                },
                {
                    onSubmitComplete()
                },
                true, false)
    }

    /**
     * Same as showLeaderboardError, but retry re-requests the item in selectedItemId.
     */
    fun showLeaderboardItemError(message: String?) {
        DialogPopup.showTwoButtonAlert(this,
                "",
                message,
                getResources().getString(R.string.dialog_retry),
                getResources().getString(R.string.dialog_cancel),
                {
                    fetchLeaderboardItem()
                },
                {
                    onSubmitComplete()
                },
                true, false)
    }


    /**
     * Public setters let the leaderboard fragments fill the shared fields before the activity's
     * requests and screens read them.
     */
    fun setSelectedItemId(selectedItemId: Int) {
        this.selectedItemId = selectedItemId
    }

    fun setResponse(leaderboardResponse: LeaderboardResponse?) {
        this.leaderboardResponse = leaderboardResponse
    }

    fun setLeaderboardItemResponse(leaderboardItemResponse: LeaderboardItemResponse?) {
        this.leaderboardItemResponse = leaderboardItemResponse
    }

    private fun getTopFragment(): Fragment? {
        var fragment: Fragment? = null
        try {
            // Works only because each back-stack entry is named with its fragment's tag; with an
            // empty stack the index is -1, the call throws, and null is returned.
            fragment = supportFragmentManager
                    .findFragmentByTag(supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fragment
    }

    /**
     * Root screen, added once from onCreate.
     */
    private fun showReferralsFragment() {
        val fragment = findReferralsFragment()
        if (fragment == null || fragment.isRemoving) {
            supportFragmentManager.beginTransaction()
                    .add(rlContainer.id,
                            ReferralsFragmentNew.newInstance(),
                            ReferralsFragmentNew::class.java.name)
                    .addToBackStack(ReferralsFragmentNew::class.java.name)
                    .commit()
        }
    }

    override fun onNoOp() {
    }


    /**
     * Shared back handling for the back arrow, the system back key, cancel buttons and fragments
     * reporting they are done.
     */
    override fun onSubmitComplete() {
        // ReferralsFragmentNew gets the first chance to consume back whatever is on top, since
        // later screens are added over it rather than replacing it.
        if (findReferralsFragment()?.handleBackPress() == true) return

        // With [Referrals, Types] the count is 2 and Types is popped; with only the root entry
        // (count 1) the activity finishes instead of leaving an empty container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
            // Applied right after finish so the exit uses the left-slide animation.
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
    }

    /**
     * Routes the system back key into onSubmitComplete.
     */
    override fun onBackPressed() {
        onSubmitComplete()
    }

    /**
     * Gives fragments created after the inset dispatch the status-bar height; 0 if no dispatch has
     * happened yet.
     */
    override fun getGuidelineTop(): Int {
        return statusBarHeight
    }

}
