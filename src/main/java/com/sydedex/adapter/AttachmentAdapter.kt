/*
 * Binds a caller-owned list of Attachment items to tiles inflated from the attachment layout.
 * Clicks go out through OnAttachmentClick with the holder's current position. The adapter never
 * changes the list itself; the caller changes it and notifies the adapter.
 */
package com.sydedex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sydedex.R
import com.sydedex.databinding.AdapterAttachmentBinding
import com.sydedex.model.Attachment

/**
 * Grid of a ticket's attachments. The item with showAddBtn is the add tile, which asks for a new
 * attachment; the others show the file (a play mark on videos) and a cross that removes it.
 */
class AttachmentAdapter(
    private val attachments: ArrayList<Attachment>,
    private val context: Context,
    private val listener: OnAttachmentClick
) : RecyclerView.Adapter<AttachmentAdapter.ViewHolder>() {

    /**
     * Positions passed are adapter positions read at click time.
     */
    interface OnAttachmentClick {
        fun onRemove(position: Int)
        fun onAddClick(position: Int)
    }

    class ViewHolder(val binding: AdapterAttachmentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdapterAttachmentBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = attachments[position]
        val binding = holder.binding
        /**
         * Both branches set every view and listener, because a recycled holder may carry the other
         * kind of tile.
         */
        if (attachment.showAddBtn) {
            binding.attachImage.setImageResource(android.R.drawable.ic_input_add)
            binding.cross.visibility = View.GONE
            binding.play.visibility = View.GONE
            binding.root.setOnClickListener { listener.onAddClick(holder.adapterPosition) }
        } else {
            Glide.with(context).load(attachment.path).placeholder(R.drawable.hippo_placeholder)
                .into(binding.attachImage)
            binding.cross.visibility = View.VISIBLE
            // A null or non-video type hides the play mark.
            binding.play.visibility =
                if (attachment.type?.startsWith("video") == true) View.VISIBLE else View.GONE
            binding.cross.setOnClickListener { listener.onRemove(holder.adapterPosition) }
            // Clears an add listener that a recycled add tile may have left on the root.
            binding.root.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int = attachments.size
}
