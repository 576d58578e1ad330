/*
 * Builds the gender filter as a RadioGroup made in code, with one button per Gender value and the
 * parent search's current choice checked. A new pick writes that gender's ordinal into the parent
 * view model's request object in place, reloads the rides with it and closes the sheet.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import product.clicklabs.jugnoo.carpool.poolride.utiles.CarPoolUtils
import product.clicklabs.jugnoo.white.R

/**
 * The filter sheet of the carpool ride search: picks the co-rider gender (CarPoolUtils.Gender);
 * the choice goes into the search request of the OnGoingRidesFragment that shows the sheet, and
 * the rides are fetched again.
 */
class BottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val group = RadioGroup(requireContext())
        // Null when the sheet is not a child of OnGoingRidesFragment; the choices still show, but
        // a pick only closes the sheet.
        val parent = parentFragment as? OnGoingRidesFragment
        val current = parent?.viewModel?.getCurrentRequest()?.gender ?: CarPoolUtils.Gender.ALL.ordinal
        // Indexed by ordinal, so this order and count must match the Gender declaration; a fifth
        // value would fall outside the array.
        val labels = intArrayOf(R.string.carpool_screen_tv_gender_all, R.string.carpool_screen_tv_gender_male,
                R.string.carpool_screen_tv_gender_female, R.string.carpool_screen_tv_gender_others)
        CarPoolUtils.Gender.values().forEach { gender ->
            val button = RadioButton(requireContext())
            button.id = View.generateViewId()
            button.text = getString(labels[gender.ordinal])
            button.tag = gender
            group.addView(button)
            // Checked before the listener is set below, so this pre-selection triggers no reload.
            if (gender.ordinal == current) button.isChecked = true
        }
        group.setOnCheckedChangeListener { g, checkedId ->
            val gender = g.findViewById<RadioButton>(checkedId)?.tag as? CarPoolUtils.Gender ?: return@setOnCheckedChangeListener
            parent?.viewModel?.getCurrentRequest()?.let {
                it.gender = gender.ordinal
                parent.viewModel.loadOnGoingRides(it, true)
            }
            dismiss()
        }
        return group
    }
}
