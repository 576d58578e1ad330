/*
 * Presents the host's categories in a bottom sheet where the user toggles them and then confirms
 * or cancels. The host supplies the list and gets the result through Callback, taken from the
 * context in onAttach; without such a host the list stays null. Once the view exists, setupViews
 * styles it and calls setupCategories, which records which ids start selected and wires the
 * adapter so each tap flips that category's flag in place. Cancel uses that record to undo the
 * taps, while Select passes the edited list back.
 */
package com.mimevo.dialogs

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mimevo.adapters.AnywhereCategoriesAdapter
import com.mimevo.datastructure.AnywhereCategory

import kotlinx.android.synthetic.main.dialog_anywhere_select_category.*

import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class AnywhereSelectCategoryDialog : BottomSheetDialogFragment() {

    private var listener: Callback? = null
    private var adapter: AnywhereCategoriesAdapter? = null
    private var categories: ArrayList<AnywhereCategory>? = null
    // ids of the categories that were selected when the dialog opened, restored on cancel
    private val selectedIds = ArrayList<Int>()

    companion object {
        fun newInstance(): AnywhereSelectCategoryDialog {
            val dialog = AnywhereSelectCategoryDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    private fun setupViews() {
        tvSelectCategoryLabel.setTypeface(Fonts.primaryTypeface(requireContext()), Typeface.BOLD)
        tvSelectCategoryNote.typeface = Fonts.primaryTypeface(requireContext())
        buttonCancel.typeface = Fonts.primaryTypeface(requireContext())
        buttonSelect.typeface = Fonts.primaryTypeface(requireContext())
        rvCategories.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        setupCategories()

        buttonCancel.setOnClickListener {
            // Restores every flag from the opening snapshot: if the dialog opened with id 2
            // selected and the user turned 2 off and 5 on, cancel sets 2 back to selected and 5
            // back to unselected.
            categories?.forEach { category -> category.isSelected = selectedIds.contains(category.id) }
            dismiss()
        }

        buttonSelect.setOnClickListener {
            // Comparing with true also rejects a null list, so with no categories or none selected
            // the sheet stays open and shows the alert.
            if (categories?.any { category -> category.isSelected } == true) {
                listener?.onCategoriesSelected(categories)
                dismiss()
            } else {
                Utils.showMessage(requireContext(), getString(R.string.fatafat_home_screen_alert_please_select_a_category))
            }
        }
    }

    private fun setupCategories() {
        categories = listener?.getCategories()
        // Cleared before refilling so a second call does not keep ids from an earlier list.
        selectedIds.clear()
        categories?.forEach { category -> if (category.isSelected) selectedIds.add(category.id!!) }
        adapter = AnywhereCategoriesAdapter(categories, rvCategories, object : AnywhereCategoriesAdapter.Callback {
            override fun onCategoryClick(category: AnywhereCategory) {
                category.isSelected = !category.isSelected
                // Redraws every row so the toggled tick image updates.
                adapter?.notifyDataSetChanged()
            }
        })
        rvCategories.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_anywhere_select_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        if (null != dialog) {
            // Blocks back-press and outside-touch dismissal, so only the two buttons close the
            // sheet and cancel's restore step cannot be skipped.
            setCancelable(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            listener = context
        }
    }

    interface Callback {
        fun getCategories() : ArrayList<AnywhereCategory>?
        fun onCategoriesSelected(categories: ArrayList<AnywhereCategory>?)
    }
}
