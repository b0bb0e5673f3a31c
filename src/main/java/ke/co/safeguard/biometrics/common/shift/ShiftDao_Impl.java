/*
 * Room-backed implementation of ShiftDao that writes Shift rows to the Shift table and reads them
 * back. insert and deleteAll run as suspend calls inside an explicit transaction through
 * CoroutinesRoom, while count, findById and findByCode run as cancellable, read-only suspend
 * queries. findBySiteSerial instead returns LiveData that Room's invalidation tracker re-queries
 * whenever the Shift table changes. Every reader maps the six columns by name into the Shift
 * constructor as strings, turning SQL NULL into null.
 */
package ke.co.safeguard.biometrics.common.shift;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShiftDao_Impl implements ShiftDao {
  // Database that every statement, query and transaction in this class goes through.
  private final RoomDatabase __db;

  // Reusable insert statement for Shift. INSERT OR REPLACE means that a row clashing with an
  // existing key overwrites the stored row instead of failing.
  private final EntityInsertionAdapter<Shift> __insertionAdapterOfShift;

  // Pooled DELETE statement; each use must acquire it and then release it, as deleteAll does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShiftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one Shift per execution; insert(shifts) reuses this compiled statement for every
    // element of the array.
    this.__insertionAdapterOfShift = new EntityInsertionAdapter<Shift>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match the bind indexes below: id=1, name=2, code=3,
        // startTime=4, endTime=5, siteSerial=6.
        return "INSERT OR REPLACE INTO `Shift` (`id`,`name`,`code`,`startTime`,`endTime`,`siteSerial`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shift value) {
        // Each getter is checked because bindString rejects null; a null field is stored as SQL
        // NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndTime());
        }
        if (value.getSiteSerial() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSiteSerial());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears the shifts of every site, not just one.
        final String _query = "DELETE FROM Shift";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Shift[] shifts, Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom the block runs in a transaction, so it is dispatched on
    // Room's transaction executor rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows of the array go in one transaction. If any row throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back the earlier rows too. An empty array inserts
        // nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShift.insert(shifts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally, so it returns
        // to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count is discarded; the caller only learns that the delete completed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns at once without touching the database. The query runs when the LiveData becomes
  // active, and again after every change to the Shift table.
  @Override
  public LiveData<List<Shift>> findBySiteSerial(final String siteSerial) {
    final String _sql = "SELECT * FROM Shift WHERE siteSerial = ?";
    // The statement is bound once here and reused by every re-query, so it is released only in
    // finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null siteSerial binds SQL NULL. Because siteSerial = NULL is never true in SQL, that
    // lookup gives an empty list; count gives 0 for null in the same way.
    if (siteSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteSerial);
    }
    // The false flag means each re-query is not wrapped in a transaction. The table array names
    // what triggers a reload: any write to Shift, even one that touches another site.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Shift"}, false, new Callable<List<Shift>>() {
      @Override
      public List<Shift> call() throws Exception {
        // The cursor is closed in finally after every run, but the statement stays bound for the
        // next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, so the mapping does not depend on the column
          // order of SELECT *. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          // Sized from the row count. With no matching rows the result is an empty list, never
          // null.
          final List<Shift> _result = new ArrayList<Shift>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Shift _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            // The constructor takes the fields in column order: id, name, code, startTime,
            // endTime, siteSerial.
            _item = new Shift(_tmpId,_tmpName,_tmpCode,_tmpStartTime,_tmpEndTime,_tmpSiteSerial);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs only when the garbage collector reclaims this callable, and only then does
      // the shared statement go back to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object count(final String siteSerial, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM Shift WHERE siteSerial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteSerial);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is used. The cancellation signal lets a cancelled
    // coroutine abort the query while it runs.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields exactly one row, so getInt(0) reads the total. For example, three
          // shifts at the site give 3, and a site with none gives 0; the else branch covers a
          // cursor with no row.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData query, this one-shot statement is released together with the
          // cursor right after use.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findById(final String id, Continuation<? super Shift> continuation) {
    // A null id binds SQL NULL, which matches no row, so the call resumes with null.
    final String _sql = "SELECT * FROM Shift WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Shift>() {
      @Override
      public Shift call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          final Shift _result;
          // Only the first row is read. If no shift has this id, the suspend call resumes with
          // null rather than throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            _result = new Shift(_tmpId,_tmpName,_tmpCode,_tmpStartTime,_tmpEndTime,_tmpSiteSerial);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByCode(final String code, Continuation<? super Shift> continuation) {
    // With no ORDER BY, LIMIT 1 returns an arbitrary one of the rows when several shifts share a
    // code.
    final String _sql = "SELECT * FROM Shift WHERE code = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Shift>() {
      @Override
      public Shift call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          final Shift _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            _result = new Shift(_tmpId,_tmpName,_tmpCode,_tmpStartTime,_tmpEndTime,_tmpSiteSerial);
          } else {
            // No shift with this code, or a null code, gives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are registered, since every Shift column is bound and read as a plain
  // string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
