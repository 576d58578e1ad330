/*
 * Shows a title and a list of strings in a bottom sheet, reporting the tapped string through
 * ItemSelected before closing. The title, items and listener are held only in fields set by the
 * constructor, so onCreate and the list read them from this instance. Each row reports to the same
 * listener, and a tap ends the sheet, so at most one pick is made per showing.
 */
package com.sydedex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydedex.R
import com.sydedex.databinding.AdapterBottomListBinding
import com.sydedex.databinding.FragmentBottomListBinding

/**
 * Bottom sheet listing options under a title; picking one hands it to the listener and closes the
 * sheet.
 */
class BottomListFragment(
    private val items: ArrayList<String> = ArrayList(),
    private val title: String = "",
    private val listener: ItemSelected? = null
) : BottomSheetDialogFragment() {

    /**
     * Receives the tapped row's text exactly as it appears in items.
     */
    interface ItemSelected {
        fun onItemSelected(item: String)
    }

    /**
     * Supplies the style used for the sheet's dialog.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the items and listener are not kept across re-creation: close instead of showing an empty list
        if (listener == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBottomListBinding.inflate(inflater, container, false)
        binding.title.text = title
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // A one-type adapter over items; rows are not diffed, so items must not change while the
        // sheet is shown.
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = AdapterBottomListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(row.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = AdapterBottomListBinding.bind(holder.itemView)
                row.itemText.text = items[position]
                holder.itemView.setOnClickListener {
                    // The position is read at tap time rather than captured when binding, so a
                    // recycled row reports the item it currently shows.
                    listener?.onItemSelected(items[holder.adapterPosition])
                    // Closes after the first pick, so a second tap cannot report another item.
                    dismiss()
                }
            }

            override fun getItemCount(): Int = items.size
        }
        return binding.root
    }
}
