/*
 * Shows categories as tappable rows, each with a tick or untick box at its start that reflects the
 * category's selected flag. Each row's holder sends taps to the adapter, acting as ItemListener,
 * which finds the row's list position and hands that category to the Callback. The adapter never
 * changes selection itself, so the owner must flip the flag and refresh the list.
 */
package com.mimevo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mimevo.datastructure.AnywhereCategory

import kotlinx.android.synthetic.main.list_item_anywhere_category.view.*

import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class AnywhereCategoriesAdapter(
    private var categories: ArrayList<AnywhereCategory>?,
    private val recyclerView: RecyclerView,
    private val callback: Callback
) : RecyclerView.Adapter<AnywhereCategoriesAdapter.ViewHolderAnywhereCategory>(), ItemListener {

    inner class ViewHolderAnywhereCategory(view: View, listener: ItemListener) : RecyclerView.ViewHolder(view) {
        init {
            itemView.textViewCategory.typeface = Fonts.secondaryTypeface(itemView.context)
            // Passes both the tapped view and the row's root view: the root gives the list
            // position and the tapped view's id decides whether to act.
            itemView.textViewCategory.setOnClickListener({v -> listener.onClickItem(v, itemView) })
        }
        fun bind(category: AnywhereCategory) {
            itemView.textViewCategory.text = category.name
            itemView.textViewCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(if (category.isSelected) R.drawable.ic_tick_green_square else R.drawable.ic_untick_grey_square, 0, 0, 0)
        }
    }

    override fun getItemCount(): Int {
        // A null list shows as an empty list rather than failing.
        return categories?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolderAnywhereCategory, position: Int) {
        val category: AnywhereCategory = this.categories!![position]
        viewHolder.bind(category)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolderAnywhereCategory {
        return ViewHolderAnywhereCategory(LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_anywhere_category, viewGroup, false), this)
    }

    override fun onClickItem(v: View?, view: View?) {
        val position = recyclerView.getChildLayoutPosition(view!!)
        // NO_POSITION comes back when the row is no longer tied to adapter data, such as while it
        // animates out; such taps are ignored.
        if (position != RecyclerView.NO_POSITION) {
            if (v?.id == R.id.textViewCategory) {
                val category: AnywhereCategory = this.categories!![position]
                callback.onCategoryClick(category)
            }
        }
    }

    interface Callback {
        fun onCategoryClick(category: AnywhereCategory)
    }
}
