/*
 * Keeps sync records in the sync_data table through Room and reads them back. Writes go through
 * insert and deleteOlderThan, and each runs as a suspending call inside a transaction. getUnSynced
 * returns a one-off list, while countUnSynced, listUnSynced and listAll return LiveData that
 * Room's invalidation tracker computes again whenever sync_data changes. Each read maps a row to
 * SyncData column by column and turns LocalDateTime to and from text through RoomTypeConverters.
 * The insert adapter's bind positions, the column names read back and the SyncData constructor's
 * seventeen arguments must therefore stay in the same order.
 */
package ke.co.safeguard.biometrics.common.profile;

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

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ke.co.safeguard.biometrics.common.store.RoomTypeConverters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Builds one insertion adapter and one shared delete statement in the constructor and reuses them
 * for every call on this instance; each read method prepares its own query per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDataDao_Impl implements SyncDataDao {
  // The database that every query, statement and transaction here runs against; the adapter and
  // the shared statement are bound to this same instance.
  private final RoomDatabase __db;

  // Turns SyncData objects into rows of sync_data; it is created once and reused by each insert
  // call.
  private final EntityInsertionAdapter<SyncData> __insertionAdapterOfSyncData;

  // The single prepared DELETE that deleteOlderThan borrows with acquire and must give back with
  // release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public SyncDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncData = new EntityInsertionAdapter<SyncData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so a record not yet stored gets a key picked by the
        // table, while a nonzero uid is written as given. For example, uid 0 is inserted as NULL
        // and uid 7 is inserted as 7. Because of OR REPLACE, a row that clashes with an existing
        // one on a unique key replaces that row rather than failing.
        return "INSERT OR REPLACE INTO `sync_data` (`uid`,`staffId`,`serial`,`deviceId`,`supervisorSerial`,`siteSerial`,`shiftId`,`type`,`direction`,`latitude`,`longitude`,`clockTime`,`syncTime`,`errorsCount`,`lastErrorMessage`,`imageData`,`isSynced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncData value) {
        // Positions 1 to 17 follow the column list in the INSERT text, so adding or moving a field
        // means changing both the query and every bind index below.
        stmt.bindLong(1, value.getUid());
        // Each nullable string field is bound as SQL NULL when it is null, so the readers below
        // get null back and not an empty string.
        if (value.getStaffId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStaffId());
        }
        if (value.getSerial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerial());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
        if (value.getSupervisorSerial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSupervisorSerial());
        }
        if (value.getSiteSerial() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSiteSerial());
        }
        if (value.getShiftId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShiftId());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDirection());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLongitude());
        }
        // clockTime is stored as the text the converter produces. If the converter gives null,
        // NULL is stored, and any later read of that row throws, because the readers require a
        // clockTime.
        final String _tmp = RoomTypeConverters.INSTANCE.fromLocalDateTime(value.getClockTime());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // syncTime may be stored as NULL. Such a row is never removed by deleteOlderThan, because
        // a comparison with NULL is never true.
        final String _tmp_1 = RoomTypeConverters.INSTANCE.fromLocalDateTime(value.getSyncTime());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // errorsCount is a plain int and is always bound; it has no null case.
        stmt.bindLong(14, value.getErrorsCount());
        if (value.getLastErrorMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastErrorMessage());
        }
        if (value.getImageData() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImageData());
        }
        // The boolean is stored as 1 or 0. The unsynced queries match only 0, and the readers
        // treat any nonzero value as true.
        stmt.bindLong(17, value.isSynced() ? 1L : 0L);
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison uses <=, so a row whose stored syncTime text equals the cutoff is deleted
        // too. The comparison is made on the stored strings, not on parsed times.
        final String _query = "DELETE FROM sync_data WHERE syncTime <= ?";
        return _query;
      }
    };
  }

  // Writes all the given records in one transaction, so if one insert fails, none of the array is
  // kept. An empty array commits a transaction that changes nothing.
  @Override
  public Object insert(final SyncData[] syncData, Continuation<? super Unit> continuation) {
    // The true flag marks this block as a transaction, so Room runs it on its transaction executor
    // and the caller suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSyncData.insert(syncData);
          // Marks the transaction as successful just before returning. Without this call,
          // endTransaction in the finally block would roll back every row inserted above.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every row whose stored syncTime is at or before the given time. Rows with a NULL
  // syncTime are left in place.
  @Override
  public Object deleteOlderThan(final LocalDateTime syncTime, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared prepared statement. The release in the finally block below must
        // follow on every path, or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // The cutoff is converted with the same converter used for stored values, so both sides of
        // the <= compare text in the same format. A null cutoff binds NULL, and then no row
        // matches and nothing is deleted.
        final String _tmp = RoomTypeConverters.INSTANCE.fromLocalDateTime(syncTime);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is returned by this call but dropped; the caller only
          // learns whether the call failed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, even when the delete throws, so
          // the next call can acquire it again.
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns, once, every record whose isSynced is 0. Unlike listUnSynced, it does not watch the
  // table afterwards.
  @Override
  public Object getUnSynced(Continuation<? super List<SyncData>> continuation) {
    final String _sql = "SELECT * FROM sync_data WHERE isSynced = 0";
    // The query has no arguments, so the statement is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room abort the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read does not run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SyncData>>() {
      @Override
      public List<SyncData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if the table has no such column, for example after a SyncData field is renamed
          // without changing the table.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSupervisorSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "supervisorSerial");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfClockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clockTime");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfErrorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorsCount");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageData");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // The list is sized from the row count. When no row matches, the loop does not run and
          // an empty list is returned, never null.
          final List<SyncData> _result = new ArrayList<SyncData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncData _item;
            final int _tmpUid;
            // uid is read as an int although it is bound as a long, so a stored key above the int
            // range would not come back intact.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpStaffId;
            // Each nullable text column is checked with isNull before getString, which keeps SQL
            // NULL apart from an empty string in the result.
            if (_cursor.isNull(_cursorIndexOfStaffId)) {
              _tmpStaffId = null;
            } else {
              _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpSupervisorSerial;
            if (_cursor.isNull(_cursorIndexOfSupervisorSerial)) {
              _tmpSupervisorSerial = null;
            } else {
              _tmpSupervisorSerial = _cursor.getString(_cursorIndexOfSupervisorSerial);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            final String _tmpShiftId;
            if (_cursor.isNull(_cursorIndexOfShiftId)) {
              _tmpShiftId = null;
            } else {
              _tmpShiftId = _cursor.getString(_cursorIndexOfShiftId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final LocalDateTime _tmpClockTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfClockTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfClockTime);
            }
            // clockTime must turn into a LocalDateTime. If it is NULL, or the converter returns
            // null, the exception stops the whole call and no list is returned, even when only one
            // row is bad.
            final LocalDateTime _tmp_1 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            } else {
              _tmpClockTime = _tmp_1;
            }
            final LocalDateTime _tmpSyncTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
            }
            // syncTime is allowed to stay null, so a record that has never been synced can be read
            // without error.
            final LocalDateTime _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp_2);
            _tmpSyncTime = _tmp_3;
            final int _tmpErrorsCount;
            _tmpErrorsCount = _cursor.getInt(_cursorIndexOfErrorsCount);
            final String _tmpLastErrorMessage;
            if (_cursor.isNull(_cursorIndexOfLastErrorMessage)) {
              _tmpLastErrorMessage = null;
            } else {
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            }
            final String _tmpImageData;
            if (_cursor.isNull(_cursorIndexOfImageData)) {
              _tmpImageData = null;
            } else {
              _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
            }
            final boolean _tmpIsSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero stored value counts as synced; for example, 0 gives false while 1 or 2
            // give true.
            _tmpIsSynced = _tmp_4 != 0;
            // Arguments are passed by position, so their order must match the SyncData constructor
            // exactly.
            _item = new SyncData(_tmpUid,_tmpStaffId,_tmpSerial,_tmpDeviceId,_tmpSupervisorSerial,_tmpSiteSerial,_tmpShiftId,_tmpType,_tmpDirection,_tmpLatitude,_tmpLongitude,_tmpClockTime,_tmpSyncTime,_tmpErrorsCount,_tmpLastErrorMessage,_tmpImageData,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the one-time statement is released on every path, including
          // when a row throws above.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Exposes a live count of unsynced records that Room works out again after each change to
  // sync_data.
  @Override
  public LiveData<Integer> countUnSynced() {
    // COUNT(type) counts only rows whose type is not NULL. For example, three unsynced rows of
    // which one has a NULL type give 2.
    final String _sql = "SELECT COUNT(type) FROM sync_data WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable again whenever a write touches sync_data. The false flag means each
    // run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sync_data"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A COUNT query returns one row, so the branch that sets null runs only if the cursor
          // comes back empty.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for as long as the LiveData can run the callable again, so it is
      // released only when the callable itself is finalized and not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same filter as getUnSynced, but observable: observers get a new list each time sync_data
  // changes.
  @Override
  public LiveData<List<SyncData>> listUnSynced() {
    final String _sql = "SELECT * FROM sync_data WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sync_data"}, false, new Callable<List<SyncData>>() {
      @Override
      public List<SyncData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved again on every run of the callable, since each
          // invalidation runs a new query.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSupervisorSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "supervisorSerial");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfClockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clockTime");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfErrorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorsCount");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageData");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // An empty table or no unsynced rows yields an empty list for observers, not null.
          final List<SyncData> _result = new ArrayList<SyncData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncData _item;
            final int _tmpUid;
            // As in getUnSynced, uid comes back as an int.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpStaffId;
            if (_cursor.isNull(_cursorIndexOfStaffId)) {
              _tmpStaffId = null;
            } else {
              _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpSupervisorSerial;
            if (_cursor.isNull(_cursorIndexOfSupervisorSerial)) {
              _tmpSupervisorSerial = null;
            } else {
              _tmpSupervisorSerial = _cursor.getString(_cursorIndexOfSupervisorSerial);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            final String _tmpShiftId;
            if (_cursor.isNull(_cursorIndexOfShiftId)) {
              _tmpShiftId = null;
            } else {
              _tmpShiftId = _cursor.getString(_cursorIndexOfShiftId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final LocalDateTime _tmpClockTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfClockTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfClockTime);
            }
            final LocalDateTime _tmp_1 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp);
            // Throwing here fails this run of the LiveData computation, so no new value reaches
            // observers, even if only one row has a NULL clockTime.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            } else {
              _tmpClockTime = _tmp_1;
            }
            final LocalDateTime _tmpSyncTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
            }
            // A null syncTime passes through as null.
            final LocalDateTime _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp_2);
            _tmpSyncTime = _tmp_3;
            final int _tmpErrorsCount;
            _tmpErrorsCount = _cursor.getInt(_cursorIndexOfErrorsCount);
            final String _tmpLastErrorMessage;
            if (_cursor.isNull(_cursorIndexOfLastErrorMessage)) {
              _tmpLastErrorMessage = null;
            } else {
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            }
            final String _tmpImageData;
            if (_cursor.isNull(_cursorIndexOfImageData)) {
              _tmpImageData = null;
            } else {
              _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
            }
            final boolean _tmpIsSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero value maps to true, matching the other readers.
            _tmpIsSynced = _tmp_4 != 0;
            // The argument order mirrors the bind order in the insertion adapter and the SyncData
            // constructor.
            _item = new SyncData(_tmpUid,_tmpStaffId,_tmpSerial,_tmpDeviceId,_tmpSupervisorSerial,_tmpSiteSerial,_tmpShiftId,_tmpType,_tmpDirection,_tmpLatitude,_tmpLongitude,_tmpClockTime,_tmpSyncTime,_tmpErrorsCount,_tmpLastErrorMessage,_tmpImageData,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is still needed by later runs and is
          // released in finalize.
          _cursor.close();
        }
      }

      // The statement is returned to Room's pool only once this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists every record, synced or not, with the latest clockTime first, and updates observers
  // whenever sync_data changes.
  @Override
  public LiveData<List<SyncData>> listAll() {
    // The DESC order is applied to the stored clockTime text, so it follows the text order of the
    // converter's output.
    final String _sql = "SELECT * FROM sync_data ORDER BY clockTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sync_data"}, false, new Callable<List<SyncData>>() {
      @Override
      public List<SyncData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups repeat those of the other readers; all three must change together
          // if the table does.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSupervisorSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "supervisorSerial");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfClockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clockTime");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfErrorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorsCount");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageData");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // With no rows, observers get an empty list.
          final List<SyncData> _result = new ArrayList<SyncData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncData _item;
            final int _tmpUid;
            // uid is again read as an int.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpStaffId;
            if (_cursor.isNull(_cursorIndexOfStaffId)) {
              _tmpStaffId = null;
            } else {
              _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpSupervisorSerial;
            if (_cursor.isNull(_cursorIndexOfSupervisorSerial)) {
              _tmpSupervisorSerial = null;
            } else {
              _tmpSupervisorSerial = _cursor.getString(_cursorIndexOfSupervisorSerial);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            final String _tmpShiftId;
            if (_cursor.isNull(_cursorIndexOfShiftId)) {
              _tmpShiftId = null;
            } else {
              _tmpShiftId = _cursor.getString(_cursorIndexOfShiftId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final LocalDateTime _tmpClockTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfClockTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfClockTime);
            }
            final LocalDateTime _tmp_1 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp);
            // A row with no usable clockTime fails the whole listing.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            } else {
              _tmpClockTime = _tmp_1;
            }
            final LocalDateTime _tmpSyncTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
            }
            // syncTime stays null for rows that have no sync time stored.
            final LocalDateTime _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp_2);
            _tmpSyncTime = _tmp_3;
            final int _tmpErrorsCount;
            _tmpErrorsCount = _cursor.getInt(_cursorIndexOfErrorsCount);
            final String _tmpLastErrorMessage;
            if (_cursor.isNull(_cursorIndexOfLastErrorMessage)) {
              _tmpLastErrorMessage = null;
            } else {
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            }
            final String _tmpImageData;
            if (_cursor.isNull(_cursorIndexOfImageData)) {
              _tmpImageData = null;
            } else {
              _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
            }
            final boolean _tmpIsSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSynced);
            // Stored 0 means not synced; any other value means synced.
            _tmpIsSynced = _tmp_4 != 0;
            // The same positional constructor call as the other readers; keep all three in step.
            _item = new SyncData(_tmpUid,_tmpStaffId,_tmpSerial,_tmpDeviceId,_tmpSupervisorSerial,_tmpSiteSerial,_tmpShiftId,_tmpType,_tmpDirection,_tmpLatitude,_tmpLongitude,_tmpClockTime,_tmpSyncTime,_tmpErrorsCount,_tmpLastErrorMessage,_tmpImageData,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor here frees it after each run, while the statement stays alive for
          // the next invalidation.
          _cursor.close();
        }
      }

      // Releases the statement once the LiveData callable is finalized, as in the other observable
      // queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists no converter classes that Room must supply from outside. RoomTypeConverters is reached
  // directly through its INSTANCE object, so nothing needs to be provided for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
