/*
 * Shows the referral screen inside a ShareActivity: the user's referral code, sharing actions, a
 * media pager and three referral stats. onViewCreated first fills the stats from the cached
 * Data.userData.referralMessages. It then calls fetchReferralInfo for fresh figures, and on
 * success populateReferralStats redraws the stats and writes them back into Data.userData, so a
 * later screen starts from the latest values. The raw response is kept in referralTxnResponse, and
 * getReferralListForTab builds each tab's list for the transactions screen that openShareTab
 * opens. Every view lookup goes through getCachedView, whose cache is emptied in onDestroyView.
 */
package product.clicklabs.jugnoo.promotion.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mimevo.analytics.GAUtils
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.home.EarningsActivity
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.promotion.ReferralActions
import product.clicklabs.jugnoo.promotion.ShareActivity
import product.clicklabs.jugnoo.promotion.adapters.MediaInfoFragmentAdapter
import product.clicklabs.jugnoo.promotion.dialogs.ReferDriverDialog
import product.clicklabs.jugnoo.promotion.models.ReferralTxnResponse
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R as WhiteR

/**
 * The host must be a ShareActivity, because onViewCreated casts requireActivity() to it and the
 * cast throws for any other activity.
 */
class ReferralsFragment : Fragment() {

    /**
     * Holds the inflated layout returned from onCreateView; view lookups go through the fragment's
     * view, not this field.
     */
    private var rootView : View? = null
    private var shareActivity : ShareActivity? =null
    private var bundle : Bundle? = null
    private var pagerAdapter : MediaInfoFragmentAdapter? = null
    /**
     * Backing field for referDriverDialog1; it stays null until the share-driver row is first
     * clicked.
     */
    private var referDriverDialog : ReferDriverDialog? = null
    /**
     * Last successful REFERRAL_INFO response; it stays null until the request succeeds, so
     * getReferralListForTab returns empty lists before then.
     */
    private var referralTxnResponse: ReferralTxnResponse? = null
    /**
     * Read from the arguments in onViewCreated; when true, the fragment opens the refer-driver
     * dialog on entry and handleBackPress passes back presses to the activity.
     */
    private var isForC2D = false
    /**
     * Maps a view id to its found view, so repeated casts in onViewCreated reuse one findViewById
     * result; it must be cleared when the view is destroyed or stale views would be returned.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Creates the dialog on first use and then returns the same instance, so repeated clicks show
     * one shared dialog.
     */
    private val referDriverDialog1: ReferDriverDialog
        get() {
            if (referDriverDialog == null) {
                referDriverDialog = ReferDriverDialog(shareActivity, this)
            }
            return referDriverDialog!!
        }

    companion object {
        @JvmStatic
        fun newInstance(isForC2D: Boolean): ReferralsFragment {
            val fragment = ReferralsFragment()
            val args = Bundle()
            args.putBoolean("isForC2D", isForC2D)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(WhiteR.layout.fragment_referrals, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // shareActivity is set here, so code that dereferences it with !! must run after
        // onViewCreated.
        shareActivity = requireActivity() as  ShareActivity
        bundle = Bundle()
        GAUtils.trackScreen("Referral Home ")
        (getCachedView(R.id.textViewDesc) as TextView).typeface = Fonts.primaryTypeface(shareActivity!!)
        (getCachedView(R.id.textViewDesc) as TextView).text = getString(WhiteR.string.referrals_screen_tv_free_ride_desc, Utils.getCurrencySymbol( Data.autoData.currency))

        (getCachedView(R.id.textViewLeaderboard) as TextView).typeface = Fonts.primaryTypeface(shareActivity!!)

        (getCachedView(R.id.tvShareDriver) as TextView).typeface = Fonts.primaryTypeface(shareActivity!!)

        (getCachedView(R.id.tvWhatsapp) as TextView).typeface = Fonts.primaryTypeface(shareActivity!!)

        (getCachedView(R.id.tvMoreSharingOptions) as TextView).typeface = Fonts.secondaryTypeface(shareActivity!!)

        Utils.setTextUnderline ((getCachedView(R.id.tvMoreSharingOptions) as TextView), requireActivity().getString(WhiteR.string.referrals_screen_tv_view_more_sharing_options))

        (getCachedView(R.id.tvYourReferralCode) as TextView).typeface = Fonts.secondaryTypeface(shareActivity!!)

        (getCachedView(R.id.tvReferralCodeValue) as TextView).typeface = Fonts.primaryTypeface(shareActivity!!)

        (getCachedView(R.id.tvMoreSharingOptions) as TextView).setOnClickListener {
            // Sharing needs a network connection; offline, a connection-lost alert is shown and no
            // event is logged.
            if (MyApplication.getInstance().isOnline()) {
                ReferralActions.shareReferralLink(shareActivity, null)
                GAUtils.logEvent("SM ", "Free Gift ", "More Options Click ")
            } else {
                DialogPopup.showSimpleAlert(shareActivity, "", requireActivity().getString(WhiteR.string.alert_connection_lost_desc))
            }
        }

        (getCachedView(R.id.llWhatsappShare) as LinearLayout).setOnClickListener {
            // Falls back to the general share flow when WhatsApp is not installed; the click event
            // is logged in both cases.
            if (Utils.isAppInstalled(requireActivity(), "com.whatsapp")) {
                ReferralActions.openWhatsapp(shareActivity)
            } else {
                ReferralActions.shareReferralLink(shareActivity, null)
            }
            GAUtils.logEvent("SM ", "Free Gift ", "Whatsapp Invite Click ")
        }

        (getCachedView(R.id.llReferralCode) as LinearLayout).setOnClickListener {
            // Both the clip label and the clip text are the displayed code; any exception is
            // swallowed, so no toast or event follows a failure.
            try {
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText((getCachedView(R.id.tvReferralCodeValue) as TextView).text.toString(),
                        (getCachedView(R.id.tvReferralCodeValue) as TextView).text.toString())
                clipboard.setPrimaryClip(clip)
                Utils.showToast(shareActivity, requireActivity().getString(WhiteR.string.referrals_screen_alert_referral_code_copied))
                GAUtils.logEvent("SM ", "Free Gift ", "Referral Code Copy ")
            } catch (e: Exception) {
            }
        }

        (getCachedView(R.id.rlLeaderBoard) as RelativeLayout).setOnClickListener {
            shareActivity!!.openLeaderboard()
        }

        (getCachedView(R.id.rlEarnings) as RelativeLayout).setOnClickListener {
            startActivity(Intent(shareActivity, EarningsActivity::class.java))
        }

        (getCachedView(R.id.rlShareDriver) as RelativeLayout).setOnClickListener {
            referDriverDialog1.show()
        }

        (getCachedView(R.id.tvReferralsCount) as TextView).setOnClickListener {
            // Positions 0, 1 and 2 match the tab indices that getReferralListForTab handles.
            openShareTab(0)
        }

        (getCachedView(R.id.tvCashEarned) as TextView).setOnClickListener {
            openShareTab(1)
        }

        (getCachedView(R.id.tvCashEarnedToday) as TextView).setOnClickListener {
            openShareTab(2)
        }

        // Any exception in the steps below stops the rest of the setup and is only printed, so
        // views after the failing step keep their layout defaults.
        try {
            // The stats block appears only when referral state is on; the request is started
            // first, and its callback later replaces the cached numbers drawn just below.
            if (null != Data.userData && Data.userData.referralMessages.isState) {
                fetchReferralInfo()
                (getCachedView(R.id.llUserReferralData) as LinearLayout).visibility = View.VISIBLE
                // The cached bonusAmount holds the referral count (populateReferralStats stores
                // referralCount into it), and toInt().toString() shows it as a whole number, e.g.
                // 5.0 becomes "5".
                setStatText(getCachedView(R.id.tvReferralsCount) as TextView, getString(WhiteR.string.referrals_screen_tv_referrals), Data.userData.referralMessages.bonusAmount.toInt().toString())

                setStatText(getCachedView(R.id.tvCashEarned) as TextView, getString(WhiteR.string.referrals_screen_cash_earned),
                    Utils.formatCurrencyAmount( Data.autoData.currency, Data.userData.referralMessages.referralEarnedTotal, false))

                setStatText(getCachedView(R.id.tvCashEarnedToday) as TextView, getString(WhiteR.string.referrals_screen_tv_earned_today),
                    Utils.formatCurrencyAmount( Data.autoData.currency, Data.userData.referralMessages.referralEarnedToday, false))
            } else {
                (getCachedView(R.id.llUserReferralData) as LinearLayout).visibility = View.GONE
            }

            // The pager replaces the static logo only when at least one media item exists; with an
            // empty or null list the logo is shown instead.
            if (null != Data.userData && null != Data.userData.referralMessages && null != Data.userData.referralMessages.mediaInfoList
                    && 0 != Data.userData.referralMessages.mediaInfoList.size) {
                (getCachedView(R.id.rlViewPager) as RelativeLayout).visibility = View.VISIBLE
                (getCachedView(R.id.imageViewLogo) as ImageView).visibility = View.GONE
                // childFragmentManager is used because the pager's pages are fragments nested in
                // this one.
                pagerAdapter = MediaInfoFragmentAdapter(childFragmentManager, Data.userData.referralMessages.mediaInfoList);
                (getCachedView(R.id.viewPagerImageVideo) as ViewPager).adapter = pagerAdapter

                (getCachedView(R.id.tabDots) as TabLayout).setupWithViewPager(getCachedView(R.id.viewPagerImageVideo) as ViewPager)

                // Called after setupWithViewPager so the dot tabs already exist when their margins
                // are set.
                setupTabMargins((getCachedView(R.id.tabDots) as TabLayout))

            } else {
                (getCachedView(R.id.rlViewPager) as RelativeLayout).visibility = View.GONE
                (getCachedView(R.id.imageViewLogo) as ImageView).visibility = View.VISIBLE

            }

            (getCachedView(R.id.tvReferralCodeValue) as TextView).text = Data.userData.referralCode
            (getCachedView(R.id.textViewDesc) as TextView).text = (Data.userData.referralMessages.referralShortMessage) + if (Data.userData.referralMessages.referralShortMessage.isEmpty()) "" else " "
            // By this point textViewDesc holds the short referral message, plus a trailing space
            // when it is non-empty, replacing the currency text set earlier. The details label
            // below is appended after it as a link.
            val spannableString = SpannableString(getString(WhiteR.string.referrals_screen_tv_details))

            // Tapping the details label opens the footer in a styled popup, rendered as HTML when
            // the footer looks like HTML; errors are printed and the click does nothing more.
            val clickableSpan1 = object : ClickableSpan() {
                override fun onClick(widget: View) {

                    try {
                        DialogPopup.showStyledMessage(shareActivity, "", Data.userData.referralMessages.footer, true, true,
                                Utils.DetectHtml.isHtml(Data.userData.referralMessages.footer))
                        GAUtils.logEvent("SM ", "Free Gift ", "Details Click ")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            // The span covers the whole details label. It only receives taps because
            // LinkMovementMethod is set on the TextView afterwards.
            spannableString.setSpan(clickableSpan1, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (getCachedView(R.id.textViewDesc) as TextView).append(spannableString)

            (getCachedView(R.id.textViewDesc) as TextView).movementMethod = LinkMovementMethod.getInstance()
            // licenseNumber is used as an image URL and loaded into the logo view whenever it is
            // not an empty string.
            if (!"".equals(Data.userData.licenseNumber, ignoreCase = true)) {
                Picasso.with(shareActivity)
                        .load(Data.userData.licenseNumber)
                        .into(getCachedView(R.id.imageViewLogo) as ImageView)
            }


            // All optional rows start hidden, and the status checks below reveal them; the order
            // matters because a later check can hide a row an earlier one showed.
            if (null != Data.userData) {
                (getCachedView(R.id.linearLayoutMultipleTab) as LinearLayout).visibility = View.GONE
                getCachedView(R.id.vSepAboveMultipleTab)!!.visibility = View.GONE
                (getCachedView(R.id.rlLeaderBoard) as RelativeLayout).visibility = View.GONE
                (getCachedView(R.id.ivDivLeaderboard) as ImageView).visibility = View.GONE
                (getCachedView(R.id.ivDivReinvite) as ImageView).visibility = View.GONE
                (getCachedView(R.id.rlShareDriver) as RelativeLayout).visibility = View.GONE
                // An approvalStatus of 1 reveals the tab row, its separator and the leaderboard
                // row.
                if (Data.userData.approvalStatus == 1) {
                    (getCachedView(R.id.linearLayoutMultipleTab) as LinearLayout).visibility = View.VISIBLE
                    getCachedView(R.id.vSepAboveMultipleTab)!!.visibility = View.VISIBLE
                    (getCachedView(R.id.rlLeaderBoard) as RelativeLayout).visibility = View.VISIBLE
                }

                // A verificationStatus of 1 also reveals the tab row and separator, and keeps the
                // share-driver row hidden.
                if (Data.userData.verificationStatus == 1) {
                    (getCachedView(R.id.linearLayoutMultipleTab) as LinearLayout).visibility = View.VISIBLE
                    getCachedView(R.id.vSepAboveMultipleTab)!!.visibility = View.VISIBLE
                    (getCachedView(R.id.rlShareDriver) as RelativeLayout).visibility = View.GONE
                }
                // The leaderboard divider is shown only when both rows it separates are visible.
                if ((getCachedView(R.id.rlLeaderBoard) as RelativeLayout).visibility == View.VISIBLE && (getCachedView(R.id.rlShareDriver) as RelativeLayout).visibility == View.VISIBLE) {
                    (getCachedView(R.id.ivDivLeaderboard) as ImageView).visibility = View.VISIBLE
                }
                // The reinvite divider follows the share-driver row's visibility.
                if ((getCachedView(R.id.rlShareDriver) as RelativeLayout).visibility == View.VISIBLE) {
                    (getCachedView(R.id.ivDivReinvite)as ImageView).visibility = View.VISIBLE
                }
            }

            // With no arguments at all, isForC2D keeps its default of false. When the flag is
            // true, performClick runs the share-driver listener and opens the refer-driver dialog
            // without a tap.
            arguments?.let {
                if (it.containsKey("isForC2D")) {
                    isForC2D = it.getBoolean("isForC2D", false)
                    if (isForC2D) {
                        (getCachedView(R.id.rlShareDriver) as RelativeLayout).performClick()
                    }
                } else {
                    isForC2D = false
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hands the back press to the activity only in the C2D flow; otherwise it does nothing, and
     * the caller decides what back does.
     */
    fun handleBackPress() {
        if (isForC2D && shareActivity != null) {
            shareActivity!!.onBackPressed()
        }
    }

    /**
     * The view shows the name on one line and the value on the next, e.g. "Referrals\n5"; the text
     * is rebuilt each time, so repeated calls do not pile up values.
     */
    private fun setStatText(textView: TextView, statName: String, statValue: String) {
        textView.text = statName

        val statsValueString = SpannableStringBuilder(statValue)
        // A relative size of 1f keeps the value at the TextView's own text size.
        statsValueString.setSpan(RelativeSizeSpan(1f), 0,
                statsValueString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.append("\n")
        textView.append(statsValueString)
    }

    private fun setupTabMargins(tabLayout: TabLayout) {
        // With exactly one page the dot indicator is hidden and no margins are set; with zero or
        // several pages it is shown.
        if (tabLayout.tabCount == 1) {
            tabLayout.visibility = View.GONE
            return
        } else {
            tabLayout.visibility = View.VISIBLE
        }

        // The TabLayout's first child is the strip that holds one view per tab, so index i in the
        // strip matches tab i.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabStrip.getChildAt(i)
            val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
            // setMargins sets the left margin, and marginStart is set as well so the 4dp gap also
            // applies in right-to-left layouts.
            layoutParams.setMargins(requireActivity().resources.getDimensionPixelSize(WhiteR.dimen.dp_4), 0, 0, 0)
            layoutParams.marginStart = requireActivity().resources.getDimensionPixelSize(WhiteR.dimen.dp_4)
            layoutParams.marginEnd = 0
            // requestLayout is needed because changing the layout params does not by itself
            // re-measure the tab.
            tab.requestLayout()
        }
    }

    private fun populateReferralStats(referralTxnResponse: ReferralTxnResponse?) {

        // If any of the three figures is missing, nothing is updated and the cached stats from
        // onViewCreated stay on screen.
        if (referralTxnResponse == null || referralTxnResponse.data == null ||
            referralTxnResponse.data?.referralCount == null || referralTxnResponse.data?.referralEarnedTotal == null ||
                referralTxnResponse.data?.referralEarnedToday == null) {
            return
        }

        val response = referralTxnResponse.data

        setStatText((getCachedView(R.id.tvReferralsCount) as TextView), getString(WhiteR.string.referrals_screen_tv_referrals), response?.referralCount!!.toInt().toString())
        setStatText((getCachedView(R.id.tvCashEarned) as TextView), getString(WhiteR.string.referrals_screen_cash_earned),
                Utils.formatCurrencyAmount( Data.autoData.currency, response.referralEarnedTotal!!, false))
        setStatText((getCachedView(R.id.tvCashEarnedToday) as TextView), getString(WhiteR.string.referrals_screen_tv_earned_today),
                Utils.formatCurrencyAmount( Data.autoData.currency, response.referralEarnedToday!!, false))

        // The fresh figures are written back into the shared user data, so the next onViewCreated
        // shows them before its own request returns.
        Data.userData.referralMessages.setBonusAmount(response.referralCount!!)
        Data.userData.referralMessages.setReferralEarnedTotal(response.referralEarnedTotal!!)
        Data.userData.referralMessages.setReferralEarnedToday(response.referralEarnedToday!!)

    }


    private fun fetchReferralInfo() {
        // This check repeats the one in onViewCreated because the method re-checks user data
        // through HomeActivity.checkIfUserDataNull before sending anything.
        if (HomeActivity.checkIfUserDataNull(shareActivity) || !Data.userData.referralMessages.isState) {
            return
        }
        val params = HashMap<String, String>()

        // On success the response is kept for getReferralListForTab and then drawn; on error
        // nothing is stored, so the earlier stats remain.
        val callback = object : APICommonCallback<ReferralTxnResponse>() {
            override fun onSuccess(t: ReferralTxnResponse?, message: String?, flag: Int) {
                referralTxnResponse = t
                populateReferralStats(referralTxnResponse)
            }

            override fun onError(t: ReferralTxnResponse?, message: String?, flag: Int): Boolean {
                return false
            }

        }

        // The request sends an empty parameter map and shows a loader while it runs.
        ApiCommon<ReferralTxnResponse>(requireActivity()).showLoader(true).execute(params, ApiName.REFERRAL_INFO, callback)
    }

    fun getReferralListForTab(tabPosition: Int): List<Any> {
        val list = arrayListOf<Any>()
        // Tab 0 lists the referred users; any other position outside 0 to 2 gets an empty list.
        if (tabPosition == 0 && referralTxnResponse != null && referralTxnResponse!!.data != null && referralTxnResponse!!.data?.referralUsers != null) {
            list.addAll(referralTxnResponse!!.data?.referralUsers!!)
        }

        // Tab 1 lists every referral transaction unfiltered.
        if (tabPosition == 1 && referralTxnResponse != null && referralTxnResponse!!.data != null && referralTxnResponse!!.data?.referralTxns != null) {
            list.addAll(referralTxnResponse!!.data?.referralTxns!!)
        }

        // Tab 2 keeps only today's transactions.
        if (tabPosition == 2 && referralTxnResponse != null && referralTxnResponse!!.data != null && referralTxnResponse!!.data?.referralTxns != null) {
            val today = DateOperations.getCurrentDate()
            val origList = referralTxnResponse!!.data?.referralTxns!!
            // A non-null todayFlag decides on its own: a transaction with flag 0 is dropped even
            // if its date text contains today's date. Without a flag, the date string must contain
            // DateOperations.getCurrentDate(), and a null date is dropped.
            list.addAll(origList.filter {
                if (it.todayFlag != null) {
                    it.todayFlag!! == 1
                } else {
                    it.date?.contains(today) ?: false
                }
            })
        }

        return list
    }

    /**
     * Opens the referral transactions screen at the requested tab
     * @param position 0,1,2 for total referrals, cash earned, cash earned today
     */
    private fun openShareTab(position: Int) {
        // Dereferences shareActivity, so it must only be called after onViewCreated has set it.
        shareActivity!!.openReferralTxn(position)
    }


    /**
     * Clears the view cache when destroying views
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null without caching when the fragment has no view or the id is not found, so a
     * later call can still find the view once it exists.
     */
    fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // The return inside the lambda leaves getCachedView itself, so getOrPut never stores a
            // null entry.
            view?.findViewById(id) ?: return null
        }
    }

    /**
     * Clearing here keeps the cache from handing out views of a destroyed hierarchy when the view
     * is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
