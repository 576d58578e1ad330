/*
 * Holds the profile's grouped menu rows and two values bound by the layout. setMenus fills the
 * rows once; later calls change nothing, so the groups from the first bind stay for the life of
 * the view model.
 */
package product.clicklabs.jugnoo.carrental.views.profile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.profile.RentalMenu
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.white.R

/** The rental profile: the user (from the session) and the groups of rows it offers. */
class ProfileCarRentalVM : RentalVM() {

    val recyclerAdapter = RecyclerAdapter<RentalMenu>(R.layout.item_profile_rental_menu_group)
    /**
     * Bound by the layout; nothing here sets it.
     */
    val userImage = ObservableField<String>()
    /** The leave button shows. */
    val visibilityFlag = ObservableBoolean(true)

    fun setMenus(menus: List<RentalMenu>) {
        if (recyclerAdapter.itemCount == 0) recyclerAdapter.addItems(menus)
    }
}
