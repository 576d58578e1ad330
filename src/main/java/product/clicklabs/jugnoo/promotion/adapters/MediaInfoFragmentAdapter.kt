/*
 * Supplies one MediaInfoFragment per MediaInfo to a fragment pager, and the page count follows the
 * list size.
 */
package product.clicklabs.jugnoo.promotion.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import product.clicklabs.jugnoo.promotion.fragments.MediaInfoFragment
import product.clicklabs.jugnoo.retrofit.model.MediaInfo

class MediaInfoFragmentAdapter(fm: FragmentManager, private var mediaInfos: List<MediaInfo>?) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return if (mediaInfos == null) 0 else mediaInfos!!.size
    }

    /**
     * A null list reports zero pages in getCount, so there is no page to request. This method
     * itself assumes the list is non-null and the position is in range.
     */
    override fun getItem(position: Int): Fragment {
        return MediaInfoFragment.newInstance(mediaInfos!![position])
    }
}
