/*
 * Holds one shared Room database for the process, stored in the file "search_location.db", whose
 * only table holds SearchLocation rows reached through searchLocationDao. getDatabase builds it on
 * the first call and returns that same object afterwards. clearInstance drops the stored
 * reference, so the next getDatabase call builds a new database. Queries may run on the main
 * thread.
 */
package product.clicklabs.jugnoo.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import product.clicklabs.jugnoo.room.dao.SearchLocationDao
import product.clicklabs.jugnoo.room.model.SearchLocation

/**
 * Schema version 1, with SearchLocation as its only entity.
 */
@Database(entities = [SearchLocation::class], version = 1)
abstract class SearchLocationDB : RoomDatabase() {
    abstract fun searchLocationDao(): SearchLocationDao

    companion object {

        private val callback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
        }
        /*First migration to upgrade DB from Version-1 to Version-2*/
        val migration_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        @Volatile
        private var instance: SearchLocationDB? = null

        /**
         * Double-checked locking: once the database exists, the unlocked read skips the lock. The
         * second check inside the lock stops two threads that both saw null from building two
         * databases. The application context is used so an Activity passed in is not held by the
         * singleton.
         */
        fun getDatabase(context: Context): SearchLocationDB? {
            val inst = instance
            if (inst == null) {
                synchronized(SearchLocationDB::class.java) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            SearchLocationDB::class.java, "search_location.db"
                        ).addMigrations(migration_1_2)
                            .allowMainThreadQueries()
                            .addCallback(callback)
                            .build()
                    }
                }
            }
            return instance;
        }
        /**
         * Holders of the old object keep it, while the next getDatabase call builds a fresh
         * instance.
         */
        fun clearInstance() {
            instance = null
        }

    }

}
