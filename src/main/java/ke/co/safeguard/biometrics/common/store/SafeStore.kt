/*
 * Declares the app's Room database: four entity tables at schema version 25, the converters Room
 * uses for their non-primitive fields, and one DAO accessor per entity, implemented by Room's
 * generated subclass.
 */
package ke.co.safeguard.biometrics.common.store

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileDao
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.common.profile.SyncDataDao
import ke.co.safeguard.biometrics.common.shift.Shift
import ke.co.safeguard.biometrics.common.shift.ShiftDao
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecord
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordDao

/**
 * Changing any entity's columns requires raising version and adding a matching Migration step.
 */
@Database(
    entities = [Shift::class, Profile::class, SyncData::class, GateRecord::class],
    version = 25,
    exportSchema = true,
)
@TypeConverters(
    RoomTypeConverters::class
)
abstract class SafeStore : RoomDatabase() {
    abstract fun shiftDao(): ShiftDao
    abstract fun profileDao(): ProfileDao
    abstract fun syncDataDao(): SyncDataDao
    abstract fun gateRecordDao(): GateRecordDao
}
