/*
 * Builds the profile's menu groups, hands them to ProfileCarRentalVM, and routes every row's tap
 * to the shared MenuAdapter.openMenuItem handler along with the tapped row's action string. The
 * first group holds one row whose tag and text depend on rental.isHost: a host is offered finding
 * a car, a guest is offered hosting one. The action button finishes the whole activity.
 */
package product.clicklabs.jugnoo.carrental.views.profile

import android.view.View
import com.google.android.gms.maps.model.LatLng
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.profile.RentalMenu
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.datastructure.MenuInfoTags
import product.clicklabs.jugnoo.databinding.ProfileCarRentalBinding
import product.clicklabs.jugnoo.home.adapters.MenuAdapter
import product.clicklabs.jugnoo.home.models.MenuInfo
import product.clicklabs.jugnoo.white.R

/** The profile tab: the user, a row to switch between renting and hosting and the account rows; the button leaves car rental. */
class ProfileCarRental : RentalScreen<ProfileCarRentalBinding>(R.layout.profile_car_rental) {

    override fun bind() {
        val vm = model(ProfileCarRentalVM::class.java)
        val switch = if (rental.isHost) MenuInfo(MenuInfoTags.FIND_A_CAR.tag, getString(R.string.car_rental_profile_screen_tv_rent_a_car))
        else MenuInfo(MenuInfoTags.MY_VEHICLES.tag, getString(R.string.car_rental_profile_screen_tv_host_a_car))
        val account = listOf(MenuInfo(MenuInfoTags.WALLET.tag, getString(R.string.car_rental_profile_screen_tv_wallet)),
            MenuInfo(MenuInfoTags.SUPPORT.tag, getString(R.string.car_rental_profile_screen_tv_support)))
        vm.setMenus(listOf(RentalMenu(getString(R.string.car_rental_profile_screen_tv_rentals), listOf(switch)),
            RentalMenu(getString(R.string.car_rental_profile_screen_tv_account), account)))
        // Listeners go on the adapter's own groups rather than the list just built, because
        // setMenus keeps the groups from its first call.
        vm.recyclerAdapter.getItems().forEach { menu ->
            menu.internalAdapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClick {
                override fun onItemClick(view: View, position: Int, action: String) {
                    // Only the action differs between rows; the two zeros and the stored
                    // coordinates are the same for every row.
                    MenuAdapter.openMenuItem(action, 0, 0, requireActivity(), LatLng(Data.latitude, Data.longitude))
                }
            })
        }
        binding.setViewModel(vm)
        binding.btnAction.setOnClickListener { requireActivity().finish() }
    }
}
