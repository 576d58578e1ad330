/*
 * Shows a bottom sheet with four attachment rows and reports which one was tapped. onCreateView
 * makes this fragment the click listener of all four rows. onClick closes the sheet and passes the
 * tapped row's view id to the hosting OpenTicketActivity, which tells the options apart by that
 * id.
 */
package com.sydedex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydedex.R
import com.sydedex.activity.OpenTicketActivity

/**
 * Bottom sheet of attachment sources (camera, gallery, video, files); the pick goes to the ticket
 * screen hosting it.
 */
class BottomAttachment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Builds a sheet with an empty arguments bundle; since this is an instance method, an existing
     * BottomAttachment is needed to call it.
     */
    fun newInstance(): BottomAttachment {
        val fragment = BottomAttachment()
        fragment.arguments = Bundle()
        return fragment
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hippo_attachment_bottom_sheet, container, false)
        // Each of these ids must exist in the inflated layout, because the findViewById result is
        // used without a null check.
        for (id in intArrayOf(R.id.llCamera, R.id.llGallery, R.id.llVideo, R.id.llFiles)) {
            view.findViewById<View>(id).setOnClickListener(this)
        }
        return view
    }

    override fun onClick(v: View) {
        // The sheet is dismissed before the host hears of the pick; when the host is not an
        // OpenTicketActivity, the pick goes nowhere.
        dismiss()
        (activity as? OpenTicketActivity)?.onAttachmentOptionSelected(v.id)
    }
}
