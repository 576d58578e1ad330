/*
 * Keeps the checklist rows in an adapter whose checkboxes write straight into each row's
 * isSelected, so the ticks live in the model rows rather than in the views.
 */
package product.clicklabs.jugnoo.carrental.views.checklist

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.generic.DummyModel
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.databinding.ItemChecklistCarRentalBinding
import product.clicklabs.jugnoo.white.R

/** The checks before handing the car back; each is ticked on its row, and the trip can end once all are ticked. */
class ChecklistCarRentalVM : RentalVM() {

    val adapter = object : RecyclerAdapter<DummyModel>(R.layout.item_checklist_car_rental) {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val box = (holder.binding as ItemChecklistCarRentalBinding).checkBox
            // The old listener is removed first; otherwise setting isChecked on a recycled row
            // would fire it and write this row's state into the item the row showed before.
            box.setOnCheckedChangeListener(null)
            box.isChecked = getItem(position).isSelected
            // bindingAdapterPosition is read at toggle time, so the tick lands on the row's
            // current item even if positions changed after binding.
            box.setOnCheckedChangeListener { _, checked -> getItem(holder.bindingAdapterPosition).isSelected = checked }
        }
    }

    fun setChecks(checks: List<String>) {
        if (adapter.itemCount == 0) adapter.addItems(checks.map { DummyModel(it) })
    }

    /**
     * all on an empty list is true, so with no checks loaded Submit goes straight through.
     */
    fun allChecked() = adapter.getItems().all { it.isSelected }
}
