/*
 * Provides one process-wide Room database, db_directions_path, that exposes the directions path
 * DAO; getDatabase builds it lazily on the first call and returns the cached instance afterwards.
 */
package product.clicklabs.jugnoo.directions.room.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import product.clicklabs.jugnoo.directions.room.dao.DirectionsPathDao

abstract class DirectionsPathDatabase : RoomDatabase() {
    abstract val directionsPathDao: DirectionsPathDao

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads doing the
         * unlocked first check.
         */
        @Volatile
        private var instance: DirectionsPathDatabase? = null

        private val onOpenCallback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            // Only calls the base onOpen, so opening the database does no extra work.
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
        }

        fun getDatabase(context: Context): DirectionsPathDatabase? {
            if (instance == null) {
                synchronized(DirectionsPathDatabase::class.java) {
                    // The second check stops a thread that waited on the lock from building a
                    // second instance.
                    if (instance == null) {
                        // The application context avoids holding an Activity, and
                        // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                        // throwing.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            DirectionsPathDatabase::class.java,
                            "db_directions_path"
                        )
                            .allowMainThreadQueries()
                            .addCallback(onOpenCallback)
                            .build()
                    }
                }
            }
            return instance
        }
    }
}
