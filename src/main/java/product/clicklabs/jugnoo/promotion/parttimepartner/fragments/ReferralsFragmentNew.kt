/*
 * Inflates the partner home layout and wires its three buttons to the host activity, which must
 * implement InteractionListener or attaching throws. The referral code and the top padding come
 * from the listener when the view is created; the activity may push a new padding later through
 * setTopInset. Back presses are never consumed here.
 */
package product.clicklabs.jugnoo.promotion.parttimepartner.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import product.clicklabs.jugnoo.datastructure.UserData
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

/**
 * The part-time partner's home: the partner's referral code, and the way on to referring
 * customers or drivers, the referral earnings and the leaderboard.
 */
class ReferralsFragmentNew : Fragment() {

    interface InteractionListener {
        fun getUserData(): UserData?
        fun showReferralTypes()
        fun showReferralEarnings()
        fun onLeaderBoardClicked()
        fun onNoOp()
        fun getGuidelineTop(): Int
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReferralsFragmentNew {
            val fragment = ReferralsFragmentNew()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private var listener: InteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement the listener, instead of leaving every
        // button inert.
        listener = context as? InteractionListener ?: throw Exception("Context not implementing ReferralsFragmentNew.InteractionListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_referrals_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvReferralCode = view.findViewById<TextView>(R.id.tvReferralCode)
        tvReferralCode.typeface = Fonts.primaryTypeface(requireContext())
        // A missing user or code shows an empty string.
        tvReferralCode.text = listener?.getUserData()?.referralCode ?: ""
        view.findViewById<Button>(R.id.btnRefer).setOnClickListener { listener?.showReferralTypes() }
        view.findViewById<Button>(R.id.btnEarnings).setOnClickListener { listener?.showReferralEarnings() }
        view.findViewById<Button>(R.id.btnLeaderboard).setOnClickListener { listener?.onLeaderBoardClicked() }
        // Applied here too because a value pushed through setTopInset before the view existed is
        // dropped by view?.let.
        setTopInset(listener?.getGuidelineTop() ?: 0)
    }

    /** Keeps the content below the status bar the activity draws under. */
    fun setTopInset(topInset: Int) {
        // Does nothing while there is no view; only the top padding changes, the other sides are
        // kept.
        view?.let { it.setPadding(it.paddingLeft, topInset, it.paddingRight, it.paddingBottom) }
    }

    /** The home screen lets the activity handle back. */
    fun handleBackPress(): Boolean {
        // False tells the caller the press was not handled here.
        return false
    }
}
