/*
 * Backs a list of selectable feedback-reason chips drawn from one of two lists: the negative
 * feedbackReasons or the positiveReasons, chosen by showPositiveReasons. getView binds each row
 * and installs a click listener. The listener toggles the reason's selected flag and adjusts two
 * counters. It then reports through the event handler: onSelectionChanged for reasons that require
 * a note, onVisibilityChanged via updatePositiveVisibility, and onReasonsChanged after every
 * click. Selection lives on the FeedbackReason objects themselves, so getSelectedNames and
 * getSelectedIds read it from the active list only. clearSelections resets the flags but not the
 * counters, which only resetCounts zeroes.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import product.clicklabs.jugnoo.datastructure.FeedbackReason
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

/**
 * The primary constructor leaves both lists null, so getCount returns 0 until a list is supplied.
 */
class FeedbackReasonsAdapter(private val context: Context,
                             feedbackReasonsListEventHandler: FeedbackReasonsListEventHandler) : BaseAdapter() {
    private var feedbackReasons: ArrayList<FeedbackReason>? = null
    private var positiveReasons: ArrayList<FeedbackReason>? = null
    private var showPositiveReasons: Boolean = false

    /**
     * Caps selection at 5 and counts clicks on whichever list is active, so it is not tied to one
     * list.
     */
    private var selectedCount: Int = 0
    /**
     * Moves by the same step as selectedCount on every click, so the two stay equal in the shown
     * code; it drives updatePositiveVisibility.
     */
    private var positiveSelectedCount: Int = 0
    private var inflater: LayoutInflater? = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val eventHandler: FeedbackReasonsListEventHandler = feedbackReasonsListEventHandler
    /**
     * Overwritten by both getView and the click listener, so it only ever refers to the most
     * recently bound or clicked row.
     */
    private var holder: ViewHolderFeedbackReason? = null

    constructor(context: Context, feedbackReasons: ArrayList<FeedbackReason>, positiveReasons: ArrayList<FeedbackReason>, feedbackReasonsListEventHandler: FeedbackReasonsListEventHandler) : this(context, feedbackReasonsListEventHandler) {
        this.feedbackReasons = feedbackReasons
        this.positiveReasons = positiveReasons
    }

    fun setFeedbackReasons(feedbackReasons: ArrayList<FeedbackReason>) {
        this.feedbackReasons = feedbackReasons
        notifyDataSetChanged()
    }

    /**
     * Switching lists clears the selected flags in both lists but leaves the counters as they
     * were.
     */
    fun setShowPositiveReasons(showPositiveReasons: Boolean) {
        this.showPositiveReasons = showPositiveReasons
        clearSelections()
    }

    fun clearSelections() {
        if (positiveReasons != null) {
            for (positiveReason in positiveReasons!!) {
                positiveReason.selected = false
            }
        }
        if (feedbackReasons != null) {
            for (positiveReason in feedbackReasons!!) {
                positiveReason.selected = false
            }
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return if (showPositiveReasons) {
            if (positiveReasons != null) positiveReasons!!.size else 0
        } else {
            if (feedbackReasons != null) feedbackReasons!!.size else 0
        }

    }

    /**
     * Returns the position, not the FeedbackReason.
     */
    override fun getItem(position: Int): Any? {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Expects the active list to be non-null, which holds whenever getCount reports rows.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
        var vi = view
        val holder: ViewHolderFeedbackReason
        if (vi == null) {

            holder = ViewHolderFeedbackReason()
            this.holder = holder
            vi = inflater!!.inflate(R.layout.list_item_feedback_reason, null)

            holder.setTitleView(vi!!.findViewById<View>(R.id.textViewFeedbackReason) as TextView)
            holder.getTitleView()!!.typeface = Fonts.titleFont(context)

            holder.setContainer(vi.findViewById<View>(R.id.relative) as LinearLayout)
            // The title view's tag is how the click listener finds the holder, and through it the
            // row's position.
            holder.getTitleView()!!.tag = this.holder
            vi.tag = this.holder
        } else {
            holder = vi.tag as ViewHolderFeedbackReason
            this.holder = holder
        }

        // Recycled views are rebound here, so the stored position always matches the row currently
        // shown.
        holder.setPosition(position)
        val feedbackReason: FeedbackReason?
        if (showPositiveReasons) {
            feedbackReason = positiveReasons!![position]
        } else {
            feedbackReason = feedbackReasons!![position]

        }
        holder.getTitleView()!!.text = feedbackReason!!.reasonText
        // Selected reasons get the themed stroke and text colour; unselected ones get the plain
        // stroke.
        if (feedbackReason.selected) {
            holder.getTitleView()!!.setBackgroundResource(R.drawable.capsule_white_theme_stroke)
            holder.getTitleView()!!.setTextColor(context.resources.getColor(R.color.theme_text_color))
        } else {
            holder.getTitleView()!!.setBackgroundResource(R.drawable.capsule_white_stroke)
            holder.getTitleView()!!.setTextColor(context.resources.getColor(R.color.text_color))
        }

        // The list is chosen when the click happens, not when the row is bound, so it follows any
        // later switch of showPositiveReasons.
        holder.getTitleView()!!.setOnClickListener {
            val reasonsList: ArrayList<FeedbackReason>?
            if (showPositiveReasons) {
                reasonsList = positiveReasons
            } else {
                reasonsList = feedbackReasons
            }
            try {
                this.holder = it.getTag() as ViewHolderFeedbackReason
                val position = this.holder!!.getPosition()

                // Deselecting decrements both counters. Only a reason with requiresNote fires
                // onSelectionChanged(false, false); the allowsOther test adds nothing beyond the
                // inner check.
                if (reasonsList!![position].selected) {
                    selectedCount--
                    reasonsList[position].selected = false
                    if (reasonsList[position].allowsOther || reasonsList[position].requiresNote) {
                        if (reasonsList[position].requiresNote) {
                            eventHandler.onSelectionChanged(false, false)
                        }
                    }
                    positiveSelectedCount--
                } else {
                    // at most 5 reasons can be selected
                    if (selectedCount < 5) {
                        selectedCount++
                        reasonsList[position].selected = true
                        if (reasonsList[position].allowsOther || reasonsList[position].requiresNote) {
                            if (reasonsList[position].requiresNote) {
                                eventHandler.onSelectionChanged(true, false)
                            }
                        }
                        positiveSelectedCount++
                    }
                }
                updatePositiveVisibility()
                this@FeedbackReasonsAdapter.notifyDataSetChanged()

                // Reports whether the active list's final entry is selected, together with the
                // clicked reason's text.
                eventHandler.onReasonsChanged(isLastItemSelected, reasonsList!![position].reasonText)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return vi
    }

    /**
     * Joins the reasonText of selected entries in list order with commas and drops the trailing
     * comma. For example, "Late" and "Rude" give "Late,Rude". It returns "" when nothing is
     * selected or the list is null or empty.
     */
    fun getSelectedNames(): String {
        var reasonsList: ArrayList<FeedbackReason>? = null
        var reasons: String? = ""
        if (showPositiveReasons) {
            reasonsList = positiveReasons
        } else {
            reasonsList = feedbackReasons
        }
        if (reasonsList != null && reasonsList.size > 0) {
            for (i in 0 until reasonsList.size) {
                if (reasonsList[i].selected) {
                    reasons += reasonsList[i].reasonText + ","
                }
            }
            if (!reasons!!.equals("", ignoreCase = true)) {
                reasons = reasons.substring(0, reasons!!.length - 1)
            }
        }
        return reasons!!
    }

    /**
     * Builds the same comma list from reasonType; selected types 2 and 5 give "2,5".
     */
    fun getSelectedIds(): String {
        var reasonsList: ArrayList<FeedbackReason>? = null
        var reasons: String? = ""
        if (showPositiveReasons) {
            reasonsList = positiveReasons
        } else {
            reasonsList = feedbackReasons
        }
        if (reasonsList != null && reasonsList.size > 0) {
            for (i in 0 until reasonsList.size) {
                if (reasonsList[i].selected) {
                    reasons += reasonsList[i].reasonType.toString() + ","
                }
            }
            if (!reasons!!.equals("", ignoreCase = true)) {
                reasons = reasons.substring(0, reasons!!.length - 1)
            }
        }
        return reasons!!
    }

    /**
     * True only when the last element of the active list is selected; false for a null or empty
     * list.
     */
    val isLastItemSelected: Boolean
        get() {
            var reasonsList: ArrayList<FeedbackReason>? = null
            if (showPositiveReasons) {
                reasonsList = positiveReasons
            } else {
                reasonsList = feedbackReasons
            }
            if (reasonsList != null && reasonsList.size > 0) {
                return reasonsList!![reasonsList.size - 1].selected
            } else return false
        }

    /**
     * Shows the dependent view while positiveSelectedCount is above 0 and hides it with GONE
     * otherwise.
     */
    fun updatePositiveVisibility() {
        if (positiveSelectedCount > 0) {
            eventHandler.onVisibilityChanged(View.VISIBLE)
        } else {
            eventHandler.onVisibilityChanged(View.GONE)
        }

    }

    /**
     * Zeroes both counters without touching the selected flags, then signals a reset through
     * onSelectionChanged(false, true).
     */
    fun resetCounts() {
        selectedCount = 0
        positiveSelectedCount = 0
        eventHandler.onSelectionChanged(false, true)
    }

    /**
     * Caches the row's title view and container along with the position it was last bound to.
     */
    private class ViewHolderFeedbackReason {
        private var titleView: TextView? = null
        private var container: LinearLayout? = null
        private var position: Int = 0


        fun getPosition(): Int {
            return position
        }

        fun getTitleView(): TextView? {
            return titleView
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        fun setContainer(container: LinearLayout) {
            this.container = container
        }

        fun setTitleView(titleView: TextView) {
            this.titleView = titleView
        }

    }

    interface FeedbackReasonsListEventHandler {
        fun onSelectionChanged(lastSelected: Boolean, reset: Boolean)
        fun onReasonsChanged(isLastItemSelected: Boolean, selectedNames: String)
        fun onVisibilityChanged(visibility: Int)

    }
}
