/*
 * Shows a referral screen in one of two modes, driver referral or customer referral, chosen by the
 * boolean that newInstance stores in the arguments and onViewCreated reads back. The host activity
 * must implement InteractionListener, which supplies the user's referral code, the top guideline
 * offset and the callback for leaving the screen. In driver mode every share button goes through
 * shareReferral, which first obtains a link from generateBranchUrlForC2D and then fills text
 * templates kept in Prefs. In customer mode the buttons hand off to ReferralActions instead.
 * Several Prefs keys prefixed "c2d_" control whether driver sharing is enabled and what it sends.
 */
package product.clicklabs.jugnoo.promotion.parttimepartner.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.mimevo.analytics.GAUtils
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.mimevo.utils.applyGradientColors

import kotlinx.android.synthetic.main.fragment_referral_customer_driver.*

import product.clicklabs.jugnoo.datastructure.UserData
import product.clicklabs.jugnoo.promotion.ReferralActions
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.BranchUrlRequest
import product.clicklabs.jugnoo.retrofit.model.BranchUrlResponse
import product.clicklabs.jugnoo.utils.BranchMetricsUtils
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ReferralCustomerDriverFragment : Fragment() {

    /**
     * Set in onAttach. getUserData may still return null, and every branch that depends on it then
     * does nothing without any message.
     */
    private var listener: InteractionListener? = null

    /**
     * Stays false until onViewCreated reads the argument, and also when the argument is absent.
     * Every click handler checks it to choose the driver flow or the customer flow.
     */
    private var isDriverReferral: Boolean = false

    // Share targets handled by shareReferral
    private val facebookShareType = 1
    private val twitterShareType = 2
    private val gmailShareType = 3
    private val smsShareType = 4
    /**
     * Zero is taken here, so the five codes 0 to 4 are distinct. shareReferral compares them with
     * ==, so any other value generates the link and then sends nothing.
     */
    private val whatsappShareType = 0


    /**
     * Both link and text go through Uri.encode, so spaces and & inside them cannot break the query
     * string. For example, the link "a b" becomes "a%20b". The quote parameter is added only when
     * text is non-null and non-empty.
     */
    private fun shareOnFacebook(link: String, text: String?) {
        var url = "https://www.facebook.com/sharer/sharer.php?u=${Uri.encode(link)}"
        text?.also {
            if (it.isNotEmpty()) {
                url += "&quote=${Uri.encode(it)}"
            }
        }
        Utils.openUrl(requireContext(), url)
    }


    /**
     * Builds the URL the same way as shareOnFacebook. A null or empty text leaves out the &text
     * parameter and shares only the link.
     */
    private fun shareOnTwitter(link: String, text: String?) {
        var url = "http://twitter.com/share?url=${Uri.encode(link)}"
        text?.also {
            if (it.isNotEmpty()) {
                url += "&text=${Uri.encode(it)}"
            }
        }
        Utils.openUrl(requireContext(), url)
    }

    /**
     * In customer mode nothing happens when the host has no user data. Otherwise the link comes
     * from ReferralActions, and its caption is the user's fbShareCaption, the same one the
     * Facebook button uses.
     */
    private fun onTwitterClicked(view: View) {
        if (isDriverReferral) {
            shareReferral(twitterShareType, "")
        } else {
            listener?.getUserData()?.apply {
                ReferralActions.shareReferralLink(requireActivity(), object : BranchMetricsUtils.BranchMetricsEventHandler {
                    override fun onSuccess(link: String?) {
                        link?.apply {
                            shareOnTwitter(this, referralMessages.fbShareCaption)
                        }
                    }

                    override fun onError(error: String?) {
                        Utils.showToast(requireContext(), error)
                    }
                })
            }
        }
    }

    /**
     * In customer mode the Gmail invite is sent only when getUserData returns non-null, even
     * though the block uses none of its fields.
     */
    private fun onGmailClicked(view: View) {
        if (isDriverReferral) {
            shareReferral(gmailShareType, "")
        } else {
            listener?.getUserData()?.apply {
                ReferralActions.inviteDriverViaGmail(requireActivity())
            }
        }
    }

    /**
     * The subject and text are built only after the link arrives, because the text template embeds
     * the link. Facebook and Twitter receive the raw link with the subject, while WhatsApp, Gmail
     * and SMS receive the full text. phoneNumber is used only for SMS. A null link skips every
     * branch.
     */
    private fun shareReferral(shareType: Int, phoneNumber: String) {
        generateBranchUrlForC2D(object : BranchMetricsUtils.BranchMetricsEventHandler {
            override fun onSuccess(generatedUrl: String?) {
                generatedUrl?.apply {
                    val referralText = getShareContent(generatedUrl)
                    val referralSubject = getShareSubject()
                    if (shareType == whatsappShareType) {
                        // Falls back to a generic share when WhatsApp sharing does not go through
                        if (!ReferralActions.isWhatsappInstalled(requireActivity(), referralText)) {
                            ReferralActions.shareViaWhatsapp(requireActivity(), referralSubject, referralText)
                        }
                    } else if (shareType == facebookShareType) {
                        shareOnFacebook(generatedUrl, referralSubject)
                    } else if (shareType == twitterShareType) {
                        shareOnTwitter(generatedUrl, referralSubject)
                    } else if (shareType == gmailShareType) {
                        ReferralActions.shareViaGmail(requireActivity(), referralSubject, referralText)
                    } else if (shareType == smsShareType) {
                        ReferralActions.sendSms(requireActivity(), phoneNumber, referralText)
                    }
                }

            }

            override fun onError(error: String?) {
                Utils.showToast(requireContext(), error)
            }
        })
    }

    /**
     * Used only in driver mode when link sharing is disabled. On success a dialog shows the
     * server's message, and dismissing it calls onSubmitComplete so the host can close the screen.
     * A null response body shows no dialog.
     */
    private fun referDriver(driverName: String, driverPhoneNumber: String) {
        val params = HashMap<String, String>()
        params["driver_name"] = driverName
        params["driver_phone_no"] = driverPhoneNumber
        ApiCommon<FeedCommonResponse>(requireActivity())
                .showLoader(true)
                .execute(params, ApiName.REFER_DRIVER, object : APICommonCallback<FeedCommonResponse>() {
                    override fun onSuccess(feedCommonResponse: FeedCommonResponse?, message: String?, flag: Int) {
                        feedCommonResponse?.apply {
                            DialogPopup.showSimpleDialog(requireActivity(), "", this.message) { _ ->
                                listener?.onSubmitComplete()
                            }
                        }
                    }

                    override fun onError(feedCommonResponse: FeedCommonResponse?, message: String?, flag: Int): Boolean {
                        return false
                    }
                })
    }

    /**
     * Has three outcomes. If c2d_branch_share_enabled is not 1, the handler gets onError("Feature
     * not enabled"). If the key or the secret is empty, onSuccess receives the stored
     * c2d_default_share_url unchanged, with no network call. Otherwise a link is requested through
     * RestClient.getBranchApi() while a loading dialog is shown.
     */
    private fun generateBranchUrlForC2D(handler: BranchMetricsUtils.BranchMetricsEventHandler) {
        if (Prefs.with(requireContext()).getInt("c2d_branch_share_enabled", 0) == 1) {
            val branchKey = Prefs.with(requireContext())
                    .getString("c2d_branch_key", "")
            val branchSecret = Prefs.with(requireContext())
                    .getString("c2d_branch_secret", "")
            if (!TextUtils.isEmpty(branchKey) && !TextUtils.isEmpty(branchSecret)) {
                val data = HashMap<String, String>()
                // Without user data the request is still sent, only without referral_code.
                listener?.getUserData()?.apply {
                    data["referral_code"] = referralCode
                }
                val ogTitle = Prefs.with(requireContext()).getString("c2d_branch_title", "")
                // Each of the three og fields is added only when its Prefs value is non-empty, so
                // blank settings leave those keys out of the request.
                if (!TextUtils.isEmpty(ogTitle)) {
                    // The backslash stops Kotlin from reading $og_title as a string template, so
                    // the key sent is literally "$og_title". The same applies to the two keys
                    // below.
                    data["\$og_title"] = ogTitle
                }
                val ogDescription = Prefs.with(requireContext()).getString("c2d_branch_description", "")
                if (!TextUtils.isEmpty(ogDescription)) {
                    data["\$og_description"] = ogDescription
                }
                val ogImage = Prefs.with(requireContext()).getString("c2d_branch_image", "")
                if (!TextUtils.isEmpty(ogImage)) {
                    data["\$og_image_url"] = ogImage
                }
                val request = BranchUrlRequest(data, branchKey, branchSecret)
                DialogPopup.showLoadingDialog(requireContext(), getString(R.string.progress_wheel_loading))
                RestClient.getBranchApi().generateUrl(request, object : Callback<BranchUrlResponse> {
                    override fun success(response: BranchUrlResponse?, response2: Response?) {
                        // Both callbacks dismiss the dialog before calling the handler, so the
                        // dialog is gone even when the handler shows a toast or opens another app.
                        DialogPopup.dismissProgressDialog()
                        // A null response calls neither handler method, so the share stops
                        // silently after the dialog closes.
                        response?.apply {
                            handler.onSuccess(url)
                        }
                    }

                    override fun failure(error: RetrofitError?) {
                        DialogPopup.dismissProgressDialog()
                        // Uses the localized message when either the error or its message is null.
                        handler.onError(
                                error?.message
                                        ?: getString(R.string.referrals_screen_tv_error_in_generating_branch_url)
                        )
                    }
                })
            } else {
                handler.onSuccess(Prefs.with(requireContext()).getString("c2d_default_share_url", ""))
            }
        } else {
            handler.onError("Feature not enabled")
        }
    }

    /**
     * Replaces every occurrence, case-sensitively, first of the code placeholder and then of the
     * link placeholder. For example, "Use {{{referral_code}}} at {{{link}}}" with code ABC and
     * link L gives "Use ABC at L". With no user data the code placeholder stays in the text as
     * written.
     */
    private fun getShareContent(generatedUrl: String): String {
        var shareContent = Prefs.with(requireContext()).getString("c2d_share_content", "")
        listener?.getUserData()?.apply {
            shareContent = shareContent.replace("{{{referral_code}}}", this.referralCode, false)
        }
        return shareContent.replace("{{{link}}}", generatedUrl, false)
    }

    /**
     * Only the referral code placeholder is replaced here, so a {{{link}}} in the subject template
     * reaches the share target as written.
     */
    private fun getShareSubject(): String {
        var shareSubject = Prefs.with(requireContext()).getString("c2d_share_subject", "")
        listener?.getUserData()?.apply {
            shareSubject = shareSubject.replace("{{{referral_code}}}", this.referralCode, false)
        }
        return shareSubject
    }

    /**
     * Copies the code text that is on screen, not the value in UserData, using it as both the clip
     * label and the clip content. Any exception is swallowed, so a failure shows no toast and logs
     * no event.
     */
    private fun onCopyCodeClicked(view: View) {
        try {
            val clipboard: ClipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(tvReferCodeValue.text.toString(), tvReferCodeValue.text.toString())
            clipboard.setPrimaryClip(clip)
            Utils.showToast(requireContext(), requireActivity().getString(R.string.referrals_screen_alert_referral_code_copied))
            GAUtils.logEvent("SM ", "Free Gift ", "Referral Code Copy ")
        } catch (ignored: Exception) {
        }

    }

    /**
     * Leaving the screen is left to the host, through the same callback used after a successful
     * driver referral.
     */
    private fun onBackClicked(view: View) {
        listener?.onSubmitComplete()
    }

    /**
     * Checks run in this order: name, empty phone, then phone format. The first failure shows a
     * toast and stops. Only the name message depends on the mode.
     */
    private fun onSendSmsClicked(view: View) {
        val driverName = etDriverName.text.toString().trim()
        val driverPhoneNumber = etDriverPhone.text.toString().trim()
        if (TextUtils.isEmpty(driverName)) {
            Utils.showToast(requireContext(), getString(
                    if (isDriverReferral) R.string.referrals_screen_alert_please_enter_driver_name
                    else R.string.referrals_screen_tv_please_enter_customer_name
            ))
        } else if (TextUtils.isEmpty(driverPhoneNumber)) {
            Utils.showToast(requireContext(), getString(R.string.referrals_screen_alert_please_enter_phone_number))
        } else if (!Utils.isValidPhoneNumber(driverPhoneNumber)) {
            Utils.showToast(requireContext(), getString(R.string.referrals_screen_alert_please_enter_valid_phone))
        } else {
            if (isDriverReferral) {
                // Checks the same flag as generateBranchUrlForC2D. When it is 1, the SMS goes out
                // as a share and the name is not used. Otherwise the name and number go to the
                // server through referDriver.
                if (Prefs.with(requireContext()).getInt("c2d_branch_share_enabled", 0) == 1) {
                    shareReferral(smsShareType, driverPhoneNumber)
                } else {
                    referDriver(driverName, driverPhoneNumber)
                }
            } else {
                // Customer mode sends only the phone number, and only when user data exists.
                listener?.getUserData()?.apply {
                    ReferralActions.sendInviteSms(requireActivity(), driverPhoneNumber)
                }
            }
        }
    }

    private fun onWhatsappClicked(view: View) {
        if (isDriverReferral) {
            shareReferral(whatsappShareType, "")
        } else {
            // When the package is not installed, the generic link share runs with a null handler,
            // so its result is not reported back here. The analytics event below is logged only in
            // customer mode.
            if (Utils.isAppInstalled(requireContext(), "com.whatsapp")) {
                ReferralActions.openWhatsapp(requireActivity())
            } else {
                ReferralActions.shareReferralLink(requireActivity(), null)
            }
            GAUtils.logEvent("SM ", "Free Gift ", "Whatsapp Invite Click ")
        }
    }

    /**
     * Follows the same path as onTwitterClicked, but ends in shareOnFacebook.
     */
    private fun onFacebookClicked(view: View) {
        if (isDriverReferral) {
            shareReferral(facebookShareType, "")
        } else {
            listener?.getUserData()?.apply {
                ReferralActions.shareReferralLink(requireActivity(), object : BranchMetricsUtils.BranchMetricsEventHandler {
                    override fun onSuccess(link: String?) {
                        link?.apply {
                            shareOnFacebook(this, referralMessages.fbShareCaption)
                        }
                    }

                    override fun onError(error: String?) {
                        Utils.showToast(requireContext(), error)
                    }
                })
            }
        }
    }

    /**
     * Does nothing when the fragment has no view yet or its view has been destroyed.
     */
    fun setTopGuideline(pixels: Int) {
        view?.apply { glTop.setGuidelineBegin(pixels) }
    }

    /**
     * Fails during attach when the host does not implement the listener, so every later listener?.
     * call runs against a host that does.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            this.listener = context
        } else {
            throw Exception("Context not implementing ReferralCustomerDriverFragment.InteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral_customer_driver, container, false)
    }

    /**
     * Sets the guideline from the host, reads the mode, applies fonts and click listeners, shows
     * the user's referral code and then styles the screen for the mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GAUtils.trackScreen("Referral Customer Driver ")
        glTop.setGuidelineBegin(listener?.getGuidelineTop() ?: 0)

        // Read before the click listeners below are set, so any handler that runs sees the final
        // mode.
        isDriverReferral = arguments?.getBoolean("isDriverReferral") ?: false

        tvReferTitle.setTypeface(Fonts.getTypefaceRegular(requireContext()), Typeface.BOLD)
        tvReferCodeText.setTypeface(Fonts.getTypefaceRegular(requireContext()), Typeface.BOLD)
        tvReferCodeValue.setTypeface(Fonts.getTypefaceRegular(requireContext()), Typeface.BOLD)
        tvReferCodeCopy.setTypeface(Fonts.getTypefaceRegular(requireContext()), Typeface.BOLD)

        tvReferralCodeInfo.setTypeface(Fonts.getTypefaceRegular(requireContext()))
        tvBenefitText.setTypeface(Fonts.getTypefaceRegular(requireContext()))
        tvBenefitsValue.setTypeface(Fonts.getTypefaceRegular(requireContext()), Typeface.BOLD)

        tvDriverNameText.setTypeface(Fonts.getTypefaceRegular(requireContext()), Typeface.BOLD)
        etDriverName.setTypeface(Fonts.getTypefaceRegular(requireContext()))
        tvDriverPhoneNoText.setTypeface(Fonts.getTypefaceRegular(requireContext()), Typeface.BOLD)
        etDriverPhone.setTypeface(Fonts.getTypefaceRegular(requireContext()))

        btnSendSMS.setTypeface(Fonts.getTypefaceRegular(requireContext()), Typeface.BOLD)

        tvReferralSharingInfo.setTypeface(Fonts.getTypefaceRegular(requireContext()))

        tvShareFacebook.setTypeface(Fonts.getTypefaceBold(requireContext()), Typeface.BOLD)
        tvShareWhatsapp.setTypeface(Fonts.getTypefaceBold(requireContext()), Typeface.BOLD)
        tvShareTwitter.setTypeface(Fonts.getTypefaceBold(requireContext()), Typeface.BOLD)
        tvShareGmail.setTypeface(Fonts.getTypefaceBold(requireContext()), Typeface.BOLD)

        vBgReferralCodeClick.setOnClickListener { onCopyCodeClicked(it) }
        btnSendSMS.setOnClickListener { onSendSmsClicked(it) }


        vBgWhatsapp.setOnClickListener { onWhatsappClicked(it) }
        vBgFacebook.setOnClickListener { onFacebookClicked(it) }
        vBgTwitter.setOnClickListener { onTwitterClicked(it) }
        vBgGmail.setOnClickListener { onGmailClicked(it) }

        ivBack.setOnClickListener { onBackClicked(it) }

        listener?.getUserData()?.apply {
            tvReferCodeValue.text = referralCode
        }

        // The customer referral group is shown in driver mode only when the sharing flag is 1, the
        // same condition under which generateBranchUrlForC2D can produce a link. The SMS group is
        // visible in both modes.
        if (isDriverReferral) {
            if (Prefs.with(requireContext()).getInt("c2d_branch_share_enabled", 0) == 1) {
                groupCustomerReferral.visibility = View.VISIBLE
            } else {
                groupCustomerReferral.visibility = View.GONE
            }
            groupSMSReferral.visibility = View.VISIBLE

            tvReferTitle.text = getString(R.string.referrals_screen_tv_refer_a_driver)
            vBgGradient.setBackgroundResource(R.drawable.bg_cyan_green_gradient)
            btnSendSMS.setBackgroundResource(R.drawable.btn_cyan_green_gradient_round_selector)
            vBgReferralBenefit.setBackgroundResource(R.drawable.bg_referral_benefit_cyan_green)
            tvBenefitText.applyGradientColors(R.color.cyan_green_gradient_start, R.color.cyan_green_gradient_end)
            // Each mode reads its benefit text from its own Prefs key and shows it in its own
            // gradient colours.
            tvBenefitsValue.text = Prefs.with(requireContext()).getString("mlm_driver_referral_benefit", "")
            tvBenefitsValue.applyGradientColors(R.color.cyan_green_gradient_start, R.color.cyan_green_gradient_end)
        } else {
            groupSMSReferral.visibility = View.VISIBLE
            groupCustomerReferral.visibility = View.VISIBLE

            tvReferTitle.text = getString(R.string.refer_a_customer_screen_tv_refer_a_customer)
            vBgGradient.setBackgroundResource(R.drawable.bg_blue_purple_gradient)
            btnSendSMS.setBackgroundResource(R.drawable.btn_blue_purple_gradient_round_selector)
            vBgReferralBenefit.setBackgroundResource(R.drawable.bg_referral_benefit_blue_purple)
            tvBenefitText.applyGradientColors(R.color.blue_purple_gradient_start, R.color.blue_purple_gradient_end)
            tvBenefitsValue.text = Prefs.with(requireContext()).getString("mlm_customer_referral_benefit", "")
            tvBenefitsValue.applyGradientColors(R.color.blue_purple_gradient_start, R.color.blue_purple_gradient_end)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The host must implement this interface, or onAttach throws. getUserData supplies the
     * referral code and captions, and a null return disables every action that depends on them.
     * onSubmitComplete is called after a successful referDriver dialog and on back.
     * getGuidelineTop gives the initial guideline offset in pixels.
     */
    interface InteractionListener {
        fun getUserData(): UserData?
        fun onSubmitComplete()
        fun getGuidelineTop(): Int
    }

    companion object {
        /**
         * Stores the mode under "isDriverReferral", the exact key onViewCreated reads, so the two
         * must stay the same.
         */
        fun newInstance(isDriverReferral: Boolean): ReferralCustomerDriverFragment {
            return ReferralCustomerDriverFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isDriverReferral", isDriverReferral)
                }
            }
        }
    }
}
