/*
 * Runs the path DAO against SQLite through Room, over the tb_path and tb_point tables. Each read
 * binds its arguments into a pooled RoomSQLiteQuery, copies every cursor row into a Path or Point,
 * and closes the cursor and releases the query in finally. Each write goes through an insertion
 * adapter or a shared precompiled delete statement, inside a transaction that commits only when
 * setTransactionSuccessful is reached. The two compound deletes run the interface's default bodies
 * inside an outer transaction, so the nested transactions of the calls they make join it and all
 * their deletes commit or roll back together.
 */
package product.clicklabs.jugnoo.directions.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import product.clicklabs.jugnoo.directions.room.model.Path;
import product.clicklabs.jugnoo.directions.room.model.Point;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DirectionsPathDao_Impl implements DirectionsPathDao {
  // Supplies transactions and query execution for every method; the same instance backs each
  // adapter and shared statement built in the constructor.
  private final RoomDatabase database;

  // Built once and reused for every insert; it compiles the INSERT below and binds one entity per
  // execution.
  private final EntityInsertionAdapter<Point> pointInsertionAdapter;

  private final EntityInsertionAdapter<Path> pathInsertionAdapter;

  // Each shared statement keeps one compiled DELETE for reuse; a caller acquires it, binds,
  // executes and releases it, and the release sits in finally so the next call can reuse it even
  // after an exception.
  private final SharedSQLiteStatement deletePointsStatement;

  private final SharedSQLiteStatement deletePathsByTimeStampStatement;

  private final SharedSQLiteStatement deletePathsBeforeStatement;

  public DirectionsPathDao_Impl(RoomDatabase database) {
    this.database = database;
    this.pointInsertionAdapter = new EntityInsertionAdapter<Point>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so the AUTOINCREMENT key assigns a fresh id; a
        // nonzero id such as 7 is kept, and OR REPLACE then overwrites any existing row 7 instead
        // of failing.
        return "INSERT OR REPLACE INTO `tb_point` (`pathId`,`lat`,`lng`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Point entity) {
        // Bind positions 1 to 4 follow the column list in createQuery; changing the order on one
        // side only would store values in the wrong columns.
        statement.bindLong(1, entity.getPathId());
        statement.bindDouble(2, entity.getLat());
        statement.bindDouble(3, entity.getLng());
        statement.bindLong(4, entity.getId());
      }
    };
    this.pathInsertionAdapter = new EntityInsertionAdapter<Path>(database) {
      @Override
      public String createQuery() {
        // Same id rule as for points: a Path with id 0 is inserted as a new row, and any other id
        // replaces the row holding that id.
        return "INSERT OR REPLACE INTO `tb_path` (`pLat`,`pLng`,`dLat`,`dLng`,`distance`,`time`,`timeStamp`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Path entity) {
        statement.bindDouble(1, entity.getPLat());
        statement.bindDouble(2, entity.getPLng());
        statement.bindDouble(3, entity.getDLat());
        statement.bindDouble(4, entity.getDLng());
        statement.bindDouble(5, entity.getDistance());
        statement.bindDouble(6, entity.getTime());
        // Apart from the id, position 7 is the only value bound as a long; distance and time are
        // stored as REAL.
        statement.bindLong(7, entity.getTimeStamp());
        statement.bindLong(8, entity.getId());
      }
    };
    this.deletePointsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_point WHERE pathId = ?";
        return _query;
      }
    };
    this.deletePathsByTimeStampStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_path WHERE timeStamp = ?";
        return _query;
      }
    };
    this.deletePathsBeforeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Strict comparison: with a bound of 1000, a row stamped 999 is deleted and one stamped
        // exactly 1000 is kept.
        final String _query = "DELETE FROM tb_path WHERE timeStamp < ?";
        return _query;
      }
    };
  }

  @Override
  public List<Path> getPathsByTimeStamp(long timeStamp) {
    final String _sql = "SELECT * FROM tb_path WHERE timeStamp = ?";
    // Borrows a pooled query with room for one argument; it is returned to the pool in finally,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    // Refuses to run this blocking query inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a column missing from the result
      // throws here instead of every row being read at a wrong index.
      final int _cursorIndexOfPLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pLat");
      final int _cursorIndexOfPLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pLng");
      final int _cursorIndexOfDLat = CursorUtil.getColumnIndexOrThrow(_cursor, "dLat");
      final int _cursorIndexOfDLng = CursorUtil.getColumnIndexOrThrow(_cursor, "dLng");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count; with no matching rows the loop never runs and an empty list, not
      // null, is returned.
      final List<Path> _result = new ArrayList<Path>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Path _item;
        final double _tmpPLat;
        _tmpPLat = _cursor.getDouble(_cursorIndexOfPLat);
        final double _tmpPLng;
        _tmpPLng = _cursor.getDouble(_cursorIndexOfPLng);
        final double _tmpDLat;
        _tmpDLat = _cursor.getDouble(_cursorIndexOfDLat);
        final double _tmpDLng;
        _tmpDLng = _cursor.getDouble(_cursorIndexOfDLng);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final double _tmpTime;
        _tmpTime = _cursor.getDouble(_cursorIndexOfTime);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        // The constructor takes no id, so the primary key is read separately and applied with
        // setId before the item is added.
        _item = new Path(_tmpPLat,_tmpPLng,_tmpDLat,_tmpDLng,_tmpDistance,_tmpTime,_tmpTimeStamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even when reading a row throws, so neither the cursor nor the pooled query
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deletePathsBefore(long timeStamp) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePathsBeforeStatement.acquire();
    final int _argIndex = 1;
    // The argument is bound before the transaction starts; the transaction only covers the
    // execution.
    _stmt.bindLong(_argIndex, timeStamp);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark endTransaction rolls the delete back; an exception from
      // executeUpdateDelete skips it, so a failed delete leaves the table unchanged.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement goes back for reuse only after the transaction is closed.
      deletePathsBeforeStatement.release(_stmt);
    }
  }

  @Override
  public List<Point> getPointsByPathId(long pathId) {
    final String _sql = "SELECT * FROM tb_point WHERE pathId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // pathId is matched exactly; rows come back in whatever order SQLite yields, since the query
    // has no ORDER BY.
    _statement.bindLong(_argIndex, pathId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Point> _result = new ArrayList<Point>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Point _item;
        final long _tmpPathId;
        _tmpPathId = _cursor.getLong(_cursorIndexOfPathId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        // Point's constructor also omits the id, which is set from its own column next.
        _item = new Point(_tmpPathId,_tmpLat,_tmpLng);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Path> getMatchingPaths(double pLat, double pLng, double dLat, double dLng,
      long timeStamp) {
    // Doubles are compared for exact equality, so a coordinate differing in its last digit does
    // not match; the time-stamp bound is inclusive, e.g. 1000 matches rows stamped 1000 or 1500
    // but not 999.
    final String _sql = "SELECT * FROM tb_path WHERE pLat = ? AND pLng = ? AND dLat = ? AND dLng = ? AND timeStamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, pLat);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, pLng);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, dLat);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, dLng);
    _argIndex = 5;
    // Positions 1 to 5 follow the placeholder order in the SQL; the time stamp is the only value
    // bound as a long.
    _statement.bindLong(_argIndex, timeStamp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pLat");
      final int _cursorIndexOfPLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pLng");
      final int _cursorIndexOfDLat = CursorUtil.getColumnIndexOrThrow(_cursor, "dLat");
      final int _cursorIndexOfDLng = CursorUtil.getColumnIndexOrThrow(_cursor, "dLng");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Path> _result = new ArrayList<Path>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Path _item;
        final double _tmpPLat;
        _tmpPLat = _cursor.getDouble(_cursorIndexOfPLat);
        final double _tmpPLng;
        _tmpPLng = _cursor.getDouble(_cursorIndexOfPLng);
        final double _tmpDLat;
        _tmpDLat = _cursor.getDouble(_cursorIndexOfDLat);
        final double _tmpDLng;
        _tmpDLng = _cursor.getDouble(_cursorIndexOfDLng);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final double _tmpTime;
        _tmpTime = _cursor.getDouble(_cursorIndexOfTime);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item = new Path(_tmpPLat,_tmpPLng,_tmpDLat,_tmpDLng,_tmpDistance,_tmpTime,_tmpTimeStamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Path> getPathsBefore(long timeStamp) {
    // Uses the same strict comparison as deletePathsBefore, so for an equal bound both act on the
    // same set of paths.
    final String _sql = "SELECT * FROM tb_path WHERE timeStamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pLat");
      final int _cursorIndexOfPLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pLng");
      final int _cursorIndexOfDLat = CursorUtil.getColumnIndexOrThrow(_cursor, "dLat");
      final int _cursorIndexOfDLng = CursorUtil.getColumnIndexOrThrow(_cursor, "dLng");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Path> _result = new ArrayList<Path>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Path _item;
        final double _tmpPLat;
        _tmpPLat = _cursor.getDouble(_cursorIndexOfPLat);
        final double _tmpPLng;
        _tmpPLng = _cursor.getDouble(_cursorIndexOfPLng);
        final double _tmpDLat;
        _tmpDLat = _cursor.getDouble(_cursorIndexOfDLat);
        final double _tmpDLng;
        _tmpDLng = _cursor.getDouble(_cursorIndexOfDLng);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final double _tmpTime;
        _tmpTime = _cursor.getDouble(_cursorIndexOfTime);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item = new Path(_tmpPLat,_tmpPLng,_tmpDLat,_tmpDLng,_tmpDistance,_tmpTime,_tmpTimeStamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertPath(Path path) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts exactly one row under the adapter's id rule; no generated id is set back on the
      // Path here.
      pathInsertionAdapter.insert(path);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deletePointsByPathId(long pathId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePointsStatement.acquire();
    final int _argIndex = 1;
    _stmt.bindLong(_argIndex, pathId);
    database.beginTransaction();
    try {
      // Removes every point with this pathId; zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePointsStatement.release(_stmt);
    }
  }

  @Override
  public void deletePathsAndPointsByTimeStamp(long timeStamp) {
    // Opens the outer transaction before the default body runs, so its read and every delete it
    // triggers share one transaction.
    database.beginTransaction();
    try {
      // Each called method begins and ends its own nested transaction; if any of them throws, the
      // outer one is never marked successful and all deletes made so far roll back.
      DirectionsPathDao.super.deletePathsAndPointsByTimeStamp(timeStamp);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deletePathsAndPointsBefore(long timeStamp) {
    database.beginTransaction();
    try {
      // Same pattern as the time-stamp variant, using the strict before-bound lookup and delete.
      DirectionsPathDao.super.deletePathsAndPointsBefore(timeStamp);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deletePathsByTimeStamp(long timeStamp) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePathsByTimeStampStatement.acquire();
    final int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeStamp);
    database.beginTransaction();
    try {
      // Deletes every path whose time stamp equals the bound exactly.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePathsByTimeStampStatement.release(_stmt);
    }
  }

  @Override
  public void insertPoints(List<Point> points) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Every point in the list is inserted in this one transaction, so a failure on any element
      // rolls back the whole list.
      pointInsertionAdapter.insert(points);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every mapped column is a primitive long or double.
    return Collections.emptyList();
  }
}
