/*
 * Shows a dialog that cannot be cancelled, fetches a referral gift for a referee and lets the user
 * claim it. onViewCreated reads the arguments set by newInstance. onStart then sends the
 * CLAIM_GIFT request once, while the content stays invisible and a progress bar shows. A
 * successful reply fills in the title, text, button label and a round profile image. An error
 * reply closes the dialog. No connection or a failed call opens an error dialog: its positive
 * button repeats the request and its negative button closes this one. The claim button passes the
 * referral code to the host's InteractionListener.
 */
package product.clicklabs.jugnoo.splash.fragments

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.layout_splash_free_gift.*
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.DialogErrorType
import product.clicklabs.jugnoo.retrofit.model.ReferralClaimGift
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class ClaimGiftFragment : DialogFragment() {

    private val TAG = ClaimGiftFragment::class.java.simpleName

    /**
     * Both are assigned in onViewCreated from the arguments, with "" when a key is absent. onStart
     * reads refreeUserId, which relies on onViewCreated having run before it in the fragment
     * lifecycle.
     */
    private lateinit var referralCode: String
    private lateinit var refreeUserId: String

    /**
     * Set in onAttach. onAttach throws if the host does not implement InteractionListener, so
     * later uses find it set.
     */
    private lateinit var listener: InteractionListener

    /** The gift is asked for once its dialog is up (onStart), so a "Connection lost" shows over it. */
    private var asked = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            listener = context
        } else {
            throw IllegalStateException("context not implementing ClaimGiftFragment.InteractionListener")
        }
    }

    companion object {
        /**
         * These bundle keys must match the keys read in onViewCreated. Arguments are kept when the
         * fragment is recreated.
         */
        fun newInstance(referralCode: String, refreeUserId: String): ClaimGiftFragment {
            val fragment = ClaimGiftFragment()
            val bundle = Bundle()
            bundle.putString("referral_code", referralCode)
            bundle.putString("refreeUserId", refreeUserId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_splash_free_gift, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window spans the full screen width. The transparent background is inset by 20 dp on
        // every side, which leaves a margin around the content.
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Not cancelable, so the dialog only closes through the claim button, an empty user
            // id, the server refusing the code, or the close of "Connection lost".
            setCancelable(false)


            val colorDrawable = ResourcesCompat.getDrawable(resources, R.color.transparent, null)
            val insetDrawable = InsetDrawable(colorDrawable, Utils.dpToPx(requireContext(), 20f))
            window?.setBackgroundDrawable(insetDrawable)

        }
        // onStart runs again after every restart, and asked stops each restart from sending
        // another request. An empty user id skips the request, because onViewCreated has already
        // dismissed the dialog.
        if (!asked && refreeUserId.isNotEmpty()) requestClaimGift()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFonts()
        bindClaimButton()

        // hidden by default
        groupContent.visibility = View.INVISIBLE
        progressBar.visibility = View.GONE

        arguments?.let {
            refreeUserId = it.getString("refreeUserId", "")
            referralCode = it.getString("referral_code", "")

            // Without a referee id there is nothing to request, so the dialog closes at once.
            if (refreeUserId.isEmpty()) dismiss()
        }
    }

    /**
     *  Apply typefaces to texts
     * */
    private fun applyFonts() {
        tvGiftFrom.setTypeface(Fonts.appFont(requireContext()), Typeface.BOLD)
        tvGiftDetail.setTypeface(Fonts.appFont(requireContext()))
        btnClaimGift.setTypeface(Fonts.appFont(requireContext()))
    }

    /**
     *  bind claim gift button
     * */
    private fun bindClaimButton() {
        btnClaimGift.setOnClickListener {
            // Claiming is left to the host through onClaimed; this dialog only closes.
            listener.onClaimed(referralCode) // callback
            dismiss()
        }
    }

    /**
     *  claim gift request
     * */
    private fun requestClaimGift() {
        // Set before the call, so a restart during the request does not send a second one.
        // askAgain calls this method again for each retry.
        asked = true
        progressBar.visibility = View.VISIBLE

        val params = hashMapOf(
                "user_id" to refreeUserId,
                "device_name" to MyApplication.getInstance().getDeviceName(),
                "referral_code" to referralCode
        )

        // ApiCommon's own loader stays off because progressBar serves as the indicator here.
        ApiCommon<ReferralClaimGift>(requireActivity())
                .showLoader(false)
                .execute(params, ApiName.CLAIM_GIFT,
                        object : APICommonCallback<ReferralClaimGift>() {
                            // Nothing to claim (a bad or expired link): the dialog closes, and
                            // returning false leaves showing the server's message to ApiCommon.
                            override fun onError(o: ReferralClaimGift?, message: String?, flag: Int): Boolean {
                                dismiss()
                                return false
                            }

                            // No answer (offline, or the call failed): the gift is asked for again
                            // from "Connection lost", whose close closes the empty gift.
                            override fun onNotConnected() = askAgain(DialogErrorType.NO_NET)

                            // askAgain returns true, which keeps ApiCommon from handling this
                            // failure itself, in contrast with the false returned from onError.
                            override fun onFailure(error: Exception?) = askAgain(DialogErrorType.CONNECTION_LOST)

                            override fun onSuccess(o: ReferralClaimGift?, message: String?, flag: Int) {
                                // A null body binds nothing, and the content stays invisible.
                                o?.let {
                                    bindGiftViews(it)
                                }
                            }

                            override fun onFinish() {
                                super.onFinish()
                                // The reply can arrive after the view is destroyed, when the
                                // synthetic progressBar lookup has no view to search. The check
                                // skips the update in that case.
                                if (view != null) progressBar.visibility = View.GONE
                            }
                        })


    }

    /**
     * Opens the error dialog for the given type. A positive click repeats requestClaimGift and a
     * negative click dismisses this fragment.
     */
    private fun askAgain(type: DialogErrorType): Boolean {
        DialogPopup.showErrorDialog(requireActivity(), type, object : Utils.AlertCallBackWithButtonsInterface {
            override fun positiveClick(view: View?) = requestClaimGift()

            override fun negativeClick(view: View?) = dismiss()
        })
        return true
    }

    /**
     *  bind gift data to views
     * */
    private fun bindGiftViews(giftData: ReferralClaimGift) {
        // Any exception from view access or image loading is printed, and the remaining binding
        // steps are skipped.
        try {
            groupContent.visibility = View.VISIBLE

            tvGiftFrom.text = giftData.claimGiftTitle
            tvGiftDetail.text = giftData.claimGiftText
            btnClaimGift.text = giftData.claimGiftButtonText

            // apply referee's profile image
            giftData.refereeUserImage?.let {
                if (!TextUtils.isEmpty(it)) {
                    // 77 dp converted to pixels is used for both sides, so CircleTransform works
                    // on a square, center-cropped image. The placeholder shows until loading
                    // completes. An empty image URL loads nothing.
                    val dp = Utils.dpToPx(requireContext(), 77f)
                    Picasso.with(requireContext())
                            .load(it)
                            .transform(CircleTransform())
                            .resize(dp, dp)
                            .placeholder(R.drawable.ic_profile_img_placeholder)
                            .centerCrop()
                            .into(ivUser)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The hosting context must implement this, as onAttach enforces.
     */
    interface InteractionListener {
        // interface methods
        fun onClaimed(referralCode: String)
    }


}
