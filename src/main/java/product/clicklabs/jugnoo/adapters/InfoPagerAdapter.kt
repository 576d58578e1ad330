/*
 * ViewPager adapter that builds one page per PagerInfo, each showing an image, a title and a
 * message. instantiateItem inflates a page, adds it to the container and returns the view itself
 * as the page key. isViewFromObject matches that key by identity, and destroyItem removes it. All
 * three cast the page to ConstraintLayout, so the layout root must be one. pagerInfos must be
 * non-null before the pager asks for its count or for pages.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.datastructure.PagerInfo
import product.clicklabs.jugnoo.white.R

class InfoPagerAdapter(private val mContext: Context,
                       private val pagerInfos: List<PagerInfo>?) : PagerAdapter() {
    private val inflater: LayoutInflater

    init {
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun destroyItem(container: ViewGroup,
                             position: Int,
                             obj: Any) {
        container.removeView(obj as ConstraintLayout)
    }

    override fun instantiateItem(container: ViewGroup,
                                 position: Int): Any {
        // Passing the container supplies layout params without attaching, since the page is added
        // explicitly below; its height is then forced to MATCH_PARENT.
        val itemView = inflater.inflate(R.layout.info_pager_item, container, false)
        val layoutParams = itemView.layoutParams
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        itemView.layoutParams = layoutParams

        val pagerInfo = pagerInfos!!.get(position)

        val iv = itemView.findViewById<View>(R.id.iv) as ImageView

        val tvTitle = itemView.findViewById<View>(R.id.tvTitle) as TextView
        val tvMessage = itemView.findViewById<View>(R.id.tvMessage) as TextView

        // The image loads only for a non-empty URL, with the placeholder shown while loading and
        // on failure; otherwise the ImageView keeps what the layout gives it.
        if (!TextUtils.isEmpty(pagerInfo.imageUrl)) {
            Picasso.with(mContext)
                .load(pagerInfo.imageUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(iv)
        }

        tvTitle.text = pagerInfo.title
        tvMessage.text = pagerInfo.message

        // An empty title or message collapses its view with GONE, so it takes no space.
        tvTitle.visibility = if (TextUtils.isEmpty(pagerInfo.title)) View.GONE else View.VISIBLE
        tvMessage.visibility = if (TextUtils.isEmpty(pagerInfo.message)) View.GONE else View.VISIBLE

        container.addView(itemView)

        return itemView

    }

    override fun isViewFromObject(view: View,
                                  obj: Any): Boolean {
        return view === obj as ConstraintLayout
    }

    override fun getCount(): Int {
        return pagerInfos!!.size
    }
}
