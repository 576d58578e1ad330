/*
 * Shows one media item passed in through the arguments bundle: its image, with a placeholder while
 * loading, and a play button only when the item carries a video. Tapping play derives a video id
 * from the video string and opens a full-screen player activity with it.
 */
package product.clicklabs.jugnoo.promotion.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.promotion.YoutubeVideoFullScreenActivity
import product.clicklabs.jugnoo.retrofit.model.MediaInfo
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * One page of the invite screen's carousel: its picture, and for a video page a play button that
 * opens the video full screen.
 */
class MediaInfoFragment : Fragment() {

    companion object {
        /**
         * Use this instead of the constructor: the item rides in the arguments bundle, which the
         * system restores when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(mediaInfo: MediaInfo): MediaInfoFragment {
            val fragment = MediaInfoFragment()
            val bundle = Bundle()
            bundle.putSerializable("media_info", mediaInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_media_info, container, false)
        // Missing arguments give null, leaving the image empty and the play button hidden.
        val mediaInfo = arguments?.getSerializable("media_info") as MediaInfo?
        val ivImage = rootView.findViewById<ImageView>(R.id.ivImage)
        val ivPlay = rootView.findViewById<ImageView>(R.id.ivPlay)
        // The !! holds because TextUtils.isEmpty returns false only for a non-null, non-empty
        // image, which needs a non-null mediaInfo.
        if (!TextUtils.isEmpty(mediaInfo?.image)) {
            Picasso.with(requireContext()).load(mediaInfo!!.image).placeholder(R.drawable.ic_fresh_item_placeholder).into(ivImage)
        }
        val video = mediaInfo?.video
        if (TextUtils.isEmpty(video)) {
            ivPlay.visibility = View.GONE
        } else {
            ivPlay.visibility = View.VISIBLE
            ivPlay.setOnClickListener {
                startActivity(YoutubeVideoFullScreenActivity.createIntent(requireContext(), Utils.getVideoId(video)))
            }
        }
        return rootView
    }
}
