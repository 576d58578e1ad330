/*
 * Builds the Room database for tb_point and tb_path at schema version 3. Its open helper creates
 * both tables and the master row on first open and drops them on destructive migration. It also
 * validates both layouts against the expected columns, failing with an expected-versus-found
 * message on any difference. The class also empties both tables on demand, registers them for
 * change tracking, and lazily creates one shared DAO bound to this database.
 */
package product.clicklabs.jugnoo.directions.room.database;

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

import product.clicklabs.jugnoo.directions.room.dao.DirectionsPathDao;
import product.clicklabs.jugnoo.directions.room.dao.DirectionsPathDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DirectionsPathDatabase_Impl extends DirectionsPathDatabase {
  // Volatile, so a DAO published by one thread is seen fully built by others in the unlocked check
  // of getDirectionsPathDao.
  private volatile DirectionsPathDao _directionsPathDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3; the first hash must equal the one createAllTables writes into
    // room_master_table, since Room compares the stored hash on open to detect a schema changed
    // without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types, nullability and keys here must match the TableInfo built in
        // onValidateSchema, or validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_point` (`pathId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_path` (`pLat` REAL NOT NULL, `pLng` REAL NOT NULL, `dLat` REAL NOT NULL, `dLng` REAL NOT NULL, `distance` REAL NOT NULL, `time` REAL NOT NULL, `timeStamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the fixed master row so later opens can compare it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '801f23f9214d7f662d4c48d8244e17b1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both tables, then tells each registered callback about the destructive migration;
        // mCallbacks is null-checked because none may be registered.
        _db.execSQL("DROP TABLE IF EXISTS `tb_point`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_path`");
        if (DirectionsPathDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DirectionsPathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DirectionsPathDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (DirectionsPathDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DirectionsPathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DirectionsPathDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker initialized before user
        // callbacks run, so callbacks find both already in place.
        DirectionsPathDatabase_Impl.this.mDatabase = _db;
        DirectionsPathDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (DirectionsPathDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DirectionsPathDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DirectionsPathDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrating; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTbPoint = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, SQL type, not-null, primary-key position (0 for none, 1 for id) and
        // default value (none).
        _columnsTbPoint.put("pathId", new TableInfo.Column("pathId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPoint.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPoint.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbPoint = new TableInfo("tb_point", _columnsTbPoint, _foreignKeysTbPoint, _indicesTbPoint);
        // Reads the real layout from the open database to compare with the expected one.
        final TableInfo _existingTbPoint = TableInfo.read(_db, "tb_point");
        // Any difference fails the open, with a message listing the expected and found layouts.
        if (! _infoTbPoint.equals(_existingTbPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_point(product.clicklabs.jugnoo.directions.room.model.Point).\n"
                  + " Expected:\n" + _infoTbPoint + "\n"
                  + " Found:\n" + _existingTbPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsTbPath = new HashMap<String, TableInfo.Column>(8);
        _columnsTbPath.put("pLat", new TableInfo.Column("pLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPath.put("pLng", new TableInfo.Column("pLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPath.put("dLat", new TableInfo.Column("dLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPath.put("dLng", new TableInfo.Column("dLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPath.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPath.put("time", new TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPath.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPath.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPath = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbPath = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbPath = new TableInfo("tb_path", _columnsTbPath, _foreignKeysTbPath, _indicesTbPath);
        final TableInfo _existingTbPath = TableInfo.read(_db, "tb_path");
        if (! _infoTbPath.equals(_existingTbPath)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_path(product.clicklabs.jugnoo.directions.room.model.Path).\n"
                  + " Expected:\n" + _infoTbPath + "\n"
                  + " Found:\n" + _existingTbPath);
        }
        // Both tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "801f23f9214d7f662d4c48d8244e17b1", "f9bf923671ad5deddba90b36faea67f3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper, so the name and callback set above are what it
    // opens with.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since the deletes, checkpoint and VACUUM below can be
    // slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both tables are emptied inside one transaction, so a failure leaves both unchanged.
      _db.execSQL("DELETE FROM `tb_point`");
      _db.execSQL("DELETE FROM `tb_path`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends the WAL is checkpointed, and VACUUM runs only when no outer
      // transaction is open, as SQLite does not allow VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; only changes to tb_point and tb_path notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_point","tb_path");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the one DAO to its converter list, which is empty.
    _typeConvertersMap.put(DirectionsPathDao.class, DirectionsPathDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Room 2.4 member; RoomDatabase 2.3.0 declares no auto-migrations to override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty: no auto-migration specs are needed.
    return _autoMigrationSpecsSet;
  }

  // Room 2.4 member; RoomDatabase 2.3.0 declares no auto-migrations to override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecsMap) {
    // Returns an empty list, so no automatic migrations run.
    return Arrays.asList();
  }

  @Override
  public DirectionsPathDao getDirectionsPathDao() {
    // The fast path reads the volatile field without locking; the second check inside the lock
    // ensures concurrent first calls still share one DAO instance.
    if (_directionsPathDao != null) {
      return _directionsPathDao;
    } else {
      synchronized(this) {
        if(_directionsPathDao == null) {
          _directionsPathDao = new DirectionsPathDao_Impl(this);
        }
        return _directionsPathDao;
      }
    }
  }
}
