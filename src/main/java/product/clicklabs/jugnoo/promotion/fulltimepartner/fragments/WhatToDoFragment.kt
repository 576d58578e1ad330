/*
 * Shows three banners for a full-time partner promotion, each with a play icon that asks the host
 * to play that banner's video. The host activity supplies everything through InteractionListener.
 * It is bound in onAttach, and onViewCreated then signals readiness, wires the button, reads
 * AutoData and loads the images with Glide. Each banner's image and video come from the first
 * partnerList entry, falling back to partnerInfo. If getAutoData returns null, no images load and
 * the play icons get no handlers.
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

import kotlinx.android.synthetic.main.fragment_what_to_do.*

import product.clicklabs.jugnoo.datastructure.AutoData
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class WhatToDoFragment : Fragment() {
    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle; nothing in this fragment reads from
         * it.
         */
        fun newInstance(): WhatToDoFragment {
            val fragment = WhatToDoFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private var listener: InteractionListener? = null

    /**
     * The hosting context must implement InteractionListener, or attaching fails with an
     * exception, so listener is set before onViewCreated uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? InteractionListener ?: throw Exception("Context not implementing ReferralsFragmentNew.InteractionListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_what_to_do, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvLayout1Label.typeface = Fonts.primaryTypeface(requireContext())
        tvLayout2Label.typeface = Fonts.primaryTypeface(requireContext())
        tvLayout3Label.typeface = Fonts.primaryTypeface(requireContext())

        // onScreenReady fires before AutoData is read and before any image starts loading.
        listener?.onScreenReady()
        btnWhatWeDo.setOnClickListener {
            listener?.onWhatWeDoButtonClicked()
        }
        listener?.let {
            val autoData = it.getAutoData()
            autoData?.let {
                // All three banners share these options, which show the placeholder while each
                // image loads.
                val registerOptions: RequestOptions = RequestOptions()
                        .placeholder(R.drawable.ic_fresh_item_placeholder)
                // Each slot falls back to partnerInfo when the partnerList path yields nothing:
                // a null or empty list, or fewer than three banners.
                Glide.with(requireActivity()).load(autoData.partnerList?.getOrNull(0)?.todoBanners?.getOrNull(0)?.bannerImage
                        ?: autoData.partnerInfo.todoBanners[0].bannerImage).apply(registerOptions).into(ivLayout1)
                Glide.with(requireActivity()).load(autoData.partnerList?.getOrNull(0)?.todoBanners?.getOrNull(1)?.bannerImage
                        ?: autoData.partnerInfo.todoBanners[1].bannerImage).apply(registerOptions).into(ivLayout2)
                Glide.with(requireActivity()).load(autoData.partnerList?.getOrNull(0)?.todoBanners?.getOrNull(2)?.bannerImage
                        ?: autoData.partnerInfo.todoBanners[2].bannerImage).apply(registerOptions).into(ivLayout3)
                // The title and video URL are read when the icon is tapped, not when the handler
                // is set. The title is the label's current text, and the URL uses the same
                // partnerList-then-partnerInfo fallback as the image in that slot.
                ivLayout1Play.setOnClickListener {
                    listener?.playVideo(tvLayout1Label.text.toString(), autoData.partnerList?.getOrNull(0)?.todoBanners?.getOrNull(0)?.bannerVideo
                            ?: autoData.partnerInfo.todoBanners[0].bannerVideo)
                }
                ivLayout2Play.setOnClickListener {
                    listener?.playVideo(tvLayout2Label.text.toString(), autoData.partnerList?.getOrNull(0)?.todoBanners?.getOrNull(1)?.bannerVideo
                            ?: autoData.partnerInfo.todoBanners[1].bannerVideo)
                }
                ivLayout3Play.setOnClickListener {
                    listener?.playVideo(tvLayout3Label.text.toString(), autoData.partnerList?.getOrNull(0)?.todoBanners?.getOrNull(2)?.bannerVideo
                            ?: autoData.partnerInfo.todoBanners[2].bannerVideo)
                }
            }
        }
    }

    /**
     * Contract the host implements. If getAutoData returns null, the banners stay empty and the
     * play icons do nothing.
     */
    interface InteractionListener {
        fun onScreenReady()
        fun onWhatWeDoButtonClicked()
        fun getAutoData(): AutoData?
        fun playVideo(title: String, videoUrl: String)
    }
}
