/*
 * A single-method callback through which a whole UserPreferences list is handed to the
 * implementer.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.adapter

import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UserPreferences

/**
 * Told the whole preference list each time one preference is switched.
 */
interface PrefClickListener {
    fun onPreferenceClicked(items: ArrayList<UserPreferences>)
}
