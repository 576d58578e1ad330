/*
 * Holds the name text and active icon of one preference row, found once by id when the holder is
 * created so each bind can reuse them.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.white.R

class ViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    val nameText: AppCompatTextView = rootView.findViewById(R.id.tvPrefName)
    val activeIcon: AppCompatImageView = rootView.findViewById(R.id.ivIsActive)
}
