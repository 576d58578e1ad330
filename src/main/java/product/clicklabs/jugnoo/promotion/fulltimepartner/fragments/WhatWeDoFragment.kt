/*
 * Shows the benefits of a full-time partner subscription with two banners and lets the user pay
 * for it. onViewCreated loads the banners from the host's AutoData, wires the pay button and then
 * requests subscription details. The success callback fills in the amount text and payAmount,
 * which the pay button forwards to the host. A failed request makes the pay button non-clickable.
 */
package product.clicklabs.jugnoo.promotion.fulltimepartner.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName

import kotlinx.android.synthetic.main.fragment_what_we_do.*

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.home.models.GetSubscriptionData
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class WhatWeDoFragment : Fragment() {

    private var listener: InteractionListener? = null


    companion object {
        fun newInstance(): WhatWeDoFragment {
            val fragment = WhatWeDoFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Sends the user's access token, the app's operator token and the last known coordinates,
     * without showing a loader.
     */
    private fun fetchSubscriptionDetails() {
        val map = HashMap<String, String>()
        map["access_token"] = Data.userData.accessToken
        map["operator_token"] = MyApplication.getInstance().getString(R.string.operator_token)
        map["latitude"] = Data.previousLatitude.toString()
        map["longitude"] = Data.previousLongitude.toString()

        ApiCommon<GetSubscriptionData>(requireActivity()).showLoader(false).execute(map, ApiName.FETCH_SUBSCRIPTION_DETAILS,
                object : APICommonCallback<GetSubscriptionData>() {
                    override fun onSuccess(t: GetSubscriptionData?, message: String?, flag: Int) {
                        // The response can arrive after the fragment's view is gone, so the
                        // callback returns before touching any view.
                        if (view == null) return
                        btnPayNow.isClickable = true
                        t?.let { getSubscriptionData ->
                            subscribed = getSubscriptionData.subscriptionStatus == 1
                            // Reads the first dataList entry; for example, a subscriptionAmount of
                            // 499 shows as "₹499".
                            tvSubscriptionAmount.text = "₹${getSubscriptionData.dataList?.getOrNull(0)?.subscriptionAmount}"
                            // When dataList is null or its first entry has no payAmount,
                            // payAmount keeps its previous value.
                            payAmount = getSubscriptionData.dataList?.getOrNull(0)?.payAmount ?: payAmount
                        }
                    }

                    override fun onError(t: GetSubscriptionData?, message: String?, flag: Int): Boolean {
                        if (view == null) return false
                        // The click listener set in onViewCreated made the button clickable. An
                        // error turns taps off for this view, so onPayNow cannot fire.
                        btnPayNow.isClickable = false
                        return false
                    }
                })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? InteractionListener ?: throw Exception("Context not implementing ReferralsFragmentNew.InteractionListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_what_we_do, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvLabelLayout1.typeface = Fonts.primaryTypeface(requireContext())
        tvLabelLayout2.typeface = Fonts.primaryTypeface(requireContext())
        tvLabelLayout3.typeface = Fonts.primaryTypeface(requireContext())
        tvSubscriptionAmount1.typeface = Fonts.primaryTypeface(requireContext())
        tvSubscriptionAmount.typeface = Fonts.primaryTypeface(requireContext())
        tvSubscriptionAmount2.typeface = Fonts.secondaryTypeface(requireContext())

        // onPreviewReady is called before AutoData is read and before the subscription request
        // starts.
        listener?.onPreviewReady()
        listener?.let {
            val autoData = it.getAutoData()
            autoData?.let {
                val registerOptions: RequestOptions = RequestOptions()
                        .placeholder(R.drawable.ic_fresh_item_placeholder)
                // Uses the benefitBanners of the first partnerList entry at each index, falling
                // back to partnerInfo.benefitBanners. That list is indexed directly, so it must
                // hold at least two entries whenever the fallback is used.
                Glide.with(requireActivity()).load(autoData.partnerList?.getOrNull(0)?.benefitBanners?.getOrNull(0)?.bannerImage
                        ?: autoData.partnerInfo.benefitBanners[0].bannerImage).apply(registerOptions).into(ivLayout1)
                Glide.with(requireActivity()).load(autoData.partnerList?.getOrNull(0)?.benefitBanners?.getOrNull(1)?.bannerImage
                        ?: autoData.partnerInfo.benefitBanners[1].bannerImage).apply(registerOptions).into(ivLayout2)
                // Tapping the second banner plays the video of the second benefit banner under the
                // second label's title.
                ivLayout2.setOnClickListener {
                    // The title and video URL are read at tap time, using the same fallback as the
                    // second banner's image.
                    listener?.playVideo(tvLabelLayout2.text.toString(), autoData.partnerList?.getOrNull(0)?.benefitBanners?.getOrNull(1)?.bannerVideo
                            ?: autoData.partnerInfo.benefitBanners[1].bannerVideo)
                }
            }
        }
        // Setting the listener also makes the button clickable until a request result changes
        // that.
        btnPayNow.setOnClickListener {
            // payAmount starts at 0, so taps before a successful request do nothing. After a
            // success carrying payAmount 499, a tap calls onPayNow(499).
            if(payAmount > 0)listener?.onPayNow(payAmount)
        }
        // The request runs last, so its callbacks find the views and the pay listener already in
        // place.
        fetchSubscriptionDetails()
    }

    interface InteractionListener {
        fun onPreviewReady()
        fun getAutoData(): AutoData?
        fun onPayNow(amount: Int)
        fun playVideo(title: String, videoUrl: String)
    }

    /**
     * The amount passed to onPayNow. Only a successful request sets it, and a response without a
     * payAmount leaves the previous value.
     */
    private var payAmount = 0
    /**
     * True when the last successful request reported a subscriptionStatus of 1.
     */
    private var subscribed = false


}
