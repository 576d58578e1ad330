/*
 * Shows a bottom sheet of promo coupons that the host activity supplies through Callback, keeping
 * only card type 0 coupons and card type 1 coupons whose isScratched is true. onAttach takes the
 * callback from the host, and onViewCreated runs setupViews, which filters the coupons, builds the
 * adapter and wires the buttons. A coupon click is accepted only if HomeActivity finds it valid
 * for the payment mode and the drop location. Continue then reports the stored selection to the
 * callback. Views are found through a per-view cache that onDestroyView clears.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mimevo.utils.Utils
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.datastructure.MenuInfoTags
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.adapters.PromoCouponsAdapter
import product.clicklabs.jugnoo.utils.Fonts

class PromoCouponsDialog : BottomSheetDialogFragment() {
    private var rootView : View? = null
    private var callback : Callback? = null
    private var adapter : PromoCouponsAdapter? = null
    /**
     * Starts null and is seeded in setupViews from HomeActivity's request model. selectedPosition
     * stays -1 until a click is accepted, so pressing Continue without a click reports the
     * pre-selected coupon with position -1.
     */
    private var selectedCoupon : PromoCoupon? = null
    private var selectedPosition : Int = -1


    /**
     * Needs the fragment view to exist and the host to be a HomeActivity. Any exception, from a
     * failed cast or a null view, is only printed, and the steps after it are skipped, so some
     * buttons may be left without listeners.
     */
    private fun setupViews() {
        try {

            val coupons = callback?.getCoupons()

            val newCoupons = ArrayList<PromoCoupon>()
            coupons?.let {
                newCoupons.clear()
                for (i in it.indices) {
                    // A coupon with a null card type is dropped. For example, the list [type 0,
                    // unscratched type 1, scratched type 1, null type] becomes [type 0, scratched
                    // type 1].
                    if ((it[i].getCouponCardType() != null && it[i].getCouponCardType() == 1 && it[i].isScratched()) ||
                        it[i].getCouponCardType() != null && it[i].getCouponCardType() == 0
                    ) {
                        newCoupons.add(it[i])
                    }
                }
            }
            // The cast throws under any other host; the outer catch swallows it and setup stops
            // here.
            selectedCoupon = (requireActivity() as HomeActivity).getRequestModel().getSelectedCoupon()
            val adapterCallback = object : PromoCouponsAdapter.Callback {
                // Returning false leaves the selection unchanged. When both checks fail, only the
                // payment-mode message is shown. A null coupon skips both checks and is accepted,
                // which clears selectedCoupon.
                override fun onCouponClicked(position: Int, coupon: PromoCoupon?): Boolean {
                    return if (coupon != null && coupon.let { !HomeActivity.isValidForPaymentMode(coupon) || !HomeActivity.isValidForDropLocation(coupon) }) {
                        if (coupon.let { !HomeActivity.isValidForPaymentMode(coupon) }) {
                            Utils.showShortToast(
                                requireActivity(),
                                requireActivity().getString(R.string.home_screen_alert_offer_not_valid_for_selected_payment_mode)
                            )
                        } else {
                            Utils.showShortToast(
                                requireActivity(),
                                requireActivity().getString(R.string.home_screen_alert_offer_not_valid_for_selected_drop_location)
                            )
                        }
                        false
                    } else {
                        selectedPosition = position
                        selectedCoupon = coupon
                        true
                    }
                }

                override fun getSelectedCoupon(): PromoCoupon? {
                    return selectedCoupon
                }
            }

            findCachedView<RecyclerView>(R.id.listViewPromoCoupons)!!.apply {
                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                // The qualified this sets the fragment's adapter field, not the RecyclerView's;
                // the list receives it after this block.
                this@PromoCouponsDialog.adapter = PromoCouponsAdapter(
                    requireActivity(),
                    findCachedView<RecyclerView>(R.id.listViewPromoCoupons)!!,
                    newCoupons,
                    adapterCallback
                )

                // Assumes the list's parent is a ConstraintLayout. The height is fixed at 220dp
                // only when there are more than two coupons; with two or fewer, the layout's own
                // height is kept.
                val params = layoutParams as ConstraintLayout.LayoutParams
                if(newCoupons.size > 2)
                params.height = Utils.dpToPixels(requireActivity(), 220f)
                layoutParams = params
            }
            findCachedView<RecyclerView>(R.id.listViewPromoCoupons)!!.adapter = adapter

            findCachedView<TextView>(R.id.tvPromoLabel)!!.apply {
                setTypeface(Fonts.getTypeface(requireActivity()), Typeface.BOLD)
            }
            findCachedView<TextView>(R.id.buttonContinue)!!.apply {
                setTypeface(Fonts.getTypeface(requireActivity()), Typeface.BOLD)
            }

            findCachedView<TextView>(R.id.textViewNoCurrentOffers)!!.apply {
                typeface = Fonts.getTypeface(requireActivity())
                text = requireActivity().getString(
                    R.string.home_screen_dialog_tv_no_current_offer_popup_text,
                    requireActivity().getString(R.string.app_name)
                )
            }
            findCachedView<Button>(R.id.buttonInviteFriends)!!.setTypeface(Fonts.getTypeface(requireActivity()))
            // A separate try, so that a failure while filling the empty state does not stop the
            // click listeners below from being attached.
            try {
                if (newCoupons.size > 0) {
                    findCachedView<RecyclerView>(R.id.listViewPromoCoupons)!!.visibility =
                        View.VISIBLE
                    findCachedView<Group>(R.id.groupNoOffers)!!.visibility = View.GONE
                    findCachedView<TextView>(R.id.buttonContinue)!!.visibility = View.VISIBLE
                } else {
                    findCachedView<RecyclerView>(R.id.listViewPromoCoupons)!!.visibility =
                        View.GONE
                    findCachedView<TextView>(R.id.buttonContinue)!!.visibility =
                        View.GONE
                    // The no-offers group appears only when either free-rides menu tag is present;
                    // otherwise an empty list leaves the sheet without the list or the Continue
                    // button.
                    findCachedView<Group>(R.id.groupNoOffers)!!.visibility =
                        if (Data.hasMenuTag(MenuInfoTags.FREE_RIDES) || Data.hasMenuTag(
                                MenuInfoTags.FREE_RIDES_NEW
                            )) View.VISIBLE else View.GONE
                    if (!"" .equals(Data.userData.getNoOffersImageUrl(), ignoreCase = true)) {
                        Picasso.with(requireActivity())
                            .load(Data.userData.getNoOffersImageUrl())
                            .into(findCachedView<ImageView>(R.id.ivNoOffer))
                    }
                    findCachedView<TextView>(R.id.textViewNoCurrentOffers)!!.text =
                        Data.userData.getNoOffersInfo().message
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findCachedView<ImageView>(R.id.ivCross)!!.setOnClickListener { view ->
                onCrossClicked(
                    view
                )
            }
            findCachedView<TextView>(R.id.buttonContinue)!!.setOnClickListener { view ->
                onContinueClicked(
                    view
                )
            }
            findCachedView<Button>(R.id.buttonInviteFriends)!!.setOnClickListener { view ->
                onInviteFriendsClicked(
                    view
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCrossClicked(view: View) {
        dismiss()
    }

    private fun onContinueClicked(view: View) {
        // fromContinue is always true here. The coupon can be null when nothing was chosen and
        // nothing was pre-selected.
        if (callback != null) callback!!.onCouponSelected(selectedCoupon, selectedPosition, true)
        dismiss()
    }

    /**
     * The sheet is dismissed before the host is told, so the host acts after the sheet is closed.
     */
    private fun onInviteFriendsClicked(view: View) {
        dismiss()
        if (callback != null) callback!!.onInviteFriendsRequested()
    }


    /**
     * Uses the same filter as setupViews but touches only the adapter. Before onViewCreated the
     * adapter is null and this does nothing. It does not update the list height or the empty-state
     * views. A null callback pushes an empty list.
     */
    fun refreshCoupons() {
        val coupons = callback?.getCoupons()
        val newCoupons = ArrayList<PromoCoupon>()
        coupons?.let {
            newCoupons.clear()
            for (i in it.indices) {
                if ((it[i].getCouponCardType() != null && it[i].getCouponCardType() == 1 && it[i].isScratched()) ||
                    (it[i].getCouponCardType() != null && it[i].getCouponCardType() == 0)
                ) {
                    newCoupons.add(it[i])
                }
            }
        }
        adapter?.setCoupons(newCoupons)
    }


    override fun onAttach(context : Context) {
        super.onAttach(context)
        // A host that does not implement Callback leaves callback null. The list is then empty,
        // and Continue and Invite only dismiss the sheet.
        if (context is Callback) {
            this.callback = context
        }
    }


    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }


    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View? {
        rootView = inflater.inflate(R.layout.dialog_promo_coupons, container, false)
        return rootView
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // With the sheet not cancelable, back presses and outside touches do not close it;
            // only the cross, Continue and Invite buttons call dismiss.
            setCancelable(false)
        }
    }


    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }


    companion object {
        /**
         * The arguments bundle is empty; the coupons come only from the callback.
         */
        fun newInstance() : PromoCouponsDialog {
            val args = Bundle()
            val fragment = PromoCouponsDialog()
            fragment.arguments = args
            return fragment
        }
    }

    interface Callback {
        fun getCoupons() : ArrayList<PromoCoupon>?

        fun onCouponSelected(coupon : PromoCoupon?, position : Int, fromContinue : Boolean)

        fun onInviteFriendsRequested()
    }


    fun clearViewCache() {
        viewCache.clear()
    }
    /**
     * Maps a view id to the view found for it; it holds entries only while the fragment's view
     * exists.
     */
    private var viewCache : MutableMap<Int, View> = mutableMapOf()

    // Looks a view up by id, caching it until the view is destroyed
    fun <T : View> findCachedView(id : Int) : T? {
        // On a cache miss, the id is searched in the fragment's current view. When that view is
        // null, or the id is absent, null is returned and nothing is cached.
        var v = viewCache[id]
        if (v == null) {

            if (view != null) {
                v = view!!.findViewById(id)
                if (v != null) viewCache[id] = v
            }

        }
        // The cast is unchecked, so asking for the wrong type fails only where the caller uses the
        // result.
        @Suppress("UNCHECKED_CAST")
        return v as T?
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache drops references to the destroyed hierarchy; the next view fills it
        // again on lookup.
        clearViewCache()
    }
}
