/*
 * Builds its view in code: one full-width banner image inside a bare LinearLayout, loaded by
 * Picasso from the safety info in Data.autoData.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.Data

/**
 * The customer safety checklist the server sends with the login answer (AutoData.safetyInfo): its
 * banner picture, shown over the screen; a tap on it closes the dialog.
 */
class SafetyInfoDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        val banner = ImageView(requireContext())
        // With the width matching the parent and the height wrapping, this keeps the picture's
        // aspect ratio.
        banner.adjustViewBounds = true
        root.addView(banner, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val url = Data.autoData?.safetyInfo?.bannerImage
        // Without a URL nothing is loaded and the banner stays empty.
        if (!url.isNullOrEmpty()) {
            Picasso.with(requireContext()).load(url).into(banner)
        }
        banner.setOnClickListener { dismiss() }
        return root
    }

    companion object {
        fun newInstance(): SafetyInfoDialog = SafetyInfoDialog()
    }
}
