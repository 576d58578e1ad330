/*
 * Stand-in for androidx.room.migration.AutoMigrationSpec (Room 2.4). The generated *_Impl
 * databases name it in their auto-migration members; the served Room 2.3.0 (the version aapt1
 * allows) does not ship it. Marker interface, as in Room.
 */
package androidx.room.migration;

public interface AutoMigrationSpec {
    default void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
    }
}
