/*
 * Lets data-binding layouts set an ImageView's image from a DataState through the app:src
 * attribute, turning each state into its matching drawable.
 */
package product.clicklabs.jugnoo.home.pendingrides

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import product.clicklabs.jugnoo.white.R

object BindingAdapters {

    @BindingAdapter("app:src")
    @JvmStatic
    fun bindStateIcon(view: ImageView, state: DataState) {
        view.setImageDrawable(getStateDrawable(state, view.context))
    }

    /**
     * The when has no else branch, so it must list every DataState value; the chosen resource id
     * is then loaded with the given context.
     */
    fun getStateDrawable(state: DataState, context: Context): Drawable? {
        val drawable = when (state) {
            DataState.NO_INTERNET -> R.drawable.no_internet_icon
            DataState.EMPTY_DATA -> R.drawable.ic_no_items
            DataState.LOADING -> R.drawable.ic_vehicle_loader
        }

        return ContextCompat.getDrawable(context, drawable)
    }
}
