/*
 * Shows a referral-type chooser screen whose texts, leaderboard button and earnings gif depend on
 * a launch flag and on shared app data. The hosting context must implement InteractionListener,
 * which onAttach checks. onViewCreated then reads the flag, applies the top inset, fills the texts
 * and wires each click to a listener callback. When the flag is set, fields of a partner entry in
 * Data.autoData override the string resources and stored preference texts. After Glide loads the
 * gif, a posted layout pass sizes the background gradient to the inset plus the gif's measured
 * height.
 */
package product.clicklabs.jugnoo.promotion.parttimepartner.fragments

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.mimevo.analytics.GAUtils
import kotlinx.android.synthetic.main.fragment_referral_types.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.datastructure.UserData
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.utils.setTopMargin
import product.clicklabs.jugnoo.white.R

class ReferralTypesFragment : Fragment() {

    /**
     * Callbacks the host supplies: the user data holding referral texts, closing the screen,
     * opening customer or driver referral, the leaderboard, and the top inset in pixels.
     */
    interface InteractionListener {
        fun getUserData(): UserData?
        fun onSubmitComplete()
        fun openReferralScreen(isForDriverReferral: Boolean)
        fun onLeaderBoardClicked()
        fun getGuidelineTop(): Int
    }

    /**
     * Set in onAttach from the host context; every click callback goes through it with a null-safe
     * call.
     */
    private var listener: InteractionListener? = null
    /**
     * Holds the last inset given to applyTopInset; scheduleLayoutAdjust adds it to the gradient
     * height, so the inset must be stored before the gif finishes loading.
     */
    private var topInset = 0
    /**
     * Stays false until onViewCreated reads the arguments, so the text choices and loadEarningsGif
     * rely on that read happening first.
     */
    private var newPartnerData = false

    companion object {
        /**
         * Keeps the flag in the arguments bundle, so it survives the system recreating the
         * fragment; the default false selects the resource and preference texts and the bundled
         * gif.
         */
        fun newInstance(newPartnerData: Boolean = false): ReferralTypesFragment {
            val referralTypesFragment = ReferralTypesFragment()
            val bundle = Bundle()
            bundle.putBoolean("isNewPartnerData", newPartnerData)
            referralTypesFragment.arguments = bundle
            return referralTypesFragment
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface makes attach fail at once, instead of
        // leaving listener null.
        listener = if (context is InteractionListener) {
            context
        } else {
            throw Exception("Context not implementing ReferralTypesFragment.InteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_referral_types, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as false; requireArguments throws when no bundle was set, so the
        // fragment is expected to be built through newInstance.
        newPartnerData = requireArguments().getBoolean("isNewPartnerData", false)
        GAUtils.trackScreen("Referral Type")
        // With no listener the inset is 0, leaving only the fixed dp margins.
        applyTopInset(listener?.getGuidelineTop() ?: 0)
        tvMakeMoney.setTypeface(Fonts.appFont(requireContext()), Typeface.BOLD)
        tvMakeMoneyDesc.setTypeface(Fonts.appFont(requireContext()))
        tvReferCustomer.setTypeface(Fonts.appFont(requireContext()), Typeface.BOLD)
        tvReferCustomerDesc.setTypeface(Fonts.appFont(requireContext()))
        tvReferCustomerAction.setTypeface(Fonts.appFont(requireContext()), Typeface.BOLD)
        tvLeaderBoardAction.setTypeface(Fonts.appFont(requireContext()), Typeface.BOLD)
        tvReferDriver.setTypeface(Fonts.appFont(requireContext()), Typeface.BOLD)
        tvReferDriverDesc.setTypeface(Fonts.appFont(requireContext()))
        tvReferDriverAction.setTypeface(Fonts.appFont(requireContext()), Typeface.BOLD)
        if (newPartnerData) {
            // Index 2 of partnerList is assumed to hold the refer-and-earn entry; a null or
            // shorter list or a null field falls back to the string resources.
            val referEarnData = Data.autoData?.partnerList?.getOrNull(2)?.referEarnData
            tvMakeMoney.text = referEarnData?.makeMoneyTitle ?: getString(R.string.referral_types_screen_tv_make_money_online)
            tvMakeMoneyDesc.text = referEarnData?.makeMoneyDesc ?: getString(R.string.referral_types_screen_tv_make_money_online_desc)
            tvReferCustomer.text = referEarnData?.referCustomerTitle ?: getString(R.string.referral_types_screen_tv_refer_a_customer_hindi)
            tvReferCustomerAction.text = referEarnData?.referCustomerAction ?: getString(R.string.referral_types_screen_tv_refer_now)
            tvReferDriver.text = referEarnData?.referDriverTitle ?: getString(R.string.referral_types_screen_refer_a_driver)
            tvReferDriverAction.text = referEarnData?.referDriverAction ?: getString(R.string.referral_types_screen_tv_refer_now)

        }
        // The leaderboard button shows only when maxRetries is exactly 1; a null autoData or any
        // other value hides it.
        if (Data.autoData?.maxRetries == 1)
            tvLeaderBoardAction.visibility = View.VISIBLE
        else
            tvLeaderBoardAction.visibility = View.GONE
        // While the leaderboard button is visible, tapping the customer card does nothing, and
        // customer referral opens only from tvReferCustomerAction.
        vBgReferCustomer.setOnClickListener {
            if (tvLeaderBoardAction.visibility == View.GONE) {
                listener?.openReferralScreen(false)
            }
        }
        tvLeaderBoardAction.setOnClickListener {
            listener?.onLeaderBoardClicked()
        }
        tvReferCustomerAction.setOnClickListener {
            listener?.openReferralScreen(false)
        }
        vBgReferDriver.setOnClickListener {
            listener?.openReferralScreen(true)
        }
        ivCross.setOnClickListener {
            listener?.onSubmitComplete()
        }
        // Runs only when the host returns user data; otherwise both description texts keep their
        // layout values.
        listener?.getUserData()?.apply {
            // Missing preferences read as empty strings, which TextUtils.isEmpty treats as absent.
            val c2dReferInfo =
                Prefs.with(requireContext())
                    .getString("c2d_referral_info", "")
            val mlmDriverReferInfo =
                Prefs.with(requireContext())
                    .getString("mlm_driver_referral_info", "")
            val mlmCustomerReferInfo =
                Prefs.with(requireContext())
                    .getString("mlm_customer_referral_info", "")
            if (newPartnerData) {
                val referEarnData = Data.autoData?.partnerList?.getOrNull(2)?.referEarnData
                // Precedence for the driver text is the partner field, then a non-empty mlm driver
                // text, then the c2d text even if it is empty. For example, a null
                // referDriverDesc, empty mlm text and c2d text "X" show "X".
                tvReferDriverDesc.text = referEarnData?.referDriverDesc ?: (if (!TextUtils.isEmpty(mlmDriverReferInfo)) {
                    mlmDriverReferInfo
                } else {
                    c2dReferInfo
                })

                // Falls back to the non-empty mlm customer preference, and otherwise to
                // referralMessages.referralInfo from the user data.
                tvReferCustomerDesc.text = referEarnData?.referCustomerDesc ?: (if (TextUtils.isEmpty(mlmCustomerReferInfo)) {
                    referralMessages.referralInfo
                } else {
                    mlmCustomerReferInfo
                })

            } else {
                // Without the flag the same preference fallbacks apply, with no partner override.
                tvReferDriverDesc.text = if (!TextUtils.isEmpty(mlmDriverReferInfo)) {
                    mlmDriverReferInfo
                } else {
                    c2dReferInfo
                }
                tvReferCustomerDesc.text = if (TextUtils.isEmpty(mlmCustomerReferInfo)) {
                    referralMessages.referralInfo
                } else {
                    mlmCustomerReferInfo
                }
            }
        }
        // Called last, so newPartnerData is already set when the gif source is chosen.
        loadEarningsGif()
    }

    /** Loads the earnings gif into ivEarningsGif, showing a placeholder until it is ready. */
    private fun loadEarningsGif() {
        val requestOptions: RequestOptions =
            RequestOptions()
                .placeholder(R.drawable.ic_fresh_new_placeholder)
        // The partner gif URL replaces the bundled animated drawable, with the same placeholder
        // and listener.
        if (newPartnerData){
            Glide.with(requireContext())
                .load(Data.autoData?.partnerList?.getOrNull(2)?.referEarnData?.gifUrl)
                .apply(requestOptions)
                .listener(MyRequestListener<Drawable?>(null))
                .into(ivEarningsGif)

        }else {
            Glide.with(requireContext())
                .load(R.drawable.ic_referral_earnings_moving)
                .apply(requestOptions)
                .listener(MyRequestListener<Drawable?>(null))
                .into(ivEarningsGif)
        }
    }

    /**
     * Stores the inset, then moves the close icon down by 12dp plus the inset and the gif down by
     * 20dp plus the inset. A call made before the view exists is dropped without storing anything.
     * For example, an inset of 24px at density 2 gives margins of 48px and 64px.
     */
    fun applyTopInset(topInsetPx: Int) {
        if (view == null) return
        topInset = topInsetPx
        setTopMargin(ivCross, Utils.dpToPx(requireContext(), 12f) + topInsetPx)
        setTopMargin(ivEarningsGif, topInsetPx + Utils.dpToPx(requireContext(), 20f))
    }

    /**
     * Listener that stops the animation and hides the GIF view, then adjusts the layout once loaded.
     */
    private inner class MyRequestListener<R>(private val gifView: ImageView?) :
        RequestListener<R> {
        /**
         * Hides the optional view on failure. Returning false lets Glide still run its own failure
         * handling on the target.
         */
        override fun onLoadFailed(
            e: GlideException?, model: Any?,
            target: Target<R>, isFirstResource: Boolean
        ): Boolean {
            gifView?.visibility = View.GONE
            return false
        }

        /**
         * On success it stops and hides the optional view, if one was given, before scheduling the
         * gradient resize. The cast requires that view's drawable to be an AnimationDrawable.
         * Returning false lets Glide set the resource into the target as usual.
         */
        override fun onResourceReady(
            resource: R, model: Any, target: Target<R>,
            dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            gifView?.let {
                (it.drawable as AnimationDrawable).stop()
                it.visibility = View.GONE
            }
            scheduleLayoutAdjust()
            return false
        }
    }

    /**
     * Once ivEarningsGif is laid out, sets the height of vBgGradient to cover the top inset,
     * the gif and the fixed margins around it.
     */
    private fun scheduleLayoutAdjust() {
        // Does nothing once the fragment has no view, since the synthetic view lookups below
        // depend on it.
        if (view == null) return

        if (ivEarningsGif != null) {
            ivEarningsGif.measuredHeight

            // Posting defers the read until after the pending layout pass, so measuredHeight
            // reflects the loaded gif.
            ivEarningsGif.post {
                // Top inset plus the fixed margin above the gif.
                val extraTopMarginPx = Utils.dpToPx(requireContext(), 45f) + topInset
                // The height is 70dp + 45dp + inset + gif height. For example, density 2, an inset
                // of 24px and a gif of 300px give 140 + 90 + 24 + 300 = 554px.
                val ivHeight = (
                        Utils.dpToPx(requireContext(), 70f) + extraTopMarginPx + ivEarningsGif.measuredHeight)

                // Cloning clRoot keeps all existing constraints, so only vBgGradient's height
                // changes when the set is applied back.
                val cs = ConstraintSet()
                cs.clone(clRoot)
                cs.constrainHeight(vBgGradient.id, ivHeight)
                cs.applyTo(clRoot)
            }
        }
    }

}
