/*
 * Implements SearchLocationDao over a RoomDatabase with statements built once in the constructor:
 * an insertion adapter that writes or replaces a SearchLocation row, and two shared DELETE
 * statements reused across calls. Each write first runs Room's not-suspending-transaction check
 * and then executes between beginTransaction and endTransaction, so a failure rolls back. Shared
 * statements are acquired before that transaction and released after it. getAll runs SELECT * over
 * search_location, maps each cursor row back into a SearchLocation, sets its id separately, and
 * closes the cursor and releases the query in every case.
 */
package product.clicklabs.jugnoo.room.dao;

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

import product.clicklabs.jugnoo.room.model.SearchLocation;

public final class SearchLocationDao_Impl implements SearchLocationDao {
  private final RoomDatabase __db;

  /**
   * Binds a SearchLocation into the eight placeholders of the insert; bind positions must follow
   * the column list in createQuery, with id last.
   */
  private final EntityInsertionAdapter<SearchLocation> __insertionAdapterOfSearchLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SearchLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means inserting with an id that already exists overwrites that row, so id 7
    // replaces row 7.
    this.__insertionAdapterOfSearchLocation = new EntityInsertionAdapter<SearchLocation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an unset id of 0 be auto-generated
        return "INSERT OR REPLACE INTO `search_location` (`latitude`,`longitude`,`name`,`address`,`placeId`,`date`,`type`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchLocation value) {
        stmt.bindDouble(1, value.getLat());
        stmt.bindDouble(2, value.getLng());
        // Nullable strings are bound as SQL NULL when absent, while lat, lng, date and type are
        // primitives and bind directly.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlaceId());
        }
        stmt.bindLong(6, value.getDate());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getId());
      }
    };
    // A shared statement is compiled once, handed out by acquire and returned by release, so every
    // acquire must be paired with a release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_location WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_location";
        return _query;
      }
    };
  }

  @Override
  public void insert(SearchLocation searchLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchLocation.insert(searchLocation);
      // Marks the insert to commit; if insert throws, this is skipped and endTransaction rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // An id with no matching row deletes nothing and raises no error.
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Removes every row in one statement with no parameters.
    SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<SearchLocation> getAll() {
    final String _sql = "SELECT * FROM search_location";
    // Zero bound arguments; the pooled query object is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor, and the null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, so the column order of SELECT * does
      // not matter; a missing column throws.
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count, so an empty table yields an empty list, never null.
      final List<SearchLocation> _result = new ArrayList<SearchLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchLocation _item;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // The constructor takes no id, so the stored id is applied afterwards through setId.
        _item = new SearchLocation(_tmpLat,_tmpLng,_tmpName,_tmpAddress,_tmpPlaceId,_tmpDate,_tmpType);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even on exception: the cursor is closed first, then the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an immutable empty list.
   */
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
