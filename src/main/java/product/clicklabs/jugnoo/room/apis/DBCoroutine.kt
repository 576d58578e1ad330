/*
 * Loads all saved search locations on the IO dispatcher and delivers them on the main dispatcher
 * through a one-method interface, which Java callers can pass as a lambda. The DAO call runs
 * inside withContext, so the main thread only suspends while it waits.
 */
package product.clicklabs.jugnoo.room.apis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import product.clicklabs.jugnoo.room.database.SearchLocationDB
import product.clicklabs.jugnoo.room.model.SearchLocation

/**
 * Reads the saved search locations off the main thread and hands them to the caller on the main
 * thread (an empty list when the read fails).
 */
object DBCoroutine {

    fun interface SearchLocationsCallback {
        fun onResult(locations: List<SearchLocation>)
    }

    /** The saved search locations, for the search screen and the address book. */
    fun getSearchLocations(db: SearchLocationDB, callback: SearchLocationsCallback) {
        // A new scope is made on each call and nothing here cancels it, so the callback always
        // runs once after the read.
        CoroutineScope(Dispatchers.Main).launch {
            val locations = withContext(Dispatchers.IO) {
                try {
                    // A null result and any exception both end as an empty list, so the callback
                    // never receives null.
                    db.searchLocationDao().getAll() ?: emptyList()
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList<SearchLocation>()
                }
            }
            callback.onResult(locations)
        }
    }
}
