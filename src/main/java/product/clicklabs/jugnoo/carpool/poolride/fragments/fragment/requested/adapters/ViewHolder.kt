/*
 * Plain holder. Rows are looked up by view id during onBindViewHolder.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(private val view: View): RecyclerView.ViewHolder(view)
