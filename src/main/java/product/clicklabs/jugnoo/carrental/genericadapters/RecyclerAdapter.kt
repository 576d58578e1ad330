/*
 * Holds its own list of rows and rewrites the whole list on each addItems. Binding writes the
 * current position and listener into each item just before the layout reads it.
 */
package product.clicklabs.jugnoo.carrental.genericadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import product.clicklabs.jugnoo.BR

/**
 * One adapter for every rental list: each row is the data-binding layout [layoutId], bound to its
 * item through the layout's model variable (Serializable only so parcelable rows may hold one); the item gets its position and the adapter's click
 * callback, which the row's views call with an action name.
 */
open class RecyclerAdapter<T : AbstractModel>(private val layoutId: Int) :
    RecyclerView.Adapter<RecyclerAdapter.ViewHolder>(), Serializable {

    @Transient
    private val items = ArrayList<T>()
    @Transient
    var clickListener: OnItemClick? = null

    fun setOnItemClickListener(listener: OnItemClick?) {
        clickListener = listener
    }

    fun addItems(list: List<T>?) {
        // Replaces rather than appends: a null list empties the adapter, and every row redraws.
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy, so it reflects later addItems calls.
     */
    fun getItems(): List<T> = items

    fun getItem(position: Int): T = items[position]

    fun isEmpty() = items.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        item.RVPosition = position
        // A listener set after a row is bound reaches that row only when it binds again.
        item.onItemClick = clickListener
        // The layout must declare a variable named model. executePendingBindings then binds at
        // once, so a recycled row never shows the previous item for a frame.
        holder.binding.setVariable(BR.model, item)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClick {
        fun onItemClick(view: View, position: Int, action: String)
    }
}
