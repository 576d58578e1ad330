/*
 * Shows a list of badges mixed with placeholder rows: items are held as Any, EmptyBadge entries
 * get an empty layout, and every other item is treated as a FeedBackInfo.ImageBadges with an
 * image, a label and checked styling. A tap travels from the badge holder's click listener into
 * this adapter's onClickItem. That handler flips isChecked on the shared list, reports to
 * BadgesClickListener, re-centres a newly checked row and recomputes a visibility value.
 * getBadgeIds reads the same checked flags to build the selected ids. Until setBadges supplies a
 * list, the adapter reports zero items.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.adapters.ItemListener
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.list_item_badge.view.*
import product.clicklabs.jugnoo.datastructure.FeedBackInfo
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class BadgesAdapter(private val context : Context, private val rv: RecyclerView, private val listener : BadgesClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemListener{

    private val emptyViewType = 1
    private val badgeViewType = 0

    private var badges : ArrayList<Any>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == emptyViewType)
            ViewHolderEmpty(LayoutInflater.from(parent.context).inflate(R.layout.list_empty_badge, parent, false))
        else
            ViewHolderBadge(LayoutInflater.from(parent.context).inflate(R.layout.list_item_badge, parent, false),this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderBadge)
            holder.bind(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not an EmptyBadge gets the badge type and is later cast to ImageBadges
        // in bind, so the list may hold only these two kinds.
        return if (badges?.get(position) is EmptyBadge) emptyViewType else badgeViewType
    }

    override fun getItemCount(): Int {
        return if(badges != null) badges!!.size else 0
    }

    fun setBadges(badges: ArrayList<Any>?){
        this.badges = badges
        // Replacing the list always reports selected=false with loadPhrases=true before the views
        // refresh.
        listener.onSelectionChanged(false,true)
        notifyDataSetChanged()
    }

    inner class ViewHolderEmpty(itemView : View): RecyclerView.ViewHolder(itemView)

    /**
     * The adapter passes itself as the ItemListener, and the holder forwards its own row view so
     * the adapter can work out which position was tapped.
     */
    inner class ViewHolderBadge(itemView: View, itemListener: ItemListener): RecyclerView.ViewHolder(itemView) {
        init {
            itemView.tvBadgeName.typeface = Fonts.defaultFont(context)
            itemView.setOnClickListener {
                itemListener.onClickItem(it,itemView)
            }
        }
        fun bind(position: Int){
            if(badges != null){
                // Each cast assumes the item is an ImageBadges; EmptyBadge rows never reach bind
                // because onBindViewHolder only binds ViewHolderBadge.
                Picasso.with(context).load((badges!![position] as FeedBackInfo.ImageBadges).imageUrl).transform(CircleTransform()).into(itemView.ivBadge)
                itemView.tvBadgeName.text = (badges!![position] as FeedBackInfo.ImageBadges).label
                // Both branches set the background, the text colour and the tick, so a recycled
                // holder never keeps the previous row's checked styling.
                if ((badges!![position] as  FeedBackInfo.ImageBadges).isChecked){
                        itemView.rlBadge.setBackgroundResource(R.drawable.circle_border_autos)
                        itemView.tvBadgeName.setTextColor(ContextCompat.getColor(context,R.color.theme_text_color))
                        itemView.ivBadgeTick.visibility = View.VISIBLE
                }else{
                    itemView.rlBadge.setBackgroundResource(R.drawable.background_transparent)
                    itemView.tvBadgeName.setTextColor(ContextCompat.getColor(context,R.color.text_color))
                    itemView.ivBadgeTick.visibility = View.GONE
                }
            }
        }
    }

    override fun onClickItem(item: View?, rowView: View?) {
        // The list is copied to a local value so the null check smart-casts; the field itself is a
        // var.
        val badgesTemp = badges
        if (rowView != null && badgesTemp != null){
            // The layout position is NO_POSITION when the row view is not currently laid out, and
            // the guard below ignores such taps.
            val position = rv.getChildLayoutPosition(rowView)
            if (position != RecyclerView.NO_POSITION) {
                if (badgesTemp[position] is FeedBackInfo.ImageBadges) {
                    val badge = badgesTemp[position] as FeedBackInfo.ImageBadges
                    if (badge.isChecked) {
                        // Only clickable badges notify onSelectionChanged, yet isChecked flips and
                        // onBadgeClicked fires for every ImageBadges tap.
                        if(badge.isClickable)listener.onSelectionChanged(false,false)
                        badge.isChecked = false
                    } else {
                        if(badge.isClickable)listener.onSelectionChanged(true,false)
                        badge.isChecked = true
                        // Re-centring happens only when a badge becomes checked, not when it is
                        // unchecked.
                        centerViewInList(rowView)
                    }
                    // The badgeCount value is what is passed as the id.
                    listener.onBadgeClicked(badge.badgeCount, position)
                    notifyDataSetChanged()
                    // Visible only while some checked badge is highlighted or clickable
                    var vis = badgesTemp.any { it is FeedBackInfo.ImageBadges && it.isChecked && (it.isHighlighted || it.isClickable)}
                    listener.onVisibilityChanged(if(vis)View.VISIBLE else View.GONE)
                }
            }
        }
    }

    private fun centerViewInList(rowView: View?) {
        var index = rv.getChildLayoutPosition(rowView!!)
        var widthOfRecyclerView = rv.width
        var widthOfClickedInflater = rowView?.width
        // For example, a RecyclerView 1000px wide and a row 200px wide give 1000/2 - 200/2 = 400,
        // which places the row's start 400px in and so centres it.
        val offsetVar = widthOfRecyclerView / 2 - widthOfClickedInflater!! / 2
        // Scrolling happens only when the layout manager is a LinearLayoutManager or a subclass of
        // it; otherwise nothing moves.
        if (rv.layoutManager != null  && rv.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = rv.layoutManager as LinearLayoutManager
            linearLayoutManager.scrollToPositionWithOffset(index, offsetVar)
        }
    }

    /**
     * Joins the badgeCount of every checked ImageBadges with commas; for example, checked badges
     * with counts 3 and 7 give "3,7".
     */
    fun getBadgeIds() : String {
        val badgeTemp = badges
        if (badgeTemp != null){
            val badgeIdBuilder = StringBuilder("")
            for (badge in badgeTemp) {
                if (badge is FeedBackInfo.ImageBadges) {
                    if (badge.isChecked) badgeIdBuilder.append(badge.badgeCount).append(",")
                }
            }
            // Drops the trailing comma. An empty builder means nothing was checked, and then "" is
            // returned, as for a null list.
            return if (badgeIdBuilder.isNotEmpty()) badgeIdBuilder.substring(0,badgeIdBuilder.length-1) else ""
        } else {
            return ""
        }
    }

    interface BadgesClickListener {
        fun onBadgeClicked(id : Int,position : Int)
        fun onSelectionChanged(selected : Boolean,loadPhrases : Boolean)
        fun onVisibilityChanged(visibility : Int)
    }

    /**
     * Carries no data; an instance of it in the list only marks a row for the empty layout.
     */
    class EmptyBadge()
}
