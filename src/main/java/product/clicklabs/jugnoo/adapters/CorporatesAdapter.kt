/*
 * Parses the corporate JSON once at construction into Corporate objects and shows each one as a
 * radio button. The isSelected flag on those objects alone decides which button is ticked. A tap
 * leaves only the tapped company selected, remembers its business id, redraws every row and then
 * tells the callback. clearSelection unticks all rows without forgetting the remembered id, so
 * restoreSelection can later tick that company again.
 */
package product.clicklabs.jugnoo.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import product.clicklabs.jugnoo.retrofit.model.Corporate
import product.clicklabs.jugnoo.white.R

/** The companies of the corporate payment mode; choosing one marks it selected. */
class CorporatesAdapter(
    corporatesJson: JSONArray,
    private val recyclerView: RecyclerView,
    private val typeface: Typeface?,
    private val callback: OnSelectedCallback
) : RecyclerView.Adapter<CorporatesAdapter.ViewHolder>() {

    /** The companies as the payment configuration lists them (JSON). */
    private val corporates: List<Corporate> =
        Gson().fromJson(corporatesJson.toString(), object : TypeToken<List<Corporate>>() {}.type) ?: emptyList()

    /** The company chosen last (at first the one the server marks is_selected); survives clearSelection. */
    private var chosenBusinessId: Int? = corporates.firstOrNull { it.isSelected }?.businessId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_corporate, parent, false))

    override fun getItemCount() = corporates.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val corporate = corporates[position]
        holder.rbCorporate.text = corporate.businessName
        if (typeface != null) holder.rbCorporate.typeface = typeface
        // Set on every bind because holders are recycled; without it a reused button would keep
        // the tick of the row it showed before.
        holder.rbCorporate.isChecked = corporate.isSelected
        holder.rbCorporate.setOnClickListener {
            // Reads the position at tap time rather than the bound one, so taps still hit the
            // right company. A holder being removed reports NO_POSITION and is ignored.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // Leaves exactly one company selected. With three companies and a tap on index 1 the
            // flags become false, true, false.
            corporates.forEachIndexed { i, c -> c.isSelected = i == pos }
            chosenBusinessId = corporates[pos].businessId
            notifyDataSetChanged()
            callback.onCorporateSelected(corporates[pos])
        }
    }

    /** Unticks every company (another payment mode is shown as selected). */
    fun clearSelection() {
        corporates.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    /** Ticks the company chosen last again (corporate is the selected payment mode). */
    fun restoreSelection() {
        // Matches by business id, so the remembered company is ticked again even after
        // clearSelection reset every flag.
        corporates.forEach { it.isSelected = it.businessId == chosenBusinessId }
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rbCorporate: RadioButton = view.findViewById(R.id.rbCorporate)
    }

    interface OnSelectedCallback {
        fun onCorporateSelected(corporate: Corporate)
    }
}
