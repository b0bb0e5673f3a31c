/*
 * Implements SafeStore as a Room database with four tables: Shift, profile, sync_data and
 * gatekeeper_records, at schema version 25. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and validates those tables and forwards create, open and
 * destructive-migration events to registered callbacks. createInvalidationTracker lists the same
 * four tables so observers learn of changes. DAO accessors build each DAO lazily, once per
 * database instance. clearAllTables empties every table in one transaction and then compacts the
 * file.
 */
package ke.co.safeguard.biometrics.common.store;

import androidx.annotation.NonNull;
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

import ke.co.safeguard.biometrics.common.profile.ProfileDao;
import ke.co.safeguard.biometrics.common.profile.ProfileDao_Impl;
import ke.co.safeguard.biometrics.common.profile.SyncDataDao;
import ke.co.safeguard.biometrics.common.profile.SyncDataDao_Impl;
import ke.co.safeguard.biometrics.common.shift.ShiftDao;
import ke.co.safeguard.biometrics.common.shift.ShiftDao_Impl;
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordDao;
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SafeStore_Impl extends SafeStore {
  // Volatile so the unsynchronized first read in shiftDao sees a fully built DAO published by
  // another thread. The three fields below follow the same rule.
  private volatile ShiftDao _shiftDao;

  private volatile ProfileDao _profileDao;

  private volatile SyncDataDao _syncDataDao;

  private volatile GateRecordDao _gateRecordDao;

  // Room calls this once while building the database. The returned helper opens the file and
  // routes lifecycle events through the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 25 is the schema version. The two strings after the delegate are the identity hash, which
    // must match the one written into room_master_table, and the legacy hash that RoomOpenHelper
    // compares against.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Shift uses a text id as primary key, and every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Shift` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `siteSerial` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // profile keys on an integer id. Only id, type, userType, name, firstName and lastName are
        // NOT NULL; every other column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `staffId` TEXT, `serial` TEXT, `type` INTEGER NOT NULL, `userType` TEXT NOT NULL, `salutation` TEXT, `name` TEXT NOT NULL, `firstName` TEXT NOT NULL, `middleName` TEXT, `lastName` TEXT NOT NULL, `email` TEXT, `departmentId` INTEGER, `idNumber` TEXT, `phoneNumber` TEXT, `shiftId` TEXT, `shiftEndDate` TEXT, `photo` TEXT, `leftPhoto` TEXT, `centerPhoto` TEXT, `rightPhoto` TEXT, `idFrontPhoto` TEXT, `idBackPhoto` TEXT, `guardianIds` TEXT, PRIMARY KEY(`id`))");
        // sync_data uses an AUTOINCREMENT uid, so inserting with uid 0 lets SQLite assign the next
        // value. syncTime is its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `staffId` TEXT NOT NULL, `serial` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `supervisorSerial` TEXT NOT NULL, `siteSerial` TEXT NOT NULL, `shiftId` TEXT NOT NULL, `type` TEXT NOT NULL, `direction` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `clockTime` TEXT NOT NULL, `syncTime` TEXT, `errorsCount` INTEGER NOT NULL, `lastErrorMessage` TEXT NOT NULL, `imageData` TEXT NOT NULL, `isSynced` INTEGER NOT NULL)");
        // gatekeeper_records also auto-assigns its integer id. synced, temperature and
        // passengersCount are nullable, so they can be absent rather than zero.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gatekeeper_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT NOT NULL, `siteSerial` TEXT NOT NULL, `userId` INTEGER NOT NULL, `cardSerial` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `synced` INTEGER, `destination` TEXT, `temperature` REAL, `lastErrorMessage` TEXT, `authorizerId` INTEGER, `authorizerCardSerial` TEXT, `isEmergency` INTEGER NOT NULL, `transportMode` TEXT, `plateNumber` TEXT, `passengersCount` INTEGER)");
        // The master table holds the schema identity in a single row with id 42. INSERT OR REPLACE
        // overwrites that row instead of adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78aa8cedf5d33562f935ccd504ecc9d4')");
      }

      // RoomOpenHelper runs this when it performs a destructive migration. It drops the four
      // entity tables but leaves room_master_table, which createAllTables then rewrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Shift`");
        _db.execSQL("DROP TABLE IF EXISTS `profile`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_data`");
        _db.execSQL("DROP TABLE IF EXISTS `gatekeeper_records`");
        // mCallbacks may be null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, letting callbacks seed data into the fresh
      // tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be assigned before the invalidation tracker is set up, because the tracker
      // works through this database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Installs the tracker's change-tracking state on this connection. The callbacks run after
        // it, so any writes they make are tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations run, so a migration cannot
        // fail on a stale trigger.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally empty: this schema has no work to do after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the file and
      // compares them. The first mismatch stops the check and returns false with an
      // expected-versus-found message, which fails the database open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, NOT NULL, primary-key position (0 means not part of
        // the key), default value and origin. For example, Shift.id is TEXT, NOT NULL and key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsShift = new HashMap<String, TableInfo.Column>(6);
        _columnsShift.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShift.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShift.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShift.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShift.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShift.put("siteSerial", new TableInfo.Column("siteSerial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the live table must have none either, or equals
        // fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShift = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShift = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShift = new TableInfo("Shift", _columnsShift, _foreignKeysShift, _indicesShift);
        // Reads the live table's columns, keys and indices so they can be compared with the
        // expected shape.
        final TableInfo _existingShift = TableInfo.read(_db, "Shift");
        // Any difference fails the check, including a changed type, a changed NOT NULL flag or an
        // extra column.
        if (! _infoShift.equals(_existingShift)) {
          return new RoomOpenHelper.ValidationResult(false, "Shift(ke.co.safeguard.biometrics.common.shift.Shift).\n"
                  + " Expected:\n" + _infoShift + "\n"
                  + " Found:\n" + _existingShift);
        }
        // The initial capacity of 23 matches the number of profile columns put below.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(23);
        _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("userType", new TableInfo.Column("userType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("salutation", new TableInfo.Column("salutation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("departmentId", new TableInfo.Column("departmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("idNumber", new TableInfo.Column("idNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("shiftId", new TableInfo.Column("shiftId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("shiftEndDate", new TableInfo.Column("shiftEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("leftPhoto", new TableInfo.Column("leftPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("centerPhoto", new TableInfo.Column("centerPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("rightPhoto", new TableInfo.Column("rightPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("idFrontPhoto", new TableInfo.Column("idFrontPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("idBackPhoto", new TableInfo.Column("idBackPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("guardianIds", new TableInfo.Column("guardianIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "profile");
        if (! _infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(ke.co.safeguard.biometrics.common.profile.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // sync_data has 17 columns, and the capacity matches.
        final HashMap<String, TableInfo.Column> _columnsSyncData = new HashMap<String, TableInfo.Column>(17);
        // uid is the sole primary key, at position 1.
        _columnsSyncData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("staffId", new TableInfo.Column("staffId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("serial", new TableInfo.Column("serial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("supervisorSerial", new TableInfo.Column("supervisorSerial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("siteSerial", new TableInfo.Column("siteSerial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("shiftId", new TableInfo.Column("shiftId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("clockTime", new TableInfo.Column("clockTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only column here marked nullable (false), matching the CREATE statement.
        _columnsSyncData.put("syncTime", new TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // errorsCount is an INTEGER that must not be null, so every row holds a count, 0 or more.
        _columnsSyncData.put("errorsCount", new TableInfo.Column("errorsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("lastErrorMessage", new TableInfo.Column("lastErrorMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncData.put("imageData", new TableInfo.Column("imageData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isSynced is a NOT NULL INTEGER, as SQLite stores booleans.
        _columnsSyncData.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncData = new TableInfo("sync_data", _columnsSyncData, _foreignKeysSyncData, _indicesSyncData);
        final TableInfo _existingSyncData = TableInfo.read(_db, "sync_data");
        if (! _infoSyncData.equals(_existingSyncData)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_data(ke.co.safeguard.biometrics.common.profile.SyncData).\n"
                  + " Expected:\n" + _infoSyncData + "\n"
                  + " Found:\n" + _existingSyncData);
        }
        // gatekeeper_records also has 17 columns.
        final HashMap<String, TableInfo.Column> _columnsGatekeeperRecords = new HashMap<String, TableInfo.Column>(17);
        _columnsGatekeeperRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("siteSerial", new TableInfo.Column("siteSerial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("cardSerial", new TableInfo.Column("cardSerial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // temperature is the only REAL column in the schema and may be null.
        _columnsGatekeeperRecords.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("lastErrorMessage", new TableInfo.Column("lastErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("authorizerId", new TableInfo.Column("authorizerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("authorizerCardSerial", new TableInfo.Column("authorizerCardSerial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isEmergency is NOT NULL, unlike the optional transport and passenger columns that
        // follow.
        _columnsGatekeeperRecords.put("isEmergency", new TableInfo.Column("isEmergency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("transportMode", new TableInfo.Column("transportMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("plateNumber", new TableInfo.Column("plateNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGatekeeperRecords.put("passengersCount", new TableInfo.Column("passengersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGatekeeperRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGatekeeperRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGatekeeperRecords = new TableInfo("gatekeeper_records", _columnsGatekeeperRecords, _foreignKeysGatekeeperRecords, _indicesGatekeeperRecords);
        final TableInfo _existingGatekeeperRecords = TableInfo.read(_db, "gatekeeper_records");
        if (! _infoGatekeeperRecords.equals(_existingGatekeeperRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "gatekeeper_records(ke.co.safeguard.biometrics.gatekeeper.record.GateRecord).\n"
                  + " Expected:\n" + _infoGatekeeperRecords + "\n"
                  + " Found:\n" + _existingGatekeeperRecords);
        }
        // All four tables matched, so opening goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "78aa8cedf5d33562f935ccd504ecc9d4", "b712389c124ac6cb16265982325bccfd");
    // Reuses the context and name from Room's configuration. A null name yields an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured helper factory decides the SQLite implementation; this method only supplies
    // the settings and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four table names are watched. A new table must be added here, or observers of it
    // will never be told of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Shift","profile","sync_data","gatekeeper_records");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes run in one transaction, so a failure part-way rolls back and no table is
      // left half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Shift`");
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `sync_data`");
      _db.execSQL("DELETE FROM `gatekeeper_records`");
      // Only if every delete succeeded is the transaction marked to commit when it ends.
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it even when a delete throws.
      super.endTransaction();
      // A full WAL checkpoint writes the cleared pages back to the main file before VACUUM
      // compacts it. The cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShiftDao.class, ShiftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncDataDao.class, SyncDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GateRecordDao.class, GateRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, because no automatic migrations exist. Version changes rely on manual
    // migrations or a destructive fallback set up elsewhere.
    return Arrays.asList();
  }

  @Override
  public ShiftDao shiftDao() {
    // Fast path: once the field is set, no lock is taken.
    if (_shiftDao != null) {
      return _shiftDao;
    } else {
      // Locking on the database and re-checking inside means two racing threads still create only
      // one ShiftDao_Impl.
      synchronized(this) {
        if(_shiftDao == null) {
          _shiftDao = new ShiftDao_Impl(this);
        }
        return _shiftDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    // Same double-checked pattern as shiftDao, giving one ProfileDao per database instance.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public SyncDataDao syncDataDao() {
    // Same double-checked pattern, giving one SyncDataDao per database instance.
    if (_syncDataDao != null) {
      return _syncDataDao;
    } else {
      synchronized(this) {
        if(_syncDataDao == null) {
          _syncDataDao = new SyncDataDao_Impl(this);
        }
        return _syncDataDao;
      }
    }
  }

  @Override
  public GateRecordDao gateRecordDao() {
    // Same double-checked pattern, giving one GateRecordDao per database instance.
    if (_gateRecordDao != null) {
      return _gateRecordDao;
    } else {
      synchronized(this) {
        if(_gateRecordDao == null) {
          _gateRecordDao = new GateRecordDao_Impl(this);
        }
        return _gateRecordDao;
      }
    }
  }
}
