/*
 * Implements ProfileDao for Room over the profile table. Writes use an insert-or-replace adapter,
 * an update-by-id adapter and three shared statements, each run on Room's coroutine executor
 * inside a transaction. Reads run a SELECT, find each column by name, and build Profile objects,
 * converting user type, shift end date and guardian ids through RoomTypeConverters. Single-row
 * finders return null when nothing matches, count returns a number, and listAll returns LiveData
 * that re-queries whenever the profile table changes. setProfiles runs the base class's own body
 * inside one transaction. Every value reaches SQL as a bound parameter, never as part of the query
 * text.
 */
package ke.co.safeguard.biometrics.common.profile;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ke.co.safeguard.biometrics.common.store.RoomTypeConverters;
import ke.co.safeguard.biometrics.gatekeeper.common.UserType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl extends ProfileDao {
  // Every adapter, shared statement and query below runs against this database, and its
  // invalidation tracker is what refreshes listAll.
  private final RoomDatabase __db;

  // Kept for the DAO's lifetime; Room prepares its INSERT once and rebinds it for each Profile it
  // writes.
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  // Binds the 23 columns plus the id a second time for the WHERE clause, so one execution rewrites
  // a whole row.
  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  // Each shared statement is acquired, bound, run and released per call. If it is already in use,
  // Room hands out a fresh one, so two concurrent calls do not overwrite each other's bindings.
  private final SharedSQLiteStatement __preparedStmtOfClearSerial;

  // Serves updateShiftId; the SQL touches one column of one row by id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateShiftId;

  // Serves deleteAll; it has no parameters, so nothing is bound before execution.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any existing row that conflicts on a key before inserting.
        // Re-inserting a profile therefore overwrites every column, including ones the new object
        // leaves null, rather than merging with the old row.
        return "INSERT OR REPLACE INTO `profile` (`id`,`staffId`,`serial`,`type`,`userType`,`salutation`,`name`,`firstName`,`middleName`,`lastName`,`email`,`departmentId`,`idNumber`,`phoneNumber`,`shiftId`,`shiftEndDate`,`photo`,`leftPhoto`,`centerPhoto`,`rightPhoto`,`idFrontPhoto`,`idBackPhoto`,`guardianIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Parameter numbers follow the column list above, from 1 for id to 23 for guardianIds.
        // Adding a column means inserting a placeholder and shifting every later index.
        stmt.bindLong(1, value.getId());
        // Nullable text columns bind SQL NULL rather than an empty string, so an absent staff id
        // stays distinguishable from a blank one.
        if (value.getStaffId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStaffId());
        }
        // A NULL serial is what clearSerial writes; findBySerial never returns such rows, because
        // = does not match NULL.
        if (value.getSerial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerial());
        }
        // type is a primitive int and is always bound, so this column is never written as NULL
        // from a Profile.
        stmt.bindLong(4, value.getType());
        // The user type is stored as the converter's text. A null from the converter is stored as
        // NULL, but every finder throws when it reads such a row back.
        final String _tmp = RoomTypeConverters.INSTANCE.fromUserType(value.getUserType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getSalutation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSalutation());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        // departmentId is a nullable Integer widened to long for binding. Binding NULL instead of
        // 0 lets the finders return null again.
        if (value.getDepartmentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDepartmentId());
        }
        if (value.getIdNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIdNumber());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhoneNumber());
        }
        if (value.getShiftId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShiftId());
        }
        // The shift end date is stored as the converter's text, so the writer and toLocalDate must
        // agree on that format for rows to round-trip.
        final String _tmp_1 = RoomTypeConverters.INSTANCE.fromLocalDate(value.getShiftEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhoto());
        }
        if (value.getLeftPhoto() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLeftPhoto());
        }
        if (value.getCenterPhoto() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCenterPhoto());
        }
        if (value.getRightPhoto() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRightPhoto());
        }
        if (value.getIdFrontPhoto() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIdFrontPhoto());
        }
        if (value.getIdBackPhoto() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getIdBackPhoto());
        }
        // The whole guardianIds array is stored as one text value from the converter. SQL sees
        // only that text, not the individual ids.
        final String _tmp_2 = RoomTypeConverters.INSTANCE.fromLongArray(value.getGuardianIds());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of replacing rows. update's
        // transaction then ends without success, undoing the earlier profiles in the same call.
        return "UPDATE OR ABORT `profile` SET `id` = ?,`staffId` = ?,`serial` = ?,`type` = ?,`userType` = ?,`salutation` = ?,`name` = ?,`firstName` = ?,`middleName` = ?,`lastName` = ?,`email` = ?,`departmentId` = ?,`idNumber` = ?,`phoneNumber` = ?,`shiftId` = ?,`shiftEndDate` = ?,`photo` = ?,`leftPhoto` = ?,`centerPhoto` = ?,`rightPhoto` = ?,`idFrontPhoto` = ?,`idBackPhoto` = ?,`guardianIds` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Positions 1 to 23 follow the SET list, in the same order the insert adapter uses.
        stmt.bindLong(1, value.getId());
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
        stmt.bindLong(4, value.getType());
        final String _tmp = RoomTypeConverters.INSTANCE.fromUserType(value.getUserType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getSalutation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSalutation());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDepartmentId());
        }
        if (value.getIdNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIdNumber());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhoneNumber());
        }
        if (value.getShiftId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShiftId());
        }
        final String _tmp_1 = RoomTypeConverters.INSTANCE.fromLocalDate(value.getShiftEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhoto());
        }
        if (value.getLeftPhoto() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLeftPhoto());
        }
        if (value.getCenterPhoto() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCenterPhoto());
        }
        if (value.getRightPhoto() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRightPhoto());
        }
        if (value.getIdFrontPhoto() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIdFrontPhoto());
        }
        if (value.getIdBackPhoto() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getIdBackPhoto());
        }
        final String _tmp_2 = RoomTypeConverters.INSTANCE.fromLongArray(value.getGuardianIds());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        // Parameter 24 feeds WHERE id = ?. Since SET writes the same id back, update can change
        // any column but never which row it targets. A Profile whose id has no row changes nothing
        // and raises no error.
        stmt.bindLong(24, value.getId());
      }
    };
    this.__preparedStmtOfClearSerial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Comparing with = never matches NULL, so clearSerial(null) updates no rows. For a real
        // serial, every profile holding it loses it, not just the first.
        final String _query = "UPDATE profile SET serial = null WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShiftId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new shiftId and parameter 2 the row id; updateShiftId binds them in
        // that order.
        final String _query = "UPDATE profile SET shiftId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every profile row is removed. Active listAll observers then receive an
        // empty list after the commit.
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<Profile> data, Continuation<? super Unit> continuation) {
    // The true argument runs the work on Room's transaction executor. The begin, success and end
    // calls below make the whole list one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If a row throws, setTransactionSuccessful is skipped and endTransaction rolls back
          // every row of this call. For example, a failure on the third of five profiles leaves
          // none of the five written.
          __insertionAdapterOfProfile.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object setProfiles(final List<Profile> data, Continuation<? super Unit> continuation) {
    // withTransaction suspends while the base class's setProfiles body runs. Every DAO call that
    // body makes therefore commits together, or all are rolled back if it throws.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Calling the superclass body, not this override, keeps the call from recursing back into
        // withTransaction.
        return ProfileDao_Impl.super.setProfiles(data, __cont);
      }
    }, continuation);
  }

  @Override
  public Object update(final Profile[] profile, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple executes the update once per array element, each matched by its own id.
          // An empty array commits a transaction that changes nothing.
          __updateAdapterOfProfile.handleMultiple(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearSerial(final String serial, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it returns to the shared slot even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSerial.acquire();
        int _argIndex = 1;
        // A null serial binds SQL NULL, and serial = NULL is never true, so the call finishes with
        // no rows changed.
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete's row count is ignored, so callers cannot tell whether any profile
          // held the serial.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSerial.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateShiftId(final long id, final String shiftId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShiftId.acquire();
        int _argIndex = 1;
        // A null shiftId writes NULL into the row, which clears the profile's shift; the shift end
        // date is left as it was.
        if (shiftId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, shiftId);
        }
        _argIndex = 2;
        // The id is bound last, matching WHERE id = ?. An id with no row turns the call into a
        // no-op without an error.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateShiftId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // deleteAll reuses one shared statement; the row count from executeUpdateDelete is
        // discarded.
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

  @Override
  public Object findById(final long id, Continuation<? super Profile> continuation) {
    // The query and its single parameter are prepared on the calling thread; only the cursor work
    // runs on Room's executor.
    final String _sql = "SELECT * FROM profile WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets the coroutine's cancellation be passed to Room while the read is in flight.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read on Room's query executor outside a transaction, so concurrent writes can
    // commit between two separate finder calls.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        // The false argument means the cursor is read directly rather than first copied into
        // memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A column
          // missing from the table throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "idNumber");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
          final int _cursorIndexOfShiftEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftEndDate");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfLeftPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "leftPhoto");
          final int _cursorIndexOfCenterPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "centerPhoto");
          final int _cursorIndexOfRightPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "rightPhoto");
          final int _cursorIndexOfIdFrontPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idFrontPhoto");
          final int _cursorIndexOfIdBackPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idBackPhoto");
          final int _cursorIndexOfGuardianIds = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianIds");
          final Profile _result;
          // moveToFirst is false on an empty result, which yields a null Profile rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final UserType _tmpUserType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserType);
            }
            // If the converter yields null, the whole lookup fails with IllegalStateException
            // rather than returning a Profile without a user type.
            final UserType _tmp_1 = RoomTypeConverters.INSTANCE.toUserType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null ke.co.safeguard.biometrics.gatekeeper.common.UserType, but it was null.");
            } else {
              _tmpUserType = _tmp_1;
            }
            final String _tmpSalutation;
            if (_cursor.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpDepartmentId;
            // isNull is checked first so a NULL department comes back as null rather than as a
            // number.
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getInt(_cursorIndexOfDepartmentId);
            }
            final String _tmpIdNumber;
            if (_cursor.isNull(_cursorIndexOfIdNumber)) {
              _tmpIdNumber = null;
            } else {
              _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpShiftId;
            if (_cursor.isNull(_cursorIndexOfShiftId)) {
              _tmpShiftId = null;
            } else {
              _tmpShiftId = _cursor.getString(_cursorIndexOfShiftId);
            }
            final LocalDate _tmpShiftEndDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShiftEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfShiftEndDate);
            }
            // The converter's result is passed through without a null check, so shiftEndDate may
            // be null in the returned Profile.
            final LocalDate _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDate(_tmp_2);
            _tmpShiftEndDate = _tmp_3;
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpLeftPhoto;
            if (_cursor.isNull(_cursorIndexOfLeftPhoto)) {
              _tmpLeftPhoto = null;
            } else {
              _tmpLeftPhoto = _cursor.getString(_cursorIndexOfLeftPhoto);
            }
            final String _tmpCenterPhoto;
            if (_cursor.isNull(_cursorIndexOfCenterPhoto)) {
              _tmpCenterPhoto = null;
            } else {
              _tmpCenterPhoto = _cursor.getString(_cursorIndexOfCenterPhoto);
            }
            final String _tmpRightPhoto;
            if (_cursor.isNull(_cursorIndexOfRightPhoto)) {
              _tmpRightPhoto = null;
            } else {
              _tmpRightPhoto = _cursor.getString(_cursorIndexOfRightPhoto);
            }
            final String _tmpIdFrontPhoto;
            if (_cursor.isNull(_cursorIndexOfIdFrontPhoto)) {
              _tmpIdFrontPhoto = null;
            } else {
              _tmpIdFrontPhoto = _cursor.getString(_cursorIndexOfIdFrontPhoto);
            }
            final String _tmpIdBackPhoto;
            if (_cursor.isNull(_cursorIndexOfIdBackPhoto)) {
              _tmpIdBackPhoto = null;
            } else {
              _tmpIdBackPhoto = _cursor.getString(_cursorIndexOfIdBackPhoto);
            }
            final Long[] _tmpGuardianIds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGuardianIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGuardianIds);
            }
            // The stored text is turned back into the guardian id array; whatever the converter
            // returns, null included, goes into Profile unchanged.
            final Long[] _tmp_5 = RoomTypeConverters.INSTANCE.toLongArray(_tmp_4);
            _tmpGuardianIds = _tmp_5;
            // Arguments follow Profile's constructor order, which matches the column order of the
            // table.
            _result = new Profile(_tmpId,_tmpStaffId,_tmpSerial,_tmpType,_tmpUserType,_tmpSalutation,_tmpName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpEmail,_tmpDepartmentId,_tmpIdNumber,_tmpPhoneNumber,_tmpShiftId,_tmpShiftEndDate,_tmpPhoto,_tmpLeftPhoto,_tmpCenterPhoto,_tmpRightPhoto,_tmpIdFrontPhoto,_tmpIdBackPhoto,_tmpGuardianIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally return the RoomSQLiteQuery to
          // Room's pool even when mapping throws; the query object is not used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByIdOrPhoneNumber(final String idOrPhoneNumber, Continuation<? super Profile> continuation) {
    // One argument is compared with id, phoneNumber and idNumber, so a typed phone number or ID
    // number can find the profile. LIMIT 1 without ORDER BY means that, if several rows match,
    // SQLite chooses which one comes back.
    final String _sql = "SELECT * FROM profile WHERE ? IN (id, phoneNumber, idNumber) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes the IN test NULL for every row, so no row is selected and the result
    // is null.
    if (idOrPhoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOrPhoneNumber);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Like findById, this read runs on the query executor with a cancellation signal and no
    // transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup and mapping are the same as in findById. A change to Profile's columns
          // has to be made in every finder and in listAll alike.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "idNumber");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
          final int _cursorIndexOfShiftEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftEndDate");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfLeftPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "leftPhoto");
          final int _cursorIndexOfCenterPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "centerPhoto");
          final int _cursorIndexOfRightPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "rightPhoto");
          final int _cursorIndexOfIdFrontPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idFrontPhoto");
          final int _cursorIndexOfIdBackPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idBackPhoto");
          final int _cursorIndexOfGuardianIds = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianIds");
          final Profile _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final UserType _tmpUserType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserType);
            }
            // As in findById, a user type that converts to null aborts this lookup with
            // IllegalStateException, even if the match was found by phone or ID number.
            final UserType _tmp_1 = RoomTypeConverters.INSTANCE.toUserType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null ke.co.safeguard.biometrics.gatekeeper.common.UserType, but it was null.");
            } else {
              _tmpUserType = _tmp_1;
            }
            final String _tmpSalutation;
            if (_cursor.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getInt(_cursorIndexOfDepartmentId);
            }
            final String _tmpIdNumber;
            if (_cursor.isNull(_cursorIndexOfIdNumber)) {
              _tmpIdNumber = null;
            } else {
              _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpShiftId;
            if (_cursor.isNull(_cursorIndexOfShiftId)) {
              _tmpShiftId = null;
            } else {
              _tmpShiftId = _cursor.getString(_cursorIndexOfShiftId);
            }
            final LocalDate _tmpShiftEndDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShiftEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfShiftEndDate);
            }
            // A NULL shift end date reaches the converter as null and its result is used as is.
            final LocalDate _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDate(_tmp_2);
            _tmpShiftEndDate = _tmp_3;
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpLeftPhoto;
            if (_cursor.isNull(_cursorIndexOfLeftPhoto)) {
              _tmpLeftPhoto = null;
            } else {
              _tmpLeftPhoto = _cursor.getString(_cursorIndexOfLeftPhoto);
            }
            final String _tmpCenterPhoto;
            if (_cursor.isNull(_cursorIndexOfCenterPhoto)) {
              _tmpCenterPhoto = null;
            } else {
              _tmpCenterPhoto = _cursor.getString(_cursorIndexOfCenterPhoto);
            }
            final String _tmpRightPhoto;
            if (_cursor.isNull(_cursorIndexOfRightPhoto)) {
              _tmpRightPhoto = null;
            } else {
              _tmpRightPhoto = _cursor.getString(_cursorIndexOfRightPhoto);
            }
            final String _tmpIdFrontPhoto;
            if (_cursor.isNull(_cursorIndexOfIdFrontPhoto)) {
              _tmpIdFrontPhoto = null;
            } else {
              _tmpIdFrontPhoto = _cursor.getString(_cursorIndexOfIdFrontPhoto);
            }
            final String _tmpIdBackPhoto;
            if (_cursor.isNull(_cursorIndexOfIdBackPhoto)) {
              _tmpIdBackPhoto = null;
            } else {
              _tmpIdBackPhoto = _cursor.getString(_cursorIndexOfIdBackPhoto);
            }
            final Long[] _tmpGuardianIds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGuardianIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGuardianIds);
            }
            final Long[] _tmp_5 = RoomTypeConverters.INSTANCE.toLongArray(_tmp_4);
            _tmpGuardianIds = _tmp_5;
            // At most one Profile is built, because of LIMIT 1 and the single moveToFirst.
            _result = new Profile(_tmpId,_tmpStaffId,_tmpSerial,_tmpType,_tmpUserType,_tmpSalutation,_tmpName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpEmail,_tmpDepartmentId,_tmpIdNumber,_tmpPhoneNumber,_tmpShiftId,_tmpShiftEndDate,_tmpPhoto,_tmpLeftPhoto,_tmpCenterPhoto,_tmpRightPhoto,_tmpIdFrontPhoto,_tmpIdBackPhoto,_tmpGuardianIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The query is released back to Room's pool here on every path, including when mapping
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByStaffId(final String staffId, Continuation<? super Profile> continuation) {
    // LIMIT 1 returns the first matching row if several profiles share a staff id; without ORDER
    // BY, that row is SQLite's choice.
    final String _sql = "SELECT * FROM profile WHERE staffId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null staffId binds NULL, which = never matches, so the call returns null without an error.
    if (staffId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, staffId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs off the calling thread like the other finders; the caller suspends until the Profile or
    // null is returned.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name column lookup as the other finders; a schema without one of these columns
          // throws before mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "idNumber");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
          final int _cursorIndexOfShiftEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftEndDate");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfLeftPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "leftPhoto");
          final int _cursorIndexOfCenterPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "centerPhoto");
          final int _cursorIndexOfRightPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "rightPhoto");
          final int _cursorIndexOfIdFrontPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idFrontPhoto");
          final int _cursorIndexOfIdBackPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idBackPhoto");
          final int _cursorIndexOfGuardianIds = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianIds");
          final Profile _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final UserType _tmpUserType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserType);
            }
            // A row found by staff id but lacking a convertible user type throws
            // IllegalStateException instead of being returned.
            final UserType _tmp_1 = RoomTypeConverters.INSTANCE.toUserType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null ke.co.safeguard.biometrics.gatekeeper.common.UserType, but it was null.");
            } else {
              _tmpUserType = _tmp_1;
            }
            final String _tmpSalutation;
            if (_cursor.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getInt(_cursorIndexOfDepartmentId);
            }
            final String _tmpIdNumber;
            if (_cursor.isNull(_cursorIndexOfIdNumber)) {
              _tmpIdNumber = null;
            } else {
              _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpShiftId;
            if (_cursor.isNull(_cursorIndexOfShiftId)) {
              _tmpShiftId = null;
            } else {
              _tmpShiftId = _cursor.getString(_cursorIndexOfShiftId);
            }
            final LocalDate _tmpShiftEndDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShiftEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfShiftEndDate);
            }
            // The shift end date may come back null; callers must handle a profile without one.
            final LocalDate _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDate(_tmp_2);
            _tmpShiftEndDate = _tmp_3;
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpLeftPhoto;
            if (_cursor.isNull(_cursorIndexOfLeftPhoto)) {
              _tmpLeftPhoto = null;
            } else {
              _tmpLeftPhoto = _cursor.getString(_cursorIndexOfLeftPhoto);
            }
            final String _tmpCenterPhoto;
            if (_cursor.isNull(_cursorIndexOfCenterPhoto)) {
              _tmpCenterPhoto = null;
            } else {
              _tmpCenterPhoto = _cursor.getString(_cursorIndexOfCenterPhoto);
            }
            final String _tmpRightPhoto;
            if (_cursor.isNull(_cursorIndexOfRightPhoto)) {
              _tmpRightPhoto = null;
            } else {
              _tmpRightPhoto = _cursor.getString(_cursorIndexOfRightPhoto);
            }
            final String _tmpIdFrontPhoto;
            if (_cursor.isNull(_cursorIndexOfIdFrontPhoto)) {
              _tmpIdFrontPhoto = null;
            } else {
              _tmpIdFrontPhoto = _cursor.getString(_cursorIndexOfIdFrontPhoto);
            }
            final String _tmpIdBackPhoto;
            if (_cursor.isNull(_cursorIndexOfIdBackPhoto)) {
              _tmpIdBackPhoto = null;
            } else {
              _tmpIdBackPhoto = _cursor.getString(_cursorIndexOfIdBackPhoto);
            }
            final Long[] _tmpGuardianIds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGuardianIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGuardianIds);
            }
            final Long[] _tmp_5 = RoomTypeConverters.INSTANCE.toLongArray(_tmp_4);
            _tmpGuardianIds = _tmp_5;
            // Built with the same column-to-argument order as findById, so both finders return
            // equal objects for the same row.
            _result = new Profile(_tmpId,_tmpStaffId,_tmpSerial,_tmpType,_tmpUserType,_tmpSalutation,_tmpName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpEmail,_tmpDepartmentId,_tmpIdNumber,_tmpPhoneNumber,_tmpShiftId,_tmpShiftEndDate,_tmpPhoto,_tmpLeftPhoto,_tmpCenterPhoto,_tmpRightPhoto,_tmpIdFrontPhoto,_tmpIdBackPhoto,_tmpGuardianIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and query are both released on every path, so repeated lookups do not leak
          // pooled queries.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findBySerial(final String serial, Continuation<? super Profile> continuation) {
    // Finds the profile holding a serial. After clearSerial runs for that serial, this returns
    // null for it.
    final String _sql = "SELECT * FROM profile WHERE serial = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serial binds NULL, which matches no row, so profiles with no serial can never be
    // found this way.
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Executed with a cancellation signal on Room's query executor, outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "idNumber");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
          final int _cursorIndexOfShiftEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftEndDate");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfLeftPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "leftPhoto");
          final int _cursorIndexOfCenterPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "centerPhoto");
          final int _cursorIndexOfRightPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "rightPhoto");
          final int _cursorIndexOfIdFrontPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idFrontPhoto");
          final int _cursorIndexOfIdBackPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idBackPhoto");
          final int _cursorIndexOfGuardianIds = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianIds");
          final Profile _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final UserType _tmpUserType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserType);
            }
            // A stored row whose user type converts to null makes this lookup throw rather than
            // return.
            final UserType _tmp_1 = RoomTypeConverters.INSTANCE.toUserType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null ke.co.safeguard.biometrics.gatekeeper.common.UserType, but it was null.");
            } else {
              _tmpUserType = _tmp_1;
            }
            final String _tmpSalutation;
            if (_cursor.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getInt(_cursorIndexOfDepartmentId);
            }
            final String _tmpIdNumber;
            if (_cursor.isNull(_cursorIndexOfIdNumber)) {
              _tmpIdNumber = null;
            } else {
              _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpShiftId;
            if (_cursor.isNull(_cursorIndexOfShiftId)) {
              _tmpShiftId = null;
            } else {
              _tmpShiftId = _cursor.getString(_cursorIndexOfShiftId);
            }
            final LocalDate _tmpShiftEndDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShiftEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfShiftEndDate);
            }
            final LocalDate _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDate(_tmp_2);
            _tmpShiftEndDate = _tmp_3;
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpLeftPhoto;
            if (_cursor.isNull(_cursorIndexOfLeftPhoto)) {
              _tmpLeftPhoto = null;
            } else {
              _tmpLeftPhoto = _cursor.getString(_cursorIndexOfLeftPhoto);
            }
            final String _tmpCenterPhoto;
            if (_cursor.isNull(_cursorIndexOfCenterPhoto)) {
              _tmpCenterPhoto = null;
            } else {
              _tmpCenterPhoto = _cursor.getString(_cursorIndexOfCenterPhoto);
            }
            final String _tmpRightPhoto;
            if (_cursor.isNull(_cursorIndexOfRightPhoto)) {
              _tmpRightPhoto = null;
            } else {
              _tmpRightPhoto = _cursor.getString(_cursorIndexOfRightPhoto);
            }
            final String _tmpIdFrontPhoto;
            if (_cursor.isNull(_cursorIndexOfIdFrontPhoto)) {
              _tmpIdFrontPhoto = null;
            } else {
              _tmpIdFrontPhoto = _cursor.getString(_cursorIndexOfIdFrontPhoto);
            }
            final String _tmpIdBackPhoto;
            if (_cursor.isNull(_cursorIndexOfIdBackPhoto)) {
              _tmpIdBackPhoto = null;
            } else {
              _tmpIdBackPhoto = _cursor.getString(_cursorIndexOfIdBackPhoto);
            }
            final Long[] _tmpGuardianIds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGuardianIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGuardianIds);
            }
            // Guardian ids are decoded from their stored text exactly as in the other finders.
            final Long[] _tmp_5 = RoomTypeConverters.INSTANCE.toLongArray(_tmp_4);
            _tmpGuardianIds = _tmp_5;
            _result = new Profile(_tmpId,_tmpStaffId,_tmpSerial,_tmpType,_tmpUserType,_tmpSalutation,_tmpName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpEmail,_tmpDepartmentId,_tmpIdNumber,_tmpPhoneNumber,_tmpShiftId,_tmpShiftEndDate,_tmpPhoto,_tmpLeftPhoto,_tmpCenterPhoto,_tmpRightPhoto,_tmpIdFrontPhoto,_tmpIdBackPhoto,_tmpGuardianIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing here also ends the read for this call; the returned Profile holds no reference
          // to the cursor.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object count(Continuation<? super Integer> continuation) {
    // COUNT(*) always yields one row, even for an empty table, where the value is 0.
    final String _sql = "SELECT COUNT(*) FROM profile";
    // Zero bind arguments: the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // Column 0 is the only column, holding the count.
            _result = _cursor.getInt(0);
          } else {
            // Taken only if the cursor has no row, which COUNT(*) does not produce; the result is
            // then 0.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // As in the finders, the query returns to Room's pool whether or not reading throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Profile>> listAll() {
    // Ascending order in SQLite puts NULL names first; firstName then breaks ties between equal
    // names.
    final String _sql = "SELECT * FROM profile ORDER BY name, firstName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker reruns the callable whenever the profile table changes while the
    // LiveData has active observers. false means each rerun happens outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile"}, false, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        // The same query object is run again on every refresh, so it is not released inside call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfSalutation = CursorUtil.getColumnIndexOrThrow(_cursor, "salutation");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "idNumber");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
          final int _cursorIndexOfShiftEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftEndDate");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfLeftPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "leftPhoto");
          final int _cursorIndexOfCenterPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "centerPhoto");
          final int _cursorIndexOfRightPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "rightPhoto");
          final int _cursorIndexOfIdFrontPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idFrontPhoto");
          final int _cursorIndexOfIdBackPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "idBackPhoto");
          final int _cursorIndexOfGuardianIds = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianIds");
          // Sized from the row count up front; an empty table gives an empty list, never null.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          // moveToNext from the initial position visits each row once, in the ORDER BY order.
          while (_cursor.moveToNext()) {
            final Profile _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final UserType _tmpUserType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserType);
            }
            // A single row whose user type converts to null throws here, failing the whole refresh
            // instead of skipping that row.
            final UserType _tmp_1 = RoomTypeConverters.INSTANCE.toUserType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null ke.co.safeguard.biometrics.gatekeeper.common.UserType, but it was null.");
            } else {
              _tmpUserType = _tmp_1;
            }
            final String _tmpSalutation;
            if (_cursor.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getInt(_cursorIndexOfDepartmentId);
            }
            final String _tmpIdNumber;
            if (_cursor.isNull(_cursorIndexOfIdNumber)) {
              _tmpIdNumber = null;
            } else {
              _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpShiftId;
            if (_cursor.isNull(_cursorIndexOfShiftId)) {
              _tmpShiftId = null;
            } else {
              _tmpShiftId = _cursor.getString(_cursorIndexOfShiftId);
            }
            final LocalDate _tmpShiftEndDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShiftEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfShiftEndDate);
            }
            // A NULL or empty shift end date is left to the converter; whatever it returns is
            // stored on the item.
            final LocalDate _tmp_3 = RoomTypeConverters.INSTANCE.toLocalDate(_tmp_2);
            _tmpShiftEndDate = _tmp_3;
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpLeftPhoto;
            if (_cursor.isNull(_cursorIndexOfLeftPhoto)) {
              _tmpLeftPhoto = null;
            } else {
              _tmpLeftPhoto = _cursor.getString(_cursorIndexOfLeftPhoto);
            }
            final String _tmpCenterPhoto;
            if (_cursor.isNull(_cursorIndexOfCenterPhoto)) {
              _tmpCenterPhoto = null;
            } else {
              _tmpCenterPhoto = _cursor.getString(_cursorIndexOfCenterPhoto);
            }
            final String _tmpRightPhoto;
            if (_cursor.isNull(_cursorIndexOfRightPhoto)) {
              _tmpRightPhoto = null;
            } else {
              _tmpRightPhoto = _cursor.getString(_cursorIndexOfRightPhoto);
            }
            final String _tmpIdFrontPhoto;
            if (_cursor.isNull(_cursorIndexOfIdFrontPhoto)) {
              _tmpIdFrontPhoto = null;
            } else {
              _tmpIdFrontPhoto = _cursor.getString(_cursorIndexOfIdFrontPhoto);
            }
            final String _tmpIdBackPhoto;
            if (_cursor.isNull(_cursorIndexOfIdBackPhoto)) {
              _tmpIdBackPhoto = null;
            } else {
              _tmpIdBackPhoto = _cursor.getString(_cursorIndexOfIdBackPhoto);
            }
            final Long[] _tmpGuardianIds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGuardianIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGuardianIds);
            }
            final Long[] _tmp_5 = RoomTypeConverters.INSTANCE.toLongArray(_tmp_4);
            _tmpGuardianIds = _tmp_5;
            _item = new Profile(_tmpId,_tmpStaffId,_tmpSerial,_tmpType,_tmpUserType,_tmpSalutation,_tmpName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpEmail,_tmpDepartmentId,_tmpIdNumber,_tmpPhoneNumber,_tmpShiftId,_tmpShiftEndDate,_tmpPhoto,_tmpLeftPhoto,_tmpCenterPhoto,_tmpRightPhoto,_tmpIdFrontPhoto,_tmpIdBackPhoto,_tmpGuardianIds);
            // Items are added in cursor order, so the list keeps the name and first-name sorting
            // from the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per refresh; the query must stay bound for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized by the garbage
        // collector, because every rerun needs it until then.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter has to be supplied to the database builder, because every conversion above goes
    // through RoomTypeConverters.INSTANCE.
    return Collections.emptyList();
  }
}
