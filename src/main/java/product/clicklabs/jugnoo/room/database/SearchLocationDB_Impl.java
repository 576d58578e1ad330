/*
 * Implements a Room database with a single table, search_location, and hands out one shared DAO
 * for it. When the database is initialised, createOpenHelper wraps a delegate that creates, drops
 * and checks that table, and passes the schema identity hashes along with it. When the file opens,
 * onOpen stores the database and starts the invalidation tracker, which watches search_location so
 * observers hear about writes. The same instance backs the lazily built DAO, and clearAllTables
 * empties the table, checkpoints the write-ahead log and compacts the file.
 */
package product.clicklabs.jugnoo.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import product.clicklabs.jugnoo.room.dao.SearchLocationDao;
import product.clicklabs.jugnoo.room.dao.SearchLocationDao_Impl;

public final class SearchLocationDB_Impl extends SearchLocationDB {
  /**
   * Volatile so that a DAO built by one thread is seen fully constructed by others that read it
   * without the lock.
   */
  private volatile SearchLocationDao _searchLocationDao;

  @Override
  public SearchLocationDao searchLocationDao() {
    // Fast path without locking once the DAO exists; the check is repeated inside the lock so two
    // racing threads cannot each build one.
    if (_searchLocationDao != null) {
      return _searchLocationDao;
    } else {
      synchronized(this) {
        if(_searchLocationDao == null) {
          _searchLocationDao = new SearchLocationDao_Impl(this);
        }
        return _searchLocationDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the delete, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in the database's own transaction, so it commits or rolls back as a whole.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_location`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the log can be flushed into the main file; the cursor
      // is closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while a caller's outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so search_location is the only table whose changes are reported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_location");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; the two strings after the delegate are the identity and legacy
    // hashes checked against room_master_table on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_location` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `placeId` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 keeps the master table to one row, and INSERT OR REPLACE overwrites the stored
        // hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b163b3f7b4b60e9f34b3db72658bf023')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; callbacks are told only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `search_location`");
        if (SearchLocationDB_Impl.this.mCallbacks != null) {
          final int _size = SearchLocationDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SearchLocationDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (SearchLocationDB_Impl.this.mCallbacks != null) {
          final int _size = SearchLocationDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SearchLocationDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is initialised, because the tracker works against this open
        // database.
        SearchLocationDB_Impl.this.mDatabase = _db;
        SearchLocationDB_Impl.this.internalInitInvalidationTracker(_db);
        if (SearchLocationDB_Impl.this.mCallbacks != null) {
          final int _size = SearchLocationDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SearchLocationDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrations change the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column lists name, type affinity, not-null, primary-key position (1 only for id, 0
        // otherwise) and no default value.
        final HashMap<String, TableInfo.Column> _columnsSearchLocation = new HashMap<String, TableInfo.Column>(8);
        _columnsSearchLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsSearchLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsSearchLocation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSearchLocation.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsSearchLocation.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 0, null, 1));
        _columnsSearchLocation.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsSearchLocation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsSearchLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchLocation = new TableInfo("search_location", _columnsSearchLocation, _foreignKeysSearchLocation, _indicesSearchLocation);
        final TableInfo _existingSearchLocation = TableInfo.read(_db, "search_location");
        // A false result makes RoomOpenHelper reject the file, and the message shows the expected
        // and found schemas side by side.
        if (! _infoSearchLocation.equals(_existingSearchLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "search_location(product.clicklabs.jugnoo.room.model.SearchLocation).\n"
                  + " Expected:\n" + _infoSearchLocation + "\n"
                  + " Found:\n" + _existingSearchLocation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b163b3f7b4b60e9f34b3db72658bf023", "6b1c10c33ec38f766d9a82dd9af84941");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The configured factory opens the file, with the RoomOpenHelper as callback, so create,
    // upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room 2.4 member; RoomDatabase 2.3.0 declares no auto-migrations to override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
    // Empty: no automatic migrations are declared for this database.
    return Arrays.asList();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(SearchLocationDao.class, SearchLocationDao_Impl.getEmptyClassList());
    return _typeConvertersMap;
  }

  // Room 2.4 member; RoomDatabase 2.3.0 declares no auto-migrations to override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration spec classes are required, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
