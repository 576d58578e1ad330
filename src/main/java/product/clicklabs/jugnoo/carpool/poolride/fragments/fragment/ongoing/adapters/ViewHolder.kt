/*
 * Wraps one ongoing ride card view without caching any child views.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
}
