package product.clicklabs.jugnoo.utils

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import product.clicklabs.jugnoo.white.R

/**
 * A dialog fragment shown as a card with rounded corners; with fullWidth it spans the screen's
 * width (the shuttle pass details use it).
 */
abstract class RoundDialogTheme(private val fullWidth: Boolean = false) : DialogFragment() {

    override fun getTheme(): Int = R.style.RoundDialogStyle

    override fun onStart() {
        super.onStart()
        if (fullWidth) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Subclasses that keep looked-up views drop them here when the view goes. */
    abstract fun clearViewCache()

    /** The dialog is on screen and this fragment still attached. */
    fun isDialogActive(): Boolean = isAdded && dialog?.isShowing == true
}
