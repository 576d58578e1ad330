/*
 * Lets data binding set an ImageView's icon from a DataState through the "state" attribute, where
 * NO_INTERNET, EMPTY_DATA and LOADING each map to one drawable.
 */
package product.clicklabs.jugnoo.home.schedulerides

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import product.clicklabs.jugnoo.white.R

object BindingAdapters {
    @BindingAdapter("state")
    @JvmStatic
    fun setStateDrawable(view: ImageView, state: DataState) {
        view.setImageDrawable(getStateDrawable(state, view.context))
    }

    fun getStateDrawable(state: DataState, context: Context): Drawable? {
        // Used as an expression with no else branch, so this when must cover every DataState; a
        // new state needs its own branch before this compiles.
        val drawable = when (state) {
            DataState.NO_INTERNET -> R.drawable.no_internet_icon
            DataState.EMPTY_DATA -> R.drawable.ic_no_items
            DataState.LOADING -> R.drawable.ic_vehicle_loader
        }
        // ContextCompat.getDrawable may return null, which is why the result type is nullable.
        return ContextCompat.getDrawable(context, drawable)
    }

}
