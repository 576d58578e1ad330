/*
 * Shows the details of one promo or coupon passed in as fragment arguments, and lets the host
 * activity apply it. newInstance packs the offering name, client id and coupon into a Bundle, and
 * onCreateView unpacks them through readArguments before onViewCreated fills the title, a styled
 * validity line and the terms text. useCoupon checks the host and the client id, and applyCoupon
 * then stores the chosen promo in Prefs and hands off to the app switcher. Views are looked up
 * through an id-keyed cache that is emptied when the view is destroyed.
 */
package product.clicklabs.jugnoo.promotion.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.CouponInfo
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.datastructure.PromotionInfo
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.OfferAndUpdatesActivity
import product.clicklabs.jugnoo.newui.activity.RewardsActivity
import product.clicklabs.jugnoo.promotion.PromotionActivity
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class PromoDescriptionFragment : Fragment() {

    private var offeringName: String? = null
    private var clientId: String? = null
    private var promoCoupon: PromoCoupon? = null

    private lateinit var rootView: View
    private val handler: Handler = Handler()

    companion object {
        @JvmStatic
        fun newInstance(offeringName: String?, clientId: String?, promoCoupon: PromoCoupon?): PromoDescriptionFragment {
            val fragment = PromoDescriptionFragment()
            val arguments = Bundle()
            arguments.putString("offering_name", offeringName)
            arguments.putString("client_id", clientId)
            arguments.putSerializable("promo_coupon", promoCoupon)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_promo_description, container, false)
        readArguments()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findCachedView<TextView>(R.id.tvOfferingName)!!.text = offeringName
        // Needs a non-null coupon argument, and the whole title is made bold.
        val title = promoCoupon!!.title
        val offerTitle = SpannableStringBuilder(title)
        offerTitle.setSpan(StyleSpan(Typeface.BOLD), 0, offerTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findCachedView<TextView>(R.id.tvOfferTitle)!!.text = offerTitle

        // Prefer the expiry date and fall back to the end date
        val expiryDate = promoCoupon!!.endOn
        val couponEndDate = promoCoupon!!.endDate
        var endDate = ""
        // Both dates go through the same UTC-to-local conversion and formatting. If neither is
        // set, endDate stays empty and the validity line shows no date.
        endDate = if(!expiryDate.isNullOrEmpty()) {
            val endDateLong = DateOperations.utcToLocalWithFallback(expiryDate)
            DateOperations.formatDate(endDateLong)
        } else if(!couponEndDate.isNullOrEmpty()) {
            val endDateLong = DateOperations.utcToLocalWithFallback(couponEndDate)
            DateOperations.formatDate(endDateLong)
        } else ""

        val validUntilText = requireContext().getString(R.string.promo_description_screen_alert_valid_until_format, endDate)
        val offerExpireDate = SpannableStringBuilder(validUntilText)
        // The spans assume the formatted string ends with endDate. For a 20-character text whose
        // date part is 6 characters, characters 0 to 14 get the grey colour and 14 to 20 are bold.
        // With an empty endDate the colour covers the whole text and the bold span has zero length
        // at the end.
        offerExpireDate.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_color_87)), 0, offerExpireDate.length - endDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        offerExpireDate.setSpan(StyleSpan(Typeface.BOLD), offerExpireDate.length - endDate.length, offerExpireDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findCachedView<TextView>(R.id.tvOfferExpireDate)!!.text = offerExpireDate

        // CouponInfo shows its description as plain text, while PromotionInfo's terms are parsed
        // as HTML and passed through Utils.trimSpannable. Any other PromoCoupon leaves the terms
        // view untouched.
        if (promoCoupon is CouponInfo) {
            findCachedView<TextView>(R.id.tvOfferTerms)!!.text = (promoCoupon as CouponInfo).description
        } else if (promoCoupon is PromotionInfo) {
            findCachedView<TextView>(R.id.tvOfferTerms)!!.text = Utils.trimSpannable(Utils.fromHtml((promoCoupon as PromotionInfo).termsAndConds))
        }
        Utils.hideSoftKeyboard(activity)
        findCachedView<Button>(R.id.bUseCoupon)!!.setOnClickListener {
            onUseCouponClick()
        }

        findCachedView<Button>(R.id.bUseCoupon)!!.visibility = View.GONE
        findCachedView<View>(R.id.vShadowOverUseCoupon)!!.visibility = View.GONE
    }

    private fun onUseCouponClick() {
        useCoupon()
    }

    /**
     * Does nothing unless the host is one of the three activities that applyCoupon can switch from
     * and a coupon is loaded. Without a client id it shows a dialog, and dismissing that dialog
     * finishes the host activity.
     */
    fun useCoupon() {
        if (context is PromotionActivity || context is RewardsActivity || context is OfferAndUpdatesActivity) {
            if (promoCoupon != null) {
                if (!TextUtils.isEmpty(clientId)) {
                    applyCoupon(clientId);
                } else {
                    DialogPopup.showSimpleDialog(activity, "", requireContext().getString(R.string.promo_description_screen_alert_to_use_this_coupon)) { view -> onBackClick() }
                }
            }
        }
    }

    private fun readArguments() {
        offeringName = arguments!!.getString("offering_name")
        clientId = arguments!!.getString("client_id")
        // Each arguments!! throws if the fragment was created without an arguments Bundle, so
        // instances must come from newInstance.
        promoCoupon = arguments!!.getSerializable("promo_coupon") as PromoCoupon?
    }

    private fun onBackClick() {
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    private fun applyCoupon(selectedCouponId: String?) {

        // For the autos client, the offer is refused with a toast whenever the passenger screen is
        // in neither the search mode nor the initial mode.
        if (selectedCouponId == Config.getAutosClientId() && (PassengerScreenMode.P_SEARCH != HomeActivity.passengerScreenMode && PassengerScreenMode.P_INITIAL != HomeActivity.passengerScreenMode)) {
            Utils.showToast(requireActivity(), getString(R.string.promo_description_screen_alert_cannot_apply_offer_during_ride))
        } else {

            // Both Prefs entries are keyed by client id, so applying another offer for the same
            // client overwrites the earlier choice.
            Prefs.with(context).save("sp_use_coupon_" + selectedCouponId, promoCoupon!!.promoId)
            Prefs.with(context).save("sp_use_coupon_is_coupon_" + selectedCouponId, promoCoupon is CouponInfo)


            if (selectedCouponId != Config.getAutosClientId()) {
                // The toast is posted 500 ms later and is skipped for the autos client.
                handler.postDelayed({
                    showAutoAppliedMessage()
                }, 500)
            }

            // The last known coordinates from Data go to the app switcher along with the client
            // id. The final branch casts to RewardsActivity, which holds because useCoupon only
            // calls this from the three listed hosts.
            if (context is PromotionActivity) {
                MyApplication.getInstance().getAppSwitcher().switchApp(context as PromotionActivity?, selectedCouponId, LatLng(Data.previousLatitude, Data.previousLongitude), true)
            } else if (context is OfferAndUpdatesActivity) {
                MyApplication.getInstance().getAppSwitcher().switchApp(context as OfferAndUpdatesActivity?, selectedCouponId, LatLng(Data.previousLatitude, Data.previousLongitude), true)
            } else {
                MyApplication.getInstance().getAppSwitcher().switchApp(context as RewardsActivity?, selectedCouponId, LatLng(Data.previousLatitude, Data.previousLongitude), true)
            }
        }
    }

    private fun showAutoAppliedMessage() {
        Utils.showToast(context, requireContext().getString(R.string.promo_description_screen_alert_offer_auto_applied_message_format,
                requireContext().getString(R.string.promo_description_screen_tv_checkout)), 1)
    }


    private val viewCache = mutableMapOf<Int, View?>()

    // Looks up a view in the fragment's view and caches it by id
    fun <T : View> findCachedView(viewId: Int): T? {
        // Only views that are found get cached, so a lookup that misses before the view exists is
        // retried on later calls. A view of the wrong type gives null instead of throwing.
        var view = viewCache[viewId]
        if (view == null) {
            view = this.view?.findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }

        @Suppress("UNCHECKED_CAST")
        return view as? T
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps the next view instance from getting views out of the cache that
        // belong to the destroyed hierarchy.
        clearViewCache()
    }
}
