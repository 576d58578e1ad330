/*
 * Lists user preferences as rows with a name and an on/off icon taken from each isActive flag;
 * tapping an icon flips that flag in the shared list, hands the whole list to the listener, then
 * redraws every row.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UserPreferences
import product.clicklabs.jugnoo.white.R

class UserPrefAdapter(
    private val preferences: ArrayList<UserPreferences>?,
    private val listener: PrefClickListener
) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only isActive 1 shows the on icon; 0, any other value or a null entry shows the off
        // icon.
        if (preferences?.get(position)?.isActive == 1) {
            holder.activeIcon.setImageResource(R.drawable.mivevex_sticky_on)
        } else {
            holder.activeIcon.setImageResource(R.drawable.mivevex_sticky_off)
        }

        holder.nameText.text = preferences?.get(position)?.name
        holder.activeIcon.setOnClickListener {
            toggleSticky(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_user_pref, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return this.preferences!!.size
    }

    private fun toggleSticky(position: Int, v: View) {

        // Flips 0 to 1 and anything else to 0, so an isActive of 2 becomes 0 rather than 1.
        this.preferences?.get(position)
            ?.isActive = if (this.preferences?.get(position)?.isActive == 0) 1 else 0

        this.listener.onPreferenceClicked(this.preferences!!)

        // Redraws all rows so the tapped icon is rebound with its new state.
        notifyDataSetChanged()
    }
}
