/*
 * Stores and reads gate records in the SQLite table `gatekeeper_records`, mapping seventeen
 * columns to and from `GateRecord`. Writes are suspend calls, each in its own transaction: a batch
 * insert, a single update and two kinds of delete. Reads either suspend once and return a list or
 * a count, or return LiveData that runs its query again whenever the table changes. Enum and
 * timestamp fields pass through `RoomTypeConverters` in both directions, while booleans are stored
 * as 1 or 0. Every read filters on a single site serial, and the bind positions in the write
 * statements must follow their SQL column lists exactly.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class GateRecordDao_Impl implements GateRecordDao {
  // The database every statement and query runs against. It also provides the transaction calls
  // and the invalidation tracker that drives the LiveData reads.
  private final RoomDatabase __db;

  // Holds the cached INSERT statement and binds one `GateRecord` into it per row.
  private final EntityInsertionAdapter<GateRecord> __insertionAdapterOfGateRecord;

  // Holds the cached UPDATE statement, which finds its target row by the record's `id`.
  private final EntityDeletionOrUpdateAdapter<GateRecord> __updateAdapterOfGateRecord;

  // Reusable DELETE statement. Each `acquire` must be paired with a `release`, which callers do in
  // a finally block, so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  // Deletes every row whatever its site or sync state, and takes no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The constructor only wires the five statement holders to the database. Each one supplies its
  // SQL through `createQuery`.
  public GateRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert binder: `insert` below passes each list element through `bind` and runs the statement
    // once per element.
    this.__insertionAdapterOfGateRecord = new EntityInsertionAdapter<GateRecord>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so an unsaved record does not claim key 0 and
        // the key column decides its value. Any other id is written as given. With OR REPLACE, a
        // row that clashes on a unique key such as the same id is removed and the new one stored.
        // Re-inserting a stored record therefore overwrites it instead of failing. Example: a
        // record with id 0 gets a new key, while one with id 42 inserted again replaces row 42.
        return "INSERT OR REPLACE INTO `gatekeeper_records` (`id`,`deviceId`,`siteSerial`,`userId`,`cardSerial`,`type`,`createdAt`,`synced`,`destination`,`temperature`,`lastErrorMessage`,`authorizerId`,`authorizerCardSerial`,`isEmergency`,`transportMode`,`plateNumber`,`passengersCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GateRecord value) {
        // Parameter indexes start at 1 and follow the column list in `createQuery` one for one.
        // Moving a column there without moving its bind here would write values into the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        // Each nullable field binds NULL explicitly rather than skipping its index. This way every
        // position gets this record's value, whatever an earlier use of the same statement left
        // there.
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getSiteSerial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSiteSerial());
        }
        // `userId` is a primitive and is bound without a null check, so the column always receives
        // a number.
        stmt.bindLong(4, value.getUserId());
        if (value.getCardSerial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardSerial());
        }
        // The record type is stored as the text the converter produces. A null result is written
        // as SQL NULL, which the read paths below reject with an exception.
        final String _tmp = RoomTypeConverters.INSTANCE.fromGateRecordType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // The creation time is stored as converter text. `deleteOlderThan` later compares it
        // through SQLite's `datetime()`, so a row only becomes eligible for age-based deletion if
        // that text is a form `datetime()` can parse.
        final String _tmp_1 = RoomTypeConverters.INSTANCE.fromLocalDateTime(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The nullable `synced` flag maps to three states: true to 1, false to 0, null to SQL
        // NULL. The queries below test `synced=0` and `synced=1`, so a NULL row appears in neither
        // unsynced reads nor age-based deletion.
        final Integer _tmp_2;
        if (value.getSynced() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getSynced() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getDestination() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDestination());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(10);
        } else {
          // Temperature is widened to double for binding. The read paths narrow it back with
          // `getFloat`.
          stmt.bindDouble(10, value.getTemperature());
        }
        if (value.getLastErrorMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastErrorMessage());
        }
        if (value.getAuthorizerId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAuthorizerId());
        }
        if (value.getAuthorizerCardSerial() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuthorizerCardSerial());
        }
        // The emergency flag is a primitive boolean, so it is stored as 1 or 0 and never as NULL.
        stmt.bindLong(14, value.isEmergency() ? 1L : 0L);
        // Transport mode, unlike the record type, may be null both here and when read back.
        final String _tmp_3 = RoomTypeConverters.INSTANCE.fromTransportMode(value.getTransportMode());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        if (value.getPlateNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlateNumber());
        }
        if (value.getPassengersCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPassengersCount());
        }
      }
    };
    // Update binder: `handle` binds one record and runs the statement once.
    this.__updateAdapterOfGateRecord = new EntityDeletionOrUpdateAdapter<GateRecord>(__db) {
      @Override
      public String createQuery() {
        // Every column, the id included, is rewritten from the record, and the WHERE clause picks
        // the row by that same id. A record whose id is not in the table therefore changes
        // nothing. With OR REPLACE, if the new values clash with another row on a unique
        // constraint, that other row is deleted so the update can go through.
        return "UPDATE OR REPLACE `gatekeeper_records` SET `id` = ?,`deviceId` = ?,`siteSerial` = ?,`userId` = ?,`cardSerial` = ?,`type` = ?,`createdAt` = ?,`synced` = ?,`destination` = ?,`temperature` = ?,`lastErrorMessage` = ?,`authorizerId` = ?,`authorizerCardSerial` = ?,`isEmergency` = ?,`transportMode` = ?,`plateNumber` = ?,`passengersCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GateRecord value) {
        // Indexes 1 to 17 bind exactly as in the insert binder. The two binders must stay in step
        // with each other and with their column lists.
        stmt.bindLong(1, value.getId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getSiteSerial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSiteSerial());
        }
        stmt.bindLong(4, value.getUserId());
        if (value.getCardSerial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardSerial());
        }
        final String _tmp = RoomTypeConverters.INSTANCE.fromGateRecordType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = RoomTypeConverters.INSTANCE.fromLocalDateTime(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getSynced() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getSynced() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getDestination() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDestination());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getTemperature());
        }
        if (value.getLastErrorMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastErrorMessage());
        }
        if (value.getAuthorizerId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAuthorizerId());
        }
        if (value.getAuthorizerCardSerial() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuthorizerCardSerial());
        }
        stmt.bindLong(14, value.isEmergency() ? 1L : 0L);
        final String _tmp_3 = RoomTypeConverters.INSTANCE.fromTransportMode(value.getTransportMode());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        if (value.getPlateNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlateNumber());
        }
        if (value.getPassengersCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPassengersCount());
        }
        // Index 18 fills the WHERE clause. It carries the same id as index 1, so an update never
        // moves a row to a different key.
        stmt.bindLong(18, value.getId());
      }
    };
    // Parameter 1 is the cutoff, already converted to text by the caller.
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows already marked synced (1) are candidates. Both sides go through `datetime()`,
        // which reduces them to whole seconds, so a row created in the same second as the cutoff
        // does not count as older and stays. Example: with fractional seconds, a cutoff at
        // 10:00:00.700 and a createdAt at 10:00:00.200 both become 10:00:00, so the row survives.
        // A stored text that `datetime()` cannot parse yields NULL and that row is kept.
        final String _query = "DELETE FROM gatekeeper_records WHERE synced=1 AND datetime(createdAt) < datetime(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No filter: removes rows of every site and sync state, including records that were never
        // synced.
        final String _query = "DELETE FROM gatekeeper_records";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row throws, the transaction ends without
  // being marked successful and none of the list is kept. Example: with three records where the
  // second one throws, the table is left as it was. An empty list opens and commits a transaction
  // that writes nothing.
  @Override
  public Object insert(final List<GateRecord> records,
      Continuation<? super Unit> continuation) {
    // `true` tells Room the block is transactional, so it runs on the database's transaction
    // dispatcher unless the caller is already inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order here is what makes the batch commit or roll back as a whole. The transaction
        // begins before the adapter runs, is marked successful only after the adapter returns, and
        // ends in finally.
        __db.beginTransaction();
        try {
          // Binds and executes the statement once per record, in list order. A later record with
          // the same id replaces an earlier one, so a list holding two records with id 7 leaves
          // only the second.
          __insertionAdapterOfGateRecord.insert(records);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes one record's values to the row with its id, inside a transaction. The count of changed
  // rows from `handle` is discarded, so callers cannot tell whether any row matched.
  @Override
  public Object update(final GateRecord record, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfGateRecord.handle(record);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes across every site at once. The statement has no site filter, only the sync flag and
  // the age test.
  @Override
  public Object deleteOlderThan(final LocalDateTime cutoff, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The finally block below releases the shared statement whether or not the delete throws,
        // so it can be acquired again by the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // The cutoff goes through the same `fromLocalDateTime` used for `createdAt` on insert, so
        // both texts share one format before `datetime()` compares them.
        final String _tmp = RoomTypeConverters.INSTANCE.fromLocalDateTime(cutoff);
        // A null `cutoff` binds NULL. `datetime(NULL)` is NULL, so no row satisfies the comparison
        // and nothing is deleted.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is returned by the statement but not passed on.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears the table inside a transaction, using the parameterless shared statement. Acquire and
  // release follow the same pattern as `deleteOlderThan`.
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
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

  // Suspends and returns the records for one site whose `synced` is exactly 0. Rows with NULL
  // `synced` and rows of other sites are left out. A null `siteSerial` binds NULL, and
  // `siteSerial=NULL` is never true in SQL, so it returns an empty list.
  @Override
  public Object getUnSynced(final String siteSerial,
      Continuation<? super List<GateRecord>> continuation) {
    final String _sql = "SELECT * FROM gatekeeper_records WHERE siteSerial=? AND synced=0";
    // The query object holds the SQL plus one argument. It is acquired here on the calling thread
    // and released in the callable's finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The site serial is the only argument. It is bound here, before the coroutine runs, so the
    // filter is set for this call.
    if (siteSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteSerial);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` means no transaction: the read runs on the database's query dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GateRecord>>() {
      @Override
      public List<GateRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of being assumed from the
          // `SELECT *` order. A column absent from the result throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCardSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSerial");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfAuthorizerId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizerId");
          final int _cursorIndexOfAuthorizerCardSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizerCardSerial");
          final int _cursorIndexOfIsEmergency = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergency");
          final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfPassengersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersCount");
          // The list is sized to the row count. An empty result gives an empty list, never null.
          final List<GateRecord> _result = new ArrayList<GateRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GateRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            final long _tmpUserId;
            // Unlike `id`, which is read with `getInt`, `userId` is read as a 64-bit value, and
            // neither has a null check.
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpCardSerial;
            if (_cursor.isNull(_cursorIndexOfCardSerial)) {
              _tmpCardSerial = null;
            } else {
              _tmpCardSerial = _cursor.getString(_cursorIndexOfCardSerial);
            }
            final GateRecordType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // If the converter returns null for the stored type text, an IllegalStateException is
            // thrown. That aborts the whole read and discards the rows already mapped.
            final GateRecordType _tmp_1 = RoomTypeConverters.INSTANCE.toGateRecordType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null ke.co.safeguard.biometrics.gatekeeper.record.GateRecordType, but it was null.");
            } else {
              _tmpType = _tmp_1;
            }
            final LocalDateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The same rule applies to the creation time: a null result from the converter fails
            // the entire query, not just this row.
            final LocalDateTime _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_3;
            }
            final Boolean _tmpSynced;
            final Integer _tmp_4;
            // `synced` is rebuilt as three states: a NULL column becomes null, 0 becomes false,
            // and any other number becomes true. So a stored 2 reads back as true.
            if (_cursor.isNull(_cursorIndexOfSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            }
            if (_tmp_4 == null) {
              _tmpSynced = null;
            } else {
              _tmpSynced = _tmp_4 != 0;
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final Float _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              // Read back at float precision, which matches the record's field type.
              _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            }
            final String _tmpLastErrorMessage;
            if (_cursor.isNull(_cursorIndexOfLastErrorMessage)) {
              _tmpLastErrorMessage = null;
            } else {
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            }
            final Long _tmpAuthorizerId;
            if (_cursor.isNull(_cursorIndexOfAuthorizerId)) {
              _tmpAuthorizerId = null;
            } else {
              _tmpAuthorizerId = _cursor.getLong(_cursorIndexOfAuthorizerId);
            }
            final String _tmpAuthorizerCardSerial;
            if (_cursor.isNull(_cursorIndexOfAuthorizerCardSerial)) {
              _tmpAuthorizerCardSerial = null;
            } else {
              _tmpAuthorizerCardSerial = _cursor.getString(_cursorIndexOfAuthorizerCardSerial);
            }
            // Read without a null check. Any nonzero value means true.
            final boolean _tmpIsEmergency;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmergency);
            _tmpIsEmergency = _tmp_5 != 0;
            final TransportMode _tmpTransportMode;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTransportMode)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTransportMode);
            }
            // The converted transport mode has no null check and is passed straight into the
            // record, even when null.
            final TransportMode _tmp_7 = RoomTypeConverters.INSTANCE.toTransportMode(_tmp_6);
            _tmpTransportMode = _tmp_7;
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final Integer _tmpPassengersCount;
            if (_cursor.isNull(_cursorIndexOfPassengersCount)) {
              _tmpPassengersCount = null;
            } else {
              _tmpPassengersCount = _cursor.getInt(_cursorIndexOfPassengersCount);
            }
            // Arguments are passed by position, in the same order as the insert's column list.
            _item = new GateRecord(_tmpId,_tmpDeviceId,_tmpSiteSerial,_tmpUserId,_tmpCardSerial,_tmpType,_tmpCreatedAt,_tmpSynced,_tmpDestination,_tmpTemperature,_tmpLastErrorMessage,_tmpAuthorizerId,_tmpAuthorizerCardSerial,_tmpIsEmergency,_tmpTransportMode,_tmpPlateNumber,_tmpPassengersCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally returns both even when a
          // conversion above throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // LiveData form of `getUnSynced`. The tracker watches `gatekeeper_records` and runs the callable
  // again in the background after writes to that table while the LiveData has active observers.
  // The filters are the same: rows with NULL `synced` and a null `siteSerial` produce no records.
  @Override
  public LiveData<List<GateRecord>> listUnSynced(final String siteSerial) {
    final String _sql = "SELECT * FROM gatekeeper_records WHERE siteSerial=? AND synced=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteSerial);
    }
    // The table-name array ties refreshes to writes. A query reading other tables would need them
    // listed for changes there to trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"gatekeeper_records"}, false, new Callable<List<GateRecord>>() {
      @Override
      public List<GateRecord> call() throws Exception {
        // Row mapping is identical to `getUnSynced`, including the exceptions for a null type or
        // creation time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCardSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSerial");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfAuthorizerId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizerId");
          final int _cursorIndexOfAuthorizerCardSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizerCardSerial");
          final int _cursorIndexOfIsEmergency = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergency");
          final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfPassengersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersCount");
          final List<GateRecord> _result = new ArrayList<GateRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GateRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpCardSerial;
            if (_cursor.isNull(_cursorIndexOfCardSerial)) {
              _tmpCardSerial = null;
            } else {
              _tmpCardSerial = _cursor.getString(_cursorIndexOfCardSerial);
            }
            final GateRecordType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final GateRecordType _tmp_1 = RoomTypeConverters.INSTANCE.toGateRecordType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null ke.co.safeguard.biometrics.gatekeeper.record.GateRecordType, but it was null.");
            } else {
              _tmpType = _tmp_1;
            }
            final LocalDateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final LocalDateTime _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_3;
            }
            final Boolean _tmpSynced;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            }
            if (_tmp_4 == null) {
              _tmpSynced = null;
            } else {
              _tmpSynced = _tmp_4 != 0;
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final Float _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            }
            final String _tmpLastErrorMessage;
            if (_cursor.isNull(_cursorIndexOfLastErrorMessage)) {
              _tmpLastErrorMessage = null;
            } else {
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            }
            final Long _tmpAuthorizerId;
            if (_cursor.isNull(_cursorIndexOfAuthorizerId)) {
              _tmpAuthorizerId = null;
            } else {
              _tmpAuthorizerId = _cursor.getLong(_cursorIndexOfAuthorizerId);
            }
            final String _tmpAuthorizerCardSerial;
            if (_cursor.isNull(_cursorIndexOfAuthorizerCardSerial)) {
              _tmpAuthorizerCardSerial = null;
            } else {
              _tmpAuthorizerCardSerial = _cursor.getString(_cursorIndexOfAuthorizerCardSerial);
            }
            final boolean _tmpIsEmergency;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmergency);
            _tmpIsEmergency = _tmp_5 != 0;
            final TransportMode _tmpTransportMode;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTransportMode)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTransportMode);
            }
            final TransportMode _tmp_7 = RoomTypeConverters.INSTANCE.toTransportMode(_tmp_6);
            _tmpTransportMode = _tmp_7;
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final Integer _tmpPassengersCount;
            if (_cursor.isNull(_cursorIndexOfPassengersCount)) {
              _tmpPassengersCount = null;
            } else {
              _tmpPassengersCount = _cursor.getInt(_cursorIndexOfPassengersCount);
            }
            _item = new GateRecord(_tmpId,_tmpDeviceId,_tmpSiteSerial,_tmpUserId,_tmpCardSerial,_tmpType,_tmpCreatedAt,_tmpSynced,_tmpDestination,_tmpTemperature,_tmpLastErrorMessage,_tmpAuthorizerId,_tmpAuthorizerCardSerial,_tmpIsEmergency,_tmpTransportMode,_tmpPlateNumber,_tmpPassengersCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays bound because every refresh
          // reuses it.
          _cursor.close();
        }
      }

      // Releases the query object only when the callable itself is garbage-collected, since the
      // LiveData may call it many times over its lifetime.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like `getUnSynced`, but with no sync filter, so the site's rows with `synced` at 1, 0 or NULL
  // are all returned.
  @Override
  public Object getAll(final String siteSerial,
      Continuation<? super List<GateRecord>> continuation) {
    final String _sql = "SELECT * FROM gatekeeper_records WHERE siteSerial=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteSerial);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GateRecord>>() {
      @Override
      public List<GateRecord> call() throws Exception {
        // Mapping and failure rules match the other reads: an unconvertible type or creation time
        // in any row fails the whole call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCardSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSerial");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfAuthorizerId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizerId");
          final int _cursorIndexOfAuthorizerCardSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizerCardSerial");
          final int _cursorIndexOfIsEmergency = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergency");
          final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfPassengersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersCount");
          final List<GateRecord> _result = new ArrayList<GateRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GateRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpCardSerial;
            if (_cursor.isNull(_cursorIndexOfCardSerial)) {
              _tmpCardSerial = null;
            } else {
              _tmpCardSerial = _cursor.getString(_cursorIndexOfCardSerial);
            }
            final GateRecordType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final GateRecordType _tmp_1 = RoomTypeConverters.INSTANCE.toGateRecordType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null ke.co.safeguard.biometrics.gatekeeper.record.GateRecordType, but it was null.");
            } else {
              _tmpType = _tmp_1;
            }
            final LocalDateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final LocalDateTime _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_3;
            }
            final Boolean _tmpSynced;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            }
            if (_tmp_4 == null) {
              _tmpSynced = null;
            } else {
              _tmpSynced = _tmp_4 != 0;
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final Float _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            }
            final String _tmpLastErrorMessage;
            if (_cursor.isNull(_cursorIndexOfLastErrorMessage)) {
              _tmpLastErrorMessage = null;
            } else {
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            }
            final Long _tmpAuthorizerId;
            if (_cursor.isNull(_cursorIndexOfAuthorizerId)) {
              _tmpAuthorizerId = null;
            } else {
              _tmpAuthorizerId = _cursor.getLong(_cursorIndexOfAuthorizerId);
            }
            final String _tmpAuthorizerCardSerial;
            if (_cursor.isNull(_cursorIndexOfAuthorizerCardSerial)) {
              _tmpAuthorizerCardSerial = null;
            } else {
              _tmpAuthorizerCardSerial = _cursor.getString(_cursorIndexOfAuthorizerCardSerial);
            }
            final boolean _tmpIsEmergency;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmergency);
            _tmpIsEmergency = _tmp_5 != 0;
            final TransportMode _tmpTransportMode;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTransportMode)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTransportMode);
            }
            final TransportMode _tmp_7 = RoomTypeConverters.INSTANCE.toTransportMode(_tmp_6);
            _tmpTransportMode = _tmp_7;
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final Integer _tmpPassengersCount;
            if (_cursor.isNull(_cursorIndexOfPassengersCount)) {
              _tmpPassengersCount = null;
            } else {
              _tmpPassengersCount = _cursor.getInt(_cursorIndexOfPassengersCount);
            }
            _item = new GateRecord(_tmpId,_tmpDeviceId,_tmpSiteSerial,_tmpUserId,_tmpCardSerial,_tmpType,_tmpCreatedAt,_tmpSynced,_tmpDestination,_tmpTemperature,_tmpLastErrorMessage,_tmpAuthorizerId,_tmpAuthorizerCardSerial,_tmpIsEmergency,_tmpTransportMode,_tmpPlateNumber,_tmpPassengersCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right away because this query runs only once, unlike the LiveData reads.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observable form of `getAll`. Each write to the table triggers a new full read of the site's
  // rows, delivered as a new list.
  @Override
  public LiveData<List<GateRecord>> listAll(final String siteSerial) {
    final String _sql = "SELECT * FROM gatekeeper_records WHERE siteSerial=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteSerial);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"gatekeeper_records"}, false, new Callable<List<GateRecord>>() {
      @Override
      public List<GateRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSiteSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSerial");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCardSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSerial");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfAuthorizerId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizerId");
          final int _cursorIndexOfAuthorizerCardSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizerCardSerial");
          final int _cursorIndexOfIsEmergency = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergency");
          final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfPassengersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersCount");
          final List<GateRecord> _result = new ArrayList<GateRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GateRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpSiteSerial;
            if (_cursor.isNull(_cursorIndexOfSiteSerial)) {
              _tmpSiteSerial = null;
            } else {
              _tmpSiteSerial = _cursor.getString(_cursorIndexOfSiteSerial);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpCardSerial;
            if (_cursor.isNull(_cursorIndexOfCardSerial)) {
              _tmpCardSerial = null;
            } else {
              _tmpCardSerial = _cursor.getString(_cursorIndexOfCardSerial);
            }
            final GateRecordType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final GateRecordType _tmp_1 = RoomTypeConverters.INSTANCE.toGateRecordType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null ke.co.safeguard.biometrics.gatekeeper.record.GateRecordType, but it was null.");
            } else {
              _tmpType = _tmp_1;
            }
            final LocalDateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final LocalDateTime _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDateTime(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_3;
            }
            final Boolean _tmpSynced;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            }
            if (_tmp_4 == null) {
              _tmpSynced = null;
            } else {
              _tmpSynced = _tmp_4 != 0;
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final Float _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            }
            final String _tmpLastErrorMessage;
            if (_cursor.isNull(_cursorIndexOfLastErrorMessage)) {
              _tmpLastErrorMessage = null;
            } else {
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            }
            final Long _tmpAuthorizerId;
            if (_cursor.isNull(_cursorIndexOfAuthorizerId)) {
              _tmpAuthorizerId = null;
            } else {
              _tmpAuthorizerId = _cursor.getLong(_cursorIndexOfAuthorizerId);
            }
            final String _tmpAuthorizerCardSerial;
            if (_cursor.isNull(_cursorIndexOfAuthorizerCardSerial)) {
              _tmpAuthorizerCardSerial = null;
            } else {
              _tmpAuthorizerCardSerial = _cursor.getString(_cursorIndexOfAuthorizerCardSerial);
            }
            final boolean _tmpIsEmergency;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmergency);
            _tmpIsEmergency = _tmp_5 != 0;
            final TransportMode _tmpTransportMode;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTransportMode)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTransportMode);
            }
            final TransportMode _tmp_7 = RoomTypeConverters.INSTANCE.toTransportMode(_tmp_6);
            _tmpTransportMode = _tmp_7;
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final Integer _tmpPassengersCount;
            if (_cursor.isNull(_cursorIndexOfPassengersCount)) {
              _tmpPassengersCount = null;
            } else {
              _tmpPassengersCount = _cursor.getInt(_cursorIndexOfPassengersCount);
            }
            _item = new GateRecord(_tmpId,_tmpDeviceId,_tmpSiteSerial,_tmpUserId,_tmpCardSerial,_tmpType,_tmpCreatedAt,_tmpSynced,_tmpDestination,_tmpTemperature,_tmpLastErrorMessage,_tmpAuthorizerId,_tmpAuthorizerCardSerial,_tmpIsEmergency,_tmpTransportMode,_tmpPlateNumber,_tmpPassengersCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is deferred here in the same way as in `listUnSynced`.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the site's rows whose `synced` is exactly 0, the same set `getUnSynced` returns. It
  // converts no row, so an unreadable type or time cannot make it fail.
  @Override
  public Object countUnSynced(final String siteSerial, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM gatekeeper_records WHERE siteSerial=? AND synced=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteSerial);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always produces one row, so the result comes from the first column. The
          // fallback to 0 covers an empty cursor. A null site serial gives a count of 0 through
          // the SQL itself.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts every row for the site whatever its sync state. Subtracting `countUnSynced` gives the
  // rows that are synced or have NULL `synced`.
  @Override
  public Object count(final String siteSerial, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM gatekeeper_records WHERE siteSerial=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteSerial);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns no converter classes: `RoomTypeConverters` is reached through its static `INSTANCE`
  // field rather than being supplied to this DAO by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
