/*
 * Lazily builds a single SearchLocationDB from the application instance and caches it.
 * clearDatabase drops the reference so the next getDatabase builds a new one.
 */
package product.clicklabs.jugnoo.room

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.room.database.SearchLocationDB

object DBObject {

    private var cachedDatabase: SearchLocationDB? = null

    @Synchronized
    private fun initDatabase() {
        // Re-checked inside the synchronized method so concurrent first callers create only one
        // database.
        if (cachedDatabase == null) {
            cachedDatabase = SearchLocationDB.getDatabase(MyApplication.getInstance())
        }

    }

    fun getDatabase(): SearchLocationDB? {
        if (cachedDatabase == null)
            initDatabase()
        return cachedDatabase
    }

    fun clearDatabase() {
        cachedDatabase = null
    }
}
