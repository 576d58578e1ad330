/*
 * Fills spinner rows and drop-downs from one list. BaseAdapter draws the drop-down through
 * getView, so both use layoutId.
 */
package product.clicklabs.jugnoo.carrental.genericadapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import product.clicklabs.jugnoo.BR

/**
 * One adapter for every rental drop-down: each choice is the data-binding layout [layoutId],
 * bound to its item through the layout's model variable.
 */
open class SpinnerGenericAdapter<T : AbstractModel>(private val context: Context, private val layoutId: Int) : BaseAdapter() {

    private val items = ArrayList<T>()

    fun addItems(list: List<T>?) {
        items.clear()
        // A null list clears all choices.
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun getItems(): List<T> = items

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused through its binding. When no view is given, or the view has no
        // binding, a new row is inflated.
        val binding: ViewDataBinding = convertView?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            ?: DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false)
        val item = items[position]
        // Only the position is set here; unlike RecyclerAdapter, no click callback is handed to
        // the item.
        item.RVPosition = position
        binding.setVariable(BR.model, item)
        binding.executePendingBindings()
        return binding.root
    }
}
