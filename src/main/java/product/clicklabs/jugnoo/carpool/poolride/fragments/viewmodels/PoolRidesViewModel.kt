/*
 * Meets the BaseMVP callback contract with empty bodies, so any success or error reported to it is
 * dropped.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels

import androidx.lifecycle.ViewModel

import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP

 class PoolRidesViewModel():ViewModel(),BaseMVP {

    override fun onSuccess(pResponse: Any) {
    }
    override fun showError(pResponse: String, errorFlag: Int) {
    }
}
