/*
 * Spinner adapter for Gender items that applies the app text font and shows a hint entry in a
 * light colour. In the closed spinner, position 0 is light only when hintPosition is 0. In the
 * dropdown list, position 0 is always light, whatever hintPosition is. Styling happens only when
 * ArrayAdapter's row view is a TextView.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import product.clicklabs.jugnoo.retrofit.model.Gender
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class GenderDropdownAdapter(context: Context,
                            resource: Int,
                            objects: List<Gender>,
                            private val hintPosition: Int) : ArrayAdapter<Gender>(context, resource, objects) {
    override fun getView(position: Int,
                         convertView: View?,
                         parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)

        if (view is TextView) {
            view.setTypeface(Fonts.textFont(context))
            // With hintPosition 1, a selection at position 0 shows in the normal text colour.
            if (hintPosition == 0 && position == 0) {
                view.setTextColor(ContextCompat.getColor(parent.context, R.color.text_color_light))
            } else {
                view.setTextColor(ContextCompat.getColor(parent.context, R.color.text_color))
            }
        }
        return view
    }

    override fun getDropDownView(position: Int,
                                 convertView: View?,
                                 parent: ViewGroup?): View {
        val view = super.getDropDownView(position, convertView, parent)

        if (view is TextView) {
            view.setTypeface(Fonts.textFont(context))
            // Ignores hintPosition, so the first dropdown row is always greyed out.
            if (position == 0) {
                view.setTextColor(ContextCompat.getColor(parent!!.context, R.color.text_color_light))
            } else {
                view.setTextColor(ContextCompat.getColor(parent!!.context, R.color.text_color))
            }
        }
        return view
    }
}
