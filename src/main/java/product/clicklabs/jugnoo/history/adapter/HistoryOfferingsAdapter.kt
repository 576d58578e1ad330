/*
 * Shows a list of HistoryOfferingsModel items in a RecyclerView through data binding.
 * onCreateViewHolder inflates an ItemHistoryOfferingsBinding for each row and gives it, with the
 * click listener, to a view holder. onBindViewHolder passes the item at that position to bind,
 * which sets the bean, pos and listener layout variables. updateData replaces the whole list and
 * redraws every row.
 */
package product.clicklabs.jugnoo.history.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.BR
import product.clicklabs.jugnoo.databinding.ItemHistoryOfferingsBinding
import product.clicklabs.jugnoo.history.model.HistoryOfferingsModel

class HistoryOfferingsAdapter(
    private val context: Context,
    private var dataList: ArrayList<HistoryOfferingsModel>,
    private val itemClickListener: CustomItemClickListener
) :

    RecyclerView.Adapter<HistoryOfferingsAdapter.HistoryOfferingViewHolder>() {


    /**
     * Holds only the binding inflated most recently; each view holder keeps its own reference, so
     * bound rows never read this field.
     */
    private lateinit var binding: ItemHistoryOfferingsBinding


    override fun onBindViewHolder(holder: HistoryOfferingViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryOfferingViewHolder {
        binding = ItemHistoryOfferingsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return HistoryOfferingViewHolder(binding, itemClickListener)

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(dataList: ArrayList<HistoryOfferingsModel>) {
        this.dataList = dataList
        // The whole list may change at once, so a full redraw is requested instead of per-item
        // notifications.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    class HistoryOfferingViewHolder(private val binding: ItemHistoryOfferingsBinding, private val itemClickListener: CustomItemClickListener) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(largeNews: HistoryOfferingsModel) {
            binding.setVariable(BR.bean, largeNews)
            // layoutPosition is read when bind runs, so the pos variable gives the row's position
            // at that bind.
            binding.setVariable(BR.pos, layoutPosition)
            binding.setVariable(BR.listener, itemClickListener)
            binding.executePendingBindings()
        }
    }

    interface CustomItemClickListener {
        fun onItemClick(serviceId: HistoryOfferingsModel, pos: Int)
    }
}
