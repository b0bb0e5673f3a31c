/*
 * Hilt singleton module that builds one Room database file, safe_store.db, and provides its
 * profile, shift and sync-data DAOs. Each DAO provider receives the SafeStore singleton, so all
 * three DAOs read and write through the same database instance.
 */
package ke.co.safeguard.biometrics.common.store

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ke.co.safeguard.biometrics.common.profile.ProfileDao
import ke.co.safeguard.biometrics.common.profile.SyncDataDao
import ke.co.safeguard.biometrics.common.shift.ShiftDao

@Module
@InstallIn(SingletonComponent::class)
object StoreModule {

    @Provides
    @Singleton
    fun provideSafeStore(@ApplicationContext appContext: Context): SafeStore {
        // Registered MIGRATIONS are tried first. A version change with no migration path falls
        // back to dropping and recreating the tables, which loses stored data.
        return Room.databaseBuilder(
            appContext,
            SafeStore::class.java,"safe_store.db"
        )
            .addMigrations(*MIGRATIONS)
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideProfileDao(store: SafeStore): ProfileDao {
        return store.profileDao()
    }

    @Provides
    @Singleton
    fun provideShiftDao(store: SafeStore): ShiftDao {
        return store.shiftDao()
    }

    @Provides
    @Singleton
    fun provideSyncDataDao(store: SafeStore): SyncDataDao {
        return store.syncDataDao()
    }
}
